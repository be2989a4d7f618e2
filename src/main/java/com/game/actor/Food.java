/*
 * A pinned pickup that shows its image while ripe. eat clears it, and update counts seconds while
 * it is unripe until respawnDelay passes, then ripens it again.
 */
package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class Food extends Body {
    private com.badlogic.gdx.scenes.scene2d.ui.Image foodImage;

    public boolean ripe;
    public float healAmount = 8f;
    private float elapsed;
    private float respawnDelay = 180;

    public Food() {
        dynamic = true;
        pinned = true;
        viewMargin = 10;

        foodImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("food"));

        // Starts ripe, showing the image; eat clears both.
        ripe = true;
        setImage(foodImage);

        elapsed = 0f;
    }

    public void eat() {
        ripe = false;
        setImage(null);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        if(!ripe) {
            elapsed += delta;
            // The check is strict: with a delay of 180 it ripens on the first update after more
            // than 180 seconds since eating, then resets elapsed for the next cycle.
            if(elapsed > respawnDelay) {
                ripe = true;
                setImage(foodImage);
                elapsed = 0;
            } else {
                setImage(null);
            }
        }
    }
}
