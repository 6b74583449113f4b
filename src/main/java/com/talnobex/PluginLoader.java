/*
 * load builds an IAdLoader by creating the plug-in's entry class through a DexClassLoader and
 * caches it in a volatile static field. It then reports the result through LoadCallback. reset
 * drops the cache, which saveDownloadedPlugin does after installing a new file.
 */
package com.talnobex;

import android.content.Context;

import com.talnobex.appsdkdex.utils.ConstantDex;
import com.talnobex.common.IAdLoader;
import com.talnobex.common.utils.DebugLog;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Loads the ad plug-in: a DexClassLoader over the newest plug-in file, with the app's class loader
 * as parent. The loader is built once and kept until reset() forgets it.
 */
public class PluginLoader {

    public static final String PLUGIN_ENTRY_CLASS = "com.talnobex.plugin.AdLoaderImpl";
    /**
     * Volatile, so a clear made by reset on one thread is seen by the next load on another.
     */
    public static volatile IAdLoader adLoader;

    public interface LoadCallback {
        void onLoaded(IAdLoader adLoader);

        void onFailed(String errorMsg);
    }

    /**
     * The class lock makes concurrent first calls build only one loader. Callbacks run after the
     * lock is released. A failure leaves adLoader null, so the next call tries again.
     */
    public static void load(Context context, String slotId, LoadCallback callback) {
        IAdLoader loader;
        try {
            synchronized (PluginLoader.class) {
                if (adLoader == null) {
                    String pluginDir = PluginHelper.getPluginDir(context);
                    // The file named FILE_APK_NAME is used when it exists; otherwise the code
                    // falls back to FILE_LOCAL_APK_NAME.
                    File pluginFile = new File(pluginDir, ConstantDex.FILE_APK_NAME);
                    if (!pluginFile.exists()) {
                        pluginFile = new File(pluginDir, ConstantDex.FILE_LOCAL_APK_NAME);
                    }
                    DebugLog.loadPlugin("load plugin " + pluginFile.getName() + " for " + slotId);
                    // The app's code cache dir holds the optimized dex, and null means no native
                    // library path.
                    DexClassLoader classLoader = new DexClassLoader(pluginFile.getAbsolutePath(),
                            context.getCodeCacheDir().getAbsolutePath(), null, context.getClassLoader());
                    adLoader = (IAdLoader) classLoader.loadClass(PLUGIN_ENTRY_CLASS).newInstance();
                }
                loader = adLoader;
            }
        } catch (Throwable t) {
            // The error message is the throwable's text, for example a missing entry class or a
            // failed cast.
            callback.onFailed(String.valueOf(t));
            return;
        }
        callback.onLoaded(loader);
    }

    /**
     * Takes no lock; a load already in progress still finishes with the old file.
     */
    public static void reset() {
        adLoader = null;
    }
}
