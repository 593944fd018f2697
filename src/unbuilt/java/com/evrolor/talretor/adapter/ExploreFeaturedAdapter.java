/*
 * Supplies pages for an endlessly scrolling pager of featured trips. Each page shows a cover
 * image, a strip in the trip's picture color, a title and the trip's places. getItemView inflates
 * and fills a fresh page on every call, and getItemPosition marks every page as changed so the
 * pager rebuilds pages after the data changes. Only the first trip shows the new chip, tinted in
 * its picture color, and tapping a page passes its trip to the listener.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.demono.adapter.InfinitePagerAdapter;
import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.helpers.TripHelper;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java.util.ArrayList;

public class ExploreFeaturedAdapter extends InfinitePagerAdapter {

    final Context mContext;
    final OnExploreFeaturedClickListener mListener;

    final LayoutInflater inflater;

    final ImageUtil imageUtil;
    /**
     * Replaced whole by setTrips and may become null that way. getItemCount guards against that
     * case.
     */
    ArrayList<RemoteTrip> mTrips;

    public ExploreFeaturedAdapter(Context context, OnExploreFeaturedClickListener listener) {
        mContext = context;
        imageUtil = ImageUtil.Companion.getInstance(mContext);
        mListener = listener;

        mTrips = new ArrayList<>();

        inflater = LayoutInflater.from(mContext);
    }

    public void setTrips(ArrayList<RemoteTrip> trips) {
        mTrips = trips;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return mTrips == null ? 0 : mTrips.size();
    }

    @Override
    public View getItemView(int position, @Nullable View convertView, ViewGroup container) {
        // convertView is never reused, so each call inflates a new layout and builds a new holder
        // for it.
        View view = inflater.inflate(R.layout.card_explore_featured, container, false);
        ExploreFeaturedViewHolder viewHolder = new ExploreFeaturedViewHolder(view);

        RemoteTrip trip = mTrips.get(position);
        imageUtil.loadPictureIntoViewRet(trip.pictureGuid, viewHolder.ivFeaturedCover,
                TripHelper.getTripColor(mContext, trip), TripHelper.getTripCover(trip.categoryId));

        if (position == 0) {
            // The cast below needs chip_background to be a shape drawable, which Android inflates
            // as a GradientDrawable.
            viewHolder.tvFeaturedNew.setBackground(ContextCompat.getDrawable(mContext, R.drawable.chip_background));
            ((GradientDrawable) viewHolder.tvFeaturedNew.getBackground()).setColor(
                    Color.parseColor(ConvertUtil.getColor(trip.pictureColor)));
            viewHolder.tvFeaturedNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvFeaturedNew.setVisibility(View.GONE);
        }

        // The color strip uses the same picture color as the chip, so the first page's chip and
        // strip match.
        viewHolder.llFeaturedColor.setBackgroundColor(Color.parseColor(ConvertUtil.getColor(trip.pictureColor)));

        viewHolder.tvFeaturedTitle.setText(trip.title);
        viewHolder.tvFeaturedPlace.setText(trip.places);

        viewHolder.vFeaturedItem.setOnClickListener(view1 -> mListener.onFeaturedTripClick(trip));

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so a data-set
        // change destroys and recreates every page instead of leaving old content showing.
        return POSITION_NONE;
    }

    public interface OnExploreFeaturedClickListener {

        void onFeaturedTripClick(TripItem tripItem);
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold view references, which are looked up once for
     * each inflated page.
     */
    private class ExploreFeaturedViewHolder extends RecyclerView.ViewHolder {

        final View vFeaturedItem;
        final ImageView ivFeaturedCover;
        final TextView tvFeaturedNew;
        final LinearLayout llFeaturedColor;
        final TextView tvFeaturedTitle;
        final TextView tvFeaturedPlace;

        public ExploreFeaturedViewHolder(View itemView) {
            super(itemView);

            vFeaturedItem = itemView;
            ivFeaturedCover = itemView.findViewById(R.id.iv_explore_featured_cover);
            tvFeaturedNew = itemView.findViewById(R.id.tv_explore_featured_new);
            llFeaturedColor = itemView.findViewById(R.id.ll_explore_featured_trip_color);
            tvFeaturedTitle = itemView.findViewById(R.id.tv_explore_featured_trip_title);
            tvFeaturedPlace = itemView.findViewById(R.id.tv_explore_featured_trip_place);
        }
    }
}
