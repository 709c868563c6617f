package app.model;

/**
 * Empty class with no fields; instances carry no data at all.
 */
public class PlainBean {

}
