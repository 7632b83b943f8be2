package com.tencent.open.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Stand-in for the QQ SDK's device helpers that its log front f calls.
 */
public final class d {
    private static Context context;

    private d() {
    }

    /** Keeps the context that Tencent.createInstance was given. */
    public static void a(Context appContext) {
        context = appContext;
    }

    /** A one-line description of the device. */
    public static String b() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " API " + Build.VERSION.SDK_INT;
    }

    /** The app's own files folder, or null before Tencent.createInstance. */
    public static File c() {
        return context == null ? null : context.getFilesDir();
    }
}
