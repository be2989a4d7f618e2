/*
 * Tests SplashPresenter against the shared ConfigServer. A RecordingView notes which callback
 * fired, what config it got and whether it ran on the main looper. The entry test checks that the
 * JSON keys numberofapps, enable and images fill AdsConfig, in order. The exit test checks that an
 * HTTP 500 reaches onLoadFailed. Both tests require the callback on the main thread and check the
 * requested path under ConfigServer.PATH.
 */
package com.melvevio.utility.dataLoader.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.melvevio.utility.dataLoader.Await;
import com.melvevio.utility.dataLoader.model.AdsConfig;
import com.melvevio.utility.dataLoader.view.SplashView;
import com.melvevio.utility.dataLoader.ConfigServer;
import java.io.IOException;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashPresenterTest {
	private static final String PATH = ConfigServer.PATH;
	private static MockWebServer server;

	/**
	 * ConfigServer.get() sets config.baseUrl on its first call, so it runs before any presenter
	 * loads.
	 */
	@BeforeClass
	public static void startServer() throws IOException {
		server = ConfigServer.get();
	}

	/**
	 * Holds whatever the last callback left; onMainThread is overwritten by each callback.
	 */
	static class RecordingView implements SplashView {
		AdsConfig config;
		boolean failed;
		boolean onMainThread;

		@Override
		public void onConfigLoaded(AdsConfig adsConfig) {
			config = adsConfig;
			// True only when the callback ran on the main looper, not on the network thread.
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
		}

		@Override
		public void onLoadFailed() {
			failed = true;
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
		}
	}

	@Test
	public void fetchesParsesAndHandsOnTheEntryConfig() throws Exception {
		// "global" is sent but not asserted; "enable" and "numberofapps" are the keys checked
		// against enabled and numberOfApps.
		server.enqueue(new MockResponse().setBody("{\"numberofapps\":2,\"global\":false,\"enable\":true,\"images\":["
				+ "{\"link\":\"https://example.com/a\",\"image\":\"https://example.com/a.png\"},"
				+ "{\"link\":\"https://example.com/b\",\"image\":\"https://example.com/b.png\"}]}"));
		RecordingView view = new RecordingView();
		new SplashPresenter(view).loadEntryConfig();
		// Waiting on either outcome means a failure ends the wait as well as a success.
		Await.until(() -> view.config != null || view.failed);

		assertEquals(PATH + "entryconfig.json", server.takeRequest().getPath());
		assertFalse(view.failed);
		assertTrue(view.onMainThread);
		assertEquals(2, view.config.numberOfApps);
		assertTrue(view.config.enabled);
		// Index 1 holding b's link and index 0 holding a's image shows the list keeps server
		// order.
		assertEquals("https://example.com/b", view.config.images.get(1).link);
		assertEquals("https://example.com/a.png", view.config.images.get(0).image);
	}

	@Test
	public void aServerErrorReachesOnLoadFailed() throws Exception {
		server.enqueue(new MockResponse().setResponseCode(500));
		RecordingView view = new RecordingView();
		new SplashPresenter(view).loadExitConfig();
		Await.until(() -> view.config != null || view.failed);

		assertEquals(PATH + "exitconfig.json", server.takeRequest().getPath());
		assertTrue(view.failed);
		assertTrue(view.onMainThread);
		// No config may reach the view when the load fails.
		assertNull(view.config);
	}
}
