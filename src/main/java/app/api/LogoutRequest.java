/*
 * Logs the current user out; the user id is copied from UserSession once, when the request is
 * constructed.
 */
package app.api;

import app.common2.UserSession;
import com.hjq.http.config.IRequestApi;

public final class LogoutRequest implements IRequestApi {
    private int userId;

    public LogoutRequest() {

        userId = UserSession.getUserId();
    }

    @Override
    public String getApi() {
        return "foreign/user/loginOut";
    }


}
