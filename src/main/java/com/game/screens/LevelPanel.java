/*
 * Shows one level-select tile: the level number, a lock, and, after refresh, the collected jewels
 * and the score percentage read from GameScreen.saveData for the id built from world and level.
 * The constructor creates every child but leaves the tile locked, with the rack, jewels, score and
 * coin icon hidden and touch disabled. refresh hides the lock, shows what the save data holds and
 * enables touch. Once touch is enabled, a press swaps in the pressed icon until release, and draw
 * skips the tile whenever it lies horizontally outside the screen.
 */
package com.game.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

public final class LevelPanel extends Group {

    // Background
    private Image levelIcon;
    private Image levelIconDown;
    private Label levelLabel;
    private Image rackIcon;
    private Image blue;
    private Image green;
    private Image purple;
    private Label percentLabel;
    private Image coinIcon;
    private Image cover;
    private int level;
    private int world;
    /**
     * Right-hand limit used by draw, in the same coordinates as the parent's x.
     */
    private float screenWidth;

    public LevelPanel(int world, int level, float screenWidth) {
        this.screenWidth = screenWidth;
        this.level = level;
        this.world = world;

        float w;
        float h;

        // Level Button
        levelIcon = new Image(GameScreen.atlas.findRegion("level_icon"));
        addActor(levelIcon);
        w = levelIcon.getWidth();
        h = levelIcon.getHeight();

        // The panel takes the level icon's size, so every later position in the constructor is
        // relative to that icon.
        setSize(w, h);

        levelIconDown = new Image(GameScreen.atlas.findRegion("level_icon_down"));
        addActor(levelIconDown);

        // Level Number
        Label.LabelStyle numberStyle = new Label.LabelStyle();
        numberStyle.font = GameScreen.numberFont;
        numberStyle.fontColor = new Color(521999615);

        levelLabel = new Label(String.valueOf(level), numberStyle);
        addActor(levelLabel);
        levelLabel.setX((getWidth() - levelLabel.getWidth()) / 2);
        levelLabel.setY(26);
        
        // Under GameScreen.musicStarted the number sits at 40 instead of 26, and the coin icon
        // further down drops by 15 px to line up with percentLabel.
        if (GameScreen.musicStarted) levelLabel.setY(40);

        rackIcon = new Image(GameScreen.atlas.findRegion("icon_jewel_rack"));
        addActor(rackIcon);
        rackIcon.setX((getWidth() - rackIcon.getWidth()) / 2);
        rackIcon.setY(28);
        
        // Jewel Icons
        blue = new Image(GameScreen.atlas.findRegion("jewel_blue_icon3"));
        green = new Image(GameScreen.atlas.findRegion("jewel_green_icon3"));
        purple = new Image(GameScreen.atlas.findRegion("jewel_purple_icon3"));

        addActor(blue);
        addActor(green);
        addActor(purple);

        // The jewels line up from the rack's left edge, each one 2 px to the right of the previous
        // one.
        blue.setY(rackIcon.getY());
        blue.setX(rackIcon.getX());

        green.setY(blue.getY());                        
        green.setX(blue.getRight() + 2);

        purple.setY(blue.getY());                        
        purple.setX(green.getRight() + 2);

        blue.setVisible(false);
        green.setVisible(false);
        purple.setVisible(false);
        
        // Score Label
        Label.LabelStyle scoreStyle = new Label.LabelStyle();
        scoreStyle.font = GameScreen.mediumFont;
        scoreStyle.fontColor = new Color(-1717986919);

        percentLabel = new Label("0", scoreStyle);
        addActor(percentLabel);        
        percentLabel.setX(50);
        percentLabel.setY(getHeight() - percentLabel.getHeight() - 15);

        // Coin Icon
        coinIcon = new Image(GameScreen.atlas.findRegion("coin_label3"));
        addActor(coinIcon);
        coinIcon.setY(percentLabel.getY() + 15);
        
        if (GameScreen.musicStarted) coinIcon.setY(percentLabel.getY());
        
        coinIcon.setX(percentLabel.getX() - coinIcon.getWidth() - 4);
        
        // Show icons
        showNormalIcon();

        // Events coming from the children report this panel as their target
        final EventListener targetListener = new EventListener() {
            @Override
            public boolean handle(Event event) {
                // This capture listener runs before the child image's own listeners, so those
                // listeners and the ones on the panel and its parents all see the panel as the
                // target.
                event.setTarget(LevelPanel.this);
                return true;
            }
        };
        if (!getCaptureListeners().contains(targetListener, true)) addCaptureListener(targetListener);

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float posx, float posy,
                    int pointer, int button) {
                levelIcon.setVisible(false);
                levelIconDown.setVisible(true);

                // Returning true from touchDown is what makes this listener receive the matching
                // touchUp, which restores the normal icon.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float posx, float posy,
                    int pointer, int button) {
                showNormalIcon();
            }
        });

        cover = new Image(GameScreen.atlas.findRegion("lock"));
        addActor(cover);
        // The lock sits 20 px in from the panel's top-right corner.
        cover.setX(getWidth() - cover.getWidth() - 20);
        cover.setY(getHeight() - cover.getHeight() - 20);
        cover.setVisible(true);

        // Until refresh runs, only the lock and the level number show.
        blue.setVisible(false);
        green.setVisible(false);
        purple.setVisible(false);
        rackIcon.setVisible(false);
        percentLabel.setVisible(false);
        coinIcon.setVisible(false);

        // Input stays disabled until refresh unlocks the level.
        setTouchable(Touchable.disabled);
    }

    private void showNormalIcon() {
        levelIcon.setVisible(true);
        levelIconDown.setVisible(false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Culling adds only the parent's offset: with parent x -500, panel x 300 and width 150,
        // the right edge is at -50, so nothing is drawn; the positions of ancestors above the
        // parent are not included.
        if (getX() + getParent().getX() > screenWidth)
            return;

        if (getX() + getWidth() + getParent().getX() < 0)
            return;

        super.draw(batch, parentAlpha);
    }

    /**
     * refresh only turns actors on, so a jewel or score shown by an earlier call stays visible.
     */
    public void refresh() {
        cover.setVisible(false);
        rackIcon.setVisible(true);
        
        Array<Integer> badges = GameScreen.saveData.getJewels(getLevelId());
        
        for(int i = 1; i < 4; i++) {
            // contains with identity set to true compares references; this still matches because
            // both the loop value and the values added in getJewels are autoboxed small Integers,
            // which Java caches.
            if (badges.contains(i, true)) {
                if (i == 1) blue.setVisible(true);
                if (i == 2) green.setVisible(true);
                if (i == 3) purple.setVisible(true);
            }
        }
        
        if (GameScreen.saveData.getLevelScore(getLevelId()) > 0) {
            coinIcon.setVisible(true);
            percentLabel.setVisible(true);
            percentLabel.setText(GameScreen.saveData.getLevelScore(getLevelId()) + "%");
        } 
        
        this.setTouchable(Touchable.enabled);    
    }

    public int getLevelId() {
        // Joins world and level as decimal text: world 3, level 7 gives 37, and world 2, level 10
        // gives 210.
        return Integer.parseInt(world + "" + level);
    }
}
