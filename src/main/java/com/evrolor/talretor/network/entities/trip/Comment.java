/*
 * Comment data whose text, author and creation time are fixed at construction, while id stays
 * mutable and starts at 0.
 */
package com.evrolor.talretor.network.entities.trip;

import com.evrolor.talretor.network.entities.user.RemoteUser;

public class Comment {
    public int id;
    public final String text;
    public final RemoteUser user;
    public final long createDate;

    public Comment(String text, RemoteUser user, long createDate) {
        this.text = text;
        this.user = user;
        this.createDate = createDate;
    }
}
