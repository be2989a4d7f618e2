/*
 * Scene2d event carrying one int, read by ValueListener.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.Event;

public final class ScreenEvent extends Event {
	int value;
	
	public ScreenEvent(int value) {
		this.value = value;
	}
}
