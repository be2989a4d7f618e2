/*
 * Configures level 36 with the episode1_bg background and 90 required coins, and a warning sign at
 * position 1 about entering the cliff.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class Level36Config extends Level
{

	@Override
    protected final void prepareSign(Sign sign, int pos)
    {
        String message = null;
        if (pos == 1)
        {
        	// Loi giang trong level 36
        	if (GameScreen.saveData.hasFly())
        	{
        		// The sign is hidden once flying is saved but its message is still set; other
        		// positions get null, and the caption is not touched.
        		sign.setVisible(false);
        	}
            message = "Warning!! only Batman should enter this clift";
        }
        
        sign.message = message;
    }
    
    @Override
    protected final void loadBackground()
    {
        this.levelId = 36;
        this.mapPath = "tiled/level36.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
        this.coinsRequired = 90;
    }
}
