/*
 * Robolectric tests of FirstActivity's start, run with a local server on port 8089 that answers
 * /admob_info.txt and from which the test expects the ad ids to be read. They check that onCreate
 * does not wait for that read, that the interstitial is built from the second line, and that the
 * splash gives way to a banner after the splash delay. With no active network they check for the
 * warning toast and that the ids stay empty, and a third test checks that Play opens MenuActivity.
 * The static id fields are reset first because they survive from test to test.
 */
package com.belvarel.guns.gunmodpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	private HttpServer server;

	@After
	public void stopServer() {
		// stop(0) closes at once without waiting for open exchanges, so the port is free for the
		// next test.
		if (server != null) server.stop(0);
	}

	private static boolean hasBanner(FirstActivity activity) {
		ViewGroup main = activity.findViewById(R.id.main);
		// The banner is expected as the main layout's last child; an empty layout gives
		// getChildAt(-1), which returns null, so the result is false.
		return main.getChildAt(main.getChildCount() - 1) instanceof AdView;
	}

	@Test
	public void onlineReadsAdIdsAndSwapsSplashForBanner() throws Exception {
		CountDownLatch answer = new CountDownLatch(1);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
		server.createContext("/admob_info.txt", exchange -> {
			try {
				// Holds the reply until the test counts down, or for at most 5 s, so the test can
				// first show that setup returned with the ids still empty.
				answer.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			// The first line is expected to become the banner id and the second the interstitial
			// id.
			byte[] body = "banner-id\ninterstitial-id\n".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();

		FirstActivity.idAdmobBanner = "";
		FirstActivity.idAdmobInterstitial = "";

		FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);

		// The start is not held up by a server that is slow to answer.
		assertEquals("", FirstActivity.idAdmobBanner);
		answer.countDown();
		Launch.awaitAdIds(activity);
		assertEquals("banner-id", FirstActivity.idAdmobBanner);
		assertEquals("interstitial-id", activity.mInterstitialAd.getAdUnitId());
		assertEquals("Downloading! Gun Mod PE", ShadowToast.getTextOfLatestToast());
		View splash = activity.findViewById(R.id.splashImageView);
		assertEquals(View.VISIBLE, splash.getVisibility());
		assertFalse(hasBanner(activity));
		// Advances the main looper 6 s, past the splash delay, after which the splash is gone and
		// the banner has been added.
		Launch.idle();
		assertEquals(View.GONE, splash.getVisibility());
		assertTrue(hasBanner(activity));
	}

	@Test
	public void offlineKeepsEmptyIdsAndAddsNoBanner() {
		FirstActivity.idAdmobBanner = "";
		FirstActivity.idAdmobInterstitial = "";
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// With a null active network, NetworkUtils reports not connected.
		shadowOf(cm).setActiveNetworkInfo(null);

		FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);

		assertEquals("Please connect Internet!", ShadowToast.getTextOfLatestToast());
		assertEquals("", FirstActivity.idAdmobBanner);
		assertEquals("", FirstActivity.idAdmobInterstitial);
		Launch.idle();
		assertFalse(hasBanner(activity));
	}

	@Test
	public void playStartsMenu() {
		FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
		Launch.click(activity, "Play");
		assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
