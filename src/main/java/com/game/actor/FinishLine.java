package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class FinishLine extends Body {
    private com.badlogic.gdx.f.a.b.d_2 stopSign;

    com.badlogic.gdx.f.a.b.i message;
    private float messageTimer;
    boolean finished = false;
    private com.badlogic.gdx.f.a.e blocks = new com.badlogic.gdx.f.a.e();

    public FinishLine(int width) {
        c(width, 128);
        pinned = true;
        dynamic = true;

        // One block image per 64 units of width; any remainder narrower than 64 gets no block,
        // e.g. width 200 gives 3 blocks.
        int blockCount = width / 64;
        for (int i = 0; i < blockCount; i++) {
            com.badlogic.gdx.f.a.b.d_2 block = new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.a("finish_block"));
            // Children are placed relative to the body's centre, so offsetting by half the width
            // starts the row at the left edge.
            block.b(i * 64 - k_2 / 2f);
            block.c(- l_2 / 2f);
            blocks.b(block);
        }

        stopSign = new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.a("stop_sign"));
        blocks.b(stopSign);
        stopSign.b(- k_2 / 2f);

        com.badlogic.gdx.f.a.b.k.f style = new com.badlogic.gdx.f.a.b.k.f();
        style.a = GameScreen.largeFont;
        style.b = new com.badlogic.gdx.graphics.b_2(0xffffffff);

        message = new com.badlogic.gdx.f.a.b.i("", style);
        message.c(260, 120);
        blocks.b(message);

        // Places the message 10 units right of the stop sign's right edge.
        message.b(stopSign.i_3 + stopSign.k_2 + 10);
        message.c(50);
        message.g_3 = false;
    }

    public void buildTexture() {
        finished = true;
        stopSign.g_3 = false;
    }

    public void showRequirement(int requirment) {
        message.a("Need " + requirment + " coins");
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float delta) {
        super.a(batch, delta);

        // The group is moved to this body's position each frame before drawing, so children follow
        // the body.
        blocks.a(i_3, j);
        blocks.a(batch, delta);
    }

    // shows the requirement message for a short moment
    public void updateBounds() {
        message.g_3 = true;
        // The message stays visible for 0.2 seconds; update hides it when the timer runs out.
        messageTimer = .2f;
    }

    @Override
    public void update(float delta) {
        if(messageTimer > 0) {
            messageTimer -= delta;
            // Hides the message only once, on the frame the timer crosses zero.
            if(messageTimer <= 0) {
                message.g_3 = false;
            }
        }
        super.update(delta);
    }
}
