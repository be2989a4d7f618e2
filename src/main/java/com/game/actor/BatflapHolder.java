/*
 * A pinned, dynamic body that offers a batflap pickup and then recharges. take() marks it
 * unavailable and shows a cooldown bar; each update adds the frame time to elapsed and widens the
 * bar in proportion, and once elapsed passes cooldown (60) the holder becomes available again and
 * the bar is hidden. draw renders the holder, then the flap sprite while available and the bar
 * above the holder while it is visible.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class BatflapHolder extends Body {
	public boolean available;
	float flyTime;
	
	private CooldownBar cooldownBar;
	private TextureRegion flapTexture;
	private float elapsed;
	private float cooldown = 60f;
	
	public BatflapHolder(float flyTime) {
		this.flyTime = flyTime;
		dynamic = true;
		pinned = true;
		
		viewMargin = 10;
		
		Image holderImage = new Image( GameScreen.atlas.findRegion("batflap_holder") );
		setImage( holderImage );
		setSize( holderImage.getWidth(), holderImage.getHeight() );
		
		cooldownBar = new CooldownBar();

		flapTexture = GameScreen.atlas.findRegion("batflap");
		// Starts available, so the bar stays hidden until the first take().
		makeAvailable();
	}
	
	private void makeAvailable() {
		available = true;
		cooldownBar.setVisible(false);
	}
	
	public void take() {
		available = false;
		cooldownBar.setVisible(true);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		if (available) {
			batch.draw(flapTexture, getX() - 60, getY() - 30);
		}
		
		if (cooldownBar.isVisible()) {
			cooldownBar.setPosition(getX() - cooldownBar.getWidth() / 2, getTop());
			cooldownBar.draw(batch, parentAlpha);
		}
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		
		if (!available) {
			elapsed += dt;
			// grow the cooldown bar with the elapsed fraction, hiding it while it is too thin
			float barWidth = elapsed / cooldown * cooldownBar.barWidth;
			// With elapsed 15 and cooldown 60 the bar is a quarter of cooldownBar.barWidth wide.
			if (barWidth < 2) {
				cooldownBar.bar.setVisible(false);
			}
			else {
				cooldownBar.bar.setVisible(true);
			}
			cooldownBar.bar.setWidth(barWidth);
			
			if (elapsed > cooldown && !available) {
				available = true;
				// Resetting elapsed lets the next take() begin a fresh cooldown from zero.
				elapsed = 0;
				makeAvailable();
			}
		}
	}
}
