package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MIIT/MSA device identifier service's entry point; it answers as MdidSdk does.
 */
public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
