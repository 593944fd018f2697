/*
 * Abstract data-binding class for an entry card layout, holding final references to its collage
 * grid, guidelines, images, containers and text views, plus three mutable binding variables.
 * Nothing here inflates or binds. A subclass built from the layout supplies the views through the
 * constructor and is left to apply the variables to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.evrolor.collage.GridCollageView;
import com.evrolor.talretor.beans.EntryItem;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.databinding.ViewDataBinding;

public abstract class EntryCardBinding2
  extends ViewDataBinding
{
  public final GridCollageView collageGrid;
  /**
   * Data variable for the card; nothing here sets it, so it stays null until a subclass or caller
   * assigns it.
   */
  public EntryItem entryItem;
  public final RelativeLayout footerLayout;
  public final AppCompatImageView iconImage;
  public final Guideline guidelineBottom;
  public final AppCompatImageView thumbnailImage;
  public final RelativeLayout secondaryLayout;
  public final CircleImageView avatarImage;
  public final AppCompatTextView titleText;
  public final TextView dateText;
  public final LinearLayout secondContainer;
  public final AppCompatTextView countText;
  public final AppCompatTextView captionText;
  public final ImageView shadowImage;
  /**
   * Mutable flag with no setter in this class; it is false until something assigns it.
   */
  public boolean isExpanded;
  public final LinearLayout thirdContainer;
  public final Guideline guidelineTop;
  public final ImageView overlayImage;
  public final LinearLayout fourthContainer;
  public final AppCompatImageView cornerIcon;
  public final TextView subtitleText;
  /**
   * Like isExpanded, this starts false and is changed only from outside this class.
   */
  public boolean isMenuOpen;
  public final ImageView badgeImage;
  public final RelativeLayout primaryLayout;
  public final LinearLayout firstContainer;
  
  /**
   * Assigns each of the 22 view parameters to the field of the same name and leaves the three
   * variables at their defaults.
   */
  public EntryCardBinding2(Object bindingComponent, View root, int localFieldCount, GridCollageView collageGrid, Guideline guidelineTop, Guideline guidelineBottom, CircleImageView avatarImage, AppCompatImageView iconImage, AppCompatImageView thumbnailImage, ImageView overlayImage, ImageView badgeImage, ImageView shadowImage, AppCompatImageView cornerIcon, LinearLayout firstContainer, LinearLayout secondContainer, LinearLayout thirdContainer, LinearLayout fourthContainer, RelativeLayout primaryLayout, RelativeLayout secondaryLayout, RelativeLayout footerLayout, AppCompatTextView titleText, TextView subtitleText, AppCompatTextView captionText, TextView dateText, AppCompatTextView countText)
  {
    // localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(bindingComponent, root, localFieldCount);
    this.collageGrid = collageGrid;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.thumbnailImage = thumbnailImage;
    this.overlayImage = overlayImage;
    this.badgeImage = badgeImage;
    this.shadowImage = shadowImage;
    this.cornerIcon = cornerIcon;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.primaryLayout = primaryLayout;
    this.secondaryLayout = secondaryLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.dateText = dateText;
    this.countText = countText;
  }
}
