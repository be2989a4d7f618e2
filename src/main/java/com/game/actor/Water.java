package com.game.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.game.CoinAd;
import com.game.CoinAnimation;
import com.game.physics.Body;
import com.game.screens.GameScreen;

/**
 * Body of water with an animated surface row and bubbles that rise and are recycled through a
 * pool.
 */
public class Water extends Body {
	private Array<Wave> waves;
	private Array<com.badlogic.gdx.f.a.b.d_2> bubbles = new Array<com.badlogic.gdx.f.a.b.d_2>();
	private com.badlogic.gdx.f.a.e effects = new com.badlogic.gdx.f.a.e();
	private Pool<com.badlogic.gdx.f.a.b.d_2> bubblePool = new Pool<com.badlogic.gdx.f.a.b.d_2>(0) {
		@Override
		public com.badlogic.gdx.f.a.b.d_2 newObject() {
			return new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.get("bubble"));
		}
	};
	private Array<com.badlogic.gdx.f.a.b.d_2> activeBubbles;
	private float splashCooldown;
	private float bubbleRate;
	private float bubbleTimer;
	protected String textureName;
	protected String surfaceName;

	private void spawnBubble(float x, float y) {
		com.badlogic.gdx.f.a.b.d_2 image = bubblePool.obtain();
		image.h((float) (Math.random() * 0.7 + 0.3));
		activeBubbles.add(image);
		image.a(x, y);
		image.b((float) Math.random() * 10, (float) Math.random() * 10);
		effects.b(image);
	}
	
	public Water(float width, float height) {
		c(width, height);
		dynamic = true;
		pinned = true;
		activeBubbles = new Array<com.badlogic.gdx.f.a.b.d_2>();
		bubbleTimer = 0.2f;
		// Bubble rate scales with area: a 1000 by 200 body gives rate 2, so spawns come every 1 to
		// 2 seconds.
		bubbleRate = width * height;
		bubbleRate /= 100000;
		textureName = "water";
		surfaceName = "water_surface";
	}
	
	public final void buildTexture() {
		com.badlogic.gdx.graphics.g2d.e e = new com.badlogic.gdx.graphics.g2d.e(GameScreen.Assets.get(textureName),
				3, 3, 3, 3);
		com.badlogic.gdx.f.a.b.d_2 bar = new com.badlogic.gdx.f.a.b.d_2(e);
		bar.c(k_2, l_2 - 6);
		setImage(bar);
		imageOffsetY = -3;
		
		this.waves = new Array<Wave>();
		// One 64 pixel wave per segment, rounded up; a 200 wide body gets 4 waves that run past
		// its edge.
		int segments = (int) Math.ceil(k_2 / 64);
		
		float x = -k_2 / 2;
		float y = l_2 / 2 - 16;
		
		for (int i = 0; i < segments; i++) {
			Wave wave = new Wave(surfaceName);
			waves.add(wave);
			wave.x = i * 64 + x + 32;
			wave.y = y + 8;
		}
	}
	
	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		
		// Waves and bubbles are not drawn while blocked, but the base body still is.
		if (blocked) {
			return;
		}
		
		for (int i = 0; i < waves.size; i++) {
			Wave wave = waves.get(i);
			CoinAnimation sprite = wave.sprite;	
			sprite.setPosition(i_3 + wave.x, j + wave.y);
			float delta = Gdx.graphics.getDeltaTime();
			// While paused the wave animations get zero delta so they freeze.
			if (CoinAd.paused) {
				delta = 0;
			}
			sprite.draw(batch, delta);
		}
		
		effects.a(i_3, j);
		effects.a(batch, parentAlpha);
	}
	
	public final void splash(com.badlogic.gdx.math.n point) {
		if (splashCooldown > 0) {
			return;
		}
		
		// Ignores points within 20 pixels of the top so splashes do not spawn bubbles at the
		// surface.
		if (point.e + 20 > f()) {
			return;
		}
		
		spawnBubble(point.d - i_3, point.e - j);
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
				spawnBubble((float) Math.random() * k_2 - k_2 / 2, (float) Math.random() * l_2 - l_2 / 2);
				// Only re-armed here, so spawning stops if bubbleTimer is ever set to zero or
				// below elsewhere.
				bubbleTimer = (float) (2 + Math.random() * 2) / bubbleRate;
			}
		}
		
		// Bubbles rise until they reach the surface, then go back to the pool
		for (com.badlogic.gdx.f.a.b.d_2 bubble : activeBubbles) {
			bubble.b(0, 100 * delta);
			
			// Bubbles are collected into a separate list and removed afterwards, because removing
			// inside the loop would modify activeBubbles while iterating it.
			if (bubble.f() > l_2 / 2) {
				bubble.b();
				bubblePool.free(bubble);
				bubbles.add(bubble);
			}
		}
		
		for (com.badlogic.gdx.f.a.b.d_2 b : bubbles) {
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
			sprite = new CoinAnimation(GameScreen.Assets.get(name), 64, 16);
			
			int[] array = {0, 1, 2};
			
			// Picks one of five frame orders so neighbouring waves do not animate in lockstep.
			int random = (int) (Math.random() * 5);
			
			if (random == 0) {
				array = new int[] {0, 1, 2};
			}
			
			if (random == 1) {
				array = new int[] {1, 2, 0};
			}
			
			if (random == 2) {
				array = new int[] {2, 1, 0};
			}
			
			if (random == 3) {
				array = new int[] {0, 2, 1};
			}
			
			if (random == 4) {
				array = new int[] {1, 0, 2};
			}
			
			sprite.setFrameRate(6);
			sprite.play(array, true);
		}
	}
}
