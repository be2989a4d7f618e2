package com.game.screens;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.f.a.c.c_2;
import com.badlogic.gdx.f.a.c.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.n;
import com.game.ScreenEvent;

/**
 * Dimmed modal panel with a feedback message and one link button.
 */
public final class FeedbackDialog extends e {

	public FeedbackDialog(float width, float height) {
		c(width, height);
		
		l pixmap = new l(4,4, l.b_2.RGBA8888);
		pixmap.a(0.9f);
		pixmap.b(4,4);
		
		d_2 dialogDimer = new d_2(new n(pixmap));
		b(dialogDimer);
		dialogDimer.c(width, height);

		// Clicking anywhere on the dimmed area outside the panel closes the dialog.
		dialogDimer.a(new c_2() {			
			@Override
			public void a(f event, float x) {
				FeedbackDialog.this.b();
			}
		});
		
		pixmap.c();

		// Reuses the sound settings nine-patch, with 34-unit borders kept unstretched as the panel
		// grows to 500 by 300.
		com.badlogic.gdx.graphics.g2d.e background_0 = new com.badlogic.gdx.graphics.g2d.e(GameScreen.backgroundTexture.a("sound_setting_bg"), 34, 34, 34, 34);
		d_2 background = new d_2(background_0);
		background.c(500, 300);
		
		e container = new e();
		container.c(background.k_2, background.l_2);
		container.b((k_2 - container.k_2)/2);
		container.c((l_2 - container.l_2)/2);
		b(container);
		
		container.b(background);
		
		k.f style = new k.f();
		style.a = GameScreen.largeFont;
		style.b = new b_2(0x051F55FF);
		
		com.badlogic.gdx.f.a.b.i label = new com.badlogic.gdx.f.a.b.i("We love to hear from you. Let us know your feedback, " +
							"what you like to see more & we will surely get back on it \n\n", style);
		label.c(background.k_2 - 20, background.l_2 - 20);
		label.a(10, 10);
		// The label ignores touches so it cannot block the button drawn over it.
		label.f_3 = com.badlogic.gdx.f.a.i.b;
		container.b(label);
				
		com.badlogic.gdx.f.a.b.e twiterButton = new com.badlogic.gdx.f.a.b.e( new j(GameScreen.backgroundTexture.a("twitter_account")), 
										new j(GameScreen.backgroundTexture.a("twitter_account_down")));
		container.b(twiterButton);
		twiterButton.c(30);
		twiterButton.b((background.k_2 - twiterButton.k_2)/2);
		// The button does not act itself; it fires a ScreenEvent with id 1 for a listener higher
		// up to handle.
		twiterButton.a(new c_2() {
			@Override
			public void a(f event, float x) {
				FeedbackDialog.this.a(new ScreenEvent(1));
			}
		});
	}
}
