package com.game.actor;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.utils.a_2;
import com.game.screens.GameScreen;
import com.game.actor.Entity.Toggle;

/**
 * Level whose helper on route 1 runs a fixed conversation.
 */
public final class UpgradeDialogLevel extends Level {
	@Override
	protected void loadBackground() {
		levelId = 12;
		mapPath = "tiled/level12.tmx";
		background = new d_2(GameScreen.uiTexture.a("episode1_bg"));
		coinsRequired = 30;
	}
	
	@Override
	protected a_2<Toggle> getHelperRoute(Entity helper, int routeIndex) {
		a_2<Toggle> dialogs = new a_2<Toggle>();
		
		if (routeIndex == 1) {
			Toggle toggle;
			// The boolean of each Toggle alternates between the two speakers; entries play in
			// insertion order.
			toggle = new Toggle( false, "Hello Little Boy! .." );
			dialogs.a(toggle);

			toggle = new Toggle( true, "Hello..." );
			dialogs.a(toggle);
			
			toggle = new Toggle( false, "hmmm.. hmm.." );
			dialogs.a(toggle);
			
			toggle = new Toggle( true, "What's happening?" );
			dialogs.a(toggle);

			toggle = new Toggle( false, "hmm.. I just want to tell you that they have been upgraded now" );
			dialogs.a(toggle);
			
			toggle = new Toggle( true, "did you mean my enemies?" );
			dialogs.a(toggle);
			
			toggle = new Toggle( false, "yes of course" );
			dialogs.a(toggle);
		}
		
		return dialogs;
	}
}
