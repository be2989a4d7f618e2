package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class FruitLabel extends Body {
    private float elapsed;
    private Level tracker;
    private com.badlogic.gdx.f.a.e group;

    public FruitLabel(Level tracker, int value) {
        this.tracker = tracker;
        group = new com.badlogic.gdx.f.a.e();

        dynamic = true;
        pinned = true;

        com.badlogic.gdx.f.a.b_2 background = new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.a("fruit_label"));
        group.b(background);

        com.badlogic.gdx.f.a.b.f.a_2 s = new com.badlogic.gdx.f.a.b.f.a_2();
        s.a = GameScreen.largeFont;
        s.b = new com.badlogic.gdx.graphics.b_2(0x635b00ff);
        com.badlogic.gdx.f.a.b.f label = new com.badlogic.gdx.f.a.b.f(String.valueOf(value), s);
        group.b(label);

        label.b(background.k_2 + 10);
        // Vertically centres the label against the background.
        label.c((background.l_2 - label.l_2)/2f);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float delta) {
        super.a(batch, delta);

        group.a(i_3, j);
        group.a(batch, delta);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // drifts upwards
        b(0, 50f * delta);

        elapsed += delta;
        // Removed after one second; this check can run again on later updates if removal is
        // deferred.
        if(elapsed > 1) {
            tracker.removeBody(this);
        }
    }
}
