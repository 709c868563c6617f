/*
 * Calls the order make path for one goods item on the equipment named by imie, together with an
 * order number; all three values come from chained setters.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class OrderMakeRequest implements IRequestApi {
    private String imie;
    private int goodsId;
    private String orderNum;

    public OrderMakeRequest setImie(String imie) {
        this.imie = imie;
        return this;
    }

    public OrderMakeRequest setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public OrderMakeRequest setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/order/make";
    }
}
