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
        	if (GameScreen.saveData.canFly())
        	{
        		sign.g_3 = false;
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
        this.background = new com.badlogic.gdx.f.a.b.d_2(GameScreen.uiTexture.a("episode2_bg"));
        this.coinsRequired = 30;
    }
}
