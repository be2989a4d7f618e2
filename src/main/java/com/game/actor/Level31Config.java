/*
 * Configures level 31 with the episode1_bg background and 70 required coins, two helper
 * conversations and one lava sign. Helper 1 warns that the water is the only exit; helper 2 urges
 * learning swimming and wall jumping first.
 */
package com.game.actor;

import com.badlogic.gdx.utils.Array;
import com.game.screens.GameScreen;

public final class Level31Config extends Level
{
	@Override
    protected final Array<Entity.Line> getHelperLines(Entity entity, int pos)
    {
        Array<Entity.Line> lines = new Array<Entity.Line>();
        if(pos == 1)
        {
        	// Hiding the helper does not stop the lines below being added, so the full list is
        	// returned either way.
        	if (GameScreen.saveData.hasSwim())
        	{
        		entity.setVisible(false);  // hide trainer
        	}
            lines.add(new Entity.Line(false, "This water is the only way to exit"));
            lines.add(new Entity.Line(false, "Go ahead if you want to die "));
            lines.add(new Entity.Line(false, "Don't want to die? meet me in somewhere in Level 3 Episode Homeland"));
            lines.add(new Entity.Line(false, "I'll teach you to swim and dive"));
            lines.add(new Entity.Line(true, " ........ "));
        }
        else if(pos == 2)
        {        
        	// Anh Toc đã biết bơi
        	if (GameScreen.saveData.hasSwim())
        	{
        		// Either saved ability alone hides the position-2 helper; the two checks are
        		// independent.
        		entity.setVisible(false);  // hide trainer
        	}
        	// Anh Toc đã biết đá tường
        	if (GameScreen.saveData.hasWallJump())
        	{
        		entity.setVisible(false);  // hide trainer
        	}
            lines.add(new Entity.Line(false, "Hello again Mr Toc .."));
            lines.add(new Entity.Line(true, "Hello"));
            lines.add(new Entity.Line(false, "This episode is very dangerous..."));
            lines.add(new Entity.Line(false, "I suggest you to cancel entering this episode.."));
            lines.add(new Entity.Line(false, "and back to previous levels to learn swimming and wall jumping"));
            lines.add(new Entity.Line(true, "Thanks, but I am not afraid"));
            lines.add(new Entity.Line(false, "that's OK, but I've warned you"));
        }
        // Positions other than 1 and 2 return an empty list.
        return lines;
    }
    
    @Override
    protected final void prepareSign(Sign sign, int pos)
    {
        String message = null;
        // The BEWARE caption is set for every position, while only position 1 gets a message; the
        // others get null.
        if(pos == 1) message = "You'll instantly die when touch lava";
        sign.caption = "BEWARE";
        sign.message = message;
    }
    
    @Override
    protected final void loadBackground()
    {
        this.levelId = 31;
        this.mapPath = "tiled/level31.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
        this.coinsRequired = 70;
    }
}
