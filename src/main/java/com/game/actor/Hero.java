package com.game.actor;

import com.game.ScreenEvent;
import com.game.engine.CoinAnimation;
import com.game.physics.Body;
import com.game.screens.GameScreen;
import com.game.core.app.actor.enemy.Enemy;

/**
 * Player body whose setState drives the animation; health runs from 0 to maxHealth and reaching 0
 * sets dying.
 */
public final class Hero extends Body {
    public static final class Amount {
        public float amount;
    }

    public boolean dying;
    public boolean invincible;

    /**
     * onFinished clears lockState, so a one-shot animation holds its state until its last frame
     * plays.
     */
    private CoinAnimation.AnimationListener animListener = new CoinAnimation.AnimationListener() {
        @Override
        public final void onFrame(int frame) {

        }

        @Override
        public final void onFinished() {
            lockState = false;
        }
    };
    private CoinAnimation animation;

    Level screen;
    boolean canFire = false;
    boolean canWallJump = false;
    boolean canDash = false;
    float jumpSpeed = 500;
    int comboCount;
    float fadeAlpha = 1;
    boolean canShoot = true;
    boolean transforming;

    private float maxHealth = 10;
    /**
     * Initialised from maxHealth, so change maxHealth first if the starting health should follow
     * it.
     */
    float health = maxHealth;
    public float speedBoost = 3;
    float cooldown3;
    private float baseSpeed = 310;

    com.badlogic.gdx.math.n scratch = new com.badlogic.gdx.math.n();

    private float blinkTimer;
    private float jumpCooldown;
    private boolean lockState;
    int state;
    boolean stunned;

    public boolean climbing;
    float ropeLength = 40;
    float climbTimer;

    public com.badlogic.gdx.math.n checkpoint = new com.badlogic.gdx.math.n();
    boolean flagged;

    private float aiTimer, hitTimer, stunTimer;

    Water attacker;
    Elevator target;
    boolean jumpQueued;

    public Hero(Level screen) {

        this.screen = screen;
        carriedByParent = true;
        c(60, 78);
        bounciness = 0;
        airFriction = 0.3f;
        groundFriction = 0.1f;
        maxSpeedX = baseSpeed;

        com.badlogic.gdx.graphics.g2d.m.a_2 atlas = GameScreen.backgroundTexture.a("toc");
        animation = new CoinAnimation(atlas, 100, 100);
        currentAnimation = animation;
        animation.setFrameRate(10);
        animation.setListener(animListener);
        setState(1, false);
    }

    public final void loadAbilities() {
        canFire = GameScreen.settings.isFireEnabled();
        canWallJump = GameScreen.settings.isWallJumpEnabled();
        canDash = GameScreen.settings.isDashEnabled();
    }

    public final void onDamage(FruitEnemy fruit) {

        // Health is not clamped here until the check below, so a hit larger than the remaining
        // health still ends at exactly 0.
        health -= fruit.buildTexture();
        updateBounds();
        setVelocityY(400);
        // Knockback points away from the fruit: pushed left when standing left of it, right
        // otherwise.
        setVelocityX(i_3 < fruit.i_3 ? -200 : 200);
        force.d = 0;

        if (health <= 0) {
            health = 0;
            kill();
        } else {
            setState(7, true);
            groundFriction = 0;
            stunned = true;
            bounciness = 0.4f;
        }

        GameScreen.musicManager.play("hit");
    }

    public final void onHit(Enemy enemy) {

        // While stunned further enemy hits are ignored entirely, giving no damage and no
        // knockback.
        if (stunned) {
            return;
        }

        updateBounds();
        setVelocityY(400);
        setVelocityX(i_3 < enemy.i_3 ? -200 : 200);
        force.d = 0;

        health -= enemy.getAttackRange();

        if (health <= 0) {
            health = 0;
            kill();
        } else {
            setState(7, true);
            groundFriction = 0;
            stunned = true;
            bounciness = 0.4f;
        }

        GameScreen.musicManager.play("hit");
    }

    public final void onExplosion(FireSpawner explosion) {

        // Explosions skip a dying or blinking hero, unlike onDamage and onHit which do not check
        // invincible.
        if (dying || invincible) {
            return;
        }

        if (explosion.buildTexture()) {
            health -= explosion.period;

            if (health <= 0) {
                health = 0;
                die();
            } else {
                setState(17, true);
                groundFriction = 0;
                stunned = true;
                bounciness = 0.7f;
                updateBounds();
            }

            force.d = 0;
            float temp;
            // Horizontal push only happens outside the explosion's span; inside it the x velocity
            // is left unchanged.
            if (i_3 < explosion.getLeft()) {
                temp = -100f;
                setVelocityX(temp);
            } else if (i_3 > explosion.getRight()) {
                temp = 100f;
                setVelocityX(temp);
            }

            setVelocityY(400);
            GameScreen.musicManager.play("explosion2");
        }
    }

    public final void onEnemyHit(Water attacker) {

        this.attacker = attacker;
        transforming = true;
        // hitTimer ends the transforming phase after 0.1s; stunTimer raises event 121 after 1s
        // unless dying.
        hitTimer = 0.1f;
        stunTimer = 1;

        if (stunned) {
            stunned = false;
        }

        a(new ScreenEvent(120));
    }

    /**
     * Guard order matters: terminal states first, then critical unlocks, then lock, stun and
     * no-change checks.
     */
    final void setState(int i, boolean critical) {

        // states 12 and 15 are never left
        if (state == 12) {
            return;
        }
        if (state == 15) {
            return;
        }

        // A critical request breaks a running one-shot animation; non-critical ones wait for
        // onFinished.
        if (critical && lockState) {
            lockState = false;
        }

        if (lockState) {
            return;
        }

        // Stunned blocks every change, including critical ones, so callers clear stunned before
        // setState when needed.
        if (stunned) {
            return;
        }

        if (state == i) {
            return;
        }

        state = i;

        switch (state) {
            case 1:
                animation.play(new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 4, 3, 2, 1, 2}, true);
                break;
            case 3:
                animation.showFrame(5);
                break;
            case 4:
                animation.showFrame(6);
                break;
            case 5:
                animation.play(new int[]{9, 9, 9, 5, 5, 5}, false);
                lockState = true;
                break;
            case 6:
                animation.play(new int[]{7, 8, 7}, false);
                lockState = true;
                break;
            case 7:
                animation.showFrame(15);
                break;
            case 2:
                animation.play(new int[]{10, 11, 12, 13, 14, 13, 12, 11}, true);
                break;
            case 8:
                animation.play(new int[]{16, 17, 17}, false);
                lockState = true;
                break;
            case 9:
                animation.play(new int[]{18, 19, 19}, false);
                lockState = true;
                break;
            case 10:
                animation.play(new int[]{20, 21, 22, 23, 24}, false);
                lockState = true;
                break;
            case 11:
                animation.showFrame(15);
                break;
            case 12:
                animation.showFrame(25);
                break;
            case 13:
                animation.play(new int[]{26, 27, 28, 29, 28, 27}, true);
                break;
            case 14:
                animation.showFrame(30);
                break;
            case 15:
                animation.showFrame(31);
                break;
            case 16:
                animation.play(new int[]{9, 9, 9, 5, 5, 5}, false);
                lockState = true;
                break;
            case 17:
                animation.showFrame(30);
                break;
            case 18:
                animation.play(new int[]{35, 36, 37, 38, 37, 36, 35}, false);
                lockState = true;
                break;
            case 19:
                animation.play(new int[]{35, 34, 33, 32, 33, 34}, true);
                break;
        }
    }

    private void die() {

        stunned = false;
        // stunned is cleared first, otherwise setState(14) would be refused while knocked back.
        setState(14, true);
        dying = true;
        force.d = 0;
        setVelocityX(0);
        a(new ScreenEvent(124));
    }

    final void kill() {
        // Unlike die, stunned is not cleared, so when called mid-stun the state stays unchanged
        // while dying is still set.
        setState(11, true);
        dying = true;
        force.d = 0;
        setVelocityX(0);
        a(new ScreenEvent(124));
    }

    @Override
    public final void onCollision(Body body) {
        super.onCollision(body);
    }

    /**
     * Returns false with no effect if already dying or invincible.
     */
    public final boolean selfDestruct() {

        if (dying || invincible) {
            return false;
        } else {
            health = 0;
            die();
            setVelocityY(300);
            return true;
        }
    }

    @Override
    public final void a(com.badlogic.gdx.f.a.h parent) {

        super.a(parent);

        // Re-parenting onto a body records the current position as the respawn checkpoint.
        if (parent != null) {
            checkpoint.d = i_3;
            checkpoint.e = j;
        }
    }


    public final void setClimbing(boolean climbing, float climbTimer) {

        this.climbing = climbing;
        if (climbing) {
            speedScale = 0.6f;
            // A zero duration falls back to 40.
            ropeLength = climbTimer != 0 ? climbTimer : 40;
            this.climbTimer = ropeLength;
        } else {
            speedScale = 1;
            this.climbTimer = 0;
            a(new ScreenEvent(123));
        }
    }

    @Override
    public final void bounceOff(Body body) {
        super.bounceOff(body);

        // Only a landing from above, with the other body's top below j, counts as ground contact
        // and resets stun and combo.
        if (body.getTop() < j) {

            stunned = false;
            groundFriction = 0.1f;
            comboCount = 0;
            bounciness = 0;

            if (dying) {
                // Dying from die() (state 14) lands in 15, any other death lands in 12; both
                // states are then never left.
                if (state == 14) {
                    setState(15, true);
                } else {
                    setState(12, true);
                }
            }
        }
    }

    public final void updateBounds() {
        invincible = true;
        blinkTimer = 3;
    }

    @Override
    public final void update(float delta) {

        aiTimer -= delta;
        if (aiTimer < 0) {
            // Checkpoint sampling runs once per second rather than every frame.
            aiTimer = 1;

            if (!(dying || climbing || transforming)) {
                if (!isOnGround() && parent != null && !climbing) {
                    if (!(parent instanceof Gate)) {
                        // The checkpoint is only saved while the x position lies within the
                        // parent's horizontal span.
                        if (!(i_3 > parent.getRight() || i_3 < parent.getLeft())) {

                            checkpoint.d = i_3;
                            checkpoint.e = j;
                            target = parent instanceof Elevator ? (Elevator) parent : null;
                        }
                    }
                }
            }
        }

        if (jumpCooldown > 0) {
            jumpCooldown -= delta;
        }

        if (climbTimer > 0) {
            climbTimer -= delta;

            if (climbTimer <= 0) {
                setClimbing(false, 0);
            }
        }

        // blink while invincible
        if (blinkTimer > 0) {
            blinkTimer -= delta;

            // Visibility flips each hundredth of a second: e.g. blinkTimer 1.234 gives 123, odd,
            // drawn opaque.
            int blink = (int) (blinkTimer * 100);
            if (blink % 2 == 0) {
                b(1, 1, 1, 0);
            } else {
                b(1, 1, 1, 1);
            }

            // Leaves the hero opaque when the blink ends, whichever phase it stopped on.
            if (blinkTimer <= 0) {
                invincible = false;
                b(1, 1, 1, 1);
            }
        }

        if (hitTimer > 0) {
            hitTimer -= delta;
            if (hitTimer <= 0) {
                transforming = false;
                fadeAlpha = 1;
                a(new ScreenEvent(122));
            }
        }

        if (stunTimer > 0) {
            stunTimer -= delta;
            if (stunTimer <= 0) {
                if(!dying) {
                    a(new ScreenEvent(121));
                }
            }
        }

        if (cooldown3 > 0) {
            cooldown3 -= delta;
        }

        if (transforming) {

            if (canFire) {
                cooldown3 = 0.4f;
                setState(13, false);
            }

            maxSpeedX = baseSpeed * 0.4f;
            minSpeedY = -150;

            // At 0.1 per second fadeAlpha needs about 10 seconds to reach 0 from 1.
            fadeAlpha -= (float) (delta * 0.1);

            // Repeats kill() inline, adding a small upward push when airborne.
            if (fadeAlpha <= 0) {
                setState(11, true);
                dying = true;
                force.d = 0;
                setVelocityX(0);
                if (!isOnGround()) {
                    setVelocityY(180);
                }
                a(new ScreenEvent(124));
            }
        } else {
            maxSpeedX = baseSpeed;
            minSpeedY = 0;
        }

        super.update(delta);
    }

    final void findNearbyBodies() {

        if (climbing) {
            attack();
        } else {
            // Jump velocity is 416 while transforming, otherwise 640; while climbing, attack() is
            // used instead.
            setVelocityY(transforming ? 416 : 640);
            GameScreen.musicManager.play("jump");
        }
    }

    public final void addHealth(float restore) {

        health += restore;

        if (health > maxHealth) {
            health = maxHealth;
        }
    }

    final void attack() {
        if (jumpCooldown > 0) {
            return;
        }

        setState(18, false);

        // attack() is rate-limited to once every 0.5s.
        jumpCooldown = 0.5f;
        setVelocityY(370);
    }

    final boolean fireProjectile() {

        if (transforming) {
            return false;
        }

        if (!canShoot) {
            return false;
        }

        // canShoot is cleared before the fruit is fetched, so a null fruit still uses up the shot.
        canShoot = false;

        Fruit2 fruit = screen.throwFruit();
        if (fruit == null) {
            return false;
        }

        // o equal to 1 means facing right; the fruit spawns at that side and spins against its
        // travel.
        boolean direction = o == 1f;
        fruit.b(direction ? getRight() : getLeft());
        fruit.c(j);

        if (direction) {
            fruit.setVelocityX(400);
            fruit.setAngularVelocity(-720);
        } else {
            fruit.setAngularVelocity(720);
            fruit.setVelocityX(-400);
        }

        fruit.setVelocityY(140);
        screen.addFruit(fruit);
        return true;
    }

    public final void reset() {
        stunned = false;
        setState(5, false);
        setVelocityY(400);
        if(jumpQueued) {
            findNearbyBodies();
        }
    }

    /**
     * Range 0 to 1; e.g. 7.5 health of 10 gives 0.75.
     */
    public final float getHealthRatio() {
        return health / maxHealth;
    }
}
