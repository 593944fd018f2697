/*
 * A Media item with its own id and the posting User, so it carries every Media field plus these
 * two.
 */
package com.evrolor.image.network.entities.instagram;

public class Data extends Media {

  public String id;
  public User user;

}
