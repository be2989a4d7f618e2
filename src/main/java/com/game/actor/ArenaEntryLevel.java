/*
 * Configures level 145 with its tiled map, episode-one background and 90-coin requirement, and
 * supplies the arena welcome text for sign 1.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

public final class ArenaEntryLevel extends Level {
	
	@Override
	protected void loadBackground() {
		levelId = 145;
		mapPath = "tiled/level145.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 90;
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		// Every other sign number keeps a null message.
		String message = null;
		
		if (signNumber == 1) {
			message = "Welcome to the arena. Show your moves!";
		}		
		sign.message = message;
	}	
	
}
