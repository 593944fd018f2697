/*
 * Shared fields of a media item as read by Gson, plus getters that return fallback values when the
 * item carries no location.
 */
package com.evrolor.image.network.entities.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Media {

  /**
   * Expected values of the type field.
   */
  public static final String MEDIA_TYPE_IMAGE = "image";
  public static final String MEDIA_TYPE_VIDEO = "video";
  public static final String MEDIA_TYPE_CAROUSEL = "carousel";

  public Caption caption;
  public String type;
  public Images images;
  public Location location;
  @SerializedName("carousel_media")
  public ArrayList<CarouselMedia> carouselMedia;
  /**
   * Stays 0 when the JSON has no created_time key, because Gson leaves primitive fields at their
   * default.
   */
  @SerializedName("created_time") public long createdTime;

  /**
   * Returns 0 when location is null, so a missing place reads the same as latitude 0.
   */
  public double getLatitude() {
    return location == null ? 0 : location.latitude;
  }

  public double getLongitude() {
    return location == null ? 0 : location.longitude;
  }

  /**
   * Gives the empty string only when location itself is null; a location without a name still
   * returns its null name.
   */
  public String getLocationName() {
    return location == null ? "" : location.name;
  }
}
