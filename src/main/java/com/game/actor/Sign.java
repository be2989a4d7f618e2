/*
 * Readable sign body that shows a read indicator while a hero is near and can be read until it is
 * dismissed. Moving away hides the indicator and resets the sign.
 */
package com.game.actor;

import com.game.screens.GameScreen;
import com.game.physics.Body;

public class Sign extends Body {

	public String message;
	public String caption;
	public SignPopup popup;
	public com.badlogic.gdx.scenes.scene2d.ui.Image picture;
	
	boolean dismissed;
	private Hero target;
	private com.badlogic.gdx.scenes.scene2d.ui.ImageButton targetIndicator;
	
	public Sign()
	{
		dynamic = true;
		pinned = true;
		setImage(new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("sign")));
	}
	
	/**
	 * Stores the hero and the indicator; update later hides the indicator once that hero moves
	 * away.
	 */
	public final void showReadButton(Hero hero, com.badlogic.gdx.scenes.scene2d.ui.ImageButton i) {
		targetIndicator = i;
		target = hero;
	}
	    
	public final boolean canRead() {
		return !dismissed;
	}
	
	@Override
	public final void update(float time) {
		super.update(time);
		// Squared distance: release the indicator once the hero is more than 100 units away
		if(target != null && com.badlogic.gdx.math.Vector2.dst2(getX(), getY(), target.getX(), target.getY()) > 10000f) {
			targetIndicator.setVisible(false);
			targetIndicator = null;
			target = null;
			// Clearing dismissed lets the sign be read again. For example, a hero at offset (60,
			// 80) is exactly 100 away and keeps the indicator.
			dismissed = false;
		}
	}
}
