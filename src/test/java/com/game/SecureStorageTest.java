/*
 * Checks that SecureStorage returns an int it wrote, and that the int reads as 0 after the
 * "coinsq" preference is overwritten directly, on repeated reads too.
 */
package com.game;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import org.junit.BeforeClass;
import org.junit.Test;

public class SecureStorageTest {
	@BeforeClass
	public static void startHeadless() {
		// Gdx.app is static, so another test in the same JVM may already have started an
		// application.
		if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
	}

	@Test
	public void keepsAnIntAndResetsOneWhoseHashNoLongerMatches() {
		// The nanoTime suffix gives each run fresh preferences.
		String name = "secureStorageTest" + System.nanoTime();
		SecureStorage storage = new SecureStorage(name);
		storage.writeInt("coins", 42);
		assertEquals(42, storage.readInt("coins"));

		Preferences raw = Gdx.app.getPreferences(name);
		raw.putInteger("coinsq", 99 * 17);
		raw.flush();
		assertEquals(0, storage.readInt("coins"));
		assertEquals(0, storage.readInt("coins"));
	}
}
