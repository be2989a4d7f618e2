package com.chikenrun.adventuregames;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.screens.ActionListener;
import com.game.screens.GameScreen;
import com.melvevio.utility.dataLoader.SplashActivity;
import com.melvevio.utility.dataLoader.model.AdsConfig;
import com.melvevio.utility.dataLoader.presenter.SplashPresenter;
import com.melvevio.utility.dataLoader.utils.ExitDialog;
import com.melvevio.utility.dataLoader.utils.MyDialog;
import com.melvevio.utility.dataLoader.view.SplashView;

/**
 * The game activity. It runs GameScreen and is its ActionListener; the game calls the listener on
 * its GL thread, so the work goes to the UI thread. It loads the exit promo config as a second
 * SplashView: an enabled one turns the coin ads on and fills "More games".
 */
public class MrTocAndroid extends AndroidApplication implements ActionListener, SplashView, ExitDialog.ExitDialogListener {
	private static final String TAG = "MrTocAndroid";
	private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

	private SplashPresenter presenter;
	private AdsConfig exitConfig;
	private ExitDialog exitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new SplashPresenter(this);
		// Requested before the game starts. Until onConfigLoaded accepts a config, coin ads stay
		// off and More games does nothing.
		presenter.loadExitConfig();
		initialize(new GameScreen(this), new AndroidApplicationConfiguration());
	}

	@Override
	protected void onDestroy() {
		presenter.dispose();
		super.onDestroy();
	}

	/** Gdx.app.exit() (the menu's back button) asks first instead of leaving. */
	@Override
	public void exit() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new dialog is built on each exit request; onCloseClicked and onYesClicked
				// dismiss the latest one.
				exitDialog = new ExitDialog(MrTocAndroid.this, MrTocAndroid.this);
				exitDialog.show();
			}
		});
	}

	@Override
	public void onCode(final int code) {
		Log.d(TAG, "code " + code);
		// Only code 125 does anything; every other code is just logged.
		if (code == 125) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showMoreGames();
				}
			});
		}
	}

	@Override
	public void onMessage(final String message) {
		Log.d(TAG, "message " + message);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Built from this app's own package name, so the shared text and the market link
				// point at this game.
				String storePage = STORE_PAGE + getPackageName();
				// Unknown messages are logged and otherwise ignored.
				if (message.equals("share_button")) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, storePage);
					startActivity(Intent.createChooser(share, null));
				} else if (message.equals("open_market")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)));
				}
			}
		});
	}

	@Override
	public void onEvent(String event) {
		Log.d(TAG, "event " + event);
	}

	@Override
	public void onConfigLoaded(AdsConfig adsConfig) {
		// A config that isShowable rejects is dropped, leaving exitConfig null and coin ads off.
		if (SplashActivity.isShowable(adsConfig)) {
			exitConfig = adsConfig;
			GameScreen.adsEnabled = true;
		}
	}

	/** No exit config: coin ads and More games stay off (SplashPresenter logs the error). */
	@Override
	public void onLoadFailed() {
	}

	@Override
	public void onCloseClicked() {
		exitDialog.dismiss();
	}

	@Override
	public void onMoreGamesClicked() {
		showMoreGames();
	}

	@Override
	public void onYesClicked() {
		exitDialog.dismiss();
		// finish() closes the activity directly, because exit() is overridden to show this dialog.
		finish();
	}

	private void showMoreGames() {
		// Does nothing until a showable exit config has loaded.
		if (exitConfig != null)
			new MyDialog(this, exitConfig).show();
	}
}
