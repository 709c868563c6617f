// Stand-in for the unserved EasyHttp request library: how a POST sends its params.
package com.hjq.http.model;

public enum BodyType {
    FORM, JSON
}
