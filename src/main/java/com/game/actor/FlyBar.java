/*
 * Builds a meter group: a background image plus a nine-patch bar inset 43 right and 5.5 up. The
 * 5-unit nine-patch edges stay unstretched when the bar's width changes, and the group takes the
 * background's size.
 */
package com.game.actor;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;

public final class FlyBar extends Group {
    float fullWidth = 180;
    Image bar;

    public FlyBar() {
        Actor background = new Image(GameScreen.atlas.findRegion("hero_fly_bar_bg"));
        addActor(background);

        NinePatch skin = new NinePatch(GameScreen.atlas.findRegion("hero_fly_bar"), 5, 5, 5, 5);
        bar = new Image(skin);

        addActor(bar);

        bar.setX(43);
        bar.setY(5.5f);

        setSize(background.getWidth(), background.getHeight());
    }
}
