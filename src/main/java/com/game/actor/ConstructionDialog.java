package com.game.actor;

/**
 * Speaker of the "under construction" talk on the level-select page: the construction worker of
 * the "other" sheet.
 */
public final class ConstructionDialog extends Entity {

	@Override
	protected void initFrames() {
		// Runs inside Entity's constructor: the worker's loop as the page plays it, portrait frame 0.
		frames = new int[] { 1, 2, 0 };
		// The portrait uses frame 0, which the loop shows last.
		frameIndex = 0;
	}
}
