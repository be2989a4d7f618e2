package com.chikenrun.adventuregames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.screens.ActionListener;
import com.game.screens.GameScreen;

/**
 * Desktop start at the game's 960x540 design size. The listener only logs what the game sends; the
 * menu's back button leaves through Gdx.app.exit(). Coin ads stay off (GameScreen.adsEnabled).
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("adventuregames");
		config.setWindowedMode(960, 540);
		GameScreen.mobile = false; // the desktop: keys and the help panel, no touch buttons
		// Each callback here only logs. Codes the Android launcher acts on, such as 125 for More
		// games, do nothing on the desktop.
		new Lwjgl3Application(new GameScreen(new ActionListener() {
			@Override
			public void onCode(int code) {
				Gdx.app.log("ActionListener", "code " + code);
			}

			@Override
			public void onMessage(String message) {
				Gdx.app.log("ActionListener", "message " + message);
			}

			@Override
			public void onEvent(String event) {
				Gdx.app.log("ActionListener", "event " + event);
			}
		}), config);
	}
}
