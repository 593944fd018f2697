/*
 * Declares the twenty view handles of the header_timeline layout and the three variables that the
 * layout binds against: a TripItem, a boolean for whether the viewer is an author, and a
 * TimelineFragment. Each variable lives in a protected field. Its setter is abstract and left to a
 * subclass, while its getter just returns the field. The static inflate and bind methods create
 * the binding for the header_timeline layout or attach it to an existing view, using
 * DataBindingUtil's default component unless one is passed in.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.common.customs.CustomIconTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.ui.timeline.TimelineFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HeaderTimelineBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView cftvCollapseArrow;

  @NonNull
  public final CardView cvMapOverview;

  /**
   * HeaderTimelineBindingImpl only passes the four Guideline handles through and never writes to
   * them.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCover;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final CircleImageView ivAuthor1;

  @NonNull
  public final CircleImageView ivAuthor2;

  @NonNull
  public final AppCompatImageView ivTripCover;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final RelativeLayout rlTripCover;

  @NonNull
  public final CustomFontTextView tvAddAuthor;

  @NonNull
  public final AppCompatTextView tvAuthorCount;

  @NonNull
  public final CustomFontTextView tvHeaderOption;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTripEntryNumber;

  @NonNull
  public final TextView tvTripEntryQuantity;

  @NonNull
  public final AppCompatTextView tvTripFollow;

  @NonNull
  public final AppCompatTextView tvTripFollowerNumber;

  @NonNull
  public final CustomIconTextView tvTripTitle;

  /**
   * Null until setTripItem is called. HeaderTimelineBindingImpl reads places, status, title,
   * isSecretTrip() and isFollowing() from it.
   */
  @Bindable
  protected TripItem mTripItem;

  /**
   * Java's default of false means the layout is treated as seen by a non-author until setIsAuthor
   * is called.
   */
  @Bindable
  protected boolean mIsAuthor;

  /**
   * Clicks that HeaderTimelineBindingImpl routes to the fragment are dropped while this is null.
   */
  @Bindable
  protected TimelineFragment mFragment;

  /**
   * Each view argument goes into its same-named final field. _localFieldCount is handed to
   * ViewDataBinding unchanged and gives the number of observable fields a subclass tracks.
   */
  protected HeaderTimelineBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomFontTextView cftvCollapseArrow, CardView cvMapOverview,
      Guideline guidelineBottom, Guideline guidelineCover, Guideline guidelineEnd,
      Guideline guidelineStart, CircleImageView ivAuthor1, CircleImageView ivAuthor2,
      AppCompatImageView ivTripCover, MapView mapview, RelativeLayout rlTripCover,
      CustomFontTextView tvAddAuthor, AppCompatTextView tvAuthorCount,
      CustomFontTextView tvHeaderOption, TextView tvLocation, TextView tvTripEntryNumber,
      TextView tvTripEntryQuantity, AppCompatTextView tvTripFollow,
      AppCompatTextView tvTripFollowerNumber, CustomIconTextView tvTripTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cftvCollapseArrow = cftvCollapseArrow;
    this.cvMapOverview = cvMapOverview;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCover = guidelineCover;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivAuthor1 = ivAuthor1;
    this.ivAuthor2 = ivAuthor2;
    this.ivTripCover = ivTripCover;
    this.mapview = mapview;
    this.rlTripCover = rlTripCover;
    this.tvAddAuthor = tvAddAuthor;
    this.tvAuthorCount = tvAuthorCount;
    this.tvHeaderOption = tvHeaderOption;
    this.tvLocation = tvLocation;
    this.tvTripEntryNumber = tvTripEntryNumber;
    this.tvTripEntryQuantity = tvTripEntryQuantity;
    this.tvTripFollow = tvTripFollow;
    this.tvTripFollowerNumber = tvTripFollowerNumber;
    this.tvTripTitle = tvTripTitle;
  }

  /**
   * getTripItem reads mTripItem, so an implementation has to store the value there for the getter
   * to see it.
   */
  public abstract void setTripItem(@Nullable TripItem tripItem);

  @Nullable
  public TripItem getTripItem() {
    return mTripItem;
  }

  /**
   * As with the other setters, getIsAuthor returns mIsAuthor, so the implementation must write
   * that field.
   */
  public abstract void setIsAuthor(boolean isAuthor);

  public boolean getIsAuthor() {
    return mIsAuthor;
  }

  public abstract void setFragment(@Nullable TimelineFragment fragment);

  @Nullable
  public TimelineFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static HeaderTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root and attachToRoot go straight to DataBindingUtil.inflate, so with attachToRoot true the
    // header is added to root immediately.
    return DataBindingUtil.<HeaderTimelineBinding>inflate(inflater, R.layout.header_timeline, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the caller must attach the returned root view itself.
    return DataBindingUtil.<HeaderTimelineBinding>inflate(inflater, R.layout.header_timeline, null, false, component);
  }

  public static HeaderTimelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderTimelineBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes view is the root of a header_timeline layout, because ViewDataBinding.bind
    // resolves the binding by that layout id.
    return (HeaderTimelineBinding)bind(component, view, R.layout.header_timeline);
  }
}
