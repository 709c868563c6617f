// Stand-in for the unserved EasyHttp request library: a failed request.
package com.hjq.http.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
