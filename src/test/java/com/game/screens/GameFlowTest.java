/*
 * Checks the path from boot through the menu: what boot loads and reports, level select's locks,
 * and level 11 starting as a tutorial. It also covers the settings switches and Back from level
 * select and from the menu. sent collects what the game reports to the platform; peek reads its
 * last entry. openLevelSelect taps Play and waits for the screen switch, then for the select's
 * loading flag to clear before its panels are read.
 */
package com.game.screens;

import static com.game.GdxTestSupport.await;
import static com.game.GdxTestSupport.boot;
import static com.game.GdxTestSupport.field;
import static com.game.GdxTestSupport.findAll;
import static com.game.GdxTestSupport.sent;
import static com.game.GdxTestSupport.stepUntil;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.game.actor.TutorialLevel;
import org.junit.Test;

public class GameFlowTest {
	@Test
	public void bootLoadsSoundsMusicAndFontsAndShowsTheMenu() {
		GameScreen game = boot();
		assertTrue(game.getScreen() instanceof MenuScreen);
		AssetManager assets = field(game, "assets");
		// The exact count fails if any asset is added to or dropped from the boot load.
		assertEquals(27, assets.getLoadedAssets());
		assertTrue(assets.isLoaded("sounds/click.mp3", Sound.class));
		assertTrue(assets.isLoaded("music/intro_music.ogg", Music.class));
		assertNotNull(GameScreen.musicManager);
		assertNotNull(GameScreen.largeFont);
		assertNotNull(GameScreen.mediumFont);
		assertNotNull(GameScreen.numberFont);
		// contains with identity false compares by equals, not by reference.
		assertTrue(sent.contains("event Intro", false));
	}

	@Test
	public void playShowsLevelSelectWhereLevel11StartsTheTutorialOnItsMap() {
		GameScreen game = boot();
		LevelSelectScreen select = openLevelSelect(game);
		LevelPanel first = null;
		LevelPanel second = null;
		for (LevelPanel panel : findAll(select, LevelPanel.class)) {
			if (panel.getLevelId() == 11)
				first = panel;
			if (panel.getLevelId() == 12)
				second = panel;
		}
		// Level 11 is open and uncovered, while level 12 is locked behind its cover.
		assertEquals(Touchable.enabled, first.getTouchable());
		assertFalse(((Actor) field(first, "cover")).isVisible());
		assertEquals(Touchable.disabled, second.getTouchable());
		assertTrue(((Actor) field(second, "cover")).isVisible());

		tap(first);
		// currentLevel is checked for null first, so the assetsPending read never runs on a
		// missing level.
		await(game, () -> game.currentLevel != null && !(Boolean) field(game.currentLevel, "assetsPending"));
		assertTrue(game.currentLevel instanceof TutorialLevel);
		assertEquals(game.currentLevel, game.getScreen());
		assertEquals("tiled/level11.tmx", field(game.currentLevel, "mapPath"));
		assertEquals(11, game.currentLevel.getLevelId());
		assertNotNull(field(game.currentLevel, "hero"));
		assertTrue(sent.contains("event Level_11", false));
	}

	@Test
	public void settingsSwitchesChangeWhatSaveDataKeeps() {
		GameScreen game = boot();
		MenuScreen menu = (MenuScreen) game.getScreen();
		tap((Actor) field(menu, "settingsButton"));
		assertTrue(menu.settingsPanel.hasParent());
		// The starting values are read, so the test works whichever way the save stands.
		boolean sound = GameScreen.saveData.isSoundEnabled();
		boolean music = GameScreen.saveData.isMusicEnabled();
		tap((Actor) field(menu.settingsPanel, "soundButton"));
		// A fresh SaveData checks that each switch was stored, not only shown.
		assertEquals(!sound, new SaveData().isSoundEnabled());
		tap((Actor) field(menu.settingsPanel, "musicButton"));
		assertEquals(!music, new SaveData().isMusicEnabled());
		// Tapping both again restores the settings, since the stored preferences outlive this
		// test.
		tap((Actor) field(menu.settingsPanel, "soundButton"));
		tap((Actor) field(menu.settingsPanel, "musicButton"));
		assertEquals(sound, new SaveData().isSoundEnabled());
		assertEquals(music, new SaveData().isMusicEnabled());
	}

	@Test
	public void backOnLevelSelectReturnsToTheMenu() {
		GameScreen game = boot();
		LevelSelectScreen select = openLevelSelect(game);
		tap((Actor) field(select, "backButton"));
		assertTrue(stepUntil(game, () -> game.getScreen() instanceof MenuScreen, 60));
		// peek is the last entry and the intro event must come just before it, so returning to the
		// menu reports both, in that order.
		assertEquals("event Intro", sent.get(sent.size - 2));
		assertEquals("code 111", sent.peek());
	}

	@Test
	public void backOnTheMenuFadesOutThenLeaves() {
		GameScreen game = boot();
		MenuScreen menu = (MenuScreen) game.getScreen();
		Application app = Gdx.app;
		// A spy keeps the real app but lets exit() be stubbed, so the test JVM keeps running and
		// the call can still be verified.
		Gdx.app = spy(app);
		doNothing().when(Gdx.app).exit();
		try {
			tap((Actor) field(menu, "backButton"));
			// Right after the tap exit has not run, because the fade comes first.
			verify(Gdx.app, never()).exit();
			assertTrue(((Actor) field(menu, "exitFade")).hasParent());
			// Up to 60 frames for the fade to finish and report before exit is verified.
			assertTrue(stepUntil(game, () -> sent.peek().equals("code 116"), 60));
			verify(Gdx.app).exit();
		} finally {
			// The real app is put back even on failure, for later tests.
			Gdx.app = app;
		}
	}

	private static LevelSelectScreen openLevelSelect(GameScreen game) {
		tap(((MenuScreen) game.getScreen()).playButton);
		assertTrue(stepUntil(game, () -> game.getScreen() instanceof LevelSelectScreen, 60));
		LevelSelectScreen select = (LevelSelectScreen) game.getScreen();
		await(game, () -> !(Boolean) field(select, "loading"));
		return select;
	}
}
