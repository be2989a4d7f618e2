package com.game.screens;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.n;
import com.game.ResultListener;

public final class MenuScreen extends com.game.core.BaseWorld {

    com.badlogic.gdx.f.a.b.e playButton;
    private com.badlogic.gdx.f.a.b.e backButton;
    private com.badlogic.gdx.f.a.b.e settingsButton;
    private com.badlogic.gdx.f.a.b.e twitterButton;
    SoundSettingsDialog levelPanel;
    FeedbackDialog infoPanel;
    public static boolean firstRun = false;
    private com.badlogic.gdx.a.e assetManager;
    private boolean loading;

    public MenuScreen() {
        // Dropping the shared atlas references before loading lets the previous textures be
        // collected by the gc call.
        GameScreen.backgroundTexture = null;
        GameScreen.uiTexture = null;

        System.gc();

        assetManager = new com.badlogic.gdx.a.e();
        assetManager.b("images/other/pack.atlas", m.class);
        loading = true;
    }

    @Override
    public void update(float delta) {

        // Layout is built once, on the first update after the atlas finishes loading; loading is
        // cleared so it never runs again.
        if (loading && assetManager.a()) {
            GameScreen.backgroundTexture = assetManager.a("images/other/pack.atlas", m.class);
            loading = false;
            
            n icon = new n(f_2.e.b("images/more.png"));
            icon.b(n.a_2.Linear, n.a_2.Linear);
            com.badlogic.gdx.graphics.g2d.n region = new com.badlogic.gdx.graphics.g2d.n(icon);
            // Two loose images are registered in the atlas under these names so later lookups find
            // them like packed regions.
            GameScreen.backgroundTexture.a("intro_btn", region);

            n icon2 = new n(f_2.e.b("images/more_down.png"));
            icon2.b(n.a_2.Linear, n.a_2.Linear);
            com.badlogic.gdx.graphics.g2d.n region2 = new com.badlogic.gdx.graphics.g2d.n(icon2);
            GameScreen.backgroundTexture.a("intro_btn_down", region2);

            // Background image
            com.badlogic.gdx.f.a.b.d_2 image = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("intro_bg"));
            stretchToScreen(image, false);
            show(image);

            // Title slides in from above the screen
            com.badlogic.gdx.f.a.b.d_2 title = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("title"));
            centerHorizontally(title);
            show(title);
            // Starts just above the top edge and moves down over 0.5 s until its top meets the
            // screen top.
            title.c(getScreenHeight() + 10);
            title.a(com.badlogic.gdx.f.a.a.a_2.a(title.i_3, getScreenHeight() - title.l_2, 0.5f, com.badlogic.gdx.math.e.I));

            // Play Button
            com.badlogic.gdx.f.a.c.j buttonUp = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("play"));
            com.badlogic.gdx.f.a.c.j buttonDown = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("play_down"));

            playButton = new com.badlogic.gdx.f.a.b.e(buttonUp, buttonDown);
            centerHorizontally(playButton);
            playButton.c(60);
            playButton.a(new com.badlogic.gdx.f.a.c.c_2() {
                @Override
                public void a(com.badlogic.gdx.f.a.f actor, float delta) {
                    // A 2x2 white pixmap stretched to full screen becomes a fade overlay; alpha
                    // starts at 0 and rises to 1 over 0.5 s.
                    l pix = new l(2, 2, l.b_2.RGBA8888);
                    pix.a(1f);
                    pix.b(2, 2);

                    // create image from pixmap
                    com.badlogic.gdx.f.a.b.d_2 image = new com.badlogic.gdx.f.a.b.d_2(new n(pix));
                    image.c(getScreenWidth(), getScreenHeight());

                    // after being added to the texture, we don't need the pixels anymore
                    pix.c();

                    // set the desired color
                    image.b(1f, 1f, 1f, 0);
                    show(image);
                    image.a(com.badlogic.gdx.f.a.a.a_2.a(1f, 0.5f));

                    // The screen change is delayed by 0.5 s to match the fade length.
                    postMessage("play_clicked", 0.5f);
                    GameScreen.musicManager.playSound("click");
                    // Cancels further touch handling for this press so the button cannot be
                    // triggered twice.
                    playButton.c.c(this, true);
                }
            });

            // Back Button
            com.badlogic.gdx.f.a.c.j backUp = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("back_btn"));
            com.badlogic.gdx.f.a.c.j backDown = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("back_btn_down"));
            backButton = new com.badlogic.gdx.f.a.b.e(backUp, backDown);
            show(backButton);
            backButton.a(6, getScreenHeight() - backButton.l_2 - 6);
            backButton.a(new com.badlogic.gdx.f.a.c.c_2() {
                @Override
                public void a(com.badlogic.gdx.f.a.f actor, float delta) {
                    // Exit is posted before the fade is built; both use the same 0.5 s delay.
                    postMessage("exit", 0.5f);
                    l pix = new l(2, 2, l.b_2.RGBA8888);
                    pix.a(1f);
                    pix.b(2, 2);

                    // create image from pixmap
                    com.badlogic.gdx.f.a.b.d_2 image = new com.badlogic.gdx.f.a.b.d_2(new n(pix));
                    image.c(getScreenWidth(), getScreenHeight());

                    // after being added to the texture, we don't need the pixels anymore
                    pix.c();

                    // set the desired color
                    image.b(1f, 1f, 1f, 0);
                    addOverlay(image);
                    image.a(com.badlogic.gdx.f.a.a.a_2.a(1f, 0.5f));
                    f_2.a.e();
                }
            });

            // Level Panel
            levelPanel = new SoundSettingsDialog(getScreenWidth(), getScreenHeight());
            registerDialog(levelPanel);
            center(levelPanel);

            // Settings Button
            com.badlogic.gdx.f.a.c.j menuUp = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("settings"));
            com.badlogic.gdx.f.a.c.j menuDown = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("settings_down"));
            settingsButton = new com.badlogic.gdx.f.a.b.e(menuUp, menuDown);
            show(settingsButton);
            settingsButton.a(getScreenWidth() - settingsButton.k_2 - 6, backButton.j);
            settingsButton.a(new com.badlogic.gdx.f.a.c.c_2() {
                @Override
                public void a(com.badlogic.gdx.f.a.f actor, float extents) {
                    // A null b means the panel has no parent yet, so the button toggles between
                    // showing and hiding it.
                    if (levelPanel.b == null) {
                        show(levelPanel);
                    } else {
                        hide(levelPanel);
                    }
                }
            });
            
            // Twitter
            com.badlogic.gdx.f.a.c.j twUp = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("twitter"));
            com.badlogic.gdx.f.a.c.j twDown = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("twitter_down"));
            twitterButton = new com.badlogic.gdx.f.a.b.e(twUp, twDown);
            twitterButton.a(new com.badlogic.gdx.f.a.c.c_2() {
                @Override
                public void a(com.badlogic.gdx.f.a.f actor, float extents) {
                     show(infoPanel);
                }
            });

            infoPanel = new FeedbackDialog(getScreenWidth(), getScreenHeight());
            // Result code 1 switches to screen 3; other codes are ignored.
            infoPanel.setResultListener(new ResultListener() {
                @Override
                public void onResult(int code) {
                    if (code == 1)
                        changeScreen(3);
                }
            });

            show(twitterButton);
            centerHorizontally(twitterButton);
            twitterButton.c(getScreenHeight() - title.l_2 - twitterButton.l_2 - 20);

            GameScreen.musicManager.playSound("clink");
            // The play button appears 0.6 s later, and the music starts 0.6 s after that.
            postMessage("show_play_btn", 0.6f);
            
            // Ads            
            if (GameScreen.adsEnabled)
                GameScreen.addCoinAd(AdType.MENU, 40, 40);
        }

        super.update(delta);
    }

    @Override
    public void onMessage(String message) {
        if (message.equals("show_play_btn")) {
            show(playButton);
            playButton.b(1f, 1f, 1f, 0);
            playButton.a(com.badlogic.gdx.f.a.a.a_2.a(1f, 0.3f));
            GameScreen.musicManager.playSound("clink2");
            postMessage("play_music", 0.6f);
            return;
        }

        if (message.equals("play_clicked")) {
            changeScreen(1);
            return;
        }

        if (message.equals("play_music")) {
            GameScreen.musicManager.playMusic("intro");
            return;
        }

        if (message.equals("BACK")) {
            changeScreen(4);
            return;
        }

        if (message.equals("exit")) {
            changeScreen(2);
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode) {

        // Back or Escape key
        if (keyCode == 4 || keyCode == 131) {

            if (levelPanel != null && levelPanel.b != null) {
                levelPanel.b();
                
            } else if (infoPanel != null && infoPanel.b != null) {
                infoPanel.b();
                
            } else {
                postMessage("BACK", 0.5f);
            }
        }

        return super.onKeyDown(keyCode);
    }

    @Override
    public void dispose() {
        // Disposing the asset manager also frees the atlas shared through
        // GameScreen.backgroundTexture.
        assetManager.c();
    }
}
