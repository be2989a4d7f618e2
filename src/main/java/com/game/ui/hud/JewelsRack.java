/*
 * Rack showing up to three collected jewel icons over a background, with a highlight image behind
 * it whose alpha pulses for three seconds. setJewel reveals the icon for kinds 1 to 3 and, if
 * asked, restarts the pulse through resetHilite. act, run each frame by the stage, counts the
 * timer down and moves the alpha before running the children's actions.
 */
package com.game.ui.hud;

import com.game.screens.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class JewelsRack extends Group{
    private float hiliteTimer;
    private boolean hiliteRising;

    private Image hilite = new Image(GameScreen.atlas.findRegion("jewels_rack_hilite"));
    private Image blueIcon, greenIcon, purpleIcon;

    public JewelsRack(){
        // The highlight is added before the rack, so it draws beneath it.
        addActor(hilite);
        Actor rack = new Image(GameScreen.atlas.findRegion("jewels_rack"));
        addActor(rack);
        setSize(rack.getWidth(), rack.getHeight());

        hilite.setX((getWidth() - hilite.getWidth())/2);
        hilite.setY((getHeight() - hilite.getHeight())/2);

        // Alpha starts at 0, so the highlight stays invisible until a pulse begins.
        hilite.setColor(1,1,1,0);

        blueIcon = new Image(GameScreen.atlas.findRegion("jewel_blue_icon"));
        addActor(blueIcon);
        blueIcon.setY(9.35f);
        blueIcon.setX(18.21f);

        greenIcon = new Image(GameScreen.atlas.findRegion("jewel_green_icon"));
        addActor(greenIcon);
        // Green and purple follow blue from left to right with 2-pixel gaps and share its y.
        greenIcon.setX(blueIcon.getX() + blueIcon.getWidth() + 2);
        greenIcon.setY(blueIcon.getY());

        purpleIcon = new Image(GameScreen.atlas.findRegion("jewel_purple_icon"));
        addActor(purpleIcon);
        purpleIcon.setX(greenIcon.getX() + greenIcon.getWidth() + 2);
        purpleIcon.setY(blueIcon.getY());

        // Jewel icons stay hidden until setJewel reveals them.
        blueIcon.setVisible(false);
        greenIcon.setVisible(false);
        purpleIcon.setVisible(false);
    }

    private void resetHilite(){
        hiliteTimer = 3;
        hiliteRising = true;
    }

    @Override
    public final void act(float dt){
        // The timer counts down only while positive; when it reaches zero the alpha is set back to
        // 0, so a pulse cut short leaves no partly visible highlight.
        if(hiliteTimer > 0){
            hiliteTimer -= dt;
            if(hiliteTimer <= 0) {
                hilite.setColor(1,1,1,0);
            }
            else {
                // Pulse the highlight alpha up and down
                float alpha;
                if (hiliteRising) {
                    // Alpha changes by 3 per second, so a swing from 0 to 1 takes about a third of
                    // a second, giving roughly four to five up-and-down pulses in the 3-second
                    // window.
                    alpha = hilite.getColor().a + 3f * dt;
                    if (alpha >= 1f) hiliteRising = false;
                } else {
                    alpha = hilite.getColor().a - 3f * dt;
                    if (alpha <= 0f) hiliteRising = true;
                }
                hilite.setColor(1, 1, 1, alpha);
            }
        }
        super.act(dt);
    }

    /**
     * Kinds other than 1, 2 or 3 reveal nothing but can still restart the highlight; this method
     * only shows icons and never hides one.
     */
    public final void setJewel(int kind, boolean hilite){
        if(kind == 1){ // Blue
            blueIcon.setVisible(true);
        }
        if(kind == 2) { // Green
            greenIcon.setVisible(true);
        }
        if(kind == 3) { // Purple
            purpleIcon.setVisible(true);
        }
        // Calling this during a pulse restarts the 3-second timer and turns the alpha upward from
        // its current value.
        if(hilite) resetHilite();
    }
}
