package com.game.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.utils.Array;

public final class CoinAnimation extends k {
	/**
	 * Static, so it applies to every animation built after it changes.
	 */
	public static float scale = 1;
	
	public interface FrameListener {
		public void onFrame(int frame);
		public void onFinish();
	}
	
	protected int[] frameIndices;
	protected boolean looping;
	protected n currentRegion;
	
	protected n[] regions;
	
	// 2 draws the frame at the sprite position, any other value centres it there
	public int playMode = 1;
	protected int framesPerSecond = 30;
	protected float stateTime = 0;
	public int frameWidth, frameHeight;
	public int currentFrame;
	
	protected Array<FrameListener> listeners;
	
	public CoinAnimation() {
	}
	
	public CoinAnimation(n region, int frameWidth, int frameHeight) {
		this.frameWidth = (int)(frameWidth * scale);
		this.frameHeight = (int)(frameHeight * scale);
		// Example: 4 columns by 2 rows gives 8 regions, and index 5 is taken from column 1, row 1.
		int col = region.q / this.frameWidth;
		int row = region.r / this.frameHeight;
		int count = col * row;
		regions = new n[count];
		for(int i=0;i<count;i++) {
			int offsetX = (i % col) * frameWidth;
			int offsetY = (i / col) * frameHeight;
			regions[i] = new n(region, offsetX, offsetY, frameWidth, frameHeight);
		}
		setFrame(0);
	}
	
	public final n getRegion(int index) {
		return regions[index];
	}
	
	public final void addListener(FrameListener listener) {
		if(listeners == null)
			listeners = new Array<FrameListener>();
		listeners.add(listener);
	}
	
	public final void draw(Batch batch0, float delta) {
		batch0.setColor( 1, 1, 1, g().a );
		float left, top;
		if(playMode == 2) {
			left = a();
			top = b();
		} else {
			left = a() - frameWidth / 2f;
			top = b() - frameHeight / 2f;
		}
		
		// With no sequence playing, the current region is drawn as a still frame and stateTime
		// does not advance.
		if(frameIndices == null) {
			batch0.draw( currentRegion,
					left, top,
					frameWidth/2, frameHeight/2,
					frameWidth, frameHeight,
					e, f_3, d);
			batch0.b();
			batch0.a();
			return;
		}
		
		stateTime += delta;
		int frameNumber = (int)(stateTime * framesPerSecond);
		int max = frameIndices.length-1;
		// Example: with 5 indices at 30 fps, max is 4, so a non-looping sequence ends once
		// stateTime reaches 4/30 s.
		if(frameNumber >= max) {
			if(!looping) {
				currentRegion = regions[frameIndices[frameIndices.length - 1]];
				// Clearing the sequence makes later draws take the still-frame path, so onFinish
				// fires only once.
				frameIndices = null;
				batch0.draw( currentRegion,
						left, top,
						frameWidth/2, frameHeight/2,
						frameWidth, frameHeight,
						e, f_3, d);
				if(listeners != null)
					for(int i=0;i<listeners.size;i++)
						listeners.a(i).onFinish();
				return;
			}
			// Wraps the time into one cycle of 5/30 s for 5 indices, so frameNumber stays within
			// the array.
			stateTime %= (float)(max + 1) / framesPerSecond;
			frameNumber = (int)(stateTime * framesPerSecond);
		}
		
		currentRegion = regions[frameIndices[frameNumber]];
		if(currentRegion != null)
			batch0.draw( currentRegion,
					left, top,
					frameWidth/2, frameHeight/2,
					frameWidth, frameHeight,
					e, f_3, d);
		if(listeners != null)
			for(int i=0;i<listeners.size;i++)
				if(frameIndices[frameNumber] != currentFrame)
					listeners.a(i).onFrame( frameIndices[frameNumber] );
		
		currentFrame = frameIndices[frameNumber];
	}
	
	/**
	 * frames holds indices into regions. Playback restarts from time 0.
	 */
	public final void play(int[] frames, boolean looping) {
		stateTime = 0;
		frameIndices = frames;
		this.looping = looping;
	}

	public final void setFrame(int frame) {
		// Stops any running sequence. Listeners are told about the frame even when it has not
		// changed.
		frameIndices = null;
		currentRegion = regions[frame];
		currentFrame = frame;
		if(listeners != null)
			for(int i=0;i<listeners.size;i++)
				listeners.a(i).onFrame( frame );
	}
	
	public final void setFramesPerSecond(int fps) {
		// stateTime is kept, so the shown frame may jump on the next draw.
		this.framesPerSecond = fps;
	}
}
