/*
 * A pinned round patch holding fruit images scattered inside its radius, starting at 10 of 20.
 * update adds one fruit per 20 seconds of accumulated time while the count is below capacity.
 * harvest removes all fruit and returns how many there were.
 */
package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class FruitRing extends Body {
    private com.badlogic.gdx.scenes.scene2d.Group fruits;

    private int count;
    private int capacity = 20;
    private int spawnInterval = 20;

    private float spawnTimer;

    public FruitRing(float radius) {
        fruits = new com.badlogic.gdx.scenes.scene2d.Group();

        dynamic = true;
        pinned = true;
        viewMargin = 10;


        // The radius must be set before the fruit are placed, because addFruit reads it.
        setRadius(radius);

        count = capacity / 2;
        for(int i = 0; i < count; i++) {
            addFruit();
        }
    }

    // adds one fruit at a random spot inside the radius
    private void addFruit() {
        com.badlogic.gdx.scenes.scene2d.ui.Image fruit = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("fruit"));
        fruits.addActor(fruit);

        // Distance and angle are both uniform, so fruit cluster toward the centre rather than
        // spreading evenly by area.
        float distance = (float) (Math.random() * radius);
        float angle = (float) (Math.random() * 2 * 3.14);
        fruit.setX((float) (distance * Math.cos(angle)));
        fruit.setY((float) (distance * Math.sin(angle)));
    }

    public int harvest() {
        int fruitCount = count;
        fruits.clearChildren();
        count = 0;
        return fruitCount;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float delta) {
        super.draw(batch, delta);
        if(culled) {
            return;
        }

        fruits.setPosition(getX(), getY());
        fruits.draw(batch, delta);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        if(count < capacity) {
            spawnTimer += delta;
            if (spawnTimer > spawnInterval) {
                spawnTimer = 0;
                count++;
                addFruit();
            }
        } else {
            // The timer is held at zero while full, so after a harvest the next fruit takes a full
            // 20 seconds.
            spawnTimer = 0;
        }
    }
}
