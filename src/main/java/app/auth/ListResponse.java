package app.auth;

/**
 * Empty generic type with no fields; T is never referenced here.
 */
public class ListResponse<T> {
}
