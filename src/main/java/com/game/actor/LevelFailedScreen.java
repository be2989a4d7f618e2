package com.game.actor;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.f.a.c.c_2;
import com.badlogic.gdx.f.a.f;
import com.game.ScreenEvent;
import com.game.screens.GameScreen;

/**
 * Failure overlay with done (event 1), continue (event 2) and restart (event 3) buttons.
 */
public final class LevelFailedScreen extends com.badlogic.gdx.f.a.e
{
	private d_2 dimOverlay;
	private d_2 failedLabel;
	private com.badlogic.gdx.f.a.b.e doneButton;
	
	com.badlogic.gdx.f.a.b.e continueButton;
	
    public LevelFailedScreen(float w, float h)
    {
        this.c(w, h);
        
        // A 2x2 pixmap filled at 0.8 is stretched over the whole panel as a dim layer.
        com.badlogic.gdx.graphics.l pixmap = new com.badlogic.gdx.graphics.l(2, 2, com.badlogic.gdx.graphics.l.b_2.RGBA8888);
        pixmap.a(0.8f);
        pixmap.b(2, 2);
        dimOverlay = new d_2(new com.badlogic.gdx.graphics.n(pixmap));
        dimOverlay.c(k_2, l_2);
        // The pixmap is released once its texture exists; the texture keeps the pixels.
        pixmap.c();
        // The overlay starts invisible and fades in over 0.3 s.
        dimOverlay.b(1, 1, 1, 0);
        b(dimOverlay);
        dimOverlay.a(com.badlogic.gdx.f.a.a.a_2.a(1, 0.3f));
        
        failedLabel = new d_2(GameScreen.backgroundTexture.a("level_failed"));
        failedLabel.b((k_2 - failedLabel.k_2)/2);
        // The label starts just above the top edge and drops to 50 px below the top.
        failedLabel.c(l_2 + 10);
        b(failedLabel);
        failedLabel.a(com.badlogic.gdx.f.a.a.a_2.a(failedLabel.i_3, l_2 - failedLabel.l_2 - 50, 0.4f, com.badlogic.gdx.math.e.b));
        
        
        com.badlogic.gdx.f.a.c.j doneUp = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("done"));
        com.badlogic.gdx.f.a.c.j doneDown = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("done_down"));
        doneButton = new com.badlogic.gdx.f.a.b.e(doneUp, doneDown);
        // Done sits 4 px right of centre and restart 4 px left, with matching y.
        doneButton.b(k_2/2 + 4);
        doneButton.c(180);
        b(doneButton);
        
        doneButton.a(new c_2()
		{
			@Override
			public final void a (f event, float x)
			{
				LevelFailedScreen.this.a(new ScreenEvent(1));
			}
		});
        
        com.badlogic.gdx.f.a.c.j restartUp = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("restart_btn"));
        com.badlogic.gdx.f.a.c.j restartDown = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("restart_btn_down"));
        com.badlogic.gdx.f.a.b.e restartButton = new com.badlogic.gdx.f.a.b.e(restartUp, restartDown);
        restartButton.c(doneButton.j);
        restartButton.b(k_2/2 - restartButton.k_2 - 4);
        b(restartButton);
        
        restartButton.a(new c_2()
		{
			@Override
			public final void a(f event, float x)
			{	
				LevelFailedScreen.this.a(new ScreenEvent(3));
			}
		});
        
        com.badlogic.gdx.f.a.b.e.a_2 style = new com.badlogic.gdx.f.a.b.e.a_2();
    	// The continue style has a disabled image, so the button can be shown greyed out.
    	style.f= new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("continue_btn_disabled"));
        style.a = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("continue_btn"));
        style.b= new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("continue_btn_down"));
        
        continueButton = new com.badlogic.gdx.f.a.b.e(style);
        continueButton.b((k_2 - continueButton.k_2)/2);
        continueButton.c(30);
        b(continueButton);
        
        continueButton.a(new c_2()
		{
			@Override
			public final void a (f event, float x)
			{
				LevelFailedScreen.this.a(new ScreenEvent(2));
			}
		});
    }
    
    @Override
    public final void a(com.badlogic.gdx.f.a.e actor)
    {
    	super.a(actor);
    }
}
