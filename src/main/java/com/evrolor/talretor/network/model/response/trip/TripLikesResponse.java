/*
 * Wraps a list of likes behind one getter; nothing in the class assigns the list, so it stays null
 * unless filled from outside the class.
 */
package com.evrolor.talretor.network.model.response.trip;

import com.evrolor.talretor.network.entities.trip.Like;

import java.util.ArrayList;

public class TripLikesResponse {
    ArrayList<Like> likes;

    public ArrayList<Like> getLikes() {
        return likes;
    }

}
