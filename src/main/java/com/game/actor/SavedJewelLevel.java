package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

/**
 * Level 133, needing 90 coins.
 */
public final class SavedJewelLevel extends Level {

	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		String message = null;
		
		// Only sign 1 gets text; others get a null message.
		if (signNumber == 1) {
			message = "... You see that?. Quick, save the jewel !";
		}
		
		sign.message = message;
	}
		
	@Override
	protected void loadBackground() {
		levelId = 133;
		mapPath = "tiled/level133.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode2_bg"));
		coinsRequired = 90;
	}
}
