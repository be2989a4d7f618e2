/*
 * Elevator variant with a 192 by 96 body and the elevator2 image.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class FastElevator extends Elevator {
	public FastElevator() {
		setSize(192, 96);
		setImage(new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("elevator2")));
	}
}
