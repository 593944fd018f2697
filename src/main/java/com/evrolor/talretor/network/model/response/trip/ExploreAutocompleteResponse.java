/*
 * Response for explore autocomplete, holding two lists filled by deserialization: matching explore
 * categories and matching users. Both getters return the stored lists themselves, so changes made
 * through them alter this object.
 */
package com.evrolor.talretor.network.model.response.trip;

import com.evrolor.talretor.network.entities.ExploreCategory;
import com.evrolor.talretor.network.entities.user.RemoteUser;

import java.util.ArrayList;

public class ExploreAutocompleteResponse {
    ArrayList<ExploreCategory> categories;
    ArrayList<RemoteUser> users;

    public ArrayList<ExploreCategory> getCategories() {
        return categories;
    }

    public ArrayList<RemoteUser> getUsers() {
        return users;
    }
}
