package com.game.actor;

import com.game.ScreenEvent;
import com.game.engine.CoinAnimation;
import com.game.physics.Body;
import com.game.screens.GameScreen;

public class Entity extends Body {
    com.badlogic.gdx.f.a.b.d_2 image;
    private CoinAnimation sprite;
    protected int[] frames;
    protected int frameIndex;

    boolean disabled;
    public com.badlogic.gdx.utils.a_2<Entity.Toggle> tags;

    public static final class Toggle {
        public boolean enabled;
        public String key;

        public Toggle(boolean enabled, String key) {
            this.enabled = enabled;
            this.key = key;
        }
    }

    public Entity() {
        // Runs before frames and frameIndex are read below, so subclasses set them here; this
        // happens before subclass field initialisers run.
        buildTexture();

        sprite = new CoinAnimation(GameScreen.Assets.a("other"), 100, 100);
        setSize(60, 78);
        activeAnimation = sprite;

        sprite.setFrameRate(15);
        sprite.play(frames, true);

        // The static image shows the frame at frameIndex.
        image = new com.badlogic.gdx.f.a.b.d_2(sprite.getFrame(frameIndex));
    }

    private Hero target;
    private boolean attached;
    private com.badlogic.gdx.f.a.b.e targetBody;

    protected void buildTexture() { }

    public final void attachTo(Hero player, com.badlogic.gdx.f.a.b.e body) {
        this.target = player;
        this.targetBody = body;
        this.attached = true;
        // Attaching fires the same screen event as the pause dialog's close button.
        a(new ScreenEvent(1));
    }

    public static class Descriptor {
        public String name;
        public String path;
        public String label;

        public Descriptor(String name, String path, String label) {
            this.name = name;
            this.path = path;
            this.label = label;
        }

        public void reset() { }
    }

    public Descriptor info;

    /**
     * Only true when neither disabled nor attached.
     */
    public final boolean updateBounds() {
        if(disabled) {
            return false;
        }

        return !attached;
    }

    @Override
    public final void update(float delta) {
        super.update(delta);

        // detach once the target is more than 100 units away
        if(target != null && com.badlogic.gdx.math.n.a(i_3, j, target.i_3, target.j) > 100 * 100) {
            // Hides the target's body part before dropping the reference.
            targetBody.g_3 = false;
            targetBody = null;

            target = null;
            attached = false;
        }
    }
}
