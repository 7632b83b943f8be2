/*
 * Finds an identifier once per process by asking each ChannelProvider in turn, and caches the
 * first non-null answer.
 */
package com.pribetra.plugin.identity;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pribetra.plugin.exception.PluginException;

public class IdentityResolver {

	private static volatile String cachedId;

	public static String resolveId(Context context, boolean useSeqId)
			throws PluginException {
			// Double-checked locking: the volatile cache is read without a lock, then read again
			// under the class lock, so only one thread queries the providers. A provider that
			// throws is skipped. If none returns an id, PluginException is thrown and nothing is
			// cached, so the next call tries again.
			String id = cachedId;
			if (null == id) {
				synchronized (IdentityResolver.class) {
					id = cachedId;
					if (null == id) {
						for (ChannelProvider provider : ChannelProvider
								.getProviders()) {
							try {
								id = provider.getId(context);
							} catch (PluginException e) {
							}
							if (null != id) {
								break;
							}
						}
						if (null == id) {
							throw new PluginException();
						}
						cachedId = id;
					}
				}
			}
			return id;
	}

	// Throws if the app does not hold the given permission
	static void checkPermission(Context context, String permission) {
		if (context.getPackageManager().checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
			throw new SecurityException("Permission " + permission + " is required");
		}
	}

}
