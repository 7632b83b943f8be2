package com.tencent.open.a;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the QQ SDK's file tracer, built on the settings b: each call appends one line
 * (time, level, thread, tag, message and the error's stack trace) to the log file in b's folder.
 * Lines are buffered; they are flushed after b's line count or interval, by a(), and by b(),
 * which closes the file. A file past b's size is rolled, keeping b's count of files.
 */
public class a {
    private static final String LEVELS = "??VDIWE";

    private final b settings;
    private BufferedWriter writer;
    private int pendingLines;
    private long lastFlush;

    public a(b settings) {
        this.settings = settings;
    }

    public synchronized void b(int level, Thread thread, long time, String tag, String message,
            Throwable error) {
        StringBuilder line = new StringBuilder()
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time)))
                .append(' ').append(LEVELS.charAt(e.priority(level)))
                .append(" [").append(thread.getName()).append("] ")
                .append(tag).append(": ").append(message);
        if (error != null) {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            line.append('\n').append(trace.toString().trim());
        }
        try {
            if (writer == null) {
                open();
            }
            writer.write(line.append('\n').toString());
            if (++pendingLines >= settings.flushLines || time - lastFlush >= settings.flushInterval) {
                a();
            }
            if (settings.file(0).length() >= settings.maxFileSize) {
                b();
                roll();
            }
        } catch (IOException ex) {
            Log.w("openSDK_LOG", "log file not written", ex);
        }
    }

    /** Flushes the pending lines to the file. */
    public synchronized void a() {
        pendingLines = 0;
        lastFlush = System.currentTimeMillis();
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ex) {
                Log.w("openSDK_LOG", "log file not flushed", ex);
            }
        }
    }

    /** Closes the file; the next line opens it again. */
    public synchronized void b() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ex) {
                Log.w("openSDK_LOG", "log file not closed", ex);
            }
            writer = null;
        }
    }

    private void open() throws IOException {
        settings.folder.mkdirs();
        File[] old = settings.folder.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            if (old[i].getName().startsWith(settings.name)
                    && System.currentTimeMillis() - old[i].lastModified() > settings.keepPeriod) {
                old[i].delete();
            }
        }
        writer = new BufferedWriter(new FileWriter(settings.file(0), true), settings.bufferSize);
        lastFlush = System.currentTimeMillis();
    }

    private void roll() {
        settings.file(settings.maxFileCount - 1).delete();
        for (int i = settings.maxFileCount - 2; i >= 0; i--) {
            settings.file(i).renameTo(settings.file(i + 1));
        }
    }
}
