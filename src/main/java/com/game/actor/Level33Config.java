/*
 * Configures level 33 with the episode1_bg background and 80 required coins, and a single hint
 * sign about metal blocks.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class Level33Config extends Level
{
    @Override
    protected final void prepareSign(Sign sign, int pos)
    {
        String message = null;
        if(pos == 1) message = "Someday you'll know how to walk through the metal blocks";
        // Positions other than 1 get a null message; the caption keeps whatever value it had.
        sign.message = message;
    }
    
    @Override
    protected final void loadBackground()
    {
        this.levelId = 33;
        this.mapPath = "tiled/level33.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
        this.coinsRequired = 80;
    }
}
