package app.api;

import b.h.c.g.a_2;

/**
 * Path for taste info, relative and written with no leading slash here.
 */
public class TasteInfoRequest implements a_2 {
    private int tasteId;

    public TasteInfoRequest setTasteId(int tasteId) {
        this.tasteId = tasteId;
        return this;
    }

    @Override
    public String a() {
        return "foreign/taste/info";
    }
}
