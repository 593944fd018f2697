/*
 * Shows a bottom sheet for one timeline entry in one of three modes, picked by the target request
 * code. The modes are author options (edit, delete, and trip cover when a trip guid is given), a
 * guest report option, or a row of reactions. setupDialog reads the position, guid and entry from
 * the arguments before building either mode, so those fields are set before any click handler
 * runs. Option taps go to the target fragment through OnTimelineBottomSheetListener; reaction taps
 * send a like request and pass the returned entry on. Every tap, and hiding the sheet, dismisses
 * the dialog.
 */
package com.evrolor.talretor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evrolor.common.utils.Logjourni;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.db.entities.Entry;
import com.evrolor.talretor.db.entities.Entry_Table;
import com.evrolor.talretor.helpers.ReactionHelper;
import com.evrolor.talretor.network.entities.trip.RemoteEntry;
import com.evrolor.talretor.network.model.request.trip.EntryLikeRequest;
import com.evrolor.talretor.network.retrofit.RestClient;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimelineBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Action codes passed as the type argument of onItemClick, telling the listener which option
     * row was tapped.
     */
    public static final int ITEM_ENTRY_EDIT = 10;

    public static final int ITEM_ENTRY_DELETE = 11;

    public static final int ITEM_ENTRY_COVER = 12;

    public static final int ITEM_ENTRY_REPORT = 13;

    /**
     * Mode codes compared with getTargetRequestCode in setupDialog; any value other than
     * TYPE_REACTION builds option rows, and only TYPE_OPTION_AUTHOR gets the author rows.
     */
    public static final int TYPE_OPTION_AUTHOR = 0;

    public static final int TYPE_OPTION_GUEST = 1;

    public static final int TYPE_REACTION = 2;

    private int selectedPosition = 0;

    /**
     * Stays null when no "extra_guid" argument was supplied, which keeps the trip-cover row
     * hidden.
     */
    private String guid = null;

    private EntryItem entryItem = null;

    Context mContext;

    View contentView;

    OnTimelineBottomSheetListener mListener;

    private int categoryId;

    /**
     * Edit, delete and cover pass the entry's local id, which requires entryItem to be an Entry;
     * report passes the server-side entryId instead. Any other tapped view only dismisses.
     */
    final View.OnClickListener optionClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.ll_entry_edit) {
                mListener.onItemClick(entryItem.categoryId, selectedPosition, ITEM_ENTRY_EDIT, ((Entry) entryItem).localEntryId, guid);
            } else if (id == R.id.ll_entry_delete) {
                mListener.onItemClick(entryItem.categoryId, selectedPosition, ITEM_ENTRY_DELETE, ((Entry) entryItem).localEntryId, guid);
            } else if (id == R.id.ll_as_trip_cover) {
                mListener.onItemClick(entryItem.categoryId, selectedPosition, ITEM_ENTRY_COVER, ((Entry) entryItem).localEntryId, guid);
            } else if (id == R.id.ll_entry_report) {
                mListener.onItemClick(entryItem.categoryId, selectedPosition, ITEM_ENTRY_REPORT, entryItem.entryId, guid);
            }
            // dismiss dialog
            dismiss();
        }
    };

    final View.OnClickListener reactionClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each reaction view's tag holds its reaction id as a decimal string, so the tag must
            // parse as an integer.
            int id = Integer.valueOf((String) view.getTag());
            int entryId = entryItem.entryId;
            // An entryId of 0 on a local Entry means the item carries no server id; the id is then
            // read from the stored Entry row with the same localEntryId.
            if (entryId == 0 && entryItem instanceof Entry) {
                entryId = SQLite.select(Entry_Table.entryId)
                        .from(Entry.class)
                        .where(Entry_Table.localEntryId.is(((Entry) entryItem).localEntryId))
                        .querySingle()
                        .entryId;
            }
            Logjourni.d("reaction id: " + id);

            // The last argument is true when the tapped reaction differs from the user's current
            // one: with userLikeId 3, tapping tag "3" sends false and tapping tag "5" sends true.
            EntryLikeRequest entryLikeRequest = new EntryLikeRequest(entryId, id, (entryItem.userLikeId != id));
            RestClient.getInstance(mContext).getTalretorAPI().likeEntry(entryLikeRequest)
                    .enqueue(new Callback<RemoteEntry>() {
                        @Override
                        public void onResponse(Call<RemoteEntry> call, Response<RemoteEntry> response) {
                            // A successful response hands the updated entry to the listener with
                            // the original position; a non-2xx response or a network failure shows
                            // the offline message instead.
                            if (response.isSuccessful()) {
                                Logjourni.d("like", "liked");
                                mListener.onEntryReactionClick(selectedPosition, response.body());
                            } else {
                                Logjourni.d("like", "failed");
                                Toast.makeText(mContext, mContext.getString(R.string.main_offline), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<RemoteEntry> call, Throwable t) {
                            Logjourni.d("like", "failed");
                            Toast.makeText(mContext, mContext.getString(R.string.main_offline), Toast.LENGTH_SHORT).show();
                        }
                    });
            // dismiss dialog

            dismiss();
        }
    };

    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

    };

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        contentView = View.inflate(getContext(), R.layout.fragment_timeline_bottom_sheet, null);
        dialog.setContentView(contentView);

        Bundle bundle = getArguments();

        categoryId = bundle.getInt("extra_entry_type");
        selectedPosition = bundle.getInt("extra_selected_position");
        guid = bundle.getString("extra_guid");
        // The entry must be present, since both modes read its fields.
        entryItem = bundle.getParcelable("extra_entry");

        Logjourni.d("type: " + getTargetRequestCode());

        // Request code 2 builds reactions, 0 builds author options, and any other value, such as
        // 1, builds the guest report option.
        if (getTargetRequestCode() == TYPE_REACTION) {
            entryReaction();
        } else {
            entryOption(getTargetRequestCode());
        }

        // The content view's parent exists only after setContentView; its layout params hold the
        // BottomSheetBehavior that gets the hide-to-dismiss callback.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetCallback);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        Logjourni.d("getParentFragment(): " + getParentFragment());

        // The target fragment set by whoever shows this sheet must implement
        // OnTimelineBottomSheetListener; otherwise attaching throws a RuntimeException.
        if (getTargetFragment() instanceof OnTimelineBottomSheetListener) {
            mListener = (OnTimelineBottomSheetListener) getTargetFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBottomSheetItemClickListener");
        }
    }

    void entryOption(int type) {
        LinearLayout rlOptionContainer = contentView.findViewById(R.id.ll_entry_option_container);
        // The option container is shown, and then only the rows for the chosen mode are made
        // visible and given optionClick.
        rlOptionContainer.setVisibility(View.VISIBLE);

        if (type == TYPE_OPTION_AUTHOR) {
            rlOptionContainer.findViewById(R.id.ll_author_option).setVisibility(View.VISIBLE);

            View llEntryEdit = rlOptionContainer.findViewById(R.id.ll_entry_edit);

            // entries of category 100 get no edit option
            if (entryItem.categoryId == 100) {
                llEntryEdit.setVisibility(View.GONE);
            } else {
                llEntryEdit.setVisibility(View.VISIBLE);
            }

            llEntryEdit.setOnClickListener(optionClick);

            rlOptionContainer.findViewById(R.id.ll_entry_delete).setOnClickListener(optionClick);

            // The cover row appears only when a trip guid was passed, because that guid is what
            // onItemClick forwards as tripGuid.
            if(guid != null) {
                LinearLayout llAsTripCover = rlOptionContainer.findViewById(R.id.ll_as_trip_cover);
                llAsTripCover.setVisibility(View.VISIBLE);
                llAsTripCover.setOnClickListener(optionClick);
            }
        } else {
            LinearLayout llEntryReport = rlOptionContainer.findViewById(R.id.ll_entry_report);
            llEntryReport.setVisibility(View.VISIBLE);
            llEntryReport.setOnClickListener(optionClick);

        }
    }

    void entryReaction() {
        RelativeLayout rlReactionContainer = contentView.findViewById(R.id.rl_reaction_container);
        rlReactionContainer.setVisibility(View.VISIBLE);
        // show which reaction is selected if any
        if (entryItem.userLikeId > 0) {
            TextView reactionText = rlReactionContainer.findViewWithTag(String.format(Locale.getDefault(), "reaction_text_%d", entryItem.userLikeId));
            reactionText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            Drawable textBackground = ContextCompat.getDrawable(mContext, R.drawable.chip_background);
            reactionText.setBackground(textBackground);
            ((GradientDrawable) reactionText.getBackground()).setColor(ContextCompat.getColor(mContext, ReactionHelper.INSTANCE.getReactionColor(entryItem.userLikeId)));
        }
        // All ten reaction views share reactionClick, which tells them apart by their tags, not by
        // their view ids.
        rlReactionContainer.findViewById(R.id.heart).setOnClickListener(reactionClick);
        rlReactionContainer.findViewById(R.id.inlove).setOnClickListener(reactionClick);
        rlReactionContainer.findViewById(R.id.smile).setOnClickListener(reactionClick);
        rlReactionContainer.findViewById(R.id.laugh).setOnClickListener(reactionClick);
        rlReactionContainer.findViewById(R.id.gasp).setOnClickListener(reactionClick);
        rlReactionContainer.findViewById(R.id.cool).setOnClickListener(reactionClick);
        rlReactionContainer.findViewById(R.id.nom).setOnClickListener(reactionClick);
        rlReactionContainer.findViewById(R.id.hipster).setOnClickListener(reactionClick);
        rlReactionContainer.findViewById(R.id.cry).setOnClickListener(reactionClick);
        rlReactionContainer.findViewById(R.id.unhappy).setOnClickListener(reactionClick);

    }

    /**
     * Implemented by the target fragment. onItemClick gets the entry's category, its list
     * position, one of the ITEM_ENTRY_ codes, an entry id and the trip guid; onEntryReactionClick
     * gets the position and the server's updated entry.
     */
    public interface OnTimelineBottomSheetListener {
        void onItemClick(int categoryId, int position, int type, int entryId, @Nullable String tripGuid);
        void onEntryReactionClick(int position, RemoteEntry remoteEntry);
    }
}
