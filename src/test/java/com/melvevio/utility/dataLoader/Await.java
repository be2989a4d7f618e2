package com.melvevio.utility.dataLoader;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/** Runs the main-thread work that background fetches post, until the condition holds. */
public final class Await {
	public static void until(BooleanSupplier done) throws InterruptedException {
		// A ten-second wall-clock limit: the fetches run on real background threads, so frames
		// cannot be counted.
		long end = System.currentTimeMillis() + 10_000;
		while (true) {
			shadowOf(getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			// The sleep gives background threads time to post their results between idles.
			Thread.sleep(10);
		}
	}
}
