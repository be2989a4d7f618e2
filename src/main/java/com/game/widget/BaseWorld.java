package com.game.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class BaseWorld implements Screen, InputProcessor {
	public static int designWidth = 0;
	public static int designHeight = 0;
	public ScreenListener listener;
	public interface ScreenListener {
		public void onScale(int scale);
	}
	
	protected Stage mainStage;
	protected Stage backStage;
	protected Stage frontStage;
	protected k camera;
	/**
	 * designWidth and designHeight must be set first, for example through setDesignSize. All three
	 * stages share one viewport.
	 */
	public BaseWorld() {
		if(designWidth == 0 || designHeight == 0)
			throw new IllegalArgumentException("StageGame size not defined yet");
		com.badlogic.gdx.utils.c.a_2 vp = new com.badlogic.gdx.utils.c.a_2(designWidth, designHeight);
		backStage = new Stage(vp);
		mainStage = new Stage(vp);
		frontStage = new Stage(vp);
		camera = (k) backStage.viewport.camera;
	}
	
	private void fitActor(Actor actor, float outWidth, float outHeight, boolean fitWidth) {
		float width = actor.width;
		float height = actor.height;
		float widthRatio = width / height;
		float outRatio = outWidth / outHeight;
		float ratio;
		// Example: a 100x50 actor in 960x540 has a ratio of 2 against 1.78, so the scale is 540/50
		// = 10.8. That gives 1080x540 and passes (960 - 1080)/2 = -60 to b.
		if(widthRatio > outRatio) { //actor's width is larger
			ratio = outHeight / height;
		} else {
			ratio = outWidth / width;
		}
		width *= ratio;
		height *= ratio;
		
		actor.d(width);
		actor.e(height);
		
		actor.b( (backStage.viewport.worldWidth - actor.width)/2 );
		// Only the second coordinate depends on fitWidth. The first one is always set.
		if(fitWidth)
			actor.c( (backStage.viewport.worldHeight - actor.height)/2 );
	}
	
	public static void setDesignSize() {
		designWidth = 960;
		designHeight = 540;
	}
	
	public static void resetActor(Actor actor) {
		actor.b();
	}

	@Override
	public final void a() {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void render(float delta) {
		Gdx.g.glClearColor(0f, 0f, 0f, 1f);
		Gdx.g.glClear(16384); // GL_COLOR_BUFFER_BIT
		
		// Both stages act before tickDelay, so a screen change is requested only after this
		// frame's updates.
		update(delta);
		backStage.act(delta);
		mainStage.act(delta);
		tickDelay(delta);
		// frontStage comes first in this order, so backStage and mainStage are drawn over it.
		frontStage.a();
		backStage.a();
		mainStage.a();
	}
	
	protected void update(float delta) {
		
	}

	@Override
	public void b() {
		
	}
	
	private float delay = 0;
	private String nextScreen;
	protected final float toDesignX(float x) {
		x -= camera.a.b;
		x /= camera.m;
		x += camera.k / 2;
		return x;
	}
	
	/**
	 * The result is truncated to an int. For example, a 1920x1080 screen with a 960x540 design
	 * size divides by 1920/960 = 2.
	 */
	protected final int getScale() {
		float scale = Gdx.graphics.f();
		Viewport vp = mainStage.viewport;
		float aspect = (float) vp.screenWidth / vp.screenHeight;
		float designAspect = (float) designWidth / designHeight;
		if(aspect > designAspect)
			return (int) (scale * 1f / ((float) vp.screenHeight / designHeight));
		else
			return (int) (scale * 1f / ((float) vp.screenWidth / designWidth));
	}
	
	public final void addToBackStage(Actor actor) {
		backStage.a(actor);
	}
	
	protected final void addToFrontStage(Actor actor) {
		frontStage.a(actor);
		fitToStage(actor, true);
	}
	

	public final void center(Actor actor) {
		centerX(actor);
		centerY(actor);
	}
	
	protected final void centerX(Actor actor) {
		actor.b( (backStage.viewport.worldWidth - actor.width)/2 );
	}
	
	protected final void snapX(Actor actor) {
		actor.b( (int)((backStage.viewport.worldWidth - actor.width)/2) );
	}
	
	protected final void centerY(Actor actor) {
		actor.c( (backStage.viewport.worldHeight - actor.height)/2 );
	}
	
	protected final void fitToStage(Actor actor, boolean fitWidth) {
		fitActor(actor, backStage.viewport.worldWidth, backStage.viewport.worldHeight, fitWidth);
	}
	
	public final float getStageWidth() {
		return backStage.viewport.worldWidth;
	}

	public final float getStageHeight() {
		return backStage.viewport.worldHeight;
	}
	
	public final void addToMainStage(Actor actor) {
		mainStage.a(actor);
	}

	@Override
	public final boolean a(int screenX, int screenY, int pointer, int button) {
		// backStage gets the event only when mainStage does not handle it.
		if(mainStage.a(screenX, screenY, pointer, button))
			return true;

		backStage.a(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public boolean a(int keycode) {
		// Both stages always receive the key, and the event is always reported as handled.
		mainStage.a(keycode);
		backStage.a(keycode);
		return true;
	}

	@Override
	public boolean b(int keycode) {
		mainStage.b(keycode);
		backStage.b(keycode);
		return true;
	}

	@Override
	public final boolean b(int screenX, int screenY, int pointer, int button) {
		backStage.b(screenX, screenY, pointer, button);
		mainStage.b(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		backStage.touchDragged(screenX, screenY, pointer);
		mainStage.touchDragged(screenX, screenY, pointer);
		
		return false;
	}

	@Override
	public final boolean c(int amount) {
		return false;
	}

	public void onLoad() {
		
	}

	@Override
	public final void c() {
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
		// Fires once, when the delay crosses zero. A delay of zero or less never changes the
		// screen.
		if(delay > 0) {
			delay -= delta;
			if(delay <= 0) {
				delay = 0;
				changeScreen(nextScreen);
			}
		}
	}
	
	protected void changeScreen(String nextScreen) {
		
	}
	
	public final void setNextScreen(String screen, float delay) {
		this.nextScreen = screen;
		this.delay = delay;
	}
	
	public final void notifyScale(int scale) {
		// listener must be set before this is called.
		listener.onScale(scale);
	}
}
