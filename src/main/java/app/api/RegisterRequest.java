package app.api;

import b.h.c.g.a_2;

/**
 * Path for user registration, relative and with no leading slash.
 */
public final class RegisterRequest implements a_2 {

    @Override
    public String a() {
        return "foreign/user/register";
    }

}
