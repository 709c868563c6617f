package app.api;

import com.hjq.http.model.BodyType;

import b.h.c.g.a_2;
import b.h.c.g.d_2;

/**
 * Path for adding a collect entry, sent with a JSON body type.
 */
public class CollectAddRequest implements a_2, d_2 {
    private int goodsId;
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
    public String a() {
        return "foreign/collect/add";
    }

    @Override
    public BodyType c() {
        return BodyType.JSON;
    }
}
