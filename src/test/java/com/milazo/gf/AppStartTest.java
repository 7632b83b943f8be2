/*
 * Checks what the game host does on launch and what it answers through UnityCall: the permission
 * request, IMEI and MAC, the OpenInstall wake-up, the emulator check, manifest metadata, the
 * device-id order and the helper calls. Every test starts the launcher through Game, which grants
 * READ_PHONE_STATE and sets a known IMEI. Each test reads Unity's messages back from the Unity log
 * tag.
 */
package com.milazo.gf;

import static com.milazo.gf.Game.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.milazo.gf.client.MainService;
import com.milazo.gf.iapppay.UnityPlayerNativeActivity;
import com.milazo.gf.iapppay.WXHelp;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static String call(UnityPlayerNativeActivity game, String json) {
        return game.UnityCall(json);
    }

    @Test
    public void launcherStartsTheGameHostInTheApplication() throws Exception {
        UnityPlayerNativeActivity game = Game.start();

        assertTrue(app() instanceof CommonBaseApplication);
        // The host requests READ_PHONE_STATE alone at start, even though Game.launch has already
        // granted it.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions));
        assertEquals(Game.IMEI, game.GetImeiStr());
        // The expected MAC is whatever this machine's wlan0 address file holds, or null where the
        // file is absent, so the test holds on hosts with or without that interface.
        File wlan = new File("/sys/class/net/wlan0/address");
        assertEquals(wlan.exists() ? new String(Files.readAllBytes(wlan.toPath())).trim() : null,
                game.GetMacAddress());
        assertNotNull(MainService.getMainService());
        assertSame(game, WXHelp.m_MainAct);
        assertNotNull(WXHelp.m_apiWX);
    }

    @Test
    public void openInstallWakeUpReachesTheGameOnStartAndOnEachNewIntent() {
        // A launch without data sends Unity nothing; a launch whose intent carries a URI passes it
        // to OpenInstall.OnWakeUp.
        ActivityController<UnityPlayerNativeActivity> plain = Game.launch(null);
        assertEquals(Collections.emptyList(), Game.sent());

        Game.launch("fish://open?room=7");
        assertEquals("OpenInstall.OnWakeUp(fish://open?room=7)", Game.last());

        // A later intent with data reaches the running activity and triggers a second wake-up.
        plain.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fish://open?room=8")));
        assertEquals("OpenInstall.OnWakeUp(fish://open?room=8)", Game.last());
        // An intent without data adds no message, so the count stays at the two wake-ups.
        plain.newIntent(new Intent());
        assertEquals(2, Game.sent().size());
    }

    @Test
    public void getIsEmulatorNeedsADialerAndNoEmulatorMarks() {
        UnityPlayerNativeActivity game = Game.start();
        String json = "{\"methodName\":\"GetIsEmulator\"}";
        // With no dialer installed the check answers "1". Registering an activity for ACTION_DIAL
        // on tel: turns it to "0", and an operator name of "Android" turns it back to "1".
        assertEquals("1", call(game, json));

        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(dialer, dial);
        assertEquals("0", call(game, json));

        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperatorName("Android");
        assertEquals("1", call(game, json));
    }

    @Test
    public void getMetaDataAnswersTheManifestValue() {
        UnityPlayerNativeActivity game = Game.start();
        // "official" is the manifest's subChannelId meta-data value; a key the manifest lacks
        // gives null.
        assertEquals("official", call(game, "{\"methodName\":\"GetMetaData\",\"strParam\":\"subChannelId\"}"));
        assertNull(call(game, "{\"methodName\":\"GetMetaData\",\"strParam\":\"missing\"}"));
    }

    @Test
    public void getDeviceIdPrefersOaidThenImeiThenAndroidId() {
        UnityPlayerNativeActivity game = Game.start();
        String json = "{\"methodName\":\"GetDeviceID\"}";
        // Before the SDK is initialised, the IMEI set by Game.launch wins.
        assertEquals(Game.IMEI, call(game, json));

        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // Emptying the IMEI makes the lookup fall back to android_id.
        shadowOf(tm).setDeviceId("");
        // The device answers android_id through Settings.System as well as Settings.Secure.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", call(game, json));
        assertEquals("a1b2c3", game.GetAndroidID());

        ((CommonBaseApplication) app()).OnInitCommonBaseSDK();
        String oaid = CommonBaseApplication.getOaid();
        assertFalse(oaid.isEmpty());
        // Once OnInitCommonBaseSDK has produced a non-empty OAID, it takes precedence, and a
        // second init leaves the answer unchanged.
        assertEquals(oaid, call(game, json));
        ((CommonBaseApplication) app()).OnInitCommonBaseSDK();
        assertEquals(oaid, call(game, json));

        // A truncated JSON, an unknown methodName and a missing methodName each give null rather
        // than an exception.
        assertNull(call(game, "{\"methodName\":\"GetDeviceID\""));
        assertNull(call(game, "{\"methodName\":\"GetNothing\"}"));
        assertNull(call(game, "{\"strParam\":\"x\"}"));
    }

    @Test
    public void withoutPhoneStateTheGameStartsAndDeviceIdFallsBackToAndroidId() {
        // Android 10 and later, or a first launch before the user answers, refuse getDeviceId.
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony shadow refuses getDeviceId even though Game.launch grants the permission.
        // Start must still succeed, with a null IMEI.
        shadowOf(tm).setReadPhoneStatePermission(false);
        UnityPlayerNativeActivity game = Game.start();
        assertNull(game.GetImeiStr());

        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", call(game, "{\"methodName\":\"GetDeviceID\"}"));
    }

    @Test
    public void helperCallsReachClipboardUnityAndToasts() {
        UnityPlayerNativeActivity game = Game.start();
        // Covers the four helpers: the clipboard holds the copied text; SendGameCommand wraps name
        // and param as JSON to GameManager.OnNativeCallBack; SendUnityCallback calls
        // Global.<name>(param); ShowDebugInfo shows a toast.
        game.CopyStrToClipboard("room 42");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("room 42", clipboard.getText().toString());

        game.SendGameCommand("Reload", "level=3");
        assertEquals("GameManager.OnNativeCallBack({\"methodName\":\"Reload\",\"strParam\":\"level=3\"})", Game.last());
        game.SendUnityCallback("DoSomething", "p1");
        assertEquals("Global.DoSomething(p1)", Game.last());
        game.ShowDebugInfo("debug text");
        assertEquals("debug text", ShadowToast.getTextOfLatestToast());
    }
}
