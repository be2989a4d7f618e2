package com.game.play;

import static com.game.GdxTestSupport.bootToLevel;
import static com.game.GdxTestSupport.field;
import static com.game.GdxTestSupport.findAll;
import static com.game.GdxTestSupport.play;
import static com.game.GdxTestSupport.step;
import static com.game.GdxTestSupport.stepUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.game.actor.Coin;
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

/** Test map 902: a start area (fruit ring, food), then one walled pen per enemy kind. */
public class EnemiesTest {
	private GameScreen game;
	private Level level;
	private Hero hero;
	private Array<Enemy> enemies;

	private void start() {
		game = bootToLevel(902);
		level = game.currentLevel;
		play(game);
		hero = field(level, "hero");
		enemies = findAll(level, Enemy.class);
	}

	/** Puts the hero on the ground at x and lets the view follow him there. */
	private void enter(float x) {
		hero.setPosition(x, 167);
		hero.velocity.set(0, 0);
		step(game, 10);
	}

	private float health(Object body) {
		return field(body, "health");
	}

	@Test
	public void mapEnemiesAreBuiltByKindAndAStompedWalkerDropsItsCoinsAndJewel() {
		start();
		Class<?>[] kinds = {WalkingEnemy.class, ChasingEnemy.class, HelmetEnemy.class, MaskedHelmetEnemy.class,
				KungfuEnemy.class, FlyingEnemy.class};
		for (int i = 0; i < kinds.length; i++)
			assertEquals(kinds[i], enemies.get(i).getClass());
		Enemy walker = enemies.get(0);
		assertEquals(1, walker.jewelType);

		// the walker turns at the ends of its platform (x 760..1016)
		for (int i = 0; i < 240; i++) {
			step(game, 1);
			assertTrue(walker.getX() > 760 && walker.getX() < 1016);
		}

		// a stomp costs it the hero's speedBoost (3): the second one defeats it
		walker.setCoins(2); // Level gives each enemy 0-3 at random
		Array<Coin> drops = walker.coins;
		for (int stomp = 1; stomp <= 2; stomp++) {
			hero.setPosition(walker.getX(), walker.getTop() + 45);
			hero.velocity.set(0, 0);
			assertTrue(stepUntil(game, () -> hero.velocity.y > 0, 60)); // bounced off
			assertEquals(stomp == 1 ? 2 : -1, health(walker), 0);
			assertEquals(10, health(hero), 0);
			step(game, 30); // past its hit stun
		}
		assertTrue(walker.dead);
		hero.setPosition(680, 167); // below, out of the way of what it drops
		hero.velocity.set(0, 0);
		assertTrue(stepUntil(game, () -> !walker.hasParent(), 60));
		Array<Jewel> jewels = findAll(level, Jewel.class);
		assertEquals(1, jewels.size);
		assertEquals(1, (int) field(jewels.get(0), "type"));
		step(game, 60); // the coins fly out and land
		for (Coin coin : drops) {
			if (!coin.hasParent())
				continue; // taken with the one before
			coin.setPosition(hero.getX(), hero.getY()); // brought to the hero, who stands clear of the walls
			step(game, 2);
		}
		assertEquals(2, (int) field(level, "coinsCollected")); // each dropped coin counts once
	}

	@Test
	public void aChaserTurnsToTheHeroInSightAndItsTouchHurtsTheHeroOnce() {
		start();
		Enemy chaser = enemies.get(1);
		enter(1250);
		chaser.setPosition(1450, chaser.getY());
		if (!chaser.movingRight)
			chaser.turnAround(); // walking away from the hero
		assertTrue(stepUntil(game, () -> !chaser.movingRight, 70)); // aggro is checked once a second
		assertTrue(stepUntil(game, () -> health(hero) < 10, 300));
		assertEquals(8, health(hero), 0); // its attackRange
		assertTrue(hero.invulnerable);
		step(game, 120); // blinking: further touches do nothing
		assertEquals(8, health(hero), 0);
	}

	@Test
	public void aKungfuFighterLeapsStompProofAtAHeroAboveAndHitsHim() {
		start();
		Enemy kungfu = enemies.get(4);
		enter(kungfu.getX() - 200);
		for (int i = 0; i < 30 && kungfu.velocity.y <= 0; i++) { // air_attack 1: it always leaps
			hero.setPosition(kungfu.getX(), kungfu.getY() + 150); // the hero hovers over it
			hero.velocity.set(0, 0);
			step(game, 1);
		}
		assertTrue(kungfu.velocity.y > 0);
		assertTrue(kungfu.isStompProof());
		assertTrue(stepUntil(game, () -> health(hero) < 10, 30));
		assertEquals(8, health(hero), 0);
		assertEquals(5, health(kungfu), 0);
	}

	@Test
	public void aFlyerThrowsFruitThatHurtsTheHeroBelow() {
		start();
		Enemy flyer = enemies.get(5);
		enter(flyer.getX());
		assertTrue(stepUntil(game, () -> findAll(level, FruitEnemy.class).size > 0, 300));
		assertTrue(stepUntil(game, () -> health(hero) < 10, 120));
		assertEquals(7, health(hero), 0);
		assertFalse(flyer.dead);
	}
}
