/*
 * Configures level 134 with the episode-two background and a 90-coin requirement; prepareSign
 * gives sign 1 its bowling hint and leaves other signs with a null message.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

public final class BowlingLevel extends Level {

	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		String message = null;
		
		if (signNumber == 1) {
			message = "Can you play Bowling? . throw fruits through the gaps!";
		}
		
		sign.message = message;
	}
		
	@Override
	protected void loadBackground() {
		levelId = 134;
		mapPath = "tiled/level134.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode2_bg"));
		coinsRequired = 90;
	}
}
