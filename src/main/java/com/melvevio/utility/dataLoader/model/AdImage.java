/*
 * Gson-mapped ad entry pairing a click-through link with an image location.
 */
package com.melvevio.utility.dataLoader.model;

import com.google.gson.annotations.SerializedName;

public final class AdImage {

    @SerializedName("link")
    public String link;
    @SerializedName("image")
    public String image;

}
