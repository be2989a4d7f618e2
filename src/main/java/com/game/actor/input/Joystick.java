/*
 * Left-right touch control that shows one of three images and stores the matching code in the
 * public direction field: 0 for no touch, 1 for the right half, 2 for the left half. touchDown and
 * touchDragged choose the half by comparing local x with half the width, and touchUp returns to 0.
 */
package com.game.actor.input;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.screens.GameScreen;

public final class Joystick extends Group {

    private Image base, rightStick, leftStick;
    private boolean dragging;
    public int direction;

    public Joystick(float size) {

        base = new Image(GameScreen.atlas.findRegion("joystick"));
        addActor(base);

        // The base is only scaled up, uniformly, so that it is at least size tall; for example, a
        // 64-pixel base with size 128 doubles to 128 by 128 (if square).
        float scale = 1;
        if (base.getHeight() < size) {
            scale = size / base.getHeight();
        }

        base.setHeight(base.getHeight() * scale);
        base.setWidth(base.getWidth() * scale);
        setSize(base.getWidth(), base.getHeight());

        rightStick = new Image(GameScreen.atlas.findRegion("joystick_right"));
        // The stick images are stretched to the group's scaled size so they overlay the base
        // exactly.
        rightStick.setSize(getWidth(), getHeight());
        addActor(rightStick);

        leftStick = new Image(GameScreen.atlas.findRegion("joystick_left"));
        leftStick.setSize(getWidth(), getHeight());
        addActor(leftStick);
        showDirection(0);

        addListener(new ClickListener() {

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // x is in the group's local coordinates, so dragging past the middle switches
                // sides; an x exactly at the halfway point counts as left.
                showDirection(x > Joystick.this.getWidth() / 2 ? 1 : 2);
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                dragging = true;
                showDirection(x > Joystick.this.getWidth() / 2 ? 1 : 2);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                dragging = false;
                showDirection(0);
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Hides all three images and then shows the one for i; any i other than 0, 1 or 2 leaves
     * nothing visible but is still stored.
     */
    private void showDirection(int i) {

        base.setVisible(false);
        rightStick.setVisible(false);
        leftStick.setVisible(false);

        if (i == 0) {
            base.setVisible(true);
        }

        if (i == 1) {
            rightStick.setVisible(true);
        }

        if (i == 2) {
            leftStick.setVisible(true);
        }

        direction = i;
    }
}
