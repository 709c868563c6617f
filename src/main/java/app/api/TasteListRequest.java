/*
 * Lists the tastes of the user whose id UserSession holds at construction.
 */
package app.api;

import app.common2.UserSession;
import com.hjq.http.config.IRequestApi;

public class TasteListRequest implements IRequestApi {
    private int userId;

    public TasteListRequest() {

        userId = UserSession.getUserId();
    }

    @Override
    public String getApi() {
        return "foreign/taste/list";
    }
}
