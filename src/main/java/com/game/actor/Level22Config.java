/*
 * Configures level 22 with the episode2_bg background and 30 required coins, and a sign at
 * position 1 that describes the Batsuit.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class Level22Config extends Level 
{
    @Override
    protected final void prepareSign(Sign sign, int pos)
    {
        String message = null;
        if(pos == 1) 
        {
        	// Loi giang trong level 22
        	if (GameScreen.saveData.hasFly())
        	{
        		// Hiding only changes visibility; the message below is still assigned. Positions
        		// other than 1 get a null message, and the caption is left as it was.
        		sign.setVisible(false);
        	}
        	message = "That red item beside you is a Batsuit\n\nOnce you've acquired the ability of flying, you can use that to fly";
        }       
        sign.message = message;
    }

    @Override
    protected final void loadBackground()
    {
        this.levelId = 22;
        this.mapPath = "tiled/level22.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode2_bg"));
        this.coinsRequired = 30;
    }
}
