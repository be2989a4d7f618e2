package com.game.actor;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.n;
import com.game.physics.Body;
import com.game.screens.GameScreen;

/**
 * Pinned holder that offers a batflap, then shows a cooldown bar until the next one is ready.
 */
public final class BatflapHolder extends Body {
	public boolean flapReady;
	float startX;
	
	private ProgressBar2 flapIcon;
	private n flapTexture;
	private float elapsed;
	private float cooldown2 = 60f;
	
	public BatflapHolder(float startX) {
		this.startX = startX;
		dynamic = true;
		pinned = true;
		
		originX = 10;
		
		d_2 holderImage = new d_2( GameScreen.backgroundTexture.a("batflap_holder") );
		a( holderImage );
		c( holderImage.k_2, holderImage.l_2 );
		
		flapIcon = new ProgressBar2();

		flapTexture = GameScreen.backgroundTexture.a("batflap");
		updateBounds();
	}
	
	private void updateBounds() {
		flapReady = true;
		flapIcon.g_3 = false;
	}
	
	/**
	 * Marks the flap as taken, which hides the flap and shows the cooldown bar.
	 */
	public void buildTexture() {
		flapReady = false;
		flapIcon.g_3 = true;
	}
	
	@Override
	public void a(a_2 batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		
		if (flapReady) {
			// The ready flap is drawn offset 60 left and 30 below the holder's position.
			batch.a(flapTexture, i_3 - 60, j - 30);
		}
		
		if (flapIcon.g_3) {
			flapIcon.a(i_3 - flapIcon.k_2 / 2, f());
			flapIcon.a(batch, parentAlpha);
		}
	}
	
	@Override
	public void j(float dt) {
		super.j(dt);
		
		if (!flapReady) {
			elapsed += dt;
			// grow the cooldown bar with the elapsed fraction, hiding it while it is too thin
			float barWidth = elapsed / cooldown2 * flapIcon.maxWidth;
			if (barWidth < 2) {
				flapIcon.bar.g_3 = false;
			}
			else {
				flapIcon.bar.g_3 = true;
			}
			flapIcon.bar.d(barWidth);
			
			// Once the cooldown passes, the timer restarts from zero and the flap becomes ready
			// again.
			if (elapsed > cooldown2 && !flapReady) {
				flapReady = true;
				elapsed = 0;
				updateBounds();
			}
		}
	}
}
