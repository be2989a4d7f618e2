/*
 * Full-view overlay that centers the dialog panel with a ready header and fires ScreenEvent 1 when
 * clicked anywhere on it.
 */
package com.game.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.ScreenEvent;
import com.game.screens.GameScreen;

public final class ReadyDialog extends Group {

	Image panel;
	Image header;
	
	public ReadyDialog(float viewWidth, float viewHeight) {
		
		// The group covers the whole view, so the panel can be centered inside it.
		setSize(viewWidth, viewHeight);
		NinePatch patch = new NinePatch(GameScreen.atlas.findRegion("pause_dialog_bg"), 40, 40, 40, 40);
		panel = new Image(patch);
		addActor(panel);
		panel.setSize(504, 316);
		// Centering example: an 800 by 480 view puts the panel at x 148, y 82.
		panel.setX((getWidth() - panel.getWidth()) / 2);
		panel.setY((getHeight() - panel.getHeight()) / 2);
		
		
		header = new Image(GameScreen.atlas.findRegion("ready"));
		addActor(header);
		// The header is centered on the panel, not on the view, and placed 85 units below the
		// panel's top edge.
		header.setX(panel.getX() + (panel.getWidth() - header.getWidth()) / 2);
		header.setY(panel.getTop() - 85);
	
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = GameScreen.largeFont;
		style.fontColor = new Color(0x1f1d14ff); 
		
		TextButton okButton = new TextButton("    OK", style);
		okButton.setPosition(panel.getRight() - okButton.getWidth() - 28, panel.getY() + 28);
	
		// The listener sits on the whole dialog rather than on the button
		this.addListener(new ClickListener() {
			
			@Override
	        public final void clicked(InputEvent event, float x, float y) {
				// Because the group spans the whole view, a click anywhere inside it reaches this
				// listener.
				ReadyDialog.this.fire(new ScreenEvent(1));
	        }
		});
	}
}
