package com.game.actor;

import com.game.OptionListener2;

final class OptionListener extends OptionListener2 {
	final PauseDialog2 dialog;
	final Level level;

	OptionListener(Level level, PauseDialog2 dialog) {
		this.level = level;
		this.dialog = dialog;
	}
	
	@Override
	public void onButton(int buttonId) {
		// Only button 1 is handled; it resumes play and closes the pause dialog.
		switch (buttonId) {
		case 1:
			level.closePauseMenu();
			Level.closeDialog(dialog);
			break;
		}
	}
}
