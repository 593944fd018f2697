/*
 * Concrete binding for the trip start screen that turns taps on eight cards into calls on a
 * TripStartFragment. mapBindings fills twenty slots: the ScrollView root at 0, eight tagged cards
 * at 1 to 8 and eleven id-listed views at 9 to 19. Each card gets an IndexClickListener whose
 * index equals the card's slot number, and executeBindings attaches them on a full invalidation.
 * onItemClick dispatches the index to onCreateClicked or to onCategorySelected with a category.
 * The view model is read at click time, so replacing it needs no listener rebind.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.ui.tripstart.TripStartFragment;

import app.resources6.ViewIds;
import app.ui.listeners.IndexClickListener;

public class TripStartScreenBinding extends TripStartFragmentBinding implements IndexClickListener.IndexClickCallback  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 9 to 19; slots 1 to 8 are found through binding tags instead.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View.OnClickListener getawayListener;
    @NonNull
    public final View.OnClickListener nextListener;
    @NonNull
    public final View.OnClickListener babyListener;
    @NonNull
    public final View.OnClickListener dailyListener;
    @NonNull
    public final View.OnClickListener travelListener;
    @NonNull
    public final View.OnClickListener otherListener;
    @NonNull
    public final View.OnClickListener petsListener;
    @NonNull
    public final View.OnClickListener familyListener;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; starting at -1 sets both.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.guideline_start, 9);
        viewsWithIds.put(ViewIds.guideline_end, 10);
        viewsWithIds.put(ViewIds.iv_photos, 11);
        viewsWithIds.put(ViewIds.iv_cloud, 12);
        viewsWithIds.put(ViewIds.iv_gphoto, 13);
        viewsWithIds.put(ViewIds.iv_photo, 14);
        viewsWithIds.put(ViewIds.iv_insta, 15);
        viewsWithIds.put(ViewIds.iv_facebook, 16);
        viewsWithIds.put(ViewIds.v_boarder, 17);
        viewsWithIds.put(ViewIds.tv_choose_category, 18);
        viewsWithIds.put(ViewIds.guide_trip_center, 19);
        includedLayouts = null;
    }

    public TripStartScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
    }
    public TripStartScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each field gets the view at the given slot. For example,
        // startGuideline receives slot 19, the view with id guide_trip_center, and centerGuideline
        // receives slot 9, the view with id guideline_start. Likewise gphotoIcon receives slot 16,
        // the view with id iv_facebook.
        super(bindingComponent, root, 0
            , (CardView) bindings[6]
            , (CardView) bindings[4]
            , (CardView) bindings[5]
            , (CardView) bindings[3]
            , (CardView) bindings[8]
            , (CardView) bindings[7]
            , (CardView) bindings[1]
            , (CardView) bindings[2]
            , (Guideline) bindings[19]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[11]
            , (TextView) bindings[18]
            , (View) bindings[17]
        );
        // The eight tagged cards and the root lose their binding tags once mapBindings has read
        // them.
        this.babyCard.setTag(null);
        this.dailyCard.setTag(null);
        this.familyCard.setTag(null);
        this.getawayCard.setTag(null);
        this.otherCard.setTag(null);
        this.petsCard.setTag(null);
        this.nextButtonCard.setTag(null);
        this.travelCard.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.setRootTag(root);
        // listeners
        this.getawayListener = new IndexClickListener(this, 3);
        this.nextListener = new IndexClickListener(this, 1);
        this.babyListener = new IndexClickListener(this, 6);
        this.dailyListener = new IndexClickListener(this, 4);
        this.travelListener = new IndexClickListener(this, 2);
        this.otherListener = new IndexClickListener(this, 8);
        this.petsListener = new IndexClickListener(this, 7);
        this.familyListener = new IndexClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TripStartFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x1; listeners are not reattached, since onItemClick reads mViewModel
            // at click time.
            dirtyFlags |= 0x1L;
        }
        // 8 is the variable id that setVariable routes to this method.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a concurrent setViewModel sets a fresh bit for
            // the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 2, so 2 & 0x2 attaches all eight listeners; a
        // later setViewModel alone leaves 1, and 1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {
            this.babyCard.setOnClickListener(babyListener);
            this.dailyCard.setOnClickListener(dailyListener);
            this.familyCard.setOnClickListener(familyListener);
            this.getawayCard.setOnClickListener(getawayListener);
            this.otherCard.setOnClickListener(otherListener);
            this.petsCard.setOnClickListener(petsListener);
            this.nextButtonCard.setOnClickListener(nextListener);
            this.travelCard.setOnClickListener(travelListener);
        }
    }

    @Override
    public final void onItemClick(int indexClick, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TripStartFragment viewModel = mViewModel;



        // Before setViewModel is called, or after it is given null, taps are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



                // Example: tapping familyCard runs familyListener with index 5, which reaches case
                // 5 and selects FAMILY; an index outside 1 to 8 matches no case.
                switch(indexClick) {
                    case(1): {
                        // method name viewModel.onCreateClicked()
                        viewModel.onCreateClicked();
                        break;
                    }
                    case(2): {
                        // method name viewModel.onCategorySelected(Travel)
                        viewModel.onCategorySelected(TripItem.Category.TRAVEL);
                        break;
                    }
                    case(3): {
                        // method name viewModel.onCategorySelected(Getaway)
                        viewModel.onCategorySelected(TripItem.Category.GETAWAY);
                        break;
                    }
                    case(4): {
                        // method name viewModel.onCategorySelected(Daily)
                        viewModel.onCategorySelected(TripItem.Category.DAILY);
                        break;
                    }
                    case(5): {
                        // method name viewModel.onCategorySelected(Family)
                        viewModel.onCategorySelected(TripItem.Category.FAMILY);
                        break;
                    }
                    case(6): {
                        // method name viewModel.onCategorySelected(Baby)
                        viewModel.onCategorySelected(TripItem.Category.BABY);
                        break;
                    }
                    case(7): {
                        // method name viewModel.onCategorySelected(Pets)
                        viewModel.onCategorySelected(TripItem.Category.PETS);
                        break;
                    }
                    case(8): {
                        // method name viewModel.onCategorySelected(Other)
                        viewModel.onCategorySelected(TripItem.Category.OTHER);
                        break;
                    }
                }
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Other ids return false; a value that is not a TripStartFragment under id 8 makes the cast
    // throw ClassCastException.
    if (8 == variableId) {
      setViewModel((TripStartFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
