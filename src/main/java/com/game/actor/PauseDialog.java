package com.game.actor;

import com.app.ScreenEvent;
import com.game.screens.GameScreen;

/**
 * Fixed 504 by 316 pause panel; Resume raises ScreenEvent 1 and Exit raises ScreenEvent 2 for the
 * parent to handle.
 */
public final class PauseDialog extends com.badlogic.gdx.f.a.e {

	public PauseDialog(){
		c(504, 316);
		com.badlogic.gdx.graphics.g2d.e patch = new com.badlogic.gdx.graphics.g2d.e(GameScreen.backgroundTexture.a("pause_dialog_bg"), 40, 40, 40, 40);
		com.badlogic.gdx.f.a.b.d_2 dialogBg = new com.badlogic.gdx.f.a.b.d_2(patch);
		b(dialogBg);
		// The background must match the group size so the 40-unit nine-patch borders stretch over
		// the whole panel.
		dialogBg.c(504, 316);
		
		com.badlogic.gdx.f.a.b.d_2 pauseLabel = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("paused"));
		b(pauseLabel);
		// The title sits 85 units below the top edge and is centered horizontally.
		pauseLabel.c(l_2 - 85);
		pauseLabel.b((k_2 - pauseLabel.k_2) / 2);
		
		com.badlogic.gdx.f.a.b.j.a_2 style = new com.badlogic.gdx.f.a.b.j.a_2();
		style.m = GameScreen.largeFont;
		style.n = new com.badlogic.gdx.graphics.b_2(0x1f1d14ff); 
		
		com.badlogic.gdx.f.a.b.j resumeButton = new com.badlogic.gdx.f.a.b.j("Resume", style);
		// Resume goes bottom right and Exit bottom left, each 28 units in from the edges.
		resumeButton.a(k_2 - resumeButton.k_2 -28, 28);
		b(resumeButton);
		resumeButton.a(new com.badlogic.gdx.f.a.c.c_2(){
			
			@Override
	        public final void a(com.badlogic.gdx.f.a.f event, float x) {
				PauseDialog.this.a(new ScreenEvent(1));
	        }
		});
		
		com.badlogic.gdx.f.a.b.j exitButton = new com.badlogic.gdx.f.a.b.j("Exit", style);
		exitButton.a(28, 28);
		b(exitButton);
		exitButton.a(new com.badlogic.gdx.f.a.c.c_2(){
			
			@Override
	        public final void a(com.badlogic.gdx.f.a.f event, float x) {
				PauseDialog.this.a(new ScreenEvent(2));
	        }
		});
		
		com.badlogic.gdx.f.a.b.f.a_2 styleOption = new com.badlogic.gdx.f.a.b.f.a_2();
		styleOption.a = GameScreen.largeFont;
		styleOption.b = new com.badlogic.gdx.graphics.b_2(0x1f1d14ff); 
		com.badlogic.gdx.f.a.b.f musicLabel = new com.badlogic.gdx.f.a.b.f("Music", styleOption);
		b(musicLabel);
		musicLabel.a(132, 172);
		com.badlogic.gdx.f.a.b.f soundLabel = new com.badlogic.gdx.f.a.b.f("Sound", styleOption);
		b(soundLabel);
		// Sound row sits 52 units below the music row; the value labels reuse these rows' y.
		soundLabel.a(132, musicLabel.j - 52);
		
		final com.badlogic.gdx.f.a.b.f musicValue;
		com.badlogic.gdx.f.a.b.f.a_2 styleValue = new com.badlogic.gdx.f.a.b.f.a_2();
		styleValue.a = styleOption.a;
		// The initial text and color come from saved settings: red ON or dark OFF.
		if(GameScreen.saveData.isMusicEnabled()) {
			styleValue.b = new com.badlogic.gdx.graphics.b_2(0xcb0707ff);
			musicValue = new com.badlogic.gdx.f.a.b.f("ON", styleValue);
		}
		else {
			styleValue.b = new com.badlogic.gdx.graphics.b_2(0x1f1d14ff);
			musicValue = new com.badlogic.gdx.f.a.b.f("OFF", styleValue);
		}
		musicValue.a(289, musicLabel.j);
		b(musicValue);
		musicValue.a(new com.badlogic.gdx.f.a.c.c_2() {
			
			@Override
			public final boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int p, int btn) {
				 // Each toggle updates the saved setting, the label and the playback together so
				 // they stay in step.
				 if(GameScreen.saveData.isMusicEnabled()){
					 GameScreen.saveData.disableMusic();
					 musicValue.a("OFF");
					 musicValue.s.b = new com.badlogic.gdx.graphics.b_2(0x1f1d14ff);
					 GameScreen.musicManager.stopMusic();
				 }
				 else
				 {
					 // When turning on, playback starts before the setting is saved; when turning
					 // off, the setting is saved first.
					 GameScreen.musicManager.playMusic();
					 GameScreen.saveData.enableMusic();
					 musicValue.a("ON");
					 musicValue.s.b = new com.badlogic.gdx.graphics.b_2(0xcb0707ff);
				 }
				 return true;   
			}
		});
		
		final com.badlogic.gdx.f.a.b.f soundValue;
		// A fresh style is built so that recoloring the sound label does not also recolor the
		// music label.
		styleValue = new com.badlogic.gdx.f.a.b.f.a_2();
		styleValue.a = styleOption.a;
		if(GameScreen.saveData.isSoundEnabled()) {
			styleValue.b = new com.badlogic.gdx.graphics.b_2(0xcb0707ff);
			soundValue = new com.badlogic.gdx.f.a.b.f("ON", styleValue);
		}
		else {
			styleValue.b = new com.badlogic.gdx.graphics.b_2(0x1f1d14ff);
			soundValue = new com.badlogic.gdx.f.a.b.f("OFF", styleValue);
		}
		soundValue.a(289, soundLabel.j);
		b(soundValue);
		soundValue.a(new com.badlogic.gdx.f.a.c.c_2() {
			
			@Override
			public final boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int p, int btn) {
				 if(GameScreen.saveData.isSoundEnabled()){
					 GameScreen.saveData.disableSound();
					 soundValue.a("OFF");
					 soundValue.s.b = new com.badlogic.gdx.graphics.b_2(0x1f1d14ff);
					 GameScreen.musicManager.setSoundEnabled(false);
				 }
				 else
				 {
					 GameScreen.musicManager.setSoundEnabled(true);
					 GameScreen.saveData.enableSound();
					 soundValue.a("ON");
					 soundValue.s.b = new com.badlogic.gdx.graphics.b_2(0xcb0707ff);
				 }
				 return true;   
			}
		});
	}
}
