/*
 * Wraps one request: get or post names the method, upBytes sets the POST body, and execute sends
 * it through one shared client. The Callback converts the body on okhttp's worker thread, and
 * deliver then posts the result to the UI thread. An answer with any status goes to onSuccess; a
 * request that cannot be built, a call that fails, or a conversion that throws goes to onError.
 */
package com.talnobex.okhttp;

import com.talnobex.okhttp.callback.Callback;
import com.talnobex.okhttp.model.Response;
import com.talnobex.okhttp.utils.ThreadUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One HTTP request, sent through okhttp3. Every answer, whatever its status, reaches onSuccess;
 * only a failed call or a body that cannot be read reaches onError. Both arrive on the main thread.
 */
public class OkHttp {

    public static boolean enableThreadLog = false;
    /**
     * Sets the content type for every POST body.
     */
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    /**
     * A single client is shared by every request, so they use the same connection pool and the
     * same 15 s connect and 30 s read timeouts.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public final String url;
    public final String method;
    /**
     * When bytes is null, a POST sends an empty body; a GET ignores it.
     */
    public byte[] bytes;

    public OkHttp(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public static OkHttp get(String url) {
        return new OkHttp(url, "GET");
    }

    public static OkHttp post(String url) {
        return new OkHttp(url, "POST");
    }

    public OkHttp upBytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        final Request request;
        // A malformed URL makes the builder throw; the error is delivered and the network is never
        // touched.
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if ("POST".equals(method)) {
                // Only POST gets a body; any other method is sent as a GET.
                builder.post(RequestBody.create(MEDIA_TYPE_STREAM, bytes != null ? bytes : new byte[0]));
            }
            request = builder.build();
        } catch (Throwable t) {
            deliver(callback, Response.<T>error(t, null), false);
            return;
        }
        // enqueue runs the call and these callbacks on okhttp's background threads.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                try {
                    // The body is read here on the background thread, because the response is
                    // closed before the UI thread runs the callback.
                    T body = callback.convertResponse(rawResponse);
                    // A 404 also arrives as a success; callers check Response.isSuccessful to tell
                    // the cases apart.
                    deliver(callback, Response.success(body, rawResponse), true);
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(t, rawResponse), false);
                } finally {
                    // Closing in finally releases the connection whether conversion worked or not.
                    rawResponse.close();
                }
            }
        });
    }

    /**
     * Posts to the UI thread; success picks onSuccess or onError.
     */
    public static <T> void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
