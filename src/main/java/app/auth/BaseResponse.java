package app.auth;

/**
 * The reply envelope {code, msg, data}; the token refresh reply is parsed into it raw.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return msg;
    }
}
