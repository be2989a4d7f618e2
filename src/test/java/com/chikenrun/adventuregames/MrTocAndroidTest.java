/*
 * Tests MrTocAndroid's listener methods under Robolectric. "share_button" and "open_market"
 * messages start a chooser and a view intent for the store page, exit() shows an ExitDialog that
 * only Yes turns into finishing, and an enabled exit config sets GameScreen.adsEnabled so that
 * code 125 shows a MyDialog.
 */
package com.chikenrun.adventuregames;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import com.game.screens.GameScreen;
import com.melvevio.utility.dataLoader.model.AdImage;
import com.melvevio.utility.dataLoader.model.AdsConfig;
import com.melvevio.utility.dataLoader.utils.ExitDialog;
import com.melvevio.utility.dataLoader.utils.MyDialog;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * AndroidApplication's onCreate needs a device's GL and native libraries, so these build the
 * activity without creating it and call its listener methods directly.
 */
@RunWith(RobolectricTestRunner.class)
public class MrTocAndroidTest {
	/**
	 * This expects getPackageName() to give the activity's own package, which MrTocAndroid appends
	 * to its store prefix.
	 */
	private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.chikenrun.adventuregames";

	private static MrTocAndroid game() {
		// Since onCreate never runs, presenter stays null and no config is loaded, so each test
		// passes configs to onConfigLoaded itself.
		return Robolectric.buildActivity(MrTocAndroid.class).get();
	}

	@Test
	public void shareAndMarketStartTheirIntents() {
		MrTocAndroid game = game();
		game.onMessage("share_button");
		// Idling the main looper runs anything posted there before the started intent is read.
		shadowOf(getMainLooper()).idle();
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Intent.createChooser wraps the share intent under EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

		game.onMessage("open_market");
		shadowOf(getMainLooper()).idle();
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(STORE_PAGE, market.getDataString());
	}

	@Test
	public void leavingTheGameAsksAndYesFinishes() {
		MrTocAndroid game = game();
		game.exit();
		shadowOf(getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExitDialog);
		dialog.findViewById(R.id.btnNo).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());

		// Each exit() builds a new ExitDialog, so the latest dialog is this second one.
		game.exit();
		shadowOf(getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void anEnabledExitConfigTurnsCoinAdsOnAndTheBadgeOpensThePromoDialog() {
		// adsEnabled is static and outlives a test, so it is reset first.
		GameScreen.adsEnabled = false;
		MrTocAndroid game = game();
		AdsConfig config = new AdsConfig();
		config.numberOfApps = 1;
		// isShowable needs enabled to be TRUE, so this config must leave ads off.
		config.enabled = false;
		config.images = new ArrayList<>();
		config.images.add(new AdImage());
		config.images.get(0).image = "http://127.0.0.1:1/a.png";
		game.onConfigLoaded(config);
		assertFalse(GameScreen.adsEnabled);

		config.enabled = true;
		game.onConfigLoaded(config);
		assertTrue(GameScreen.adsEnabled);
		// Code 125 shows MyDialog only because exitConfig was stored by the enabled config just
		// above.
		game.onCode(125);
		shadowOf(getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof MyDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
