package app.api;

import b.h.c.g.a_2;

/**
 * Path for user login; it declares no body type of its own.
 */
public final class LoginRequest implements a_2 {

    @Override
    public String a() {
        return "foreign/user/login";
    }


}
