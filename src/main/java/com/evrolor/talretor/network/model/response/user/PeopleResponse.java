/*
 * Response listing a trip's authors and followers. getAllPeople merges both into a new list,
 * authors first, and needs both lists non-null because addAll throws on null.
 */
package com.evrolor.talretor.network.model.response.user;

import com.evrolor.talretor.network.entities.user.People;

import java.util.ArrayList;

public class PeopleResponse {
    public ArrayList<People> tripAuthors;
    public ArrayList<People> tripFollowers;

    public ArrayList<People> getAllPeople() {
        ArrayList<People> people = new ArrayList<>();
        people.addAll(tripAuthors);
        people.addAll(tripFollowers);
        return people;
    }
}
