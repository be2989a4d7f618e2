/*
 * Gson-mapped ad settings: how many ad slots to show, the image entries filling them, and two
 * nullable flags.
 */
package com.melvevio.utility.dataLoader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AdsConfig {

    @SerializedName("numberofapps")
    public int numberOfApps;
    @SerializedName("images")
    public List<AdImage> images;
    @SerializedName("global")
    public Boolean isGlobal;
    @SerializedName("enable")
    public Boolean enabled;

}
