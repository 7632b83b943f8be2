package com.tencent.open.a;

import java.io.File;

/**
 * Stand-in for the QQ SDK's file tracer settings, as its log front f passes them.
 */
public class b {
    final File folder;
    final int maxFileCount;
    final int bufferSize;
    final int flushInterval;
    final String name;
    final long keepPeriod;
    final int flushLines;
    final String extension;
    final long maxFileSize;

    public b(File folder, int maxFileCount, int bufferSize, int flushInterval, String name,
            long keepPeriod, int flushLines, String extension, long maxFileSize) {
        this.folder = folder;
        this.maxFileCount = maxFileCount;
        this.bufferSize = bufferSize;
        this.flushInterval = flushInterval;
        this.name = name;
        this.keepPeriod = keepPeriod;
        this.flushLines = flushLines;
        this.extension = extension;
        this.maxFileSize = maxFileSize;
    }

    /** The log file with the given index; 0 is the current one. */
    File file(int index) {
        return new File(folder, index == 0 ? name + extension : name + "." + index + extension);
    }
}
