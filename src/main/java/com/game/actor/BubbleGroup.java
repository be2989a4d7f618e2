package com.game.actor;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.utils.a_2;
import com.game.screens.GameScreen;

/**
 * Row of five bubble images laid side by side from x = 0.
 */
public final class BubbleGroup extends com.badlogic.gdx.f.a.e
{
    d_2 bubble1, bubble2, bubble3, bubble4, bubble5;
    private float scale;

    public BubbleGroup()
    {
        a_2<d_2> bubbles = new a_2<d_2>();
        
        bubble1 = new d_2(GameScreen.backgroundTexture.a("bubble"));
        bubbles.a(bubble1);
        bubble2 = new d_2(GameScreen.backgroundTexture.a("bubble"));
        bubbles.a(bubble2);
        bubble3 = new d_2(GameScreen.backgroundTexture.a("bubble"));
        bubbles.a(bubble3);
        bubble4 = new d_2(GameScreen.backgroundTexture.a("bubble"));
        bubbles.a(bubble4);
        bubble5 = new d_2(GameScreen.backgroundTexture.a("bubble"));
        bubbles.a(bubble5);
        
        float x = 0;
        for(d_2 bubble : bubbles)
        {
            b(bubble);
            bubble.b(x);
            // Each bubble starts where the previous one ends, so widths accumulate along the row.
            x += bubble.k_2;
            // Height is set from the bubble width times 5 on every pass, so the last bubble
            // decides it.
            d(bubble.k_2 * 5);
        }
        
        scale = 1.0f;
    }
}
