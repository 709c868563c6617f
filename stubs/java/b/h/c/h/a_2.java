// Stand-in for the unserved EasyHttp request library (HttpCallback): forwards every event to the wrapped listener i_2.
package b.h.c.h;

import okhttp3.Call;

public class a_2<T> implements b_2<T> {
    public final b_2 i_2;

    public a_2(b_2 listener) {
        i_2 = listener;
    }

    @Override
    public void a(Call call) {
        if (i_2 != null) {
            i_2.a(call);
        }
    }

    @Override
    public void a(T result) {
        if (i_2 != null) {
            i_2.a(result);
        }
    }

    @Override
    public void a(Exception e) {
        if (i_2 != null) {
            i_2.a(e);
        }
    }

    @Override
    public void b(Call call) {
        if (i_2 != null) {
            i_2.b(call);
        }
    }
}
