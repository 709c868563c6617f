// Stand-in for the unserved EasyHttp request library (IRequestServer): host, path and default body type.
package com.hjq.http.config;

public interface IRequestServer extends IRequestPath, IRequestType {
    String getHost();
}
