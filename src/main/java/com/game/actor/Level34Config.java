/*
 * Configures level 34 with the episode1_bg background and 85 required coins, and a helper at
 * position 1 who says the player must leave and learn wall jumping in an earlier level.
 */
package com.game.actor;

import com.badlogic.gdx.utils.Array;
import com.game.screens.GameScreen;

public final class Level34Config extends Level 
{
	@Override
    protected final Array<Entity.Line> getHelperLines(Entity entity, int pos)
    {
        Array<Entity.Line> lines = new Array<Entity.Line>();
        if(pos == 1)
        {
        	// Neu da biet wall jumping 
        	if (GameScreen.saveData.hasWallJump())    		
        	{
        		// The helper is hidden once wall jumping is saved, yet the five lines are still
        		// added and returned.
        		entity.setVisible(false);  // hide trainer
        	}
            lines.add(new Entity.Line(false, "Oh you're trapped again"));
            lines.add(new Entity.Line(false, "Find me somewhere in level 4 episode Homeland"));
            lines.add(new Entity.Line(false, "I'll show you how to do wall jumping"));
            lines.add(new Entity.Line(true, "Do you mean I've to exit this level and learn wall jumping?"));
            lines.add(new Entity.Line(false, "YES"));
        }
        // Any position other than 1 yields an empty list.
        return lines;
    }
	
	@Override
    protected final void loadBackground()
    {
        this.levelId = 34;
        this.mapPath = "tiled/level34.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
        this.coinsRequired = 85;
    }
}
