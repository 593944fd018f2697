/*
 * Binding for a two-option privacy switch. The constructor takes six tagged views from
 * mapBindings, wires two IndexClickListener instances that call onItemClick with index 1 or 2, and
 * calls invalidateAll. Clicks forward to the view model's onPublicChanged, true for the first
 * option and false for the second. executeBindings styles both buttons and the description from
 * inspirationMode, so that one option always looks selected. Dirty bit 1 is set by the view model
 * setter, 2 by the mode setter and 4 by a full invalidation.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources6.ColorResources;
import app.resources6.DrawableIds;
import app.resources6.StringIds;
import app.ui.ViewBindings;
import app.ui.listeners.IndexClickListener;
import com.evrolor.talretor.ui.talvevan.TalveVanFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class TripPrivacyOptionBinding
  extends TalveVanBinding5
  implements IndexClickListener.IndexClickCallback
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because every view is found through its binding tag and none by id.
   */
  public static final SparseIntArray sViewsWithIds = null;
  public final LinearLayout optionsContainer;
  public final LinearLayout inspirationOption;
  public final LinearLayout friendsOption;
  public final TextView inspirationButton;
  public final TextView friendsButton;
  public final TextView modeDescriptionText;
  public long mDirtyFlags = -1L;
  public final View.OnClickListener inspirationClickListener;
  public final View.OnClickListener friendsClickListener;

  public TripPrivacyOptionBinding(DataBindingComponent bindingComponent, View view)
  {
    // Six slots, one for each bound view.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
  }

  public TripPrivacyOptionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(bindingComponent, view, 0);
    this.optionsContainer = ((LinearLayout)bindings[0]);
    this.optionsContainer.setTag(null);
    this.inspirationOption = ((LinearLayout)bindings[1]);
    this.inspirationOption.setTag(null);
    this.inspirationButton = ((TextView)bindings[2]);
    this.inspirationButton.setTag(null);
    this.friendsOption = ((LinearLayout)bindings[3]);
    this.friendsOption.setTag(null);
    this.friendsButton = ((TextView)bindings[4]);
    this.friendsButton.setTag(null);
    this.modeDescriptionText = ((TextView)bindings[5]);
    this.modeDescriptionText.setTag(null);
    setRootTag(view);
    // Each listener passes its own index to onItemClick, which is how one callback tells the two
    // options apart.
    this.inspirationClickListener = new IndexClickListener(this, 1);
    this.friendsClickListener = new IndexClickListener(this, 2);
    // Sets bit 4, the only bit that leads to attaching the click listeners.
    invalidateAll();
  }

  @Override
  public void setViewModel(TalveVanFragment viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      // No mask in executeBindings contains bit 1, so a new view model changes no view; it is read
      // only when a click arrives.
      this.mDirtyFlags |= 1L;
    }
    // 8 is the same id that setVariable maps to the view model.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setInspirationMode(boolean inspirationMode)
  {
    this.inspirationMode = inspirationMode;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    // 24 matches the inspirationMode id in setVariable.
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int index, View view)
  {
    // Index 1 turns public mode on and index 2 turns it off; any other index, or a null view
    // model, does nothing.
    if (index != 1)
    {
      if (index == 2)
      {
        TalveVanFragment viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onPublicChanged(false);
        }
      }
    }
    else
    {
      TalveVanFragment viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.onPublicChanged(true);
      }
    }
  }

  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    boolean inspiration = this.inspirationMode;
    long modeFlags = dirtyFlags & 6L;
    Drawable noDrawable = null;
    String inspirationStyle = null;
    int inspirationColor;
    Drawable inspirationBackground;
    int friendsColor;
    String friendsStyle;
    Drawable friendsBackground;
    String description;
    if (modeFlags != 0L)
    {
      if (modeFlags != 0L) {
        dirtyFlags |= inspiration ? 66880L : 33440L;
      }
      // For example, with inspiration true the inspiration button gets the primary colour, the
      // bottom-border drawable and bold, while the friends button gets disabled_color, a null
      // background and normal, and the description uses trip_privacy_inspiration_mode; false swaps
      // the two buttons' styles.
      inspirationColor = ViewDataBinding.getColorFromResource(this.inspirationButton, inspiration ? ColorResources.primary : ColorResources.disabled_color);
      description = this.modeDescriptionText.getResources().getString(inspiration ? StringIds.trip_privacy_inspiration_mode : StringIds.trip_privacy_friends_mode);
      inspirationBackground = inspiration ? AppCompatResources.getDrawable(this.inspirationButton.getContext(), DrawableIds.button_bottom_border) : null;
      inspirationStyle = inspiration ? "bold" : "normal";
      if ((dirtyFlags & 6L) != 0L) {
        dirtyFlags |= !inspiration ? 20496L : 10248L;
      }
      friendsColor = ViewDataBinding.getColorFromResource(this.friendsButton, !inspiration ? ColorResources.primary : ColorResources.disabled_color);
      friendsBackground = !inspiration ? AppCompatResources.getDrawable(this.friendsButton.getContext(), DrawableIds.button_bottom_border) : noDrawable;
      friendsStyle = !inspiration ? "bold" : "normal";
    }
    else
    {
      inspirationColor = 0;
      friendsColor = 0;
      friendsStyle = null;
      friendsBackground = null;
      inspirationBackground = null;
      description = null;
    }
    // Listeners are attached only on a full invalidation, as from the constructor; later setter
    // calls leave them in place.
    if ((4L & dirtyFlags) != 0L)
    {
      this.inspirationOption.setOnClickListener(this.inspirationClickListener);
      this.friendsOption.setOnClickListener(this.friendsClickListener);
    }
    // All seven updates share mask 6, so a change of mode restyles both buttons and the
    // description together.
    if ((dirtyFlags & 6L) != 0L)
    {
      ViewBindings.setTextStyle(this.inspirationButton, inspirationStyle);
      this.inspirationButton.setTextColor(inspirationColor);
      ViewBindingAdapter.setBackground(this.inspirationButton, inspirationBackground);
      ViewBindings.setTextStyle(this.friendsButton, friendsStyle);
      ViewBindingAdapter.setBackground(this.friendsButton, friendsBackground);
      this.friendsButton.setTextColor(friendsColor);
      TextViewBindingAdapter.setText(this.modeDescriptionText, description);
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs; bit 4 covers the listeners and, through mask 6, every styled
      // value.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so no field change triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (8 == variableId) {
      setViewModel((TalveVanFragment) variable);
      return true;
    }
    if (24 == variableId) {
      // Unboxing means a null value for id 24 throws a NullPointerException, and a value of
      // another type throws a ClassCastException.
      setInspirationMode((Boolean) variable);
      return true;
    }
    // Any other id is left unhandled and false is returned.
    return false;
  }
}
