/*
 * Groups the renditions of one picture, each an Image with pixel size and url; Gson maps the
 * low_resolution and standard_resolution JSON keys onto the shorter field names.
 */
package com.evrolor.image.network.entities.instagram;

import com.google.gson.annotations.SerializedName;

public class Images {

  public class Image {
    public int height, width;
    public String url;
  }

  @SerializedName("low_resolution") public Image lowRes;
  @SerializedName("standard_resolution") public Image standardRes;
  @Deprecated public Image thumbnail;
}
