package com.game;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public class ValueListener implements EventListener {

	protected void onValue(int sw) {
	}

	@Override
	public final boolean handle(Event event) {
		if(event instanceof ScreenEvent) {
			ScreenEvent screen = (ScreenEvent) event;
			onValue(screen.value);
		}
		// Returns true for every event, including events that are not a ScreenEvent.
		return true;
	}

}
