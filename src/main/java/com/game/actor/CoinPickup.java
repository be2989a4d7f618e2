/*
 * A one-shot coin pickup effect that plays the four coin_pick frames once and, on finishing, hands
 * itself back through level.freeCoinEffect; reset replays the frames from the start so a pooled
 * instance can be shown again.
 */
package com.game.actor;

import com.badlogic.gdx.utils.Pool;
import com.game.core.CoinAnimation;
import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class CoinPickup extends Body implements Pool.Poolable {
	private CoinAnimation image;
	
	public CoinPickup(final Level level) {
		dynamic = true;
		pinned = true;
		image = new CoinAnimation(GameScreen.atlas.findRegion("coin_pick"), 36, 36);
		currentAnimation = image;
		image.play(new int[] {0, 1, 2, 3}, false);
		image.addListener(new CoinAnimation.Listener() {
			@Override
			public void onFinish() {
				level.freeCoinEffect(CoinPickup.this);
			}
			
			@Override
			public void onFrame(int frame) {
				
			}
		});
	}

	@Override
	public final void reset() {
		image.play(new int[] {0, 1, 2, 3}, false);
	}
}
