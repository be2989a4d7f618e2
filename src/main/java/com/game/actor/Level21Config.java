package com.game.actor;

import com.badlogic.gdx.utils.a_2;
import com.game.screens.GameScreen;

public final class Level21Config extends Level 
{
	@Override
	protected final a_2<Entity.Toggle> getHelperRoute(Entity entity, int pos)
	{
		a_2<Entity.Toggle> route = new a_2<Entity.Toggle>();
		if(pos == 1)
		{
			route.a(new Entity.Toggle(true, "Hello kid.."));
			route.a(new Entity.Toggle(true, "What's that above you?"));
			route.a(new Entity.Toggle(false, "Don't worry, that is not dangerous"));
		}        
		return route;
	}
    /**
     * Only sign position 1 gets text; any other position leaves the message null and the caption
     * is always cleared.
     */
    @Override
    protected final void prepareSign(Sign sign, int pos)
    {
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
        this.background = new com.badlogic.gdx.f.a.b.d_2(GameScreen.uiTexture.a("episode2_bg"));
        this.coinsRequired = 30;
    }
}
