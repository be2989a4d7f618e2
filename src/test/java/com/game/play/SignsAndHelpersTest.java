/*
 * Each test plays a level until the HUD button for a sign or helper shows, then taps it and checks
 * what opens. Level 11's sign text must freeze play and be fully drawable in its own font. Level
 * 46's map sign shows a minimap whose markers sit at world x times the minimap's scale. Level 13's
 * helper alternates speaker sides line by line and ends in an offer. toLevel repeats the
 * menu-to-level path with raw save values written first.
 */
package com.game.play;

import static com.game.GdxTestSupport.await;
import static com.game.GdxTestSupport.boot;
import static com.game.GdxTestSupport.bootToLevel;
import static com.game.GdxTestSupport.field;
import static com.game.GdxTestSupport.findAll;
import static com.game.GdxTestSupport.keyDown;
import static com.game.GdxTestSupport.keyUp;
import static com.game.GdxTestSupport.play;
import static com.game.GdxTestSupport.setField;
import static com.game.GdxTestSupport.step;
import static com.game.GdxTestSupport.stepUntil;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.game.actor.Entity;
import com.game.actor.Level;
import com.game.actor.LevelSign;
import com.game.actor.MessageDialog;
import com.game.actor.SignPopup;
import com.game.actor.TileMapGroup;
import com.game.core.BaseWorld;
import com.game.screens.GameScreen;
import java.util.function.BooleanSupplier;
import org.junit.Test;

/** Signs open their text (a map sign its minimap); a helper talks, with its offer. */
public class SignsAndHelpersTest {
	@Test
	public void aSignOpensItsTextFreezingTheLevelAndATapClosesIt() {
		GameScreen game = bootToLevel(11);
		play(game);
		Level level = game.currentLevel;
		ImageButton read = field(level, "readButton");
		Actor hero = field(level, "hero");
		// walkRightUntil fails the test if the button is not visible within 400 frames.
		walkRightUntil(game, read::isVisible);
		tap(read);
		SignPopup popup = findAll(level, SignPopup.class).first();
		TextArea text = findAll(level, TextArea.class).first();
		// The text area must sit directly inside the popup.
		assertEquals(popup, text.getParent());
		assertTrue(text.getText().startsWith("Welcome to your first mission!"));
		// Every character above space must have a glyph in the area's own font. Spaces, newlines
		// and other control characters are skipped by the c <= ' ' test.
		for (char c : text.getText().toCharArray())
			assertTrue("glyph " + c, c <= ' ' || text.getStyle().font.getData().hasGlyph(c));
		float x = hero.getX();
		keyDown(Input.Keys.D);
		step(game, 30);
		assertEquals(x, hero.getX(), 0);

		// The tap at 480,270 hits no button, yet it closes the popup and hides the read button. D,
		// still held, then moves the hero again.
		tap(480, 270);
		assertFalse(popup.hasParent());
		assertFalse(read.isVisible());
		step(game, 30);
		keyUp(Input.Keys.D);
		assertTrue(hero.getX() > x + 50);
	}

	@Test
	public void theMapSignShowsTheMinimapWithTheSignAndTheFinish() {
		GameScreen game = toLevel(46, 0);
		play(game);
		Level level = game.currentLevel;
		ImageButton read = field(level, "readButton");
		// Another sign may show the read button first, so walking goes on until the pending sign
		// is a LevelSign.
		walkRightUntil(game, () -> read.isVisible() && field(level, "pendingSign") instanceof LevelSign);
		tap(read);
		TileMapGroup map = findAll(level, TileMapGroup.class).first();
		assertTrue(map.getParent() instanceof SignPopup);
		assertEquals(576, map.getWidth(), 0); // the level's own minimap picture, level46_map
		Actor signMarker = field(map, "signMarker");
		Actor finishMarker = field(map, "finishMarker");
		assertEquals(map, signMarker.getParent());
		assertEquals(map, finishMarker.getParent());
		float scale = field(map, "scale"); // minimap width / map width
		// A marker's centre is its x plus half its width. For the sign at world x 256, that centre
		// must land at 256 * scale, within 0.01.
		assertEquals(256 * scale, signMarker.getX() + signMarker.getWidth() / 2, 0.01f);
		// The finish marker keeps the same rule, taken from the finish gate's world x.
		assertEquals(((Actor) field(level, "finishGate")).getX() * scale, finishMarker.getX() + finishMarker.getWidth() / 2, 0.01f);
		tap(480, 270);
		// A null stage means the minimap left the stage along with its popup.
		assertEquals(null, map.getStage());
	}

	@Test
	public void aHelperTalksLineByLineThenMakesItsOfferAndNotNowLeavesIt() {
		// Five jewels meets the "5 jewels or more" that the helper's first line speaks of.
		GameScreen game = toLevel(13, 5);
		play(game);
		Level level = game.currentLevel;
		ImageButton talk = field(level, "talkButton");
		walkRightUntil(game, talk::isVisible);
		tap(talk);
		MessageDialog dialog = findAll(level, MessageDialog.class).first();
		TextArea helperSide = field(dialog, "rightText");
		TextArea heroSide = field(dialog, "leftText");
		assertEquals("Apparently you have collected 5 jewels or more", helperSide.getText());
		// Only the current speaker's side shows: the helper's on the right, the hero's on the
		// left.
		assertTrue(helperSide.isVisible() && !heroSide.isVisible());
		tap(480, 270);
		assertEquals("Exactly..", heroSide.getText());
		assertTrue(heroSide.isVisible() && !helperSide.isVisible());
		// The second tap moves past the hero's line to the offer.
		tap(480, 270);
		TextButton no = null;
		for (TextButton button : findAll(level, TextButton.class))
			if (button.getText().toString().equals("not now!!"))
				no = button;
		assertNotNull(no);
		// While the offer is up, exactly two TextButtons are on the level.
		assertEquals(2, findAll(level, TextButton.class).size);
		// Declining closes the dialog and clears talkOpen. It leaves the helper visible and keeps
		// the level as the screen.
		tap(no);
		assertFalse(dialog.hasParent());
		assertFalse((Boolean) field(level, "talkOpen"));
		Entity helper = field(level, "activeHelper");
		assertTrue(helper.isVisible());
		assertEquals(level, game.getScreen());
	}

	/** Holds D (run right) until {@code done} holds, at most 400 frames. */
	private static void walkRightUntil(GameScreen game, BooleanSupplier done) {
		keyDown(Input.Keys.D);
		assertTrue(stepUntil(game, done, 400));
		keyUp(Input.Keys.D);
	}

	/**
	 * Starts level {@code id} as bootToLevel does, on a save with {@code jewels} jewels and no
	 * swimming (the game grants every skill at start).
	 */
	private static GameScreen toLevel(int id, int jewels) {
		// boot grants every skill, so the two raw writes after it replace what boot stored before
		// any level is chosen.
		GameScreen game = boot();
		GameScreen.saveData.prefs.writeInt("agegew", jewels);
		GameScreen.saveData.prefs.writeInt("ew4qre", 0);
		((BaseWorld) game.getScreen()).fireEvent(1);
		// After event 1 the screen is read again as the new BaseWorld; its loading flag must clear
		// before a level is picked.
		BaseWorld select = (BaseWorld) game.getScreen();
		await(game, () -> !(Boolean) field(select, "loading"));
		// selectedLevel is set directly instead of tapping a panel, and event 1 then starts that
		// level.
		setField(select, "selectedLevel", id);
		select.fireEvent(1);
		// Waiting on assetsPending keeps stepping until the level's assets are in, and two frames
		// then run the ready level.
		await(game, () -> !(Boolean) field(game.currentLevel, "assetsPending"));
		step(game, 2);
		return game;
	}
}
