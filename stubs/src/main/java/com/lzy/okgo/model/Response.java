// Stand-in for OkGo's com.lzy.okgo.model.Response (OkGo is not served by any registry): the result
// handed to a callback: the converted body, the okhttp3 response, and the failure if any.
package com.lzy.okgo.model;

/**
 * Holds only the body, the raw response and the failure; OkGo's Response also has code(),
 * message(), headers() and isSuccessful(), which this stub lacks.
 */
public class Response<T> {
    private final T body;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    public Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public Throwable getException() {
        return exception;
    }
}
