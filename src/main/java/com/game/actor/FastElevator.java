package com.game.actor;

import com.game.screens.GameScreen;

/**
 * Taller elevator with its own sprite; movement is inherited unchanged.
 */
public final class FastElevator extends Elevator {
	public FastElevator() {
		c(192, 96);
		com.badlogic.gdx.f.a.b.d_2 patch = new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.get("elevator2"));
		setImage(patch);
	}
}
