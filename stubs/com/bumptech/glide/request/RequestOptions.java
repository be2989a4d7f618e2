// Stand-in for Glide's RequestOptions (see Glide.java).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class RequestOptions {

	/** The stand-in keeps no cache, so the strategy changes nothing. */
	public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
		return this;
	}
}
