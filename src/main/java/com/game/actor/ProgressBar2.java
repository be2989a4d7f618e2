package com.game.actor;

import com.game.screens.GameScreen;

/**
 * Fixed-width bar: the track is stretched to 60 units and the group takes the track's height.
 */
public final class ProgressBar2 extends com.badlogic.gdx.f.a.e {

	float barWidth = 60;
	private com.badlogic.gdx.f.a.b.d_2 track;
	com.badlogic.gdx.f.a.b.d_2 bar;
	
	public ProgressBar2(){
		
    	com.badlogic.gdx.graphics.g2d.e trackRegion = new com.badlogic.gdx.graphics.g2d.e(GameScreen.backgroundTexture.a("progress_track"), 1, 1, 1, 1); 
    	com.badlogic.gdx.graphics.g2d.e barRegion = new com.badlogic.gdx.graphics.g2d.e(GameScreen.backgroundTexture.a("progress_bar"), 1, 1, 1, 1); 
    	
    	track = new com.badlogic.gdx.f.a.b.d_2(trackRegion);
    	bar = new com.badlogic.gdx.f.a.b.d_2(barRegion);
    	
    	b(track);
    	b(bar);
		// Only the track is widened; the bar keeps its own size.
		track.d(barWidth);
		c(barWidth, track.l_2);
    }
}
