/*
 * A rectangle of water drawn as a nine-patch body with a row of animated surface waves and rising
 * bubbles on top. build must run after construction to create the image and waves that draw reads.
 * update spawns bubbles on a timer scaled by area, moves every active bubble up and returns those
 * past the surface to bubblePool. splash adds a bubble at a contact point, limited by its own
 * cooldown. Waves and bubbles are placed relative to the body's centre.
 */
package com.game.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.game.core.CoinAd;
import com.game.core.CoinAnimation;
import com.game.physics.Body;
import com.game.screens.GameScreen;

public class Water extends Body {
	private Array<Wave> waves;
	private Array<com.badlogic.gdx.scenes.scene2d.ui.Image> bubbles = new Array<com.badlogic.gdx.scenes.scene2d.ui.Image>();
	private com.badlogic.gdx.scenes.scene2d.Group effects = new com.badlogic.gdx.scenes.scene2d.Group();
	/**
	 * Starts with capacity 0; bubble images are made on demand from the bubble region.
	 */
	private Pool<com.badlogic.gdx.scenes.scene2d.ui.Image> bubblePool = new Pool<com.badlogic.gdx.scenes.scene2d.ui.Image>(0) {
		@Override
		public com.badlogic.gdx.scenes.scene2d.ui.Image newObject() {
			return new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("bubble"));
		}
	};
	private Array<com.badlogic.gdx.scenes.scene2d.ui.Image> activeBubbles;
	private float splashCooldown;
	private float bubbleRate;
	private float bubbleTimer;
	protected String textureName;
	protected String surfaceName;

	private void spawnBubble(float x, float y) {
		com.badlogic.gdx.scenes.scene2d.ui.Image image = bubblePool.obtain();
		image.setScale((float) (Math.random() * 0.7 + 0.3));
		activeBubbles.add(image);
		image.setPosition(x, y);
		image.moveBy((float) Math.random() * 10, (float) Math.random() * 10);
		effects.addActor(image);
	}
	
	public Water(float width, float height) {
		setSize(width, height);
		dynamic = true;
		pinned = true;
		activeBubbles = new Array<com.badlogic.gdx.scenes.scene2d.ui.Image>();
		bubbleTimer = 0.2f;
		// The spawn rate grows with area: 640 by 320 gives 204800 / 100000 = 2.048, so the gap
		// between bubbles is 2 to 4 seconds divided by that, about 1 to 2 seconds.
		bubbleRate = width * height;
		bubbleRate /= 100000;
		textureName = "water";
		surfaceName = "water_surface";
	}
	
	public final void build() {
		com.badlogic.gdx.graphics.g2d.NinePatch patch = new com.badlogic.gdx.graphics.g2d.NinePatch(GameScreen.atlas.findRegion(textureName),
				3, 3, 3, 3);
		com.badlogic.gdx.scenes.scene2d.ui.Image bar = new com.badlogic.gdx.scenes.scene2d.ui.Image(patch);
		bar.setSize(getWidth(), getHeight() - 6);
		setImage(bar);
		imageOffsetY = -3;
		
		this.waves = new Array<Wave>();
		// One 64-wide wave per slice, rounded up: width 200 gives 4 waves at x offsets -68, -4, 60
		// and 124 from the centre, each at height/2 - 8.
		int segments = (int) Math.ceil(getWidth() / 64);
		
		float x = -getWidth() / 2;
		float y = getHeight() / 2 - 16;
		
		for (int i = 0; i < segments; i++) {
			Wave wave = new Wave(surfaceName);
			waves.add(wave);
			wave.x = i * 64 + x + 32;
			wave.y = y + 8;
		}
	}
	
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// Waves and bubbles are not drawn while culled, but the base body still is.
		if (culled) {
			return;
		}
		
		for (int i = 0; i < waves.size; i++) {
			Wave wave = waves.get(i);
			CoinAnimation sprite = wave.sprite;	
			sprite.setPosition(getX() + wave.x, getY() + wave.y);
			float delta = Gdx.graphics.getDeltaTime();
			// While CoinAd.paused is set, the waves get zero time and hold their frame.
			if (CoinAd.paused) {
				delta = 0;
			}
			sprite.render(batch, delta);
		}
		
		effects.setPosition(getX(), getY());
		effects.draw(batch, parentAlpha);
	}
	
	public final void splash(com.badlogic.gdx.math.Vector2 point) {
		if (splashCooldown > 0) {
			return;
		}
		
		// A point less than 20 below the top, or above it, makes no bubble.
		if (point.y + 20 > getTop()) {
			return;
		}
		
		spawnBubble(point.x - getX(), point.y - getY());
		splashCooldown = (float) (0.2f + Math.random() * 0.3f);
	}
	
	@Override
	public final void update(float delta) {
		if (splashCooldown > 0) {
			splashCooldown -= delta;
		}
		
		if (bubbleTimer > 0) {
			bubbleTimer -= delta;
			
			if (bubbleTimer <= 0) {
				spawnBubble((float) Math.random() * getWidth() - getWidth() / 2, (float) Math.random() * getHeight() - getHeight() / 2);
				bubbleTimer = (float) (2 + Math.random() * 2) / bubbleRate;
			}
		}
		
		// Bubbles rise until they reach the surface, then go back to the pool
		for (com.badlogic.gdx.scenes.scene2d.ui.Image bubble : activeBubbles) {
			bubble.moveBy(0, 100 * delta);
			
			// Finished bubbles are gathered and taken out of activeBubbles in the next loop, so
			// the list is not changed while it is being iterated.
			if (bubble.getTop() > getHeight() / 2) {
				bubble.remove();
				bubblePool.free(bubble);
				bubbles.add(bubble);
			}
		}
		
		for (com.badlogic.gdx.scenes.scene2d.ui.Image b : bubbles) {
			activeBubbles.removeValue(b, true);
		}
		
		bubbles.clear();
		
		super.update(delta);
	}
	
	static final class Wave {
		public float x;
		public float y;
		public CoinAnimation sprite;
		
		public Wave(String name) {
			sprite = new CoinAnimation(GameScreen.atlas.findRegion(name), 64, 16);
			
			int[] frames = {0, 1, 2};
			
			// Each wave picks one of five orders of frames 0 to 2 with equal odds, so neighbouring
			// waves do not move in step.
			int random = (int) (Math.random() * 5);
			
			if (random == 0) {
				frames = new int[] {0, 1, 2};
			}
			
			if (random == 1) {
				frames = new int[] {1, 2, 0};
			}
			
			if (random == 2) {
				frames = new int[] {2, 1, 0};
			}
			
			if (random == 3) {
				frames = new int[] {0, 2, 1};
			}
			
			if (random == 4) {
				frames = new int[] {1, 0, 2};
			}
			
			sprite.setFrameRate(6);
			sprite.play(frames, true);
		}
	}
}
