/*
 * Drives the hero through devices in the shipped levels using held keys and frame steps. It covers
 * level 46's tunnel pair and batflap flight, level 44's timed switch and gate, and level 45's
 * elevator across a pit. Each wait uses stepUntil with a frame limit, so a device that never
 * reacts fails the assertion instead of hanging.
 */
package com.game.play;

import static com.game.GdxTestSupport.bootToLevel;
import static com.game.GdxTestSupport.field;
import static com.game.GdxTestSupport.findAll;
import static com.game.GdxTestSupport.keyDown;
import static com.game.GdxTestSupport.keyUp;
import static com.game.GdxTestSupport.play;
import static com.game.GdxTestSupport.step;
import static com.game.GdxTestSupport.stepUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.game.GdxTestSupport;
import com.game.actor.BatflapHolder;
import com.game.actor.Elevator;
import com.game.actor.Gate;
import com.game.actor.Hero;
import com.game.actor.Level;
import com.game.actor.Switch;
import com.game.actor.Tunnel;
import com.game.screens.GameScreen;
import org.junit.Test;

/** Level 46: a tunnel pair, a batflap (5 s); level 44: a switch (5 s) and its gate; level 45: an elevator across a pit. */
public class DevicesTest {
	@Test
	public void tunnelCarriesTheHeroToItsPairAndABatflapLetsHimFlyForItsTime() {
		GameScreen game = bootToLevel(46);
		play(game);
		Level level = game.currentLevel;
		Hero hero = field(level, "hero");
		Array<Tunnel> tunnels = findAll(level, Tunnel.class);
		keyDown(Input.Keys.D);
		assertTrue(stepUntil(game, () -> (Integer) field(level, "phase") == 4, 300));
		// The level is in phase 4 while the tunnel carries the hero and returns to phase 1 on
		// arrival. He then stands at the second tunnel, still facing right.
		assertTrue(stepUntil(game, () -> (Integer) field(level, "phase") == 1, 60));
		assertEquals(tunnels.get(1).getX(), hero.getX(), 10f);
		assertEquals(1f, hero.getScaleX(), 0f);

		// Walking on from the exit reaches the batflap, which sets flying and marks its holder as
		// used.
		assertTrue(stepUntil(game, () -> hero.flying, 120));
		keyUp(Input.Keys.D);
		assertFalse(findAll(level, BatflapHolder.class).first().available);
		Actor flyBar = field(level, "flyBar");
		assertTrue(flyBar.isVisible());
		keyDown(Input.Keys.L); // flap
		step(game, 30);
		keyUp(Input.Keys.L);
		assertTrue(hero.isAirborne());
		// Thirty frames of flapping drain the fly bar below a width of 170.
		assertTrue(((Actor) field(flyBar, "bar")).getWidth() < 170f);
		// The flight ends on its own within 330 frames, a little over the batflap's 5 s at 60
		// frames per second, and the bar hides.
		assertTrue(stepUntil(game, () -> !hero.flying, 330));
		assertFalse(flyBar.isVisible());
	}

	@Test
	public void switchOpensItsGateForItsTimeAndTheElevatorCarriesTheHeroAcrossThePit() {
		GameScreen game = bootToLevel(44);
		play(game);
		Hero hero = field(game.currentLevel, "hero");
		Gate gate = findAll(game.currentLevel, Gate.class).first();
		// The hero starts 80 units left of the switch, at ground height 167.
		hero.setPosition(findAll(game.currentLevel, Switch.class).first().getX() - 80, 167);
		GdxTestSupport.frameLength = 1 / 30f; // the gate opens whole at any frame length, not only at 1/60 s
		try {
			keyDown(Input.Keys.D); // over the switch, then through the gate
			assertTrue(stepUntil(game, () -> hero.getLeft() > gate.getRight(), 120));
			keyUp(Input.Keys.D);
			// Just after the hero passes, the gate is still at height 64. It later grows back
			// above 255 once its time runs out.
			assertEquals(64f, gate.getHeight(), 0.1f);
			assertTrue(stepUntil(game, () -> gate.getHeight() > 255f, 400));
		} finally {
			// frameLength is static, so it is put back to FRAME in finally even when an assertion
			// fails.
			GdxTestSupport.frameLength = GdxTestSupport.FRAME;
		}

		game = bootToLevel(45);
		play(game);
		Hero rider = field(game.currentLevel, "hero");
		Elevator elevator = findAll(game.currentLevel, Elevator.class).first();
		float left = 1280 + 96; // its start (map), at the pit's left edge
		rider.setPosition(1200, rider.getY());
		// The test waits for a full round trip, out to the pit's right edge and back to its start
		// at 1376, so the hero boards the elevator at the left edge.
		assertTrue(stepUntil(game, () -> elevator.getX() >= left + 319f, 400)); // at its point, the pit's right edge
		assertTrue(stepUntil(game, () -> elevator.getX() <= left + 1f, 400)); // and back
		keyDown(Input.Keys.D);
		assertTrue(stepUntil(game, () -> rider.getLeft() > elevator.getLeft(), 60));
		keyUp(Input.Keys.D);
		assertTrue(stepUntil(game, () -> elevator.getX() >= left + 319f, 400)); // across the pit
		assertEquals(elevator.getTop(), rider.getBottom(), 2f);
		// The rider stays on the elevator's top to within 2 units and near its x while it crosses.
		assertEquals(elevator.getX(), rider.getX(), 96f);
	}
}
