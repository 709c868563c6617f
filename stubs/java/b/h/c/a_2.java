// Stand-in for the unserved EasyHttp request library (config): client, server, reply handler, global params and headers.
package b.h.c;

import java.util.HashMap;

import okhttp3.OkHttpClient;

public class a_2 {
    public static a_2 k;
    public b.h.c.g.b_2 a;
    public com.hjq.http.config.IRequestHandler b;
    public b.h.c.g.e_2 c = new b.h.c.g.e_2();
    public OkHttpClient d;
    public final HashMap<String, Object> e = new HashMap<>();
    public final HashMap<String, String> f = new HashMap<>();
    public int i;

    public a_2(OkHttpClient client) {
        d = client;
    }

    public static a_2 b() {
        return k;
    }

    public a_2 a(String key, String value) {
        f.put(key, value);
        return this;
    }
}
