/*
 * Boots the game and opens level ids from level select. For each id it checks the Level class that
 * gets built, its map path, its episode background in the background stage, and the number of
 * visible signs and helpers that carry text. It also checks that owned abilities hide the trainers
 * and their hint signs, and that the tutorial signs are gone once level 11 has been finished.
 * Every level is reached the same way: event 1 on the first screen, then open sets the selected id
 * and fires event 1, and event 1 from the level goes back to select.
 */
package com.game.play;

import static com.game.GdxTestSupport.await;
import static com.game.GdxTestSupport.boot;
import static com.game.GdxTestSupport.field;
import static com.game.GdxTestSupport.findAll;
import static com.game.GdxTestSupport.play;
import static com.game.GdxTestSupport.runRight;
import static com.game.GdxTestSupport.setField;
import static com.game.GdxTestSupport.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.game.actor.Entity;
import com.game.actor.Level;
import com.game.actor.Sign;
import com.game.core.BaseWorld;
import com.game.screens.GameScreen;
import com.game.screens.SaveData;
import org.junit.Test;

/** Each dedicated level opens its own map, signs, helpers and background; other ids the generic Level. */
public class DedicatedLevelsTest {
	/** id, class, episode background, signs, helpers (the maps' sign and helper objects). */
	private static final String LEVELS = "11 TutorialLevel 1 11 0, 12 UpgradeDialogLevel 1 0 1, 15 CliffWarningLevel 1 2 1,"
			+ " 16 Level16Config 1 0 0, 21 Level21Config 2 1 1, 22 Level22Config 2 1 0, 23 Level23Config 2 0 2,"
			+ " 24 Level24Config 2 0 0, 25 Level25Config 2 0 0, 26 Level26Config 2 1 0, 31 Level31Config 1 1 2,"
			+ " 32 Level32Config 1 2 0, 33 Level33Config 1 1 0, 34 Level34Config 1 0 1, 35 Level35Config 1 0 0,"
			+ " 36 Level36Config 1 1 0, 54 Level54Config 1 1 0, 62 Level62Config 1 1 0, 65 Level65Config 1 1 0,"
			+ " 81 Level81Config 1 2 0, 121 AncestorWorldLevel 1 2 0, 124 SkylandLevel 1 1 0,"
			+ " 125 BatflapTunnelLevel 1 1 0, 133 SavedJewelLevel 2 1 0, 134 BowlingLevel 2 1 0,"
			+ " 141 SportArenaLevel 1 1 0, 145 ArenaEntryLevel 1 1 0, 146 ArenaExitLevel 1 1 0,"
			+ " 151 AsteroidsLevel 1 1 0, 152 RedStoneLevel 1 1 0, 13 SwimTeacherLevel 1 1 1,"
			+ " 14 WallJumpTrainerLevel 1 0 1, 41 Level 1 0 0, 196 Level 1 0 0";

	@Test
	public void eachIdOpensItsOwnMapSignsHelpersAndBackground() {
		GameScreen game = boot();
		SaveData save = GameScreen.saveData;
		// Each field holds a preference name, and field reads it, so the test does not depend on
		// what the names are.
		for (String key : new String[] {"swimKey", "wallKey", "flyKey"})
			save.prefs.writeInt((String) field(save, key), 0); // a new player: every hint shows
		((BaseWorld) game.getScreen()).fireEvent(1); // Play
		// Entries are split on a comma and the spaces after it, then on single spaces into id,
		// class name, episode, sign count and helper count. The last two ids build the generic
		// Level.
		for (String entry : LEVELS.split(", *")) {
			String[] e = entry.split(" ");
			int id = Integer.parseInt(e[0]);
			Level level = open(game, id);
			// The entry text is the assertion message, so a failure names the level that broke.
			assertEquals(entry, e[1], level.getClass().getSimpleName());
			assertEquals(entry, id, level.getLevelId());
			assertEquals(entry, "tiled/level" + id + ".tmx", field(level, "mapPath"));
			Image background = field(level, "background");
			// The background image must sit directly under the background stage's root, and its
			// region must be the very atlas region for the entry's episode.
			assertSame(entry, stage(level, "backgroundStage").getRoot(), background.getParent());
			assertSame(entry, GameScreen.backgroundAtlas.findRegion("episode" + e[2] + "_bg"),
					((TextureRegionDrawable) background.getDrawable()).getRegion());
			assertEquals(entry, Integer.parseInt(e[3]), findAll(level, Sign.class).size);
			for (Sign sign : findAll(level, Sign.class))
				assertTrue(entry, sign.isVisible() && sign.message != null);
			assertEquals(entry, Integer.parseInt(e[4]), findAll(level, Entity.class).size);
			for (Entity helper : findAll(level, Entity.class))
				assertTrue(entry, helper.isVisible() && helper.lines.size > 0);
			level.fireEvent(1); // Done / Exit: back to level select
		}
	}

	@Test
	public void aHeroWithEveryAbilityMeetsNoTrainerAndNoAbilityHint() {
		GameScreen game = boot(); // GameScreen grants every ability
		((BaseWorld) game.getScreen()).fireEvent(1);
		// These ids have ability hints or trainers. With every ability owned, none of their
		// helpers may be visible.
		for (int id : new int[] {13, 14, 15, 22, 23, 26, 31, 32, 34, 36}) {
			Level level = open(game, id);
			int signs = 0;
			for (Sign sign : findAll(level, Sign.class))
				signs += sign.isVisible() ? 1 : 0;
			assertEquals("level " + id, id == 13 || id == 31 ? 1 : 0, signs); // 13 and 31 warn of other things
			for (Entity helper : findAll(level, Entity.class))
				assertFalse("level " + id, helper.isVisible());
			level.fireEvent(1);
		}
	}

	@Test
	public void theTutorialSignsShowUntilLevel11IsFinishedOnce() {
		GameScreen game = boot();
		((BaseWorld) game.getScreen()).fireEvent(1);
		GameScreen.noEnemies = true; // a run past the walkers, not a fight
		Level level;
		try {
			// The static flag is cleared in finally as soon as open returns, so it cannot leak
			// into later levels or tests.
			level = open(game, 11);
		} finally {
			GameScreen.noEnemies = false;
		}
		play(game);
		// Phase 2 is the finished state. runRight keeps the hero moving right, with 1500 as its
		// limit.
		assertTrue(runRight(game, () -> (Integer) field(level, "phase") == 2, 1500)); // coins, the dip, the pool, the jewel, the finish
		level.fireEvent(1);
		// Reopening level 11 after one finish still builds all 11 signs, but none of them is
		// visible.
		Array<Sign> signs = findAll(open(game, 11), Sign.class);
		assertEquals(11, signs.size);
		for (Sign sign : signs)
			assertFalse(sign.isVisible());
	}

	/** Starts a level from level select, as choosing it there does, and waits until it is built. */
	private static Level open(GameScreen game, int id) {
		// open waits for level select to finish loading before it chooses, then waits until the
		// new level has its assets, so callers always get a fully built level.
		BaseWorld select = (BaseWorld) game.getScreen();
		await(game, () -> !(Boolean) field(select, "loading"));
		// setField writes the private selection that tapping a panel would set, and event 1 then
		// starts that level.
		setField(select, "selectedLevel", id);
		select.fireEvent(1);
		Level level = game.currentLevel;
		await(game, () -> !(Boolean) field(level, "assetsPending"));
		return level;
	}
}
