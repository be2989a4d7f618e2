package com.melvevio.utility.dataLoader.presenter;

import android.util.Log;

import com.melvevio.utility.dataLoader.model.AdsConfig;

/**
 * Subscriber that logs each event and forwards the parsed config or the failure to the view.
 */
public final class SplashPresenter$1 extends a.a.f.a_2 {
    final SplashPresenter presenter;

    public SplashPresenter$1(SplashPresenter splashPresenter) {
        this.presenter = splashPresenter;
    }

    @Override
    public final void a(Throwable th) {
        Log.d(this.presenter.tag, "Error" + th);
        th.printStackTrace();
        this.presenter.view.onLoadFailed();
    }

    @Override
    public final void a_(Object obj) {
        // The cast throws if the emitted item is not an AdsConfig.
        AdsConfig splashModel = (AdsConfig) obj;
        Log.d(this.presenter.tag, "OnNext" + splashModel);
        this.presenter.view.onConfigLoaded(splashModel);
    }

    @Override
    public final void e_() {
        Log.d(this.presenter.tag, "Completed");
    }
}
