/*
 * Robolectric tests of MainActivity, the promo screen. Each test fills the static
 * MainActivity.adData with a config of one to six images, builds the activity, then checks which
 * layout group shows, that images load, that clicks open links and the ways to leave. Images come
 * from a per-test MockWebServer: the "shown" folder serves a real 8x4 PNG and the "missing" folder
 * answers 404, so tests that only need links or exits get no image at all. Layout ids for each
 * count come from MyDialogTest's tables. An image counts as arrived once every spinner for its
 * count is GONE.
 */
package com.melvevio.utility.dataLoader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import com.chikenrun.adventuregames.MrTocAndroid;
import com.chikenrun.adventuregames.R;
import com.google.android.gms.ads.InterstitialAd;
import com.melvevio.utility.dataLoader.model.AdImage;
import com.melvevio.utility.dataLoader.model.AdsConfig;
import com.melvevio.utility.dataLoader.utils.MyDialogTest;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MockWebServer images;

	/** An image server: "/missing/..." answers 404, everything else an 8x4 png. */
	@Before
	public void startImageServer() throws Exception {
		// One 8x4 RGB PNG is encoded per test; a bitmap of width 8 on a slot proves it came from
		// this server.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		images = new MockWebServer();
		images.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// A 404 means the image fetch fails, so no slot of a "missing" activity ever
				// receives an image.
				if (request.getPath().startsWith("/missing/")) return new MockResponse().setResponseCode(404);
				return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
			}
		});
		images.start();
	}

	@After
	public void stopImageServer() throws Exception {
		images.shutdown();
	}

	private MainActivity open(int count, String folder) {
		AdsConfig config = new AdsConfig();
		config.numberOfApps = count;
		config.enabled = true;
		config.images = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			AdImage image = new AdImage();
			image.image = images.url("/" + folder + "/" + i + ".png").toString();
			image.link = "https://example.com/app" + count + "-" + i;
			config.images.add(image);
		}
		// The config is set before setup() drives the activity through create, start and resume.
		MainActivity.adData = config;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Only the spinners of this count's slots are checked: count 2 waits for progressBar2 and
	 * progressBar3 to be GONE.
	 */
	private static void awaitImages(MainActivity activity, int count) throws InterruptedException {
		Await.until(() -> {
			for (int spinner : MyDialogTest.SPINNERS[count]) if (activity.findViewById(spinner).getVisibility() != View.GONE) return false;
			return true;
		});
	}

	@Test
	public void showsTheGroupForTheCountAndLoadsItsImages() throws Exception {
		// Each count builds a new activity, so no state carries over between counts except the
		// static adData.
		for (int count = 1; count <= 6; count++) {
			MainActivity activity = open(count, "shown");
			for (int group : MyDialogTest.GROUPS)
				assertEquals("count " + count, group == MyDialogTest.GROUP[count] ? View.VISIBLE : View.GONE, activity.findViewById(group).getVisibility());
			// Counts 3 and 5 reuse the groups of counts 4 and 6, so the one unused slot in that
			// group must stay hidden.
			if (count == 3) assertEquals(View.GONE, activity.findViewById(R.id.img7).getVisibility());
			if (count == 5) assertEquals(View.GONE, activity.findViewById(R.id.img13).getVisibility());
			awaitImages(activity, count);
			for (int slot : MyDialogTest.SLOTS[count]) {
				ImageView image = activity.findViewById(slot);
				assertEquals(View.VISIBLE, image.getVisibility());
				assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
			}
			// After all count images have arrived, the activity's loaded counter equals count.
			assertEquals(count, activity.loadedCount);
		}
	}

	@Test
	public void eachImageOpensItsOwnLink() throws Exception {
		for (int count = 1; count <= 6; count++) {
			// Links must work even when no image has loaded.
			MainActivity activity = open(count, "missing");
			for (int i = 0; i < count; i++) {
				activity.findViewById(MyDialogTest.SLOTS[count][i]).performClick();
				shadowOf(getMainLooper()).idle(); // the debounced click listener takes clicks again
				assertEquals("count " + count + " slot " + i, MainActivity.adData.images.get(i).link,
						shadowOf(activity).getNextStartedActivity().getDataString());
				// A single click must start exactly one activity.
				assertNull(shadowOf(activity).getNextStartedActivity());
			}
		}
	}

	@Test
	public void cancelBackAClosedAndAFailedAdOpenTheGameAndFinish() throws Exception {
		// Way 0 is the cancel button, 1 is back, 2 is a closed ad and 3 is an ad that failed with
		// error code 3; every way must open MrTocAndroid and finish.
		for (int way = 0; way < 4; way++) {
			MainActivity activity = open(1, "missing");
			if (way == 0) activity.findViewById(R.id.imgCancel).performClick();
			else if (way == 1) activity.onBackPressed();
			else if (way == 2) activity.adLoader.adListener.onAdClosed();
			else activity.adLoader.adListener.onAdFailedToLoad(3);
			assertEquals(MrTocAndroid.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void aLoadedAdShowsAfterTwoSecondsOnlyWhenNoImageHasArrived() throws Exception {
		// In "missing" no image arrives; in "shown" the test waits for both images before the ad
		// loads.
		for (String folder : new String[] {"missing", "shown"}) {
			MainActivity activity = open(2, folder);
			if (folder.equals("shown")) awaitImages(activity, 2);
			// A Mockito mock replaces the ad so that calls to show() can be verified.
			InterstitialAd ad = mock(InterstitialAd.class);
			activity.interstitialAd = ad;
			activity.adLoader.adListener.onAdLoaded();
			// Idling 1999 ms and then 1 ms more pins the show to exactly 2000 ms after onAdLoaded.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
			verify(ad, never()).show();
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
			if (folder.equals("shown")) verify(ad, never()).show();
			else verify(ad).show();
		}
	}
}
