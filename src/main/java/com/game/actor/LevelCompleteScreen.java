/*
 * Runs a timed level-complete panel driven by act. Frame time is added up and mapped to stages:
 * the title slides in during the first second, the first jewel list shows at 1 s and the second at
 * 2 s, and the coin icon and percent label appear at 3 s. From 3.2 s a counting stage raises the
 * collected count by 100 per second and shows it as a percentage of totalCount. When the count
 * reaches targetCount the stage latches at 6, which slides the rack and fades in the done button.
 */
package com.game.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

public final class LevelCompleteScreen extends Group
{
    Group rack;
    ImageButton doneButton;
    Label percentLabel;
    /**
     * Not assigned in this class. act uses rack, doneButton, percentLabel, title, the three jewels
     * and coinIcon, so these must be set before the group first acts.
     */
    Image overlay, title, blueJewel, greenJewel, purpleJewel, coinIcon;

    private Array<Integer> starsSecond;

    private Array<Integer> starsFirst;

    private int targetCount, totalCount;

    private float ratio;

    private int state, lastState;

    private float elapsed;

	private float progressTime;

	private int collected;

    /**
     * Keeps both jewel lists by reference and starts in state 1. The ratio uses float division, so
     * a totalCount of 0 gives infinity or NaN rather than throwing.
     */
    public LevelCompleteScreen(int targetCount, int totalCount, Array<Integer> starsFirst,
            Array<Integer> starsSecond)
    {
        this.starsSecond = starsSecond;
        this.starsFirst = starsFirst;
        this.targetCount = targetCount;
        this.totalCount = totalCount;
        this.ratio = (float) targetCount / (float) totalCount;

        this.state = 1;
    }

    /**
     * Adds the rack to the group and shows one jewel image per listed type: 1 blue, 2 green, 3
     * purple. Other values are ignored, and repeated values have no further effect.
     */
    private void showStarsFirst()
    {
        addActor(rack);
        for (int type : starsFirst)
        { 
            if (type == 1) blueJewel.setVisible(true);
            if (type == 2) greenJewel.setVisible(true);
            if (type == 3) purpleJewel.setVisible(true);
        }
    }

    /**
     * Uses the same type-to-jewel mapping but does not add the rack; the state 2 step adds it when
     * the stages run in order.
     */
    private void showStarsSecond()
    {
        for (int type : starsSecond)
        { 
            if (type == 1) blueJewel.setVisible(true);
            if (type == 2) greenJewel.setVisible(true);
            if (type == 3) purpleJewel.setVisible(true);
        }
    }
    
    @Override
    public final void act(float delta)
    {
        super.act(delta);
        elapsed += delta;
        // Once state is 6 the clock no longer picks the stage, so the finished panel never returns
        // to counting.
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
        	progressTime += delta;
            // Counts 100 per second of counting time; with targetCount 45 it takes 0.45 s, and a
            // targetCount of 0 latches on the first counting frame.
            collected = (int) (progressTime * 100);
            if (collected >= targetCount)
            { 	
            	collected = targetCount;
            	state = 6;
            }
            // Example: with totalCount 60, a collected count of 30 shows 50%, and the clamped 45
            // shows 75%.
            int progress = (int) ((float) collected / totalCount * 100f);
            progress = (progress > 100) ? 100 : progress;	// khong the hon 100%
            percentLabel.setText(progress + "%");
            return;
        }
        
        // During counting the return above leaves lastState at 4, so on the frame after the latch
        // state 6 differs and its step runs once; later frames return here.
        if (state == lastState) return;
        lastState = state;

        // A frame whose delta jumps past a whole stage window never sees that state, so that
        // stage's step does not run.
        if(state == 1)
        {
        	title.addAction(Actions.moveTo(title.getX(),  getHeight() - title.getHeight() - 50, 0.4f, Interpolation.fade));
        	addActor(title);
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
        	coinIcon.setVisible(true);
        	percentLabel.setVisible(true);
        }
        else if (state == 6)
        {
        	// tinh tong do rong cua header va footer
        	float totalWidth = rack.getWidth() + doneButton.getWidth() + 10;	
        	// vi tri bat dau de het ca so
    		int posX = (int) ((getWidth() - totalWidth)/2);
        	// Slides rack and done button so the pair, with a 10 px gap, is centred across the panel
        	// width.
        	rack.addAction(Actions.moveTo(posX, rack.getY(), 1.0f, Interpolation.fade));
        	
        	// vi tri bat dau de het ca so
        	doneButton.setColor(1, 1, 1, 0);
        	doneButton.setVisible(true);
        	// Example: with an 800-wide panel, a 400-wide rack and a 90-wide button, totalWidth is
        	// 500 and posX is 150, so the button lands at x 560. It starts transparent and fades
        	// to full alpha over one second.
        	doneButton.setX(posX +  rack.getWidth() + 10);
        	doneButton.addAction(Actions.alpha(1.0f, 1.0f));
        }
    }
    
    @Override
    public final void setParent(Group actor)
    {
    	super.setParent(actor);
    }
}
