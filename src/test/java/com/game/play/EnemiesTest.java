package com.game.play;

import static com.game.GdxTestSupport.bootToLevel;
import static com.game.GdxTestSupport.field;
import static com.game.GdxTestSupport.findAll;
import static com.game.GdxTestSupport.play;
import static com.game.GdxTestSupport.setField;
import static com.game.GdxTestSupport.step;
import static com.game.GdxTestSupport.stepUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.game.actor.Coin;
import com.game.actor.ThrownFruit;
import com.game.actor.FruitEnemy;
import com.game.actor.Hero;
import com.game.actor.Jewel;
import com.game.actor.Level;
import com.game.core.app.actor.enemy.ChasingEnemy;
import com.game.core.app.actor.enemy.Enemy;
import com.game.core.app.actor.enemy.FlyingEnemy;
import com.game.core.app.actor.enemy.HelmetEnemy;
import com.game.core.app.actor.enemy.KungfuEnemy;
import com.game.core.app.actor.enemy.MaskedHelmetEnemy;
import com.game.core.app.actor.enemy.WalkingEnemy;
import com.game.screens.GameScreen;
import org.junit.Test;

/** The shipped levels' enemies: helmets and a walker in 41, walkers in 11 (one with the green jewel), a kungfu fighter and a chaser in 42, a flyer in 51. */
public class EnemiesTest {
	/**
	 * start() resets all four, since one test may start two levels.
	 */
	private GameScreen game;
	private Level level;
	private Hero hero;
	private Array<Enemy> enemies;

	private void start(int levelId) {
		game = bootToLevel(levelId);
		level = game.currentLevel;
		play(game);
		hero = field(level, "hero");
		enemies = findAll(level, Enemy.class);
	}

	/** Puts the hero on the ground at x and lets the view follow him there. */
	private void enter(float x) {
		// y 167 is ground level in these maps, as elsewhere in these tests.
		hero.setPosition(x, 167);
		hero.velocity.set(0, 0);
		step(game, 10);
	}

	private float health(Object body) {
		return field(body, "health");
	}

	@Test
	public void mapEnemiesAreBuiltByKindAndAStompedWalkerDropsItsCoinsAndJewel() {
		start(41);
		Class<?>[] kinds = {HelmetEnemy.class, MaskedHelmetEnemy.class, WalkingEnemy.class};
		// Enemies come in map object order, so these indices depend on that order.
		for (int i = 0; i < kinds.length; i++)
			assertEquals(kinds[i], enemies.get(i).getClass());
		start(11);
		Enemy walker = enemies.get(2);
		assertEquals(WalkingEnemy.class, walker.getClass());
		assertEquals(2, walker.jewelType);

		// the walker keeps to its stretch of ground (x 1984..3456, the pool beyond it)
		for (int i = 0; i < 240; i++) {
			step(game, 1);
			assertTrue(walker.getX() > 1984 && walker.getX() < 3456);
		}

		// a stomp costs it the hero's speedBoost (3): the second one defeats it
		walker.setCoins(2); // Level gives each enemy 0-3 at random
		Array<Coin> drops = walker.coins;
		for (int stomp = 1; stomp <= 2; stomp++) {
			// 45 px above its top, so the hero falls onto it and stomps.
			hero.setPosition(walker.getX(), walker.getTop() + 45);
			hero.velocity.set(0, 0);
			assertTrue(stepUntil(game, () -> hero.velocity.y > 0, 60)); // bounced off
			// The walker starts at 5: 5 - 3 = 2, then 2 - 3 = -1.
			assertEquals(stomp == 1 ? 2 : -1, health(walker), 0);
			// A stomp does not cost the hero anything: he stays at 10.
			assertEquals(10, health(hero), 0);
			step(game, 30); // past its hit stun
		}
		assertTrue(walker.dead);
		// The hero goes to the far side of the walker's stretch, away from where it fell.
		hero.setPosition(walker.getX() < 2800 ? 3300 : 2250, 167); // where no coin lies, out of the way of what it drops
		hero.velocity.set(0, 0);
		assertTrue(stepUntil(game, () -> !walker.hasParent(), 60));
		Array<Jewel> jewels = findAll(level, Jewel.class); // the map's blue and purple, and what it dropped
		assertEquals(3, jewels.size);
		// Index 2 is the jewel the walker dropped, type 2, after the map's two.
		assertEquals(2, (int) field(jewels.get(2), "type"));
		step(game, 60); // the coins fly out and land
		int collected = field(level, "coinsCollected");
		for (Coin coin : drops) {
			if (!coin.hasParent())
				continue; // taken with the one before
			coin.setPosition(hero.getX(), hero.getY()); // brought to the hero, who stands clear of the walls
			step(game, 2);
		}
		// 2 is the count set by setCoins(2) above.
		assertEquals(collected + 2, (int) field(level, "coinsCollected")); // each dropped coin counts once
	}

	@Test
	public void aChaserTurnsToTheHeroInSightAndItsTouchHurtsTheHeroOnce() {
		start(42);
		Enemy chaser = enemies.get(1);
		assertEquals(ChasingEnemy.class, chaser.getClass());
		enter(chaser.getX() - 200);
		chaser.setPosition(hero.getX() + 200, chaser.getY());
		if (!chaser.movingRight)
			chaser.turnAround(); // walking away from the hero
		assertTrue(stepUntil(game, () -> !chaser.movingRight, 70)); // aggro is checked once a second
		assertTrue(stepUntil(game, () -> health(hero) < 10, 300));
		// 10 - 2 = 8.
		assertEquals(8, health(hero), 0); // its attackRange
		assertTrue(hero.invulnerable);
		step(game, 120); // blinking: further touches do nothing
		assertEquals(8, health(hero), 0);
	}

	@Test
	public void aKungfuFighterLeapsStompProofAtAHeroAboveAndHitsHim() {
		start(42);
		Enemy kungfu = enemies.get(0);
		assertEquals(KungfuEnemy.class, kungfu.getClass());
		enter(kungfu.getX() - 200);
		// The hero is put back above it every frame, since he would otherwise fall.
		for (int i = 0; i < 30 && kungfu.velocity.y <= 0; i++) { // air_attack 1: it always leaps
			hero.setPosition(kungfu.getX(), kungfu.getY() + 150); // the hero hovers over it
			hero.velocity.set(0, 0);
			step(game, 1);
		}
		assertTrue(kungfu.velocity.y > 0);
		assertTrue(kungfu.isStompProof());
		assertTrue(stepUntil(game, () -> health(hero) < 10, 30));
		assertEquals(8, health(hero), 0);
		// Still 5: the hero above it did not stomp it.
		assertEquals(5, health(kungfu), 0);

		// a fruit that meets it while another animation locks it does not enrage it: half damage
		setField(kungfu, "animLocked", true);
		setField(kungfu, "comeOnChance", 1f);
		kungfu.hitByFruit(new ThrownFruit(level));
		// A fruit does 5 (see FruitTest), halved: 5 / 2 = 2.5.
		assertEquals(2.5f, health(kungfu), 0);
	}

	@Test
	public void aFlyerThrowsFruitThatHurtsTheHeroBelow() {
		start(51);
		Enemy flyer = enemies.get(0);
		assertEquals(FlyingEnemy.class, flyer.getClass());
		enter(flyer.getX());
		assertTrue(stepUntil(game, () -> findAll(level, FruitEnemy.class).size > 0, 300));
		assertTrue(stepUntil(game, () -> health(hero) < 10, 120));
		// 10 - 3 = 7.
		assertEquals(7, health(hero), 0);
		assertFalse(flyer.dead);
	}
}
