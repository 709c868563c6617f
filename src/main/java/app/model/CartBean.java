package app.model;

/**
 * One goods entry of a list: its ids, name, picture and price.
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
