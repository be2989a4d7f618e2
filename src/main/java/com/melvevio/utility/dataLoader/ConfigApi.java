package com.melvevio.utility.dataLoader;

import a.a.e_2;

import com.melvevio.utility.dataLoader.model.ConfigResponse;

import d.c.f;

/**
 * Paths carry no leading slash, so they resolve under the base URL's path rather than the host
 * root.
 */
public interface ConfigApi {

    @f(a = "publisher/musicplayer/cross/JungleAdventure/entryconfig.json")
    e_2<ConfigResponse> getEntryConfig();

    @f(a = "publisher/musicplayer/cross/JungleAdventure/exitconfig.json")
    e_2<ConfigResponse> getExitConfig();

}
