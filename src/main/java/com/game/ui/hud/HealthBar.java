package com.game.ui.hud;

import com.game.screens.GameScreen;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.b.d_2;

public final class HealthBar extends e{
    private d_2 bar;
    private final float maxWidth = 180;

    public HealthBar(){
        b_2 box = new d_2(GameScreen.backgroundTexture.a("hero_health_box"));
        b(box);
        c(box.k_2, box.l_2);

        com.badlogic.gdx.graphics.g2d.e region = new com.badlogic.gdx.graphics.g2d.e(GameScreen.backgroundTexture.a("hero_health_bar"), 5, 5, 7, 7);
        bar = new d_2(region);
        b(bar);
        bar.c(5.87f);
        bar.b(43.37f);
    }

    /**
     * percentage is a fraction, so 1 gives the full 180 width and 0.5 gives 90; the width change
     * animates over 0.4 seconds.
     */
    public final void setHealth(float percentage){
        float width = this.maxWidth * percentage;
        bar.a(com.badlogic.gdx.f.a.a.a_2.c(width, bar.l_2, 0.4f, com.badlogic.gdx.math.e.b));

        // Below 11 units the bar is hidden.
        if(width < 11)
            bar.g_3 = false;
        else
            bar.g_3 = true;
    }
}
