package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MIIT/MSA device identifier service's loader. The real one loads the service's
 * native library; the stand-in device has none to load.
 */
public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
