package app.api;

import app.common2.UserSession;
import b.h.c.g.a_2;

/**
 * Path for the taste list, relative and written with no leading slash.
 */
public class TasteListRequest implements a_2 {
    private int userId;

    public TasteListRequest() {

        userId = UserSession.getUserLevel();
    }

    @Override
    public String a() {
        return "foreign/taste/list";
    }
}
