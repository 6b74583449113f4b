/*
 * Gives each new thread the prefix, a dash and a counter, so threads from one pool share a name
 * pattern.
 */
package com.talnobex.okhttp.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads after a prefix and a running number.
 */
public class WMCommonThreadFactory implements ThreadFactory {

    public final String namePrefix;
    /**
     * Starts at 1: prefix "net" gives "net-1", then "net-2"; the atomic counter keeps numbers
     * distinct when threads are created concurrently.
     */
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public WMCommonThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, namePrefix + "-" + threadNumber.getAndIncrement());
    }
}
