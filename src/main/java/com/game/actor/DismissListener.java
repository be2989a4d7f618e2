package com.game.actor;

final class DismissListener extends com.badlogic.gdx.f.a.c.c_2 {

	final SignPopup popup;
	DismissListener(SignPopup p) { popup = p; }

    @Override
    public final boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int p, int b) {
    	popup.sign.dismissed = true;
		popup.listener.onDismiss();
    	return true;
    }
}
