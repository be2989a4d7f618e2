/*
 * The basic walking enemy. createSprite loads its sheet and maps each numbered state to a frame or
 * sequence in setState. After Enemy.update, every 0.2 seconds it checks for a ledge and turns back
 * there, unless it is dead or stunned. probe is the shared point that checkLedge, including
 * ChasingEnemy's version, fills before querying the level.
 */
package com.game.core.app.actor.enemy;

import com.badlogic.gdx.math.Vector2;
import com.game.core.CoinAnimation;
import com.game.screens.GameScreen;
import com.game.actor.Level;

public class WalkingEnemy extends Enemy {
	protected int[] attackSequence = new int[] { 5, 6, 7, 7, 7, 7, 7 };
	
	protected Vector2 probe = new Vector2();
	
	/**
	 * A random first delay in [0, 1) keeps enemies built together from checking ledges on the same
	 * frame.
	 */
	private float patrolTimer = (float)Math.random();
	
	@Override
	protected boolean setState(int state) {
		if (!super.setState(state))
			return false; 
		switch (state) {
			default:
				return true;
			case 8:
				this.sprite.setFrame(23);
				return true;
			case 7:
				this.sprite.play(new int[] { 17, 17, 18, 18, 19, 19, 18, 18, 17, 
						17, 13, 14, 15, 16 }, 
						false);
				return true;
			case 6:
				this.sprite.play(new int[] { 
						11, 12, 12 }, false);
				return true;
			case 5:
				this.sprite.setFrame(10);
				return true;
			case 4:
				this.sprite.setFrame(9);
				return true;
			case 3:
				this.sprite.setFrame(8);
				return true;
			case 2:
				this.sprite.play(this.attackSequence, false);
				// Enemy's own listener clears this lock when the sequence finishes.
				this.animLocked = true;
				return true;
			case 1:
				break;
		} 
		// Enemy.update requests state 1 every grounded update, but setState ignores a repeat, so
		// this loop is not restarted each frame.
		this.sprite.play(new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, true);
		return true;
	}
	
	@Override
	protected void createSprite() {
		setSize(60.0F, 74.0F);
		this.sprite = new CoinAnimation(GameScreen.atlas.findRegion("enemy"), 100, 
				100);
		this.sprite.setFrameRate(12);
		setState(1);
		// Enemy sets corpseTimer to 0.4 before calling createSprite, so 1.2 sticks. Deaths other
		// than state 6 wait 1.2 seconds before the level is told.
		this.corpseTimer = 1.2F;
		this.sprite.addListener(new CoinAnimation.Listener() {
					private int previousFrame;
					
					@Override
					public final void onFrame(int frame) {
						// lunge forward once when the death animation reaches frame 13
						if (frame == 13 && this.previousFrame != 13) {
							float pushX;
							if (WalkingEnemy.this.movingRight) {
								pushX = -300.0F;
							} else {
								pushX = 300.0F;
							} 
							WalkingEnemy.this.setVelocityX(pushX);
							WalkingEnemy.this.airFriction = 0.0F;
						} 
						this.previousFrame = frame;
					}
					
					@Override
					public final void onFinish() {}
				});
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		// The timer does not advance while stunned, so ledge checks resume with whatever time was
		// left.
		if (this.dead || isStunned())
			return; 
		if (this.patrolTimer <= 0.0F) {
			checkLedge();
			this.patrolTimer = 0.2F;
		} else {
			this.patrolTimer -= delta;
		} 
	}
	
	/**
	 * Probes a point 4 units beyond the leading edge and below the feet; if that spot is clear,
	 * turn back. Skipped while airborne.
	 */
	protected void checkLedge() {
		if (this.movingRight) {
			this.probe.x = getRight() + 4.0F;
		} else {
			this.probe.x = getLeft() - 4.0F;
		} 
		this.probe.y = getBottom() - 4.0F;
		if (isAirborne())
			return; 
		if (!this.level.isClear(this.probe))
			return; 
		turnAround();
	}
	
	public WalkingEnemy(Level level) {
		super(level);
	}
}
