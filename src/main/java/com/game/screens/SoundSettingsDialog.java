package com.game.screens;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.f.a.c.c_2;
import com.badlogic.gdx.f.a.c.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.n;

/**
 * Modal panel that toggles sound effects and music, persisting each choice in the save data and
 * applying it at once.
 */
public final class SoundSettingsDialog extends e {

	private d_2 musicOffIcon;
	private d_2 soundOffIcon;
	private com.badlogic.gdx.f.a.b.e soundButton;
	private com.badlogic.gdx.f.a.b.e musicButton;
	
	public SoundSettingsDialog(float width, float height) {
		c(width, height);

		// A tiny filled pixmap becomes a texture that is stretched over the whole dialog to dim
		// what lies behind it.
		l pixmap = new l(4,4, l.b_2.RGBA8888);
		pixmap.a(0.9f);
		pixmap.b(4,4);
		
		d_2 dialogDimer = new d_2(new n(pixmap));
		b(dialogDimer);
		dialogDimer.c(width, height);

		// Any click on the dimmed area outside the panel dismisses the dialog.
		dialogDimer.a(new c_2() {			
			@Override
			public void a(f event, float x) {
				SoundSettingsDialog.this.b();
			}
		});
		
		// The pixmap is released once its texture has been built from it.
		pixmap.c();

		com.badlogic.gdx.graphics.g2d.e background_0 = new com.badlogic.gdx.graphics.g2d.e(GameScreen.backgroundTexture.a("sound_setting_bg"), 34, 34, 34, 34);
		d_2 background = new d_2(background_0);
		background.c(360, 160);
		
		e container = new e();
		container.c(background.k_2, background.l_2);
		// Centre the panel inside the dialog's own size.
		container.b((k_2 - container.k_2)/2);
		container.c((l_2 - container.l_2)/2);
		b(container);
		
		// The background is added first so the buttons and icons added later draw on top of it.
		container.b(background);
		
		// sound button
		soundButton = new com.badlogic.gdx.f.a.b.e(new j(GameScreen.backgroundTexture.a("sound_setting_sound")));
		container.b(soundButton);
		soundButton.b(40);
		// Place the sound button 30 units below the panel's top edge.
		soundButton.c(container.l_2 - soundButton.l_2 - 30);
		
		// Each click flips the stored setting first, then applies the new state to the icon and
		// the audio manager.
		soundButton.a(new c_2() {
			@Override
			public void a(f event, float x) {
				if (GameScreen.saveData.isSoundOn()) {
					GameScreen.saveData.turnSoundOff();
					applySoundState(false);
				}
				else {
					GameScreen.saveData.turnSoundOn();
					applySoundState(true);
				}
			}
		});
		
		// music button
		musicButton = new com.badlogic.gdx.f.a.b.e(new j(GameScreen.backgroundTexture.a("sound_setting_music")));
		container.b( musicButton );
		musicButton.b( container.k_2 - musicButton.k_2 - 40);
		// Music button shares the sound button's vertical position so both sit on one row.
		musicButton.c(soundButton.j);
		
		musicButton.a(new c_2() {
			@Override
			public void a(f event, float x) {
				if (GameScreen.saveData.isMusicOn()) {
					GameScreen.saveData.turnMusicOff();
					applyMusicState(false);
				}
				else {
					GameScreen.saveData.turnMusicOn();	
					applyMusicState(true);
				}
			}
		});
		
		// sound icon
		soundOffIcon = new d_2( GameScreen.backgroundTexture.a("sound_setting_off") );
		// The off icons ignore touches, so clicks reach the buttons beneath them.
		soundOffIcon.f_3 = com.badlogic.gdx.f.a.i.b;
		container.b(soundOffIcon);
		soundOffIcon.a(soundButton.i_3, soundButton.j + 10);
		
		// music icon
		musicOffIcon = new d_2( GameScreen.backgroundTexture.a("sound_setting_off") );
		musicOffIcon.f_3 = com.badlogic.gdx.f.a.i.b;
		container.b(musicOffIcon);
		musicOffIcon.a(musicButton.i_3, musicButton.j + 10);
		
		// Sync the icons and audio with the saved settings when the dialog opens.
		if (GameScreen.saveData.isSoundOn()) {
			applySoundState(true);
		}
		else {
			applySoundState(false);
		}
		
		if (GameScreen.saveData.isMusicOn()) {
			applyMusicState(true);
		}
		else {
			applyMusicState(false);
		}
	}
	
	/**
	 * The off icon is visible exactly when sound is disabled.
	 */
	private void applySoundState(boolean on) {
		soundOffIcon.g_3 = !on;
		GameScreen.musicManager.setSoundEnabled(on);
	}

	/**
	 * Turning music on starts playback immediately; turning it off stops it.
	 */
	private void applyMusicState(boolean on) {
		musicOffIcon.g_3 = !on;
		if (on) {
			GameScreen.musicManager.playMusic();
		}
		else {
			GameScreen.musicManager.stopMusic();
		}
	}
}
