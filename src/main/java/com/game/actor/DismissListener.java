/*
 * Closes a sign popup on touch: it marks the popup's sign as dismissed and then notifies the
 * popup's callback.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissListener extends ClickListener {

	final SignPopup popup;
	DismissListener(SignPopup p) { popup = p; }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int p, int b) {
    	popup.sign.dismissed = true;
		popup.listener.onDismiss();
    	return true;
    }
}
