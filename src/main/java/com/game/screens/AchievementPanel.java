/*
 * Builds a fixed-layout panel of achievement details: a background, the hero icon, a list of owned
 * abilities, and the coin count with the coin completion rate. All of it is read once in the
 * constructor from GameScreen.saveData and the coins argument, so later changes to the save data
 * appear only in a new panel. Two buttons share one spot and switch the panel between collapsed
 * and expanded. showExpanded and showCollapsed swap which button is visible and set the expanded
 * flag. Each button's click handler checks that flag before it fires a ScreenEvent from the panel
 * and plays a click sound.
 */
package com.game.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.ScreenEvent;

public final class AchievementPanel extends Group {

    private Image background;
    private ImageButton primaryButton;
    private ImageButton secondaryButton;
    /**
     * Records which button is showing; both click handlers read it, and only showExpanded and
     * showCollapsed change it.
     */
    private boolean expanded;
    /**
     * Coin total passed in by the caller; it is read once, for coinsLabel's text.
     */
    private int coins;

    public AchievementPanel(final float width, int coins) {
        this.coins = coins;

        // Background
        background = new Image(GameScreen.atlas.findRegion("achievement_bg"));
        // The background sits 32 px below the group's origin and the height is reduced by the same
        // 32, so the panel's bounds end at the background's top edge; a 300 px tall background
        // gives a 268 px tall panel.
        background.setY(-32);
        setSize(width, background.getHeight() + background.getY());
        // Centering uses the width that setSize has just set, so setSize must come before this
        // line.
        background.setX((getWidth() - background.getWidth()) / 2);

        addActor(background);

        // Primary Button
        final TextureRegionDrawable btnUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("achievement_btn"));
        final TextureRegionDrawable btnDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("achievement_btn_down"));

        primaryButton = new ImageButton(btnUp, btnDown);
        primaryButton.setX((getWidth() - primaryButton.getWidth()) / 2);
        primaryButton.setY(200);

        addActor(primaryButton);
        primaryButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The flag keeps a second press from firing event 1 again while the panel is
                // already in the expanded state.
                if (!expanded) {
                    showExpanded();

                    // Event 1 reports the switch to the expanded state; secondaryButton's handler
                    // sends 2 for the way back.
                    AchievementPanel.this.fire(new ScreenEvent(1));
                    GameScreen.musicManager.playSound("click");
                }
            }
        });

        // Secondary Button: flip texures
        final TextureRegion btnUpTex = new TextureRegion(GameScreen.atlas.findRegion("achievement_btn"));
        btnUpTex.flip(false, true);
        final TextureRegion btnDownTex = new TextureRegion(GameScreen.atlas.findRegion("achievement_btn_down"));
        btnDownTex.flip(false, true);

        final TextureRegionDrawable closeUp = new TextureRegionDrawable(btnUpTex);
        final TextureRegionDrawable closeDown = new TextureRegionDrawable(btnDownTex);

        secondaryButton = new ImageButton(closeUp, closeDown);
        secondaryButton.setX((getWidth() - secondaryButton.getWidth()) / 2);
        // Both buttons sit at the same spot; showExpanded and showCollapsed keep exactly one of them
        // visible at a time.
        secondaryButton.setY(200);

        addActor(secondaryButton);
        secondaryButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (expanded) {
                    showCollapsed();

                    AchievementPanel.this.fire(new ScreenEvent(2));
                    GameScreen.musicManager.playSound("click");
                }
            }
        });

        // Starts in the collapsed state, so only the primary button is visible and expanded is false.
        showCollapsed();

        // Icons
        Image heroIcon = new Image(GameScreen.atlas.findRegion("hero_icon"));
        addActor(heroIcon);
        heroIcon.setPosition(background.getX() + 53, background.getY() + 130);
        Label.LabelStyle boldStyle = new Label.LabelStyle();
        boldStyle.font = GameScreen.mediumFont;
        boldStyle.fontColor = new Color(976692991);
        Label abilitiesLabel = new Label("Abilities ", boldStyle);
        addActor(abilitiesLabel);
        abilitiesLabel.setX(heroIcon.getRight() + 20);
        abilitiesLabel.setY(heroIcon.getTop() - abilitiesLabel.getHeight());

        boolean swim = GameScreen.saveData.hasSwim();
        boolean wall = GameScreen.saveData.hasWallJump();
        boolean fly = GameScreen.saveData.hasFly();
        TextField.TextFieldStyle deemedStyle = new TextField.TextFieldStyle();
        deemedStyle.font = GameScreen.mediumFont;
        deemedStyle.fontColor = new Color(976692991);
        // A TextArea lets the newline-separated ability list span several lines, and disabling
        // touch keeps it from taking focus or input; its fixed 200 by 110 box is placed 10 px
        // below the Abilities heading.
        TextArea abilityLabel = new TextArea("", deemedStyle);
        abilityLabel.setSize(200, 110);
        abilityLabel.setTouchable(Touchable.disabled);
        addActor(abilityLabel);
        abilityLabel.setX(abilitiesLabel.getX());
        abilityLabel.setY(abilitiesLabel.getY() - abilityLabel.getHeight() - 10);

        // With no ability owned the label reads NONE.
        if (!swim && !wall && !fly) {
            abilityLabel.setText("NONE");
        } else {
            // Each owned ability appends a line to the text so far; owning swim and fly but not
            // wall jump gives "- Swim\n- Fly\n".
            if (swim)
                abilityLabel.setText("- Swim\n");

            if (wall)
                abilityLabel.setText(abilityLabel.getText() + "- walljump\n");

            if (fly)
                abilityLabel.setText(abilityLabel.getText() + "- Fly\n");
        }

        Label achievementLabel = new Label("Achievement", boldStyle);
        addActor(achievementLabel);
        // The heading's left edge is at the panel's horizontal middle, level with the Abilities
        // heading; the jewel, coin icon, coin count and rate below it are all positioned from it.
        achievementLabel.setPosition(getWidth() / 2, abilitiesLabel.getY());

        Image jewel = new Image(GameScreen.atlas.findRegion("jewel_blue_icon3"));
        addActor(jewel);
        jewel.setY(achievementLabel.getY() - jewel.getHeight() - 10);
        jewel.setX(achievementLabel.getX());

        Image coinLabel = new Image(GameScreen.atlas.findRegion("coin_label3"));
        addActor(coinLabel);
        coinLabel.setY(jewel.getY() - 40);
        coinLabel.setX(jewel.getX() + 6);

        // Shows the constructor's coins value; nothing in this class updates the label afterwards.
        Label coinsLabel = new Label("" + this.coins, boldStyle);
        addActor(coinsLabel);
        coinsLabel.setPosition(jewel.getX() + 40, jewel.getY() - 3);

        // Shows saveData.coinCompletionRate followed by a percent sign.
        Label percentense = new Label(GameScreen.saveData.coinCompletionRate + "%", boldStyle);
        addActor(percentense);
        percentense.setPosition(coinsLabel.getX(), coinLabel.getY() - 3);
    }

    /**
     * Shows the secondary button in place of the primary one and sets expanded; it fires no event
     * itself, so calling it from outside changes the state without the ScreenEvent that the click
     * handler sends.
     */
    public void showExpanded() {
        secondaryButton.setVisible(true);
        primaryButton.setVisible(false);

        expanded = true;
    }

    /**
     * Reverse of showExpanded: primary button visible, secondary hidden, expanded cleared.
     */
    public void showCollapsed() {
        secondaryButton.setVisible(false);
        primaryButton.setVisible(true);

        expanded = false;
    }
}
