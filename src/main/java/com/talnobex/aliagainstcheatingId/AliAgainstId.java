package com.talnobex.aliagainstcheatingId;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Device marks: the kernel's boot id, new at each boot, and the system's build time, new at each
 * system update.
 */
public class AliAgainstId {

    public static final String BOOT_ID_PATH = "/proc/sys/kernel/random/boot_id";

    public static String getBoot() {
        try (BufferedReader reader = new BufferedReader(new FileReader(BOOT_ID_PATH))) {
            String line = reader.readLine();
            return line != null ? line.trim() : "";
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getUpdateV2() {
        return String.valueOf(Build.TIME);
    }
}
