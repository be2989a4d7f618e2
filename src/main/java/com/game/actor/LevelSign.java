package com.game.actor;

import com.game.screens.GameScreen;

/**
 * Sign that carries a minimap image picked by the level id.
 */
public final class LevelSign extends Sign {

	TileMapGroup mapGroup;
	Level world3;
	float posX, posY;
	com.badlogic.gdx.f.a.b.d_2 levelMap;
	
	public LevelSign(Level world, float x, float y) {
		
		world3 = world;
		posX = x;
		posY = y;
		setImage(new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("sign_map")));
		int id = world.getLevelId();
		// Image name is built from the id, so a level with id 5 needs "level5_map" in the atlas.
		levelMap = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("level" + id + "_map"));
	}
	
}
