package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class Food extends Body {
    private com.badlogic.gdx.f.a.b.d_2 foodImage;

    public boolean eaten;
    public float speed = 8f;
    private float elapsed;
    private float respawnDelay = 180;

    public Food() {
        dynamic = true;
        pinned = true;
        originX = 10;

        foodImage = new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.a("food"));

        // Starts eaten, showing the image; buildTexture clears both.
        eaten = true;
        setImage(foodImage);

        elapsed = 0f;
    }

    public void buildTexture() {
        eaten = false;
        setImage(null);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        if(!eaten) {
            elapsed += delta;
            // Once the uneaten time passes 180 seconds the image is restored and the timer
            // restarts.
            if(elapsed > respawnDelay) {
                eaten = true;
                setImage(foodImage);
                elapsed = 0;
            } else {
                setImage(null);
            }
        }
    }
}
