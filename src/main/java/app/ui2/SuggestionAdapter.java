/*
 * Drives a country picker. setQuery stores the text and runs SuggestionFilter. In
 * performFiltering, the filter either searches the API synchronously when the device is online or
 * matches the local country list when it is offline. publishResults then swaps in the new items
 * and refreshes the whole list. When showFooter is set, one extra row of view type 1 sits after
 * the items and reports the raw query instead of an index.
 */
package app.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DestinationItemBinding;
import app.network.api.TalretorApi;
import app.resources6.StringIds;
import text.Transliterator;
import app.ui.DeviceUtils;
import com.evrolor.common.bean.Country;
import com.evrolor.talretor.network.model.response.locality.CountrySearchResponse;
import place.PlaceDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;


import retrofit2.Response;

/**
 * Displays country suggestions, searched online or filtered from local data, with an optional
 * footer that offers the typed query itself.
 */

public class SuggestionAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Filter filter;
    public final SuggestionListener listener;
    public final TalretorApi api;
    /**
     * Replaced wholesale by setItems on each published filter result, and never edited in place by
     * the adapter.
     */
    public ArrayList<PlaceDetails> items;
    public String query;
    /**
     * Changing this does not notify RecyclerView; the row count only updates on the next refresh,
     * such as a published filter result.
     */
    public boolean showFooter;

    public SuggestionAdapter(Context context, ArrayList<PlaceDetails> localData, TalretorApi api, SuggestionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.api = api;
        this.filter = new SuggestionFilter(this, localData);
    }

    @Override
    public int getItemCount() {
        // For example, 3 items with the footer on give 4 rows, and the footer sits at position 3.
        return items.size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the row just past the last item, so its position equals
        // items.size().
        if (showFooter && position == items.size()) {
            // Last Suggestion.
            return 1;
        }
        // Regular Suggestion.
        return 0;
    }

    /**
     * The query must not be null, because toString is called on it before filtering starts.
     */
    public void setQuery(CharSequence query) {
        this.query = query.toString();
        filter.filter(query);
    }

    public PlaceDetails getItem(int position) {
        // Returns null at the footer position or beyond. For example, with 3 items, getItem(3) is
        // null.
        if (items.size() <= position) {
            return null;
        }

        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((SuggestionViewHolder) viewHolder, i);
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        DestinationItemBinding binding = DestinationItemBinding.inflate(layoutInflater, viewGroup, false);
        return new SuggestionViewHolder(binding);
    }

    public void bindItem(SuggestionViewHolder holder, int index) {
        if (holder.getItemViewType() == 1) {
            // Last Suggestion.
            holder.binding.descriptionText.setVisibility(TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
            holder.binding.descriptionText.setText(String.format("%s: %s", context.getString(StringIds.main_custom), query));
            holder.binding.descriptionText.setOnClickListener(this::onFooterClick);
        } else {
            // Regular Suggestion.
            PlaceDetails placeDetails = items.get(index);
            holder.binding.descriptionText.setText(placeDetails.country.getName());
            // The index is fixed when the row is bound, and the listener receives a position into
            // items.
            holder.binding.descriptionText.setOnClickListener(view -> onSuggestionClicked(index, view));
        }
    }

    public final void onSuggestionClicked(int index, View v) {
        listener.onSuggestionClick(index);
    }

    public final void onFooterClick(View v) {
        listener.onCustomQueryClick(query);
    }

    /**
     * Keeps the given list itself. Each filter run publishes a fresh copy, so a later run cannot
     * change this list while it is on screen.
     */
    public void setItems(ArrayList<PlaceDetails> items) {
        this.items = items;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * Runs the network call with execute(), which blocks, so it must run off the main thread, as
     * performFiltering does. Null queries and queries shorter than two characters return an empty
     * list with no request. Failed responses, empty bodies and IOExceptions also yield an empty
     * list.
     */
    public final ArrayList<PlaceDetails> searchCountries(CharSequence query) {
        ArrayList<PlaceDetails> countries = new ArrayList<>();
        if (query != null && query.length() >= 2) {
            try {
                Response<ArrayList<CountrySearchResponse>> response = api.getCountries(query.toString()).execute();
                if (response.isSuccessful() && response.body() != null) {
                    ((Collection<CountrySearchResponse>) response.body()).stream().forEach(it -> {
                        addSearchResult(countries, it);
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return countries;
    }

    public interface SuggestionListener {
        void onCustomQueryClick(String query);

        void onSuggestionClick(int position);
    }

    /**
     * Uses the adapter it was handed to publish results, and the outer adapter's context and API
     * for the online check and search.
     */
    public class SuggestionFilter extends Filter {
        public final SuggestionAdapter adapter;
        /**
         * Offline source list, set once at construction and only read here.
         */
        public final ArrayList<PlaceDetails> countries;
        public final ArrayList<PlaceDetails> filtered;

        public SuggestionFilter(SuggestionAdapter adapter, ArrayList<PlaceDetails> data) {
            this.adapter = adapter;
            this.countries = data;
            this.filtered = new ArrayList<>();
        }

        /**
         * Only the country name is transliterated; the constraint is just lowercased. For example,
         * constraint "Ger" matches a name that transliterates and lowercases to "germany". Entries
         * whose code equals "00" never match.
         */
        public boolean matches(CharSequence constraint, PlaceDetails placeDetails) {
            return !"00".equals(placeDetails.country.getCode()) &&
                    Transliterator.INSTANCE.transliterate(placeDetails.country.getName().toLowerCase())
                            .contains(constraint.toString().toLowerCase());
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // A null constraint gives an empty result. Online, a constraint under two characters
            // also gives an empty result even when local data exists. Offline, an empty constraint
            // matches nothing.
            if (constraint != null) {
                // The same working list is reused on every run; the adapter is handed a copy of it,
                // so a later filtering does not touch the list the adapter is showing.
                filtered.clear();
                if (DeviceUtils.isOnline(context)) {
                    filtered.addAll(searchCountries(constraint));
                } else if (constraint.length() > 0) {
                    countries.stream().filter(it -> matches(constraint, it)).forEach(it -> filtered.add(it));
                }
            }

            filterResults.values = new ArrayList<>(filtered);
            filterResults.count = filtered.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null && results.values != null) {
                adapter.setItems((ArrayList<PlaceDetails>) results.values);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public DestinationItemBinding binding;

        public SuggestionViewHolder(DestinationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Wraps each search response in a PlaceDetails whose Country is built from the response
     * description, then copies the response id and reference onto it.
     */
    public static void addSearchResult(ArrayList<PlaceDetails> countries, CountrySearchResponse searchResponse) {
        Country country = new Country(null, searchResponse.getDescription(), 0);
        PlaceDetails placeDetails = new PlaceDetails();
        placeDetails.country = country;
        placeDetails.googleId = searchResponse.getId();
        placeDetails.setGoogleReference(searchResponse.getReference());
        countries.add(placeDetails);
    }
}
