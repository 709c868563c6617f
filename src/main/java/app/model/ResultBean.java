package app.model;

/**
 * No fields, so any JSON object maps to an empty instance.
 */
public class ResultBean {
}
