package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

/**
 * Level 152, needing 90 coins.
 */
public final class RedStoneLevel extends Level {		
	@Override
	protected void loadBackground() {
		levelId = 152;
		mapPath = "tiled/level152.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 90;
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		String message = null;
		
		// Only sign 1 gets text; any other sign number gets a null message.
		if (signNumber == 1) {
			message = "More knowledge. You will not survive if touch the red hot stone. Be careful!";
		}		
		sign.message = message;
	}		
}
