/*
 * Builds a horizontal strip of five identical "bubble" images from the shared atlas and adds them
 * as children of one group, laid side by side from x 0.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.screens.GameScreen;

public final class BubbleGroup extends Group
{
    Image bubble1, bubble2, bubble3, bubble4, bubble5;
    private float scale;

    public BubbleGroup()
    {
        // The local array only drives the layout loop; the five fields keep the image references
        // after construction.
        Array<Image> bubbles = new Array<Image>();
        
        bubble1 = new Image(GameScreen.atlas.findRegion("bubble"));
        bubbles.add(bubble1);
        bubble2 = new Image(GameScreen.atlas.findRegion("bubble"));
        bubbles.add(bubble2);
        bubble3 = new Image(GameScreen.atlas.findRegion("bubble"));
        bubbles.add(bubble3);
        bubble4 = new Image(GameScreen.atlas.findRegion("bubble"));
        bubbles.add(bubble4);
        bubble5 = new Image(GameScreen.atlas.findRegion("bubble"));
        bubbles.add(bubble5);
        
        float x = 0;
        // Each bubble goes at the running x, which then grows by that bubble's width, so with a
        // 32-wide region the bubbles sit at 0, 32, 64, 96 and 128.
        for(Image bubble : bubbles)
        {
            addActor(bubble);
            bubble.setX(x);
            x += bubble.getWidth();
            // Width is set from the bubble width times 5 on every pass, so the last bubble
            // decides it.
            setWidth(bubble.getWidth() * 5);
        }
        
        scale = 1.0f;
    }
}
