package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

/**
 * A spinning tunnel; cooldown is a countdown in seconds while isCoolingDown reports it is active.
 */
public final class Tunnel extends Body {
	public int pairId;
	public float cooldown;
	public Tunnel exit;
	
	public Tunnel(int type) {
		this.pairId = type;
		dynamic = true;
		pinned = true;
		
		com.badlogic.gdx.scenes.scene2d.ui.Image image = null;
		
		// Types other than 1 and 2 get a null image.
		if (type == 1) {
			image = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("tunnel1"));
		} else if (type == 2) {
			image = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("tunnel2"));
		}
		
		setImage(image);
		viewMargin = 0.4f;
	
		skinWidth = 100;
		
		setRotationSpeed(-460);
		
		setSize(64, 64);
	}

	public final boolean isCoolingDown() {
		return cooldown > 0;
	}
	
	@Override
	public final void update(float delta) {
		// Cooldown stops decreasing once it reaches zero or below, so it can end slightly
		// negative.
		if (cooldown > 0) {
			cooldown -= delta;
		}
		
		super.update(delta);
	}
}
