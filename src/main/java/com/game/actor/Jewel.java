/*
 * Builds a 46 by 46 body from the shared jewels sheet: kind 1, 2 or 3 picks one of the first three
 * 46-pixel cells, from left to right, as a centered image, while a separate looping animation over
 * frames 5 to 9 and then 4 runs at 12 frames per second.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.core.CoinAnimation;
import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class Jewel extends Body {

    int type;

    public Jewel(int kind) {

        this.type = kind;
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion sheet = GameScreen.atlas.findRegion("jewels");

        com.badlogic.gdx.graphics.g2d.TextureRegion texture = null;
        // Any other kind leaves texture null, and the Image is built from that null region.
        if (kind == 1) {
            texture = new com.badlogic.gdx.graphics.g2d.TextureRegion(sheet, 0, 0, 46, 46);
        } else if (kind == 2) {
            texture = new com.badlogic.gdx.graphics.g2d.TextureRegion(sheet, 46, 0, 46, 46);
        } else if (kind == 3) {
            texture = new com.badlogic.gdx.graphics.g2d.TextureRegion(sheet, 92, 0, 46, 46);
        }

        Image image = new Image(texture);
        setImage(image);
        // Offset by half its size so the image is centered on the body's origin.
        image.setPosition(-image.getWidth() / 2, -image.getHeight() / 2);
        CoinAnimation animation = new CoinAnimation(sheet, 46, 46);
        animation.play(new int[] {5,6,7,8,9,4,4,4,4,4}, true);
        animation.setFrameRate(12);
        currentAnimation = animation;
        setSize(46, 46);
    }
}
