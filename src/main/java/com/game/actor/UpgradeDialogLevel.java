/*
 * Configures level 12 (tiled map, episode-one background, 30 coins required) and supplies a
 * seven-line exchange in which helper 1 warns that the enemies have been upgraded.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.screens.GameScreen;
import com.game.actor.Entity.Line;

/**
 * Level whose helper with id 1 runs a fixed conversation.
 */
public final class UpgradeDialogLevel extends Level {
	@Override
	protected void loadBackground() {
		levelId = 12;
		mapPath = "tiled/level12.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 30;
	}
	
	@Override
	protected Array<Line> getHelperLines(Entity helper, int id) {
		// For any id other than 1 the array comes back empty; for id 1 the same lines are built
		// again on every call.
		Array<Line> dialogs = new Array<Line>();
		
		if (id == 1) {
			Line line;
			// The boolean of each Line alternates between the two speakers; entries play in
			// insertion order.
			line = new Line( false, "Hello Little Boy! .." );
			dialogs.add(line);

			line = new Line( true, "Hello..." );
			dialogs.add(line);
			
			line = new Line( false, "hmmm.. hmm.." );
			dialogs.add(line);
			
			line = new Line( true, "What's happening?" );
			dialogs.add(line);

			line = new Line( false, "hmm.. I just want to tell you that they have been upgraded now" );
			dialogs.add(line);
			
			line = new Line( true, "did you mean my enemies?" );
			dialogs.add(line);
			
			line = new Line( false, "yes of course" );
			dialogs.add(line);
		}
		
		return dialogs;
	}
}
