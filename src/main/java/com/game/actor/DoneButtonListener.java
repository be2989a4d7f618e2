/*
 * Click listener that fires a ScreenEvent with code 1 from the given LevelCompleteScreen, so
 * listeners on that group and its ancestors receive it.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DoneButtonListener extends ClickListener 
{
    final LevelCompleteScreen screen;

	DoneButtonListener(LevelCompleteScreen screen) 
	{
		super();
		this.screen = screen;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y)
	{	
		screen.fire(new com.game.ScreenEvent(1));
	}
	
}
