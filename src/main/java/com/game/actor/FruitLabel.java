/*
 * A floating number label: a background image with the value drawn 10 units to its right, inside a
 * group that draw moves to the body's position. update lifts it 50 units per second and asks the
 * Level to remove it once more than one second has passed.
 */
package com.game.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class FruitLabel extends Body {
    private float elapsed;
    private Level level;
    private Group group;

    public FruitLabel(Level level, int value) {
        this.level = level;
        group = new Group();

        dynamic = true;
        pinned = true;

        Actor background = new Image(GameScreen.atlas.findRegion("fruit_label"));
        group.addActor(background);

        Label.LabelStyle s = new Label.LabelStyle();
        s.font = GameScreen.largeFont;
        s.fontColor = new Color(0x635b00ff);
        Label label = new Label(String.valueOf(value), s);
        group.addActor(label);

        label.setX(background.getWidth() + 10);
        // Centres the label vertically: a 40-high background and a 20-high label give a y of 10.
        label.setY((background.getHeight() - label.getHeight())/2f);
    }

    @Override
    public void draw(Batch batch, float delta) {
        super.draw(batch, delta);

        group.setPosition(getX(), getY());
        group.draw(batch, delta);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // drifts upwards
        moveBy(0, 50f * delta);

        // elapsed sums delta, so the lifetime is about one second at any frame rate, and the label
        // rises about 50 units in that time.
        elapsed += delta;
        if(elapsed > 1) {
            level.removeBody(this);
        }
    }
}
