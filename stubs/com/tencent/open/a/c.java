package com.tencent.open.a;

/**
 * Stand-in for the QQ SDK's log settings: the constants that its log front f reads.
 */
public final class c {
    /** Levels written to the log file: info, warn, error and the one-time header. */
    public static final int b = 4 | 8 | 16 | 32;
    /** Log file name, without its extension. */
    public static final String c = "openSDK";
    /** Log folder, under external storage or the app's files folder. */
    public static final String d = "tencent/openSDK_logs";
    /** Log file extension. */
    public static final String e = ".log";
    /** Free bytes that external storage needs before logs go there. */
    public static final long f = 8L * 1024 * 1024;
    /** Characters buffered before the file is written. */
    public static final int g = 8 * 1024;
    /** Milliseconds after which pending lines are flushed. */
    public static final int h = 10 * 1000;
    /** Milliseconds that old log files are kept. */
    public static final long i = 7L * 24 * 60 * 60 * 1000;
    /** Log files kept: the current one and the rolled ones. */
    public static final int m = 3;
    /** Bytes after which the log file is rolled. */
    public static final long n = 1024 * 1024;

    private c() {
    }
}
