package app.model;

public class ToggleBean {
    /**
     * Defaults to false when the JSON omits the enabled field.
     */
    public boolean enabled;
}
