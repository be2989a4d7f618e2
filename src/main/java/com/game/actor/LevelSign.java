/*
 * Sign that shows a map picture and keeps the level it stands in along with its position. The
 * picture region is named from the level id, so id 1003 looks up level1003_map.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

public final class LevelSign extends Sign {

	TileMapGroup map;
	Level level;
	float signX, signY;
	Image mapSource;
	
	public LevelSign(Level world, float x, float y) {
		
		level = world;
		signX = x;
		signY = y;
		setImage(new Image(GameScreen.atlas.findRegion("sign_map")));
		int id = world.getLevelId();
		mapSource = new Image(GameScreen.atlas.findRegion("level" + id + "_map"));
	}
	
}
