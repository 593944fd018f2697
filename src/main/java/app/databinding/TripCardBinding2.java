/*
 * Concrete binding for the trip card layout. The constructor locates every view through
 * mapBindings, passes them to TripItemBinding and calls invalidateAll. executeBindings then reads
 * and clears the dirty bits under the lock, and from the trip item and the selection flag it sets
 * the places text, the follow text, the icon visibility and the follow text's visibility. Mask 0xA
 * guards values taken from the item and 0xC those taken from the selection, while 0xE guards those
 * needing both. invalidateAll sets bit 8, which all three masks include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources6.ViewIds;
import app.resources6.StringIds;
import com.google.android.gms.maps.MapView;
import com.evrolor.common.customs.InlineIconTextView;
import com.evrolor.talretor.beans.TripItem;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripCardBinding2 extends TripItemBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id without a binding tag to its slot in the 21-entry array from mapBindings;
   * slots 0 to 3 are left for the root and the tagged views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final ConstraintLayout rootLayout;
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 8.
   */
  public long mDirtyFlags = -1L;

  static
  {
    sViewsWithIds.put(ViewIds.guideline_start, 4);
    sViewsWithIds.put(ViewIds.guideline_end, 5);
    sViewsWithIds.put(ViewIds.guideline_cover, 6);
    sViewsWithIds.put(ViewIds.guideline_bottom, 7);
    sViewsWithIds.put(ViewIds.rl_trip_cover, 8);
    sViewsWithIds.put(ViewIds.iv_trip_cover, 9);
    sViewsWithIds.put(ViewIds.tv_trip_title, 10);
    sViewsWithIds.put(ViewIds.tv_trip_entry_number, 11);
    sViewsWithIds.put(ViewIds.tv_trip_entry_quantity, 12);
    sViewsWithIds.put(ViewIds.iv_author1, 13);
    sViewsWithIds.put(ViewIds.iv_author2, 14);
    sViewsWithIds.put(ViewIds.iv_add_author, 15);
    sViewsWithIds.put(ViewIds.tv_author_count, 16);
    sViewsWithIds.put(ViewIds.cv_map_overview, 17);
    sViewsWithIds.put(ViewIds.mapview, 18);
    sViewsWithIds.put(ViewIds.tv_trip_follower_number, 19);
    sViewsWithIds.put(ViewIds.iv_collapse_arrow, 20);
  }
  
  public TripCardBinding2(DataBindingComponent bindingComponent, View view)
  {
    // 21 is the highest slot used, 20, plus one.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
  }
  
  public TripCardBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // Slot order must follow the parameter order of the TripItemBinding constructor; a slot
    // holding another view type fails here with a ClassCastException.
    super(bindingComponent, view, 0, (CardView)bindings[17], (Guideline)bindings[7], (Guideline)bindings[6], (Guideline)bindings[5], (Guideline)bindings[4], (AppCompatImageView)bindings[15], (CircleImageView)bindings[13], (CircleImageView)bindings[14], (AppCompatImageView)bindings[20], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[9], (MapView)bindings[18], (RelativeLayout)bindings[8], (AppCompatTextView)bindings[16], (TextView)bindings[2], (TextView)bindings[11], (TextView)bindings[12], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[19], (InlineIconTextView)bindings[10]);
    // Clearing the tags removes the markers that mapBindings used to find these views.
    this.iconTwo.setTag(null);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.dateText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(view);
    // Schedules the first executeBindings so that every bound value is applied once.
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    // Reading and zeroing the flags together under the lock keeps a bit set by another thread
    // during the rest of this pass for the next pass instead of erasing it.
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    TripItem item = this.tripItem;
    boolean isSelected = this.selected;
    String places = null;
    int detailVisibility = 0;
    String followText;
    boolean hasItem;
    if ((dirtyFlags & 0xEL) != 0L)
    {
      long itemFlags = dirtyFlags & 0xAL;
      if (itemFlags != 0L)
      {
        int status;
        if (item != null)
        {
          status = item.getStatus();
          places = item.getPlaces();
        }
        else
        {
          places = null;
          // With no item, status 0 selects the follow string and places stays null, which clears
          // the text.
          status = 0;
        }
        boolean statusNone = status == 0;
        if (itemFlags != 0L) {
          dirtyFlags |= statusNone ? 2048L : 1024L;
        }
        // Status 0 picks main_follow; any other status picks timeline_requested.
        followText = this.detailText.getResources().getString(statusNone ? StringIds.main_follow : StringIds.timeline_requested);
      }
      else
      {
        followText = null;
      }
      hasItem = item != null;
      if ((dirtyFlags & 0xEL) != 0L)
      {
        if (hasItem) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
    }
    else
    {
      followText = null;
      hasItem = false;
    }
    long selectedFlags = dirtyFlags & 0xCL;
    int iconVisibility;
    if (selectedFlags != 0L)
    {
      if (selectedFlags != 0L)
      {
        if (isSelected) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      // 0 is View.VISIBLE and 8 is View.GONE, so the icon shows only while the card is selected.
      iconVisibility = isSelected ? 0 : 8;
    }
    else
    {
      iconVisibility = 0;
    }
    boolean notSelected;
    if ((dirtyFlags & 0x2000L) != 0L)
    {
      if ((dirtyFlags & 0xCL) != 0L)
      {
        if (isSelected) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      notSelected = !isSelected;
      if ((dirtyFlags & 0x2000L) != 0L)
      {
        if (!isSelected) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
    }
    else
    {
      notSelected = false;
    }
    boolean showDetail;
    // Bit 0x200 is set above only when an item exists, a part under 0xE is dirty and the card is
    // not selected; the detail then shows only if the item is not followed.
    if ((dirtyFlags & 0x200L) != 0L) {
      showDetail = !(item != null ? item.isFollowing() : false);
    } else {
      showDetail = false;
    }
    // This check and the one below repeat those conditions, so showDetail ends true only for a
    // non-null, unselected, unfollowed item. For example, such an item with status 0 shows
    // main_follow, while selecting the card makes the text invisible.
    if ((0x2000L & dirtyFlags) == 0L || !notSelected) {
      showDetail = false;
    }
    long detailFlags = dirtyFlags & 0xEL;
    if (detailFlags != 0L)
    {
      if (!hasItem) {
        showDetail = false;
      }
      if (detailFlags != 0L) {
        dirtyFlags |= showDetail ? 32L : 16L;
      }
      if (!showDetail) {
        // 4 is View.INVISIBLE, so the hidden text still takes its space.
        detailVisibility = 4;
      }
    }
    // Each view is written only when its mask is dirty, so a rebind with no matching bit leaves it
    // unchanged.
    if ((dirtyFlags & 0xCL) != 0L) {
      this.iconTwo.setVisibility(iconVisibility);
    }
    if ((0xAL & dirtyFlags) != 0L)
    {
      TextViewBindingAdapter.setText(this.dateText, places);
      TextViewBindingAdapter.setText(this.detailText, followText);
    }
    if ((dirtyFlags & 0xEL) != 0L) {
      this.detailText.setVisibility(detailVisibility);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Any set bit means a rebind is still due.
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
      // Assigns rather than ORs, since bit 8 lies inside every mask and so refreshes all values by
      // itself.
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change is ever reported.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused; executeBindings reads the item and selection from the
    // inherited fields.
    return false;
  }
}
