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
        	if (GameScreen.saveData.canWallJump())
        	{
        		sign.g_3 = false;
        	}
            message = "Everything is getting so serious.. you should consider to learn wall jumping";
        }
        else if (pos == 2)
        {
        	// Loi giang trong level 32
        	if (GameScreen.saveData.canWallJump())
        	{
        		sign.g_3 = false;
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
        this.background = new com.badlogic.gdx.f.a.b.d_2(GameScreen.uiTexture.a("episode1_bg"));
        this.coinsRequired = 75;
    }
}
