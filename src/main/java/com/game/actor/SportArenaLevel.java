package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

/**
 * Level 141, needing 90 coins.
 */
public final class SportArenaLevel extends Level {
	
	@Override
	protected void loadBackground() {
		levelId = 141;
		mapPath = "tiled/level141.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 90;
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		String message = null;
		
		// Only sign 1 gets text; any other sign gets a null message.
		if (signNumber == 1) {
			message = "This will be the sport arena";
		}		
		sign.message = message;
	}	
}
