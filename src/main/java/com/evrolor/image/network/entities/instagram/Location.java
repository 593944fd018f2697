/*
 * Place attached to a media item: id, name, coordinates and a street address read from the
 * street_address key.
 */
package com.evrolor.image.network.entities.instagram;

import com.google.gson.annotations.SerializedName;

public class Location {
    public String id;
    public String name;
    public double latitude;
    public double longitude;
    @SerializedName("street_address") public String streetAddress;
}
