/*
 * Callbacks receiving either the loaded AdsConfig or a load failure.
 */
package com.melvevio.utility.dataLoader.view;

import com.melvevio.utility.dataLoader.model.AdsConfig;

public interface SplashView {

    void onConfigLoaded(AdsConfig adsConfig);

    void onLoadFailed();
}
