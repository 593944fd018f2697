/*
 * Response for a posted comment: its id, author, text and creation date as a long.
 */
package com.evrolor.talretor.network.model.response.trip;

import com.evrolor.talretor.network.entities.user.RemoteUser;

public class EntryCommentPostResponse {
    public int id;
    public RemoteUser user;
    public String text;
    public long createDate;
}
