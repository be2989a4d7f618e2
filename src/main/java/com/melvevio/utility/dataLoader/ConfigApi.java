/*
 * Declares two Retrofit GET calls, relative to the base URL, that fetch entry and exit ad
 * configuration JSON as Observable<AdsConfig>.
 */
package com.melvevio.utility.dataLoader;

import com.melvevio.utility.dataLoader.model.AdsConfig;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ConfigApi {

    @GET("publisher/musicplayer/cross/JungleAdventure/entryconfig.json")
    Observable<AdsConfig> getEntryConfig();

    @GET("publisher/musicplayer/cross/JungleAdventure/exitconfig.json")
    Observable<AdsConfig> getExitConfig();

}
