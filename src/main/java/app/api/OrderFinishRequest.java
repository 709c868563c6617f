/*
 * Calls the order finish path with goodsId as its only parameter, set through a chained setter.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class OrderFinishRequest implements IRequestApi {
    private int goodsId;

    public OrderFinishRequest setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/order/finish";
    }
}
