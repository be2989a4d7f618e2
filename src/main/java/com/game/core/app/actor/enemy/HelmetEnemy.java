/*
 * A chasing enemy wearing an attached helmet Image. Stomps on it do a third of the damage. A
 * sprite listener moves and tilts the helmet to follow each animation frame, and dying or burning
 * removes it.
 */
package com.game.core.app.actor.enemy;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.core.CoinAnimation;
import com.game.screens.GameScreen;
import com.game.actor.Level;

public class HelmetEnemy extends ChasingEnemy {
	protected float helmetOffsetY;
	
	protected Image createHelmet() {
		return new Image(GameScreen.atlas.findRegion("helmet"));
	}
	
	@Override
	protected final float scaleStompDamage(float damage) {
		// With speedBoost 3, a stomp does 1 damage, so the starting health of 5 takes five stomps.
		return damage / 3.0F;
	}
	
	@Override
	protected final void die() {
		super.die();
		this.helmet.remove();
	}
	
	@Override
	public final void burn() {
		this.helmet.remove();
		super.burn();
	}
	
	/**
	 * This is assigned after the Enemy and ChasingEnemy constructors return, so it is null during
	 * createSprite. createHelmet is overridable, so a subclass chooses the image.
	 */
	private Image helmet = createHelmet();
	
	public HelmetEnemy(Level level) {
		super(level);
		// This replaces WalkingEnemy's default sequence, and state 2 plays it locked.
		this.attackSequence = new int[] { 20, 21, 22, 22, 22, 22 };
		attach(this.helmet);
		this.helmetOffsetY = 14.0F;
		this.helmet.setX(-this.helmet.getWidth() / 2.0F + 10.0F);
		this.helmet.setY(this.helmetOffsetY);
		// keep the helmet aligned with the current animation frame
		this.sprite.addListener(new CoinAnimation.Listener() {
					@Override
					public final void onFrame(int frame) {
						// Each frame resets to helmetOffsetY with no tilt. Frames 1 and 3 then
						// raise it 2 and frame 2 raises it 4. Frame 8 lowers it 12, and frame 9
						// lowers it 12 and tilts it 30 degrees.
						HelmetEnemy.this.helmet.setRotation(0.0F);
						HelmetEnemy.this.helmet.setY(HelmetEnemy.this.helmetOffsetY);
						if (frame != 1 && frame != 3) {
							if (frame != 2) {
								if (frame != 8) {
									if (frame == 9) {
										HelmetEnemy.this.helmet.setY(HelmetEnemy.this.helmetOffsetY - 12.0F);
										HelmetEnemy.this.helmet.setRotation(30.0F);
									} 
									return;
								} 
								HelmetEnemy.this.helmet.setY(HelmetEnemy.this.helmetOffsetY - 12.0F);
								return;
							} 
							HelmetEnemy.this.helmet.setY(HelmetEnemy.this.helmetOffsetY + 4.0F);
							return;
						} 
						HelmetEnemy.this.helmet.setY(HelmetEnemy.this.helmetOffsetY + 2.0F);
					}
					
					@Override
					public final void onFinish() {}
				});
	}
}
