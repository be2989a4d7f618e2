/*
 * Configures tutorial level 11 and its eleven hint signs, which appear only on a first visit.
 * loadBackground reads a boolean preference (default true) into firstVisit. prepareSign hides each
 * sign when it is false and fills in the text for sign numbers 1 to 11. finishLevel clears the
 * preference at the end of a first visit.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

public final class TutorialLevel extends Level {
	private boolean firstVisit;
	
	@Override
	protected void loadBackground() {
		levelId = 11;
		mapPath = "tiled/level11.tmx";
		background = new Image(GameScreen.backgroundAtlas.findRegion("episode1_bg"));
		coinsRequired = 30;
		
		// The default of true makes a player with no stored value count as a first-time visitor.
		firstVisit = GameScreen.saveData.prefs.readBoolean("w2", true);
	}
	
	@Override
	protected void prepareSign(Sign sign, int signNumber) {
		// Hidden signs still get their caption and message set below.
		if (!firstVisit) {
			sign.setVisible(false);
		}
		
		// Sign numbers outside 1 to 11 leave the message null.
		String message = null;
		if (signNumber == 1) {
			message = "Welcome to your first mission!\n\n"
					+ "Your task is to collect jewels in each levels\n\n";
			// The closing hint depends on GameScreen.mobile, naming a touch in one case and
			// the space key in the other.
			if (GameScreen.mobile) {
				message += "Touch anywhere to close this screen";
			}
			else {
				message += "press space close this screen";
			}
		}
		else if (signNumber == 2) {
			message = "Good.. collect coins as many as you can\n\n" +
						"Other than jewels, you have to collect the coins"; 
		}
		else if (signNumber == 3) {
			message = "Ready to beat an enemy?\n\n" +
						"Right now you don't have any weapon yet\n\n" + 
						"Attack the enemy by stepping on his head!\n" + 
						"Sounds familiar? ";
		}
		else if (signNumber == 4) {
			message = "how about the fight?\n\n" + 
						"did you lose some health?\n\n" + 
						"Don't worry, below you'll find a burger to recover";				
		}
		else if (signNumber == 5) {
			message = "Some bushes will produce a burger in a certain period. In case you lack of health, find that bush";
		}
		else if (signNumber == 6) {
			message = "Look! a tree with fruits...\n\nJump and get the fruits now...";
		}
		else if (signNumber == 7) {
			message = "Good job! \n\n" + 
						"you've harvested the poison fruits, ..\n\n" +
						"throw it to an enemy ahead";
		}
		else if (signNumber == 8) {
			message = "yeah ... very cool! \n\n" + 
						"The fruits grow from the tree in a certain period also, " + 
						"if you run out of fruits, go back to harvest them";
		}
		else if (signNumber == 9) {
			message = "Did you also found the Green jewel?\n\n" + 
						"Yes, some of jewels maybe brought by enemy, so you have to beat them to take it"; 
		}
		else if (signNumber == 10) {
			message = "Dont do that.. " + 
						"You don't have ability to swim yet, " + 
						"better skip that jewel and back here after you can swim";
		}
		else if (signNumber == 11) {
			message = "Every level has 3 jewels, you can pick them at once. \n\n" + 
						"But you may not have ability yet, so come back to the level once you ready";
		}
		
		// Captions are cleared for every sign, visible or not.
		sign.caption = null;
		sign.message = message;
	}
	
	@Override
	protected boolean finishLevel() {
		// hide the tutorial signs on later visits
		if (firstVisit) {
			GameScreen.saveData.prefs.writeBoolean("w2", false);
		}
		
		// The base class's result is passed through unchanged; the preference is already written
		// before it runs, whatever it returns.
		return super.finishLevel();
	}
}
