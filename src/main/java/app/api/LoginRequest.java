package app.api;

import b.h.c.g.a_2;

/**
 * Path for user login; it declares no body type of its own.
 */
public final class LoginRequest implements a_2 {
    private String name;
    private String email;

    public LoginRequest name(String name) {
        this.name = name;
        return this;
    }

    public LoginRequest email(String email) {
        this.email = email;
        return this;
    }

    @Override
    public String a() {
        return "foreign/user/login";
    }


}
