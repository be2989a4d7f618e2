/*
 * Configures level 125 (tiled map, episode-one background, 90 coins required); only sign 5 gets a
 * message, telling the player to take a batflap, and all other signs get null.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

public final class BatflapTunnelLevel extends Level {
		
	@Override
	protected void loadBackground() {
		levelId = 125;
		mapPath = "tiled/level125.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 90;
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		String message = null;
		
		if (signNumber == 5) {
			message = "So far so good. Now take a batflap before entering the tunnel !";
		}
		
		sign.message = message;
	}	
}
