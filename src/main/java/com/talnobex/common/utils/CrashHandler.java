/*
 * Installs a process-wide handler for uncaught exceptions that, for throwables whose frames pass a
 * class-name filter, sends the stack text to a reporting call and appends it to a per-day log file
 * before passing the throwable on. init must run first: it stores the application context used for
 * reporting and file paths, and it remembers the previous default handler. On a crash,
 * uncaughtException asks needHandleException, which also strips this package's frames through
 * filterStackTrace. handleException then runs doHandleException on a pool thread while the
 * crashing thread waits, and control finally goes to the previous handler or the process is ended.
 */
package com.talnobex.common.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.talnobex.dexg;
import com.talnobex.okhttp.utils.ThreadUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = dexg.dexa("ybe}dsbti");
    /**
     * Single shared instance returned by getInstance; init installs it as the default handler.
     */
    public static final CrashHandler crashHandler = new CrashHandler();
    /**
     * Default handler from before init; every crash is forwarded to it after handling.
     */
    public Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;
    public Context applicationContext;
    public String reportUrl;

    public static CrashHandler getInstance() {
        return crashHandler;
    }

    /**
     * Returns false only for a null throwable; otherwise it returns true after the one-second
     * wait, whether or not the pool task has finished.
     */
    private boolean handleException(Throwable t) {
        if (t == null) return false;
        // 切换到业务线程
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Prepares a Looper so the work runs on a pool thread that has one; Looper.loop
                // then keeps that thread in its message loop.
                Looper.prepare();
                doHandleException(t);
                Looper.loop();
            }
        });
        try {
            // Holds the crashing thread for up to a second so the pool task can report and write
            // the file before the process is handed on or killed.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds one text from the throwable's trace followed by each cause's trace in chain order,
     * then reports it and appends it to the day's file.
     */
    private void doHandleException(Throwable t) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        t.printStackTrace(printWriter);
        Throwable cause = t.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String errorStack = stringWriter.toString();
        reportCrash(errorStack);
        writeCrashToFile(errorStack);
    }

    private void reportCrash(String stack) {
        Log.e(TAG, dexg.dexa("dsbti///"));
        ReportUtils.exReport(applicationContext, ErrorInfo.Code.WM_999999, dexg.dexa("\u6d6a\u7ec4\u6f43\u6e79"), stack);
    }

    private void writeCrashToFile(String stack) {
        try {
            if (applicationContext == null) return;
            // The first pattern names the file by date, so all crashes on one day append to the
            // same file; the second stamps each entry.
            String dateTime = new SimpleDateFormat(dexg.dexa("zzzz.NN.ee")).format(new Date(System.currentTimeMillis()));
            String time = new SimpleDateFormat(dexg.dexa("zzzz.NN.ee!II;NN;TT")).format(new Date(System.currentTimeMillis()));

            String crashFilePath = getLogFilePath(dexg.dexa("dsbti`") + dateTime + dexg.dexa("/usbdf"));
            File crashFile = new File(crashFilePath);
            if (!crashFile.exists()) crashFile.createNewFile();

            // Append mode keeps the earlier entries in the day's file.
            FileWriter crashWriter = new FileWriter(crashFile, true);
            BufferedWriter writer = new BufferedWriter(crashWriter);
            writer.write(time);
            writer.write("\r\n");
            writer.write(dexg.dexa("..................dsbti......................"));
            writer.write("\r\n");
            writer.write(stack);
            writer.write("\r\n");
            writer.write(dexg.dexa("...................foe......................."));
            writer.newLine();
            writer.close();
            crashWriter.close();
            Log.e(TAG, dexg.dexa("xsjufMph!pl"));
        } catch (Throwable t) {
            Log.e(TAG, dexg.dexa("xsjufMph!gbjm!") + Log.getStackTraceString(t));
        }
    }

    /**
     * True when some frame's class name contains the filter string but not this class's simple
     * name; otherwise the cause chain is checked recursively. filterStackTrace runs first, so the
     * throwable and its causes lose this package's frames, and later handlers see the shortened
     * traces.
     */
    public static boolean needHandleException(Throwable throwable) {
        boolean flag = false;
        try {
            CrashHandler.filterStackTrace(throwable);
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            for (int i = 0; i < stackTraceElements.length; i++) {
                StackTraceElement stackTraceElement = stackTraceElements[i];
                if (stackTraceElement.getClassName().contains(dexg.dexa("dpn/xbohnbj"))) {
                    if (!stackTraceElement.getClassName().contains(CrashHandler.class.getSimpleName())) {
                        flag = true;
                        break;
                    }
                }
            }
            if (!flag && throwable.getCause() != null)
                return needHandleException(throwable.getCause());
        } catch (Throwable e) {
            Log.e(TAG, dexg.dexa("offeIboemf!gbjm!") + Log.getStackTraceString(e));
        }
        return flag;
    }

    /**
     * Keeps only the frames whose class name lacks this package's name, for the throwable and
     * recursively each cause; if the package is null, no frame is kept.
     */
    public static void filterStackTrace(Throwable throwable) {
        try {
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            if (stackTraceElements == null) return;
            Package pkg = CrashHandler.class.getPackage();
            List<StackTraceElement> elements = new ArrayList<>();
            for (int i = 0; i < stackTraceElements.length; i++) {
                StackTraceElement stackTraceElement = stackTraceElements[i];
                if (pkg != null && !stackTraceElement.getClassName().contains(pkg.getName())) {
                    elements.add(stackTraceElement);
                }
            }
            if (throwable.getCause() != null) CrashHandler.filterStackTrace(throwable.getCause());
            throwable.setStackTrace(elements.toArray(new StackTraceElement[0]));
        } catch (Throwable t) {
            Log.e(TAG, dexg.dexa("gjmufsTubdlUsbdf!gbjm!") + Log.getStackTraceString(t));
        }
    }

    /**
     * Returns an empty string when the logs path is empty; mkdir creates only the last directory
     * level.
     */
    private String getLogFilePath(String child) {
        String logsDirPath = ConstantInfo.getLogsDirPath(applicationContext);
        String logFilePath = "";

        if (!TextUtils.isEmpty(logsDirPath)) {
            File dir = new File(logsDirPath);
            if (!dir.exists()) dir.mkdir();
            logFilePath = dir.getAbsolutePath() + File.separator + child;
        }
        return logFilePath;
    }

    public void init(Context context) {
        applicationContext = context.getApplicationContext();
        // Read before setting this handler, so the previous one is kept for forwarding.
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setReportUrl(String url) {
        this.reportUrl = url;
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        // Only matching throwables are reported and written, but every throwable is passed on
        // below.
        if (CrashHandler.needHandleException(throwable)) {
            try {
                this.handleException(throwable);
            } catch (Throwable e) {
                DebugLog.release_e(TAG, dexg.dexa("iboemfFydfqujpo!gbjm!") + Log.getStackTraceString(e));
            }
        }
        if (defaultUncaughtExceptionHandler != null) {
            defaultUncaughtExceptionHandler.uncaughtException(t, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

}
