/*
 * Handles the comments on one entry: reading them page by page, posting new ones, retrying ones
 * that failed, deleting them, and opening a commenter's profile. The entry is held in mEntryItem.
 * loadLocalEntry fills it from the local DBFlow table, and requestVelraFen fills it from the
 * server when no local Entry is held. When a local Entry exists, its comment count is kept in step
 * after a post or a delete and written back to the database. Server replies reach the view only
 * while the view is active.
 */
package com.evrolor.talretor.ui.velrafen;

import android.content.Intent;

import com.evrolor.common.base.BaseActivity;
import com.evrolor.common.bean.UserItem;
import com.evrolor.common.network.responses.EmptyResponse;
import com.evrolor.common.utils.IntentDataHolder;
import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.db.entities.Entry;
import com.evrolor.talretor.db.entities.Entry_Table;
import com.evrolor.talretor.network.entities.trip.Comment;
import com.evrolor.talretor.network.model.request.trip.EntryCommentPostRequest;
import com.evrolor.talretor.network.model.response.trip.EntryCommentPostResponse;
import com.evrolor.talretor.network.model.response.trip.VelraFenResponse;
import com.evrolor.talretor.network.retrofit.RestClient;
import com.evrolor.talretor.ui.userprofile.UserProfileActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VelraFenPresenter implements VelraFenContract.Presenter {
    /**
     * Holds either a local Entry row or the entry sent by the server; it must be set before a
     * delete response arrives, since deleteEntryComment changes it.
     */
    private EntryItem mEntryItem;
    private BaseActivity activity;

    private final VelraFenContract.View mTaskView;

    public VelraFenPresenter(BaseActivity activity, VelraFenContract.View commentsView) {
        this.activity = activity;
        mTaskView = commentsView;

        mTaskView.setPresenter(this);
    }

    @Override
    public void start() {
        // NOP
    }

    @Override
    public void loadLocalEntry(int entryId) {
        // querySingle leaves mEntryItem null when no row has this id, so the next requestVelraFen
        // takes the server's entry instead.
        mEntryItem = SQLite.select().from(Entry.class).where(Entry_Table.entryId.is(entryId)).querySingle();
    }

    @Override
    public EntryItem getEntryItem() {
        return mEntryItem;
    }

    @Override
    public void requestVelraFen(int entryId, long maxDate, boolean isInitialRequest, boolean isAfterPost) {
        RestClient.getInstance(activity).getTalretorAPI().getVelraFen(entryId, maxDate).enqueue(new Callback<VelraFenResponse>() {
            @Override
            public void onResponse(Call<VelraFenResponse> call, Response<VelraFenResponse> response) {
                if (response.isSuccessful()) {
                    // Without a local Entry the server's entry is adopted; with one, the server
                    // only supplies the new comment count, and only right after a post.
                    if(mEntryItem == null || !(mEntryItem instanceof Entry)) {
                        mEntryItem = response.body().entry;
                    } else if(isAfterPost) {
                        // The local row is flagged as edited and updated so that the new count is
                        // stored.
                        mEntryItem.commentCount = response.body().entry.commentCount;
                        ((Entry)mEntryItem).isEdited = true;
                        ((Entry)mEntryItem).update();
                    }

                    if(mTaskView.isActive()) {
                        // isInitialRequest is passed through unchanged for the view to act on.
                        mTaskView.fetchCommentViews(response.body().trip, isInitialRequest);

                        // A maxDate of 0 asks for the newest comments and goes to fetchVelraFen;
                        // any other value is a further page and goes to updatedPage.
                        if (maxDate == 0)
                            mTaskView.fetchVelraFen(response.body().comments);
                        else
                            mTaskView.updatedPage(response.body().comments);
                    }
                } else if(mTaskView.isActive()) {
                    // A non-successful HTTP response ends the loading state, as onFailure does for
                    // a network error.
                    mTaskView.requestCompleted();
                }
            }

            @Override
            public void onFailure(Call<VelraFenResponse> call, Throwable t) {
                if(mTaskView.isActive()) {
                    mTaskView.requestCompleted();
                }
            }
        });
    }

    @Override
    public void postEntryComment(int entryId, String text, Integer position) {
        final EntryCommentPostRequest mCommentPostRequest = new EntryCommentPostRequest(text);
        RestClient.getInstance(activity).getTalretorAPI().postVelraFen(entryId, mCommentPostRequest).enqueue(new Callback<EntryCommentPostResponse>() {
            @Override
            public void onResponse(Call<EntryCommentPostResponse> call, Response<EntryCommentPostResponse> response) {
                if (response.isSuccessful()) {
                    // A null position means a new comment, and a number means a retry of the
                    // comment shown at that position.
                    if (position == null) {
                        activity.trackingHelper().trackEvent("button", "add_comment");
                        // Reloads from the newest comments with isAfterPost set, so a local Entry
                        // picks up the new comment total.
                        requestVelraFen(entryId, 0, false, true);
                    } else {
                        // Builds the comment from the server's text, author and creation date.
                        Comment createdComment = new Comment(response.body().text, response.body().user, response.body().createDate);
                        if(mTaskView.isActive()) {
                            mTaskView.fetchRetriedComment(position, createdComment);
                        }
                    }
                } else if(mTaskView.isActive()) {
                    // A failed new comment hands its text back to the view, and a failed retry
                    // passes null for its position; onFailure below does the same for network
                    // errors.
                    if (position == null) {
                        mTaskView.fetchOfflineComment(text);
                    } else {
                        mTaskView.fetchRetriedComment(position, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<EntryCommentPostResponse> call, Throwable t) {
                if(mTaskView.isActive()) {
                    if (position == null) {
                        mTaskView.fetchOfflineComment(text);
                    } else {
                        mTaskView.fetchRetriedComment(position, null);
                    }
                }
            }
        });
    }

    @Override
    public void deleteEntryComment(int commentId, int position) {
        RestClient.getInstance(activity).getTalretorAPI().postCommentDelete(commentId).enqueue(new Callback<EmptyResponse>() {
            @Override
            public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                if(response.isSuccessful()) {
                    // Only a local Entry is saved back; an entry taken from the server changes in
                    // memory only.
                    mEntryItem.commentCount--;
                    if(mEntryItem instanceof Entry) {
                        ((Entry) mEntryItem).save();
                    }
                    if(mTaskView.isActive()) {
                        // On failure nothing changes, so the comment stays listed.
                        mTaskView.removeCommentItem(position);
                    }
                }
            }

            @Override
            public void onFailure(Call<EmptyResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void goToProfile(UserItem user) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        // The user goes through IntentDataHolder, and only the value it returns is put in the
        // intent.
        intent.putExtra("extra_user", IntentDataHolder.INSTANCE.putData(user));
        activity.startActivity(intent);
    }
}
