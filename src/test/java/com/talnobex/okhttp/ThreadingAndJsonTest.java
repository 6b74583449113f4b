/*
 * Tests that ThreadUtils dispatches work to the main thread or the thread pool, that SafeRunnable
 * swallows exceptions, and that GsonUtils returns null on bad input. ran is written from both pool
 * threads and the main thread, so it uses a thread-safe list.
 */
package com.talnobex.okhttp;

import com.google.gson.reflect.TypeToken;
import com.talnobex.TestSupport;
import com.talnobex.common.bean.AndroidBundle;
import com.talnobex.common.utils.GsonUtils;
import com.talnobex.okhttp.utils.SafeRunnable;
import com.talnobex.okhttp.utils.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ThreadingAndJsonTest {

    final List<String> ran = new CopyOnWriteArrayList<>();

    @Test
    public void uiWorkRunsAtOnceOnTheMainThreadAndIsPostedFromOthers() throws Exception {
        // On the main thread the task runs inline, so its entry is already in the list when the
        // next line runs.
        ThreadUtils.runOnUIThread(() -> ran.add("main " + ThreadUtils.isUIThread("t")));
        assertEquals("[main true]", ran.toString());
        // The exception thrown by this task is swallowed, and the test goes on.
        ThreadUtils.runOnUIThread(() -> {
            throw new IllegalStateException("swallowed");
        });
        String poolThread = ThreadUtils.runOnThreadPool(() -> {
            // From a pool thread, this work is posted to the main thread instead of running in
            // place.
            ThreadUtils.runOnUIThread(() -> ran.add("posted"));
            ThreadUtils.runOnUIThreadByThreadPool(() -> ran.add("hopped"));
            return ThreadUtils.isUIThread("t") + " " + Thread.currentThread().getName();
        }).get(5, TimeUnit.SECONDS);
        // The first ten characters hold isUIThread's false and the start of the pool thread's
        // name.
        assertEquals("false nn.o", poolThread.substring(0, 10));
        // Both posted tasks must have run, which brings the list to three entries.
        assertTrue(TestSupport.waitFor(() -> ran.size() == 3));
    }

    @Test
    public void safeRunnableRunsItsTaskAndSwallowsWhatItThrows() {
        new SafeRunnable(() -> ran.add("ran")).run();
        // A null task does nothing, and a task that throws adds nothing.
        new SafeRunnable(null).run();
        new SafeRunnable(() -> {
            throw new RuntimeException("x");
        }).run();
        assertEquals("[ran]", ran.toString());
    }

    @Test
    public void gsonRoundTripsAndAnswersNullForEmptyBrokenOrClasslessInput() {
        AndroidBundle bundle = new AndroidBundle();
        bundle.value = "com.a";
        GsonUtils gson = GsonUtils.getInstance();
        String json = gson.toJson(bundle);
        assertEquals("{\"value\":\"com.a\"}", json);
        assertEquals("com.a", gson.fromJson(json, AndroidBundle.class).getValue());
        List<AndroidBundle> list = gson.fromJson("[" + json + "]", new TypeToken<List<AndroidBundle>>() {
        });
        assertEquals("com.a", list.get(0).getValue());
        // Serialising null gives an empty string.
        assertEquals("", gson.toJson(null));
        assertNull(gson.fromJson("", AndroidBundle.class));
        assertNull(gson.fromJson(json, (Class<AndroidBundle>) null));
        assertNull(gson.fromJson(json, (TypeToken) null));
        assertNull(gson.fromJson("{broken", AndroidBundle.class));
        // Each failed parse increments this static counter.
        assertTrue(GsonUtils.ERROR_FROM_JSON_CLAZZ_COUNT > 0);
    }
}
