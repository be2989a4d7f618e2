package com.melvevio.utility.dataLoader;

import java.io.IOException;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The one local config server for every test: RetrofitClient builds its Retrofit once, on the base
 * URL it finds then, so all tests point config.baseUrl at this server before any load.
 */
public final class ConfigServer {
	public static final String PATH = "/publisher/musicplayer/cross/JungleAdventure/";
	private static MockWebServer server;

	/**
	 * synchronized so that concurrent first calls start only one server.
	 */
	public static synchronized MockWebServer get() throws IOException {
		// Started once per JVM: a second server would have its own port, which RetrofitClient
		// would never see.
		if (server == null) {
			server = new MockWebServer();
			server.start();
			System.setProperty("config.baseUrl", server.url("/").toString());
		}
		return server;
	}
}
