package app.model;

import java.util.List;

/**
 * Empty class with no fields; instances carry no data at all.
 */
public class PlainBean {
    public int id;
    public String title;
    public String remark;
    public String image;
    public List<CartBean> goods;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

}
