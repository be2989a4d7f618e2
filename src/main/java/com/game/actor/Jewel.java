package com.game.actor;

import com.badlogic.gdx.f.a.b.d_2;
import com.game.engine.CoinAnimation;
import com.game.physics.Body;
import com.game.screens.GameScreen;

/**
 * Collectible sensor; kind 1 to 3 picks a 46px cell in the first atlas row.
 */
public final class Jewel extends Body {

    int kind;

    public Jewel(int kind) {

        this.kind = kind;
        sensor = true;
        com.badlogic.gdx.graphics.g2d.m.a_2 atlas = GameScreen.backgroundTexture.a("jewels");

        com.badlogic.gdx.graphics.g2d.n texture = null;
        // Any other kind leaves texture null and it is passed to the image as null.
        if (kind == 1) {
            texture = new com.badlogic.gdx.graphics.g2d.n(atlas, 0, 0, 46, 46);
        } else if (kind == 2) {
            texture = new com.badlogic.gdx.graphics.g2d.n(atlas, 46, 0, 46, 46);
        } else if (kind == 3) {
            texture = new com.badlogic.gdx.graphics.g2d.n(atlas, 92, 0, 46, 46);
        }

        d_2 image = new d_2(texture);
        setImage(image);
        image.a(-image.k_2 / 2, -image.l_2 / 2);
        CoinAnimation animation = new CoinAnimation(atlas, 46, 46);
        animation.play(new int[] {5,6,7,8,9,4,4,4,4,4}, true);
        animation.setFrameRate(12);
        currentAnimation = animation;
        c(46, 46);
        sensor = true;
    }
}
