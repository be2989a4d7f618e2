/*
 * Configures level 81 with the episode1_bg background and 90 required coins, and two signs with
 * different messages.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class Level81Config extends Level
{
    @Override
    protected final void prepareSign(Sign sign, int pos)
    {
        String message = null;
        if(pos == 2) message = "Nothing's here. I'have lied. this is dangerous territory";
        else if(pos == 1) message = "GET IN !";
        // Only positions 1 and 2 get text, and any other position gets null; the caption is never
        // set here.
        sign.message = message;
    }
    
    @Override
    protected final void loadBackground()
    {
        this.levelId = 81;
        this.mapPath = "tiled/level81.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
        this.coinsRequired = 90;
    }
}
