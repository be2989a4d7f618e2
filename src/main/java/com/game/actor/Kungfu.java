package com.game.actor;

/**
 * The kung fu master helper; its idle loop and portrait come from the first row of the "other"
 * sheet.
 */
public final class Kungfu extends Entity {

    @Override
    protected void initFrames() {
        // Runs from Entity's constructor, so the frames are assigned here.
        frames = new int[] {0, 1, 2, 1};
        frameIndex = 0;
    }
}
