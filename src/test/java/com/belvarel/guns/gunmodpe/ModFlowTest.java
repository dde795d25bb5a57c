/*
 * Follows the mod flow across three screens. A menu button sets MenuActivity's static page URL,
 * download URL and file name and starts MainActivity. MainActivity loads that page above a banner,
 * and its Download button starts ThirdActivity, which copies the asset into the public Download
 * folder. A second test checks that a file name with no matching asset leaves no file.
 */
package com.belvarel.guns.gunmodpe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModFlowTest {

	private static File downloaded(String name) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
	}

	/**
	 * getNextStartedActivity also removes the intent from the shadow's queue, so each call checks
	 * the next start in order.
	 */
	private static Intent started(android.app.Activity activity, Class<?> expected) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void menuButtonOpensItsPageAndDownloadCopiesItsFile() throws Exception {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		Launch.click(menu, "Gun Mod 4");
		assertEquals("file:///android_asset/gunmod4.html", MenuActivity.urlOpen);
		assertEquals("file:///android_asset/gunmod4.zip", MenuActivity.urlDownload);
		assertEquals("gunmod4.zip", MenuActivity.filename);
		started(menu, MainActivity.class);
		// A second click overwrites the statics from the first one, so only the last choice
		// reaches the screens opened after it.
		Launch.click(menu, "Gun Mod 2");
		assertEquals("file:///android_asset/gunmod2.html", MenuActivity.urlOpen);
		assertEquals("file:///android_asset/gunmod2.zip", MenuActivity.urlDownload);
		assertEquals("gunmod2.zip", MenuActivity.filename);

		// The first click's intent was already taken at the earlier check, so this builds
		// MainActivity from the second click's intent.
		MainActivity page = Robolectric.buildActivity(MainActivity.class, started(menu, MainActivity.class)).setup().get();
		WebView webView = page.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/gunmod2.html", shadowOf(webView).getLastLoadedUrl());
		ViewGroup main = page.findViewById(R.id.main);
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdView);

		Launch.click(page, "Download");
		Robolectric.buildActivity(ThirdActivity.class, started(page, ThirdActivity.class)).setup();
		// Comparing the bytes against the asset shows that the whole file was copied, not just
		// that a file with that name exists.
		assertArrayEquals(page.getAssets().open("gunmod2.zip").readAllBytes(), Files.readAllBytes(downloaded("gunmod2.zip").toPath()));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("gunmod2.zip"));
	}

	@Test
	public void missingAssetLeavesNoFile() {
		// ThirdActivity copies through MainActivity.act, so a MainActivity is created first.
		Robolectric.setupActivity(MainActivity.class);
		MenuActivity.filename = "missing.zip";
		Robolectric.setupActivity(ThirdActivity.class);
		assertFalse(downloaded("missing.zip").exists());
	}
}
