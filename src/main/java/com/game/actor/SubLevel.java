package com.game.actor;

import com.badlogic.gdx.Gdx;
import com.game.screens.GameScreen;

/**
 * A level variant that skips jewel loading and progress saving, and ends with a white fade
 * followed by either an optional message panel or the level complete screen.
 */
public class SubLevel extends Level {
	protected String message;
	
	@Override
	public final void onMessage(String msg) {
		super.onMessage(msg);
		
		if (msg.equals("sublevel_completed")) {
			showLevelCompleteScreen(1001);
		}
		
		if (msg.equals("sublevel_show_message")) {
			com.badlogic.gdx.graphics.g2d.e e = new com.badlogic.gdx.graphics.g2d.e(GameScreen.Assets.get("talk_screen_bg"), 45, 45, 45, 45);
			com.badlogic.gdx.f.a.b.d_2 panel = new com.badlogic.gdx.f.a.b.d_2(e);
			panel.c(656, 430);
			addOverlay(panel);
			centerActor(panel);
			
			com.badlogic.gdx.f.a.b.k.f s = new com.badlogic.gdx.f.a.b.k.f();
			s.a = GameScreen.largeFont;
			s.b = new com.badlogic.gdx.graphics.b_2(0x5f6831ff);
			com.badlogic.gdx.f.a.b.i messageLabel = new com.badlogic.gdx.f.a.b.i(message, s);
			messageLabel.d(500);
			messageLabel.e(320);
			addOverlay(messageLabel);
			centerActor(messageLabel);
			messageLabel.f_3 = com.badlogic.gdx.f.a.i.b;
			
			// Any tap on the stage closes the message
			stage.d.a(new com.badlogic.gdx.f.a.c.c_2() {
				@Override
				public void a(com.badlogic.gdx.f.a.f event, float x) {
					showLevelCompleteScreen(1001);
				}
			});
		}
	}
	
	@Override
	protected final void collectCoin(Coin coin) {
		removeCoin(coin);
		CoinPickup pickup = coinPool.obtain();
		pickup.a(coin.i_3, coin.j);
		addAgent(pickup);
		coinsCollected++;
		coinLabel.setValue(coinsCollected);
		
		// Checking finished keeps the gate from being rebuilt when more coins than required are
		// collected.
		if (coinsCollected >= coinsRequired && !finishGate.finished) {
			finishGate.buildTexture();
			Gdx.app.log("Level", "finish gate opened");
		}
		
		GameScreen.musicManager.play("coin");
	}
	
	@Override
	protected final void loadAssets() {
		buildUi();
	}
	
	@Override
	public final void buildUi() {
		System.out.println("sub level initialize");
		super.buildUi();
		// Sub levels keep the jewel rack hidden.
		jewelRack.g_3 = false;
	}
	
	@Override
	protected final void showJewelSummary() {
		postMessage("show_panels", 1);
		phase = 1;
	}
	
	@Override
	protected final void loadSavedJewels() {

	}
	
	@Override
	protected final void showLevelComplete() {
		com.badlogic.gdx.graphics.l pm = new com.badlogic.gdx.graphics.l(2, 2, com.badlogic.gdx.graphics.l.b_2.RGBA8888);
		pm.a(1.0f);
		pm.b(2, 2);
		com.badlogic.gdx.f.a.b.d_2 fadeImage = new com.badlogic.gdx.f.a.b.d_2(new com.badlogic.gdx.graphics.n(pm));
		fadeImage.c(getWidth(), getHeight());
		pm.c();
		fadeImage.b(1, 1, 1, 0);
		addOverlay(fadeImage);
		fadeImage.a(com.badlogic.gdx.f.a.a.a_2.a(1.0f, 0.5f));
		// Waits half a second so the one-second fade has mostly played before the next screen
		// appears; a null message skips the message panel.
		postMessage(message != null ? "sublevel_show_message" : "sublevel_completed", 0.5f);
	}
	
	@Override
	protected final void saveProgress() {

	}
}
