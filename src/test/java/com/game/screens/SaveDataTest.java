/*
 * Writes abilities, sound, music and raw score values through one SaveData and checks that a
 * second SaveData reads them back, so each value must be kept in the stored preferences.
 */
package com.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.game.GdxTestSupport;
import org.junit.Test;

public class SaveDataTest {
	@Test
	public void keepsAbilitiesSoundMusicJewelsAndScores() {
		GdxTestSupport.start();
		// The store is cleared first, so the starting hasSwim false does not depend on earlier
		// tests.
		Gdx.app.getPreferences("prefMrToc2").clear();
		SaveData save = new SaveData();
		assertFalse(save.hasSwim());
		save.grantSwim();
		save.grantFly();
		save.disableSound();
		save.enableMusic();
		// Raw values are written as the level id 23 times a number; the checks expect a score of
		// 75 and the jewel list [1, 3] back.
		save.prefs.writeInt("ewqe23", 101 * 23);
		save.prefs.writeInt("ewqre23", 75 * 23);
		save.prefs.writeInt("agegew", 7);

		SaveData reloaded = new SaveData();
		assertTrue(reloaded.hasSwim());
		assertFalse(reloaded.hasWallJump());
		assertTrue(reloaded.hasFly());
		assertFalse(reloaded.isSoundEnabled());
		assertTrue(reloaded.isMusicEnabled());
		assertEquals(new Array<Integer>(new Integer[] {1, 3}), reloaded.getJewels(23));
		// A level with nothing stored gives an empty jewel list.
		assertEquals(0, reloaded.getJewels(24).size);
		assertEquals(75, reloaded.getLevelScore(23));
		assertEquals(7, reloaded.getTotalScore());
	}
}
