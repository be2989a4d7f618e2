package com.game.actor;

import com.app.ScreenEvent;
import com.game.screens.GameScreen;

/**
 * Full-view overlay with a centered panel; a click anywhere raises ScreenEvent 1.
 */
public final class ReadyDialog extends com.badlogic.gdx.f.a.e {

	com.badlogic.gdx.f.a.b.d_2 background;
	com.badlogic.gdx.f.a.b.d_2 readyLabel;
	
	public ReadyDialog(float viewWidth, float viewHeight) {
		
		c(viewWidth, viewHeight);
		com.badlogic.gdx.graphics.g2d.e patch = new com.badlogic.gdx.graphics.g2d.e(GameScreen.backgroundTexture.a("pause_dialog_bg"), 40, 40, 40, 40);
		background = new com.badlogic.gdx.f.a.b.d_2(patch);
		b(background);
		// Sized like the pause dialog, then centered within the view.
		background.c(504, 316);
		background.b((k_2 - background.k_2) / 2);
		background.c((l_2 - background.l_2) / 2);
		
		
		readyLabel = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("ready"));
		b(readyLabel);
		readyLabel.b(background.i_3 + (background.k_2 - readyLabel.k_2) / 2);
		// The label top sits 85 units below the panel top, matching the pause dialog layout.
		readyLabel.c(background.f() - 85);
	
		com.badlogic.gdx.f.a.b.j.a_2 style = new com.badlogic.gdx.f.a.b.j.a_2();
		style.m = GameScreen.largeFont;
		style.n = new com.badlogic.gdx.graphics.b_2(0x1f1d14ff); 
		
		com.badlogic.gdx.f.a.b.j okButton = new com.badlogic.gdx.f.a.b.j("    OK", style);
		// The OK button is positioned but not added to the group, so it never appears.
		okButton.a(background.g() - okButton.k_2 - 28, background.j + 28);
	
		// The listener sits on the whole dialog rather than on the button
		this.a(new com.badlogic.gdx.f.a.c.c_2() {
			
			@Override
	        public final void a(com.badlogic.gdx.f.a.f event, float x) {
				ReadyDialog.this.a(new ScreenEvent(1));
	        }
		});
	}
}
