package app.api;

/**
 * Empty class with no fields, methods or interfaces.
 */
public class ApiStub
{


}
