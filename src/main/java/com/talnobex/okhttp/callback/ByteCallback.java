package com.talnobex.okhttp.callback;

/**
 * Reads the answer's body as bytes.
 */
public abstract class ByteCallback extends Callback<byte[]> {

    @Override
    public byte[] convertResponse(okhttp3.Response response) throws Exception {
        return response.body() == null ? null : response.body().bytes();
    }
}
