/*
 * Popup group tied to one sign, holding the callback that runs when it is dismissed.
 */
package com.game.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class SignPopup extends Group {
	
	public interface Callback {
		public void onDismiss();
	}

	Image box;
	Image dim;
	Image holder;
	Sign sign;
	Callback listener;
	
	public SignPopup(Sign s, Callback listener) {
	 
		sign = s;
		// Links the sign back to this popup, so each can reach the other.
		sign.popup = this;
		this.listener = listener;
	}
	
}
