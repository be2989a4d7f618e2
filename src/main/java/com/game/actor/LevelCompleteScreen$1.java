package com.game.actor;

/**
 * Click listener that forwards a ScreenEvent with code 1 from the completion screen.
 */
final class LevelCompleteScreen$1 extends com.badlogic.gdx.f.a.c.c_2 
{
    final LevelCompleteScreen screen;

	LevelCompleteScreen$1(LevelCompleteScreen screen) 
	{
		super();
		this.screen = screen;
	}
	
	@Override
	public final void a(com.badlogic.gdx.f.a.f event, float x)
	{	
		screen.a(new com.game.ScreenEvent(1));
	}
	
}
