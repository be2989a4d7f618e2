/*
 * A libGDX game that loads shared assets and then moves the player between an intro menu, a
 * level-select screen, levels and their sub-levels. create() only queues sounds and music.
 * render() polls the asset manager each frame and, once everything is loaded, builds the shared
 * AudioManager and fonts and shows the intro. Each screen reports user actions through a
 * ScreenListener with integer codes, and the listeners here swap screens, start and stop music,
 * and pass codes, events and messages to the ActionListener given by the host. Most state is
 * static, so screens and levels reach the save data, fonts, atlases and music manager without a
 * reference to this object.
 */
package com.game.screens;

import com.game.core.BaseWorld;
import com.game.core.BaseWorld.ScreenListener;
import com.game.core.CoinAd;
import com.game.core.CoinAnimation;
import com.game.actor.AncestorWorldLevel;
import com.game.actor.ArenaEntryLevel;
import com.game.actor.ArenaExitLevel;
import com.game.actor.AsteroidsLevel;
import com.game.actor.BatflapTunnelLevel;
import com.game.actor.BowlingLevel;
import com.game.actor.CliffWarningLevel;
import com.game.actor.Level;
import com.game.actor.Level16Config;
import com.game.actor.Level21Config;
import com.game.actor.Level22Config;
import com.game.actor.Level23Config;
import com.game.actor.Level24Config;
import com.game.actor.Level25Config;
import com.game.actor.Level26Config;
import com.game.actor.Level31Config;
import com.game.actor.Level32Config;
import com.game.actor.Level33Config;
import com.game.actor.Level34Config;
import com.game.actor.Level35Config;
import com.game.actor.Level36Config;
import com.game.actor.Level54Config;
import com.game.actor.Level62Config;
import com.game.actor.Level65Config;
import com.game.actor.Level81Config;
import com.game.actor.RedStoneLevel;
import com.game.actor.SavedJewelLevel;
import com.game.actor.SkylandLevel;
import com.game.actor.SportArenaLevel;
import com.game.actor.SubLevel;
import com.game.actor.SwimTeacherLevel;
import com.game.actor.TutorialLevel;
import com.game.actor.UpgradeDialogLevel;
import com.game.actor.WallJumpTrainerLevel;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

public final class GameScreen extends Game {
    public static boolean mobile;
    /**
     * Host callback stored by the constructor; every listener here and the coin ad pass numeric
     * codes, event names and messages outward through it.
     */
    private static ActionListener listener;
    public static boolean musicStarted;
    private FPSLogger fpsLogger;
    public static boolean canContinue;
    private AssetManager assets;
    public static boolean levelCompleted;
    public static boolean showBackground;
    public static TextureAtlas atlas;
    public static TextureAtlas backgroundAtlas;
    /**
     * Created in create(); the AudioManager constructor reads its music and sound settings, so it
     * must exist before the music manager is built.
     */
    public static SaveData saveData;
    public static boolean coinAdShown;
    public static boolean tutorialShown;
    public static boolean adsEnabled;
    public static BitmapFont mediumFont;
    public static BitmapFont largeFont;
    public static BitmapFont numberFont;
    /**
     * Built in render() only after all queued assets have loaded, so it is null until then.
     */
    public static AudioManager musicManager;
    public static int levelNumber;
    /**
     * The level being played, or the parent level while a sub-level is on screen; null while the
     * menus are shown.
     */
    public Level currentLevel;
    public static boolean loaded;
    public static boolean paused;
    public static boolean noEnemies;
    public static boolean godMode;
    public static boolean unlockAll;
    public static boolean debugMode;
    public static boolean smallScreen;
    /**
     * Set by the constructor and cleared as soon as asset loading finishes, so the one-time setup
     * in render() runs once.
     */
    private boolean needsLoad;
    LevelSelectScreen levelSelectScreen;
    MenuScreen introScreen;
    /**
     * The most recently created coin ad; each addCoinAd call replaces it, and its click handler
     * hides whichever ad is stored here.
     */
    private static CoinAd coinAd;
    /**
     * Sub-level entered from currentLevel through code 2; code 1001 copies its state back into the
     * parent level.
     */
    private SubLevel subLevel;
    /**
     * One listener shared by every level and sub-level, so all of them use the same code table.
     */
    private ScreenListener levelListener;
    /**
     * Background names by level id. An id with no entry gives the generic level episode1_bg, and a
     * dedicated level keeps its own background.
     */
    public static Map<Integer, String> levelBackgrounds;
    
    static {
        // Defaults set before any screen runs; the background map starts empty.
        GameScreen.mobile = true;
        GameScreen.canContinue = true;
        GameScreen.levelBackgrounds = new HashMap<Integer, String>();
    }
    
    /**
     * Builds the level listener and stores the host callback. Start-up that needs assets happens
     * later, in create() and render().
     */
    public GameScreen(final ActionListener alistener) {
        super();
        this.fpsLogger = new FPSLogger();
        // Handles each code sent by levels and sub-levels; codes with no branch are ignored.
        this.levelListener = new ScreenListener() {
            @Override
            public final void onCode(final int code) {
                // Code 1 leaves the level for the level-select screen, with all music stopped
                // first and intro music started by returnToMenu.
                if (code == 1) {
                    GameScreen.musicManager.stopAllMusic();
                    GameScreen.this.returnToMenu();
                }
                else if (code == 2) {
                    // Code 2 enters the level's transition sub-level. The current level's saved
                    // state is copied into it before it is shown, and the shared listener is
                    // attached so the sub-level can send 1001 to come back.
                    GameScreen.this.subLevel = GameScreen.this.currentLevel.transition;
                    GameScreen.this.subLevel.applySnapshot(GameScreen.this.currentLevel.saveState());
                    GameScreen.this.setScreen(GameScreen.this.subLevel);
                    GameScreen.this.subLevel.screenListener = GameScreen.this.levelListener;
                    // The event name carries the sub-level's id, so a sub-level with id 5 sends
                    // SubLevel_5.
                    GameScreen.listener.onEvent("SubLevel_" + GameScreen.this.subLevel.getLevelId());
                }
                else if (code == 3) {
                    // Code 3 forwards 117 to the host and replaces the level track with the
                    // completion track.
                    GameScreen.listener.onCode(117);
                    GameScreen.musicManager.stopMusic("level");
                    GameScreen.musicManager.playMusic("completed");
                }
                else if (code == 4) {
                    // Code 4 stops both the level track and the completion track.
                    GameScreen.musicManager.stopMusic("level");
                    GameScreen.musicManager.stopMusic("completed");
                }
                else if (code == 5) {
                    // Code 5 casts the screen on display to Level before calling onFailed(), so a
                    // Level must be showing. The level track then stops and the failed effect
                    // plays.
                    GameScreen.listener.onCode(118);
                    ((Level) GameScreen.this.getScreen()).onFailed();
                    GameScreen.musicManager.stopMusic("level");
                    GameScreen.musicManager.playSound("failed");
                }
                else if (code == 6) {
                    // Codes 6 and 7 are passed straight to the host as 114 and 115.
                    GameScreen.listener.onCode(114);
                }
                else if (code == 7) {
                    GameScreen.listener.onCode(115);
                }
                else if (code == 8) {
                    // Codes 8 and 10 only stop the level track. Codes 9, 11 and 14 start it, which
                    // does nothing if it is already playing.
                    GameScreen.musicManager.stopMusic("level");
                }
                else if (code == 9) {
                    GameScreen.musicManager.playMusic("level");
                }
                else if (code == 10) {
                    GameScreen.musicManager.stopMusic("level");
                }
                else if (code == 11) {
                    GameScreen.musicManager.playMusic("level");
                }
                else if (code == 12) {
                    // Code 12 swaps the level track for the underwater track, and code 13 stops
                    // the underwater track again.
                    GameScreen.musicManager.playMusic("underwater");
                    GameScreen.musicManager.stopMusic("level");
                }
                else if (code == 13) {
                    GameScreen.musicManager.stopMusic("underwater");
                }
                else if (code == 14) {
                    GameScreen.musicManager.playMusic("level");
                }
                else if (code == 1001) {
                    // Code 1001 returns from a sub-level: all music is reset to the level track
                    // alone before the parent level comes back on screen.
                    GameScreen.musicManager.stopAllMusic();
                    GameScreen.musicManager.playMusic("level");
                    GameScreen.this.returnFromSubLevel();
                }
                else if (code == 15) {
                    // Code 15 calls onContinue() on the screen on display, which must be a Level,
                    // and starts the level track again.
                    GameScreen.listener.onCode(123);
                    ((Level) GameScreen.this.getScreen()).onContinue();
                    GameScreen.musicManager.playMusic("level");
                }
                else if (code == 16) {
                    // Code 16 rebuilds the current level from scratch. Its id is read before
                    // disposeLevel() clears currentLevel and any sub-level, because afterwards
                    // there is nothing left to read it from.
                    final GameScreen game = GameScreen.this;
                    final int levelId = GameScreen.this.currentLevel.getLevelId();
                    GameScreen.this.disposeLevel();
                    GameScreen.listener.onCode(113);
                    // Lives for a generic level, by id: for example 23 gives 40, 33 gives 85, and
                    // an id without a case, such as 41, gives 90. Only the generic Level
                    // constructor below uses this value.
                    int maxLives;
                    switch (levelId) {
                        case 11:
                        case 12:
                        case 21:
                        case 22: {
                            maxLives = 30;
                            break;
                        }
                        case 13:
                        case 14:
                        case 23:
                        case 24: {
                            maxLives = 40;
                            break;
                        }
                        case 15:
                        case 16:
                        case 25:
                        case 26: {
                            maxLives = 50;
                            break;
                        }
                        case 31:
                        case 32: {
                            maxLives = 75;
                            break;
                        }
                        case 33:
                        case 34: {
                            maxLives = 85;
                            break;
                        }
                        default: {
                            maxLives = 90;
                            break;
                        }
                    }
                    // Ids with a dedicated class get an instance; any other id leaves level null
                    // and falls through to the generic Level. The same table is repeated in
                    // showLevelSelect, so a new level id must be added to both.
                    Level level = null;
                    switch (levelId) {
                        case 11: {
                            level = new TutorialLevel();
                            break;
                        }
                        case 12: {
                            level = new UpgradeDialogLevel();
                            break;
                        }
                        case 13: {
                            level = new SwimTeacherLevel();
                            break;
                        }
                        case 14: {
                            level = new WallJumpTrainerLevel();
                            break;
                        }
                        case 15: {
                            level = new CliffWarningLevel();
                            break;
                        }
                        case 16: {
                            level = new Level16Config();
                            break;
                        }
                        case 21: {
                            level = new Level21Config();
                            break;
                        }
                        case 22: {
                            level = new Level22Config();
                            break;
                        }
                        case 23: {
                            level = new Level23Config();
                            break;
                        }
                        case 24: {
                            level = new Level24Config();
                            break;
                        }
                        case 25: {
                            level = new Level25Config();
                            break;
                        }
                        case 26: {
                            level = new Level26Config();
                            break;
                        }
                        case 31: {
                            level = new Level31Config();
                            break;
                        }
                        case 32: {
                            level = new Level32Config();
                            break;
                        }
                        case 33: {
                            level = new Level33Config();
                            break;
                        }
                        case 34: {
                            level = new Level34Config();
                            break;
                        }
                        case 35: {
                            level = new Level35Config();
                            break;
                        }
                        case 36: {
                            level = new Level36Config();
                            break;
                        }
                        case 54: {
                            level = new Level54Config();
                            break;
                        }
                        case 62: {
                            level = new Level62Config();
                            break;
                        }
                        case 65: {
                            level = new Level65Config();
                            break;
                        }
                        case 81: {
                            level = new Level81Config();
                            break;
                        }
                        case 121: {
                            level = new AncestorWorldLevel();
                            break;
                        }
                        case 124: {
                            level = new SkylandLevel();
                            break;
                        }
                        case 125: {
                            level = new BatflapTunnelLevel();
                            break;
                        }
                        case 133: {
                            level = new SavedJewelLevel();
                            break;
                        }
                        case 134: {
                            level = new BowlingLevel();
                            break;
                        }
                        case 141: {
                            level = new SportArenaLevel();
                            break;
                        }
                        case 145: {
                            level = new ArenaEntryLevel();
                            break;
                        }
                        case 146: {
                            level = new ArenaExitLevel();
                            break;
                        }
                        case 151: {
                            level = new AsteroidsLevel();
                            break;
                        }
                        case 152: {
                            level = new RedStoneLevel();
                            break;
                        }
                    }
                    game.currentLevel = level;
                    // The name defaults to episode1_bg and is replaced only when levelBackgrounds
                    // has an entry for this id.
                    String name = "episode1_bg";
                    if (GameScreen.levelBackgrounds.containsKey(levelId)) {
                        name = GameScreen.levelBackgrounds.get(levelId);
                    }
                    if (game.currentLevel != null) {
                        // A dedicated level keeps the background it picks itself unless
                        // levelBackgrounds names one for its id.
                        if (GameScreen.levelBackgrounds.containsKey(levelId)) {
                            game.currentLevel.backgroundName = name;
                        }
                    }
                    else {
                        // levels without a dedicated class use the generic one
                        game.currentLevel = new Level(levelId, name, maxLives);
                    }
                    // Asks the VM to collect the disposed level's objects before the new level
                    // starts.
                    System.gc();
                    game.setScreen(game.currentLevel);
                    game.currentLevel.screenListener = GameScreen.this.levelListener;
                    // Reports the start by id, so id 24 sends Level_24. The level track then
                    // starts, or keeps running if it is already playing.
                    GameScreen.listener.onEvent("Level_" + String.valueOf(levelId));
                    GameScreen.musicManager.playMusic("level");
                    // remember the highest level started so far
                    if (levelId > GameScreen.saveData.prefs.readInt("zzzid")) {
                        GameScreen.saveData.prefs.writeInt("zzzid", levelId);
                    }
                }
            }
        };
        GameScreen.listener = alistener;
        BaseWorld.initialize();
        this.needsLoad = true;
    }
    
    /**
     * Creates an animated coin ad at x, y on parent, stores it in the static coinAd and returns
     * it. A new Texture is loaded from the image on each call.
     */
    public static Actor addCoinAd(final Group parent, final float x, final float y) {
        final Texture tex = new Texture(Gdx.files.internal("images/coin_ads.png"));
        // Linear filtering keeps the image smooth when it is drawn at a different size.
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        final TextureRegion gdxRegion = new TextureRegion(tex);
        // The image is passed to CoinAnimation with 80 and 80, and frames 0 to 5 loop at a frame
        // rate of 12.
        final CoinAnimation animation = new CoinAnimation(gdxRegion, 80, 80);
        animation.setFrameRate(12);
        animation.play(new int[] { 0, 1, 2, 3, 4, 5 }, true);
        (GameScreen.coinAd = new CoinAd(animation)).setPosition(x, y);
        GameScreen.coinAd.setSize(80.0f, 80.0f);
        final CoinAd coinAd = GameScreen.coinAd;
        // Both offsets are half of the 80 by 80 size, and the ad starts with hidden set.
        coinAd.offsetX = 40.0f;
        coinAd.offsetY = 40.0f;
        coinAd.hidden = true;
        coinAd.addListener(new ClickListener() {
            @Override
            public final void clicked(final InputEvent event, final float x, final float y) {
                GameScreen.listener.onCode(125);
                // After one tap the ad is hidden, so one ad sends code 125 once per display.
                GameScreen.coinAd.setVisible(false);
            }
        });
        parent.addActor(GameScreen.coinAd);
        return GameScreen.coinAd;
    }
    
    /**
     * Shows a new menu screen and wires its codes. Code 1 disposes the menu and opens level
     * select. Codes 2, 3 and 4 only forward 116, 122 and 119 to the host, and 3 also sends the
     * open_twitter message.
     */
    private void showIntro() {
        this.introScreen = new MenuScreen();
        this.setScreen(this.introScreen);
        this.introScreen.screenListener = new ScreenListener() {
            @Override
            public final void onCode(final int code) {
                if (code == 1) {
                    GameScreen.this.introScreen.dispose();
                    GameScreen.this.introScreen = null;
                    GameScreen.this.showLevelSelect();
                }
                else if (code == 3) {
                    GameScreen.listener.onMessage("open_twitter");
                    GameScreen.listener.onCode(122);
                }
                else if (code == 4) {
                    GameScreen.listener.onCode(119);
                }
                else if (code == 2) {
                    GameScreen.listener.onCode(116);
                }
            }
        };
        // The Intro event and code 111 are sent after the screen is set.
        GameScreen.listener.onEvent("Intro");
        GameScreen.listener.onCode(111);
    }
    
    /**
     * Disposes and clears both the level and any sub-level, so a second call does nothing.
     */
    private void disposeLevel() {
        if (this.currentLevel != null) {
            this.currentLevel.dispose();
            this.currentLevel = null;
        }
        if (this.subLevel != null) {
            this.subLevel.dispose();
            this.subLevel = null;
        }
    }
    
    /**
     * Copies the sub-level's state back into the parent level, then disposes the sub-level and
     * detaches its listener. With no sub-level it only shows currentLevel again, which must then
     * be non-null.
     */
    private void returnFromSubLevel() {
        if (this.subLevel != null) {
            this.currentLevel.applySnapshot(this.subLevel.saveState());
            this.subLevel.dispose();
            this.subLevel.screenListener = null;
            this.subLevel = null;
        }
        this.setScreen(this.currentLevel);
    }
    
    /**
     * Runs once at start-up: it makes the save data, counts the session and queues every sound and
     * music file; nothing is loaded yet when it returns.
     */
    @Override
    public final void create() {
        // Catching BACK stops the Android back key from being handled by the system, so the
        // screens can react to it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        GameScreen.saveData = new SaveData();
        // count this session
        GameScreen.saveData.prefs.writeInt("sson", GameScreen.saveData.getSessionCount() + 1);
        GameScreen.saveData.grantSwim();
        GameScreen.saveData.grantWallJump();
        GameScreen.saveData.grantFly();
        (this.assets = new AssetManager()).load("sounds/click.mp3", Sound.class);
        // These calls only queue loading; nothing can be fetched until assets.update() reports
        // completion in render(). The paths must match the ones AudioManager asks for, or its
        // lookups find no asset.
        this.assets.load("sounds/coin.ogg", Sound.class);
        this.assets.load("sounds/explosion.mp3", Sound.class);
        this.assets.load("sounds/explosion2.mp3", Sound.class);
        this.assets.load("sounds/explosion3.mp3", Sound.class);
        this.assets.load("sounds/get_jewel.mp3", Sound.class);
        this.assets.load("sounds/hit.mp3", Sound.class);
        this.assets.load("sounds/hit2.mp3", Sound.class);
        this.assets.load("sounds/jump.mp3", Sound.class);
        this.assets.load("sounds/clink.mp3", Sound.class);
        this.assets.load("sounds/clink2.mp3", Sound.class);
        this.assets.load("sounds/landing.mp3", Sound.class);
        this.assets.load("sounds/harvest_fruit.ogg", Sound.class);
        this.assets.load("sounds/eat.mp3", Sound.class);
        this.assets.load("sounds/failed.mp3", Sound.class);
        this.assets.load("sounds/tunneling.ogg", Sound.class);
        this.assets.load("sounds/switch.mp3", Sound.class);
        this.assets.load("sounds/tick.mp3", Sound.class);
        this.assets.load("sounds/goddamnit.mp3", Sound.class);
        this.assets.load("sounds/hey.mp3", Sound.class);
        this.assets.load("sounds/comeon.mp3", Sound.class);
        this.assets.load("sounds/rou.mp3", Sound.class);
        this.assets.load("sounds/rou2.mp3", Sound.class);
        this.assets.load("music/intro_music.ogg", Music.class);
        this.assets.load("music/level_music.ogg", Music.class);
        this.assets.load("music/level_completed_music.ogg", Music.class);
        this.assets.load("music/underwater.mp3", Music.class);
    }
    
    /**
     * The screen set by setScreen is rendered first. The intro is the first screen set, and it is
     * set only when loading ends, so until then a frame does no more than advance loading.
     */
    @Override
    public final void render() {
        super.render();
        // update() loads part of the queue each frame and returns true once it is all done;
        // clearing needsLoad makes the setup below run only once.
        if (this.needsLoad && this.assets.update()) {
            this.needsLoad = false;
            GameScreen.musicManager = new AudioManager(this.assets);
            GameScreen.musicStarted = false;
            // One generator makes three fonts from one reused parameter object, so the size and
            // character set must be set right before each generateFont call. The generator is
            // disposed once all three exist.
            final FreeTypeFontGenerator freetypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/GROBOLD.ttf"));
            final FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.genMipMaps = true;
            parameter.minFilter = Texture.TextureFilter.MipMapLinearNearest;
            parameter.magFilter = Texture.TextureFilter.Linear;
            parameter.size = 36;
            parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890%,.:!?'-";
            GameScreen.largeFont = freetypeFontGenerator.generateFont(parameter);
            parameter.size = 24;
            parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890%,.:!?'-";
            GameScreen.mediumFont = freetypeFontGenerator.generateFont(parameter);
            // The 120-size number font is generated with digits only.
            parameter.size = 120;
            parameter.characters = "1234567890";
            GameScreen.numberFont = freetypeFontGenerator.generateFont(parameter);
            freetypeFontGenerator.dispose();
            // The intro is shown only now, after the music manager and fonts exist.
            this.showIntro();
        }
    }
    
    /**
     * Disposes any current level, shows a new level-select screen and wires its codes. Code 1
     * starts the chosen level, 2 goes back to the intro, and 3 and 4 forward codes and messages.
     * It leaves subLevel alone, which is why returnToMenu also calls disposeLevel.
     */
    protected final void showLevelSelect() {
        if (this.currentLevel != null) {
            this.currentLevel.dispose();
            this.currentLevel = null;
        }
        this.levelSelectScreen = new LevelSelectScreen();
        this.setScreen(this.levelSelectScreen);
        this.levelSelectScreen.screenListener = new ScreenListener() {
            @Override
            public final void onCode(final int code) {
                if (code == 1) {
                    // The chosen id is read here, before the select screen is disposed further
                    // down.
                    final int levelId = GameScreen.this.levelSelectScreen.selectedLevel;
                    GameScreen.listener.onCode(113);
                    // Same lives table as code 16: for example id 31 gives 75, and an id with no
                    // case gives 90.
                    int maxLives;
                    switch (levelId) {
                        case 11:
                        case 12:
                        case 21:
                        case 22: {
                            maxLives = 30;
                            break;
                        }
                        case 13:
                        case 14:
                        case 23:
                        case 24: {
                            maxLives = 40;
                            break;
                        }
                        case 15:
                        case 16:
                        case 25:
                        case 26: {
                            maxLives = 50;
                            break;
                        }
                        case 31:
                        case 32: {
                            maxLives = 75;
                            break;
                        }
                        case 33:
                        case 34: {
                            maxLives = 85;
                            break;
                        }
                        default: {
                            maxLives = 90;
                            break;
                        }
                    }
                    // Same id-to-class table as the restart path; a null result means the generic
                    // Level below.
                    Level level = null;
                    switch (levelId) {
                        case 11: {
                            level = new TutorialLevel();
                            break;
                        }
                        case 12: {
                            level = new UpgradeDialogLevel();
                            break;
                        }
                        case 13: {
                            level = new SwimTeacherLevel();
                            break;
                        }
                        case 14: {
                            level = new WallJumpTrainerLevel();
                            break;
                        }
                        case 15: {
                            level = new CliffWarningLevel();
                            break;
                        }
                        case 16: {
                            level = new Level16Config();
                            break;
                        }
                        case 21: {
                            level = new Level21Config();
                            break;
                        }
                        case 22: {
                            level = new Level22Config();
                            break;
                        }
                        case 23: {
                            level = new Level23Config();
                            break;
                        }
                        case 24: {
                            level = new Level24Config();
                            break;
                        }
                        case 25: {
                            level = new Level25Config();
                            break;
                        }
                        case 26: {
                            level = new Level26Config();
                            break;
                        }
                        case 31: {
                            level = new Level31Config();
                            break;
                        }
                        case 32: {
                            level = new Level32Config();
                            break;
                        }
                        case 33: {
                            level = new Level33Config();
                            break;
                        }
                        case 34: {
                            level = new Level34Config();
                            break;
                        }
                        case 35: {
                            level = new Level35Config();
                            break;
                        }
                        case 36: {
                            level = new Level36Config();
                            break;
                        }
                        case 54: {
                            level = new Level54Config();
                            break;
                        }
                        case 62: {
                            level = new Level62Config();
                            break;
                        }
                        case 65: {
                            level = new Level65Config();
                            break;
                        }
                        case 81: {
                            level = new Level81Config();
                            break;
                        }
                        case 121: {
                            level = new AncestorWorldLevel();
                            break;
                        }
                        case 124: {
                            level = new SkylandLevel();
                            break;
                        }
                        case 125: {
                            level = new BatflapTunnelLevel();
                            break;
                        }
                        case 133: {
                            level = new SavedJewelLevel();
                            break;
                        }
                        case 134: {
                            level = new BowlingLevel();
                            break;
                        }
                        case 141: {
                            level = new SportArenaLevel();
                            break;
                        }
                        case 145: {
                            level = new ArenaEntryLevel();
                            break;
                        }
                        case 146: {
                            level = new ArenaExitLevel();
                            break;
                        }
                        case 151: {
                            level = new AsteroidsLevel();
                            break;
                        }
                        case 152: {
                            level = new RedStoneLevel();
                            break;
                        }
                    }
                    // From here to the high-level record, the steps match the code 16 restart
                    // path.
                    GameScreen.this.currentLevel = level;
                    String name = "episode1_bg";
                    if (GameScreen.levelBackgrounds.containsKey(levelId)) {
                        name = GameScreen.levelBackgrounds.get(levelId);
                    }
                    if (GameScreen.this.currentLevel != null) {
                        if (GameScreen.levelBackgrounds.containsKey(levelId)) {
                            GameScreen.this.currentLevel.backgroundName = name;
                        }
                    }
                    else {
                        // levels without a dedicated class use the generic one
                        GameScreen.this.currentLevel = new Level(levelId, name, maxLives);
                    }
                    System.gc();
                    GameScreen.this.setScreen(GameScreen.this.currentLevel);
                    GameScreen.this.currentLevel.screenListener = GameScreen.this.levelListener;
                    GameScreen.listener.onEvent("Level_" + String.valueOf(levelId));
                    GameScreen.musicManager.playMusic("level");
                    // remember the highest level started so far
                    if (levelId > GameScreen.saveData.prefs.readInt("zzzid")) {
                        GameScreen.saveData.prefs.writeInt("zzzid", levelId);
                    }
                    // The select screen is disposed only after the level is on screen, and the
                    // intro track is stopped so that only the level track plays.
                    GameScreen.this.levelSelectScreen.dispose();
                    GameScreen.this.levelSelectScreen = null;
                    GameScreen.musicManager.stopMusic("intro");
                }
                else if (code == 2) {
                    // Going back disposes this screen before a new intro screen is built.
                    GameScreen.this.levelSelectScreen.dispose();
                    GameScreen.this.levelSelectScreen = null;
                    GameScreen.this.showIntro();
                }
                else if (code == 3) {
                    // Codes 3 and 4 forward 119 and 121 with the share_button and open_market
                    // messages, and leave this screen on display.
                    GameScreen.listener.onCode(119);
                    GameScreen.listener.onMessage("share_button");
                }
                else if (code == 4) {
                    GameScreen.listener.onCode(121);
                    GameScreen.listener.onMessage("open_market");
                }
            }
        };
        GameScreen.listener.onEvent("Level List");
        GameScreen.listener.onCode(112);
    }
    
    /**
     * showLevelSelect already disposes currentLevel, so disposeLevel here mainly clears a leftover
     * sub-level. The intro track then starts, or keeps playing if it already is.
     */
    public final void returnToMenu() {
        this.showLevelSelect();
        this.disposeLevel();
        GameScreen.musicManager.playMusic("intro");
    }
}
