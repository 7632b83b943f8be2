package com.tencent.open.a;

import android.util.Log;

/**
 * Stand-in for the QQ SDK's logcat tracer: writes each line to logcat at the level f gives
 * (1 verbose, 2 debug, 4 info, 8 warn, 16 error; 32 is f's one-time header line, as info).
 */
public class e {
    public static final e a = new e();

    static int priority(int level) {
        switch (level) {
            case 1: return Log.VERBOSE;
            case 2: return Log.DEBUG;
            case 8: return Log.WARN;
            case 16: return Log.ERROR;
            default: return Log.INFO;
        }
    }

    public void b(int level, Thread thread, long time, String tag, String message, Throwable error) {
        String text = error == null ? message : message + '\n' + Log.getStackTraceString(error);
        Log.println(priority(level), tag, text);
    }
}
