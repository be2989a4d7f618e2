package com.game.ui.hud;

import com.game.screens.GameScreen;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.b.d_2;

public final class JewelsRack extends e{
    private float hiliteTimer;
    private boolean hiliteRising;

    private d_2 hilite = new d_2(GameScreen.backgroundTexture.a("jewels_rack_hilite"));
    private d_2 blueIcon, greenIcon, purpleIcon;

    public JewelsRack(){
        b(hilite);
        b_2 rack = new d_2(GameScreen.backgroundTexture.a("jewels_rack"));
        b(rack);
        c(rack.k_2, rack.l_2);

        hilite.b((k_2 - hilite.k_2)/2);
        hilite.c((l_2 - hilite.l_2)/2);

        // The highlight starts fully transparent and only shows while the timer runs.
        hilite.b(1,1,1,0);

        blueIcon = new d_2(GameScreen.backgroundTexture.a("jewel_blue_icon"));
        b(blueIcon);
        blueIcon.c(9.35f);
        blueIcon.b(18.21f);

        greenIcon = new d_2(GameScreen.backgroundTexture.a("jewel_green_icon"));
        b(greenIcon);
        // Icons sit in a row, each 2 units right of the previous one, sharing the blue icon's
        // vertical position.
        greenIcon.b(blueIcon.i_3 + blueIcon.k_2 + 2);
        greenIcon.c(blueIcon.j);

        purpleIcon = new d_2(GameScreen.backgroundTexture.a("jewel_purple_icon"));
        b(purpleIcon);
        purpleIcon.b(greenIcon.i_3 + greenIcon.k_2 + 2);
        purpleIcon.c(blueIcon.j);

        // Jewel icons stay hidden until highlightJewel reveals them.
        blueIcon.g_3 = false;
        greenIcon.g_3 = false;
        purpleIcon.g_3 = false;
    }

    /**
     * Starts a 3 second pulse that begins by fading in.
     */
    private void resetHilite(){
        hiliteTimer = 3;
        hiliteRising = true;
    }

    @Override
    public final void a(float dt){
        // When the timer runs out the highlight is reset to transparent.
        if(hiliteTimer > 0){
            hiliteTimer -= dt;
            if(hiliteTimer <= 0) {
                hilite.b(1,1,1,0);
            }
            else {
                // Pulse the highlight alpha up and down
                float alpha;
                // Alpha changes by 3 per second, so one fade from 0 to 1 takes about a third of a
                // second; direction flips once it reaches either end.
                if (hiliteRising) {
                    alpha = hilite.r.L + 3f * dt;
                    if (alpha >= 1f) hiliteRising = false;
                } else {
                    alpha = hilite.r.L - 3f * dt;
                    if (alpha <= 0f) hiliteRising = true;
                }
                hilite.b(1, 1, 1, alpha);
            }
        }
        super.a(dt);
    }

    /**
     * Revealing an icon is permanent; kinds other than 1 to 3 reveal nothing but can still start
     * the pulse.
     */
    public final void highlightJewel(int kind, boolean hilite){
        if(kind == 1){ // Blue
            blueIcon.g_3 = true;
        }
        if(kind == 2) { // Green
            greenIcon.g_3 = true;
        }
        if(kind == 3) { // Purple
            purpleIcon.g_3 = true;
        }
        if(hilite) resetHilite();
    }
}
