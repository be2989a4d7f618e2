package com.game.actor;

import com.game.screens.GameScreen;

public final class FlyBar extends com.badlogic.gdx.f.a.e {
    float maxWidth = 180;
    com.badlogic.gdx.f.a.b.d_2 fill;

    public FlyBar() {
        com.badlogic.gdx.f.a.b_2 background = new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.a("hero_fly_bar_bg"));
        b(background);

        com.badlogic.gdx.graphics.g2d.e skin = new com.badlogic.gdx.graphics.g2d.e(GameScreen.Assets.a("hero_fly_bar"), 5, 5, 5, 5);
        fill = new com.badlogic.gdx.f.a.b.d_2(skin);

        b(fill);

        // Fixed offset of the fill inside the background image.
        fill.b(43);
        fill.c(5.5f);

        // The bar takes the background's size.
        c(background.k_2, background.l_2);
    }
}
