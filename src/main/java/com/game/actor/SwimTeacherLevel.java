package com.game.actor;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.utils.a_2;
import com.game.screens.GameScreen;
import com.game.actor.Entity.Toggle;

/**
 * Level where the helper unlocks the swimming course once enough jewels are collected.
 */
public final class SwimTeacherLevel extends Level {
	
	@Override
	protected void loadBackground() {
		levelId = 13;
		mapPath = "tiled/level13.tmx";
		background = new d_2(GameScreen.uiTexture.a("episode1_bg"));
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
	protected a_2<Toggle> getHelperRoute(final Entity helper, int routeIndex) {
		a_2<Toggle> dialogs = new a_2<Toggle>();
		
		// Debug mode drops the jewel requirement to zero so the course is always offered.
		final int collectedJewelsRequired;
		if ( GameScreen.debugMode )
			collectedJewelsRequired = 0;
		else
			collectedJewelsRequired = 5;
		
		if (routeIndex == 1) {
			// A player who can already swim never sees this helper.
			if (GameScreen.saveData.canSwim()) {
				helper.g_3 = false;
			}
			else if ( GameScreen.saveData.getJewelCount() < collectedJewelsRequired ) {
				dialogs.a(new Toggle( true, "Hello... are you my swimming teacher?" ));
				dialogs.a(new Toggle( false, "Yes I am" ));
				dialogs.a(new Toggle( true, "Great.. would you please to teach me?" ));
				dialogs.a(new Toggle( false, "hmm.. go back here once you get "+ collectedJewelsRequired + " jewels" ));
				dialogs.a(new Toggle( true, "....." ));
				dialogs.a(new Toggle( false, "see you" ));
			}
			else {
				// At 5 or more jewels the helper offers the course instead of turning the player
				// away.
				dialogs.a(new Toggle( false, "Apparently you have collected " + collectedJewelsRequired + " jewels or more"));
				dialogs.a(new Toggle( true, "Exactly.." ));
								
				helper.info = new Entity.Descriptor("Want to learn swimming now?", "Sure", "not now!!") {
					@Override
					public void reset() {
						// Accepting opens the swim course and disables and hides the helper so it
						// is not offered twice.
						pushScreen( new SwimCourseLevel() );
						helper.disabled = true;
						helper.g_3 = false;
					}
				};
			}
		}
		
		return dialogs;
	}
}
