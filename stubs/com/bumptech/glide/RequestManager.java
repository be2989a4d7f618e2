// Stand-in for Glide's RequestManager (see Glide.java).
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

public final class RequestManager {

	RequestManager() {
	}

	/** The stand-in keeps no cache, so the options change nothing. */
	public RequestManager applyDefaultRequestOptions(RequestOptions options) {
		return this;
	}

	public RequestBuilder<Drawable> load(String url) {
		return new RequestBuilder<>(url);
	}
}
