/*
 * Shows trips as tappable rows, each with a cover picture, a title and a background tinted from
 * the trip's picture color, and highlights the row whose local trip id matches the selected id.
 * The caller owns the trip list and the selected id, and the adapter only reads them at bind time.
 * Taps are reported by adapter position through the listener, and the adapter does not change the
 * selection itself.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.db.entities.Trip;

import java.util.ArrayList;

public class AddEntryTripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    final Context mContext;
    /**
     * Stored by reference from the constructor, and getTrips returns this same list, so changes
     * the caller makes to it show up here once the adapter is notified.
     */
    final ArrayList<Trip> mTrips;

    final OnItemClickListener mListener;

    /**
     * Compared with each trip's localTripId during binding. It starts at 0, so before
     * setSelectedTripId is called, a trip whose localTripId is 0 is drawn as selected.
     */
    int mSelectedTripId;

    public AddEntryTripAdapter(Context context, ArrayList<Trip> trips, OnItemClickListener listener) {
        this.mContext = context;
        this.mTrips = trips;
        this.mListener = listener;
    }

    public ArrayList<Trip> getTrips() {
        return mTrips;
    }

    /**
     * Only stores the id. Rows already on screen keep their old highlight until they are bound
     * again, so the caller has to notify the adapter after calling this.
     */
    public void setSelectedTripId(int selectedTripId) {
        this.mSelectedTripId = selectedTripId;
    }

    @Override
    public int getItemCount() {
        return mTrips.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_add_entry_trip, parent, false);

        return new TripItemView(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        Trip item = mTrips.get(pos);
        TripItemView itemView = (TripItemView) holder;
        ImageUtil.Companion.getInstance(mContext).loadPictureIntoViewProfile(item.pictureGuid, itemView.ivTripCover);
        itemView.tvTripTitle.setText(item.title);
        // The tint is set on every bind whatever the selection, so a recycled row never keeps
        // another trip's color.
        itemView.rlItemBgView.setBackgroundColor(Color.parseColor(ConvertUtil.getColor(item.pictureColor)));

        // A selected row fills with the trip color and gets a white title. Any other row gets the
        // transparent button drawable and a color state list, and this resets whatever a recycled
        // holder showed before.
        if (item.localTripId == mSelectedTripId) {
            itemView.llItemView.setBackgroundColor(Color.parseColor(ConvertUtil.getColor(item.pictureColor)));
            itemView.tvTripTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            itemView.llItemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_transparent));
            itemView.tvTripTitle.setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_black_white));
        }

        // The position is the one captured at bind time and indexes the same list that getTrips
        // returns.
        itemView.llItemView.setOnClickListener(view -> mListener.onItemClick(pos));
    }

    private class TripItemView extends RecyclerView.ViewHolder {
        final RelativeLayout rlItemBgView;
        final LinearLayout llItemView;
        final ImageView ivTripCover;
        final TextView tvTripTitle;

        public TripItemView(View itemView) {
            super(itemView);
            rlItemBgView = itemView.findViewById(R.id.rl_item_bg_view);
            llItemView = itemView.findViewById(R.id.ll_item_view);
            ivTripCover = itemView.findViewById(R.id.iv_trip_cover);
            tvTripTitle = itemView.findViewById(R.id.tv_header_trip_title);
        }
    }
}
