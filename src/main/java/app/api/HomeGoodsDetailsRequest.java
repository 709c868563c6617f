/*
 * Requests the details of one goods item, identified by goodsId, which stays 0 unless the setter
 * is called.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class HomeGoodsDetailsRequest implements IRequestApi {
    private int goodsId;

    public HomeGoodsDetailsRequest setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/home/goods/details";
    }
}
