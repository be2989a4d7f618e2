package com.game.actor;

import com.badlogic.gdx.utils.a_2;
import com.game.screens.GameScreen;

public final class Level34Config extends Level 
{
	@Override
    protected final a_2<Entity.Toggle> getHelperRoute(Entity entity, int pos)
    {
        a_2<Entity.Toggle> route = new a_2<Entity.Toggle>();
        if(pos == 1)
        {
        	// Neu da biet wall jumping 
        	if (GameScreen.saveData.canWallJump())    		
        	{
        		entity.g_3 = false;  // hide trainer
        	}
            route.a(new Entity.Toggle(false, "Oh you're trapped again"));
            route.a(new Entity.Toggle(false, "Find me somewhere in level 4 episode Homeland"));
            route.a(new Entity.Toggle(false, "I'll show you how to do wall jumping"));
            route.a(new Entity.Toggle(true, "Do you mean I've to exit this level and learn wall jumping?"));
            route.a(new Entity.Toggle(false, "YES"));
        }
        return route;
    }
	
	@Override
    protected final void loadBackground()
    {
        this.levelId = 34;
        this.mapPath = "tiled/level34.tmx";
        this.background = new com.badlogic.gdx.f.a.b.d_2(GameScreen.uiTexture.a("episode1_bg"));
        this.coinsRequired = 85;
    }
}
