/*
 * Drives whole levels through the input helpers and frame stepping. It covers the ready panel
 * before play, running and jumping by keys and by touch, and finishing under the coin and jewel
 * rules. It also checks saving the score and unlocking the next level, and the failed screen's
 * continue, restart and done buttons in a level and in a pushed course. Private state is read with
 * field, and every wait is a stepUntil or await with a limit. The static helpers at the end find
 * the failed screen, its buttons, touch points, icons and labels among a dialog's direct children.
 */
package com.game.play;

import static com.game.GdxTestSupport.await;
import static com.game.GdxTestSupport.bootToLevel;
import static com.game.GdxTestSupport.field;
import static com.game.GdxTestSupport.findAll;
import static com.game.GdxTestSupport.keyDown;
import static com.game.GdxTestSupport.keyUp;
import static com.game.GdxTestSupport.play;
import static com.game.GdxTestSupport.step;
import static com.game.GdxTestSupport.stepUntil;
import static com.game.GdxTestSupport.tap;
import static com.game.GdxTestSupport.touchDown;
import static com.game.GdxTestSupport.touchUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.game.actor.Hero;
import com.game.actor.Level;
import com.game.actor.LevelCompleteScreen;
import com.game.actor.LevelFailedScreen;
import com.game.actor.ReadyDialog;
import com.game.actor.SubLevel;
import com.game.actor.WallKickCourseLevel;
import com.game.screens.GameScreen;
import com.game.screens.LevelPanel;
import com.game.screens.LevelSelectScreen;
import java.lang.reflect.Method;
import org.junit.Test;

/** The ready panel, running and jumping, finishing (and its jewel rule), failing (also in a course). */
public class LevelPlayTest {
	@Test
	public void readyPanelListsTheJewelsLeftAndTheCoinsNeededAndATapStartsPlay() {
		GameScreen game = bootToLevel(41);
		Level level = game.currentLevel;
		ReadyDialog ready = findAll(level, ReadyDialog.class).first();
		assertEquals(3, jewelIcons(ready));
		// Level 41's ready dialog shows three jewel icons and a label with the 90 coins needed.
		assertTrue(hasLabel(ready, "90"));
		step(game, 30);
		// Without a tap, 30 frames leave the level waiting in phase 0.
		assertEquals(0, (int) field(level, "phase"));

		play(game);
		assertFalse(ready.hasParent());
		// play removes the dialog and enters phase 1.
		assertEquals(1, (int) field(level, "phase"));
		step(game, 30); // the HUD slides in
		// After 30 frames the top panel sits exactly at its shown y.
		assertEquals((float) field(level, "panelShownY"), ((Actor) field(level, "panelTop")).getY(), 0);
	}

	@Test
	public void heroRunsAndJumpsByKeysAndTouchLandsAndDiesBelowTheMap() {
		GameScreen game = bootToLevel(21); // the sky world: the first island ends at x 832, then nothing
		Level level = game.currentLevel;
		play(game);
		Hero hero = field(level, "hero");
		step(game, 30);
		float x = hero.getX();
		keyDown(Input.Keys.A);
		step(game, 20);
		keyUp(Input.Keys.A);
		assertTrue(hero.getX() < x - 50);
		// Holding A for 20 frames moves the hero left by more than 50 units and flips his x scale
		// to −1.
		assertEquals(-1, hero.getScaleX(), 0);

		// A point 0.8 of the way across the joystick lies right of its centre, so touching it
		// pushes right.
		Vector2 stick = centre(field(level, "joystick"), 0.8f); // right half of the joystick
		x = hero.getX();
		touchDown(stick.x, stick.y, 0);
		step(game, 20);
		touchUp(stick.x, stick.y, 0);
		assertTrue(hero.getX() > x + 50);
		assertEquals(1, hero.getScaleX(), 0);

		keyDown(Input.Keys.L);
		step(game, 5);
		keyUp(Input.Keys.L);
		// A 5-frame press of L already has him rising off the ground.
		assertTrue(hero.isAirborne() && hero.velocity.y > 0);
		assertTrue(stepUntil(game, () -> !hero.isAirborne(), 180));
		Vector2 jump = centre(field(level, "jumpButton"), 0.5f);
		// The jump button uses pointer 1, as a second finger would, while pointer 0 belonged to
		// the joystick.
		touchDown(jump.x, jump.y, 1);
		step(game, 5);
		touchUp(jump.x, jump.y, 1);
		assertTrue(hero.isAirborne() && hero.velocity.y > 0);
		assertTrue(stepUntil(game, () -> !hero.isAirborne(), 180));

		keyDown(Input.Keys.D);
		// Holding right runs off the island's end at x 832. The hero falls below the map, where he
		// dies with 0 health.
		assertTrue(stepUntil(game, () -> hero.dying, 300));
		keyUp(Input.Keys.D);
		assertTrue(hero.getTop() < 0);
		assertEquals(0, (float) field(hero, "health"), 0);
		assertTrue(stepUntil(game, () -> failedScreen(level) != null, 180));
	}

	@Test
	public void coinsAndAJewelOpenTheFinishWhichCompletesSavesAndUnlocksTheNextLevel() {
		GameScreen game = bootToLevel(16); // 50 coins needed, 50 on the way, a blue jewel
		// Scores for levels 11 to 15 are written under the save's key prefix plus the id, 100 × id
		// each, so finishing 16 is saved next to earlier results.
		for (int id = 11; id <= 15; id++) // the levels before it played
			GameScreen.saveData.prefs.writeInt(field(GameScreen.saveData, "scoreKeyPrefix") + "" + id, 100 * id);
		Level level = game.currentLevel;
		play(game);
		Actor finish = field(level, "finishGate");
		Group rack = field(level, "jewelRack");
		keyDown(Input.Keys.D);
		// The result of this wait is not asserted; the label check below fails if 10 coins were
		// never reached.
		stepUntil(game, () -> (int) field(level, "coinsCollected") == 10, 600);
		assertEquals("10", ((Label) field(field(level, "coinLabel"), "countLabel")).getText().toString());
		// Child 2 of the rack is the blue jewel slot and shows once that jewel is taken, while
		// child 3 stays hidden.
		assertTrue(stepUntil(game, () -> rack.getChildren().get(2).isVisible(), 600)); // blue
		assertFalse(rack.getChildren().get(3).isVisible());
		assertTrue(stepUntil(game, () -> (int) field(level, "phase") == 2, 900));
		keyUp(Input.Keys.D);
		assertTrue((Boolean) field(finish, "opened"));
		assertEquals(50, (int) field(level, "coinsCollected"));

		assertTrue(stepUntil(game, () -> findAll(level, LevelCompleteScreen.class).size == 1, 300));
		LevelCompleteScreen complete = findAll(level, LevelCompleteScreen.class).first();
		ImageButton done = field(complete, "doneButton");
		// The done button fades in, and it is tapped only once it is fully opaque.
		assertTrue(stepUntil(game, () -> done.isVisible() && done.getColor().a == 1, 600));
		assertTrue(((Actor) field(complete, "blueJewel")).isVisible());
		assertFalse(((Actor) field(complete, "greenJewel")).isVisible());
		assertEquals("100%", ((Label) field(complete, "percentLabel")).getText().toString());
		assertEquals(100, GameScreen.saveData.getLevelScore(16));
		// The stored score for level 16 is 100, and the total score reads 1.
		assertEquals(1, GameScreen.saveData.getTotalScore());

		tap(done);
		assertTrue(stepUntil(game, () -> game.getScreen() instanceof LevelSelectScreen, 120));
		LevelSelectScreen select = (LevelSelectScreen) game.getScreen();
		await(game, () -> !(Boolean) field(select, "loading"));
		LevelPanel sixteen = null;
		for (LevelPanel panel : findAll(select, LevelPanel.class)) {
			if (panel.getLevelId() == 16)
				sixteen = panel;
			if (panel.getLevelId() == 21)
				assertFalse(((Actor) field(panel, "cover")).isVisible());
		}
		tap(sixteen); // again: the blue jewel is held now
		await(game, () -> game.currentLevel != null && !(Boolean) field(game.currentLevel, "assetsPending"));
		step(game, 2);
		// With the blue jewel held, the ready dialog lists only the two jewels left, and the rack
		// already shows blue.
		assertEquals(2, jewelIcons(findAll(game.currentLevel, ReadyDialog.class).first()));
		assertTrue(((Group) field(game.currentLevel, "jewelRack")).getChildren().get(2).isVisible());
	}

	@Test
	public void allCoinsWithoutAJewelLeaveTheFinishShutUntilAJewelIsTaken() {
		GameScreen game = bootToLevel(906); // 90 coins at x 300, the finish at 600, a jewel at 1000
		Level level = game.currentLevel;
		play(game);
		Actor finish = field(level, "finishGate");
		keyDown(Input.Keys.D);
		assertTrue(stepUntil(game, () -> ((Actor) field(level, "hero")).getX() > 800, 600)); // through the finish
		assertEquals(90, (int) field(level, "coinsCollected"));
		// All 90 coins are taken before the finish, yet it stays shut, shows its message and keeps
		// the level in phase 1.
		assertFalse((Boolean) field(finish, "opened"));
		assertEquals("You need a jewel to exit", ((TextArea) field(finish, "message")).getText());
		assertEquals(1, (int) field(level, "phase"));
		// Keeping right reaches the jewel, which opens the finish, and walking back left through
		// the finish completes the level.
		assertTrue(stepUntil(game, () -> (Boolean) field(finish, "opened"), 300));
		keyUp(Input.Keys.D);
		keyDown(Input.Keys.A);
		assertTrue(stepUntil(game, () -> (int) field(level, "phase") == 2, 300));
		keyUp(Input.Keys.A);
	}

	@Test
	public void failedScreenContinuesAtTheCheckpointRestartsAndLeaves() {
		GameScreen game = bootToLevel(21);
		Level level = game.currentLevel;
		play(game);
		Array<ImageButton> buttons = runOff(game); // done, restart, continue
		Vector2 checkpoint = ((Hero) field(level, "hero")).spawnPoint.cpy();
		// The hero's spawn point was moved to ground he stood on, between the start and the
		// island's end at 832.
		assertTrue(checkpoint.x > 130 && checkpoint.x < 832); // last ground stood on
		// Continue is the third button.
		tap(buttons.get(2));
		step(game, 2);
		Hero hero = field(level, "hero");
		assertFalse(hero.dying);
		assertEquals(checkpoint.x, hero.getX(), 1);
		assertEquals(10, (float) field(hero, "health"), 0);
		assertEquals(null, failedScreen(level));
		// Continue revives the hero at the checkpoint with full health 10, removes the failed
		// screen and returns the level to phase 1.
		assertEquals(1, (int) field(level, "phase"));

		tap(runOff(game).get(1));
		// Restart replaces the level object. The new one has its own hero and a fresh ready
		// dialog.
		assertTrue(stepUntil(game, () -> game.currentLevel != level, 60));
		await(game, () -> !(Boolean) field(game.currentLevel, "assetsPending"));
		step(game, 2);
		assertEquals(1, findAll(game.currentLevel, ReadyDialog.class).size);
		assertNotSame(hero, field(game.currentLevel, "hero"));

		play(game);
		// Done goes back to level select.
		tap(runOff(game).get(0));
		assertTrue(stepUntil(game, () -> game.getScreen() instanceof LevelSelectScreen, 120));
	}

	@Test
	public void failingInACourseShowsTheCourseItsFailedScreenAndContinueRespawnsThere() throws Exception {
		GameScreen game = bootToLevel(21);
		play(game);
		// pushScreen is private, so it is called by reflection to open a course on top of level
		// 21.
		Method push = Level.class.getDeclaredMethod("pushScreen", SubLevel.class);
		push.setAccessible(true);
		push.invoke(game.currentLevel, new WallKickCourseLevel()); // as the wall-jump trainer's offer does
		Level course = (Level) game.getScreen();
		// The course becomes the game's screen while currentLevel stays the parent level.
		assertNotSame(game.currentLevel, course);
		await(game, () -> !(Boolean) field(course, "assetsPending"));
		// The course reaches phase 1 with no call to play.
		assertTrue(stepUntil(game, () -> (int) field(course, "phase") == 1, 120));
		Hero hero = field(course, "hero");
		hero.setPosition(hero.getX(), -300); // as if fallen from a cliff
		assertTrue(stepUntil(game, () -> failedScreen(course) != null, 180));
		step(game, 30);
		tap(buttons(failedScreen(course)).get(2));
		step(game, 2);
		// Continue in the course replaces the hero object, revives it and keeps the course on
		// screen.
		assertNotSame(hero, field(course, "hero"));
		assertFalse(((Hero) field(course, "hero")).dying);
		assertEquals(null, failedScreen(course));
		assertSame(course, game.getScreen());
	}

	/** Runs right off the ground and returns the buttons of the failed screen once it shows. */
	private static Array<ImageButton> runOff(GameScreen game) {
		keyDown(Input.Keys.D);
		// The result of this wait is unchecked; the failed-screen assertion after it catches a
		// hero that never died.
		stepUntil(game, () -> ((Hero) field(game.currentLevel, "hero")).dying, 300);
		keyUp(Input.Keys.D);
		assertTrue(stepUntil(game, () -> failedScreen(game.currentLevel) != null, 180));
		// Thirty more frames pass before the buttons are collected, as in the course test.
		step(game, 30);
		return buttons(failedScreen(game.currentLevel));
	}

	private static LevelFailedScreen failedScreen(Level level) {
		Array<LevelFailedScreen> screens = findAll(level, LevelFailedScreen.class);
		// Returns null when no failed screen is among the level's actors, so callers can wait for
		// one to appear.
		return screens.size == 0 ? null : screens.first();
	}

	/** The failed screen's buttons: done, restart, continue. */
	private static Array<ImageButton> buttons(Group failed) {
		Array<ImageButton> buttons = new Array<ImageButton>();
		// Only direct children that are ImageButtons count, in child order, which gives done,
		// restart, continue.
		for (Actor child : failed.getChildren())
			if (child instanceof ImageButton)
				buttons.add((ImageButton) child);
		return buttons;
	}

	private static Vector2 centre(Actor actor, float across) {
		// across is a fraction of the width, and the height is always halved, so the point lies on
		// the actor's middle line in stage coordinates.
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() * across, actor.getHeight() / 2));
	}

	private static int jewelIcons(Group dialog) {
		int n = 0;
		// Counts direct Image children whose region is the same object as one of the three jewel
		// icon regions in the atlas. Identity is compared, not equality.
		for (Actor child : dialog.getChildren())
			if (child instanceof Image && ((Image) child).getDrawable() instanceof TextureRegionDrawable)
				for (String name : new String[] {"jewel_blue_icon", "jewel_green_icon", "jewel_purple_icon"})
					if (((TextureRegionDrawable) ((Image) child).getDrawable()).getRegion() == GameScreen.atlas.findRegion(name))
						n++;
		return n;
	}

	private static boolean hasLabel(Group dialog, String text) {
		// Only a direct Label child whose whole text matches exactly counts.
		for (Actor child : dialog.getChildren())
			if (child instanceof Label && ((Label) child).getText().toString().equals(text))
				return true;
		return false;
	}
}
