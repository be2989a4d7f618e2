// Stand-in for Glide's Target (see Glide.java): only the type the listener is handed.
package com.bumptech.glide.request.target;

public interface Target<R> {
}
