/*
 * Logs a user in with a name and email; the chained setters are named after the fields, without a
 * set prefix, and return this.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public final class LoginRequest implements IRequestApi {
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
    public String getApi() {
        return "foreign/user/login";
    }


}
