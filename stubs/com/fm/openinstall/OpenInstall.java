package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for the OpenInstall deep-link service. The service is not reached: the wake-up data is
 * the link (data URI) that the waking intent carries, handed to the listener as it is.
 */
public final class OpenInstall {
    private static final String TAG = "OpenInstall";

    /** Receives the wake-up data of an intent that carries a link. */
    public interface WakeUpListener {
        void onWakeUp(String data);
    }

    private OpenInstall() {
    }

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    public static void getWakeUp(Intent intent, WakeUpListener listener) {
        Uri data = intent == null ? null : intent.getData();
        if (data != null) {
            listener.onWakeUp(data.toString());
        }
    }
}
