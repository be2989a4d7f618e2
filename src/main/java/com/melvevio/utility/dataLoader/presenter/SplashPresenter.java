package com.melvevio.utility.dataLoader.presenter;

import android.os.Handler;
import android.os.Looper;

import com.melvevio.utility.dataLoader.ConfigApi;
import com.melvevio.utility.dataLoader.RetrofitClient;
import com.melvevio.utility.dataLoader.view.SplashView;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view that the subscriber classes report load results to.
 */
public final class SplashPresenter {

    String tag = "SplashPresenter";
    SplashView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    /**
     * Fetches the entry config off the main thread and reports it to the view on the main thread.
     */
    public void loadEntryConfig() {
        disposables.add(RetrofitClient.getRetrofit().create(ConfigApi.class).getEntryConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribeWith(new EntryConfigObserver(this)));
    }

    /**
     * Fetches the exit config the same way.
     */
    public void loadExitConfig() {
        disposables.add(RetrofitClient.getRetrofit().create(ConfigApi.class).getExitConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribeWith(new ExitConfigObserver(this)));
    }

    /**
     * Drops the loads still running, so the view hears nothing more.
     */
    public void dispose() {
        disposables.clear();
    }

    private static Scheduler mainThread() {
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}
