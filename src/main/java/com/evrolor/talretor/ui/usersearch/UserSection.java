/*
 * A People subclass that adds a title and fills every inherited constructor argument with zero, an
 * empty string or false.
 */
package com.evrolor.talretor.ui.usersearch;

import com.evrolor.talretor.network.entities.user.People;

public class UserSection extends People {
    public String title;

    public UserSection(String title) {
        super(0, "", "", "", 0, 0, false, false, false);
        this.title = title;
    }
}
