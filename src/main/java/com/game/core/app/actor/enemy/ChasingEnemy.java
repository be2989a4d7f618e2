/*
 * Adds chasing to the walking patrol. Every 0.4 seconds it looks for a wall with open space
 * ledgeCheckHeight above it and may leap. Every second it turns toward a target at nearly its own
 * height that it can see. In checkLedge, short drops may be taken by chance. Each of these choices
 * sets chaseTimer to one second, and while it runs isCoolingDown blocks further leaps, aggro
 * changes and drop rolls.
 */
package com.game.core.app.actor.enemy;

import com.game.actor.Level;

public class ChasingEnemy extends WalkingEnemy {
	protected float maxDropHeight = 130.0F;
	
	protected float leapForce = 380.0F;
	
	protected float dropChance = 0.5F;
	
	protected float leapChance = 0.5F;
	
	protected float ledgeCheckHeight = 128.0F;
	
	protected float farLeapRange = 350.0F;
	
	protected float chaseTimer;
	
	private float aggroCheckTimer;
	
	private float jumpCooldown;
	
	@Override
	public void update(float delta) {
		float timer = this.chaseTimer;
		if (timer > 0.0F)
			this.chaseTimer = timer - delta; 
		timer = this.jumpCooldown;
		if (timer <= 0.0F) {
			if (!isCoolingDown()) {
				// wall ahead but free space above it: try to jump over
				if (this.movingRight) {
					this.probe.x = getRight() + 60.0F;
				} else {
					this.probe.x = getLeft() - 60.0F;
				} 
				this.probe.y = this.getY();
				if (!this.level.isClear(this.probe)) {
					this.probe.y = this.getY() + this.ledgeCheckHeight;
					if (this.level.isClear(this.probe)) {
						this.chaseTimer = 1.0F;
						// The timer was set before this roll, so with leapChance 0.5 about half of
						// found walls give a leap, and a failed roll still waits out the full
						// second.
						boolean leap = Math.random() < this.leapChance;
						if (leap && !isAirborne())
							setVelocityY(this.leapForce); 
					} 
				} 
			} 
			this.jumpCooldown = 0.4F;
		} else {
			this.jumpCooldown = timer - delta;
		} 
		timer = this.aggroCheckTimer;
		if (timer <= 0.0F) {
			if (!isCoolingDown() && !this.target.dying && !this.target.invulnerable) {
				// Being within 20 units vertically counts as level with the target: own Y 100 and
				// target Y 115 qualifies, but 125 calls onLoseAggro.
				if (Math.abs(this.getY() - this.target.getY()) < 20.0F && this.level.hasLineOfSight(this, this.target)) {
					if ((this.movingRight && this.target.getX() < this.getX()) || (!this.movingRight && this.target.getX() > this.getX()))
						turnAround(); 
					onAggro();
				} else {
					onLoseAggro();
				} 
			} 
			this.aggroCheckTimer = 1.0F;
		} else {
			this.aggroCheckTimer = timer - delta;
		} 
		super.update(delta);
	}
	
	@Override
	protected final void checkLedge() {
		if (isAirborne())
			return; 
		if (this.movingRight) {
			this.probe.x = getRight() + 4.0F;
		} else {
			this.probe.x = getLeft() - 4.0F;
		} 
		this.probe.y = getBottom() - 4.0F;
		if (isAirborne() || !this.level.isClear(this.probe))
			return; 
		// a short drop may be taken instead of turning around
		if (this.level.distanceBelow(this.probe, (int)this.maxDropHeight) < this.maxDropHeight) {
			// While an earlier choice is still timing out, a short drop is neither rolled nor
			// turned from, so the enemy walks off it.
			if (isCoolingDown())
				return; 
			this.chaseTimer = 1.0F;
			boolean dropDown = Math.random() < this.dropChance;
			if (!dropDown)
				turnAround(); 
		} else {
			turnAround();
		} 
	}
	
	public ChasingEnemy(Level level) {
		super(level);
		this.groundFriction = 0.0F;
		// Random starts in [0, 1) spread the first wall and aggro checks of enemies built together
		// over different frames.
		this.aggroCheckTimer = (float) Math.random();
		this.jumpCooldown = (float) Math.random();
	}
	
	protected void onAggro() {}
	
	protected void onLoseAggro() {}
	
	protected final boolean isCoolingDown() {
		return (this.chaseTimer > 0.0F);
	}
}
