/*
 * Checks ExitDialog's buttons. Yes, Close and More games each call their own listener method, in
 * click order, and leave the dialog open. No dismisses it without calling the listener.
 */
package com.melvevio.utility.dataLoader.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.chikenrun.adventuregames.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
	@Test
	public void yesCloseAndMoreGamesReachTheListenerAndNoDismisses() {
		// Records the listener calls in order, so both which method ran and the sequence are
		// checked.
		List<String> calls = new ArrayList<>();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ExitDialog dialog = new ExitDialog(activity, new ExitDialog.ExitDialogListener() {
			@Override
			public void onCloseClicked() {
				calls.add("close");
			}

			@Override
			public void onMoreGamesClicked() {
				calls.add("more games");
			}

			@Override
			public void onYesClicked() {
				calls.add("yes");
			}
		});
		dialog.show();
		// Clicks run in the order yes, close, more games, matching the expected list.
		for (int button : new int[] {R.id.btnYes, R.id.btnClose, R.id.btnmoregames}) {
			dialog.findViewById(button).performClick();
			shadowOf(getMainLooper()).idle(); // the debounced click listener takes clicks again
		}
		assertEquals(Arrays.asList("yes", "close", "more games"), calls);
		// None of these three buttons dismisses the dialog.
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.btnNo).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Still three calls, so No reached no listener method.
		assertEquals(3, calls.size());
	}
}
