/*
 * Pause menu panel of 504 by 316 units. Its Resume and Exit buttons fire screen events up the
 * actor tree, and its Music and Sound ON/OFF labels toggle settings when touched. Each toggle
 * updates save data, the audio manager, and its own label's text and color together, so the three
 * stay in step.
 */
package com.game.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.ScreenEvent;
import com.game.screens.GameScreen;

public final class PauseDialog extends Group {

	public PauseDialog(){
		// The group size is set first because the title and buttons are placed from getWidth and
		// getHeight.
		setSize(504, 316);
		NinePatch patch = new NinePatch(GameScreen.atlas.findRegion("pause_dialog_bg"), 40, 40, 40, 40);
		Image dialogBg = new Image(patch);
		addActor(dialogBg);
		dialogBg.setSize(504, 316);
		
		Image pauseLabel = new Image(GameScreen.atlas.findRegion("paused"));
		addActor(pauseLabel);
		// With the 316 height the title sits at y 231, and it is centered horizontally.
		pauseLabel.setY(getHeight() - 85);
		pauseLabel.setX((getWidth() - pauseLabel.getWidth()) / 2);
		
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = GameScreen.largeFont;
		style.fontColor = new Color(0x1f1d14ff); 
		
		TextButton resumeButton = new TextButton("Resume", style);
		resumeButton.setPosition(getWidth() - resumeButton.getWidth() -28, 28);
		addActor(resumeButton);
		resumeButton.addListener(new ClickListener(){
			
			@Override
	        public final void clicked(InputEvent event, float x, float y) {
				// Resume fires ScreenEvent 1 from the dialog itself, so listeners on the dialog or
				// its ancestors can handle it.
				PauseDialog.this.fire(new ScreenEvent(1));
	        }
		});
		
		TextButton exitButton = new TextButton("Exit", style);
		exitButton.setPosition(28, 28);
		addActor(exitButton);
		exitButton.addListener(new ClickListener(){
			
			@Override
	        public final void clicked(InputEvent event, float x, float y) {
				// Exit fires ScreenEvent 2 in the same way.
				PauseDialog.this.fire(new ScreenEvent(2));
	        }
		});
		
		Label.LabelStyle styleOption = new Label.LabelStyle();
		styleOption.font = GameScreen.largeFont;
		styleOption.fontColor = new Color(0x1f1d14ff); 
		Label musicLabel = new Label("Music", styleOption);
		addActor(musicLabel);
		musicLabel.setPosition(132, 172);
		Label soundLabel = new Label("Sound", styleOption);
		addActor(soundLabel);
		// The Sound row sits 52 units below the Music row, at y 120.
		soundLabel.setPosition(132, musicLabel.getY() - 52);
		
		final Label musicValue;
		// Each value label gets its own style object because the touch handlers change fontColor
		// through getStyle, which would otherwise recolor both labels at once.
		Label.LabelStyle styleValue = new Label.LabelStyle();
		styleValue.font = styleOption.font;
		// Initial text and color follow the saved setting: ON uses the highlight color and OFF
		// uses the button text color.
		if(GameScreen.saveData.isMusicEnabled()) {
			styleValue.fontColor = new Color(0xcb0707ff);
			musicValue = new Label("ON", styleValue);
		}
		else {
			styleValue.fontColor = new Color(0x1f1d14ff);
			musicValue = new Label("OFF", styleValue);
		}
		musicValue.setPosition(289, musicLabel.getY());
		addActor(musicValue);
		musicValue.addListener(new ClickListener() {
			
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int p, int btn) {
				 // Touching the value flips the saved flag and keeps label and playback in step.
				 // Disabling saves first and then stops music; enabling starts music first and
				 // then saves.
				 if(GameScreen.saveData.isMusicEnabled()){
					 GameScreen.saveData.disableMusic();
					 musicValue.setText("OFF");
					 musicValue.getStyle().fontColor = new Color(0x1f1d14ff);
					 GameScreen.musicManager.stopMusic();
				 }
				 else
				 {
					 GameScreen.musicManager.playMusic();
					 GameScreen.saveData.enableMusic();
					 musicValue.setText("ON");
					 musicValue.getStyle().fontColor = new Color(0xcb0707ff);
				 }
				 // Returning true claims the touch.
				 return true;   
			}
		});
		
		final Label soundValue;
		// A fresh style is needed here; reusing the music style would make the two toggles share
		// one color.
		styleValue = new Label.LabelStyle();
		styleValue.font = styleOption.font;
		if(GameScreen.saveData.isSoundEnabled()) {
			styleValue.fontColor = new Color(0xcb0707ff);
			soundValue = new Label("ON", styleValue);
		}
		else {
			styleValue.fontColor = new Color(0x1f1d14ff);
			soundValue = new Label("OFF", styleValue);
		}
		soundValue.setPosition(289, soundLabel.getY());
		addActor(soundValue);
		soundValue.addListener(new ClickListener() {
			
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int p, int btn) {
				 // Same toggle pattern as music, but sound is switched through setSoundEnabled
				 // rather than by starting or stopping playback.
				 if(GameScreen.saveData.isSoundEnabled()){
					 GameScreen.saveData.disableSound();
					 soundValue.setText("OFF");
					 soundValue.getStyle().fontColor = new Color(0x1f1d14ff);
					 GameScreen.musicManager.setSoundEnabled(false);
				 }
				 else
				 {
					 GameScreen.musicManager.setSoundEnabled(true);
					 GameScreen.saveData.enableSound();
					 soundValue.setText("ON");
					 soundValue.getStyle().fontColor = new Color(0xcb0707ff);
				 }
				 return true;   
			}
		});
	}
}
