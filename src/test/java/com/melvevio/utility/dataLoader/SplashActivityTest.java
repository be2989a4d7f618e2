/*
 * Robolectric tests of SplashActivity, the launcher. launch() queues one answer on the shared
 * ConfigServer, starts the splash, waits until it finishes and checks that it requested
 * entryconfig.json. The tests then check where it went: an enabled config opens MainActivity and
 * stores the config in MainActivity.adData, while a disabled config or an HTTP 500 opens the game,
 * MrTocAndroid.
 */
package com.melvevio.utility.dataLoader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.chikenrun.adventuregames.MrTocAndroid;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * One image entry, shared by both configs so that only "enable" differs between them.
	 */
	private static final String IMAGES = "\"images\":[{\"link\":\"https://example.com/a\",\"image\":\"https://example.com/a.png\"}]";

	/** Starts the launcher on this answer from the config server and returns what it opened. */
	private static Intent launch(MockResponse answer) throws Exception {
		MockWebServer server = ConfigServer.get();
		// Each launch queues one answer and takes one request, which keeps answers and requests
		// paired across launches on the shared server.
		server.enqueue(answer);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Await.until(splash::isFinishing);
		assertEquals(ConfigServer.PATH + "entryconfig.json", server.takeRequest().getPath());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void anEnabledConfigOpensThePromoScreenWithIt() throws Exception {
		// Cleared first, so the asserts below can only pass if the splash stored the config.
		MainActivity.adData = null;
		Intent opened = launch(new MockResponse().setBody("{\"numberofapps\":1,\"enable\":true," + IMAGES + "}"));
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, MainActivity.adData.numberOfApps);
		assertEquals("https://example.com/a", MainActivity.adData.images.get(0).link);
	}

	@Test
	public void aConfigThatIsOffOrAFailedLoadOpensTheGame() throws Exception {
		// A config with "enable" false and a server error must both end in the game.
		for (MockResponse answer : new MockResponse[] {
				new MockResponse().setBody("{\"numberofapps\":1,\"enable\":false," + IMAGES + "}"),
				new MockResponse().setResponseCode(500)}) {
			Intent opened = launch(answer);
			assertEquals(MrTocAndroid.class.getName(), opened.getComponent().getClassName());
		}
	}
}
