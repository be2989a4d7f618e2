/*
 * Configures level 35 with map tiled/level35.tmx, the episode1_bg background and 85 required
 * coins; it overrides only loadBackground.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class Level35Config extends Level 
{

	@Override
    protected final void loadBackground()
    {
        this.levelId = 35;
        this.mapPath = "tiled/level35.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
        this.coinsRequired = 85;
    }
}
