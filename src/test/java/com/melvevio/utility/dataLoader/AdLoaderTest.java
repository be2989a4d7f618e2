/*
 * Runs AdLoader under Robolectric to check that its ad listener hands load, failure and close on
 * to the AdEventListener it was given, in call order.
 */
package com.melvevio.utility.dataLoader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
	@Test
	public void handsLoadedFailedAndClosedOnToItsListener() {
		List<String> events = new ArrayList<>();
		AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), new AdLoader.AdEventListener() {
			@Override
			public void onAdLoaded() {
				events.add("loaded");
			}

			@Override
			public void onAdFailedToLoad() {
				events.add("failed");
			}

			@Override
			public void onAdClosed() {
				events.add("closed");
			}
		});
		loader.loadAd();
		// Idling the main looper runs whatever loadAd posted there before the checks.
		shadowOf(getMainLooper()).idle();
		assertNotNull(AdLoader.interstitialAd);
		assertTrue(events.isEmpty()); // no ad network here: nothing answers the load

		// Nothing answers the load here, so the callbacks are called by hand. The failure callback
		// takes an error code, but AdEventListener's failure method takes none.
		loader.adListener.onAdLoaded();
		loader.adListener.onAdFailedToLoad(3);
		loader.adListener.onAdClosed();
		// The list order shows that each callback was forwarded once, as it was called.
		assertEquals(Arrays.asList("loaded", "failed", "closed"), events);
	}
}
