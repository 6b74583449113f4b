package com.talnobex.common.runnable;

/**
 * A task that takes the value it works on.
 */
public interface HasTypeRunnable<T> {

    void run(T t);
}
