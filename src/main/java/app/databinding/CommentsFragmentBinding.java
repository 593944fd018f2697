/*
 * Holds the views of the comments screen layout as final fields and builds a binding for that
 * layout. inflate forwards to inflateWithBinding with a null binding component. inflateWithBinding
 * passes the layout id to the library's inflateInternal and casts the binding it returns to this
 * type. The concrete subclass that fills in the fields is the one the data binding library
 * registers for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources6.LayoutIds;

public abstract class CommentsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText searchInput;
    @NonNull
    public final android.widget.LinearLayout topRow;
    @NonNull
    public final android.widget.LinearLayout bottomRow;
    @NonNull
    public final com.evrolor.common.customs.OfflineView offlineBanner;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView suggestionList;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.Button submitButton;
    
    /**
     * Receives views already located in the inflated hierarchy and stores each once.
     * localFieldCount goes to the base class, which sizes its tracking of observed fields from it.
     */
    public CommentsFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatEditText searchInput
        , android.widget.LinearLayout topRow
        , android.widget.LinearLayout bottomRow
        , com.evrolor.common.customs.OfflineView offlineBanner
        , androidx.recyclerview.widget.RecyclerView suggestionList
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView titleText
        , android.widget.Button submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.offlineBanner = offlineBanner;
        this.suggestionList = suggestionList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.submitButton = submitButton;
    }
    @NonNull
    public static CommentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithBinding(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CommentsFragmentBinding inflateWithBinding(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot, Object bindingComponent) {
        // The cast needs the binding created for this layout to extend this class. When
        // attachToRoot is true, the inflated view is also added to root.
        return (CommentsFragmentBinding)inflateInternal(inflater, LayoutIds.fragment_entry_comments, root, attachToRoot, bindingComponent);
    }

}
