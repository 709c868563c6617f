// Stand-in for the unserved EasyHttp request library (IRequestPath): the path prefix.
package com.hjq.http.config;

public interface IRequestPath {
    String getPath();
}
