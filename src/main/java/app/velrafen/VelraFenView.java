/*
 * Display contract for an entry's author, like state, comment and like counts, and comment errors;
 * getEntry2() reads the entry back.
 */
package app.velrafen;

import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.network.entities.user.PublicProfileImpl;

import app.base.Startable;

public interface VelraFenView extends Startable {

    void showAuthor(PublicProfileImpl author);

    void setEntryState(long likesCount, boolean liked, boolean commentsEnabled);

    void updateCommentCounts(int commentsCount, int likesCount);

    void showCommentError(String message, Integer statusCode);

    EntryItem getEntry2();
}
