// Stand-in for the unserved EasyHttp request library (IRequestApi): the api path of a request.
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
