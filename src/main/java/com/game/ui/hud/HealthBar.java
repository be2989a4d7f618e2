/*
 * Health display made of a fixed box image with a nine-patch bar laid over it; setValue animates
 * the bar's width toward a fraction of a 180-pixel maximum.
 */
package com.game.ui.hud;

import com.game.screens.GameScreen;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class HealthBar extends Group{
    private Image bar;
    private final float maxWidth = 180;

    public HealthBar(){
        Actor box = new Image(GameScreen.atlas.findRegion("hero_health_box"));
        addActor(box);
        setSize(box.getWidth(), box.getHeight());

        // The nine-patch keeps 5-pixel left and right and 7-pixel top and bottom edges unstretched
        // while the bar's width changes.
        NinePatch region = new NinePatch(GameScreen.atlas.findRegion("hero_health_bar"), 5, 5, 7, 7);
        bar = new Image(region);
        addActor(bar);
        bar.setY(5.87f);
        bar.setX(43.37f);
    }

    public final void setValue(float percentage){
        float width = this.maxWidth * percentage;
        bar.addAction(Actions.sizeTo(width, bar.getHeight(), 0.4f, Interpolation.fade));

        // Visibility switches at once, before the 0.4 s resize finishes; for example 0.05 gives
        // width 9 and hides the bar, while 0.5 gives 90 and shows it.
        if(width < 11)
            bar.setVisible(false);
        else
            bar.setVisible(true);
    }
}
