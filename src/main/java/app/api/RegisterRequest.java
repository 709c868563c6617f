package app.api;

import b.h.c.g.a_2;

/**
 * Path for user registration, relative and with no leading slash.
 */
public final class RegisterRequest implements a_2 {
    private String name;
    private String email;
    private String userImage;

    public RegisterRequest name(String name) {
        this.name = name;
        return this;
    }

    public RegisterRequest email(String email) {
        this.email = email;
        return this;
    }

    public RegisterRequest userImage(String userImage) {
        this.userImage = userImage;
        return this;
    }


    @Override
    public String a() {
        return "foreign/user/register";
    }

}
