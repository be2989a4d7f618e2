/*
 * A chasing enemy that leaps at a target standing closely above it and can be enraged by fruit.
 * Every 0.4 seconds update may start the locked leap animation 1001, which sets charging until
 * bounceOff. While charging, stomps are ignored and isStompProof is true. A fruit hit may start
 * state 1002, which sets enraged until that animation's onFinish; fruit damage is a tenth while
 * enraged and a half otherwise. Stomp damage is always halved. Aggro raises moveSpeed to
 * aggroSpeed, and losing aggro restores the speed read at construction.
 */
package com.game.core.app.actor.enemy;

import com.game.core.CoinAnimation;
import com.game.screens.GameScreen;
import com.game.actor.ThrownFruit;
import com.game.actor.Level;
import com.game.physics.Body;

public final class KungfuEnemy extends ChasingEnemy {
	protected float attackChance = 0.5F;
	
	protected float comeOnChance = 0.5F;
	
	private float aggroSpeed = 200.0F;
	
	private float comeOnCooldown;
	
	private boolean charging;
	
	private boolean enraged;
	
	private float normalSpeed;
	
	@Override
	public final void hitByFruit(ThrownFruit fruit) {
		// Half the time a fruit hit enrages it, when state 1002 can start (no other animation
		// locks it): 1002 locks for 5 frames and cuts fruit damage to a tenth until it ends.
		if (Math.random() < this.comeOnChance && setState(1002)) {
			this.enraged = true;
		} 
		super.hitByFruit(fruit);
	}
	
	@Override
	public final void bounceOff(Body body) {
		// Any bounce ends a charge, so stomps work again and isStompProof returns false.
		this.charging = false;
		super.bounceOff(body);
	}
	
	@Override
	protected final boolean setState(int state) {
		// super is WalkingEnemy.setState, which runs first. For state 8 it shows frame 23, which
		// frame 24 then replaces here.
		if (!super.setState(state))
			return false; 
		switch (state) {
			default:
				return true;
			case 1002:
				this.sprite.play(new int[] { 23, 23, 23, 23, 23 }, false);
				this.animLocked = true;
				return true;
			case 1001:
				this.sprite.play(new int[] { 20, 21, 21, 22, 22, 22, 22 }, false);
				this.animLocked = true;
				return true;
			case 8:
				break;
		} 
		// Only burn state 8 reaches this point.
		this.sprite.setFrame(24);
		return true;
	}
	
	@Override
	protected final void createSprite() {
		setSize(60.0F, 74.0F);
		this.sprite = new CoinAnimation(GameScreen.atlas.findRegion("enemy_kungfu"), 100, 
				100);
		this.sprite.setFrameRate(12);
		// WalkingEnemy.createSprite is replaced rather than called, so its walk setup, corpse time
		// and frame-13 push are repeated here.
		setState(1);
		this.corpseTimer = 1.2F;
		this.sprite.addListener(new CoinAnimation.Listener() {
					private int previousFrame;
					
					@Override
					public final void onFrame(int frame) {
						if (frame == 13 && this.previousFrame != 13) {
							float pushX;
							if (KungfuEnemy.this.movingRight) {
								// The push runs against the facing direction, and airFriction is
								// zeroed so the slide is not slowed by air friction.
								pushX = -300.0F;
							} else {
								pushX = 300.0F;
							} 
							KungfuEnemy.this.setVelocityX(pushX);
							KungfuEnemy.this.airFriction = 0.0F;
						} 
						this.previousFrame = frame;
					}
					
					@Override
					public final void onFinish() {}
				});
		this.sprite.addListener(new CoinAnimation.Listener() {
					@Override
					public final void onFrame(int frame) {}
					
					@Override
					public final void onFinish() {
						// Only the enrage animation's end clears enraged, and Enemy's own listener
						// clears animLocked.
						if (KungfuEnemy.this.animState == 1002)
							KungfuEnemy.this.enraged = false; 
					}
				});
	}
	
	@Override
	public final void update(float delta) {
		float nextCooldown;
		float cooldown = this.comeOnCooldown;
		if (cooldown <= 0.0F) {
			// leap up at a target standing closely above
			boolean targetAbove = false;
			// Own Y 100 with target Y 250 and an X gap of 40 qualifies. Target Y 320, or an X gap
			// of 60, does not.
			if (!this.target.dying && !this.target.invulnerable && this.target.getY() - this.getY() <= 200.0F && this.target.getY() > this.getY() && Math.abs(this.getX() - this.target.getX()) <= 50.0F)
				targetAbove = true; 
			// Leaps only from the ground; the base code also stops walking force while airborne.
			if (targetAbove && !isCoolingDown() && !this.target.dying && !isAirborne() && 
				Math.random() < this.attackChance) {
				setVelocityY(500.0F);
				setState(1001);
				this.charging = true;
				// Two seconds of chaseTimer block ChasingEnemy leaps, aggro checks, drop rolls and
				// the next leap here.
				this.chaseTimer = 2.0F;
				GameScreen.musicManager.playSound("comeon");
			} 
			nextCooldown = 0.4F;
		} else {
			nextCooldown = cooldown - delta;
		} 
		this.comeOnCooldown = nextCooldown;
		super.update(delta);
	}
	
	@Override
	protected final float scaleFruitDamage(float damage) {
		float divisor;
		// A fruit dealing 4 does 0.4 while enraged and 2 otherwise.
		if (this.enraged) {
			divisor = 10.0F;
		} else {
			divisor = 2.0F;
		} 
		return damage / divisor;
	}
	
	@Override
	protected final float scaleStompDamage(float damage) {
		return damage / 2.0F;
	}
	
	public final void setAirAttack(float chance) {
		this.attackChance = chance;
	}
	
	@Override
	public final void squash() {
		// A charging enemy takes no stomp damage and no hit stun.
		if (this.charging)
			return; 
		super.squash();
	}
	
	@Override
	protected final void die() {
		// Clearing the 1002 lock lets setState show the death state. Otherwise the locked
		// animation would refuse it and only dead would be set.
		if (this.enraged) {
			this.animLocked = false;
			this.enraged = false;
		} 
		super.die();
	}
	
	@Override
	public final boolean isStompProof() {
		return this.charging;
	}
	
	@Override
	protected final void playAttackSound() {
		if (Math.random() < 0.5D) {
			GameScreen.musicManager.playSound("comeon");
		} else {
			GameScreen.musicManager.playSound("rou2");
		} 
	}
	
	@Override
	protected final void onAggro() {
		this.moveSpeed = this.aggroSpeed;
	}
	
	@Override
	protected final void onLoseAggro() {
		this.moveSpeed = this.normalSpeed;
	}
	
	public KungfuEnemy(Level level) {
		super(level);
		// Read after super returns, so this is the speed createSprite and the Enemy constructor
		// left.
		this.normalSpeed = this.moveSpeed;
	}
}
