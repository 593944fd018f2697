/*
 * Shows one entry's comments in a list that scrolls to the bottom, with a field for posting new
 * ones. The first load reads local data (colors and author) and then the comments. Scrolling up to
 * the top loads older pages, and the isLoading flag, cleared by requestCompleted, stops
 * overlapping requests. Posting, retrying and deleting go through the presenter, which updates the
 * adapter through the View callbacks. Deletion passes through a bottom sheet and then a
 * confirmation dialog before the presenter is called.
 */
package com.evrolor.talretor.ui.velrafen;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evrolor.common.bean.UserItem;
import com.evrolor.common.helpers.QuantityStringHelper;
import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.common.utils.Logjourni;
import com.evrolor.common.utils.NetworkUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.adapter.VelraFenAdapter;
import com.evrolor.talretor.databinding.FragmentVelraFenBinding;
import com.evrolor.talretor.fragments.BottomSheetFragment;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.interfaces.OnBottomSheetListener;
import com.evrolor.talretor.network.entities.trip.Comment;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java.util.ArrayList;

public class VelraFenFragment extends TalretorBaseFragment implements VelraFenContract.View, VelraFenAdapter.OnCommentsListener, OnBottomSheetListener {
    /**
     * Read from the arguments in onCreateView and used in every presenter request.
     */
    private int entryId;

    private VelraFenContract.Presenter mPresenter;
    private FragmentVelraFenBinding mBinding;
    private VelraFenAdapter mAdapter;
    private LinearLayoutManager llm;
    /**
     * True while an older page is being requested; requestCompleted sets it back to false.
     */
    private boolean isLoading;

    /**
     * The entry id and its dominant color travel in the arguments under the keys that onCreateView
     * reads.
     */
    public static VelraFenFragment newInstance(int entryId, int entryDominantColor) {
        VelraFenFragment fragment = new VelraFenFragment();
        Bundle args = new Bundle();
        args.putInt("extra_entry_id", entryId);
        args.putInt("extra_dominant_color", entryDominantColor);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getIdentifier() {
        return "Comments";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVelraFenBinding.inflate(inflater, container, false);
        mBinding.toolbar.setTitle("");
        // The dominant color is turned into a color string by ConvertUtil and then parsed;
        // Color.parseColor throws on a string it cannot parse.
        mBinding.toolbar.setBackgroundColor(Color.parseColor(ConvertUtil.getColor(getArguments().getInt("extra_dominant_color"))));
        mActivity.setSupportActionBar(mBinding.toolbar);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(RecyclerView.VERTICAL);
        // stackFromEnd fills the list from the bottom, so the newest comments are visible first.
        llm.setStackFromEnd(true);

        mBinding.rvVelraFen.setLayoutManager(llm);

        // The adapter is kept when the view is recreated, so comments already loaded stay in the
        // list.
        if(mAdapter == null) {
            mAdapter = new VelraFenAdapter(mActivity, this);
        }
        mBinding.rvVelraFen.setAdapter(mAdapter);

        entryId = getArguments().getInt("extra_entry_id");

        // The local entry is loaded before the first request, which passes timestamp 0,
        // readLocalData true and no refresh.
        mPresenter.loadLocalEntry(entryId);
        mPresenter.requestVelraFen(entryId, 0, true, false);

        // Load older comments when scrolling up past the first item
        mBinding.rvVelraFen.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only upward scrolls, with negative dy, can trigger paging.
                if (dy < 0){
                    if(!isLoading && llm.findFirstVisibleItemPosition() == 0) {
                        Logjourni.v("VelraFenFragment", "Requesting earlier comments");
                        isLoading = true;
                        // Pages back from the createDate of the first comment in the adapter, so
                        // this needs at least one comment in the list.
                        mPresenter.requestVelraFen(entryId, mAdapter.getComments().get(0).createDate, false, false);
                    }
                }
            }
        });

        // Keep the last comment visible when the list shrinks (e.g. keyboard shown)
        mBinding.rvVelraFen.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // A smaller bottom means the list got shorter. The scroll to the last item waits 100
            // ms so that it runs after the new layout.
            if (bottom < oldBottom) {
                mBinding.rvVelraFen.postDelayed(() -> mBinding.rvVelraFen.scrollToPosition(mBinding.rvVelraFen.getAdapter().getItemCount() - 1), 100);
            }
        });

        mBinding.etEntryComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Posting is allowed only when the field has text; clearing it after a post turns
                // the button off again.
                mBinding.tvEntryCommentPost.setEnabled(s.length() != 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.tvEntryCommentPost.setOnClickListener(v -> {
            onPostClick();
        });

        return mBinding.getRoot();
    }

    @Override
    public void setPresenter(VelraFenContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void fetchCommentViews(RemoteTrip trip, boolean readLocalData) {
        // Color and author are applied only for local data, and the cast requires the host
        // activity to be VelraFenActivity.
        if (readLocalData){
            int entryColor = Color.parseColor(ConvertUtil.getColor(trip.pictureColor));
            ((VelraFenActivity) mActivity).setBackgroundColor(entryColor);
            mBinding.toolbar.setBackgroundColor(entryColor);
            mAdapter.setIsAuthor(trip.userId);
        }
    }

    @Override
    public void fetchVelraFen(ArrayList<Comment> comments) {
        // Runs first so that isLoading is cleared and the offline banner is updated, even when the
        // list is empty.
        requestCompleted();

        // The singular or plural string is chosen by the entry's commentCount, for example 1 gives
        // the singular and 5 the plural.
        mBinding.toolbar.setTitle(QuantityStringHelper.INSTANCE.getStringWithNumber(mActivity, R.string.main_1_comment, R.string.main_n_comment, mPresenter.getEntryItem().commentCount));

        // An empty result shows the no-comments view and leaves the adapter's current comments
        // unchanged.
        if (comments.size() > 0){
            mBinding.llNoComments.setVisibility(View.GONE);
            mAdapter.setComments(comments);
            refreshCommentsList();
        }else {
            mBinding.llNoComments.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fetchOfflineComment(String comment) {
        requestCompleted();
        // Wraps the text that could not be sent in a local Comment so it can be shown and retried
        // later.
        Comment draftComment = new Comment(comment, null, 0L);
        mAdapter.addComment(draftComment);
        refreshCommentsList();
    }

    @Override
    public void fetchRetriedComment(int position, Comment comment) {
        requestCompleted();
        // A null comment keeps the existing item, but the row is still rebound.
        if (comment != null) {
            mAdapter.getComments().set(position, comment);
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void removeCommentItem(int position) {
        mAdapter.getComments().remove(position);
        mAdapter.notifyItemRemoved(position);
        // Rebinding from the removed position to the end updates the positions held by the rows
        // that moved up.
        mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());

        mBinding.toolbar.setTitle(QuantityStringHelper.INSTANCE.getStringWithNumber(mActivity, R.string.main_1_comment, R.string.main_n_comment, mPresenter.getEntryItem().commentCount));
    }

    @Override
    public void updatedPage(ArrayList<Comment> comments) {
        requestCompleted();

        // The whole list is refreshed, then it scrolls to position comments.size() with a 20-pixel
        // offset; with 10 new comments that is position 10.
        mAdapter.addAllComment(comments);
        mAdapter.notifyDataSetChanged();
        llm.scrollToPositionWithOffset(comments.size(), 20);
    }

    @Override
    public void requestCompleted() {
        isLoading = false;
        // Each completed request refreshes the no-internet banner from the current connectivity.
        mBinding.rlNoInternet.setVisibility(NetworkUtil.INSTANCE.isOnline(mActivity) ? View.GONE : View.VISIBLE);
    }

    public void onPostClick(){
        refreshCommentsList();
        // Passing null as editedPosition marks this as a new comment. The field is cleared
        // afterwards, which also disables the post button.
        mPresenter.postEntryComment(entryId, mBinding.etEntryComment.getText().toString(), null);
        mBinding.etEntryComment.setText("");
    }

    @Override
    public void onUserProfileClick(UserItem user) {
        mPresenter.goToProfile(user);
    }

    @Override
    public void onRetryPostComment(int position) {
        // Sends the stored text again together with its position, so the presenter can replace
        // that row through fetchRetriedComment.
        mPresenter.postEntryComment(entryId, mAdapter.getComments().get(position).text, position);
    }

    @Override
    public void onDeleteComment(int position) {
        Bundle bundle = new Bundle();
        // The position travels to the bottom sheet in its arguments; setTargetFragment lets the
        // sheet reach this fragment.
        bundle.putInt("extra_selected_position", position);

        BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheetFragment();
        bottomSheetDialogFragment.setTargetFragment(this, 0);
        bottomSheetDialogFragment.setArguments(bundle);
        bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void onDelete(int position) {
        // Reached through OnBottomSheetListener; deletion still needs the user to confirm in a
        // dialog.
        showRemoveCommentDialog(position);
    }

    private void refreshCommentsList(){
        mAdapter.notifyDataSetChanged();
        // Scrolls to the last item after a full refresh, so the newest comment is visible.
        mBinding.rvVelraFen.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void showRemoveCommentDialog(int position) {
        // The comment id is read at the position only when OK is pressed; Cancel just closes the
        // dialog.
        new AlertDialog.Builder(mActivity)
                .setMessage(getString(R.string.main_are_you_sure))
                .setPositiveButton(R.string.main_ok, (dialog, which) -> mPresenter.deleteEntryComment(mAdapter.getComments().get(position).id, position))
                .setNegativeButton(getString(R.string.main_cancel), null)
                .show();
    }
}
