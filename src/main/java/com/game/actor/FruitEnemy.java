/*
 * A radius-8 body with no spin damping or ground friction that hands itself to its Level's
 * removeEnemyFruit. It passes true after Body's own collision or bounce handling, and false on
 * every onUpdate.
 */
package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class FruitEnemy extends Body {
    protected float damage = 3f;
    private Level level;

    public FruitEnemy(Level level) {
        this.level = level;

        setRadius(8);

        dynamic = true;
        spinDamping = 0;
        groundFriction = 0;

        setImage(new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("fruit_enemy")));
    }

    public float getDamage() {
        return damage;
    }

    @Override
    public void onCollision(Body badGuy) {
        // Body's handling runs first, so the collision response happens before the removal call.
        super.onCollision(badGuy);
        level.removeEnemyFruit(this, true);
    }

    @Override
    public void bounceOff(Body block) {
        super.bounceOff(block);
        level.removeEnemyFruit(this, true);
    }

    @Override
    public void onUpdate() {
        level.removeEnemyFruit(this, false);
    }
}
