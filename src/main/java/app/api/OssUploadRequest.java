package app.api;

import b.h.c.g.a_2;

/**
 * Path under sys rather than foreign, unlike the other request paths.
 */
public final class OssUploadRequest implements a_2 {

        @Override
        public String a() {
            return "sys/oss/upload";
        }

}
