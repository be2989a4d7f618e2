/*
 * Builds a fixed 60-unit-wide bar widget from two nine-patch atlas regions, a track with a bar
 * image drawn over it. The group takes the track's width and height as its own size.
 */
package com.game.actor;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

public final class CooldownBar extends Group {

	float barWidth = 60;
	private Image track;
	Image bar;
	
	public CooldownBar(){
		
    	NinePatch trackRegion = new NinePatch(GameScreen.atlas.findRegion("progress_track"), 1, 1, 1, 1); 
    	NinePatch barRegion = new NinePatch(GameScreen.atlas.findRegion("progress_bar"), 1, 1, 1, 1); 
    	
    	track = new Image(trackRegion);
    	bar = new Image(barRegion);
    	
    	addActor(track);
    	addActor(bar);
		track.setWidth(barWidth);
		setSize(barWidth, track.getHeight());
    }
}
