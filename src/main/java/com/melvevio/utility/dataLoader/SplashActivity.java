package com.melvevio.utility.dataLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chikenrun.adventuregames.MrTocAndroid;
import com.melvevio.utility.dataLoader.model.AdsConfig;
import com.melvevio.utility.dataLoader.presenter.SplashPresenter;
import com.melvevio.utility.dataLoader.view.SplashView;

/**
 * The launcher. It loads the entry promo config: an enabled one goes to the promo screen
 * (MainActivity), anything else to the game. It finishes itself either way.
 */
public class SplashActivity extends Activity implements SplashView {
	private SplashPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new SplashPresenter(this);
		presenter.loadEntryConfig();
	}

	@Override
	protected void onDestroy() {
		presenter.dispose();
		super.onDestroy();
	}

	@Override
	public void onConfigLoaded(AdsConfig adsConfig) {
		if (isShowable(adsConfig)) {
			// The config reaches MainActivity through this static field, not the intent, so it is
			// set before that activity starts.
			MainActivity.adData = adsConfig;
			open(MainActivity.class);
		} else {
			open(MrTocAndroid.class);
		}
	}

	@Override
	public void onLoadFailed() {
		open(MrTocAndroid.class);
	}

	/** A config is shown only when it is enabled. */
	public static boolean isShowable(AdsConfig config) {
		// A null or false enabled is not showable; a null config throws.
		return Boolean.TRUE.equals(config.enabled);
	}

	private void open(Class<? extends Activity> activity) {
		startActivity(new Intent(this, activity));
		// Finishing after the start keeps the splash off the back stack, so Back from either
		// screen does not return here.
		finish();
	}
}
