// Stand-in for the unserved EasyHttp request library (LogStrategy): logs each request.
package b.h.c.g;

import android.util.Log;

public class e_2 {
    public void a(String msg) {
        Log.d("EasyHttp", msg);
    }
}
