/*
 * Sprite that slices a sheet region into equal frames and plays a sequence of frame indices by
 * elapsed time. play sets the sequence and resets the time. Each render call adds delta, picks the
 * frame, draws it around the sprite position, and notifies listeners when the frame index changes
 * or when a non-looping sequence ends. setFrame shows one fixed frame and stops playback. Drawing
 * uses the sprite's position, scale, rotation and alpha, but not the sprite's own region.
 */
package com.game.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public final class CoinAnimation extends Sprite {
	/**
	 * Static and applied to frame sizes only inside the constructor, so a change affects only
	 * animations built later.
	 */
	public static float scale = 1;
	
	public interface Listener {
		public void onFrame(int frame);
		public void onFinish();
	}
	
	protected int[] frameIndices;
	protected boolean looping;
	protected TextureRegion currentRegion;
	
	protected TextureRegion[] regions;
	
	// 2 draws the frame at the sprite position, any other value centres it there
	public int playMode = 1;
	protected int framesPerSecond = 30;
	public float stateTime = 0;
	public int frameWidth, frameHeight;
	public int currentFrame;
	
	protected Array<Listener> listeners;
	
	public CoinAnimation() {
	}
	
	public CoinAnimation(TextureRegion region, int frameWidth, int frameHeight) {
		this.frameWidth = (int)(frameWidth * scale);
		this.frameHeight = (int)(frameHeight * scale);
		int col = region.getRegionWidth() / this.frameWidth;
		int row = region.getRegionHeight() / this.frameHeight;
		// A 300x200 region cut into 100x100 frames at scale 1 gives 3 columns and 2 rows, 6 frames
		// in row-major order. Leftover pixels at the edges are dropped.
		int count = col * row;
		regions = new TextureRegion[count];
		for(int i=0;i<count;i++) {
			int offsetX = (i % col) * this.frameWidth;
			int offsetY = (i / col) * this.frameHeight;
			regions[i] = new TextureRegion(region, offsetX, offsetY, this.frameWidth, this.frameHeight);
		}
		setFrame(0);
	}
	
	public final TextureRegion getFrame(int index) {
		return regions[index];
	}
	
	public final void addListener(Listener listener) {
		if(listeners == null)
			listeners = new Array<Listener>();
		listeners.add(listener);
	}
	
	public final void render(Batch batch, float delta) {
		batch.setColor( 1, 1, 1, getColor().a );
		float left, bottom;
		if(playMode == 2) {
			left = getX();
			bottom = getY();
		} else {
			left = getX() - frameWidth / 2f;
			bottom = getY() - frameHeight / 2f;
		}
		
		if(frameIndices == null) {
			batch.draw( currentRegion,
					left, bottom,
					frameWidth/2, frameHeight/2,
					frameWidth, frameHeight,
					getScaleX(), getScaleY(), getRotation());
			batch.end();
			batch.begin();
			return;
		}
		
		stateTime += delta;
		// At 30 frames per second, a stateTime of 0.1 gives position 3 in the sequence.
		int frameNumber = (int)(stateTime * framesPerSecond);
		int max = frameIndices.length-1;
		// Reaching the last position already counts as the end. With 4 indices, max is 3.
		if(frameNumber >= max) {
			if(!looping) {
				currentRegion = regions[frameIndices[frameIndices.length - 1]];
				// Clearing the sequence makes later renders draw this last frame as a still image.
				// onFinish fires once.
				frameIndices = null;
				batch.draw( currentRegion,
						left, bottom,
						frameWidth/2, frameHeight/2,
						frameWidth, frameHeight,
						getScaleX(), getScaleY(), getRotation());
				if(listeners != null)
					for(int i=0;i<listeners.size;i++)
						listeners.get(i).onFinish();
				return;
			}
			// Wraps time into one cycle of max + 1 frames: at 30 fps with 4 frames, a stateTime of
			// 0.15 becomes 0.0167, which is position 0.
			stateTime %= (float)(max + 1) / framesPerSecond;
			frameNumber = (int)(stateTime * framesPerSecond);
		}
		
		currentRegion = regions[frameIndices[frameNumber]];
		if(currentRegion != null)
			batch.draw( currentRegion,
					left, bottom,
					frameWidth/2, frameHeight/2,
					frameWidth, frameHeight,
					getScaleX(), getScaleY(), getRotation());
		if(listeners != null)
			for(int i=0;i<listeners.size;i++)
				if(frameIndices[frameNumber] != currentFrame)
					listeners.get(i).onFrame( frameIndices[frameNumber] );
		
		currentFrame = frameIndices[frameNumber];
	}
	
	public final void play(int[] frames, boolean looping) {
		stateTime = 0;
		frameIndices = frames;
		this.looping = looping;
	}

	public final void setFrame(int frame) {
		// Clearing the sequence stops any playback in progress.
		frameIndices = null;
		currentRegion = regions[frame];
		currentFrame = frame;
		if(listeners != null)
			for(int i=0;i<listeners.size;i++)
				listeners.get(i).onFrame( frame );
	}
	
	public final void setFrameRate(int fps) {
		this.framesPerSecond = fps;
	}

	public final void setTime(float time) {
		stateTime = time;
	}
}
