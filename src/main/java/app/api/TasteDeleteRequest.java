/*
 * Deletes tastes by id; the ids list is stored as given and sent as a JSON body because getType()
 * returns JSON.
 */
package app.api;

import com.hjq.http.model.BodyType;

import java.util.List;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

public class TasteDeleteRequest implements IRequestApi, IRequestType {
    private List<Integer> ids;

    /**
     * No check for a null or empty list happens here.
     */
    public TasteDeleteRequest setIds(List<Integer> ids) {
        this.ids = ids;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/taste/delete";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
