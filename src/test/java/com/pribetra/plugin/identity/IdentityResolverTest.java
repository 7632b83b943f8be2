/*
 * Robolectric tests of IdentityResolver.resolveId. They expect the IMEI first, the Android ID when
 * the IMEI can't be read or phone state isn't requested, and a PluginException when neither gives
 * an id. They also expect a resolved id to come back unchanged on later calls, which is why each
 * test first clears the static cachedId by reflection.
 */
package com.pribetra.plugin.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pribetra.plugin.exception.PluginException;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentityResolverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TelephonyManager tm;

    @Before
    public void forgetTheCachedId() throws ReflectiveOperationException {
        // cachedId is static, so an id resolved by one test would otherwise reach the next test
        // and hide the provider order under test.
        Field cached = IdentityResolver.class.getDeclaredField("cachedId");
        cached.setAccessible(true);
        cached.set(null, null);
        tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Each test starts with the permission granted, a device id and an Android ID, and takes
        // away only what it checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(tm).setDeviceId("860000000000002");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid7");
    }

    @Test
    public void resolveIdGivesTheImeiFirstAndKeepsIt() throws PluginException {
        assertEquals("860000000000002", IdentityResolver.resolveId(app, false));
        shadowOf(tm).setDeviceId("860000000000003");
        // The device id has changed and true is passed, yet the test expects the first answer
        // back.
        assertEquals("860000000000002", IdentityResolver.resolveId(app, true));
    }

    @Test
    public void anImeiReadThatAndroidRefusesDespiteThePermissionFallsBackToTheAndroidId() throws PluginException {
        // The permission stays granted but the shadow refuses the read, so the IMEI must be
        // skipped instead of failing the call.
        shadowOf(tm).setReadPhoneStatePermission(false); // as Android 10 and later do
        assertEquals("aid7", IdentityResolver.resolveId(app, false));
    }

    @Test
    public void withoutPhoneStateTheAndroidIdAnswersAndWithoutThatNothingDoes() throws PluginException {
        // The manifest now requests only INTERNET, so READ_PHONE_STATE is no longer among the
        // requested permissions.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[] {Manifest.permission.INTERNET};
        // With no Android ID either, the call must throw rather than return an id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        try {
            IdentityResolver.resolveId(app, false);
            fail("no provider has an id");
        } catch (PluginException expected) {
        }
        // The failed call left nothing cached, so restoring the Android ID is enough for the next
        // call to return it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid7");
        assertEquals("aid7", IdentityResolver.resolveId(app, false));
    }
}
