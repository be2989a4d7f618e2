package com.game.screens;

public final class LevelPanel extends com.badlogic.gdx.f.a.e {

    // Background
    private com.badlogic.gdx.f.a.b.d_2 levelIcon;
    private com.badlogic.gdx.f.a.b.d_2 levelIconDown;
    private com.badlogic.gdx.f.a.b.f levelLabel;
    private com.badlogic.gdx.f.a.b.d_2 rackIcon;
    private com.badlogic.gdx.f.a.b.d_2 blue;
    private com.badlogic.gdx.f.a.b.d_2 green;
    private com.badlogic.gdx.f.a.b.d_2 purple;
    private com.badlogic.gdx.f.a.b.f percentLabel;
    private com.badlogic.gdx.f.a.b.d_2 coinIcon;
    private com.badlogic.gdx.f.a.b.d_2 cover;
    private int level;
    private int world;
    private float screenWidth;

    public LevelPanel(int world, int level, float screenWidth) {
        this.screenWidth = screenWidth;
        this.level = level;
        this.world = world;

        float w;
        float h;

        // Level Button
        levelIcon = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("level_icon"));
        b(levelIcon);
        w = levelIcon.k_2;
        h = levelIcon.l_2;

        // Panel size is taken from the level icon, so centring and the lock position below use
        // those dimensions.
        c(w, h);

        levelIconDown = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("level_icon_down"));
        b(levelIconDown);

        // Level Number
        com.badlogic.gdx.f.a.b.f.a_2 numberStyle = new com.badlogic.gdx.f.a.b.f.a_2();
        numberStyle.a = GameScreen.numberFont;
        numberStyle.b = new com.badlogic.gdx.graphics.b_2(521999615);

        levelLabel = new com.badlogic.gdx.f.a.b.f(String.valueOf(level), numberStyle);
        b(levelLabel);
        levelLabel.b((k_2 - levelLabel.k_2) / 2);
        levelLabel.c(26);
        
        // The label is raised from 26 to 40 when GameScreen.musicStarted is set.
        if (GameScreen.musicStarted) levelLabel.c(40);

        rackIcon = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("icon_jewel_rack"));
        b(rackIcon);
        rackIcon.b((k_2 - rackIcon.k_2) / 2);
        rackIcon.c(28);
        
        // Jewel Icons
        blue = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("jewel_blue_icon3"));
        green = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("jewel_green_icon3"));
        purple = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("jewel_purple_icon3"));

        b(blue);
        b(green);
        b(purple);

        blue.c(rackIcon.j);
        blue.b(rackIcon.i_3);

        green.c(blue.j);                        
        // Green and purple follow left to right, each 2 px after the previous jewel.
        green.b(blue.g() + 2);

        purple.c(blue.j);                        
        purple.b(green.g() + 2);

        blue.g_3 = false;
        green.g_3 = false;
        purple.g_3 = false;
        
        // Score Label
        com.badlogic.gdx.f.a.b.f.a_2 scoreStyle = new com.badlogic.gdx.f.a.b.f.a_2();
        scoreStyle.a = GameScreen.mediumFont;
        scoreStyle.b = new com.badlogic.gdx.graphics.b_2(-1717986919);

        percentLabel = new com.badlogic.gdx.f.a.b.f("0", scoreStyle);
        b(percentLabel);        
        percentLabel.b(50);
        percentLabel.c(l_2 - percentLabel.l_2 - 15);

        // Coin Icon
        coinIcon = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("coin_label3"));
        b(coinIcon);
        coinIcon.c(percentLabel.j + 15);
        
        if (GameScreen.musicStarted) coinIcon.c(percentLabel.j);
        
        coinIcon.b(percentLabel.i_3 - coinIcon.k_2 - 4);
        
        // Show icons
        showNormalIcon();

        // Events coming from the children report this panel as their target
        final com.badlogic.gdx.f.a.d_2 targetListener = new com.badlogic.gdx.f.a.d_2() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.c_2 event) {
                event.b = LevelPanel.this;
                return true;
            }
        };
        // Added only when it is not already present, so the listener is never registered twice.
        if (!d.a(targetListener, true)) d.a(targetListener);

        a(new com.badlogic.gdx.f.a.c.c_2() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float posx, float posy,
                    int pointer, int button) {
                levelIcon.g_3 = false;
                // While pressed, the down icon replaces the normal one; release restores it
                // through showNormalIcon.
                levelIconDown.g_3 = true;

                return true;
            }

            @Override
            public void b(com.badlogic.gdx.f.a.f event, float posx, float posy,
                    int pointer, int button) {
                showNormalIcon();
            }
        });

        cover = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("lock"));
        b(cover);
        cover.b(k_2 - cover.k_2 - 20);
        cover.c(l_2 - cover.l_2 - 20);
        cover.g_3 = true;

        // Until refreshStars runs, only the lock and the level number show.
        blue.g_3 = false;
        green.g_3 = false;
        purple.g_3 = false;
        rackIcon.g_3 = false;
        percentLabel.g_3 = false;
        coinIcon.g_3 = false;

        // Input stays disabled until refreshStars unlocks the level.
        f_3 = com.badlogic.gdx.f.a.i.b;
    }

    private void showNormalIcon() {
        levelIcon.g_3 = true;
        levelIconDown.g_3 = false;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {

        // Drawing is skipped when the panel, offset by its parent's x, lies fully left or right of
        // the screen.
        if (i_3 + b.i_3 > screenWidth)
            return;

        if (i_3 + k_2 + b.i_3 < 0)
            return;

        super.a(batch, parentAlpha);
    }

    public void refreshStars() {
        cover.g_3 = false;
        rackIcon.g_3 = true;
        
        com.badlogic.gdx.utils.a_2<Integer> badges = GameScreen.saveData.getStarBadges(getLevelId());
        
        // Badge values 1, 2 and 3 map to the blue, green and purple jewels.
        for(int i = 1; i < 4; i++) {
            if (badges.a(i, true)) {
                if (i == 1) blue.g_3 = true;
                if (i == 2) green.g_3 = true;
                if (i == 3) purple.g_3 = true;
            }
        }
        
        // Coin icon and percent label appear only when the level score is above zero.
        if (GameScreen.saveData.getLevelScore(getLevelId()) > 0) {
            coinIcon.g_3 = true;
            percentLabel.g_3 = true;
            percentLabel.a(GameScreen.saveData.getLevelScore(getLevelId()) + "%");
        } 
        
        this.f_3 = com.badlogic.gdx.f.a.i.a;    
    }

    public int getLevelId() {
        // Joins the two numbers as digits: world 2 and level 5 give 25, and world 1 level 12 gives
        // 112.
        return Integer.parseInt(world + "" + level);
    }
}
