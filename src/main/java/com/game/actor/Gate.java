package com.game.actor;

import com.game.physics.Body;
import com.game.screens.GameScreen;

public final class Gate extends Body {
    private com.badlogic.gdx.scenes.scene2d.ui.Image gateImage;
    private float imageHeight;

    float closedBottom;
    private float closedHeight;
    int type;
    Hero hero;
    boolean opened;

    public Gate(int number, float height) {
        viewMargin = 1;
        setSize(64, height);

        this.type = number;
        closedHeight = height;

        String file = "gate" + number;
        // Nine-patch margins keep the gate edges unstretched as the height changes.
        com.badlogic.gdx.graphics.g2d.NinePatch skin = new com.badlogic.gdx.graphics.g2d.NinePatch(GameScreen.atlas.findRegion(file), 1, 1, 35, 12);
        gateImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin);
        setImage(gateImage);
        imageOffsetY = -4;
        imageHeight = gateImage.getHeight();
        setSolid(true);
    }

    public void open() {
        // Animates the image back to its original height over one second.
        gateImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo(gateImage.getWidth(), imageHeight, 1f, null));
    }

    @Override
    public void act(float delta) {
        // Read before the image acts: on the frame its animation ends the action is already removed.
        boolean animating = gateImage.hasActions();
        gateImage.act(delta);
        super.act(delta);

        // While the image is animating (its last frame included), the body's height follows the image
        // and stays anchored at closedBottom, so the gate grows upward from its base.
        if(animating) {
            setHeight(gateImage.getHeight());
            setY(closedBottom + getHeight()/2f);
            gateImage.setY(-gateImage.getHeight()/2f);

            // If the player stands on top while growing, the animation is stopped so the gate
            // carries the player.
            if (heroOnTop()) {
                opened = true;
                gateImage.clearActions();
            }
        }
    }

    public void setSolid(boolean solid) {
        if(solid) {
            setHeight(closedHeight);

            gateImage.setHeight(closedHeight);
            gateImage.setY(-gateImage.getHeight()/2f);
        } else {
            // Non-solid shrinks the image to closedHeight over one second rather than changing the
            // body at once.
            gateImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo(gateImage.getWidth(), closedHeight, 1f, null));
        }
    }

    // true while the player stands on top of the gate
    boolean heroOnTop() {
        // Requires horizontal overlap, the player's centre above the gate's, and the player's
        // bottom within 3 units above the top.
        return hero.getRight() > getLeft() &&
                hero.getLeft() < getRight() &&
                hero.getY() > getY() &&
                hero.getBottom() - getTop() < 3;
    }

    @Override
    public void update(float delta) {
        if(opened) {
            // Once the player steps off an opened gate, it starts closing.
            if (!heroOnTop()) {
                setSolid(false);
                opened = false;
            }
        }
        super.update(delta);
    }
}
