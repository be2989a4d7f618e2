/*
 * A radius-4 poolable fruit projectile with 0.99 bounciness and no friction or spin damping. It
 * passes itself to the Level's removeFruit: true after a collision, false on each onUpdate.
 */
package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class ThrownFruit extends Body implements com.badlogic.gdx.utils.Pool.Poolable {
    protected float damage = 5;
    private Level level;

    public ThrownFruit(Level level) {
        this.level = level;

        setRadius(4f);
        setImage(new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("fruit")));

        groundFriction = 0;
        spinDamping = 0;
        bounciness = 0.99f;
        airFriction = 0;
    }

    @Override
    public void reset() {
        // The pool calls reset when the fruit is freed, so a reused fruit starts without its old
        // velocity.
        resetVelocity();
    }

    @Override
    public void onCollision(Body badGuy) {
        super.onCollision(badGuy);
        level.removeFruit(this, true);
    }

    public float getDamage() {
        return damage;
    }

    @Override
    public void onUpdate() {
        level.removeFruit(this, false);
    }
}
