package com.tencent.open.a;

import android.os.Environment;
import android.os.StatFs;

/**
 * Stand-in for the QQ SDK's log helpers: level masks (a) and external storage's state (b, c).
 */
public final class d {
    private d() {
    }

    public static final class a {
        private a() {
        }

        /** Whether the level is in the mask. */
        public static boolean a(int mask, int level) {
            return (mask & level) != 0;
        }
    }

    public static final class b {
        private b() {
        }

        /** External storage's state, or null when it is not mounted. */
        public static c b() {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return null;
            }
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return new c(stat.getAvailableBytes());
        }
    }

    public static final class c {
        private final long freeBytes;

        c(long freeBytes) {
            this.freeBytes = freeBytes;
        }

        /** Free bytes on external storage. */
        public long c() {
            return freeBytes;
        }
    }
}
