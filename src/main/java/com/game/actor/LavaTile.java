/*
 * Water body that swaps in the lava and lava_surface texture names.
 */
package com.game.actor;

public final class LavaTile extends Water {

    public LavaTile(float x, float y) {
        super(x, y);
        textureName = "lava";
        surfaceName = "lava_surface";
    }
}
