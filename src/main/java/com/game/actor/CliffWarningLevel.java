/*
 * Configures level 15 and adapts it to whether the save data records the wall-jump skill.
 * loadBackground reads that flag once into hasWallJump, so it must run before prepareSign and
 * getHelperLines; otherwise the field is still false. When the skill is owned they hide signs 1
 * and 2 and helper 1, and otherwise show the cliff warning and a seven-line conversation.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.screens.GameScreen;
import com.game.actor.Entity.Line;

public final class CliffWarningLevel extends Level {
	private boolean hasWallJump;
	
	@Override
	protected void loadBackground() {
		levelId = 15;
		mapPath = "tiled/level15.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 50;
		
		hasWallJump = GameScreen.saveData.hasWallJump();		
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		String message = null;
		
		if (signNumber == 1) {
			if (hasWallJump) {
				sign.setVisible(false);
			}
			message = "OMG you are trapped here..";
		}
		else if (signNumber == 2) {
			if (hasWallJump) {
				sign.setVisible(false);
			}
			message = "Caution! a deep clift, wall jummper only!";
		}
		
		// The caption is cleared for every sign, and hidden signs still receive their message.
		sign.caption = null;
		sign.message = message;
	}	
	
	@Override
	protected Array<Line> getHelperLines(final Entity helper, int id) {
		Array<Line> dialogs = new Array<Line>();
		
		if (id == 1) {
			if (hasWallJump) {
				helper.setVisible(false);
			}
			else {				
				dialogs.add(new Line( false, "Hello Mr Toc .." ));
				dialogs.add(new Line( true, "Hello..." ));
				
				dialogs.add(new Line( false, "You still can't do wall jumping, right" ));
				dialogs.add(new Line( true, "Yes, so what's the problem?" ));
				dialogs.add(new Line( false, "This level has some dangerous cliffs" ));
				dialogs.add(new Line( false, "Without mastering wall jumping, you may stuck on that cliff" ));		
				dialogs.add(new Line( true, "No problem, I'll be walking carefully" ));
			}
		}	
		
		// The array is empty when the helper is hidden or the id is not 1.
		return dialogs;
	}
}
