/*
 * Wraps a Google Mobile Ads interstitial: loadAd builds a new InterstitialAd from the stored
 * context, attaches the adListener field and requests an ad, and that listener forwards load,
 * failure and close callbacks to the AdEventListener given to the constructor. The ad sits in a
 * static field, so the latest loadAd call from any AdLoader decides which ad the field holds.
 */
package com.melvevio.utility.dataLoader;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdLoader {

    public AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

            eventListener.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            // The error code is dropped, so listeners learn only that loading failed.
            eventListener.onAdFailedToLoad();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            eventListener.onAdClosed();
        }
    };

    public interface AdEventListener{
        void onAdLoaded();
        void onAdFailedToLoad();
        void onAdClosed();
    }
    private Context context;
    public AdEventListener eventListener;
    public static InterstitialAd interstitialAd;

    public AdLoader(Context context, AdEventListener eventListener){
        this.context = context;
        this.eventListener = eventListener;
    }
    public final void loadAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(adRequest);
    }
}
