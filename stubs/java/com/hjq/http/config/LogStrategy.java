// Stand-in for the unserved EasyHttp request library (LogStrategy): logs each request.
package com.hjq.http.config;

import android.util.Log;

public class LogStrategy {
    public void print(String msg) {
        Log.d("EasyHttp", msg);
    }
}
