package com.elvirio.eruiMall.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.os.CancellationSignal;

public class FingerprintUtil {
	/**
	 * A single static field shared by the whole process; each assignment replaces the previous
	 * signal.
	 */
	public static CancellationSignal cancellationSignal;

	/**
	 * Opens the system security settings, where fingerprints are enrolled; the general settings
	 * page when that screen is missing.
	 */
	public static void openFingerPrintSettingPage(Activity activity) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
		}
	}
	
}
