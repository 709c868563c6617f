package app.api;

import com.hjq.http.model.BodyType;

import java.util.List;

import b.h.c.g.a_2;
import b.h.c.g.d_2;

/**
 * Path for deleting a taste, sent with a JSON body type.
 */
public class TasteDeleteRequest implements a_2, d_2 {
    private List<Integer> ids;

    public TasteDeleteRequest setIds(List<Integer> ids) {
        this.ids = ids;
        return this;
    }

    @Override
    public String a() {
        return "foreign/taste/delete";
    }

    @Override
    public BodyType c() {
        return BodyType.JSON;
    }
}
