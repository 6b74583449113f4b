/*
 * Encrypts and decrypts with AES/ECB/PKCS5Padding using a key derived by MD5 from a string, so a
 * key string of any length gives a 16-byte AES-128 key. encrypt adds UTF-8 encoding and
 * single-line Base64. md5Decode gives the same digest as lowercase hex. A cipher failure is logged
 * and gives null; an md5Decode failure gives an empty string.
 */
package com.talnobex.okhttp.utils;

import android.util.Base64;

import com.talnobex.common.utils.DebugLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the SDK's traffic. The key is the MD5 of the app token, so any token gives a 16-byte
 * key. A failure is logged and gives null.
 */
public class AesUtil {

    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static SecretKeySpec buildKey(String key) throws Exception {
        // The key string is encoded as UTF-8; a null key throws here, and the try in the callers
        // turns that into null.
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    public static byte[] encryptByt(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, buildKey(key));
            // PKCS5 padding rounds up to whole 16-byte blocks: 5 bytes of input give 16 bytes of
            // output, and 16 bytes give 32.
            return cipher.doFinal(data);
        } catch (Throwable t) {
            DebugLog.common_w("encrypt fail " + t);
            return null;
        }
    }

    /**
     * tag only labels the log line on failure; a wrong key or corrupt data gives null.
     */
    public static byte[] decryptToByte(byte[] data, String key, String tag) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, buildKey(key));
            return cipher.doFinal(data);
        } catch (Throwable t) {
            DebugLog.common_w(tag + " decrypt fail " + t);
            return null;
        }
    }

    public static String encrypt(String content, String key, String tag) {
        // content must not be null, because getBytes runs before any try.
        byte[] encrypted = encryptByt(content.getBytes(StandardCharsets.UTF_8), key);
        if (encrypted == null) {
            DebugLog.common_w(tag + " encrypt fail");
            return null;
        }
        // NO_WRAP leaves out line breaks, so the result is one line.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String md5Decode(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // & 0xff turns a signed byte into 0–255, so -1 becomes 255 and prints as "ff"; 16
                // bytes give 32 hex characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Throwable t) {
            DebugLog.common_w("md5 fail " + t);
            return "";
        }
    }
}
