/*
 * A pinned level-end body, width wide and 128 high, that draws a row of finish blocks, a stop sign
 * and a hidden message inside a group that follows the body on each draw. open marks it opened and
 * hides the stop sign. showRequirement sets the message text, and showLocked shows that message
 * until update's countdown hides it.
 */
package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class FinishLine extends Body {
    private com.badlogic.gdx.scenes.scene2d.ui.Image stopSign;

    com.badlogic.gdx.scenes.scene2d.ui.TextArea message;
    private float messageTimer;
    boolean opened = false;
    private com.badlogic.gdx.scenes.scene2d.Group blocks = new com.badlogic.gdx.scenes.scene2d.Group();

    public FinishLine(int width) {
        setSize(width, 128);
        pinned = true;
        dynamic = true;

        // Integer division drops any remainder: a width of 200 gives 3 blocks covering 192 units,
        // leaving 8 units with no block.
        int blockCount = width / 64;
        for (int i = 0; i < blockCount; i++) {
            com.badlogic.gdx.scenes.scene2d.ui.Image block = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("finish_block"));
            // Offsets are relative to the blocks group, whose origin draw moves to the body's
            // position.
            block.setX(i * 64 - getWidth() / 2f);
            block.setY(- getHeight() / 2f);
            blocks.addActor(block);
        }

        stopSign = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("stop_sign"));
        blocks.addActor(stopSign);
        stopSign.setX(- getWidth() / 2f);

        com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle style = new com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle();
        style.font = GameScreen.largeFont;
        style.fontColor = new com.badlogic.gdx.graphics.Color(0xffffffff);

        message = new com.badlogic.gdx.scenes.scene2d.ui.TextArea("", style);
        message.setSize(260, 120);
        blocks.addActor(message);

        // The message sits 10 units right of the stop sign and 50 units up.
        message.setX(stopSign.getX() + stopSign.getWidth() + 10);
        message.setY(50);
        message.setVisible(false);
    }

    public void open() {
        opened = true;
        stopSign.setVisible(false);
    }

    public void showRequirement(int requirment) {
        message.setText("Need " + requirment + " coins");
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float delta) {
        super.draw(batch, delta);

        blocks.setPosition(getX(), getY());
        blocks.draw(batch, delta);
    }

    // shows the requirement message for a short moment
    public void showLocked() {
        message.setVisible(true);
        // Calling this again restarts the 0.2-second timer rather than extending it; the text is
        // empty until showRequirement sets it.
        messageTimer = .2f;
    }

    @Override
    public void update(float delta) {
        // The timer only counts down while it is positive and hides the message once when it
        // crosses zero; at about 0.0167 seconds per frame that is roughly 12 frames.
        if(messageTimer > 0) {
            messageTimer -= delta;
            if(messageTimer <= 0) {
                message.setVisible(false);
            }
        }
        super.update(delta);
    }
}
