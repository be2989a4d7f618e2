/*
 * Drives the player body. Damage from projectiles, enemies, fire and lava lowers health and then
 * either knocks the hero back into a stunned state or starts dying. Each of those paths picks an
 * animation through setAnimation, whose terminal states, lockState and stunned flags decide which
 * requests are refused. update runs once per frame before the Body physics step: it counts down
 * the checkpoint, jump cooldown, flight, blink and water timers, and adjusts speed limits and air
 * while in water. bounceOff treats a landing from above as ground contact, clearing stun and
 * settling a death animation, and several transitions fire numbered ScreenEvents from 120 to 124.
 */
package com.game.actor;

import com.game.ScreenEvent;
import com.game.core.CoinAnimation;
import com.game.physics.Body;
import com.game.screens.GameScreen;
import com.game.core.app.actor.enemy.Enemy;

public final class Hero extends Body {
    public static final class Amount {
        public float health;
    }

    /**
     * Set by die, kill and the drowning branch of update, and nothing in this class clears it; it
     * blocks touchFire and burnInLava and stops event 121.
     */
    public boolean dying;
    /**
     * Set by revive and cleared when blinkTimer runs out in update; touchFire and burnInLava are
     * the methods here that check it.
     */
    public boolean invulnerable;

    /**
     * onFinish clears lockState, so a one-shot animation holds its state until its last frame
     * plays.
     */
    private CoinAnimation.Listener animListener = new CoinAnimation.Listener() {
        @Override
        public final void onFrame(int frame) {

        }

        @Override
        public final void onFinish() {
            lockState = false;
        }
    };
    /**
     * Frame source for every setAnimation state; the constructor also assigns it to Body's
     * currentAnimation.
     */
    private CoinAnimation sprite;

    Level screen;
    boolean canSwim = false;
    boolean canWallJump = false;
    boolean canGlide = false;
    /**
     * Read only by bounce; jump uses its own fixed velocities.
     */
    float jumpSpeed = 500;
    int doubleJumps;
    /**
     * Breath while in water: drains 0.1 per second while inWater, refills to 1 when the inWater
     * phase ends, and reaching 0 starts dying.
     */
    float air = 1;
    /**
     * Gate for attack: every attempt that gets past the water check clears it, and this class
     * never sets it true again.
     */
    boolean attackReleased = true;
    boolean inWater;

    private float maxHealth = 10;
    /**
     * Starts full at 10; damage clamps it at 0 and heal clamps it at maxHealth.
     */
    float health = maxHealth;
    public float speedBoost = 3;
    float hurtTimer;
    /**
     * Base horizontal cap: update applies it on land and 40 percent of it, 124, in water.
     */
    float speed = 310;

    com.badlogic.gdx.math.Vector2 probe = new com.badlogic.gdx.math.Vector2();

    /**
     * Seconds of invulnerability left; revive sets it to 3.
     */
    private float blinkTimer;
    private float jumpCooldown;
    /**
     * While true, setAnimation refuses non-critical requests; it is set by the states whose play
     * call passes false and cleared by onFinish or by a critical request.
     */
    private boolean lockState;
    int animation;
    /**
     * Set by knockback and cleared by landing, die, reset and enterWater; while true, setAnimation
     * refuses every request and touchEnemy is ignored.
     */
    boolean stunned;

    public boolean flying;
    float flyDuration = 40;
    /**
     * Counts down in update, and reaching 0 ends flight through setFlying(false, 0).
     */
    float flyTime;

    /**
     * Respawn position, first taken when the hero is added to a stage and then refreshed by the
     * once-a-second check in update.
     */
    public com.badlogic.gdx.math.Vector2 spawnPoint = new com.badlogic.gdx.math.Vector2();
    boolean flagged;

    private float checkpointTimer, inWaterTimer, afterWaterTimer;

    Water water;
    /**
     * The Elevator the hero stood on when spawnPoint was last saved, or null for any other parent.
     */
    Elevator checkpoint;
    boolean jumpPressed;
    boolean jumpReleased;

    public Hero(Level screen) {

        this.screen = screen;
        carriedByParent = true;
        setSize(60, 78);
        bounciness = 0;
        airFriction = 0.3f;
        groundFriction = 0.1f;
        maxSpeedX = speed;

        sprite = new CoinAnimation(GameScreen.atlas.findRegion("toc"), 100, 100);
        currentAnimation = sprite;
        sprite.setFrameRate(10);
        sprite.addListener(animListener);
        // animation is still 0 at this point, so state 1 is accepted and its frame list starts.
        setAnimation(1, false);
    }

    /**
     * Until this is called, all three abilities stay false.
     */
    public final void loadAbilities() {
        canSwim = GameScreen.saveData.hasSwim();
        canWallJump = GameScreen.saveData.hasWallJump();
        canGlide = GameScreen.saveData.hasFly();

    }

    /**
     * Unlike touchEnemy, this applies even while stunned or invulnerable; it subtracts
     * fruit.getDamage, restarts the 3-second blink and launches the hero 400 up and 200 away from
     * the fruit.
     */
    public final void hitByProjectile(FruitEnemy fruit) {

        health -= fruit.getDamage();
        revive();
        setVelocityY(400);
        // Example: hero x 100 and fruit x 150 give -200, a push to the left; an equal x pushes
        // right.
        setVelocityX(getX() < fruit.getX() ? -200 : 200);
        force.x = 0;

        if (health <= 0) {
            health = 0;
            kill();
        } else {
            // This must run before stunned = true, because setAnimation refuses everything once
            // stunned; a hit that lands while already stunned keeps the current frame.
            setAnimation(7, true);
            groundFriction = 0;
            stunned = true;
            bounciness = 0.4f;
        }

        GameScreen.musicManager.playSound("hit");
    }

    public final void touchEnemy(Enemy enemy) {

        // Because stunned is only cleared on landing, one knockback absorbs repeated contacts; the
        // damage taken is the enemy's getAttackRange value.
        if (stunned) {
            return;
        }

        revive();
        setVelocityY(400);
        setVelocityX(getX() < enemy.getX() ? -200 : 200);
        force.x = 0;

        health -= enemy.getAttackRange();

        if (health <= 0) {
            health = 0;
            kill();
        } else {
            setAnimation(7, true);
            groundFriction = 0;
            stunned = true;
            bounciness = 0.4f;
        }

        GameScreen.musicManager.playSound("hit");
    }

    public final void touchFire(FireSpawner explosion) {

        // Explosions skip a dying or blinking hero, unlike onDamage and onHit which do not check
        // invulnerable.
        if (dying || invulnerable) {
            return;
        }

        // Damage equals the explosion's period field and applies only while isBurning; a death
        // here goes through die (states 14 then 15) rather than kill (11 then 12).
        if (explosion.isBurning()) {
            health -= explosion.period;

            if (health <= 0) {
                health = 0;
                die();
            } else {
                // On survival, revive runs after the stun is set; on death it is skipped.
                setAnimation(17, true);
                groundFriction = 0;
                stunned = true;
                bounciness = 0.7f;
                revive();
            }

            force.x = 0;
            // The push applies only when x lies outside the explosion's left-right span; inside
            // it, horizontal velocity stays 0 after force.x is cleared.
            if (getX() < explosion.getLeft()) {
                setVelocityX(-100f);
            } else if (getX() > explosion.getRight()) {
                setVelocityX(100f);
            }

            setVelocityY(400);
            GameScreen.musicManager.playSound("explosion2");
        }
    }

    /**
     * Each call restarts both timers, so inWater stays true only while calls keep arriving within
     * 0.1 seconds of each other.
     */
    public final void enterWater(Water water) {

        this.water = water;
        inWater = true;
        // inWaterTimer ends the inWater phase after 0.1s; afterWaterTimer raises event 121 after
        // 1s unless dying.
        inWaterTimer = 0.1f;
        afterWaterTimer = 1;

        // Clearing the stun lets update's swim request for state 13 replace a knockback frame.
        if (stunned) {
            stunned = false;
        }

        fire(new ScreenEvent(120));
    }

    /**
     * The checks run in order: terminal states, critical override, lockState, stunned, then the
     * same-state no-op. Example: during locked state 5, setAnimation(2, false) is refused, while
     * setAnimation(7, true) clears the lock and switches.
     */
    final void setAnimation(int i, boolean critical) {

        // states 12 and 15 are never left
        if (animation == 12) {
            return;
        }
        if (animation == 15) {
            return;
        }

        // A critical request clears the lock but is still refused while stunned.
        if (critical && lockState) {
            lockState = false;
        }

        if (lockState) {
            return;
        }

        if (stunned) {
            return;
        }

        // Re-requesting the current state is ignored, so update's per-frame request for 13 does
        // not restart that list.
        if (animation == i) {
            return;
        }

        // The state is stored before the switch, so a number with no case is kept and the sprite
        // is left unchanged.
        animation = i;

        // States 7 and 11 show the same frame, as do 14 and 17, and 5 and 16 play the same list,
        // so other methods test the state number rather than the frame.
        switch (animation) {
            case 1:
                sprite.play(new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 4, 3, 2, 1, 2}, true);
                break;
            case 3:
                sprite.setFrame(5);
                break;
            case 4:
                sprite.setFrame(6);
                break;
            case 5:
                sprite.play(new int[]{9, 9, 9, 5, 5, 5}, false);
                lockState = true;
                break;
            case 6:
                sprite.play(new int[]{7, 8, 7}, false);
                lockState = true;
                break;
            case 7:
                sprite.setFrame(15);
                break;
            case 2:
                sprite.play(new int[]{10, 11, 12, 13, 14, 13, 12, 11}, true);
                break;
            case 8:
                sprite.play(new int[]{16, 17, 17}, false);
                lockState = true;
                break;
            case 9:
                sprite.play(new int[]{18, 19, 19}, false);
                lockState = true;
                break;
            case 10:
                sprite.play(new int[]{20, 21, 22, 23, 24}, false);
                lockState = true;
                break;
            case 11:
                sprite.setFrame(15);
                break;
            case 12:
                sprite.setFrame(25);
                break;
            case 13:
                sprite.play(new int[]{26, 27, 28, 29, 28, 27}, true);
                break;
            case 14:
                sprite.setFrame(30);
                break;
            case 15:
                sprite.setFrame(31);
                break;
            case 16:
                sprite.play(new int[]{9, 9, 9, 5, 5, 5}, false);
                lockState = true;
                break;
            case 17:
                sprite.setFrame(30);
                break;
            case 18:
                sprite.play(new int[]{35, 36, 37, 38, 37, 36, 35}, false);
                lockState = true;
                break;
            case 19:
                sprite.play(new int[]{35, 34, 33, 32, 33, 34}, true);
                break;
        }
    }

    /**
     * Fires event 124 just like kill; the difference is state 14, which bounceOff later turns into
     * 15 instead of 12.
     */
    final void die() {

        stunned = false;
        // stunned is cleared first, otherwise setAnimation(14) would be refused while knocked back.
        setAnimation(14, true);
        dying = true;
        force.x = 0;
        setVelocityX(0);
        fire(new ScreenEvent(124));
    }

    /**
     * Stun is not cleared here, so if the hero is already stunned, state 11 is refused and the
     * knockback frame stays until bounceOff picks 12.
     */
    final void kill() {
        setAnimation(11, true);
        dying = true;
        force.x = 0;
        setVelocityX(0);
        fire(new ScreenEvent(124));
    }

    @Override
    public final void onCollision(Body body) {
        super.onCollision(body);
    }

    /**
     * Returns false with no effect if already dying or invulnerable.
     */
    public final boolean burnInLava() {

        if (dying || invulnerable) {
            return false;
        } else {
            // Health drops straight to 0 whatever it was; die is followed by a 300 upward hop, and
            // true reports that the burn took effect.
            health = 0;
            die();
            setVelocityY(300);
            return true;
        }
    }

    @Override
    public final void setStage(com.badlogic.gdx.scenes.scene2d.Stage parent) {

        super.setStage(parent);

        // Removal from a stage (null) leaves the last spawn point in place.
        if (parent != null) {
            spawnPoint.x = getX();
            spawnPoint.y = getY();
        }
    }


    /**
     * Example: setFlying(true, 0) uses the fallback, so flyDuration and flyTime both become 40 and
     * speed is scaled by 0.6. Ending flight, whether called directly or by update's countdown,
     * restores the scale and fires event 123.
     */
    public final void setFlying(boolean flying, float flyTime) {

        this.flying = flying;
        if (flying) {
            speedScale = 0.6f;
            flyDuration = flyTime != 0 ? flyTime : 40;
            this.flyTime = flyDuration;
        } else {
            speedScale = 1;
            this.flyTime = 0;
            fire(new ScreenEvent(123));
        }
    }

    @Override
    public final void bounceOff(Body body) {
        super.bounceOff(body);

        // Only a landing from above, with the other body's top below y, counts as ground contact
        // and resets stun and combo.
        if (body.getTop() < getY()) {

            stunned = false;
            groundFriction = 0.1f;
            doubleJumps = 0;
            bounciness = 0;

            // A dying hero settles on landing: state 14 from die becomes 15, and any other state,
            // such as kill's 11 or a knockback frame, becomes 12; both are terminal.
            if (dying) {
                if (animation == 14) {
                    setAnimation(15, true);
                } else {
                    setAnimation(12, true);
                }
            }
        }
    }

    /**
     * Starts 3 seconds of invulnerability, during which update blinks the sprite and clears the
     * flag at the end.
     */
    public final void revive() {
        invulnerable = true;
        blinkTimer = 3;
    }

    @Override
    public final void update(float delta) {

        // Once a second, a grounded hero that is not dying, flying or in water saves a new
        // spawnPoint if its x lies within the parent's left-right span; Gate parents are skipped,
        // and the timer restarts whether or not anything is saved.
        checkpointTimer -= delta;
        if (checkpointTimer < 0) {
            checkpointTimer = 1;

            if (!(dying || flying || inWater)) {
                if (!isAirborne() && parent != null && !flying) {
                    if (!(parent instanceof Gate)) {
                        if (!(getX() > parent.getRight() || getX() < parent.getLeft())) {

                            spawnPoint.x = getX();
                            spawnPoint.y = getY();
                            checkpoint = parent instanceof Elevator ? (Elevator) parent : null;
                        }
                    }
                }
            }
        }

        if (jumpCooldown > 0) {
            jumpCooldown -= delta;
        }

        if (flyTime > 0) {
            flyTime -= delta;

            if (flyTime <= 0) {
                setFlying(false, 0);
            }
        }

        // blink while invulnerable
        if (blinkTimer > 0) {
            blinkTimer -= delta;

            // The truncated value changes parity every 0.01 seconds; for example, 2.345 gives 234,
            // which is even, so the hero is hidden for that frame.
            int blink = (int) (blinkTimer * 100);
            if (blink % 2 == 0) {
                setColor(1, 1, 1, 0);
            } else {
                setColor(1, 1, 1, 1);
            }

            // The final opaque reset is needed because the last toggle may have left alpha at 0.
            if (blinkTimer <= 0) {
                invulnerable = false;
                setColor(1, 1, 1, 1);
            }
        }

        // Expires 0.1 seconds after the last enterWater; leaving the water refills air and fires
        // event 122.
        if (inWaterTimer > 0) {
            inWaterTimer -= delta;
            if (inWaterTimer <= 0) {
                inWater = false;
                air = 1;
                fire(new ScreenEvent(122));
            }
        }

        // Event 121 fires one second after the last entry into water, unless the hero is dying by
        // then.
        if (afterWaterTimer > 0) {
            afterWaterTimer -= delta;
            if (afterWaterTimer <= 0) {
                if(!dying) {
                    fire(new ScreenEvent(121));
                }
            }
        }

        if (hurtTimer > 0) {
            hurtTimer -= delta;
        }

        if (inWater) {

            // A swimmer keeps hurtTimer at 0.4 and requests state 13 every frame; air drains
            // whether or not canSwim is set.
            if (canSwim) {
                hurtTimer = 0.4f;
                setAnimation(13, false);
            }

            maxSpeedX = speed * 0.4f;
            minSpeedY = -150;

            // At 0.1 per second air needs about 10 seconds to reach 0 from 1.
            air -= (float) (delta * 0.1);

            // Repeats kill() inline, adding a small upward push when on the ground.
            if (air <= 0) {
                setAnimation(11, true);
                dying = true;
                force.x = 0;
                setVelocityX(0);
                if (!isAirborne()) {
                    setVelocityY(180);
                }
                fire(new ScreenEvent(124));
            }
        } else {
            maxSpeedX = speed;
            minSpeedY = 0;
        }

        // The physics step runs last, so it uses the speed limits set above.
        super.update(delta);
    }

    final void jump() {

        if (flying) {
            flap();
        } else {
            // Jump velocity is 416 while inWater, otherwise 640; while flying, flap() is
            // used instead.
            setVelocityY(inWater ? 416 : 640);
            GameScreen.musicManager.playSound("jump");
        }
    }

    /**
     * 1 faces right, -1 faces left; the facing is the body's x scale.
     */
    final void setFacing(float facing) {
        setScaleX(facing);
    }

    /**
     * Sets a fixed upward velocity of jumpSpeed (500), with no sound and no cooldown.
     */
    final void bounce() {

        setVelocityY(jumpSpeed);
    }

    public final void heal(float restore) {


        health += restore;

        // Example: 8 plus 5 is clamped to 10.
        if (health > maxHealth) {
            health = maxHealth;
        }
    }

    final void flap() {
        if (jumpCooldown > 0) {
            return;
        }

        // State 18 plays a list with play(..., false), so it locks the state until onFinish.
        setAnimation(18, false);

        // flap() is rate-limited to once every 0.5s.
        jumpCooldown = 0.5f;
        setVelocityY(370);
    }

    /**
     * Returns true only when screen.throwFruit supplies a fruit, which is then placed beside the
     * hero and added to the screen.
     */
    final boolean attack() {

        if (inWater) {
            return false;
        }

        if (!attackReleased) {
            return false;
        }

        // attackReleased is cleared before the fruit is fetched, so a null fruit still uses up the shot.
        attackReleased = false;

        ThrownFruit fruit = screen.throwFruit();
        if (fruit == null) {
            return false;
        }

        // scaleX equal to 1 means facing right; the fruit spawns at that side and spins against its
        // travel.
        boolean direction = getScaleX() == 1f;
        fruit.setX(direction ? getRight() : getLeft());
        fruit.setY(getY());

        // Any scaleX other than exactly 1, such as -1, throws to the left.
        if (direction) {
            fruit.setVelocityX(400);
            fruit.setRotationSpeed(-720);
        } else {
            fruit.setRotationSpeed(720);
            fruit.setVelocityX(-400);
        }

        // Every throw starts at the hero's y with the same upward velocity of 140.
        fruit.setVelocityY(140);
        screen.addBody(fruit);
        return true;
    }

    /**
     * Clears the stun, requests state 5 (refused while locked) and pushes the hero 400 up; if
     * jumpPressed is set, jump's own velocity replaces that 400.
     */
    public final void reset() {
        stunned = false;
        setAnimation(5, false);
        setVelocityY(400);
        if(jumpPressed) {
            jump();
        }
    }

    /**
     * Stays between 0 and 1 because damage clamps at 0 and heal clamps at the maximum; for
     * example, 7.5 health gives 0.75.
     */
    public final float getHealthRatio() {
        return health / maxHealth;
    }
}
