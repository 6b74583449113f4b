/*
 * compress turns a string into gzip bytes in the given charset; unZipStringToByte turns gzip bytes
 * back into a string, always as UTF-8. Null input gives null; any failure is logged and gives
 * null.
 */
package com.talnobex.okhttp.utils;

import com.talnobex.common.utils.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP for the SDK's traffic. A failure is logged and gives null.
 */
public class GZIPUtils {

    public static byte[] compress(String str, String charsetName) {
        if (str == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // An unknown charset name throws here and is caught, giving null.
            gzip.write(str.getBytes(charsetName));
            // Closing before toByteArray writes the gzip trailer; without it the output is cut
            // short.
            gzip.close();
            return out.toByteArray();
        } catch (Throwable t) {
            DebugLog.common_w("gzip compress fail " + t);
            return null;
        }
    }

    public static String unZipStringToByte(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Reads in chunks of 1024 bytes until end of stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The text is always decoded as UTF-8, so it round-trips only when compress was given
            // UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Throwable t) {
            DebugLog.common_w("gzip uncompress fail " + t);
            return null;
        }
    }
}
