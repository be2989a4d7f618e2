/*
 * A 16-by-16 fire sprite from the "fire" region; each startBurning call plays frames 0 to 11 once,
 * without looping.
 */
package com.game.actor;

import com.game.core.CoinAd;
import com.game.core.CoinAnimation;
import com.game.screens.GameScreen;

public final class FireParticle extends CoinAd {
    private CoinAnimation animation;

    public FireParticle() {
        super();

        animation = new CoinAnimation(GameScreen.atlas.findRegion("fire"), 16, 16);
        currentAnimation = animation;
    }

    public void startBurning() {
        animation.play(new int[] {0,1,2,3,4,5,6,7,8,9,10,11}, false);
    }
}
