package com.renlelor.nearme;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import com.android.internal.content.PackageMonitor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the host's missing part: Robolectric 4.18.1 on SDK 35 cannot register a package
 * monitor, which ShareActionProvider's ActivityChooserModel does. Registering does nothing here.
 */
@Implements(value = PackageMonitor.class, isInAndroidSdk = false)
public class ShadowPackageMonitor {

	@Implementation
	protected void register(Context context, UserHandle user, Handler handler) {
	}

	@Implementation
	protected void unregister() {
	}
}
