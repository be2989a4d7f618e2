/*
 * Relays the exit-config fetch that SplashPresenter.loadExitConfig subscribes it to, delivered on
 * the main thread: items go to the presenter's view as onConfigLoaded, errors as onLoadFailed, and
 * completion is only logged.
 */
package com.melvevio.utility.dataLoader.presenter;

import android.util.Log;

import com.melvevio.utility.dataLoader.model.AdsConfig;

import io.reactivex.observers.DisposableObserver;

public final class ExitConfigObserver extends DisposableObserver<Object> {
    final SplashPresenter presenter;

    public ExitConfigObserver(SplashPresenter splashPresenter) {
        this.presenter = splashPresenter;
    }

    @Override
    public final void onError(Throwable e) {
        Log.d(this.presenter.tag, "Error" + e);
        e.printStackTrace();
        this.presenter.view.onLoadFailed();
    }

    @Override
    public final void onNext(Object item) {
        // Every emitted item must be an AdsConfig, or this cast throws ClassCastException.
        AdsConfig splashModel = (AdsConfig) item;
        Log.d(this.presenter.tag, "OnNext" + splashModel);
        this.presenter.view.onConfigLoaded(splashModel);
    }

    @Override
    public final void onComplete() {
        Log.d(this.presenter.tag, "Completed");
    }
}
