package com.game.actor.input;

import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.f.a.c.c_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.game.screens.GameScreen;

/**
 * Two-way touch control; direction is 0 when idle, 1 for right, 2 for left.
 */
public final class Joystick extends e {

    private d_2 base, rightStick, leftStick;
    private boolean dragging;
    public int direction;

    public Joystick(float size) {

        base = new d_2(GameScreen.backgroundTexture.a("joystick"));
        b(base);

        float f = 1;
        // Only scales up: an image already taller than size keeps its own size.
        if (base.l_2 < size) {
            f = size / base.l_2;
        }

        base.e(base.l_2 * f);
        base.d(base.k_2 * f);
        c(base.k_2, base.l_2);

        rightStick = new d_2(GameScreen.backgroundTexture.a("joystick_right"));
        rightStick.c(k_2, l_2);
        b(rightStick);

        leftStick = new d_2(GameScreen.backgroundTexture.a("joystick_left"));
        leftStick.c(k_2, l_2);
        b(leftStick);
        showDirection(0);

        a(new c_2() {

            @Override
            public void a(f event, float x, float y, int pointer) {
                // Moving a held touch across the midline switches direction without lifting.
                showDirection(x > Joystick.this.k_2 / 2 ? 1 : 2);
                super.a(event, x, y, pointer);
            }

            @Override
            public boolean a(f event, float x, float y, int pointer, int button) {

                dragging = true;
                showDirection(x > Joystick.this.k_2 / 2 ? 1 : 2);
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(f event, float x, float y, int pointer, int button) {
                dragging = false;
                showDirection(0);
                super.b(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Exactly one of the three images is shown; the values map 0 to base, 1 to right, 2 to left.
     */
    private void showDirection(int i) {

        base.g_3 = false;
        rightStick.g_3 = false;
        leftStick.g_3 = false;

        if (i == 0) {
            base.g_3 = true;
        }

        if (i == 1) {
            rightStick.g_3 = true;
        }

        if (i == 2) {
            leftStick.g_3 = true;
        }

        direction = i;
    }
}
