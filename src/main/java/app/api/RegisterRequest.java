/*
 * Registers a user with a name, email and user image string; the chained setters are named after
 * the fields, without a set prefix, and return this.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public final class RegisterRequest implements IRequestApi {
    private String name;
    private String email;
    /**
     * Null unless userImage() is called.
     */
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
    public String getApi() {
        return "foreign/user/register";
    }

}
