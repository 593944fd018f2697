/*
 * Plain holder that pairs a collection key with the string for its cover.
 */
package com.evrolor.talretor.network.entities;

public class ExploreCollection {
    public String key;
    public String collectionCover;
}
