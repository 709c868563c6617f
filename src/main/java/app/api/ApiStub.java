/*
 * Carries one order line as write-only state: setters fill the fields, nothing here reads them
 * back, and OrderSaveRequest sends a list of these as its items.
 */
package app.api;

/**
 * One goods line of an order: the goods, its size, tastes and prices.
 */
public class ApiStub
{
    private int goodsId;
    private int pid;
    private double price;
    private String size;
    private String flavourList;
    /**
     * Boxed, unlike price: left unset it stays null rather than 0, and the same holds for
     * goodsPrice below.
     */
    private Double memberPrice;
    private Double goodsPrice;

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setFlavourList(String flavourList) {
        this.flavourList = flavourList;
    }

    public void setMemberPrice(Double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setGoodsPrice(Double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }



}
