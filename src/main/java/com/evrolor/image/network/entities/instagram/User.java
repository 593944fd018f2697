/*
 * Poster of a Data item; the fields are package-private, yet Gson fills them by reflection,
 * mapping username and full_name.
 */
package com.evrolor.image.network.entities.instagram;

import com.google.gson.annotations.SerializedName;

public class User {

  String id;
  @SerializedName("username") String userName;
  @SerializedName("full_name") String fullName;
}
