// Stand-in for the unserved EasyHttp request library (IRequestType): the body type of a request.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {
    BodyType getType();
}
