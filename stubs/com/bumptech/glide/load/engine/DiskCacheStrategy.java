// Stand-in for Glide's DiskCacheStrategy (see Glide.java): the strategy its callers name.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
	ALL
}
