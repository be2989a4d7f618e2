/*
 * Configures level 21 with the episode2_bg background and 30 required coins, plus three helper
 * lines for helper position 1 and one warning message for sign position 1.
 */
package com.game.actor;

import com.badlogic.gdx.utils.Array;
import com.game.screens.GameScreen;

public final class Level21Config extends Level 
{
	@Override
	protected final Array<Entity.Line> getHelperLines(Entity entity, int pos)
	{
		Array<Entity.Line> lines = new Array<Entity.Line>();
		// Any other position returns an empty list.
		if(pos == 1)
		{
			lines.add(new Entity.Line(true, "Hello kid.."));
			lines.add(new Entity.Line(true, "What's that above you?"));
			lines.add(new Entity.Line(false, "Don't worry, that is not dangerous"));
		}        
		return lines;
	}
    @Override
    protected final void prepareSign(Sign sign, int pos)
    {
        // Other positions leave the message null, and the caption is cleared for every position.
        String message = null;
        if(pos == 1) message = "Beware, you are in the sky world.. don't fall down";
        sign.caption = null;
        sign.message = message;
    }
    
    @Override
    protected final void loadBackground()
    {
        this.levelId = 21;
        this.mapPath = "tiled/level21.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode2_bg"));
        this.coinsRequired = 30;
    }
}
