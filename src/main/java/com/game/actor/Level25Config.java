/*
 * Configures level 25 with map tiled/level25.tmx, the episode2_bg background and 50 required
 * coins; it overrides only loadBackground.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class Level25Config extends Level 
{

	@Override
    protected final void loadBackground()
    {
        this.levelId = 25;
        this.mapPath = "tiled/level25.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode2_bg"));
        this.coinsRequired = 50;
    }
}
