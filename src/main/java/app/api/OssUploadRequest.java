/*
 * Names the sys/oss upload path and carries no fields of its own.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public final class OssUploadRequest implements IRequestApi {

        @Override
        public String getApi() {
            return "sys/oss/upload";
        }

}
