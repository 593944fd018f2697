/*
 * Plain data holder for a caption's text and id, filled from JSON as the caption field of Media.
 */
package com.evrolor.image.network.entities.instagram;

public class Caption {
    public String text;
    public String id;
}
