// Stand-in for Glide's DataSource (see Glide.java): the stand-in only loads from the network.
package com.bumptech.glide.load;

public enum DataSource {
	REMOTE
}
