package app.model;

/**
 * No fields, so parsing into it keeps none of the input data.
 */
public class EmptyBean {
    public String token;
    public String refreshToken;
}
