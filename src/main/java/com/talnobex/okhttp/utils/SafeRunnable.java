/*
 * Runs a wrapped task, doing nothing when it is null, and catches every Throwable it throws,
 * Errors included, logging the stack trace as a warning so a failing task cannot propagate into
 * the thread or looper running it.
 */
package com.talnobex.okhttp.utils;

import android.util.Log;

import com.talnobex.dexg;

/**
 * Wraps a Runnable so that anything it throws is logged instead of propagated.
 */
public class SafeRunnable implements Runnable {
    public final String TAG = dexg.dexa("XN`OFU`") + SafeRunnable.class.getSimpleName();
    public final Runnable originalRunnable;

    public SafeRunnable(Runnable originalRunnable) {
        this.originalRunnable = originalRunnable;
    }

    @Override
    public void run() {
        try {
            if (originalRunnable != null) {
                originalRunnable.run();
            }
        } catch (Throwable e) {
            String errorLog = Log.getStackTraceString(e);
            Log.w(TAG, dexg.dexa("uisfbe!fodpvoufsfe!bo!fydfqujpo)Ofu.TbgfSvoobcmf*!") + errorLog);
        }
    }
}
