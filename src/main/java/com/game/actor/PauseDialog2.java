package com.game.actor;

import com.game.ScreenEvent;
import com.game.screens.GameScreen;

public final class PauseDialog2 extends com.badlogic.gdx.f.a.e {
    public PauseDialog2() {
        c(504, 316);

        com.badlogic.gdx.graphics.g2d.e skin = new com.badlogic.gdx.graphics.g2d.e(
                GameScreen.Assets.a("pause_dialog_bg"), 40, 40, 40, 40);
        com.badlogic.gdx.f.a.b.d_2 background = new com.badlogic.gdx.f.a.b.d_2(skin);
        b(background);
        background.c(504, 316);

        com.badlogic.gdx.f.a.b.j.a_2 style = new com.badlogic.gdx.f.a.b.j.a_2();
        style.m = GameScreen.largeFont;
        style.n = new com.badlogic.gdx.graphics.b_2(0x1f1d14ff);

        com.badlogic.gdx.f.a.b.j closeButton = new com.badlogic.gdx.f.a.b.j("Close", style);
        // Puts the close button 28 units from the right and bottom edges.
        closeButton.a(k_2 - closeButton.k_2 - 28, 28);
        b(closeButton);

        closeButton.a(new com.badlogic.gdx.f.a.c.c_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f event, float x) {
                // The close button sends a screen event upward through this group.
                PauseDialog2.this.a(new ScreenEvent(1));
            }
        });

        com.badlogic.gdx.f.a.b.k.f style2 = new com.badlogic.gdx.f.a.b.k.f();
        style2.a = GameScreen.largeFont;
        style2.b = new com.badlogic.gdx.graphics.b_2(0x1f1d14ff);
        com.badlogic.gdx.f.a.b.i hint = new com.badlogic.gdx.f.a.b.i("A : move left\n" +
                "D : move right\n\nK : attack\nL : jump", style2);
        b(hint);
        hint.c(400, 200);
        hint.f_3 = com.badlogic.gdx.f.a.i.b;
        hint.a(100, 70);
    }
}
