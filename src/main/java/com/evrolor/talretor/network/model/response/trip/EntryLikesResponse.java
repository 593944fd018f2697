/*
 * Response listing the likes of an entry; getLikes returns the deserialized list itself, not a
 * copy.
 */
package com.evrolor.talretor.network.model.response.trip;

import com.evrolor.talretor.network.entities.trip.Like;

import java.util.ArrayList;

public class EntryLikesResponse {
    ArrayList<Like> likes;

    public ArrayList<Like> getLikes() {
        return likes;
    }
}
