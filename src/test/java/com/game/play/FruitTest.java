/*
 * Plays level 41 with the hero set to 1 health. Walking through the fruit ring fills the fruit
 * count to 10 and shows the fruit button, and eating the food restores health. Each throw, whether
 * by the K key or by touching the fruit button, spends exactly one fruit and damages the enemy
 * ahead.
 */
package com.game.play;

import static com.game.GdxTestSupport.bootToLevel;
import static com.game.GdxTestSupport.field;
import static com.game.GdxTestSupport.findAll;
import static com.game.GdxTestSupport.keyDown;
import static com.game.GdxTestSupport.keyUp;
import static com.game.GdxTestSupport.play;
import static com.game.GdxTestSupport.setField;
import static com.game.GdxTestSupport.step;
import static com.game.GdxTestSupport.stepUntil;
import static com.game.GdxTestSupport.touchDown;
import static com.game.GdxTestSupport.touchUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.game.actor.Food;
import com.game.actor.FruitRing;
import com.game.actor.Hero;
import com.game.actor.Level;
import com.game.core.app.actor.enemy.Enemy;
import com.game.screens.GameScreen;
import org.junit.Test;

/** Level 41: the hero starts before a fruit ring and food; a helmet and a masked helmet come after. */
public class FruitTest {
	@Test
	public void aHarvestedRingFillsTheFruitThrownFruitHitsEnemiesAndFoodHeals() {
		GameScreen game = bootToLevel(41);
		Level level = game.currentLevel;
		play(game);
		Hero hero = field(level, "hero");
		Actor fruitButton = field(level, "fruitButton");
		assertFalse(fruitButton.isVisible());
		// Starting at 1 health makes the food's 8 show as a rise to 9.
		setField(hero, "health", 1f);

		// walking right through the ring (10 fruit) and the food (heals 8)
		keyDown(Input.Keys.D);
		assertTrue(stepUntil(game, () -> (Integer) field(level, "fruitCount") == 10, 60));
		// The fruit box's label must show the same count as the level's field.
		assertEquals("10", ((Label) field(field(level, "fruitBox"), "countLabel")).getText().toString());
		assertTrue(fruitButton.isVisible());
		// Harvesting the ring again now yields 0, so its fruit cannot be taken twice.
		assertEquals(0, findAll(level, FruitRing.class).get(0).harvest()); // emptied
		Food food = findAll(level, Food.class).get(0);
		assertTrue(stepUntil(game, () -> !food.ripe, 60));
		keyUp(Input.Keys.D);
		assertEquals(9, (Float) field(hero, "health"), 0);

		// K throws at the helmet: one fruit (5) defeats it
		Array<Enemy> enemies = findAll(level, Enemy.class);
		Enemy helmet = enemies.get(0);
		// The hero is placed 150 units left of the enemy on the ground and given 10 frames to
		// settle before throwing.
		hero.setPosition(helmet.getX() - 150, 167);
		step(game, 10);
		keyDown(Input.Keys.K);
		step(game, 2);
		keyUp(Input.Keys.K);
		// K is held for 2 frames and the count drops by exactly one.
		assertEquals(9, (int) field(level, "fruitCount"));
		assertTrue(stepUntil(game, () -> helmet.dead, 60));

		// the fruit button throws at the masked helmet, which takes a fifth
		Enemy masked = enemies.get(1);
		hero.setPosition(masked.getX() - 150, 167);
		step(game, 10);
		// The button's centre is converted from its local coordinates to stage coordinates, so the
		// touch lands on the button.
		Vector2 button = fruitButton.localToStageCoordinates(new Vector2(fruitButton.getWidth() / 2, fruitButton.getHeight() / 2));
		touchDown(button.x, button.y, 0);
		step(game, 2);
		touchUp(button.x, button.y, 0);
		assertEquals(8, (int) field(level, "fruitCount"));
		assertTrue(stepUntil(game, () -> (Float) field(masked, "health") < 5, 60));
		// A fifth of a fruit's 5 damage is 1, which leaves the masked helmet alive at 4.
		assertEquals(4, (Float) field(masked, "health"), 0);
		assertFalse(masked.dead);
	}
}
