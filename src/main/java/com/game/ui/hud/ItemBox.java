package com.game.ui.hud;

import com.game.screens.GameScreen;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.f.a.b.f;

public class ItemBox extends e{
    protected d_2 icon;
    private f countLabel;
    private f.a_2 labelStyle;

    /**
     * initIcon runs first so the icon exists before it is added and centred vertically in the box.
     */
    public ItemBox(){
        initIcon();

        b_2 box = new d_2(GameScreen.backgroundTexture.a("item_box"));
        c(box.k_2, box.l_2);
        this.b(box);

        b(icon);
        icon.c((l_2 - icon.l_2)/2);

        labelStyle = new f.a_2();
        labelStyle.a = GameScreen.largeFont;
        labelStyle.b = new com.badlogic.gdx.graphics.b_2(0x635b00ff);
        countLabel = new f("0", labelStyle);
        countLabel.c((l_2 - countLabel.l_2)/2 + 3);
        b(countLabel);
        setCount(0);
    }

    // Subclasses create the icon shown in the box
    protected void initIcon(){
    }

    /**
     * Recentres the label horizontally on each update, since the text width changes with the digit
     * count; it is placed 22 units right of the box centre.
     */
    public final void setCount(int count){
        countLabel.a(String.valueOf(count));
        countLabel.B();
        countLabel.b(k_2/2 + 22 - countLabel.k_2/2);
    }
}
