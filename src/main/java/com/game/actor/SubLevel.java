/*
 * Ends through posted messages. showLevelComplete starts a black fade and posts either
 * sublevel_show_message or sublevel_completed. onMessage turns sublevel_completed into event 1001
 * right away, while sublevel_show_message builds the message panel in the HUD and fires event 1001
 * on the next tap anywhere on the stage. The jewel summary only posts show_panels with a delay of
 * 1 and sets phase 1.
 */
package com.game.actor;

import com.badlogic.gdx.Gdx;
import com.game.screens.GameScreen;

/**
 * A level variant that skips jewel loading and progress saving, and ends with a fade
 * followed by either an optional message panel or the level complete screen.
 */
public class SubLevel extends Level {
	protected String message;
	
	@Override
	public final void onMessage(String msg) {
		// The base handling runs first, so messages the parent class handles still work here.
		super.onMessage(msg);
		
		if (msg.equals("sublevel_completed")) {
			fireEvent(1001);
		}
		
		if (msg.equals("sublevel_show_message")) {
			com.badlogic.gdx.graphics.g2d.NinePatch patch = new com.badlogic.gdx.graphics.g2d.NinePatch(GameScreen.atlas.findRegion("talk_screen_bg"), 45, 45, 45, 45);
			com.badlogic.gdx.scenes.scene2d.ui.Image panel = new com.badlogic.gdx.scenes.scene2d.ui.Image(patch);
			panel.setSize(656, 430);
			addToHud(panel);
			centerOnScreen(panel);
			
			com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle s = new com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle();
			s.font = GameScreen.largeFont;
			s.fontColor = new com.badlogic.gdx.graphics.Color(0x5f6831ff);
			com.badlogic.gdx.scenes.scene2d.ui.TextArea messageLabel = new com.badlogic.gdx.scenes.scene2d.ui.TextArea(message, s);
			messageLabel.setWidth(500);
			messageLabel.setHeight(320);
			addToHud(messageLabel);
			centerOnScreen(messageLabel);
			messageLabel.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
			
			// Any tap on the stage closes the message
			stage.getRoot().addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
				@Override
				public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
					fireEvent(1001);
				}
			});
		}
	}
	
	@Override
	protected final void collectCoin(Coin coin) {
		removeCoin(coin);
		CoinPickup pickup = coinPool.obtain();
		pickup.setPosition(coin.getX(), coin.getY());
		addBody(pickup);
		coinsCollected++;
		coinLabel.setCount(coinsCollected);
		
		if (coinsCollected >= coinsRequired && !finishGate.opened) {
			finishGate.open();
			Gdx.app.log("Level", "finish gate opened");
		}
		
		GameScreen.musicManager.playSound("coin");
	}
	
	@Override
	protected final void loadAssets() {
		buildTextures();
	}
	
	@Override
	public final void buildTextures() {
		System.out.println("sub level initialize");
		super.buildTextures();
		// The jewel rack made by the base build is hidden because this level loads no jewels.
		jewelRack.setVisible(false);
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
		com.badlogic.gdx.graphics.Pixmap pm = new com.badlogic.gdx.graphics.Pixmap(2, 2, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
		pm.setColor(0, 0, 0, 1.0f);
		pm.fillRectangle(0, 0, 2, 2);
		com.badlogic.gdx.scenes.scene2d.ui.Image fadeImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.graphics.Texture(pm));
		fadeImage.setSize(getWidth(), getHeight());
		pm.dispose();
		// The overlay starts fully transparent, and the alpha action brings it to opaque over 0.5
		// seconds.
		fadeImage.setColor(1, 1, 1, 0);
		addToHud(fadeImage);
		fadeImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0f, 0.5f));
		// Waits half a second so the half-second fade has played before the next screen
		// appears; a null message skips the message panel.
		postMessage(message != null ? "sublevel_show_message" : "sublevel_completed", 0.5f);
	}
	
	@Override
	protected final void saveProgress() {

	}
}
