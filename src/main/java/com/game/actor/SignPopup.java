package com.game.actor;

public final class SignPopup extends com.badlogic.gdx.f.a.e {
	
	public interface Callback {
		public void onDismiss();
	}

	com.badlogic.gdx.f.a.b.d_2 frame;
	com.badlogic.gdx.f.a.b.d_2 closeButton;
	com.badlogic.gdx.f.a.b.d_2 icon;
	Sign sign;
	Callback listener;
	
	/**
	 * Links back into the sign, so each sign holds at most one popup.
	 */
	public SignPopup(Sign s, Callback listener) {
	 
		sign = s;
		sign.popup = this;
		this.listener = listener;
	}
	
}
