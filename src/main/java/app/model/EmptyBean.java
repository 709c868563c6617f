package app.model;

/**
 * The tokens a refresh returns.
 */
public class EmptyBean {
    public String token;
    public String refreshToken;
}
