// Stand-in for AdMob's AdRequest and its Builder (play-services-ads, not served here).
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		/** There is no ad network here, so the test device is not used. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
