/*
 * Flies sideways at a fixed 200 and fires projectiles at its target. A shot timer, 3 seconds at
 * first and then 2 to 5, starts the locked burst animation (state 101) when the target is within
 * shootRange and this body is not below the target's top. During that state, each onFrame callback
 * reporting frame 4 spawns a FruitEnemy aimed at the target. onFinish then unlocks and returns to
 * walking state 1. The rotor animation is drawn separately and is dropped on death.
 */
package com.game.core.app.actor.enemy;

import com.badlogic.gdx.Gdx;
import com.game.core.CoinAnimation;
import com.game.screens.GameScreen;
import com.game.actor.FruitEnemy;
import com.game.actor.Level;

public final class FlyingEnemy extends Enemy {
	private int[] burstPattern = new int[] { 1, 2, 2, 2, 3, 4, 4, 4, 4, 4, 
			4 };
	
	private CoinAnimation rotor;
	
	private float shootRange;
	
	private float shootCooldown;
	
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (this.rotor != null) {
			float rotorX;
			if (this.movingRight) {
				rotorX = this.getX() - 10.0F;
			} else {
				rotorX = this.getX() + 10.0F;
			} 
			// The rotor sits 10 units behind the facing side and 50 up, because movingRight
			// selects the sign.
			this.rotor.setPosition(rotorX, this.getY() + 50.0F);
			this.rotor.render(batch, Gdx.graphics.getDeltaTime());
		} 
	}
	
	@Override
	protected final boolean setState(int state) {
		if (!super.setState(state))
			return false; 
		// Only 101 and 1 touch the sprite. Any other state, death states included, just records
		// animState through Enemy.setState.
		switch (state) {
			default:
				return true;
			case 101:
				this.sprite.play(this.burstPattern, false);
				this.animLocked = true;
				return true;
			case 1:
				break;
		} 
		this.sprite.setFrame(0);
		return true;
	}
	
	@Override
	protected final void createSprite() {
		// These run inside the Enemy constructor, after it sets health 5 and after Enemy's field
		// initializers. So health 2 and moveSpeed 200 stick, and maxSpeedX becomes 200.
		this.health = 2.0F;
		this.moveSpeed = 200.0F;
		setSize(60.0F, 74.0F);
		this.sprite = new CoinAnimation(GameScreen.atlas.findRegion("enemy_fly"), 100, 
				100);
		this.sprite.setFrameRate(12);
		this.sprite.addListener(new CoinAnimation.Listener() {
					@Override
					public final void onFrame(int frame) {
						if (FlyingEnemy.this.animState != 101)
							return; 
						if (frame != 4)
							return; 
						// throw a spinning projectile towards the target
						FruitEnemy fruitEnemy = new FruitEnemy(FlyingEnemy.this.level);
						fruitEnemy.setY(FlyingEnemy.this.getY());
						fruitEnemy.setX(FlyingEnemy.this.getX());
						fruitEnemy.moveBy(FlyingEnemy.this.movingRight ? 10.0F : -10.0F, 0.0F);
						FlyingEnemy.this.level.addBody(fruitEnemy);
						float dx = FlyingEnemy.this.target.getX() - fruitEnemy.getX();
						// This aims at where the target is at throw time. With dx 300 and dy -400,
						// the components are 360 and -480, so the speed stays 600.
						float angle = (float)Math.atan2(FlyingEnemy.this.target.getY() - fruitEnemy.getY(), dx);
						fruitEnemy.velocity.x = (float)(Math.cos(angle) * 600.0D);
						fruitEnemy.velocity.y = (float)(Math.sin(angle) * 600.0D);
						// Spin is uniform in [-360, 360) degrees per second.
						float spin = (float)(Math.random() * 720.0D - 360.0D);
						fruitEnemy.setRotationSpeed(spin);
					}
					
					@Override
					public final void onFinish() {
						if (FlyingEnemy.this.animState == 101) {
							// The lock is cleared before setState(1), because setState refuses any
							// change while animLocked is set.
							FlyingEnemy.this.animLocked = false;
							FlyingEnemy.this.setState(1);
						} 
					}
				});
	}
	
	@Override
	public final void update(float delta) {
		float timer = this.shootCooldown;
		if (timer > 0.0F) {
			this.shootCooldown = timer - delta;
			if (this.shootCooldown <= 0.0F) {
				// The wait is re-rolled on every expiry, whether or not a shot starts.
				this.shootCooldown = (float)(Math.random() * 3.0D + 2.0D);
				// A negative gap means this bottom is below the target's top: bottom 300 and top
				// 350 give -50, and no shot is fired.
				float gap = getBottom() - this.target.getTop();
				boolean belowTarget = false;
				if (gap < 0.0F)
					belowTarget = true; 
				if (!belowTarget) {
					float dx = this.getX() - this.target.getX();
					float dy = this.getY() - this.target.getY();
					float range = this.shootRange;
					if (dx * dx + dy * dy < range * range)
						setState(101); 
				} 
			} 
		} 
		if (this.movingRight) {
			// Horizontal velocity is set outright every update, before Enemy.update applies its
			// walking force.
			this.velocity.x = 200.0F;
		} else {
			this.velocity.x = -200.0F;
		} 
		super.update(delta);
	}
	
	@Override
	protected final void die() {
		// This runs before super.die, which only acts on the first call.
		this.dynamic = false;
		setVelocityY(-100.0F);
		setScaleY(-1.0F);
		this.rotor = null;
		super.die();
	}
	
	public FlyingEnemy(Level level) {
		super(level);
		this.dynamic = true;
		this.groundFriction = 0.0F;
		this.rotor = new CoinAnimation(GameScreen.atlas.findRegion("rotor"), 70, 
				50);
		this.rotor.play(new int[] { 0, 1, 2 }, true);
		this.viewMargin = 7.0F;
		this.shootRange = 3000.0F;
		this.shootCooldown = 3.0F;
	}
}
