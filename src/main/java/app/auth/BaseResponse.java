package app.auth;

/**
 * Empty generic type; the refresh reply is parsed into it raw.
 */
public class BaseResponse<T> {
}
