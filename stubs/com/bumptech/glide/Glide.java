// Stand-in for Glide (com.github.bumptech.glide, whose served jar needs androidx at run time): the
// calls its callers make. It really fetches each URL off the main thread, decodes the bitmap, and on
// the main thread tells the listener and sets the image on the ImageView. It keeps no cache.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

	private Glide() {
	}

	public static RequestManager with(Context context) {
		return new RequestManager();
	}
}
