/*
 * Configures level 146 (tiled map, episode-one background, 90 coins required) and sets the text of
 * sign 1; every other sign receives a null message.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

public final class ArenaExitLevel extends Level {		
	@Override
	protected void loadBackground() {
		levelId = 146;
		mapPath = "tiled/level146.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 90;
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		String message = null;
		
		if (signNumber == 1) {
			message = "They have lefted the arena. Bad guys can be everywhere";
		}		
		sign.message = message;
	}		
}
