/*
 * Built by success from the converted body and the raw status, or by error from the exception and
 * the raw status when there was one. isSuccessful combines both.
 */
package com.talnobex.okhttp.model;

/**
 * The outcome of one request: the converted body and status, or the exception that ended it.
 */
public class Response<T> {

    public T body;
    /**
     * -1 means no HTTP status was received, as when the call failed before any answer.
     */
    public int code = -1;
    public String message;
    public Throwable exception;

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.code = rawResponse.code();
        response.message = rawResponse.message();
        return response;
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.exception = exception;
        // Null when the request never got an answer; code then stays -1.
        if (rawResponse != null) {
            response.code = rawResponse.code();
            response.message = rawResponse.message();
        }
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public boolean isSuccessful() {
        // A success with code 404 gives false, and so does an error with code 200 (conversion
        // failed), because its exception is set.
        return exception == null && code >= 200 && code < 300;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + ", exception=" + exception + "}";
    }
}
