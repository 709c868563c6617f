package app.api;

import app.common2.UserSession;
import b.h.c.g.a_2;

/**
 * Path for logout; note the segment is spelled loginOut, not logout.
 */
public final class LogoutRequest implements a_2 {
    private int userId;

    public LogoutRequest() {

        userId = UserSession.getUserLevel();
    }

    @Override
    public String a() {
        return "foreign/user/loginOut";
    }


}
