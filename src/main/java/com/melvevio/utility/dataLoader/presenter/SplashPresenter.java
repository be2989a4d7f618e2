package com.melvevio.utility.dataLoader.presenter;

import com.melvevio.utility.dataLoader.view.SplashView;

/**
 * Holds the view that the subscriber classes report load results to.
 */
public final class SplashPresenter {

    String tag = "SplashPresenter";
    SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }
}
