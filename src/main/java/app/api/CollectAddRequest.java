/*
 * Adds a goods item to the user's collection, sent as JSON with the goods id and a user version
 * set through chained setters.
 */
package app.api;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

public class CollectAddRequest implements IRequestApi, IRequestType {
    private int goodsId;
    /**
     * Stays 0 if setUserVersion is not called.
     */
    private int userVersion;

    public CollectAddRequest setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public CollectAddRequest setUserVersion(int userVersion) {
        this.userVersion = userVersion;
        return this;
    }


    @Override
    public String getApi() {
        return "foreign/collect/add";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
