package com.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.game.actor.Hero;
import com.game.actor.LavaTile;
import com.game.actor.Level;
import com.game.core.BaseWorld;
import com.game.screens.ActionListener;
import com.game.screens.GameScreen;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;
import org.mockito.stubbing.Answer;

/**
 * Shared set-up for game tests: one headless application (preferences under ~/.prefs-test/, apart
 * from a desktop run's ~/.prefs/) and a GL20 mock on which every shader compiles and links and
 * every buffer and texture gets a handle. The screen is the game's 960x540 design size, every frame
 * lasts {@link #frameLength}, and Gdx.input keeps the processor a screen sets. {@link #boot()} and
 * {@link #bootToLevel(int)} run a whole GameScreen; step, tap and press drive it.
 */
public final class GdxTestSupport {
	/**
	 * Set once per JVM; start is synchronized so concurrent callers set up only one application.
	 */
	private static boolean started;
	/** Length of one frame stepped by {@link #step}. */
	public static final float FRAME = 1 / 60f;
	/** Length of the frames stepped now: {@link #FRAME} unless a test sets another for a while. */
	public static float frameLength = FRAME;
	/** What the booted game sent to its ActionListener: "code 111", "message open_market", "event Intro". */
	public static final Array<String> sent = new Array<String>();
	private static InputProcessor processor;

	private GdxTestSupport() {
	}

	public static synchronized void start() {
		if (started)
			return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = ".prefs-test/";
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// These replace what HeadlessApplication just installed, so they must come after it.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 960;
			}

			@Override
			public int getHeight() {
				return 540;
			}

			@Override
			public float getDeltaTime() {
				// Read on each call, so a new frameLength applies from the next frame.
				return frameLength;
			}
		};
		Gdx.input = new MockInput() {
			@Override
			public void setInputProcessor(InputProcessor p) {
				// Kept here because the touch and key helpers call it directly; they throw until a
				// screen has set one.
				processor = p;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		// stubOnly: a game stepped for many frames would otherwise keep every GL call for verify
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		// Writes 1 (GL_TRUE) into the status buffer, the third argument, so compile and link
		// checks pass.
		Answer<Void> success = invocation -> {
			((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		};
		// GL reads a zero handle as no object, so every create and gen returns 1.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenBuffer()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		started = true;
	}

	/**
	 * Starts a fresh GameScreen on an empty save (prefs "prefMrToc2" cleared) and steps it until
	 * the menu is shown with its Play button; {@link #sent} starts empty.
	 */
	public static GameScreen boot() {
		start();
		// Cleared before the GameScreen exists, so create reads an empty save.
		Gdx.app.getPreferences("prefMrToc2").clear();
		// Cleared before create, so whatever create sends is kept.
		sent.clear();
		GameScreen game = new GameScreen(new ActionListener() {
			@Override
			public void onCode(int code) {
				sent.add("code " + code);
			}

			@Override
			public void onMessage(String message) {
				sent.add("message " + message);
			}

			@Override
			public void onEvent(String event) {
				sent.add("event " + event);
			}
		});
		game.create();
		// The menu and its playButton appear only after assets loaded on another thread.
		await(game, () -> game.getScreen() != null && field(game.getScreen(), "playButton") != null);
		// The button exists before it is on a stage; this waits at most 120 frames, 2 s at FRAME.
		stepUntil(game, () -> ((Actor) field(game.getScreen(), "playButton")).hasParent(), 120);
		return game;
	}

	/**
	 * Boots, opens level select and starts level {@code levelId} the way choosing it there does
	 * (locked or not), then steps until the level has built its map: its ready dialog is up.
	 */
	public static GameScreen bootToLevel(int levelId) {
		GameScreen game = boot();
		((BaseWorld) game.getScreen()).fireEvent(1); // the menu's Play
		BaseWorld select = (BaseWorld) game.getScreen();
		// The select screen loads first; a level is chosen only once its loading flag is clear.
		await(game, () -> !(Boolean) field(select, "loading"));
		// Set directly rather than by tapping, so any level id can be started.
		setField(select, "selectedLevel", levelId);
		select.fireEvent(1);
		await(game, () -> !(Boolean) field(game.currentLevel, "assetsPending"));
		step(game, 2);
		return game;
	}

	/** Closes the level's ready dialog (a tap) and steps until the level plays. */
	public static void play(GameScreen game) {
		// 480, 270 is the centre of the 960x540 screen.
		tap(480, 270);
		stepUntil(game, () -> (Integer) field(game.currentLevel, "phase") == 1, 60);
		step(game, 10);
	}

	/** Renders {@code frames} frames of {@link #frameLength} each. */
	public static void step(GameScreen game, int frames) {
		for (int i = 0; i < frames; i++)
			game.render();
	}

	/** Steps until {@code done} holds, at most {@code maxFrames} frames; returns whether it holds. */
	public static boolean stepUntil(GameScreen game, BooleanSupplier done, int maxFrames) {
		// The condition is checked before each frame, so no frame runs when it already holds.
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++)
			game.render();
		return done.getAsBoolean();
	}

	/**
	 * Steps until {@code done} holds, waiting for assets that load on another thread (at most 60 s
	 * of wall time); fails if it never holds.
	 */
	public static void await(GameScreen game, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("game did not get there in 60 s");
			game.render();
			try {
				// The 1 ms pause gives the loading thread time between frames.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Holds D (run right) until {@code done} holds, at most {@code maxFrames} frames, pressing L as a
	 * player does: at a wall, a deep drop or lava ahead, at a wall in the air (a wall jump), to swim
	 * up and to flap while flying; D is let go while the hero slides down a wall. Returns whether
	 * {@code done} holds.
	 */
	public static boolean runRight(GameScreen game, BooleanSupplier done, int maxFrames) {
		Vector2 p = new Vector2();
		int hold = 0;
		for (int f = 0; f < maxFrames && !done.getAsBoolean(); f++) {
			Level level = (Level) game.getScreen();
			Hero hero = field(level, "hero");
			// Probe 12 px ahead of the hero's right edge, at its y.
			p.set(hero.getRight() + 12, hero.getY());
			boolean wall = !level.isClear(p), jump;
			if (hero.flying)
				jump = hero.velocity.y < 0 && level.distanceBelow(hero.position, 400) > 150;
			else if ((Boolean) field(hero, "inWater"))
				jump = !wall && f % 30 < 12;
			else if (hero.isAirborne())
				jump = hero.velocity.y < 100 && !level.isClear(p.set(hero.getRight() + 3, hero.getY()));
			else {
				// On ground: a drop of more than 300 measured 30 px ahead, or lava overlapping the
				// 60 px in front, also jumps.
				jump = wall || level.distanceBelow(p.set(hero.getRight() + 30, hero.getBottom() + 2), 400) > 300;
				for (LavaTile lava : findAll(level, LavaTile.class))
					jump |= lava.getLeft() < hero.getRight() + 60 && lava.getRight() > hero.getRight();
			}
			if (hero.isAirborne() && wall && hero.velocity.y < 0)
				keyUp(Input.Keys.D);
			else
				keyDown(Input.Keys.D);
			// hold reaches 3 twelve frames after the press; a new press waits until it is 0, three
			// frames later.
			if (hold > 0 && --hold == 3)
				keyUp(Input.Keys.L);
			else if (hold == 0 && jump) {
				keyDown(Input.Keys.L);
				hold = 15; // 12 frames down, 3 up
			}
			game.render();
		}
		// Both keys are released so later steps do not keep running or jumping.
		keyUp(Input.Keys.D);
		keyUp(Input.Keys.L);
		return done.getAsBoolean();
	}

	/** Touch down at a point of the 960x540 design screen (y up), through Gdx.input's processor. */
	public static void touchDown(float x, float y, int pointer) {
		// Input y grows downward; y 100 on the design screen arrives as 440.
		processor.touchDown((int) x, (int) (540 - y), pointer, 0);
	}

	public static void touchUp(float x, float y, int pointer) {
		processor.touchUp((int) x, (int) (540 - y), pointer, 0);
	}

	/** Touch down and up at a design-screen point (a click). */
	public static void tap(float x, float y) {
		touchDown(x, y, 0);
		touchUp(x, y, 0);
	}

	/** Taps the centre of an actor that is on a stage (its stage coordinates). */
	public static void tap(Actor actor) {
		// Stage coordinates go out as design-screen points, which matches only while the stage
		// maps one to one onto 960x540.
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(p.x, p.y);
	}

	/** Key down and up (Input.Keys codes), through Gdx.input's processor. */
	public static void press(int keycode) {
		// Down and up arrive with no frame rendered between them.
		processor.keyDown(keycode);
		processor.keyUp(keycode);
	}

	public static void keyDown(int keycode) {
		processor.keyDown(keycode);
	}

	public static void keyUp(int keycode) {
		processor.keyUp(keycode);
	}

	/** A screen's stage: "stage" (HUD, gets touches first), "worldStage" or "backgroundStage". */
	public static Stage stage(BaseWorld screen, String name) {
		return field(screen, name);
	}

	/** Every actor of a type in a screen's three stages, in drawing order. */
	public static <T extends Actor> Array<T> findAll(BaseWorld screen, Class<T> type) {
		Array<T> found = new Array<T>();
		for (String name : new String[] {"backgroundStage", "worldStage", "stage"})
			collect(stage(screen, name).getRoot(), type, found);
		return found;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Actor> void collect(Group group, Class<T> type, Array<T> found) {
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child))
				found.add((T) child);
			// A matching Group is still searched, so nested matches are found too.
			if (child instanceof Group)
				collect((Group) child, type, found);
		}
	}

	/** Reads a field of any visibility, declared in the object's class or a superclass. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			// Starts at the runtime class, so a subclass field hides a same-named one above it.
			return (T) find(owner.getClass(), name).get(owner);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void setField(Object owner, String name, Object value) {
		try {
			find(owner.getClass(), name).set(owner, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field find(Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				// Needed for private and protected fields.
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		// Reached only after walking up past Object.
		throw new IllegalArgumentException(type.getName() + " has no field " + name);
	}
}
