package com.game.actor;

import com.game.core.CoinAnimation;
import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class Coin extends Body {
	// Shared template coin; regular coins copy its animation time so all of them spin in sync
	private static Coin instance;
	private CoinAnimation image;
	private boolean isTemplate;
	
	/**
	 * Builds the hidden template, parked at x -20000 so it is off screen; only it runs the
	 * animation.
	 */
	private Coin() {
		isTemplate = true;
		dynamic = true;
		pinned = true;
		hidden = true;
		
		image = new CoinAnimation(GameScreen.atlas.findRegion("coin"), 36, 36);
		currentAnimation = image;
		setRadius(18);
		skipCulling = true;
		image.setFrameRate(20);
		image.play(new int[] {0, 1, 2, 3, 4, 5}, true);
		
		instance = this;
	}
	
	public Coin(Level level) {
		// The first coin created for a level also creates and adds the template.
		if (instance == null) {
			instance = new Coin();
			level.addBody(instance);
			instance.setX(-20000);
		}
		
		groundFriction = 0;
		airFriction = 0;
		pinned = true;
		dynamic = true;
		hidden = true;
		
		image = new CoinAnimation(GameScreen.atlas.findRegion("coin"), 36, 36);
		currentAnimation = image;
		setRadius(18);
		viewMargin = 0.1f;
	}
	
	/**
	 * Must be called when a level is torn down, otherwise the next level's coins keep following a
	 * template from the old level.
	 */
	public static void removeFrom(Level level) {
		if (instance == null) {
			return;
		}
		
		level.removeBody(instance);
		instance = null;
	}
	
	public static void replaceIn(Level level) {
		removeFrom(level);
		instance = new Coin();
		level.addBody(instance);
		instance.setX(-20000);
	}

	@Override
	public final void update(float delta) {
		super.update(delta);
		
		// isTemplate is only set by the private constructor, so every regular coin takes the
		// template's animation time.
		if (!isTemplate) {
			image.setTime(instance.image.stateTime);
		}
	}
}
