/*
 * Configures level 32 with the episode1_bg background and 75 required coins, and two signs that
 * point the player toward learning wall jumping.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class Level32Config extends Level
{

    @Override
    protected final void prepareSign(Sign sign, int pos)
    {
        String message = null;
        if (pos == 1)
        {
        	// Loi giang trong level 32
        	if (GameScreen.saveData.hasWallJump())
        	{
        		// Either sign is hidden once wall jumping is saved but still has its message set.
        		// Other positions get null, and the caption is not touched.
        		sign.setVisible(false);
        	}
            message = "Everything is getting so serious.. you should consider to learn wall jumping";
        }
        else if (pos == 2)
        {
        	// Loi giang trong level 32
        	if (GameScreen.saveData.hasWallJump())
        	{
        		sign.setVisible(false);
        	}
            message = "Forgot where to meet your wall jumping teacher? He is waiting for you in episode Homeland level 4";
        }
        sign.message = message;
    }

    @Override
    protected final void loadBackground()
    {
        this.levelId = 32;
        this.mapPath = "tiled/level32.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
        this.coinsRequired = 75;
    }
}
