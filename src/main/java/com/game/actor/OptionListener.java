package com.game.actor;

import com.game.ValueListener;

final class OptionListener extends ValueListener {
	final HelpDialog dialog;
	final Level level;

	OptionListener(Level level, HelpDialog dialog) {
		this.level = level;
		this.dialog = dialog;
	}
	
	@Override
	public void onValue(int buttonId) {
		// Only button 1 is handled; it resumes play and closes the help dialog.
		switch (buttonId) {
		case 1:
			level.resumeFromPause();
			dialog.remove();
			break;
		}
	}
}
