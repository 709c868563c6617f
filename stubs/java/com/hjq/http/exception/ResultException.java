// Stand-in for the unserved EasyHttp request library: a reply the server marked as failed, with the parsed reply.
package com.hjq.http.exception;

public class ResultException extends HttpException {
    private final Object data;

    public ResultException(String message, Object data) {
        super(message);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
