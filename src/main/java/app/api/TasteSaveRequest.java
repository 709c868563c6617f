/*
 * Saves or updates a taste for the current user: the constructor takes the user id from
 * UserSession, and chained setters add the goods id, picture, name and a dosing list of TasteBean
 * entries that goes out as a nested JSON array.
 */
package app.api;

import com.hjq.http.model.BodyType;
import com.zenritia.coffecc.http.response.TasteBean;

import java.util.List;

import app.common2.UserSession;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * Path for saving or updating a taste; getType() marks the body as JSON.
 */
public class TasteSaveRequest implements IRequestApi, IRequestType {
    private int userId;
    /**
     * Boxed, so it stays null until setId is called, while goodsId, an int, defaults to 0.
     */
    private Integer id;
    private int goodsId;
    private String picture;
    private String name;
    /**
     * Stored by reference, not copied.
     */
    private List<TasteBean> dosing;

    public TasteSaveRequest() {
        userId = UserSession.getUserId();
    }

    public TasteSaveRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public TasteSaveRequest setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public TasteSaveRequest setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public TasteSaveRequest setName(String name) {
        this.name = name;
        return this;
    }

    public TasteSaveRequest setDosing(List<TasteBean> dosing) {
        this.dosing = dosing;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/taste/saveOrUpdate";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
