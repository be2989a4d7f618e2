/*
 * Scene2d listener that passes ScreenEvent values to the overridable onValue.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public class ValueListener implements EventListener {

	protected void onValue(int value) {
	}

	@Override
	public final boolean handle(Event event) {
		if(event instanceof ScreenEvent) {
			ScreenEvent screenEvent = (ScreenEvent) event;
			onValue(screenEvent.value);
		}
		// Reports every event as handled, including events of other types.
		return true;
	}

}
