/*
 * Runs the main menu. The constructor drops the GameScreen atlas references and queues the menu
 * atlas in an AssetManager. The first update after loading finishes publishes that atlas as
 * GameScreen.atlas and builds the whole menu once. Outcomes are reported through fireEvent codes:
 * 1 after play, 2 on exit, 3 when the feedback dialog reports code 1, and 4 on back. Timing runs
 * through postMessage and onMessage: the play button is posted 0.6 s after the menu is built, the
 * intro music 0.6 s after that, and the play and exit messages match their 0.5 s fades.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.ValueListener;

public final class MenuScreen extends com.game.core.BaseWorld {

    ImageButton playButton;
    private ImageButton backButton;
    /**
     * Fade overlay created by the back button, kept so that the exit message can remove it.
     */
    private Image exitFade;
    private ImageButton settingsButton;
    private ImageButton twitterButton;
    /**
     * Created in update once the atlas has loaded, so this field and infoPanel are null until
     * then.
     */
    SoundSettingsDialog settingsPanel;
    FeedbackDialog infoPanel;
    public static boolean firstRun = false;
    private AssetManager assetManager;
    /**
     * True from construction until the atlas has loaded and the menu is built; it guards the build
     * block in update so that block runs once.
     */
    private boolean loading;

    public MenuScreen() {
        GameScreen.atlas = null;
        GameScreen.backgroundAtlas = null;

        // With the static atlas references cleared, earlier atlases are no longer reachable
        // through GameScreen, so this collection request can reclaim them if nothing else holds
        // them.
        System.gc();

        assetManager = new AssetManager();
        assetManager.load("images/other/pack.atlas", TextureAtlas.class);
        loading = true;
    }

    @Override
    public void update(float delta) {

        // AssetManager.update advances loading each frame and returns true once every queued asset
        // is loaded; the block then runs a single time because loading becomes false.
        if (loading && assetManager.update()) {
            // The atlas must be published before any findRegion call below, since every image here
            // looks it up through GameScreen.atlas.
            GameScreen.atlas = assetManager.get("images/other/pack.atlas", TextureAtlas.class);
            loading = false;
            
            // Two standalone textures are added to the shared atlas as the regions intro_btn and
            // intro_btn_down; Linear filtering keeps them smooth when scaled.
            Texture icon = new Texture(Gdx.files.internal("images/more.png"));
            icon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            TextureRegion region = new TextureRegion(icon);
            GameScreen.atlas.addRegion("intro_btn", region);

            Texture icon2 = new Texture(Gdx.files.internal("images/more_down.png"));
            icon2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            TextureRegion region2 = new TextureRegion(icon2);
            GameScreen.atlas.addRegion("intro_btn_down", region2);

            // Background image
            Image image = new Image(GameScreen.atlas.findRegion("intro_bg"));
            scaleToScreen(image, false);
            addActor(image);

            // Title slides in from above the screen
            Image title = new Image(GameScreen.atlas.findRegion("title"));
            centerHorizontally(title);
            addActor(title);
            // The title starts 10 px above the top edge and drops to rest against it in 0.5 s with
            // a bouncing ease.
            title.setY(getHeight() + 10);
            title.addAction(Actions.moveTo(title.getX(), getHeight() - title.getHeight(), 0.5f, Interpolation.bounceOut));

            // Play Button
            TextureRegionDrawable buttonUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("play"));
            TextureRegionDrawable buttonDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("play_down"));

            // The play button is built here but only added to the stage by the show_play_btn
            // message.
            playButton = new ImageButton(buttonUp, buttonDown);
            centerHorizontally(playButton);
            playButton.setY(60);
            playButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A 2x2 pixmap stretched to full screen becomes a fade overlay; alpha starts at
                    // 0 and rises to 1 over 0.5 s.
                    Pixmap pix = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
                    pix.setColor(0, 0, 0, 1f);
                    pix.fillRectangle(0, 0, 2, 2);

                    // create image from pixmap
                    Image image = new Image(new Texture(pix));
                    image.setSize(getWidth(), getHeight());

                    // after being added to the texture, we don't need the pixels anymore
                    pix.dispose();

                    // set the desired color
                    image.setColor(1f, 1f, 1f, 0);
                    addActor(image);
                    image.addAction(Actions.alpha(1f, 0.5f));

                    postMessage("play_clicked", 0.5f);
                    GameScreen.musicManager.playSound("click");
                    // Removing the listener makes the play button work once; later clicks start no
                    // second fade and post no second play_clicked.
                    playButton.removeListener(this);
                }
            });

            // Back Button
            TextureRegionDrawable backUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("back_btn"));
            TextureRegionDrawable backDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("back_btn_down"));
            backButton = new ImageButton(backUp, backDown);
            addActor(backButton);
            backButton.setPosition(6, getHeight() - backButton.getHeight() - 6);
            backButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    postMessage("exit", 0.5f);
                    Pixmap pix = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
                    pix.setColor(0, 0, 0, 1f);
                    pix.fillRectangle(0, 0, 2, 2);

                    // create image from pixmap
                    Image image = new Image(new Texture(pix));
                    image.setSize(getWidth(), getHeight());

                    // after being added to the texture, we don't need the pixels anymore
                    pix.dispose();

                    // set the desired color
                    image.setColor(1f, 1f, 1f, 0);
                    // This fade goes through addToHud instead of addActor, and it is stored in
                    // exitFade so the exit message can remove it before the app exits.
                    addToHud(image);
                    image.addAction(Actions.alpha(1f, 0.5f));
                    exitFade = image;
                }
            });

            // Settings Panel
            settingsPanel = new SoundSettingsDialog(getWidth(), getHeight());
            // Built and centered now but not added; the settings button adds it and hides it.
            centerOnScreen(settingsPanel);

            // Settings Button
            TextureRegionDrawable menuUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("settings"));
            TextureRegionDrawable menuDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("settings_down"));
            settingsButton = new ImageButton(menuUp, menuDown);
            addActor(settingsButton);
            settingsButton.setPosition(getWidth() - settingsButton.getWidth() - 6, backButton.getY());
            settingsButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A panel with no parent is not shown yet, so the button toggles between
                    // showing and hiding it.
                    if (!settingsPanel.hasParent()) {
                        addActor(settingsPanel);
                    } else {
                        hide(settingsPanel);
                    }
                }
            });
            
            // Twitter
            TextureRegionDrawable twUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("twitter"));
            TextureRegionDrawable twDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("twitter_down"));
            twitterButton = new ImageButton(twUp, twDown);
            twitterButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                     // infoPanel is assigned a few lines below; the listener reads the field at
                     // click time, and by then it is set.
                     addActor(infoPanel);
                }
            });

            infoPanel = new FeedbackDialog(getWidth(), getHeight());
            infoPanel.addListener(new ValueListener() {
                @Override
                protected void onValue(int code) {
                    // Only code 1 from the feedback dialog is passed on, as event 3; other codes
                    // are ignored.
                    if (code == 1)
                        fireEvent(3);
                }
            });

            addActor(twitterButton);
            centerHorizontally(twitterButton);
            // Placed 20 px below the space the title takes at the top once it has landed.
            twitterButton.setY(getHeight() - title.getHeight() - twitterButton.getHeight() - 20);

            GameScreen.musicManager.playSound("clink");
            postMessage("show_play_btn", 0.6f);
            
            // Ads            
            if (GameScreen.adsEnabled)
                GameScreen.addCoinAd(stage.getRoot(), 40, 40);
        }

        super.update(delta);
    }

    @Override
    public void onMessage(String message) {
        if (message.equals("show_play_btn")) {
            addActor(playButton);
            // Alpha is set to zero before the action, so the button fades in from invisible over
            // 0.3 s instead of appearing at once.
            playButton.setColor(1f, 1f, 1f, 0);
            playButton.addAction(Actions.alpha(1f, 0.3f));
            GameScreen.musicManager.playSound("clink2");
            // Chains the intro music 0.6 s after the button appears.
            postMessage("play_music", 0.6f);
            return;
        }

        if (message.equals("play_clicked")) {
            fireEvent(1);
            return;
        }

        if (message.equals("play_music")) {
            GameScreen.musicManager.playMusic("intro");
            return;
        }

        if (message.equals("BACK")) {
            fireEvent(4);
            return;
        }

        if (message.equals("exit")) {
            // The game leaves once the fade is done. A platform that asks before leaving (Android's
            // exit dialog) stays on the menu.
            exitFade.remove();
            fireEvent(2);
            Gdx.app.exit();
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode) {

        // Back or Escape key
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {

            // Back or Escape closes the settings panel first, then the feedback panel, and posts
            // BACK only when neither is open; the null checks cover presses while the atlas is
            // still loading, and those go straight to BACK.
            if (settingsPanel != null && settingsPanel.hasParent()) {
                settingsPanel.remove();
                
            } else if (infoPanel != null && infoPanel.hasParent()) {
                infoPanel.remove();
                
            } else {
                postMessage("BACK", 0.5f);
            }
        }

        // The key is passed on to the base class in every case, whether or not a panel was closed.
        return super.onKeyDown(keyCode);
    }

    @Override
    public void dispose() {
        // Disposing the asset manager also frees the atlas shared through
        // GameScreen.atlas.
        assetManager.dispose();
    }
}
