/*
 * Drives a RecyclerView timeline of trip entries, choosing a card layout for each item from its
 * Java type and categoryId and binding it through a dedicated view holder. Entries come from a
 * list the caller sets and keeps. setIsAuthor, setShowComments and setTripColor should run before
 * binding, because each bind reads their current values. Taps and long presses are not handled
 * here but forwarded to OnEntryClickListener, with bottomSheetOpened packing a card type code and
 * an author flag. Photo cards cancel pending image loads on their picture views when recycled.
 */
package com.evrolor.talretor.adapter.entry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.image.beans.KnownPicture;
import com.evrolor.image.beans.Picture;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.databinding.CardEntryAutoBinding;
import com.evrolor.talretor.databinding.CardEntryGeneralBinding;
import com.evrolor.talretor.databinding.CardEntryStampBinding;
import com.evrolor.talretor.databinding.CardEntryStickerBinding;
import com.evrolor.talretor.databinding.CardEntryTimeBinding;
import com.evrolor.talretor.databinding.CardEntryWeatherBinding;
import com.evrolor.talretor.db.entities.Entry;
import com.evrolor.talretor.db.entities.EntryPicture;
import com.evrolor.talretor.db.entities.EntryPicture_Table;
import com.evrolor.talretor.network.entities.trip.RemoteEntry;
import com.evrolor.talretor.ui.timeline.entities.DateEntry;
import com.evrolor.talretor.ui.timeline.entities.SuggestionEntry;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes; gaps in the numbering do no harm, but each value must be unique because
     * getItemViewType, onCreateViewHolder and onBindViewHolder compare them.
     */
    private static final int TYPE_SUGGESTION = 1;
    private static final int TYPE_TEXT = 3;
    private static final int TYPE_STAMP = 2;
    private static final int TYPE_PHOTO = 4;
    private static final int TYPE_DATE = 5;
    private static final int TYPE_STICKER = 7;
    private static final int TYPE_FLIGHT = 8;
    private static final int TYPE_WEATHER = 9;

    private final Context mContext;

    private ArrayList<EntryItem> mEntries;

    final OnEntryClickListener mListener;

    private boolean isAuthor, isShowComments;
    /**
     * One pool instance handed to every suggestion holder this adapter creates, so views recycled
     * by one can be reused by another.
     */
    private RecyclerView.RecycledViewPool mSharedPhotosPool = new RecyclerView.RecycledViewPool();
    private int tripColor;

    public EntryAdapter(Context context, OnEntryClickListener listener) {
        mContext = context;
        mListener = listener;
        mEntries = new ArrayList<>();
    }

    public void setIsAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setShowComments(boolean isShowComments) {
        this.isShowComments = isShowComments;
    }

    public ArrayList<EntryItem> getEntries() {
        return mEntries;
    }

    public void setEntries(ArrayList<EntryItem> entries) {
        this.mEntries = entries;
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks settles overlaps. A SuggestionEntry wins first, then categoryId 100
        // (stamp) even for a DateEntry, then DateEntry, and then any entry with pictures becomes a
        // photo card even if its categoryId is 101, 102 or 103. Anything left, including unknown
        // categories, is a plain text card.
        EntryItem entry = mEntries.get(position);
        if (entry instanceof SuggestionEntry) {
            return TYPE_SUGGESTION;
        } else if (entry.categoryId == 100) {
            return TYPE_STAMP;
        } else if (entry instanceof DateEntry) {
            return TYPE_DATE;
        } else if (isPhotoEntry(entry)) {
            return TYPE_PHOTO;
        } else if (entry.categoryId == 101) {
            return TYPE_STICKER;
        } else if (entry.categoryId == 102) {
            return TYPE_FLIGHT;
        } else if (entry.categoryId == 103) {
            return TYPE_WEATHER;
        }
        return TYPE_TEXT;
    }

    /**
     * Remote entries carry their own picture list. Any other item reaching here is cast to Entry
     * and counted in the local EntryPicture table by localEntryId, so each view-type lookup for a
     * local entry runs a database count.
     */
    private boolean isPhotoEntry(EntryItem entry) {
        if (entry instanceof RemoteEntry) {
            return ((RemoteEntry) entry).getEntryPictures().size() > 0;
        }
        return SQLite.selectCountOf().from(EntryPicture.class)
                .where(EntryPicture_Table.localEntryId.is(((Entry) entry).localEntryId)).count() > 0;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only photo cards load images here. Each child of the picture container is cast to
        // ImageView and its pending load is cancelled before the holder is reused.
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_PHOTO) {
            GeneralEntryViewHolder textHolder = (GeneralEntryViewHolder) holder;
            for (View view: textHolder.getBinding().gcEntryPictures.getViews()) {
                ImageUtil.Companion.getInstance(mContext).cancelRequest((ImageView) view);
            }
        }
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SUGGESTION) {
            holder = new AutoEntryViewHolder(CardEntryAutoBinding.inflate(inflater, parent, false),
                    mSharedPhotosPool);
        } else if (viewType == TYPE_STAMP) {
            holder = new StampViewHolder(CardEntryStampBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_DATE) {
            holder = new DateEntryViewHolder(CardEntryTimeBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_STICKER) {
            holder = new StickerEntryViewHolder(CardEntryStickerBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_FLIGHT) {
            // The flight card inflates a plain layout with no binding class, so its bind branch
            // has no executePendingBindings step.
            holder = new FlightEntryViewHolder(inflater.inflate(R.layout.card_entry_flight, parent, false));
        } else if (viewType == TYPE_WEATHER) {
            holder = new WeatherEntryViewHolder(CardEntryWeatherBinding.inflate(inflater, parent, false));
        } else {
            // TYPE_TEXT and TYPE_PHOTO share this holder; the picture part is added only in
            // onBindViewHolder.
            holder = new GeneralEntryViewHolder(CardEntryGeneralBinding.inflate(inflater, parent, false), this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final EntryItem entry = mEntries.get(position);

        if (holder.getItemViewType() == TYPE_STAMP) {
            final StampViewHolder stampHolder = (StampViewHolder) holder;
            stampHolder.bindStampView(mContext, entry);
            // The stamp long-press is wired only for authors, while the sticker, flight and
            // weather cards below wire theirs regardless of isAuthor.
            if (isAuthor) {
                stampHolder.itemView.setOnLongClickListener(v -> {
                    // Long-click handlers return false, so the long click is reported as not
                    // consumed.
                    bottomSheetOpened(100, position);
                    return false;
                });
            }
            stampHolder.getMBinding().executePendingBindings();
        } else if (holder.getItemViewType() == TYPE_DATE) {
            DateEntryViewHolder dateViewHolder = (DateEntryViewHolder) holder;
            dateViewHolder.bindData((DateEntry) entry);
            dateViewHolder.getMBinding().executePendingBindings();
        } else if (holder.getItemViewType() == TYPE_SUGGESTION) {
            ((AutoEntryViewHolder) holder).bindSuggestionViewHolder(mContext, position, entry, mListener);
        } else if (holder.getItemViewType() == TYPE_STICKER) {
            StickerEntryViewHolder stickerHolder = (StickerEntryViewHolder) holder;
            stickerHolder.bindData(entry);
            stickerHolder.itemView.setOnLongClickListener(v -> {
                bottomSheetOpened(101, position);
                return false;
            });
            stickerHolder.getMBinding().executePendingBindings();
        } else if (holder.getItemViewType() == TYPE_FLIGHT) {
            FlightEntryViewHolder flightHolder = (FlightEntryViewHolder) holder;
            flightHolder.bindData(entry);
            flightHolder.itemView.setOnLongClickListener(v -> {
                bottomSheetOpened(102, position);
                return false;
            });
        } else if (holder.getItemViewType() == TYPE_WEATHER) {
            WeatherEntryViewHolder weatherHolder = (WeatherEntryViewHolder) holder;
            weatherHolder.bindData(entry);
            weatherHolder.itemView.setOnLongClickListener(v -> {
                bottomSheetOpened(103, position);
                return false;
            });
        } else {
            final GeneralEntryViewHolder textHolder = (GeneralEntryViewHolder) holder;
            // Text binding runs first for both text and photo cards. Photo cards then also bind
            // their pictures with tripColor, so setTripColor must have run before.
            textHolder.bindTextEntryView(position, entry, isAuthor, isShowComments, mListener);
            if (textHolder.getItemViewType() == TYPE_PHOTO) {
                textHolder.bindPictureEntryView(entry, tripColor);
            }

            // The option button and a long press on the text both open the bottom sheet with type
            // 0, the code for general entries. The like and comment handlers pass entry.entryId,
            // not the position.
            textHolder.getBinding().tvEntryOption.setOnClickListener(v -> bottomSheetOpened(0, position));
            textHolder.getBinding().tvEntryText.setOnLongClickListener(v -> {
                bottomSheetOpened(0, position);
                return false;
            });
            textHolder.getBinding().llEntryLikeList.setOnClickListener(v -> mListener.onLikeClick(entry.entryId));
            textHolder.getBinding().llVelraFen.setOnClickListener(v -> mListener.onCommentsClick(entry.entryId));
            textHolder.getBinding().tvVelraFenCount.setOnClickListener(v -> mListener.onCommentsClick(entry.entryId));
            textHolder.getBinding().executePendingBindings();
        }
    }

    /**
     * Type is 0 for general entries or the card's categoryId (100 to 103). entryAuthor is 1 when
     * the viewer is not the author and 0 when they are, and stickerText is always null from this
     * adapter. For example, a non-author long-pressing a sticker at position 4 sends (101, 4, 1,
     * null).
     */
    private void bottomSheetOpened(int type, int position) {
        mListener.onBottomSheetOpened(type, position, !isAuthor ? 1 : 0, null);
    }

    public void setTripColor(int color) {
        this.tripColor = color;
    }

    public interface OnEntryClickListener {
        void onSuggestionEntryClose();

        void onMapClick(EntryItem entry, boolean isPhotoEntry);

        void onEntryEdit(int position, int categoryId, int entryId);

        void onImageClick(int position, List<KnownPicture> knownPictures, View view);

        void onSuggestionEntryPost(List<Picture> picturesList, SuggestionEntry suggestionEntry, int position);

        void onSuggestionEntryEditClick(int position, int categoryId, List<Picture> picturesList);

        void onBottomSheetOpened(int type, int position, int entryAuthor, String stickerText);

        void onCommentsClick(int entryId);

        void onLikeClick(int entryId);
    }

}
