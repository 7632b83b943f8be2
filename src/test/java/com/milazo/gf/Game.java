package com.milazo.gf;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.milazo.gf.iapppay.UnityPlayerNativeActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game's side of the tests: starts the app as Android does and reads what Unity got. */
public final class Game {
    public static final String IMEI = "860000000000001";

    private Game() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Messages the app sent to Unity, each as object.method(message). */
    public static List<String> sent() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("UnitySendMessage ")) {
                out.add(item.msg.substring("UnitySendMessage ".length()));
            }
        }
        return out;
    }

    public static String last() {
        List<String> all = sent();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Runs the main looper until Unity got the message, for answers that come from a thread. */
    public static boolean awaitSent(String message) throws InterruptedException {
        for (int i = 0; i < 500 && !sent().contains(message); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return sent().contains(message);
    }

    /** The manifest's launcher activity, started with the given launch intent's data. */
    public static ActivityController<UnityPlayerNativeActivity> launch(String data) {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(IMEI);
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (data != null) {
            intent.setData(android.net.Uri.parse(data));
        }
        return Robolectric.buildActivity(UnityPlayerNativeActivity.class, intent).setup();
    }

    public static UnityPlayerNativeActivity start() {
        return launch(null).get();
    }

    /** Installs a WeChat app that the WeChat SDK accepts: its signature and pay entry. */
    public static void installWeChat() throws ReflectiveOperationException {
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature((String) signature.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.PayEntry");
        shadowOf(app().getPackageManager()).installPackage(wx);
    }
}
