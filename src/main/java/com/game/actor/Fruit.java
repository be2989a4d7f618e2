/*
 * A short-lived pooled particle: reset gives it 1 to 2 seconds of life and speed 100 in a random
 * direction, and update counts that down, then frees it into one of the level's two pools and
 * removes it from the level.
 */
package com.game.actor;

import com.badlogic.gdx.utils.Pool;
import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class Fruit extends Body implements Pool.Poolable {
	private float lifetime;
	private Level owner;
	boolean enemy;
	
	public Fruit(Level level, int frame, boolean enemy) {
		this.enemy = enemy;
		owner = level;
		
		com.badlogic.gdx.scenes.scene2d.ui.Image image;
		
		if (enemy) {
			image = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("fruit_enemy_d" + frame));
		} else {
			image = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("fruit_d" + frame));
		}
		
		setImage(image);
		setSize(4, 4);
		groundFriction = 0;
		reset();
	}

	@Override
	public final void reset() {
		// Runs from the constructor and again when the pool frees the fruit, so each reuse starts
		// with fresh values.
		lifetime = (float) (Math.random() * 1) + 1;
		setVelocityPolar(100, (float) (Math.random() * 360));
	}
	
	@Override
	public final void update(float delta) {
		super.update(delta);
		
		if (lifetime > 0) {
			lifetime -= delta;
			
			if (lifetime <= 0) {
				// Non-enemy fruit go back to fruitPuffPool and enemy fruit to enemyPuffPool;
				// freeing into the wrong pool would mix sprites.
				Pool<Fruit> puffPool = owner.fruitPuffPool;
				if (enemy) {
					puffPool = owner.enemyPuffPool;
				}
				puffPool.free(this);
				owner.removeBody(this);
			}
		}
	}
}
