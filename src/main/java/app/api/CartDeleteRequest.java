/*
 * Asks the server to remove cart entries by id; the chained setter fills the one field, and
 * getType() makes the library send it as a JSON body.
 */
package app.api;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import java.util.List;

public class CartDeleteRequest implements IRequestApi, IRequestType {
    private List<Integer> ids;

    /**
     * The list is stored as given, with no check for null, empty or duplicate ids.
     */
    public CartDeleteRequest setIds(List<Integer> ids) {
        this.ids = ids;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/shoppingcart/delete";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
