package com.talnobex.okhttp.callback;

import com.talnobex.common.utils.DebugLog;
import com.talnobex.okhttp.model.Response;

/**
 * Turns an HTTP answer into T and receives the result.
 */
public abstract class Callback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Exception;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        DebugLog.common_w("http error " + response);
    }
}
