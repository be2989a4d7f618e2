/*
 * Plays the water and fire hazards: level 23's pool, swum with the swim ability and sunk in
 * without it, and level 43's steady fire, pulsing fire and lava. Each test moves the hero by held
 * keys or by placing him, then steps frames until his private state shows the effect. That state
 * includes the air value and meter, health, knockback, the dying flag and the level's phase.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.actor.FireSpawner;
import com.game.actor.Hero;
import com.game.actor.LavaTile;
import com.game.actor.Level;
import com.game.actor.LevelFailedScreen;
import com.game.actor.PulsingFireSpawner;
import com.game.actor.Water;
import com.game.core.BaseWorld;
import com.game.core.app.actor.enemy.Enemy;
import com.game.screens.GameScreen;
import org.junit.Test;

/** Level 23's pool (water layer); level 43: a steady and a pulsing fire, then lava (lava layer) and a walker. */
public class HazardsTest {
	@Test
	public void swimmerDrainsTheAirMeterUnderwaterAndRefillsItAtTheSurface() {
		GameScreen game = bootToLevel(23);
		play(game);
		Hero hero = field(game.currentLevel, "hero");
		Actor meter = field(game.currentLevel, "airMeter");
		keyDown(Input.Keys.D);
		// Walking right from the start reaches the pool within 400 frames.
		assertTrue(stepUntil(game, () -> field(hero, "inWater"), 400));
		keyUp(Input.Keys.D);
		step(game, 180);
		assertEquals(13, (int) field(hero, "animation")); // swimming
		assertTrue(meter.isVisible());
		// Three seconds under water bring air, which is full at 1, below 0.75. The meter's top
		// bubble is gone while the lowest still shows.
		assertTrue((Float) field(hero, "air") < 0.75f);
		assertFalse(((Actor) field(meter, "bubble5")).isVisible());
		assertTrue(((Actor) field(meter, "bubble1")).isVisible());
		keyDown(Input.Keys.L); // swim up and out
		Water water = findAll(game.currentLevel, Water.class).first();
		// Holding L swims up until the hero's bottom is above the water's top.
		assertTrue(stepUntil(game, () -> hero.getBottom() > water.getTop(), 120));
		keyUp(Input.Keys.L);
		assertFalse((Boolean) field(hero, "inWater"));
		// Leaving the water restores air to a full 1 at once and hides the meter.
		assertEquals(1f, (Float) field(hero, "air"), 0f);
		assertFalse(meter.isVisible());
	}

	@Test
	public void withoutSwimmingTheHeroSinksAndDrownsAndTheLevelFails() {
		GameScreen game = boot();
		GameScreen.saveData.prefs.writeInt("ew4qre", 0); // SaveData's swim key: not owned
		((BaseWorld) game.getScreen()).fireEvent(1);
		BaseWorld select = (BaseWorld) game.getScreen();
		await(game, () -> !(Boolean) field(select, "loading"));
		// The level is opened by hand from level select rather than by bootToLevel, so the changed
		// save is already in place.
		setField(select, "selectedLevel", 23);
		select.fireEvent(1);
		await(game, () -> !(Boolean) field(game.currentLevel, "assetsPending"));
		play(game);
		Hero hero = field(game.currentLevel, "hero");
		keyDown(Input.Keys.D);
		assertTrue(stepUntil(game, () -> field(hero, "inWater"), 400));
		keyUp(Input.Keys.D);
		assertFalse((Boolean) field(hero, "canSwim"));
		// The 660 frames cover the 10 s of air plus one second to spare.
		assertTrue(stepUntil(game, () -> hero.dying, 660)); // air runs out in 10 s
		assertTrue((Float) field(hero, "air") <= 0f);
		// The level enters phase 3 once the hero dies, and the failed screen appears within a
		// further 150 frames.
		assertEquals(3, (int) field(game.currentLevel, "phase"));
		assertTrue(stepUntil(game, () -> findAll(game.currentLevel, LevelFailedScreen.class).size == 1, 150));
	}

	@Test
	public void fireBurnsAndPushesBackPulsingFireOnlyWhileLitAndLavaKills() {
		GameScreen game = bootToLevel(43);
		play(game);
		Level level = game.currentLevel;
		Hero hero = field(level, "hero");
		Enemy walker = findAll(level, Enemy.class).first(); // right of the lava, walking left
		// The hero is placed 60 units left of the steady fire, on the ground.
		hero.setPosition(findAll(level, FireSpawner.class).first().getX() - 60, 167);
		keyDown(Input.Keys.D);
		assertTrue(stepUntil(game, () -> (Float) field(hero, "health") < 10f, 60));
		keyUp(Input.Keys.D);
		assertEquals(6f, (Float) field(hero, "health"), 0f);
		assertTrue(hero.invulnerable);
		// The first burn takes 4 health and throws the hero back at −100 while he is invulnerable.
		assertEquals(-100f, hero.velocity.x, 0f);

		PulsingFireSpawner pulse = findAll(level, PulsingFireSpawner.class).first();
		assertTrue(stepUntil(game, () -> !hero.invulnerable, 200));
		assertTrue(stepUntil(game, () -> pulse.isBurning(), 400));
		// Waiting for a lit pulse and then for it to go out puts the hero at the start of the
		// unlit stretch.
		assertTrue(stepUntil(game, () -> !pulse.isBurning(), 300)); // just gone out, for 2 s
		hero.setPosition(pulse.getX(), 167);
		step(game, 30);
		// Standing in the unlit pulse for 30 frames costs nothing.
		assertEquals(6f, (Float) field(hero, "health"), 0f);
		assertTrue(stepUntil(game, () -> (Float) field(hero, "health") < 6f, 130));
		assertTrue(pulse.isBurning());
		// Once it is relit, it burns for 4 again, taking health from 6 to 2.
		assertEquals(2f, (Float) field(hero, "health"), 0f);

		hero.setPosition(findAll(level, LavaTile.class).first().getLeft() - 60, 167);
		// Waiting out the invulnerability makes the lava's touch count.
		assertTrue(stepUntil(game, () -> !hero.invulnerable, 200));
		keyDown(Input.Keys.D);
		assertTrue(stepUntil(game, () -> hero.dying, 60));
		keyUp(Input.Keys.D);
		// Lava takes all remaining health and moves the level to phase 3.
		assertEquals(0f, (Float) field(hero, "health"), 0f);
		assertEquals(3, (int) field(level, "phase"));
		assertTrue(walker.dead); // burned in the lava (its layer comes after the objects)
	}
}
