/*
 * Shows place suggestions from the Google Play services Places API in a RecyclerView and reports
 * the tapped row's position to the listener, which can read the prediction with getItem.
 * filterItems hands the text to PlaceFilter, whose performFiltering runs on a worker thread and
 * calls getAutocomplete. getAutocomplete queries with the current bounds and filter and blocks
 * until the predictions arrive. publishResults then swaps mResultList on the main thread and
 * redraws, so the row count and each row binding read the newest successful result.
 */
package com.evrolor.talretor.adapter;

import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evrolor.talretor.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PlaceAutocompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final GoogleApiClient mGoogleApiClient;
    /**
     * Not final, so setBounds can change it; new bounds apply from the next query onward, not to
     * results already shown.
     */
    private LatLngBounds mBounds;
    private final AutocompleteFilter mPlaceFilter;

    private ArrayList<AutocompletePrediction> mResultList;
    private final PlaceFilter mFilter;
    private final OnPlaceSearchResultListener mListener;

    public interface OnPlaceSearchResultListener {
        void onResultClick(int position);
    }

    public PlaceAutocompleteAdapter(GoogleApiClient googleApiClient, LatLngBounds bounds,
                                    AutocompleteFilter filter, OnPlaceSearchResultListener listener) {
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
        mListener = listener;
        // Starts empty, so no rows are shown before the first successful query.
        mResultList = new ArrayList<>();
        mFilter = new PlaceFilter(this);
    }

    public void setBounds(LatLngBounds bounds) {
        mBounds = bounds;
    }

    public void filterItems(CharSequence keyword) {
        mFilter.filter(keyword);
    }

    @Override
    public int getItemCount() {
        return mResultList.size();
    }

    public AutocompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_auto_complete, parent, false);
        return new PlaceAutocompleteAdapter.PlaceAutoCompleteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PlaceAutocompleteAdapter.PlaceAutoCompleteViewHolder viewHolder = (PlaceAutocompleteAdapter.PlaceAutoCompleteViewHolder) holder;
        AutocompletePrediction item = getItem(position);
        // The style argument bolds the parts of each text that match the typed query.
        viewHolder.tvPlaceName.setText(item.getPrimaryText(STYLE_BOLD));
        viewHolder.tvPlaceAddr.setText(item.getSecondaryText(STYLE_BOLD));
        // The listener receives the position captured when the row was bound.
        viewHolder.vSearchResult.setOnClickListener(v -> mListener.onResultClick(position));
    }

    /**
     * One bold span instance serves as the match style for every row.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);

    private class PlaceAutoCompleteViewHolder extends RecyclerView.ViewHolder {

        final View vSearchResult;
        final TextView tvPlaceName;
        final TextView tvPlaceAddr;

        public PlaceAutoCompleteViewHolder(View itemView) {
            super(itemView);
            vSearchResult = itemView;
            tvPlaceName = itemView.findViewById(R.id.tv_place_name);
            tvPlaceAddr = itemView.findViewById(R.id.tv_place_address);
        }
    }

    private class PlaceFilter extends Filter {
        final PlaceAutocompleteAdapter mAdapter;

        public PlaceFilter(PlaceAutocompleteAdapter adapter) {
            super();
            mAdapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<AutocompletePrediction> filterData = new ArrayList<>();

            // A null constraint skips the query and yields an empty list, which clears the shown
            // rows.
            if (constraint != null) {
                filterData = getAutocomplete(constraint);
            }

            results.values = filterData;
            // getAutocomplete returns null when the client is disconnected or the query fails.
            // values is then null, and publishResults keeps the previous rows.
            if (filterData != null) {
                results.count = filterData.size();
            } else {
                results.count = 0;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            if (results != null && results.values != null) {
                mResultList = (ArrayList<AutocompletePrediction>) results.values;
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            if (resultValue instanceof AutocompletePrediction) {
                // Passing null as the style gives the prediction's full text without highlighting.
                return ((AutocompletePrediction) resultValue).getFullText(null);
            } else {
                return super.convertResultToString(resultValue);
            }
        }
    }

    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {

        // Returns null without querying when the client is not connected.
        if (mGoogleApiClient.isConnected()) {

            PendingResult<AutocompletePredictionBuffer> results =
                    Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                            mBounds, mPlaceFilter);

            // Blocks the calling thread for up to 60 seconds. It runs on the filter's worker
            // thread, so the main thread does not wait.
            AutocompletePredictionBuffer autocompletePredictions = results
                    .await(60, TimeUnit.SECONDS);

            final com.google.android.gms.common.api.Status status = autocompletePredictions.getStatus();
            if (!status.isSuccess()) {
                // The buffer is released before returning null so that its resources are not held.
                autocompletePredictions.release();
                return null;
            }

            // freezeAndClose copies each prediction into a frozen object in an ArrayList and
            // closes the buffer, so the returned list stays usable after the buffer is gone.
            return DataBufferUtils.freezeAndClose(autocompletePredictions);
        }
        return null;
    }
}
