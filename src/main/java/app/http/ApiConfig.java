package app.http;

import b.h.c.g.b_2;
import b.h.c.g.c_2;
import b.h.c.g.d_2;

import com.hjq.http.model.BodyType;

/**
 * Supplies request settings through three interfaces; c() fixes every request body to form
 * encoding.
 */
public class ApiConfig implements b_2, c_2, d_2 {
    @Override
    public BodyType c() {
        return BodyType.FORM;
    }

    @Override
    public String a() {
        return "";
    }

    // server base address
    @Override
    public String b() {
        return System.getProperty("coffee.api.host", "https://shop.example/");
    }
}
