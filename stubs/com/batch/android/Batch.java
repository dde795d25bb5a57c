// Stand-in for the Batch push SDK, which no registry here serves: it keeps what the app hands it
// (sender id, config, the started activity) and talks to no server.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

public class Batch {
	public static Config config;
	public static Activity activity;

	public static class Push {
		public static String senderId;

		public static void setGCMSenderId(String id) {
			senderId = id;
		}
	}

	public static void setConfig(Config c) {
		config = c;
	}

	public static void onStart(Activity a) {
		activity = a;
	}

	public static void onStop(Activity a) {
	}

	public static void onDestroy(Activity a) {
		if (activity == a) {
			activity = null;
		}
	}

	public static void onNewIntent(Activity a, Intent intent) {
	}
}
