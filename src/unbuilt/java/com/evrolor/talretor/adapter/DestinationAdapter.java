/*
 * Suggests destinations as the user types. filterItems hands the query to a Filter that calls the
 * country search endpoint through the REST client when the device is online, and matches against
 * the local list given at construction when it is offline. Each pass's results replace the
 * adapter's item list on the UI thread, and the list is redrawn. When custom entries are allowed,
 * one extra footer row offers the typed text itself as a location. Taps reach the listener as
 * either a suggestion position or the raw query text.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.bean.Country;
import com.evrolor.common.helpers.StringHelper;
import com.evrolor.common.utils.NetworkUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.databinding.ItemDestinationBinding;
import com.evrolor.talretor.network.entities.Properties;
import com.evrolor.talretor.network.model.response.locality.CountrySearchResponse;
import com.evrolor.talretor.network.retrofit.RestClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Response;

public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.SearchSuggestionView> {

    /**
     * Both view types use the same layout, and only the binding differs: real suggestions, or the
     * single custom-location row after them.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public interface OnItemClickListener {
        void onSuggestionClick(int position);

        void onCustomLocationClick(String locationName);
    }

    private final Context mContext;
    /**
     * Last text passed to filterItems. The footer row shows and reports this text, not the
     * constraint a filter pass finishes with.
     */
    private String filterText;
    private final Filter filter;
    private boolean mIsCustomAvailable;

    /**
     * Replaced as a whole by setItems with the copy made at the end of each filter pass.
     */
    private ArrayList<Properties> mFilteredDestinations;
    private final OnItemClickListener mListener;

    public DestinationAdapter(Context context, ArrayList<Properties> filterListener, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
        mFilteredDestinations = new ArrayList<>();
        filter = new DestinationFilter(this, filterListener);
    }

    public void setCustomAvailable(boolean customAvailable) {
        mIsCustomAvailable = customAvailable;
    }

    /**
     * Does not notify by itself; publishResults calls notifyDataSetChanged right after.
     */
    public void setItems(ArrayList<Properties> filteredDestinations) {
        mFilteredDestinations = filteredDestinations;
    }

    /**
     * Returns null rather than throwing for positions past the suggestions, such as the footer
     * position, which equals the list size.
     */
    public Properties getItem(int pos) {
        if (mFilteredDestinations.size() <= pos) {
            return null;
        }
        return mFilteredDestinations.get(pos);
    }

    /**
     * query must not be null because toString is called on it. The filter runs asynchronously, so
     * the list only changes later, when publishResults runs.
     */
    public void filterItems(CharSequence query) {
        filterText = query.toString();
        filter.filter(query);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer comes right after the last suggestion. With 3 suggestions and custom allowed,
        // positions 0 to 2 are items and position 3 is the footer.
        return mIsCustomAvailable && position == mFilteredDestinations.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mFilteredDestinations.size() + (mIsCustomAvailable ? 1 : 0);
    }

    @Override
    public SearchSuggestionView onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SearchSuggestionView(ItemDestinationBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchSuggestionView holder, final int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            // With no typed text the footer is hidden rather than removed, so it still counts in
            // getItemCount.
            holder.mBinding.tvDestination.setVisibility(TextUtils.isEmpty(filterText) ? View.GONE : View.VISIBLE);
            holder.mBinding.tvDestination.setText(String.format("%s: %s", mContext.getString(R.string.main_custom), filterText));
            holder.mBinding.tvDestination.setOnClickListener(v -> mListener.onCustomLocationClick(filterText));
        } else {
            Properties destination = mFilteredDestinations.get(position);
            holder.mBinding.tvDestination.setText(destination.country.name);
            holder.mBinding.tvDestination.setOnClickListener(v -> mListener.onSuggestionClick(position));
        }
    }

    protected class SearchSuggestionView extends RecyclerView.ViewHolder {
        ItemDestinationBinding mBinding;

        SearchSuggestionView(ItemDestinationBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    /**
     * Runs the HTTP call synchronously with execute, so it has to run off the main thread;
     * performFiltering, which Filter runs on a worker thread, is its only caller. Queries shorter
     * than 2 characters, unsuccessful responses, null bodies and IOExceptions all give an empty
     * list.
     */
    private ArrayList<Properties> resolveToCountry(CharSequence query) {
        ArrayList<Properties> predictions = new ArrayList<>();
        if (query != null && query.length() >= 2) {
            try {
                Call<List<CountrySearchResponse>> call = RestClient.getInstance(mContext).getTalretorAPI().getCountries(query.toString());
                Response<List<CountrySearchResponse>> response = call.execute();
                if (response.isSuccessful() && response.body() != null) {
                    StreamSupport.stream(response.body()).forEach(s -> {
                        // Each remote result becomes a Properties whose Country carries only the
                        // description as its name. The result's id and reference are stored on the
                        // Properties.
                        Country country = new Country(null, s.getDescription(), 0);
                        Properties destination = new Properties();
                        destination.country = country;
                        destination.googleId = s.getId();
                        destination.setGoogleReference(s.getReference());
                        predictions.add(destination);
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return predictions;
    }

    private class DestinationFilter extends Filter {
        final DestinationAdapter mAdapter;
        final ArrayList<Properties> mDestinations;
        /**
         * This list is reused on every pass; the adapter is handed a copy of it, so a new filter
         * does not touch the list the adapter is showing.
         */
        final ArrayList<Properties> mFilteredDestinations;

        DestinationFilter(DestinationAdapter adapter, ArrayList<Properties> destinations) {
            super();
            this.mAdapter = adapter;
            this.mDestinations = destinations;
            this.mFilteredDestinations = new ArrayList<>();
        }

        /**
         * A null query skips the clear, so the list from the previous pass is published again
         * unchanged.
         */
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults filterResults = new FilterResults();
            if (query != null) {
                mFilteredDestinations.clear();
                // When online, the remote search is always used even though the local list exists.
                // When offline, an empty query yields no suggestions.
                if (NetworkUtil.INSTANCE.isOnline(mContext)) {
                    mFilteredDestinations.addAll(resolveToCountry(query));
                } else if (query.length() > 0) {
                    // Offline match: the query, lower-cased, must be a substring of the country
                    // name after lower-casing and getInsensitiveDiacritic. Entries whose code
                    // equals "00" are left out.
                    StreamSupport.stream(mDestinations)
                            .filter(country -> !"00".equals(country.country.code) &&
                                    StringHelper.INSTANCE.getInsensitiveDiacritic(country.country.name.toLowerCase())
                                            .contains(query.toString().toLowerCase()))
                            .forEach(mFilteredDestinations::add);
                }
            }
            filterResults.values = new ArrayList<>(mFilteredDestinations);
            filterResults.count = mFilteredDestinations.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // Runs on the UI thread. performFiltering always sets values, so each pass replaces
            // the list and redraws.
            if (filterResults != null && filterResults.values != null) {
                mAdapter.setItems((ArrayList<Properties>) filterResults.values);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
