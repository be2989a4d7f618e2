package com.game.actor;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.utils.a_2;

/**
 * Result panel whose reveal runs on a timer: title, first stars, second stars, banner, then a
 * counting percentage.
 */
public final class LevelCompleteScreen extends com.badlogic.gdx.f.a.e
{
    com.badlogic.gdx.f.a.e header;
    com.badlogic.gdx.f.a.b.e footer;
    com.badlogic.gdx.f.a.b.f percentLabel;
    d_2 background, title, star1, star2, star3, banner;

    private com.badlogic.gdx.utils.a_2<Integer> starsSecond;

    private com.badlogic.gdx.utils.a_2<Integer> starsFirst;

    private int targetCount, totalCount;

    private float ratio;

    private int state, lastState;

    private float elapsed;

	private float progressTime;

	private int collected;

    public LevelCompleteScreen(int targetCount, int totalCount, a_2<Integer> starsFirst,
            a_2<Integer> starsSecond)
    {
        this.starsSecond = starsSecond;
        this.starsFirst = starsFirst;
        this.targetCount = targetCount;
        this.totalCount = totalCount;
        // Float division; a totalCount of 0 gives Infinity or NaN here.
        this.ratio = (float) targetCount / (float) totalCount;

        this.state = 1;
    }

    private void showStarsFirst()
    {
        b(header);
        for (int type : starsFirst)
        { 
            if (type == 1) star1.g_3 = true;
            if (type == 2) star2.g_3 = true;
            if (type == 3) star3.g_3 = true;
        }
    }

    private void showStarsSecond()
    {
        for (int type : starsSecond)
        { 
            if (type == 1) star1.g_3 = true;
            if (type == 2) star2.g_3 = true;
            if (type == 3) star3.g_3 = true;
        }
    }
    
    /**
     * elapsed picks the state: under 1 s state 1, under 2 s state 2, under 3 s state 3, under 3.2
     * s state 4, then 5.
     */
    @Override
    public final void a(float delta)
    {
        super.a(delta);
        elapsed += delta;
        // Once state 6 is reached the timer no longer overrides it, so the final layout is not
        // replayed.
        if (state != 6)
        {
            if (elapsed < 1)
            {
                state = 1;
            }
            else if (elapsed < 2)
            {
                state = 2;
            }
            else if (elapsed < 3)
            {
                state = 3;
            }
            else if (elapsed < 3.2)
            {
                state = 4;
            }
            else
            {
                state = 5;
            }
        }
        
        
        if(state == 5)
        {
        	// Counts up 100 per second; e.g. after 0.25 s collected is 25, clamped at targetCount.
        	progressTime += delta;
            collected = (int) (progressTime * 100);
            if (collected >= targetCount)
            { 	
            	collected = targetCount;
            	state = 6;
            }
            // Percent of totalCount, capped at 100; e.g. 30 of 40 shows 75%.
            int progress = (int) ((float) collected / totalCount * 100f);
            progress = (progress > 100) ? 100 : progress;	// khong the hon 100%
            percentLabel.a(progress + "%");
            // State 5 updates the label every frame and skips the one-shot transitions below.
            return;
        }
        
        // Each transition below runs once, only on the frame the state changes.
        if (state == lastState) return;
        lastState = state;

        if(state == 1)
        {
        	title.a(com.badlogic.gdx.f.a.a.a_2.a(title.i_3,  l_2 - title.l_2 - 50, 0.4f, com.badlogic.gdx.math.e.b));
        	b(title);
        }
        else if (state == 2)
        {
        	showStarsFirst();
        }
        else if (state == 3)
        {
            showStarsSecond();
        } 
        else if (state == 4)
        {
        	banner.g_3 = true;
        	percentLabel.g_3 = true;
        }
        else if (state == 6)
        {
        	// tinh tong do rong cua header va footer
        	float totalWidth = header.k_2 + footer.k_2 + 10;	
        	// vi tri bat dau de het ca so
    		int posX = (int) ((k_2 - totalWidth)/2);
        	// Slides header and footer so the pair, with a 10 px gap, is centred across the panel
        	// width.
        	header.a(com.badlogic.gdx.f.a.a.a_2.a(posX, header.j, 1.0f, com.badlogic.gdx.math.e.b));
        	
        	// vi tri bat dau de het ca so
        	footer.b(1, 1, 1, 0);
        	footer.g_3 = true;
        	footer.b(posX +  header.k_2 + 10);
        	footer.a(com.badlogic.gdx.f.a.a.a_2.a(1.0f, 1.0f));
        }
    }
    
    @Override
    public final void a(com.badlogic.gdx.f.a.e actor)
    {
    	super.a(actor);
    }
}
