/*
 * Abstract binding for a trip card that holds seven views and a mutable TripItem. The concrete
 * TripEntryCardBinding supplies the views and reads the item when it binds them.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.appcompat.widget.AppCompatTextView;

import com.evrolor.talretor.beans.TripItem;

public abstract class TripCardBinding extends ViewDataBinding {





    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final AppCompatImageView secretIcon;
    @NonNull
    public final TextView entryNumber;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView placesText;
    /**
     * Read in executeBindings to fill the card. Assigning it directly marks nothing dirty and
     * requests no rebind, so a new value shows only when a later pass runs, such as one started by
     * invalidateAll. When null, the texts are set to null and the secret icon is hidden.
     */
    @Nullable
    public TripItem mTripItem;



    public TripCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardContainer
        , Guideline guideline
        , ImageView coverImage
        , AppCompatImageView secretIcon
        , TextView entryNumber
        , AppCompatTextView titleText
        , TextView placesText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.guideline = guideline;
        this.coverImage = coverImage;
        this.secretIcon = secretIcon;
        this.entryNumber = entryNumber;
        this.titleText = titleText;
        this.placesText = placesText;
    }
}
