/*
 * A People subclass that carries only a section title, with every inherited People field set to
 * zero, empty or false.
 */
package com.evrolor.talretor.ui.userlist;

import com.evrolor.talretor.network.entities.user.People;

public class UserItemSection extends People {

    public String title;

    public UserItemSection(String title) {
        super(0, "", "", "", 0, 0, false, false, false);
        this.title = title;
    }

}
