/*
 * Tests MyDialog, the promo dialog, for counts one to six, and holds the id tables that
 * MainActivityTest reuses. One image server and one host activity serve six dialogs in turn. For
 * each count the test checks that only that count's group shows, that unused slots are hidden,
 * that all spinners reach GONE and that each slot holds the 8-pixel-wide PNG and opens its own
 * link. It then cancels the dialog. At the end MyDialog's static loadedCount and the server's
 * request count must both equal the total number of images, 21.
 */
package com.melvevio.utility.dataLoader.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import com.chikenrun.adventuregames.R;
import com.melvevio.utility.dataLoader.Await;
import com.melvevio.utility.dataLoader.model.AdImage;
import com.melvevio.utility.dataLoader.model.AdsConfig;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {
	/**
	 * All four layout groups; for each count, exactly one of them is VISIBLE.
	 */
	public static final int[] GROUPS = {R.id.relativeLayout1, R.id.linearLayout2, R.id.linearLayout4, R.id.linearLayout6};
	// by count: the group shown, its visible slots and their spinners
	public static final int[] GROUP = {0, R.id.relativeLayout1, R.id.linearLayout2, R.id.linearLayout4, R.id.linearLayout4,
			R.id.linearLayout6, R.id.linearLayout6};
	/**
	 * Indexed by count, like GROUP, so index 0 is an unused placeholder. Counts 3 and 4 share img4
	 * to img6, and 4 adds img7; counts 5 and 6 share img8 to img12, and 6 adds img13.
	 */
	public static final int[][] SLOTS = {{}, {R.id.img1}, {R.id.img2, R.id.img3}, {R.id.img4, R.id.img5, R.id.img6},
			{R.id.img4, R.id.img5, R.id.img6, R.id.img7}, {R.id.img8, R.id.img9, R.id.img10, R.id.img11, R.id.img12},
			{R.id.img8, R.id.img9, R.id.img10, R.id.img11, R.id.img12, R.id.img13}};
	/**
	 * Parallel to SLOTS: SPINNERS[c][i] is the progress bar of SLOTS[c][i], and it goes GONE once
	 * that slot's image is handled.
	 */
	public static final int[][] SPINNERS = {{}, {R.id.progressBar1}, {R.id.progressBar2, R.id.progressBar3},
			{R.id.progressBar4, R.id.progressBar5, R.id.progressBar6},
			{R.id.progressBar4, R.id.progressBar5, R.id.progressBar6, R.id.progressBar7},
			{R.id.progressBar8, R.id.progressBar9, R.id.progressBar10, R.id.progressBar11, R.id.progressBar12},
			{R.id.progressBar8, R.id.progressBar9, R.id.progressBar10, R.id.progressBar11, R.id.progressBar12, R.id.progressBar13}};

	@Test
	public void eachCountShowsItsGroupLoadsItsImagesAndOpensItsLinks() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		MockWebServer server = new MockWebServer();
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// Every path gets the PNG, so every load succeeds and the final request count can
				// equal the loaded count.
				return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
			}
		});
		server.start();
		// All six dialogs are shown over this one activity, which also records the link intents.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// loadedCount is static, so it is zeroed before it counts this test's loads.
		MyDialog.loadedCount = 0;
		int loads = 0;

		for (int count = 1; count <= 6; count++) {
			AdsConfig config = new AdsConfig();
			config.numberOfApps = count;
			config.images = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				AdImage image = new AdImage();
				// Paths are distinct per count and index, so every image is a separate request to
				// the server.
				image.image = server.url("/" + count + "/" + i + ".png").toString();
				image.link = "https://example.com/app" + count + "-" + i;
				config.images.add(image);
			}
			MyDialog dialog = new MyDialog(activity, config);
			dialog.show();
			for (int group : GROUPS)
				assertEquals("count " + count, group == GROUP[count] ? View.VISIBLE : View.GONE, dialog.findViewById(group).getVisibility());
			if (count == 3) assertHidden(dialog, R.id.img7, R.id.progressBar7);
			if (count == 5) assertHidden(dialog, R.id.img13, R.id.progressBar13);

			int[] spinners = SPINNERS[count];
			Await.until(() -> {
				for (int spinner : spinners) if (dialog.findViewById(spinner).getVisibility() != View.GONE) return false;
				return true;
			});
			for (int i = 0; i < count; i++) {
				ImageView slot = dialog.findViewById(SLOTS[count][i]);
				assertEquals(View.VISIBLE, slot.getVisibility());
				assertEquals(8, ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth());
				slot.performClick();
				shadowOf(getMainLooper()).idle(); // the debounced click listener takes clicks again
				assertEquals(config.images.get(i).link, shadowOf(activity).getNextStartedActivity().getDataString());
			}
			// After count 6 this totals 1+2+3+4+5+6 = 21.
			loads += count;

			// Dismissing each dialog before the next count keeps a single dialog on screen.
			dialog.findViewById(R.id.imgCancel).performClick();
			shadowOf(getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
		assertEquals(loads, MyDialog.loadedCount);
		// One request per image: 21 images in all, none of them served twice.
		assertEquals(loads, server.getRequestCount());
		server.shutdown();
	}

	private static void assertHidden(MyDialog dialog, int... ids) {
		for (int id : ids) assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
	}
}
