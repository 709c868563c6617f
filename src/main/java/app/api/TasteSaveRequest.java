package app.api;

import com.hjq.http.model.BodyType;

import app.common2.UserSession;
import b.h.c.g.a_2;
import b.h.c.g.d_2;

/**
 * Path for saving or updating a taste; c() marks the body as JSON.
 */
public class TasteSaveRequest implements a_2, d_2 {

    public TasteSaveRequest() {
        UserSession.getUserLevel();
    }

    @Override
    public String a() {
        return "foreign/taste/saveOrUpdate";
    }

    @Override
    public BodyType c() {
        return BodyType.JSON;
    }
}
