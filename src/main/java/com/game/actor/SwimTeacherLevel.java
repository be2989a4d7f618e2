/*
 * Configures level 13 and scripts its swimming teacher, helper 1. getHelperLines picks one of
 * three outcomes from the save data: the helper is hidden once swimming is owned, a refusal
 * conversation plays while the total score is below the jewel threshold, and otherwise a short
 * exchange is followed by a prompt whose acceptance pushes a SwimCourseLevel and then disables and
 * hides the helper.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.screens.GameScreen;
import com.game.actor.Entity.Line;

public final class SwimTeacherLevel extends Level {
	
	@Override
	protected void loadBackground() {
		levelId = 13;
		mapPath = "tiled/level13.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 40;
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		String message = null;
		
		if (signNumber == 1) {
			message = "You need wall jumping skill to reach a hight object\n\n" +  
					" or.. you have any idea??";
		}
		
		sign.caption = null;
		sign.message = message;
	}
	
	@Override
	protected Array<Line> getHelperLines(final Entity helper, int id) {
		Array<Line> dialogs = new Array<Line>();
		
		final int collectedJewelsRequired;
		// Debug mode drops the threshold to 0, so any score of 0 or more passes; normally 5 is
		// needed, so a score of 4 still gets the refusal.
		if ( GameScreen.debugMode )
			collectedJewelsRequired = 0;
		else
			collectedJewelsRequired = 5;
		
		if (id == 1) {
			if (GameScreen.saveData.hasSwim()) {
				helper.setVisible(false);
			}
			else if ( GameScreen.saveData.getTotalScore() < collectedJewelsRequired ) {
				dialogs.add(new Line( true, "Hello... are you my swimming teacher?" ));
				dialogs.add(new Line( false, "Yes I am" ));
				dialogs.add(new Line( true, "Great.. would you please to teach me?" ));
				dialogs.add(new Line( false, "hmm.. go back here once you get "+ collectedJewelsRequired + " jewels" ));
				dialogs.add(new Line( true, "....." ));
				dialogs.add(new Line( false, "see you" ));
			}
			else {
				dialogs.add(new Line( false, "Apparently you have collected " + collectedJewelsRequired + " jewels or more"));
				dialogs.add(new Line( true, "Exactly.." ));
								
				// This branch sets helper.info instead of adding more lines; its accept() is what
				// starts the course.
				helper.info = new Entity.Descriptor("Want to learn swimming now?", "Sure", "not now!!") {
					@Override
					public void accept() {
						pushScreen( new SwimCourseLevel() );
						helper.disabled = true;
						helper.setVisible(false);
					}
				};
			}
		}
		
		return dialogs;
	}
}
