/*
 * Response holding the list of explore categories; getCategories hands back the stored list
 * itself, not a copy.
 */
package com.evrolor.talretor.network.model.response.trip;

import com.evrolor.talretor.network.entities.ExploreCategory;

import java.util.ArrayList;

public class ExploreCategoryResponse {
    ArrayList<ExploreCategory> categories;

    public ArrayList<ExploreCategory> getCategories() {
        return categories;
    }
}
