package com.game.ui.hud;

import com.game.screens.GameScreen;
import com.badlogic.gdx.f.a.b.d_2;

public final class CoinBox extends ItemBox{

    @Override
    protected final void initIcon(){
        // Called from the ItemBox constructor, before this class's own field initialisers run.
        icon = new d_2(GameScreen.backgroundTexture.a("coin_label"));
    }
}
