package app.model;

import com.zenritia.coffecc.http.response.ParamBean;

import java.util.List;

/**
 * Holds a named item with a picture, dosing list and on/off flag.
 */
public class ToggleBean {
    public boolean enabled;
    public int id;
    public String name;
    public String picture;
    public List<ParamBean> dosing;

    public int getId() {
        return id;
    }

    /**
     * The selected accessors read and write the enabled field; there is no separate selected
     * state.
     */
    public boolean isSelected() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        enabled = selected;
    }
}
