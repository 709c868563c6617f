// Stand-in for the unserved EasyHttp request library (config): client, server, reply handler, global params and headers.
package com.hjq.http;

import java.util.HashMap;

import okhttp3.OkHttpClient;

public class EasyConfig {
    public static EasyConfig instance;
    public com.hjq.http.config.IRequestServer server;
    public com.hjq.http.config.IRequestHandler handler;
    public com.hjq.http.config.LogStrategy logStrategy = new com.hjq.http.config.LogStrategy();
    public OkHttpClient client;
    public final HashMap<String, Object> params = new HashMap<>();
    public final HashMap<String, String> headers = new HashMap<>();
    public int retryCount;

    public EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    /**
     * This returns null until something assigns instance, whereas EasyHttp's getInstance throws
     * when the configuration was never initialized.
     */
    public static EasyConfig getInstance() {
        return instance;
    }

    public EasyConfig addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }
}
