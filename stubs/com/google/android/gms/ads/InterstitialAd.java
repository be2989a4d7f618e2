// Stand-in for AdMob's InterstitialAd (play-services-ads, not served here). There is no ad network
// here: a load is never answered, so the listener is never called on its own, and no ad ever shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
