package com.game.core.app.actor.enemy;

import com.badlogic.gdx.Gdx;
import com.game.core.CoinAnimation;
import com.game.screens.GameScreen;
import com.game.actor.Coin;
import com.game.actor.ThrownFruit;
import com.game.actor.Hero;
import com.game.actor.Level;
import com.game.actor.Tunnel;
import com.game.physics.Body;

/**
 * Base enemy body. Subclasses pick a sprite in createSprite, which runs from this constructor
 * before their own field initializers, so they must not rely on their own fields there.
 */
public class Enemy extends Body {
	/**
	 * Clears animLocked whenever any sprite animation finishes, so locked states such as attacks
	 * or tunnelling release themselves.
	 */
	private CoinAnimation.Listener animListener = new CoinAnimation.Listener() {
		@Override
		public final void onFrame(int frame) {}
		
		@Override
		public final void onFinish() {
			Enemy.this.animLocked = false;
		}
	};
	
	protected int animState;
	
	protected boolean animLocked;
	
	public boolean movingRight;
	
	public boolean dead;
	
	protected float health;
	
	protected float hitStunTimer;
	
	protected float attackRange;
	
	protected float deathTimer;
	
	protected float corpseTimer;
	
	/**
	 * Death animation state handed to setState by die; 6 is the normal death, and hitByFruit
	 * switches it to 7 when a fruit kills.
	 */
	protected int deathState = 6;
	
	protected CoinAnimation sprite;
	
	public com.badlogic.gdx.utils.Array<Coin> coins;
	
	public com.badlogic.gdx.scenes.scene2d.ui.Image jewelImage;
	
	public CoinAnimation jewelAnimation;
	
	/**
	 * Jewel dropped when the enemy explodes; -1 (the default) drops none.
	 */
	public int jewelType = -1;
	
	protected float moveSpeed = 120.0F;
	
	protected Level level;
	
	protected Hero target;
	
	public int previousState = -1;
	
	private boolean inWater;
	
	private float inWaterTimer;
	
	private float air;
	
	private Tunnel tunnelTarget;
	
	private float tunnelTimer;
	
	private void applyDamage(float amount) {
		this.health -= amount;
	}
	
	private void reportToWorld() {
		this.level.explodeEnemy(this);
	}
	
	private static void playVoice() {
		GameScreen.musicManager.playSound("hey");
	}
	
	public final void drown() {
		this.inWater = true;
		this.inWaterTimer = 0.1F;
	}
	
	/**
	 * Replaces any earlier list. A count of zero or less leaves an empty list.
	 */
	public final void setCoins(int count) {
		this.coins = new com.badlogic.gdx.utils.Array<>();
		while (true) {
			int remaining = count - 1;
			if (count > 0) {
				Coin coin = new Coin(this.level);
				this.coins.add(coin);
				count = remaining;
				continue;
			}
			break;
		}
	}
	
	/**
	 * Hides the enemy into a tunnel: motion stops, the state is locked at 9, and update moves it
	 * to the linked exit after 0.5 seconds.
	 */
	public final void enterTunnel(Tunnel tunnel) {
		this.tunnelTarget = tunnel;
		this.dynamic = true;
		resetVelocity();
		this.force.x = 0.0F;
		this.force.y = 0.0F;
		addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.0F, 0.0F, 0.3F, com.badlogic.gdx.math.Interpolation.fade));
		addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(tunnel.getX(), tunnel.getY(), 0.3F, com.badlogic.gdx.math.Interpolation.fade));
		// setState must run before animLocked is set, or the lock would reject the state change.
		setState(9);
		this.animLocked = true;
		this.tunnelTimer = 0.5F;
	}
	
	public void hitByFruit(ThrownFruit fruit) {
		// Turns around when facing the fruit, so the knockback below pushes it away from the
		// fruit.
		if ((this.movingRight && fruit.getX() < this.getX()) || (!this.movingRight && fruit.getX() > this.getX()))
			turnAround();
		this.force.x = 0.0F;
		setVelocityX((this.getX() < fruit.getX()) ? -200.0F : 200.0F);
		applyDamage(scaleFruitDamage(fruit.getDamage()));
		if (this.health <= 0.0F) {
			this.deathState = 7;
			die();
			return;
		} 
		setState(4);
		this.hitStunTimer = 0.4F;
		if (Math.random() < 0.7F)
			playVoice();
	}
	
	public final void setTarget(Hero hero) {
		this.target = hero;
	}
	
	@Override
	public final void onCollision(Body body) {
		super.onCollision(body);
		turnAround();
	}
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (this.culled)
			return;
		if (this.jewelAnimation != null) {
			float helperX;
			if (this.getScaleX() == 1.0F) {
				helperX = this.getX() + this.jewelImage.getX() + this.jewelImage.getWidth() / 2.0F;
			} else {
				helperX = this.getX() - this.jewelImage.getX() - this.jewelImage.getWidth() / 2.0F;
			} 
			this.jewelAnimation.setPosition(helperX, this.getY() + this.jewelImage.getY() + this.jewelImage.getHeight() / 2.0F);
			this.jewelAnimation.render(batch, Gdx.graphics.getDeltaTime());
		} 
	}
	
	/**
	 * Returns false without changing anything while dead, while an animation lock holds, or when
	 * the state is already current; subclasses only start a new animation on true.
	 */
	protected boolean setState(int state) {
		if (this.dead)
			return false; 
		if (this.animLocked)
			return false; 
		if (this.animState == state)
			return false; 
		this.animState = state;
		return true;
	}
	
	protected void createSprite() {}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		// Tunnel travel overrides all other behaviour: while the timer runs, nothing else in
		// update executes.
		float timer = this.tunnelTimer;
		if (timer > 0.0F) {
			this.tunnelTimer = timer - delta;
			if (this.tunnelTimer <= 0.0F) {
				// reappear at the linked tunnel exit
				this.animLocked = false;
				// Assumes the tunnel has a linked exit tunnel; a null exit would throw here.
				Tunnel tunnel = this.tunnelTarget.exit;
				tunnel.cooldown = 2.0F;
				setScale(1.0F);
				setPosition(tunnel.getX(), tunnel.getY());
				this.dynamic = false;
				GameScreen.musicManager.playSound("tunneling");
				this.tunnelTarget = null;
			} 
			return;
		} 
		timer = this.inWaterTimer;
		if (timer > 0.0F) {
			this.inWaterTimer = timer - delta;
			if (this.inWaterTimer <= 0.0F) {
				this.inWater = false;
				this.air = 1.0F;
			} 
		} 
		if (this.inWater) {
			this.maxSpeedX = this.moveSpeed * 0.5F;
			timer = this.air;
			// air falls by a tenth of delta, so from 1.0 it lasts 10 seconds; leaving the water
			// refills it to 1.0, so every dive starts with full air.
			this.air = timer - (float)(0.1D * delta);
			if (this.air <= 0.0F)
				die(); 
		} else {
			this.maxSpeedX = this.moveSpeed;
		} 
		// A dead enemy only counts down its removal timer. State 6 uses deathTimer, any other
		// death state uses corpseTimer, and the world is told exactly once when the timer crosses
		// zero.
		if (this.dead) {
			if (this.animState == 6) {
				timer = this.deathTimer;
				if (timer > 0.0F) {
					this.deathTimer = timer - delta;
					if (this.deathTimer <= 0.0F)
						reportToWorld(); 
				} 
			} else {
				timer = this.corpseTimer;
				if (timer > 0.0F) {
					this.corpseTimer = timer - delta;
					if (this.corpseTimer <= 0.0F)
						reportToWorld(); 
				} 
			} 
			return;
		} 
		timer = this.hitStunTimer;
		if (timer > 0.0F) {
			this.hitStunTimer = timer - delta;
			// Covers a lethal hit that did not call die, so death waits for the stun to end.
			if (this.hitStunTimer <= 0.0F && this.health <= 0.0F)
				die(); 
			return;
		} 
		if (this.movingRight) {
			setScaleX(1.0F);
			this.force.x = 500.0F;
		} else {
			this.force.x = -500.0F;
			setScaleX(-1.0F);
		} 
		if (isAirborne()) {
			setState(5);
			this.force.x = 0.0F;
		} else {
			setState(1);
		} 
		// Keeps locked animations such as attacks from sliding the body.
		if (this.animLocked)
			this.force.x = 0.0F; 
	}
	
	protected float scaleFruitDamage(float damage) {
		return damage;
	}
	
	/**
	 * Reverses facing and pushes toward the new side: the force and scale set here match the
	 * direction movingRight has after the flip.
	 */
	public final void turnAround() {
		if (this.movingRight) {
			this.force.x = -500.0F;
			setScaleX(-1.0F);
		} else {
			setScaleX(1.0F);
			this.force.x = 500.0F;
		} 
		this.movingRight ^= true;
	}
	
	protected float scaleStompDamage(float damage) {
		return damage;
	}
	
	protected final boolean isStunned() {
		return (this.hitStunTimer > 0.0F);
	}
	
	/**
	 * Starts an attack toward the target, turning first if it faces the target's side. Skipped
	 * while airborne or the target is dying.
	 */
	public final void strike() {
		if (isAirborne())
			return; 
		if (this.target.dying)
			return; 
		if ((this.movingRight && this.target.getX() < this.getX()) || (!this.movingRight && this.target.getX() > this.getX()))
			turnAround(); 
		setState(2);
		playAttackSound();
	}
	
	/**
	 * Ignored during hit stun, so a hit in the following 0.4 seconds does no damage. Damage is the
	 * target's speedBoost after scaleStompDamage.
	 */
	public void squash() {
		if (isStunned() || this.dead)
			return; 
		applyDamage(scaleStompDamage(this.target.speedBoost));
		if (this.health <= 0.0F) {
			die();
		} else {
			setState(3);
			this.hitStunTimer = 0.4F;
		} 
		this.force.x = 0.0F;
		this.velocity.x *= 0.3F;
		GameScreen.musicManager.playSound("hit");
		if (Math.random() < 0.7F)
			playVoice(); 
	}
	
	/**
	 * Idempotent once dead. setState runs before dead is set because setState refuses every change
	 * on a dead enemy.
	 */
	protected void die() {
		if (this.dead)
			return; 
		if (this.deathState == 7) {
			setVelocityX(this.movingRight ? -500.0F : 500.0F);
			this.force.x = 0.0F;
			setVelocityX(0.0F);
		} 
		setState(this.deathState);
		this.dead = true;
		if (Math.random() < 0.7F)
			GameScreen.musicManager.playSound("goddamnit"); 
	}
	
	public final float getAttackRange() {
		return this.attackRange;
	}
	
	/**
	 * Knocks the enemy out with an upward pop and a spin in its facing direction, skipping the
	 * usual death animation and timers.
	 */
	public void burn() {
		if (this.dead)
			return; 
		setVelocityY(300.0F);
		setState(8);
		this.health = 0.0F;
		this.dead = true;
		setRotationSpeed(this.movingRight ? -360.0F : 360.0F);
	}
	
	public boolean isStompProof() {
		return false;
	}
	
	protected void playAttackSound() {
		if (Math.random() < 0.5D) {
			GameScreen.musicManager.playSound("rou");
		} else {
			GameScreen.musicManager.playSound("rou2");
		} 
	}
	
	/**
	 * createSprite must run before the sprite is assigned and the listener added, because it is
	 * what creates the sprite.
	 */
	public Enemy(Level level) {
		this.level = level;
		this.airFriction = 0.1F;
		if (Math.random() > 0.5D)
			this.movingRight = true; 
		this.bounciness = 0.0F;
		this.spinDamping = 0.0F;
		this.health = 5.0F;
		this.attackRange = 2.0F;
		this.deathTimer = 0.4F;
		this.corpseTimer = 0.4F;
		this.air = 1.0F;
		createSprite();
		this.maxSpeedX = this.moveSpeed;
		this.currentAnimation = this.sprite;
		this.sprite.addListener(this.animListener);
		this.viewMargin = 0.2F;

	}
}
