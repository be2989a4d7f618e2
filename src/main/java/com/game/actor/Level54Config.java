/*
 * Configures level 54 with the episode1_bg background and 90 required coins, and a single
 * bungee-jumping hint sign.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class Level54Config extends Level
{
    @Override
    protected final void prepareSign(Sign sign, int pos)
    {
        String message = null;
        if(pos == 1) message = "Bungee jumping, you are gonna find something useful";
        // Positions other than 1 get a null message; the caption keeps its existing value.
        sign.message = message;
    }
    
    @Override
    protected final void loadBackground()
    {
        this.levelId = 54;
        this.mapPath = "tiled/level54.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
        this.coinsRequired = 90;
    }
}
