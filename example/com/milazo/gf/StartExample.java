/*
 * Runs one scripted session of the app under Robolectric and prints each step. It reads the
 * launcher activity from the package's launch intent and starts it, then runs the SDK init and
 * makes three UnityCall requests. Next it places one discounted order and builds the payment
 * screen that the order asked Android to start. Last, it lists the messages Game.sent pulls from
 * the Unity log tag.
 */
package com.milazo.gf;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.milazo.gf.iapppay.UnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, under Robolectric, and plays the Unity game's part: the device
 * calls and one order. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static void print(String line) {
        System.out.println(line);
    }

    @Test
    public void playTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The player accepted the app's READ_PHONE_STATE request on an earlier start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The launcher class comes from the launch intent rather than being named in code, so the
        // example follows whatever activity the manifest marks as launcher; the cast below still
        // requires it to be UnityPlayerNativeActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        UnityPlayerNativeActivity game = (UnityPlayerNativeActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        print("");
        print("Started " + launcher.getName() + " in " + app.getClass().getName());

        ((CommonBaseApplication) app).OnInitCommonBaseSDK();
        print("OnInitCommonBaseSDK() -> OAID " + CommonBaseApplication.getOaid());
        // GetDeviceID runs after OnInitCommonBaseSDK, so it answers with the OAID printed above
        // rather than the IMEI; AppStartTest checks that order of preference.
        for (String call : new String[] {"{\"methodName\":\"GetIsEmulator\"}",
                "{\"methodName\":\"GetMetaData\",\"strParam\":\"subChannelId\"}", "{\"methodName\":\"GetDeviceID\"}"}) {
            print("UnityCall(" + call + ") -> " + game.UnityCall(call));
        }

        // The last argument discounts goodsCost while goodsPrice keeps the listed 6.0; ShopTest
        // shows price 10 at 85 giving cost 8.0. The all-ones flag string makes every payment
        // button visible.
        game.acceptOrderGoods("shopDialog", 1, 101, "100 Gold Coins", 6f, "1,1,1,1,1,1", 85);
        // The app only asks Android to start the payment screen, so the example takes that intent
        // from the shadow application's queue and builds the activity from it.
        Intent order = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(order.getComponent().getClassName()).asSubclass(Activity.class), order).setup().get();
        print("acceptOrderGoods(\"shopDialog\", 1, 101, \"100 Gold Coins\", 6.0, \"1,1,1,1,1,1\", 85) -> "
                + screen.getClass().getSimpleName() + " shows");
        for (String field : new String[] {"goodsName", "goodsPrice", "goodsCost"}) {
            // Views are found by resource name, gf_text_ plus the field, so no generated R class
            // of the app package is needed.
            int id = app.getResources().getIdentifier("gf_text_" + field, "id", app.getPackageName());
            print("  " + field + ": " + ((TextView) screen.findViewById(id)).getText());
        }

        print("Messages the app sent to Unity:");
        for (String message : Game.sent()) {
            print("  " + message);
        }
        // When the log holds no UnitySendMessage lines, the list prints a "(none)" marker instead.
        if (Game.sent().isEmpty()) {
            print("  (none)");
        }
        print("");
    }
}
