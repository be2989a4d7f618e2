package com.game.actor;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.utils.a_2;
import com.game.screens.GameScreen;
import com.game.actor.Entity.Toggle;

/**
 * Level that warns players without wall jumping about cliffs.
 */
public final class CliffWarningLevel extends Level {
	private boolean hasWallJump;
	
	@Override
	protected void loadBackground() {
		levelId = 15;
		mapPath = "tiled/level15.tmx";
		background = new d_2(GameScreen.uiTexture.a("episode1_bg"));
		coinsRequired = 50;
		
		// Read once at load, so learning the skill mid-level does not change the signs or helper.
		hasWallJump = GameScreen.saveData.canWallJump();		
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		String message = null;
		
		if (signNumber == 1) {
			// The warning signs are hidden for players who can already wall jump.
			if (hasWallJump) {
				sign.g_3 = false;
			}
			message = "OMG you are trapped here..";
		}
		else if (signNumber == 2) {
			if (hasWallJump) {
				sign.g_3 = false;
			}
			message = "Caution! a deep clift, wall jummper only!";
		}
		
		sign.caption = null;
		sign.message = message;
	}	
	
	@Override
	protected a_2<Toggle> getHelperRoute(final Entity helper, int routeIndex) {
		a_2<Toggle> dialogs = new a_2<Toggle>();
		
		if (routeIndex == 1) {
			// The helper is hidden for players who can already wall jump, and its dialogue list
			// stays empty.
			if (hasWallJump) {
				helper.g_3 = false;
			}
			else {				
				dialogs.a(new Toggle( false, "Hello Mr Toc .." ));
				dialogs.a(new Toggle( true, "Hello..." ));
				
				dialogs.a(new Toggle( false, "You still can't do wall jumping, right" ));
				dialogs.a(new Toggle( true, "Yes, so what's the problem?" ));
				dialogs.a(new Toggle( false, "This level has some dangerous cliffs" ));
				dialogs.a(new Toggle( false, "Without mastering wall jumping, you may stuck on that cliff" ));		
				dialogs.a(new Toggle( true, "No problem, I'll be walking carefully" ));
			}
		}	
		
		return dialogs;
	}
}
