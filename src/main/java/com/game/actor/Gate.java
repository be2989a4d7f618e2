package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class Gate extends Body {
    private com.badlogic.gdx.f.a.b.d_2 gateImage;
    private float imageHeight;

    float baseY;
    private float closedHeight;
    int number;
    Hero player;
    boolean opened;

    public Gate(int number, float height) {
        originX = 1;
        c(64, height);

        this.number = number;
        closedHeight = height;

        String file = "gate" + number;
        // Nine-patch margins keep the gate edges unstretched as the height changes.
        com.badlogic.gdx.graphics.g2d.e skin = new com.badlogic.gdx.graphics.g2d.e(GameScreen.Assets.a(file), 1, 1, 35, 12);
        gateImage = new com.badlogic.gdx.f.a.b.d_2(skin);
        setImage(gateImage);
        offsetY = -4;
        imageHeight = gateImage.l_2;
        setSolid(true);
    }

    public void buildTexture() {
        // Animates the image back to its original height over one second.
        gateImage.a(com.badlogic.gdx.f.a.a.a_2.c(gateImage.k_2, imageHeight, 1f, null));
    }

    @Override
    public void a(float delta) {
        gateImage.a(delta);
        super.a(delta);

        // While the image is animating, the body's height follows the image and stays anchored at
        // baseY, so the gate grows upward from its base.
        if(gateImage.e_3.b > 0) {
            e(gateImage.l_2);
            c(baseY + l_2/2f);
            gateImage.c(-gateImage.l_2/2f);

            // If the player stands on top while growing, the animation is stopped so the gate
            // carries the player.
            if (updateBounds()) {
                opened = true;
                gateImage.c();
            }
        }
    }

    public void setSolid(boolean solid) {
        if(solid) {
            e(closedHeight);

            gateImage.e(closedHeight);
            gateImage.c(-gateImage.l_2/2f);
        } else {
            // Non-solid shrinks the image to closedHeight over one second rather than changing the
            // body at once.
            gateImage.a(com.badlogic.gdx.f.a.a.a_2.c(gateImage.k_2, closedHeight, 1f, null));
        }
    }

    // true while the player stands on top of the gate
    boolean updateBounds() {
        // Requires horizontal overlap, the player's centre above the gate's, and the player's
        // bottom within 3 units above the top.
        return player.getRight() > getLeft() &&
                player.getLeft() < getRight() &&
                player.j > j &&
                player.getBottom() - getTop() < 3;
    }

    @Override
    public void update(float delta) {
        if(opened) {
            // Once the player steps off an opened gate, it starts closing.
            if (!updateBounds()) {
                setSolid(false);
                opened = false;
            }
        }
        super.update(delta);
    }
}
