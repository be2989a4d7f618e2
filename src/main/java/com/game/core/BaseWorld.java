package com.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class BaseWorld implements Screen, InputProcessor {
	public static int designWidth = 0;
	public static int designHeight = 0;
	public ScreenListener screenListener;
	public interface ScreenListener {
		public void onCode(int code);
	}
	
	protected Stage stage;
	protected Stage worldStage;
	protected Stage backgroundStage;
	protected OrthographicCamera viewport;
	/**
	 * designWidth and designHeight must be set first, for example through initialize. All three
	 * stages share one viewport.
	 */
	public BaseWorld() {
		if(designWidth == 0 || designHeight == 0)
			throw new IllegalArgumentException("StageGame size not defined yet");
		ExtendViewport vp = new ExtendViewport(designWidth, designHeight);
		worldStage = new Stage(vp);
		stage = new Stage(vp);
		backgroundStage = new Stage(vp);
		viewport = (OrthographicCamera) worldStage.getViewport().getCamera();
	}
	
	private void fitActor(Actor actor, float outWidth, float outHeight, boolean centerY) {
		float width = actor.getWidth();
		float height = actor.getHeight();
		float widthRatio = width / height;
		float outRatio = outWidth / outHeight;
		float ratio;
		// Example: a 100x50 actor in 960x540 has a ratio of 2 against 1.78, so the scale is 540/50
		// = 10.8. That gives 1080x540 and passes (960 - 1080)/2 = -60 to setX.
		if(widthRatio > outRatio) { //actor's width is larger
			ratio = outHeight / height;
		} else {
			ratio = outWidth / width;
		}
		width *= ratio;
		height *= ratio;
		
		actor.setWidth(width);
		actor.setHeight(height);
		
		actor.setX( (worldStage.getViewport().getWorldWidth() - actor.getWidth())/2 );
		// Only the second coordinate depends on centerY. The first one is always set.
		if(centerY)
			actor.setY( (worldStage.getViewport().getWorldHeight() - actor.getHeight())/2 );
	}
	
	public static void initialize() {
		designWidth = 960;
		designHeight = 540;
	}
	
	public static void hide(Actor actor) {
		actor.remove();
	}

	@Override
	public final void show() {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Both stages act before tickDelay, so a screen change is requested only after this
		// frame's updates.
		update(delta);
		worldStage.act(delta);
		stage.act(delta);
		tickDelay(delta);
		// backgroundStage comes first in this order, so worldStage and stage are drawn over it.
		backgroundStage.draw();
		worldStage.draw();
		stage.draw();
	}
	
	protected void update(float delta) {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void resize(int width, int height) {
		// All three stages share one viewport.
		worldStage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		worldStage.dispose();
		stage.dispose();
		backgroundStage.dispose();
	}
	
	// Messages posted and not yet delivered, with the seconds left for each.
	private final Array<String> messages = new Array<String>();
	private final Array<Float> delays = new Array<Float>();
	// Converts a world y (camera position and zoom) to a y on the design-size screen.
	protected final float toScreenY(float y) {
		y -= viewport.position.y;
		y /= viewport.zoom;
		y += viewport.viewportHeight / 2;
		return y;
	}
	
	/**
	 * The result is truncated to an int. For example, a 1920x1080 screen with a 960x540 design
	 * size divides by 1920/960 = 2.
	 */
	protected final int getHudSpacing() {
		float scale = Gdx.graphics.getDensity();
		Viewport vp = stage.getViewport();
		float aspect = (float) vp.getScreenWidth() / vp.getScreenHeight();
		float designAspect = (float) designWidth / designHeight;
		if(aspect > designAspect)
			return (int) (scale * 1f / ((float) vp.getScreenHeight() / designHeight));
		else
			return (int) (scale * 1f / ((float) vp.getScreenWidth() / designWidth));
	}
	
	public final void addActor(Actor actor) {
		worldStage.addActor(actor);
	}
	
	protected final void setBackground(Actor actor) {
		backgroundStage.addActor(actor);
		scaleToScreen(actor, true);
	}
	

	public final void centerOnScreen(Actor actor) {
		centerHorizontally(actor);
		centerVertically(actor);
	}
	
	protected final void centerHorizontally(Actor actor) {
		actor.setX( (worldStage.getViewport().getWorldWidth() - actor.getWidth())/2 );
	}
	
	protected final void snapX(Actor actor) {
		actor.setX( (int)((worldStage.getViewport().getWorldWidth() - actor.getWidth())/2) );
	}
	
	protected final void centerVertically(Actor actor) {
		actor.setY( (worldStage.getViewport().getWorldHeight() - actor.getHeight())/2 );
	}
	
	protected final void scaleToScreen(Actor actor, boolean centerY) {
		fitActor(actor, worldStage.getViewport().getWorldWidth(), worldStage.getViewport().getWorldHeight(), centerY);
	}
	
	public final float getWidth() {
		return worldStage.getViewport().getWorldWidth();
	}

	public final float getHeight() {
		return worldStage.getViewport().getWorldHeight();
	}
	
	public final void addToHud(Actor actor) {
		stage.addActor(actor);
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// worldStage gets the event only when stage does not handle it.
		if(stage.touchDown(screenX, screenY, pointer, button))
			return true;

		worldStage.touchDown(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public final boolean keyDown(int keycode) {
		return onKeyDown(keycode);
	}

	@Override
	public final boolean keyUp(int keycode) {
		return onKeyUp(keycode);
	}

	public boolean onKeyDown(int keycode) {
		// Both stages always receive the key, and the event is always reported as handled.
		stage.keyDown(keycode);
		worldStage.keyDown(keycode);
		return true;
	}

	public boolean onKeyUp(int keycode) {
		stage.keyUp(keycode);
		worldStage.keyUp(keycode);
		return true;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		worldStage.touchUp(screenX, screenY, pointer, button);
		stage.touchUp(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public final boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		worldStage.touchCancelled(screenX, screenY, pointer, button);
		stage.touchCancelled(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		worldStage.touchDragged(screenX, screenY, pointer);
		stage.touchDragged(screenX, screenY, pointer);
		
		return false;
	}

	@Override
	public final boolean scrolled(float amountX, float amountY) {
		return false;
	}

	public void onLoad() {
		
	}

	@Override
	public final void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public final boolean keyTyped(char character) {
		return false;
	}

	@Override
	public final boolean mouseMoved(int x, int y) {
		return false;
	}
	
	protected final void tickDelay(float delta) {
		// Each message fires once, when its delay crosses zero. A delay of zero or less never
		// delivers the message.
		for(int i = 0; i < delays.size; i++) {
			float delay = delays.get(i);
			if(delay > 0) {
				delay -= delta;
				delays.set(i, delay);
				if(delay <= 0) {
					String message = messages.get(i);
					messages.removeIndex(i);
					delays.removeIndex(i);
					i--;
					onMessage(message);
				}
			}
		}
	}
	
	protected void onMessage(String message) {
		
	}
	
	public final void postMessage(String message, float delay) {
		messages.add(message);
		delays.add(delay);
	}
	
	public final void fireEvent(int code) {
		// screenListener must be set before this is called.
		screenListener.onCode(code);
	}
}
