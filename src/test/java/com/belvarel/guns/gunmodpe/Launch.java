/*
 * Drives the app as a user would. start opens the launcher activity, waits for the ad ids and lets
 * the splash pass. Then, for each comma-separated name in the taps property, it clicks that
 * button, follows any activity the click started and prints the new view tree. The static helpers
 * open, awaitAdIds, idle and click are also used by the other tests. The run ends by printing the
 * Download folder's contents and what the Batch class recorded.
 */
package com.belvarel.guns.gunmodpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.batch.android.Batch;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on the host: opens the manifest's launcher activity, prints each screen and
 * taps the buttons named in -Dtaps, one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		show(activity);
		// The cast assumes that the launcher activity is FirstActivity.
		awaitAdIds((FirstActivity) activity);
		idle();
		show(activity);
		for (String tap : System.getProperty("taps", "").split(",")) {
			// An unset taps property splits into one empty string, which is skipped here.
			if (tap.isEmpty()) continue;
			System.out.println("> tap \"" + tap + "\"");
			click(activity, tap);
			Intent next = shadowOf(activity).getNextStartedActivity();
			// The current activity is replaced only when the tap started one; otherwise the same
			// screen is printed again.
			if (next != null) activity = open(next);
			idle();
			show(activity);
		}
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		System.out.println("Download folder: " + Arrays.toString(downloads.list()));
		System.out.println("push service: sender id " + Batch.Push.senderId + ", api key " + Batch.config.apiKey
				+ ", started activity " + Batch.activity.getClass().getSimpleName());
	}

	static Activity open(Intent intent) throws Exception {
		// Loads the intent's target class by name, so any activity the app starts can be built
		// with its own intent and extras and taken through setup.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits until the ad ids are read and the interstitial is made from them. */
	static void awaitAdIds(FirstActivity activity) throws InterruptedException {
		// Polls up to 500 times at 10 ms each, about 5 s, draining the main looper every time so
		// that work posted from the background read can run. It returns silently if the
		// interstitial is still null.
		for (int i = 0; i < 500 && activity.mInterstitialAd == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper past the 6 s splash. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
	}

	static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
		System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
	}

	static void print(View view, String indent) {
		// Views that are invisible or gone are skipped together with their children.
		if (view.getVisibility() != View.VISIBLE) return;
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
				: view instanceof WebView ? " " + shadowOf((WebView) view).getLastLoadedUrl()
				: view instanceof AdView ? " " + ((AdView) view).getAdUnitId() : "";
		// Ids whose top byte is 0x7f belong to the app's own package, so their entry names can be
		// looked up; framework ids are printed without a name.
		String id = view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// A WebView's inner children are not walked, because its loaded URL stands for its
		// content.
		if (view instanceof ViewGroup && !(view instanceof WebView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	/** Clicks the visible button with that text. */
	static void click(Activity activity, String text) {
		// Throws NullPointerException if no visible button has exactly that text.
		find(activity.getWindow().getDecorView(), text).performClick();
	}

	static Button find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		// contentEquals compares against the button's CharSequence text, which need not be a
		// String.
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
