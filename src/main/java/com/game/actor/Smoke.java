/*
 * Short-lived smoke puff body drawn from the level's pool. setKind starts a move action and sets a
 * lifetime, and update counts that lifetime down, then returns the puff to the pool and removes it
 * from the level when it runs out.
 */
package com.game.actor;

import com.game.screens.GameScreen;
import com.game.physics.Body;

public final class Smoke extends Body implements com.badlogic.gdx.utils.Pool.Poolable {
    
	private float lifetime;
	private Level level;
	private com.badlogic.gdx.scenes.scene2d.ui.Image smokeImage;
	
	public Smoke(Level world) {
		
		level = world;
		pinned = true;
		dynamic = true;
		hidden = true;
		smokeImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("smoke"));
		// Random scale from 0.5 to 1.5; setKind may replace it.
		smokeImage.setScale((float)(0.5f + Math.random() * 1));
		setImage(smokeImage);
	}
	
	@Override
	public final void reset() {}
	
	// 0: small puff upwards, 1: burst in a random direction, 2: large slow puff upwards
	public final void setKind(int type) {
		if(type == 0){
			float time, height;
			// Kind 0 rises 50 to 100 units over 0.5 to 1 second.
			smokeImage.setScale((float)(0.5f + Math.random() * 1));
			height = (float)(50f + Math.random() * 50f);
			time = (float)(0.5f + Math.random() * 0.5f);
			lifetime = time;
			addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, height, time, com.badlogic.gdx.math.Interpolation.circleOut));
		}
		else if(type == 1){
			// The angle stays just under a full turn, since 3.14 times 2 is slightly below two pi.
			// The puff travels 100 units along it while scaled 2 to 6.
			float ang = (float)(Math.random() * 3.14f * 2);
			float rad = 100f;
			float desX = (float)(Math.cos(ang) * rad);
			float desY = (float)(Math.sin(ang) * rad);
			smokeImage.setScale(4f * (float)(0.5f + Math.random() * 1));
			lifetime = (float)(0.5f + Math.random() * 0.5f);
			addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(desX, desY, lifetime, com.badlogic.gdx.math.Interpolation.fade));
		}
		else if(type == 2){
			float time, height;
			// Kind 2 has a scale of 2 to 3 and rises 50 to 150 units over 1 to 2 seconds.
			smokeImage.setScale((float)(2f + Math.random() * 1));
			height = (float)(50f + Math.random() * 100f);
			time = (float)(1f + Math.random() * 1f);
			lifetime = time;
			addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, height, time, com.badlogic.gdx.math.Interpolation.circleOut));
		}
	}
	
	@Override
	public final void update(float time) {
		
		super.update(time);
		// A puff whose lifetime is zero or less never expires here. Example: a lifetime of 0.6
		// with 0.25 steps goes to 0.35, then 0.1, then -0.15, and is freed on the third update.
		if(lifetime > 0){
			lifetime -= time;
			// Expired: hand back to the pool and leave the level
			if(lifetime < 0.0f) {
				level.sparklePool.free(this);
				level.removeBody(this);
			}
		}
	}
}
