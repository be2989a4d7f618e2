/*
 * Builds a modal feedback overlay: a nearly opaque black layer covering the given size, with a
 * centred 500 by 300 panel holding a read-only message and an image button. Clicking the dimmed
 * area removes the whole dialog. The button fires a ScreenEvent with code 1 from the dialog, so
 * listeners on the dialog or its ancestors can react.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.game.ScreenEvent;

public final class FeedbackDialog extends Group {

	public FeedbackDialog(float width, float height) {
		setSize(width, height);
		
		// A 4x4 pixmap filled with black at 0.9 alpha becomes a texture that is stretched to the
		// dialog size; the pixmap can be disposed once that texture exists.
		Pixmap pixmap = new Pixmap(4,4, Pixmap.Format.RGBA8888);
		pixmap.setColor(0, 0, 0, 0.9f);
		pixmap.fillRectangle(0, 0, 4,4);
		
		Image dialogDimer = new Image(new Texture(pixmap));
		addActor(dialogDimer);
		dialogDimer.setSize(width, height);

		dialogDimer.addListener(new ClickListener() {			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				FeedbackDialog.this.remove();
			}
		});
		
		pixmap.dispose();

		NinePatch backgroundPatch = new NinePatch(GameScreen.atlas.findRegion("sound_setting_bg"), 34, 34, 34, 34);
		Image background = new Image(backgroundPatch);
		background.setSize(500, 300);
		
		Group container = new Group();
		container.setSize(background.getWidth(), background.getHeight());
		// On an 800 by 480 dialog, centring puts the panel at x 150, y 90.
		container.setX((getWidth() - container.getWidth())/2);
		container.setY((getHeight() - container.getHeight())/2);
		addActor(container);
		
		container.addActor(background);
		
		TextField.TextFieldStyle style = new TextField.TextFieldStyle();
		style.font = GameScreen.largeFont;
		style.fontColor = new Color(0x051F55FF);
		
		TextArea label = new TextArea("We love to hear from you. Let us know your feedback, " +
							"what you like to see more & we will surely get back on it \n\n", style);
		label.setSize(background.getWidth() - 20, background.getHeight() - 20);
		label.setPosition(10, 10);
		// With touches disabled, the text area shows its message without reacting to input.
		label.setTouchable(Touchable.disabled);
		container.addActor(label);
				
		ImageButton twiterButton = new ImageButton( new TextureRegionDrawable(GameScreen.atlas.findRegion("twitter_account")), 
										new TextureRegionDrawable(GameScreen.atlas.findRegion("twitter_account_down")));
		container.addActor(twiterButton);
		twiterButton.setY(30);
		// Centred horizontally on the panel, 30 units above its bottom edge.
		twiterButton.setX((background.getWidth() - twiterButton.getWidth())/2);
		twiterButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				FeedbackDialog.this.fire(new ScreenEvent(1));
			}
		});
	}
}
