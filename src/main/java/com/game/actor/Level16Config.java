/*
 * Configures level 16 with map tiled/level16.tmx, the episode1_bg background region and a
 * requirement of 50 coins; it overrides only loadBackground.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class Level16Config extends Level
{
    @Override
    protected final void loadBackground()
    {
        this.levelId = 16;
        this.mapPath = "tiled/level16.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
        this.coinsRequired = 50;
    }
}
