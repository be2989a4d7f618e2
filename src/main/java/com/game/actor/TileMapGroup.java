/*
 * Minimap group that holds a map image and places icon markers on it by multiplying world
 * positions by one scale factor. Each add call creates one marker image per location.
 */
package com.game.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.screens.GameScreen;

public final class TileMapGroup extends Group {
    
	float scale;
	
    Image signMarker;
    Image finishMarker;
    
    
	public TileMapGroup(Image map, float viewWidth) {
	
		// Ratio of map image width to view width, e.g. 200 over 800 gives 0.25.
		scale = map.getWidth() / viewWidth;
		addActor(map);
		setSize(map.getWidth(), map.getHeight());
		signMarker = new Image(GameScreen.atlas.findRegion("map_pointer"));
		finishMarker = new Image(GameScreen.atlas.findRegion("finish_flag"));
	}
	
	
	public final void addFruitMarkers(Array<Vector2> locations) {
		Image fruit;
		for(Vector2 location : locations){
			fruit = new Image(GameScreen.atlas.findRegion("fruit_map"));
			// The marker is centered horizontally on the scaled point and raised 4 units. With
			// scale 0.25, location (400, 100) gives x of 100 minus half the icon width and y of
			// 29.
			fruit.setPosition(location.x * scale - fruit.getWidth() / 2, location.y * scale + 4);
			addActor(fruit);
		}
	}
    
	public final void addFoodMarkers(Array<Vector2> locations) {
		Image fruit;
		for(Vector2 location : locations){
			fruit = new Image(GameScreen.atlas.findRegion("food_map"));
			// Same placement rule as the fruit markers, with the food icon.
			fruit.setPosition(location.x * scale - fruit.getWidth() / 2, location.y * scale + 4);
			addActor(fruit);
		}
	}
	
	public final void addBatMarkers(Array<Vector2> locations) {
		Image batflap;
		for(Vector2 location : locations){
			batflap = new Image(GameScreen.atlas.findRegion("batflap_map"));
			// Same placement rule, with the batflap icon.
			batflap.setPosition(location.x * scale - batflap.getWidth() / 2, location.y * scale + 4);
			addActor(batflap);
		}
	}
	
	public final void addTunnelMarkers(Array<Tunnel> locations) {
		Image tunnel;
		for(Tunnel location : locations) {
			tunnel = null;
			// The icon is chosen by pair id 1 or 2; tunnel markers are centered but not raised.
			if(location.pairId == 1) 
				tunnel = new Image(GameScreen.atlas.findRegion("tunnel1_map"));
			else if(location.pairId == 2)
				tunnel = new Image(GameScreen.atlas.findRegion("tunnel2_map"));
			tunnel.setPosition(location.getX() * scale - tunnel.getWidth() / 2, location.getY() * scale);
			addActor(tunnel);
		}
	}
	
}
