/*
 * Reports the type of the active network when it is connected, or -1 when there is none, by asking
 * the system ConnectivityManager.
 */
package com.belvarel.guns.gunmodpe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/** No real network type has this value. */
	public static final int TYPE_NOT_CONNECTED = -1;

	/**
	 * Returns the type of the connected active network, else TYPE_NOT_CONNECTED.
	 */
	public static int getConnectivityStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A null active network means there is no default network, and one that exists but is
		// still connecting also counts as not connected.
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return activeNetwork.getType();
		}
		return TYPE_NOT_CONNECTED;
	}
}
