/*
 * Two-image touch button whose public pressed flag reports whether a touch is held: touchDown sets
 * it and shows the pressed image, and touchUp clears it and shows the normal one. Callers read
 * pressed rather than receiving a click callback.
 */
package com.game.actor.input;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class HoldButton extends Group {

    private Image pressedImage, normalImage;
    public boolean pressed;

    public HoldButton(Image normal, Image pressed, float size) {

        normalImage = normal;
        pressedImage = pressed;

        // Both images are resized to size only when the normal image is shorter; otherwise they
        // keep their own sizes, and the group takes the pressed image's size.
        if (normal.getHeight() < size) {
            normal.setSize(size, size);
            pressed.setSize(size, size);
        }

        // pressed is added first so normal draws on top, although visibility decides which one
        // shows.
        addActor(pressed);
        addActor(normal);
        setSize(pressed.getWidth(), pressed.getHeight());

        normalImage.setVisible(true);
        pressedImage.setVisible(false);

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                HoldButton.this.pressed = true;
                normalImage.setVisible(false);
                pressedImage.setVisible(true);
                // Returning true keeps the touch, so the matching touchUp is delivered.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                normalImage.setVisible(true);
                pressedImage.setVisible(false);
                HoldButton.this.pressed = false;
            }
        });
    }
}
