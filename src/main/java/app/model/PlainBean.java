package app.model;

import java.util.List;

/**
 * A store's or machine's details: its title, remark, image and the goods it offers.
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
