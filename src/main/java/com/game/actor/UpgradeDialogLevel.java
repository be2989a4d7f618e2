package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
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
		background = new Image(GameScreen.uiTexture.findRegion("episode1_bg"));
		coinsRequired = 30;
	}
	
	@Override
	protected Array<Toggle> getHelperRoute(Entity helper, int routeIndex) {
		Array<Toggle> dialogs = new Array<Toggle>();
		
		if (routeIndex == 1) {
			Toggle toggle;
			// The boolean of each Toggle alternates between the two speakers; entries play in
			// insertion order.
			toggle = new Toggle( false, "Hello Little Boy! .." );
			dialogs.add(toggle);

			toggle = new Toggle( true, "Hello..." );
			dialogs.add(toggle);
			
			toggle = new Toggle( false, "hmmm.. hmm.." );
			dialogs.add(toggle);
			
			toggle = new Toggle( true, "What's happening?" );
			dialogs.add(toggle);

			toggle = new Toggle( false, "hmm.. I just want to tell you that they have been upgraded now" );
			dialogs.add(toggle);
			
			toggle = new Toggle( true, "did you mean my enemies?" );
			dialogs.add(toggle);
			
			toggle = new Toggle( false, "yes of course" );
			dialogs.add(toggle);
		}
		
		return dialogs;
	}
}
