package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

/**
 * Level 124, needing 90 coins.
 */
public final class SkylandLevel extends Level {
	
	@Override
	protected void loadBackground() {
		levelId = 124;
		mapPath = "tiled/level124.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 90;
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		// Only sign 1 gets text; others receive a null message.
		String message = null;
		
		if (signNumber == 1) {
			message = "Hero of Skyland";
		}
		
		sign.message = message;
	}
	
	
}
