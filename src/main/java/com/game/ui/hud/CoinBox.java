/*
 * Item box variant whose icon is the "coin_label" atlas image, supplied through initIcon.
 */
package com.game.ui.hud;

import com.game.screens.GameScreen;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class CoinBox extends ItemBox{

    @Override
    protected final void initIcon(){
        icon = new Image(GameScreen.atlas.findRegion("coin_label"));
    }
}
