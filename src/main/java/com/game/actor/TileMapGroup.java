package com.game.actor;

import com.game.screens.GameScreen;

/**
 * Minimap group: map image plus markers placed by scaling level coordinates into map space.
 */
public final class TileMapGroup extends com.badlogic.gdx.f.a.e {
    
	float scale;
	
    com.badlogic.gdx.f.a.b.d_2 mapPointer;
    com.badlogic.gdx.f.a.b.d_2 finishFlag;
    
    
	public TileMapGroup(com.badlogic.gdx.f.a.b.d_2 map, float viewWidth) {
	
		// Ratio of map image width to view width; every marker position is multiplied by it.
		scale = map.k_2 / viewWidth;
		b(map);
		c(map.k_2, map.l_2);
		mapPointer = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("map_pointer"));
		finishFlag = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("finish_flag"));
	}
	
	
	public final void addFruits(com.badlogic.gdx.utils.a_2<com.badlogic.gdx.math.n> locations) {
		com.badlogic.gdx.f.a.b.d_2 fruit;
		for(com.badlogic.gdx.math.n location : locations){
			fruit = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("fruit_map"));
			// Centers the marker horizontally on the scaled point and lifts it 4 units above it.
			fruit.a(location.d * scale - fruit.k_2 / 2, location.e * scale + 4);
			b(fruit);
		}
	}
    
	public final void addFood(com.badlogic.gdx.utils.a_2<com.badlogic.gdx.math.n> locations) {
		com.badlogic.gdx.f.a.b.d_2 fruit;
		for(com.badlogic.gdx.math.n location : locations){
			fruit = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("food_map"));
			fruit.a(location.d * scale - fruit.k_2 / 2, location.e * scale + 4);
			b(fruit);
		}
	}
	
	public final void addBatflaps(com.badlogic.gdx.utils.a_2<com.badlogic.gdx.math.n> locations) {
		com.badlogic.gdx.f.a.b.d_2 batflap;
		for(com.badlogic.gdx.math.n location : locations){
			batflap = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("batflap_map"));
			batflap.a(location.d * scale - batflap.k_2 / 2, location.e * scale + 4);
			b(batflap);
		}
	}
	
	public final void addTunnels(com.badlogic.gdx.utils.a_2<Tunnel> locations) {
		com.badlogic.gdx.f.a.b.d_2 tunnel;
		for(Tunnel location : locations) {
			tunnel = null;
			// Only tunnel types 1 and 2 get an image; any other type leaves tunnel null and the
			// next call throws.
			if(location.tunnelType == 1) 
				tunnel = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("tunnel1_map"));
			else if(location.tunnelType == 2)
				tunnel = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("tunnel2_map"));
			// Tunnels are centered horizontally but get no vertical lift, unlike the other
			// markers.
			tunnel.a(location.i_3 * scale - tunnel.k_2 / 2, location.j * scale);
			b(tunnel);
		}
	}
	
}
