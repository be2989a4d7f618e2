/*
 * Counter box made of a background image, an icon that a subclass supplies and centres vertically,
 * and a count label placed right of centre. Subclasses assign icon in initIcon, and setCount
 * rewrites and re-centres the label.
 */
package com.game.ui.hud;

import com.game.screens.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ItemBox extends Group{
    protected Image icon;
    private Label countLabel;
    private Label.LabelStyle labelStyle;

    public ItemBox(){
        // initIcon runs before icon is added and measured, so a subclass must assign icon there;
        // this base version leaves it null.
        initIcon();

        Actor box = new Image(GameScreen.atlas.findRegion("item_box"));
        // The group takes its size from the background first, because the icon and label centring
        // below read getHeight().
        setSize(box.getWidth(), box.getHeight());
        this.addActor(box);

        addActor(icon);
        icon.setY((getHeight() - icon.getHeight())/2);

        labelStyle = new Label.LabelStyle();
        labelStyle.font = GameScreen.largeFont;
        labelStyle.fontColor = new Color(0x635b00ff);
        countLabel = new Label("0", labelStyle);
        countLabel.setY((getHeight() - countLabel.getHeight())/2 + 3);
        addActor(countLabel);
        setCount(0);
    }

    // Subclasses create the icon shown in the box
    protected void initIcon(){
    }

    public final void setCount(int count){
        countLabel.setText(String.valueOf(count));
        // pack resizes the label to its new text so its width can centre it 22 pixels right of the
        // box's middle.
        countLabel.pack();
        countLabel.setX(getWidth()/2 + 22 - countLabel.getWidth()/2);
    }
}
