/*
 * Takes each trainer's course end to end. talkToTrainer prepares a save without the ability, with
 * chosen jewels and a level 11 coin rate, then walks to the trainer and taps Talk. takeCourse taps
 * through the lines until the accept button shows and enters the course level. finishCourse runs
 * right until the ability is granted and the course reaches phase 2, then returns to the trainer's
 * level. Health 6, 2 fruit, the coins and the ability must all come back with the hero.
 */
package com.game.play;

import static com.game.GdxTestSupport.await;
import static com.game.GdxTestSupport.boot;
import static com.game.GdxTestSupport.field;
import static com.game.GdxTestSupport.findAll;
import static com.game.GdxTestSupport.keyDown;
import static com.game.GdxTestSupport.keyUp;
import static com.game.GdxTestSupport.play;
import static com.game.GdxTestSupport.runRight;
import static com.game.GdxTestSupport.setField;
import static com.game.GdxTestSupport.step;
import static com.game.GdxTestSupport.stepUntil;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.game.actor.Entity;
import com.game.actor.FlyCourseLevel;
import com.game.actor.Level;
import com.game.actor.SwimCourseLevel;
import com.game.actor.WallKickCourseLevel;
import com.game.core.BaseWorld;
import com.game.screens.GameScreen;
import com.game.screens.SaveData;
import java.util.function.BooleanSupplier;
import org.junit.Test;

/** A trainer offers its course, the course grants its ability, play returns with what was carried. */
public class TrainerTest {
	@Test
	public void swimTeacherAt5JewelsTeachesSwimmingOnceAllCourseCoinsAreHeld() {
		// Five jewels, with the 80 coin rate that takeCourse passes on, is what this test grants.
		GameScreen game = takeCourse(13, "swimKey", 5, "Sure", SwimCourseLevel.class);
		finishCourse(game, "canSwim", () -> GameScreen.saveData.hasSwim());
	}

	@Test
	public void wallJumpTrainerAt11JewelsAnd80PercentTeachesWallJumps() {
		GameScreen game = takeCourse(14, "wallKey", 11, "OK", WallKickCourseLevel.class);
		finishCourse(game, "canWallJump", () -> GameScreen.saveData.hasWallJump());
	}

	@Test
	public void flyTrainerAt18JewelsAnd80PercentTeachesFlying() {
		GameScreen game = takeCourse(23, "flyKey", 18, "OK", FlyCourseLevel.class);
		finishCourse(game, "canGlide", () -> GameScreen.saveData.hasFly());
	}

	@Test
	public void aHeroShortOfJewelsOrCoinRateHearsTheTermsAndStaysInTheLevel() {
		// Each row is level, jewels, coin rate. 4 jewels at 100 is one jewel short of the swim
		// test's 5, and 18 jewels at 79 is one point short of the fly test's 80.
		for (int[] terms : new int[][] {{13, 4, 100}, {23, 18, 79}}) {
			GameScreen game = talkToTrainer(terms[0], terms[0] == 13 ? "swimKey" : "flyKey", terms[1], terms[2]);
			Level level = game.currentLevel;
			Actor dialog = field(level, "talkDialog");
			// Each frame taps once, for up to 20 frames, until the talk dialog has left the level.
			assertTrue(stepUntil(game, () -> {
				tap(480, 270);
				return !dialog.hasParent();
			}, 20));
			// No offer was made: there are no buttons, no screen change and no transition.
			assertEquals(0, findAll(level, TextButton.class).size);
			assertSame(level, game.getScreen());
			assertNull(level.transition);
		}
	}

	/** Talks to the trainer on a save without the ability and accepts its course: play moves there. */
	private static GameScreen takeCourse(int levelId, String abilityKey, int jewels, String accept, Class<?> course) {
		GameScreen game = talkToTrainer(levelId, abilityKey, jewels, 80);
		Level level = game.currentLevel;
		// A one-slot array lets the lambda store the button it finds.
		TextButton[] yes = new TextButton[1];
		assertTrue(stepUntil(game, () -> {
			for (TextButton b : findAll(level, TextButton.class))
				if (b.getText().toString().equals(accept))
					yes[0] = b;
			// The tap runs only while the button is missing, so tapping never goes past the offer.
			if (yes[0] == null)
				tap(480, 270); // next line of the dialogue
			return yes[0] != null;
		}, 20));
		// Coins are read before accepting, so the course can be checked to start with the same
		// count.
		int coins = field(level, "coinsCollected");
		tap(yes[0]);
		step(game, 2);
		Level sub = (Level) game.getScreen();
		// assertSame on the class requires that exact course type, not a subclass.
		assertSame(course, sub.getClass());
		assertEquals(coins, (int) field(sub, "coinsCollected"));
		// Health 6 and 2 fruit are the values talkToTrainer set; the course must carry them over.
		assertEquals(6f, (Float) field(field(sub, "hero"), "health"), 0);
		assertEquals(2, (int) field(sub, "fruitCount"));
		return game;
	}

	/** Starts a trainer level on a save without the ability, walks to the trainer and taps Talk. */
	private static GameScreen talkToTrainer(int levelId, String abilityKey, int jewels, int coinRate) {
		GameScreen game = boot(); // grants every ability: this save then forgets one
		SaveData save = GameScreen.saveData;
		// abilityKey names a SaveData field that holds a preference key, and writing 0 under that
		// key removes the ability from this save.
		save.prefs.writeInt((String) field(save, abilityKey), 0);
		save.prefs.writeInt((String) field(save, "totalScoreKey"), jewels);
		save.prefs.writeInt(field(save, "scoreKeyPrefix") + "11", coinRate * 11); // level 11 played at coinRate %
		((BaseWorld) game.getScreen()).fireEvent(1);
		BaseWorld select = (BaseWorld) game.getScreen();
		await(game, () -> !(Boolean) field(select, "loading"));
		// Same path as toLevel: event 1, wait for loading, pick the level, event 1 again, then
		// wait for assets.
		setField(select, "selectedLevel", levelId);
		select.fireEvent(1);
		await(game, () -> !(Boolean) field(game.currentLevel, "assetsPending"));
		play(game);
		Level level = game.currentLevel;
		// These set values are what takeCourse and finishCourse later expect back.
		setField(field(level, "hero"), "health", 6f);
		setField(level, "fruitCount", 2);

		Actor talk = field(level, "talkButton");
		keyDown(Input.Keys.D);
		// Up to 300 frames of running right to reach the trainer.
		assertTrue(stepUntil(game, talk::isVisible, 300));
		keyUp(Input.Keys.D);
		tap(talk);
		return game;
	}

	/** Walks the course to its end: the ability comes in-level, the finish saves it, the tap returns. */
	private static void finishCourse(GameScreen game, String ability, BooleanSupplier saved) {
		Level sub = (Level) game.getScreen();
		Object hero = field(sub, "hero");
		step(game, 60); // the hero lands
		// runRight holds right for up to 1800 frames until the hero's own ability flag turns true.
		assertTrue(runRight(game, () -> (Boolean) field(hero, ability), 1800));
		// Then up to 900 more frames until phase reaches 2; the saved ability is checked only
		// after that.
		assertTrue(runRight(game, () -> (Integer) field(sub, "phase") == 2, 900));
		assertTrue(saved.getAsBoolean());
		int coins = field(sub, "coinsCollected");
		// The coins held must meet the course's coinsRequired.
		assertTrue(coins >= (Integer) field(sub, "coinsRequired"));
		step(game, 240); // walk-out, fade, then the message
		tap(480, 270);
		// The tap dismisses the message, and within 10 frames the trainer's level must be the
		// screen again.
		assertTrue(stepUntil(game, () -> game.getScreen() == game.currentLevel, 10));
		Level level = game.currentLevel;
		assertTrue((Boolean) field(field(level, "hero"), ability));
		assertEquals(coins, (int) field(level, "coinsCollected"));
		assertEquals(6f, (Float) field(field(level, "hero"), "health"), 0);
		assertEquals(2, (int) field(level, "fruitCount"));
		Actor back = field(level, "hero");
		float x = back.getX();
		keyDown(Input.Keys.D);
		step(game, 30);
		keyUp(Input.Keys.D);
		assertTrue(back.getX() > x + 100); // play goes on where it was left
		// The first Entity found on the level is taken as the trainer.
		assertFalse(findAll(level, Entity.class).first().isVisible()); // the trainer has gone
	}
}
