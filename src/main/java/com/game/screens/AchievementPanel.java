package com.game.screens;

import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.graphics.g2d.n;
import com.game.ScreenEvent;

public final class AchievementPanel extends com.badlogic.gdx.f.a.e {

    private com.badlogic.gdx.f.a.b.d_2 background;
    private com.badlogic.gdx.f.a.b.e primaryButton;
    private com.badlogic.gdx.f.a.b.e secondaryButton;
    private boolean expanded;
    private int coins;

    public AchievementPanel(final float width, int coins) {
        this.coins = coins;

        // Background
        background = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("achievement_bg"));
        background.c(-32);
        // Panel height is the background height plus its y offset, so it must run after the -32
        // offset is set.
        c(width, background.l_2 + background.j);
        // Centres the background horizontally; the panel width was set to the width argument just
        // above, so it must come after that call.
        background.b((k_2 - background.k_2) / 2);

        b(background);

        // Primary Button
        final com.badlogic.gdx.f.a.c.j btnUp = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("achievement_btn"));
        final com.badlogic.gdx.f.a.c.j btnDown = new com.badlogic.gdx.f.a.c.j(GameScreen.backgroundTexture.a("achievement_btn_down"));

        primaryButton = new com.badlogic.gdx.f.a.b.e(btnUp, btnDown);
        primaryButton.b((k_2 - primaryButton.k_2) / 2);
        primaryButton.c(200);

        b(primaryButton);
        primaryButton.a(new com.badlogic.gdx.f.a.c.c_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f actor, float extents) {
                // The flag keeps a second press from firing event 1 again while the panel is
                // already in the completed state.
                if (!expanded) {
                    showCompleted();

                    // Event 1 reports the switch to the completed state; secondaryButton's handler
                    // sends 2 for the way back.
                    AchievementPanel.this.a(new ScreenEvent(1));
                    GameScreen.musicManager.playSound("click");
                }
            }
        });

        // Secondary Button: flip texures
        final n btnUpTex = new n(GameScreen.backgroundTexture.a("achievement_btn"));
        // The same atlas regions are flipped vertically so the second button points the opposite
        // way without its own art.
        btnUpTex.a(false, true);
        final n btnDownTex = new n(GameScreen.backgroundTexture.a("achievement_btn_down"));
        btnDownTex.a(false, true);

        final com.badlogic.gdx.f.a.c.j closeUp = new com.badlogic.gdx.f.a.c.j(btnUpTex);
        final com.badlogic.gdx.f.a.c.j closeDown = new com.badlogic.gdx.f.a.c.j(btnDownTex);

        secondaryButton = new com.badlogic.gdx.f.a.b.e(closeUp, closeDown);
        secondaryButton.b((k_2 - secondaryButton.k_2) / 2);
        // Both buttons sit at the same spot; showCompleted and showLocked keep exactly one of them
        // visible at a time.
        secondaryButton.c(200);

        b(secondaryButton);
        secondaryButton.a(new com.badlogic.gdx.f.a.c.c_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f actor, float extents) {
                if (expanded) {
                    showLocked();

                    AchievementPanel.this.a(new ScreenEvent(2));
                    GameScreen.musicManager.playSound("click");
                }
            }
        });

        // Starts in the locked state, so only the primary button is visible and expanded is false.
        showLocked();

        // Icons
        com.badlogic.gdx.f.a.b.d_2 heroIcon = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("hero_icon"));
        b(heroIcon);
        heroIcon.a(background.i_3 + 53, background.j + 130);
        com.badlogic.gdx.f.a.b.f.a_2 boldStyle = new com.badlogic.gdx.f.a.b.f.a_2();
        boldStyle.a = GameScreen.mediumFont;
        boldStyle.b = new com.badlogic.gdx.graphics.b_2(976692991);
        com.badlogic.gdx.f.a.b.f abilitiesLabel = new com.badlogic.gdx.f.a.b.f("Abilities ", boldStyle);
        b(abilitiesLabel);
        abilitiesLabel.b(heroIcon.g() + 20);
        abilitiesLabel.c(heroIcon.f() - abilitiesLabel.l_2);

        boolean swim = GameScreen.saveData.hasSwim();
        boolean wall = GameScreen.saveData.hasWallJump();
        boolean fly = GameScreen.saveData.hasFly();
        k.f deemedStyle = new k.f();
        deemedStyle.a = GameScreen.mediumFont;
        deemedStyle.b = new com.badlogic.gdx.graphics.b_2(976692991);
        com.badlogic.gdx.f.a.b.i abilityLabel = new com.badlogic.gdx.f.a.b.i("", deemedStyle);
        abilityLabel.c(200, 110);
        abilityLabel.f_3 = com.badlogic.gdx.f.a.i.b;
        b(abilityLabel);
        abilityLabel.b(abilitiesLabel.i_3);
        abilityLabel.c(abilitiesLabel.j - abilityLabel.l_2 - 10);

        // Fly is only listed when swim or wall jump is also owned; with fly alone the label reads
        // NONE.
        if (!swim && !wall) {
            abilityLabel.a("NONE");
        } else {
            if (swim)
                abilityLabel.a("- Swim\n");

            if (wall)
                abilityLabel.a(abilityLabel.w() + "- walljump\n");

            if (fly)
                abilityLabel.a(abilityLabel.w() + "- Fly\n");
        }

        com.badlogic.gdx.f.a.b.f achievementLabel = new com.badlogic.gdx.f.a.b.f("Achievement", boldStyle);
        b(achievementLabel);
        // Placed at the panel's middle at the same height as the abilities heading, forming a
        // second column.
        achievementLabel.a(k_2 / 2, abilitiesLabel.j);

        com.badlogic.gdx.f.a.b.d_2 jewel = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("jewel_blue_icon3"));
        b(jewel);
        jewel.c(achievementLabel.j - jewel.l_2 - 10);
        jewel.b(achievementLabel.i_3);

        com.badlogic.gdx.f.a.b.d_2 coinLabel = new com.badlogic.gdx.f.a.b.d_2(GameScreen.backgroundTexture.a("coin_label3"));
        b(coinLabel);
        coinLabel.c(jewel.j - 40);
        coinLabel.b(jewel.i_3 + 6);

        com.badlogic.gdx.f.a.b.f coinsLabel = new com.badlogic.gdx.f.a.b.f("" + this.coins, boldStyle);
        b(coinsLabel);
        coinsLabel.a(jewel.i_3 + 40, jewel.j - 3);

        // Shows saveData.lastLevel followed by a percent sign.
        com.badlogic.gdx.f.a.b.f percentense = new com.badlogic.gdx.f.a.b.f(GameScreen.saveData.lastLevel + "%", boldStyle);
        b(percentense);
        percentense.a(coinsLabel.i_3, coinLabel.j - 3);
    }

    /**
     * Shows the secondary button, hides the primary one and marks the panel expanded.
     */
    public void showCompleted() {
        secondaryButton.g_3 = true;
        primaryButton.g_3 = false;

        expanded = true;
    }

    /**
     * Reverse of showCompleted: primary button visible, secondary hidden, expanded cleared.
     */
    public void showLocked() {
        secondaryButton.g_3 = false;
        primaryButton.g_3 = true;

        expanded = false;
    }
}
