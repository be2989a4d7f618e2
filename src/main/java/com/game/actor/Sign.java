package com.game.actor;

import com.game.screens.GameScreen;
import com.game.physics.Body;

/**
 * Pinned sign body. While bound to a hero it shows an indicator that is released when the hero
 * walks away.
 */
public class Sign extends Body {

	public String message;
	public String caption;
	public SignPopup popup;
	public com.badlogic.gdx.f.a.b.d_2 image;
	
	boolean dismissed;
	private Hero target;
	private com.badlogic.gdx.f.a.b.e targetIndicator;
	
	public Sign()
	{
		dynamic = true;
		pinned = true;
		setImage(new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("sign")));
	}
	
	public final void bindTarget(Hero hero, com.badlogic.gdx.f.a.b.e i) {
		targetIndicator = i;
		target = hero;
	}
	    
	public final boolean buildTexture() {
		// Returns true while the popup has not been dismissed.
		return !dismissed;
	}
	
	@Override
	public final void j(float time) {
		super.j(time);
		// Squared distance: release the indicator once the hero is more than 100 units away
		if(target != null && com.badlogic.gdx.math.n.a(i_3, j, target.i_3, target.j) > 10000f) {
			targetIndicator.g_3 = false;
			targetIndicator = null;
			target = null;
			// Clears the dismissed flag so the sign can show again when the hero comes back.
			dismissed = false;
		}
	}
}
