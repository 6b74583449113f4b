/*
 * Provides one shared fixed-size thread pool and helpers that run work on it or on the Android
 * main thread. Tasks posted to the main handler are wrapped in SafeRunnable, and the direct
 * main-thread path catches Throwables itself, so failures there are logged rather than thrown. The
 * pool and main handler are static and shared by every caller, and isUIThread reports whether the
 * caller is on the main thread, optionally logging it.
 */
package com.talnobex.okhttp.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talnobex.dexg;
import com.talnobex.okhttp.OkHttp;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 1. 创建线程池，分配有界队列，固定线程数
 * <p>
 * 2. 判断线程规范性，UI线程等
 */
public class ThreadUtils {

  public static final String TAG = dexg.dexa("yy/y/i");
  public static Handler mMainHandler = new Handler(Looper.getMainLooper());

  /**
   * cpu 核数
   */
  public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

  /**
   * Never fewer than 5 threads: 4 cores gives max(4, 5) = 5, while 8 cores gives 8.
   */
  public static final int CORE_POOL_SIZE = Math.max(CPU_COUNT, 5);
  /**
   * 空闲线程存活时间 30 秒
   */

  public static final int THREAD_KEEP_LIVE_TIME = 30;
  /**
   * 任务队列容量 128
   */
  public static final int TASK_QUEUE_MAX_COUNT = 128;

  /**
   * Core and maximum sizes are equal, so the pool does not grow past CORE_POOL_SIZE; once every
   * thread is busy and 128 tasks are queued, DiscardPolicy drops new tasks without any error, and
   * a Future from submit for a dropped task is never completed.
   */
  public static final ThreadPoolExecutor mThreadPoolExecutor =
      new ThreadPoolExecutor(
          CORE_POOL_SIZE,
          CORE_POOL_SIZE,
          THREAD_KEEP_LIVE_TIME,
          TimeUnit.SECONDS,
          new LinkedBlockingQueue<>(TASK_QUEUE_MAX_COUNT),
          new WMCommonThreadFactory(dexg.dexa("nn.o")),
          // 丢弃策略
          new ThreadPoolExecutor.DiscardPolicy());

  public static void runOnThreadPool(Runnable runnable) {
    mThreadPoolExecutor.execute(runnable);
  }

  /**
   * run Runnable on MainThread, directly if already there, otherwise posted to the main handler
   *
   * @param runnable task to run
   */
  public static void runOnUIThread(Runnable runnable) {
    // Compares the current thread with the main looper's thread, so on the main thread the task
    // runs synchronously before this method returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      try {
        runnable.run();
      } catch (Throwable e) {
        String errorLog =
            Log.getStackTraceString(e);
        Log.w(TAG, dexg.dexa("uisfbe!fodpvoufsfe!bo!fydfqujpo)nn.o*!") + errorLog);
      }
    } else {
      // Off the main thread the task is queued on the main looper and runs later, with
      // SafeRunnable logging anything it throws.
      mMainHandler.post(new SafeRunnable(runnable));
    }
  }

  public static void runOnUIThreadByThreadPool(final Runnable runnable) {
    // The pool thread only posts the task, so it still runs on the main thread; if the pool is
    // saturated this hop is discarded and the task never runs.
    mThreadPoolExecutor.execute(
        new Runnable() {
          @Override
          public void run() {
            mMainHandler.post(new SafeRunnable(runnable));
          }
        });
  }

  public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
    return mThreadPoolExecutor.submit(callable);
  }

  /**
   * 判断当前是否为主线程
   *
   * @param opContentDescription 方便标记当前线程是在做什么
   */
  public static boolean isUIThread(String opContentDescription) {
    // With thread logging on, logs the thread name and description at info level on the main
    // thread and at debug level elsewhere; the returned value is the same thread comparison either
    // way.
    if (OkHttp.enableThreadLog) {
      Thread currentThread = Thread.currentThread();
      StringBuilder threadBuilder = new StringBuilder();
      threadBuilder.append(dexg.dexa("\u4051"));
      threadBuilder.append(currentThread.getName());
      threadBuilder.append(dexg.dexa("\u4052"));
      threadBuilder.append(opContentDescription);
      boolean isMainThread =
          currentThread == Looper.getMainLooper().getThread();
      if (isMainThread) {
        threadBuilder.append(dexg.dexa("\ufffd\ufffd\ufffd\u988d\u6769\u5e7c\ufffd\ufffd\u8a4c"));
        Log.i(TAG, threadBuilder.toString());
      } else {
        threadBuilder.append(dexg.dexa("-\ufffd\ufffd\ufffd\u988d\u6769\u6b91\ufffd\ufffd\u8a4c"));
        Log.d(TAG, threadBuilder.toString());
      }
      return isMainThread;
    }
    return Thread.currentThread() == Looper.getMainLooper().getThread();
  }
}
