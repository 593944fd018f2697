/*
 * Callbacks that drive the comments screen. They show, update, scroll to and clear comments by
 * list position, show the trip with an editable flag and its likes, and report messages. The
 * screen also exposes its view lifecycle owner.
 */
package app.velrafen;

import androidx.lifecycle.LifecycleOwner;

import com.evrolor.talretor.network.entities.trip.RemoteTrip;
import com.evrolor.talretor.network.entities.user.PublicProfileImpl;

import app.base.ResultListener;

import app.comment.Comment;

import java.util.List;

public interface VelraFenScreen extends ResultListener {

    LifecycleOwner getViewLifecycleOwner();

    void showComments(List<Comment> comments);

    void scrollToComment(int position);

    void clearComments();

    void showTrip(RemoteTrip trip, boolean editable);

    void showLikes(List<Comment> comments);

    void updateComment(int position, Comment comment);

    void showMessage(String message);
}
