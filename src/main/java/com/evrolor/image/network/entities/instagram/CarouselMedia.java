/*
 * One entry of a carousel post, holding its image set and a type string; Media keeps a list of
 * these.
 */
package com.evrolor.image.network.entities.instagram;

public class CarouselMedia {
    public Images images;
    public String type;
}
