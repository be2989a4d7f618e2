/*
 * Configures level 151 with its tiled map, episode-one background and a 90-coin requirement;
 * prepareSign sets the text for sign 1 and leaves every other sign's message null.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

public final class AsteroidsLevel extends Level {		
	@Override
	protected void loadBackground() {
		levelId = 151;
		mapPath = "tiled/level151.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 90;
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		String message = null;
		
		if (signNumber == 1) {
			message = "The atmosphere is filled with ruins asteroids shaped like. Don't get too serious .... ";
		}		
		sign.message = message;
	}		
}
