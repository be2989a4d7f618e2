/*
 * A character body that loops an animation whose frame indices subclasses supply through
 * initFrames, and that carries dialogue lines and an optional Descriptor prompt. showTalkButton
 * attaches a hero and a button, and canTalk then answers false. update detaches them once that
 * hero moves out of range, hiding the button and making the entity available to talk again.
 */
package com.game.actor;

import com.game.ScreenEvent;
import com.game.core.CoinAnimation;
import com.game.physics.Body;
import com.game.screens.GameScreen;

public class Entity extends Body {
    com.badlogic.gdx.scenes.scene2d.ui.Image image;
    private CoinAnimation sprite;
    /**
     * Subclasses fill these in initFrames: frames is the looping sequence, and frameIndex picks
     * the frame shown by the still image.
     */
    protected int[] frames;
    protected int frameIndex;

    boolean disabled;
    public com.badlogic.gdx.utils.Array<Entity.Line> lines;

    /**
     * One dialogue line; byHero flags which speaker it belongs to.
     */
    public static final class Line {
        public boolean byHero;
        public String text;

        public Line(boolean byHero, String text) {
            this.byHero = byHero;
            this.text = text;
        }
    }

    public Entity() {
        // initFrames runs inside Entity's constructor, before any subclass field initializers, so
        // an override must not rely on them; frames must be set before sprite.play below uses it.
        initFrames();

        sprite = new CoinAnimation(GameScreen.atlas.findRegion("other"), 100, 100);
        setSize(60, 78);
        currentAnimation = sprite;

        sprite.setFrameRate(15);
        sprite.play(frames, true);

        image = new com.badlogic.gdx.scenes.scene2d.ui.Image(sprite.getFrame(frameIndex));
    }

    private Hero target;
    private boolean attached;
    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton talkButton;

    protected void initFrames() { }

    public final void showTalkButton(Hero player, com.badlogic.gdx.scenes.scene2d.ui.ImageButton button) {
        this.target = player;
        this.talkButton = button;
        this.attached = true;
        // Attaching fires the same screen event as the help dialog's close button.
        fire(new ScreenEvent(1));
    }

    public static class Descriptor {
        public String text;
        public String acceptLabel;
        public String declineLabel;

        public Descriptor(String text, String acceptLabel, String declineLabel) {
            this.text = text;
            this.acceptLabel = acceptLabel;
            this.declineLabel = declineLabel;
        }

        public void accept() { }
    }

    public Descriptor info;

    /**
     * Either flag blocks talking, so a new prompt is only possible after update has cleared the
     * current attachment.
     */
    public final boolean canTalk() {
        if(disabled) {
            return false;
        }

        return !attached;
    }

    /**
     * The distance is compared squared to skip a square root: a hero offset by 80 and 70 gives
     * 6400 + 4900 = 11300, which is over 10000, so it detaches.
     */
    @Override
    public final void update(float delta) {
        super.update(delta);

        // detach once the target is more than 100 units away
        if(target != null && com.badlogic.gdx.math.Vector2.dst2(getX(), getY(), target.getX(), target.getY()) > 100 * 100) {
            // Hides the talk button before dropping the reference.
            talkButton.setVisible(false);
            talkButton = null;

            // Clearing target and attached together re-enables canTalk and stops the range check
            // from running every frame.
            target = null;
            attached = false;
        }
    }
}
