/*
 * Defines the two sides of the comment screen for one entry. The view asks the presenter to load,
 * page, post, retry or delete comments. The presenter answers through the View methods: it sends
 * full lists, older pages, draft or retried single comments, removals and a completion signal that
 * ends any loading state.
 */
package com.evrolor.talretor.ui.velrafen;

import com.evrolor.common.base.BasePresenter;
import com.evrolor.common.base.BaseView;
import com.evrolor.common.bean.UserItem;
import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.network.entities.trip.Comment;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java.util.ArrayList;

public interface VelraFenContract {

    interface Presenter extends BasePresenter {
        EntryItem getEntryItem();
        void loadLocalEntry(int entryId);
        /**
         * fromTimestamp is 0 on the first load and the createDate of the oldest shown comment when
         * paging back; readLocalData is true only on the first load.
         */
        void requestVelraFen(int entryId, long fromTimestamp, boolean readLocalData, boolean isRefreshing);
        /**
         * editedPosition is null for a new comment and the list position when a failed comment is
         * posted again.
         */
        void postEntryComment(int entryId, String comment, Integer editedPosition);
        void deleteEntryComment(int commentId, int position);
        void goToProfile(UserItem user);
    }

    interface View extends BaseView<Presenter> {
        void fetchVelraFen(ArrayList<Comment> comments);
        void fetchCommentViews(RemoteTrip trip, boolean readLocalData);
        void fetchOfflineComment(String comment);
        void fetchRetriedComment(int position, Comment comment);
        void removeCommentItem(int position);
        void updatedPage(ArrayList<Comment> comments);
        void requestCompleted();
    }
}
