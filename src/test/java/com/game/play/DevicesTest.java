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
import com.game.actor.BatflapHolder;
import com.game.actor.Elevator;
import com.game.actor.Gate;
import com.game.actor.Hero;
import com.game.actor.Level;
import com.game.actor.Tunnel;
import com.game.screens.GameScreen;
import org.junit.Test;

/** Map 904: a tunnel pair, a switch (2 s) and its gate, an elevator across a pit, a batflap (3 s). */
public class DevicesTest {
	@Test
	public void tunnelCarriesTheHeroToItsPairAndABatflapLetsHimFlyForItsTime() {
		GameScreen game = bootToLevel(904);
		play(game);
		Level level = game.currentLevel;
		Hero hero = field(level, "hero");
		Array<Tunnel> tunnels = findAll(level, Tunnel.class);
		keyDown(Input.Keys.D);
		assertTrue(stepUntil(game, () -> (Integer) field(level, "phase") == 4, 120));
		assertTrue(stepUntil(game, () -> (Integer) field(level, "phase") == 1, 60));
		assertEquals(tunnels.get(1).getX(), hero.getX(), 10f);
		assertEquals(1f, hero.getScaleX(), 0f);

		assertTrue(stepUntil(game, () -> hero.flying, 120));
		keyUp(Input.Keys.D);
		assertFalse(findAll(level, BatflapHolder.class).first().available);
		Actor flyBar = field(level, "fallEffect");
		assertTrue(flyBar.isVisible());
		keyDown(Input.Keys.L); // flap
		step(game, 30);
		keyUp(Input.Keys.L);
		assertTrue(hero.isAirborne());
		assertTrue(((Actor) field(flyBar, "bar")).getWidth() < 170f);
		assertTrue(stepUntil(game, () -> !hero.flying, 180));
		assertFalse(flyBar.isVisible());
	}

	@Test
	public void switchOpensItsGateForItsTimeAndTheElevatorCarriesTheHeroAcrossThePit() {
		GameScreen game = bootToLevel(904);
		play(game);
		Hero hero = field(game.currentLevel, "hero");
		Gate gate = findAll(game.currentLevel, Gate.class).first();
		hero.setPosition(620, 170);
		keyDown(Input.Keys.D); // over the switch, then through the gate
		assertTrue(stepUntil(game, () -> hero.getLeft() > gate.getRight(), 120));
		keyUp(Input.Keys.D);
		assertEquals(64f, gate.getHeight(), 0.1f);
		assertTrue(stepUntil(game, () -> gate.getHeight() > 255f, 150));

		Elevator elevator = findAll(game.currentLevel, Elevator.class).first();
		float right = 1664 + 96; // its start (map), at the pit's right edge
		assertTrue(stepUntil(game, () -> elevator.getX() <= right - 575f, 400)); // at its point, the pit's left edge
		keyDown(Input.Keys.D);
		assertTrue(stepUntil(game, () -> hero.getLeft() > elevator.getLeft(), 60));
		keyUp(Input.Keys.D);
		assertTrue(stepUntil(game, () -> elevator.getX() >= right, 400)); // and back
		assertEquals(elevator.getTop(), hero.getBottom(), 2f);
		assertEquals(elevator.getX(), hero.getX(), 96f);
	}
}
