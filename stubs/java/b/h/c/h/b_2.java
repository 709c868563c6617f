// Stand-in for the unserved EasyHttp request library (OnHttpListener): onStart a(Call), onSucceed a(T), onFail a(Exception), onEnd b(Call).
package b.h.c.h;

import okhttp3.Call;

public interface b_2<T> {
    void a(Call call);

    void a(T result);

    void a(Exception e);

    void b(Call call);
}
