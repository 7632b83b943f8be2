package com.pribetra.plugin.identity;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pribetra.plugin.exception.PluginException;

/**
 * The sources of a device id, in the order IdentityResolver tries them. A source without an id
 * throws PluginException, so that the next one is tried.
 */
public enum ChannelProvider {

	/**
	 * The IMEI, read only while READ_PHONE_STATE is held; none when Android refuses the read, as
	 * Android 10 and later do.
	 */
	IMEI {
		@Override
		String read(Context context) {
			try {
				IdentityResolver.checkPermission(context, Manifest.permission.READ_PHONE_STATE);
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				return tm == null ? null : tm.getDeviceId();
			} catch (SecurityException e) {
				return null;
			}
		}
	},

	ANDROID_ID {
		@Override
		String read(Context context) {
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
	};

	public static ChannelProvider[] getProviders() {
		return values();
	}

	abstract String read(Context context);

	public String getId(Context context) throws PluginException {
		String id = read(context);
		if (id == null || id.isEmpty()) {
			throw new PluginException();
		}
		return id;
	}

}
