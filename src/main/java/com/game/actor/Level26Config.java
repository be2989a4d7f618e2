/*
 * Configures level 26 with the episode2_bg background and 50 required coins, and one sign that
 * tells the player where to meet the flying master.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class Level26Config extends Level
{

    @Override
    protected final void prepareSign(Sign sign, int pos)
    {
        String message = null;
        if (pos == 1)
        {
        	// Loi giang trong level 26
        	if (GameScreen.saveData.hasFly())
        	{
        		// The sign is hidden once flying is saved but still gets its message; the caption
        		// is cleared for every position, and positions other than 1 get null.
        		sign.setVisible(false);
        	}
        	message = "Want to fly? meet the master in level 3";
        }
        sign.caption = null;
        sign.message = message;
    }
    
    @Override
    protected final void loadBackground()
    {
        this.levelId = 26;
        this.mapPath = "tiled/level26.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode2_bg"));
        this.coinsRequired = 50;
    }
}
