package com.game.actor.input;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.f.a.c.c_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;

/**
 * Momentary button: pressed is true only while a touch is held, not latched.
 */
public final class ToggleButton extends e {

    private d_2 pressedImage, normalImage;
    public boolean pressed;

    public ToggleButton(d_2 normal, d_2 pressed, float size) {

        normalImage = normal;
        pressedImage = pressed;

        // Resizes both images to size only when the normal one is shorter; the pressed image's own
        // size then sets the bounds.
        if (normal.l_2 < size) {
            normal.c(size, size);
            pressed.c(size, size);
        }

        b(pressed);
        b(normal);
        c(pressed.k_2, pressed.l_2);

        normalImage.g_3 = true;
        pressedImage.g_3 = false;

        a(new c_2() {
            @Override
            public boolean a(f event, float x, float y, int pointer, int button) {

                ToggleButton.this.pressed = true;
                normalImage.g_3 = false;
                pressedImage.g_3 = true;
                // Returning true claims the touch, so the release callback fires for this button.
                return true;
            }

            @Override
            public void b(f event, float x, float y, int pointer, int button) {
                normalImage.g_3 = true;
                pressedImage.g_3 = false;
                ToggleButton.this.pressed = false;
            }
        });
    }
}
