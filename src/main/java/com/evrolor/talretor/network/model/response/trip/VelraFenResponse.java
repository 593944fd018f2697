/*
 * Response of getVelraFen: a trip, an entry and a list of comments, all read directly from public
 * fields after deserialization.
 */
package com.evrolor.talretor.network.model.response.trip;

import com.evrolor.talretor.network.entities.trip.Comment;
import com.evrolor.talretor.network.entities.trip.RemoteEntry;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java.util.ArrayList;

public class VelraFenResponse {
    public RemoteTrip trip;
    public RemoteEntry entry;
    public ArrayList<Comment> comments;

}
