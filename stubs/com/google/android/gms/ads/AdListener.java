// Stand-in for AdMob's AdListener (play-services-ads, not served here): the callbacks its callers use.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
