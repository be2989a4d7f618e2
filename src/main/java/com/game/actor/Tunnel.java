package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

/**
 * A spinning tunnel; progress is a countdown in seconds while buildTexture reports it is active.
 */
public final class Tunnel extends Body {
	public int tunnelType;
	public float progress;
	public Tunnel next;
	
	public Tunnel(int type) {
		this.tunnelType = type;
		dynamic = true;
		pinned = true;
		
		com.badlogic.gdx.f.a.b.d_2 image = null;
		
		// Types other than 1 and 2 get a null image.
		if (type == 1) {
			image = new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.get("tunnel1"));
		} else if (type == 2) {
			image = new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.get("tunnel2"));
		}
		
		setImage(image);
		originX = 0.4f;
	
		skinWidth = 100;
		gravityScale = 0;
		
		setRotationSpeed(-460);
		
		c(64, 64);
	}

	public final boolean buildTexture() {
		return progress > 0;
	}
	
	@Override
	public final void update(float delta) {
		// Progress stops decreasing once it reaches zero or below, so it can end slightly
		// negative.
		if (progress > 0) {
			progress -= delta;
		}
		
		super.update(delta);
	}
}
