package com.game.actor;

/**
 * The kid helper; its idle loop and portrait come from the second row of the "other" sheet.
 */
public final class Child extends Entity {

    @Override
    protected void initFrames() {
        // Runs from Entity's constructor, so the frames are assigned here.
        frames = new int[] {10, 11, 12, 11};
        // The portrait is frame 10, the loop's first frame.
        frameIndex = 10;
    }
}
