/*
 * Configures level 14 and scripts the wall-jump trainer, helper 1, from the save data.
 * getHelperLines hides the helper once wall jump is owned. Otherwise it compares the coin
 * completion rate and total score with their thresholds, listing the requirements when either
 * falls short and offering a WallKickCourseLevel through helper.info when both are met. A
 * preference flag, written by a listener on button 1, decides whether the met-requirements case
 * uses a one-line or a longer introduction.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.ValueListener;
import com.game.screens.GameScreen;
import com.game.actor.Entity.Line;

public final class WallJumpTrainerLevel extends Level {
		
	@Override
	protected void loadBackground() {
		levelId = 14;
		mapPath = "tiled/level14.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 40;
	}
	
	@Override
	protected Array<Line> getHelperLines(final Entity helper, int id) {
		Array<Line> dialogs = new Array<Line>();
		
		if (id == 1) {
			if (GameScreen.saveData.hasWallJump()) {
				helper.setVisible(false);
				// Returning here skips adding the button listener below, so no flag is written
				// once the skill is owned.
				return dialogs;
			}
			
			int collectedJewelsRequired = 11;
			int collectedCoinsPercentRequired = 80;
			// coinCompletionRate is compared against 80 as a percentage.
			int collectedCoins = GameScreen.saveData.coinCompletionRate;
			int collectedJewels = GameScreen.saveData.getTotalScore();
			
			// Debug mode zeroes both thresholds, so any non-negative rate and score reach the
			// offer branches.
			if ( GameScreen.debugMode ) {
				collectedJewelsRequired = 0;
				collectedCoinsPercentRequired = 0;
			}
			
			// Either shortfall is enough: a rate of 85 with 10 jewels still fails, because 10 is
			// below 11.
			if (collectedCoins < collectedCoinsPercentRequired || collectedJewels < collectedJewelsRequired) {
				dialogs.add(new Line( false, "So you have already can swim right?"));
				dialogs.add(new Line( true, "Yes Master...  "));
				dialogs.add(new Line( true, "Is there anyting else I should learn? "));
				dialogs.add(new Line( false, "of course .. I believe you still can't do wall jumping"));
				dialogs.add(new Line( false, "a cool way to jump, kicking the wall while you're in the air"));		
				dialogs.add(new Line( false, "you can reach the high place ..." ));
				dialogs.add(new Line( true, "Master, what is the requirement to learn that?" ));
				dialogs.add(new Line( false, "You must have the coin completion rate "+ collectedCoinsPercentRequired + "%  and.." ));
				dialogs.add(new Line( false, ".. have collected " + collectedJewelsRequired + " jewels" ));
				dialogs.add(new Line( true, "OK, I'll be back once get it, thanks!!" ));			
			}
			else if ( GameScreen.saveData.prefs.readBoolean("1212eee", false) ) 
			{
				// Reached only when both requirements are met and the flag is already set, so the
				// player gets a one-line report and a shorter prompt.
				dialogs.add(new Line( true, "Master, I have reach the requirement now" ));
				
				helper.info = new Entity.Descriptor("so.. ready for the training", "OK", "not now!!") {
					@Override
					public void accept() {
						pushScreen( new WallKickCourseLevel());
						helper.disabled = true;
						helper.setVisible(false);
					}
				};
			}
			else {
				// Requirements are met but the flag is still false, so the full introduction plays
				// before the offer.
				dialogs.add(new Line( false, "So you have already can swim right?"));
				dialogs.add(new Line( true, "Yes Master...  "));
				dialogs.add(new Line( true, "Is there anyting else I should learn? "));
	
				dialogs.add(new Line( false, "yeah of course .. I believe you still can't do wall jumping"));
				dialogs.add(new Line( false, "a cool way to jump, kicking the wall while you're in the air"));		
				dialogs.add(new Line( false, "you can reach the high place ..." ));
	
				helper.info = new Entity.Descriptor("Follow me if you want to learn wall jumping", "OK", "not now!!") {
							@Override
							public void accept() {
								pushScreen( new WallKickCourseLevel());
								helper.disabled = true;
								helper.setVisible(false);
							}
						};
			}
			
			// Button 1 sets the flag, so a later call with requirements met takes the short
			// branch; this listener is added in all three non-hidden branches.
			helper.addListener(new ValueListener() {
				@Override
				public void onValue(int buttonId) {
					if (buttonId == 1) {
						GameScreen.saveData.prefs.writeBoolean("1212eee", true);
					}
				}
			});
		}
		
		return dialogs;
	}	
}
