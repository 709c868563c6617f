/*
 * Names the home slideshow path; the request carries no parameters.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class HomeSlideshowRequest implements IRequestApi {

    @Override
    public String getApi() {
        return "foreign/home/slideshow";
    }
}
