/*
 * Builds a full-size overlay with a centred 360 by 160 panel holding sound and music toggle
 * buttons. Each click flips the matching setting in save data and calls applySoundState or
 * applyMusicState, which show or hide an off icon over the button and pass the new state to the
 * music manager. The constructor calls the same helpers with the saved values, so the icons and
 * audio match the save data as soon as the dialog exists. Clicking the dimmed area outside the
 * panel removes the dialog.
 */
package com.game.screens;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class SoundSettingsDialog extends Group {

	/**
	 * The off icons are fields so the apply helpers can toggle them after construction.
	 */
	private Image musicOffIcon;
	private Image soundOffIcon;
	private ImageButton soundButton;
	private ImageButton musicButton;
	
	public SoundSettingsDialog(float width, float height) {
		setSize(width, height);

		Pixmap pixmap = new Pixmap(4,4, Pixmap.Format.RGBA8888);
		pixmap.setColor(0, 0, 0, 0.9f);
		pixmap.fillRectangle(0, 0, 4,4);
		
		Image dialogDimer = new Image(new Texture(pixmap));
		addActor(dialogDimer);
		dialogDimer.setSize(width, height);

		dialogDimer.addListener(new ClickListener() {			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundSettingsDialog.this.remove();
			}
		});
		
		pixmap.dispose();

		NinePatch backgroundPatch = new NinePatch(GameScreen.atlas.findRegion("sound_setting_bg"), 34, 34, 34, 34);
		Image background = new Image(backgroundPatch);
		background.setSize(360, 160);
		
		Group container = new Group();
		container.setSize(background.getWidth(), background.getHeight());
		container.setX((getWidth() - container.getWidth())/2);
		container.setY((getHeight() - container.getHeight())/2);
		addActor(container);
		
		container.addActor(background);
		
		// sound button
		soundButton = new ImageButton(new TextureRegionDrawable(GameScreen.atlas.findRegion("sound_setting_sound")));
		container.addActor(soundButton);
		soundButton.setX(40);
		// Sits 30 units below the panel's top edge; the music button copies this y so both share a
		// row.
		soundButton.setY(container.getHeight() - soundButton.getHeight() - 30);
		
		soundButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.saveData.isSoundEnabled()) {
					GameScreen.saveData.disableSound();
					applySoundState(false);
				}
				else {
					GameScreen.saveData.enableSound();
					applySoundState(true);
				}
			}
		});
		
		// music button
		musicButton = new ImageButton(new TextureRegionDrawable(GameScreen.atlas.findRegion("sound_setting_music")));
		container.addActor(musicButton);
		// Mirrors the sound button, 40 units in from the right edge instead of the left.
		musicButton.setX( container.getWidth() - musicButton.getWidth() - 40);
		musicButton.setY(soundButton.getY());
		
		musicButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.saveData.isMusicEnabled()) {
					GameScreen.saveData.disableMusic();
					applyMusicState(false);
				}
				else {
					GameScreen.saveData.enableMusic();	
					applyMusicState(true);
				}
			}
		});
		
		// sound icon
		soundOffIcon = new Image( GameScreen.atlas.findRegion("sound_setting_off") );
		// Icons ignore touches, so clicks on them reach the button underneath.
		soundOffIcon.setTouchable(Touchable.disabled);
		container.addActor(soundOffIcon);
		// Placed at the button's x and 10 units above its y, and drawn over the button because it
		// is added later.
		soundOffIcon.setPosition(soundButton.getX(), soundButton.getY() + 10);
		
		// music icon
		musicOffIcon = new Image( GameScreen.atlas.findRegion("sound_setting_off") );
		musicOffIcon.setTouchable(Touchable.disabled);
		container.addActor(musicOffIcon);
		musicOffIcon.setPosition(musicButton.getX(), musicButton.getY() + 10);
		
		// Runs only after both icons exist, since the helpers use them; calling the helpers
		// earlier would hit null fields.
		if (GameScreen.saveData.isSoundEnabled()) {
			applySoundState(true);
		}
		else {
			applySoundState(false);
		}
		
		if (GameScreen.saveData.isMusicEnabled()) {
			applyMusicState(true);
		}
		else {
			applyMusicState(false);
		}
	}
	
	private void applySoundState(boolean on) {
		soundOffIcon.setVisible(!on);
		// Sound is passed to the music manager as an on/off flag, while music below is started or
		// stopped directly.
		GameScreen.musicManager.setSoundEnabled(on);
	}

	private void applyMusicState(boolean on) {
		musicOffIcon.setVisible(!on);
		if (on) {
			GameScreen.musicManager.playMusic();
		}
		else {
			GameScreen.musicManager.stopMusic();
		}
	}
}
