package com.game.actor;

import com.badlogic.gdx.utils.Array;
import com.game.physics.Body;
import com.game.screens.GameScreen;

/**
 * A timed switch: pressing it runs the linked gates' open, and after duration seconds it
 * reverts them and returns to the off image.
 */
public final class Switch extends Body {
	private com.badlogic.gdx.scenes.scene2d.ui.Image onImage, offImage;
	private float countdown;
	private boolean activated;
	public Array<Gate> gates;
	private float duration = 5;
	int gateType;
	private int lastTick;
	
	public Switch(int type, int delaySeconds) {
		this.gates = new Array<Gate>();
		this.gateType = type;
		
		this.onImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("switch" + type + "_on"));
		this.offImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("switch" + type + "_off"));
		setSize(64, 32);
		deactivate();
		
		// Zero means no delay was given, so the default of five seconds is kept.
		if (delaySeconds != 0) {
			this.duration = delaySeconds;
		}
		
		dynamic = true;
		pinned = true;
		viewMargin = 1;
	}
	
	private void deactivate() {
		setImage(offImage);
		offImage.setY(-getHeight() / 2 - 5);
		
		activated = false;
		
		// On reset, a gate whose heroOnTop returns true is marked opened; any other gate is
		// marked closed and made non-solid.
		for (Gate door : gates) {
			if (door.heroOnTop()) {
				door.opened = true;
			} else {
				door.opened = false;
				door.setSolid(false);
			}
		}
	}
	
	private void activate() {
		if (activated) {
			return;
		}
		
		activated = true;
		setImage(onImage);
		onImage.setY(-getHeight() / 2 - 5);
		countdown = duration;
		lastTick = (int) countdown;
		
		GameScreen.musicManager.playSound("switch");
		
		for (Gate door : gates) {
			door.open();
		}
	}

	public final void toggle() {
		if (activated) {
			return;
		}
		activate();
	}
	
	@Override
	public final void update(float delta) {
		if (countdown > 0) {
			boolean newTick = false;
			
			// Tick once for every whole second that passes
			if (lastTick != (int) countdown) {
				newTick = true;
				lastTick = (int) countdown;
			} else {
				lastTick = (int) countdown;
			}
			
			if (newTick) {
				GameScreen.musicManager.playSound("tick");
			}
			
			countdown -= delta;
			
			if (countdown <= 0) {
				deactivate();
			}
		}
		
		super.update(delta);
	}
}
