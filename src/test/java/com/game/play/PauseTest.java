/*
 * Checks pausing in level 11 on a game booted by GdxTestSupport. After a way into the pause, D is
 * held for 30 frames and the hero's x must not change at all. After leaving the pause, the same
 * hold must carry the hero more than 50 units right. The pause dialog's music and sound switches
 * are checked twice: in a freshly read SaveData and in the shared music manager's flags. The
 * desktop help test flips the static mobile flag and puts it back in finally, because the static
 * outlives the test.
 */
package com.game.play;

import static com.game.GdxTestSupport.bootToLevel;
import static com.game.GdxTestSupport.field;
import static com.game.GdxTestSupport.findAll;
import static com.game.GdxTestSupport.keyDown;
import static com.game.GdxTestSupport.keyUp;
import static com.game.GdxTestSupport.play;
import static com.game.GdxTestSupport.press;
import static com.game.GdxTestSupport.sent;
import static com.game.GdxTestSupport.step;
import static com.game.GdxTestSupport.stepUntil;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.game.actor.Level;
import com.game.actor.PauseDialog;
import com.game.actor.HelpDialog;
import com.game.screens.GameScreen;
import com.game.screens.LevelSelectScreen;
import com.game.screens.SaveData;
import org.junit.Test;

/** Pause and its dialog, the sound and music switches, Exit; the desktop help panel. */
public class PauseTest {
	@Test
	public void pauseFreezesTheLevelAndItsDialogResumesSwitchesSoundAndMusicAndExits() {
		GameScreen game = bootToLevel(11);
		play(game);
		Level level = game.currentLevel;
		Actor hero = field(level, "hero");
		// Escape adds a PauseDialog to the level; first() throws if none was added.
		press(Input.Keys.ESCAPE);
		PauseDialog dialog = findAll(level, PauseDialog.class).first();
		assertEquals("code 114", sent.peek()); // the platform hears of the pause
		float x = hero.getX();
		keyDown(Input.Keys.D);
		step(game, 30);
		// A zero delta demands the exact same x, so any movement while paused fails.
		assertEquals(x, hero.getX(), 0);
		// D is still held here, so the frames stepped after Resume are what move the hero.
		tap(find(dialog, TextButton.class, "Resume"));
		assertFalse(dialog.hasParent());
		assertEquals("code 115", sent.peek());
		step(game, 30);
		keyUp(Input.Keys.D);
		assertTrue(hero.getX() > x + 50);

		// Back toggles the dialog: the first press opens one, and the second removes it.
		press(Input.Keys.BACK);
		assertEquals(1, findAll(level, PauseDialog.class).size);
		press(Input.Keys.BACK);
		assertEquals(0, findAll(level, PauseDialog.class).size);
		press(Input.Keys.P); // P only freezes: openPauseMenu(false)
		x = hero.getX();
		step(game, 30);
		assertEquals(x, hero.getX(), 0);
		assertEquals(0, findAll(level, PauseDialog.class).size);
		press(Input.Keys.P);
		game.pause(); // the app goes to the background
		assertEquals(1, findAll(level, PauseDialog.class).size);
		tap(find(findAll(level, PauseDialog.class).first(), TextButton.class, "Resume"));

		tap((Actor) field(level, "exitButton")); // the HUD's pause button
		dialog = findAll(level, PauseDialog.class).first();
		// find returns the first matching child, so the first ON label is music. The test relies
		// on a tapped label no longer reading ON, so the next lookup reaches sound, and the first
		// OFF label is then music again.
		tap(find(dialog, Label.class, "ON")); // music
		// A new SaveData reads the stored setting, so this checks that the switch was persisted,
		// not only shown.
		assertFalse(new SaveData().isMusicEnabled());
		assertTrue((Boolean) field(GameScreen.musicManager, "musicPaused"));
		tap(find(dialog, Label.class, "ON")); // sound
		assertFalse(new SaveData().isSoundEnabled());
		assertTrue((Boolean) field(GameScreen.musicManager, "soundDisabled"));
		tap(find(dialog, Label.class, "OFF")); // music back on
		assertTrue(new SaveData().isMusicEnabled());
		assertFalse((Boolean) field(GameScreen.musicManager, "musicPaused"));

		tap(find(dialog, TextButton.class, "Exit"));
		// Exit leaves through a transition, so up to 120 frames are stepped until level select is
		// the screen.
		assertTrue(stepUntil(game, () -> game.getScreen() instanceof LevelSelectScreen, 120));
	}

	@Test
	public void theDesktopHelpPanelOpensFreezingTheLevelAndCloses() {
		GameScreen.mobile = false; // as DesktopLauncher sets it
		try {
			GameScreen game = bootToLevel(11);
			play(game);
			Level level = game.currentLevel;
			tap((Actor) field(level, "helpButton"));
			HelpDialog help = findAll(level, HelpDialog.class).first();
			Actor hero = field(level, "hero");
			float x = hero.getX();
			keyDown(Input.Keys.D);
			step(game, 30);
			// The help panel freezes the level as pause does: the x stays exact while D is held.
			assertEquals(x, hero.getX(), 0);
			tap(find(help, TextButton.class, "Close"));
			assertFalse(help.hasParent());
			step(game, 30);
			keyUp(Input.Keys.D);
			assertTrue(hero.getX() > x + 50);
		} finally {
			// Restored even when an assertion fails, so later tests run as mobile again.
			GameScreen.mobile = true;
		}
	}

	/** The first child of a dialog of the given type showing {@code text}. */
	private static <T extends Actor> T find(Group dialog, Class<T> type, String text) {
		// Only direct children are searched, in their order; nested actors are not reached. A
		// child of the given type that is not a Label is read as a TextButton, so type should be
		// Label or TextButton.
		for (Actor child : dialog.getChildren())
			if (type.isInstance(child) && text.equals(child instanceof Label ? ((Label) child).getText().toString()
					: ((TextButton) child).getText().toString()))
				return type.cast(child);
		// No match fails the test, naming the text that was looked for.
		throw new AssertionError("no " + text);
	}
}
