/*
 * Configures level 121: loadBackground fills in its id, tiled map, episode-one background and a
 * 90-coin requirement, and prepareSign gives signs 1 and 2 their texts.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

public final class AncestorWorldLevel extends Level {
	@Override
	protected void loadBackground() {
		levelId = 121;
		mapPath = "tiled/level121.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 90;
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		// Starts null, so any sign number other than 1 or 2 ends with a null message.
		String message = null;
		
		if (signNumber == 1) {
			message = "Welcome to Ancestor's world. Have a nice trip";
		}
		if (signNumber == 2) {
			message = "Your great great grandfather was burried  here";
		}
		
		sign.message = message;
	}
}
