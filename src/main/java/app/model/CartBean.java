package app.model;

/**
 * No fields, so any JSON object maps to an empty instance.
 */
public class CartBean {
    public int id;
    public int goodsId;
    public String shortNum;
    public String goodsName;
    public String picture;
    public double price;

    public int getId() {
        return id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getShortNum() {
        return shortNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPicture() {
        return picture;
    }

    public double getPrice() {
        return price;
    }
}
