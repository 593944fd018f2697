/*
 * Turns an Android layout resource id and the root view of an inflated layout into the matching
 * data-binding object, and turns a root tag string back into a layout id. The static layoutIds
 * table first folds each of this module's 63 layout ids into a dense local index from 1 to 63.
 * getDataBinder then sends indexes 1 to 50 to bindFirstLayoutGroup and 51 to 63 to
 * bindSecondLayoutGroup, which check the view's tag against "layout/<name>_0" before building a
 * binding. getLayoutId goes the other way through the InnerLayoutIdLookup map, so the local
 * indexes, switch cases and tag keys must change together. Unknown layouts yield null or 0, and
 * collectDependencies names two further mappers.
 */
package com.evrolor.talretor;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.resources6.LayoutIds;

import app.databinding.VelraFenBinding;
import app.databinding.EntryCardBinding;
import app.databinding.SettingsBinding;
import app.databinding.CategoryItemBinding2;
import app.databinding.CategoriesBinding;
import app.databinding.ExploreBinding;
import app.databinding.SubscriptionPriceBinding;
import app.databinding.GuidelineBinding;
import app.databinding.NotificationSettingsBinding2;
import app.databinding.EntryVisibilityItemBinding;
import app.databinding.ExploreDetailBinding;
import app.databinding.SettingsPremiumBindingImpl;
import app.databinding.WeatherBindingImpl;
import app.databinding.StampsFragmentBindingImpl;
import app.databinding.SimpleViewBindingImpl;
import app.databinding.ExploreSearchBinding;
import app.databinding.TripUsersBinding;
import app.databinding.ExploreCollectionBinding;
import app.databinding.SelectedImageBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.FeedbackBinding3;
import app.databinding.TalveVanBinding3;
import app.databinding.TripSecretBinding;
import app.databinding.HighResSettingsBinding;
import app.databinding.TalveVanBinding4;
import app.databinding.FrameBinding;
import app.databinding.TripSwitchItemBinding;
import app.databinding.TripEntryCardBinding;
import app.databinding.MapScreenBinding;
import app.databinding.TripStartScreenBinding;
import app.databinding.LoadingFrameBinding;
import app.databinding.ItemTextBinding;
import app.databinding.ItemTripEntryBindingImpl;
import app.databinding.FragmentNotificationsBindingImpl;
import app.databinding.FragmentUserListBindingImpl;
import app.databinding.LoadingLayoutBindingImpl;
import app.databinding.PeopleRowBinding;
import app.databinding.InvitePopupBinding2;
import app.databinding.PremiumBasicBinding;
import app.databinding.UserProfileBinding;
import app.databinding.TripListBinding;
import app.databinding.UserPictureItemBinding;
import app.databinding.FeedbackBinding4;
import app.databinding.PremiumToolbarBinding;
import app.databinding.UserSearchBinding2;
import app.databinding.SectionTitleBinding;
import app.databinding.AddEntryTripListBinding2;
import app.databinding.PremiumInfoBinding;
import app.databinding.CollectionBinding;
import app.databinding.PeopleMenuBindingImpl;
import app.databinding.FlightCardBinding;
import app.databinding.CloudBackupBindingImpl;
import app.databinding.PremiumDetailBindingImpl;
import app.databinding.TripCardBinding2;
import app.databinding.TripPrivacyOptionBinding;
import app.databinding.EntryRowBinding;
import app.databinding.DestinationSearchBinding;
import app.databinding.ProUpgradeBinding;
import app.databinding.DestinationItemBinding2;
import app.databinding.ImageTextItemBinding;
import com.evrolor.talretor.databinding.CardEntryPreviewBindingImpl;
import app.databinding.InvitePopupBinding;
import app.databinding.EntrySuggestionBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Extends the androidx DataBinderMapper, so the data binding library asks this class for bindings
 * and layout ids of this module's layouts through the overrides below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids from LayoutIds, and values are the local index from 1 to 63 that
   * the switch statements below select on. SparseIntArray.get returns 0 for a missing key, so 0
   * means "not one of these layouts" and no entry may map to 0. The capacity of 63 matches the
   * number of entries put in the static block.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(63);

  static {
    // Indexes run from 1 in the order the layouts are listed here. The number given to each layout
    // is what picks its case in bindFirstLayoutGroup or bindSecondLayoutGroup, so renumbering an
    // entry means moving its case to match.
    layoutIds.put(LayoutIds.activity_entry_options, 1);
    layoutIds.put(LayoutIds.activity_popup_iap, 2);
    layoutIds.put(LayoutIds.activity_premium, 3);
    layoutIds.put(LayoutIds.activity_stamps, 4);
    layoutIds.put(LayoutIds.activity_trip_list, 5);
    layoutIds.put(LayoutIds.activity_trip_start, 6);
    layoutIds.put(LayoutIds.bottom_sheet_trip, 7);
    layoutIds.put(LayoutIds.card_entry_auto, 8);
    layoutIds.put(LayoutIds.card_entry_flight, 9);
    layoutIds.put(LayoutIds.card_entry_general, 10);
    layoutIds.put(LayoutIds.card_entry_preview, 11);
    layoutIds.put(LayoutIds.card_entry_stamp, 12);
    layoutIds.put(LayoutIds.card_entry_time, 13);
    layoutIds.put(LayoutIds.card_entry_weather, 14);
    layoutIds.put(LayoutIds.card_explore_collection, 15);
    layoutIds.put(LayoutIds.card_trip, 16);
    layoutIds.put(LayoutIds.card_trip_add, 17);
    layoutIds.put(LayoutIds.card_trip_small, 18);
    layoutIds.put(LayoutIds.dialog_general, 19);
    layoutIds.put(LayoutIds.fragment_about, 20);
    layoutIds.put(LayoutIds.fragment_add_entry_trip_list, 21);
    layoutIds.put(LayoutIds.fragment_cloud_backup, 22);
    layoutIds.put(LayoutIds.fragment_destination, 23);
    layoutIds.put(LayoutIds.fragment_entry_comments, 24);
    layoutIds.put(LayoutIds.fragment_explore, 25);
    layoutIds.put(LayoutIds.fragment_explore_detail, 26);
    layoutIds.put(LayoutIds.fragment_explore_search, 27);
    layoutIds.put(LayoutIds.fragment_feedback, 28);
    layoutIds.put(LayoutIds.fragment_high_resolution, 29);
    layoutIds.put(LayoutIds.fragment_map, 30);
    layoutIds.put(LayoutIds.fragment_notifications, 31);
    layoutIds.put(LayoutIds.fragment_premium, 32);
    layoutIds.put(LayoutIds.fragment_premium_basic, 33);
    layoutIds.put(LayoutIds.fragment_premium_billing, 34);
    layoutIds.put(LayoutIds.fragment_premium_detail, 35);
    layoutIds.put(LayoutIds.fragment_premium_pro, 36);
    layoutIds.put(LayoutIds.fragment_settings, 37);
    layoutIds.put(LayoutIds.fragment_settings_notifications, 38);
    layoutIds.put(LayoutIds.fragment_stamps, 39);
    layoutIds.put(LayoutIds.fragment_trip_settings, 40);
    layoutIds.put(LayoutIds.fragment_trip_settings_reminder, 41);
    layoutIds.put(LayoutIds.fragment_trip_start, 42);
    layoutIds.put(LayoutIds.fragment_user_list, 43);
    layoutIds.put(LayoutIds.fragment_user_profile, 44);
    layoutIds.put(LayoutIds.fragment_user_search, 45);
    layoutIds.put(LayoutIds.header_explore_collection, 46);
    layoutIds.put(LayoutIds.header_timeline, 47);
    layoutIds.put(LayoutIds.item_destination, 48);
    layoutIds.put(LayoutIds.item_entry_category, 49);
    layoutIds.put(LayoutIds.item_entry_visibility, 50);
    // Index 51 is the first past the 50-entry boundary, so item_picker_gallery and every entry
    // after it is bound by bindSecondLayoutGroup rather than bindFirstLayoutGroup.
    layoutIds.put(LayoutIds.item_picker_gallery, 51);
    layoutIds.put(LayoutIds.item_picker_indexed, 52);
    layoutIds.put(LayoutIds.item_settings_backup_trip, 53);
    layoutIds.put(LayoutIds.item_simple_section, 54);
    layoutIds.put(LayoutIds.item_user_option, 55);
    layoutIds.put(LayoutIds.item_user_search, 56);
    layoutIds.put(LayoutIds.item_user_search_section, 57);
    layoutIds.put(LayoutIds.menu_people, 58);
    layoutIds.put(LayoutIds.privacy_option, 59);
    layoutIds.put(LayoutIds.view_info, 60);
    layoutIds.put(LayoutIds.view_pro_option, 61);
    layoutIds.put(LayoutIds.view_profile_premium, 62);
    // This is the last index. A layout added after it would take 64 and still fall in the second
    // group, since (64 - 1) / 50 is 1. Index 101 would be the first to need a third group method
    // and a case 2 in getDataBinder.
    layoutIds.put(LayoutIds.view_trip_settings_people_preview, 63);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the other mappers whose layouts are bound outside this class: the androidx
    // base-adapters mapper and the mapper in the com.evrolor.common package. A new list holding
    // new instances is built on every call, and the capacity of 2 matches its two entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified because its simple name is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrolor.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds a layout with a single root view. An id missing from layoutIds returns null. A known id
   * whose root view has no tag throws RuntimeException, and a known id with the wrong tag throws
   * IllegalArgumentException from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id not in the table yields 0 from SparseIntArray.get, and the check below treats
    // that as "not ours".
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive values are local indexes. layoutIds never stores 0 or a negative value, so any
    // other result means an unknown layout and the method falls through to return null.
    if(localizedLayoutId > 0) {
      // The root tag is read once here and handed down, so each case only has to compare strings.
      final Object tag = view.getTag();
      // A null tag is rejected here with its own message before any case compares it. Without this
      // check the view would still fail, but in its case with an IllegalArgumentException
      // reporting "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per binding method
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: card_trip has index 16, and (16 - 1) / 50 is 0, so it goes to
        // bindFirstLayoutGroup. view_info has index 60, and (60 - 1) / 50 is 1. Subtracting 1
        // first keeps index 50 in group 0, since 49 / 50 is 0.
        case 0: {
          return bindFirstLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 1 covers indexes 51 to 100, of which only 51 to 63 exist. With at most 63 indexes
        // no other group value can arise, so the switch needs no default.
        case 1: {
          return bindSecondLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds. Every known index lands on a case that
    // either returns a binding or throws.
    return null;
  }

  /**
   * Overload for layouts inflated into several root views. A null or empty array returns null at
   * once. For a known layout it still requires a tag on the first view and throws RuntimeException
   * when that tag is null. Otherwise it returns null for every input, because no case here builds
   * a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, where 0 means the layout is not in this module's
    // table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds the binding for local indexes 1 to 50. Each case compares the tag with the single
   * string that layout's root carries and then constructs that case's binding class from the given
   * component and view. Any other tag, including the tag of another valid layout, is rejected with
   * an IllegalArgumentException naming the layout and the tag received. The method is public, so
   * it can be called directly, and then an index outside 1 to 50 returns null.
   */
  public final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent bindingComponent, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
      case 1: {
        // The literal comes first in equals, so a null tag gives false and leads to the exception
        // instead of a NullPointerException. Example: index 1 with tag
        // "layout/activity_entry_options_0" builds CategoriesBinding, while the same index with
        // "layout/activity_premium_0" throws even though that tag is valid for index 3.
        if ("layout/activity_entry_options_0".equals(tag)) {
          return new CategoriesBinding(bindingComponent, view);
        }
        // Throwing here, rather than returning null, reports at once any mismatch between the
        // layout id passed in and the view that was actually inflated, so the view is never bound
        // to the wrong class.
        throw new IllegalArgumentException("The tag for activity_entry_options is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_popup_iap_0".equals(tag)) {
          return new InvitePopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_popup_iap is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_premium_0".equals(tag)) {
          return new SingleFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_stamps_0".equals(tag)) {
          return new FrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_stamps is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_trip_list_0".equals(tag)) {
          return new LoadingFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_list is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_trip_start_0".equals(tag)) {
          return new LoadingLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_start is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/bottom_sheet_trip_0".equals(tag)) {
          return new TripListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_trip is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/card_entry_auto_0".equals(tag)) {
          return new EntrySuggestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_entry_auto is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/card_entry_flight_0".equals(tag)) {
          return new FlightCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_entry_flight is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/card_entry_general_0".equals(tag)) {
          return new EntryRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_entry_general is invalid. Received: " + tag);
      }
      case 11: {
        // CardEntryPreviewBindingImpl is imported from com.evrolor.talretor.databinding, unlike
        // the other bindings here, which come from app.databinding. Moving or renaming it means
        // changing that import.
        if ("layout/card_entry_preview_0".equals(tag)) {
          return new CardEntryPreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_entry_preview is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/card_entry_stamp_0".equals(tag)) {
          return new EntryCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_entry_stamp is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/card_entry_time_0".equals(tag)) {
          return new GuidelineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_entry_time is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/card_entry_weather_0".equals(tag)) {
          return new WeatherBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_entry_weather is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/card_explore_collection_0".equals(tag)) {
          return new ExploreCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_explore_collection is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/card_trip_0".equals(tag)) {
          return new TripEntryCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_trip is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/card_trip_add_0".equals(tag)) {
          return new TripSecretBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_trip_add is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/card_trip_small_0".equals(tag)) {
          return new ItemTripEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_trip_small is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/dialog_general_0".equals(tag)) {
          return new InvitePopupBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_general is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FeedbackBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_add_entry_trip_list_0".equals(tag)) {
          return new AddEntryTripListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_entry_trip_list is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_cloud_backup_0".equals(tag)) {
          return new CloudBackupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_backup is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_destination_0".equals(tag)) {
          return new DestinationSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_destination is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_entry_comments_0".equals(tag)) {
          return new VelraFenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_entry_comments is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_explore_0".equals(tag)) {
          return new ExploreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_explore_detail_0".equals(tag)) {
          return new ExploreDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_detail is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_explore_search_0".equals(tag)) {
          return new ExploreSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_search is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FeedbackBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_high_resolution_0".equals(tag)) {
          return new HighResSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_high_resolution is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new MapScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new FragmentNotificationsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_premium_0".equals(tag)) {
          return new PremiumInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_premium_basic_0".equals(tag)) {
          return new PremiumBasicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium_basic is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_premium_billing_0".equals(tag)) {
          return new PremiumToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium_billing is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_premium_detail_0".equals(tag)) {
          return new PremiumDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium_detail is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_premium_pro_0".equals(tag)) {
          return new ProUpgradeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium_pro is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_settings_notifications_0".equals(tag)) {
          return new NotificationSettingsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_notifications is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_stamps_0".equals(tag)) {
          return new StampsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stamps is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_trip_settings_0".equals(tag)) {
          return new TalveVanBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_settings is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_trip_settings_reminder_0".equals(tag)) {
          return new TalveVanBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_settings_reminder is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_trip_start_0".equals(tag)) {
          return new TripStartScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_start is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_user_list_0".equals(tag)) {
          return new FragmentUserListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_list is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new UserProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_user_search_0".equals(tag)) {
          return new UserSearchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_search is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/header_explore_collection_0".equals(tag)) {
          return new CollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_explore_collection is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/header_timeline_0".equals(tag)) {
          return new TripCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_timeline is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/item_destination_0".equals(tag)) {
          return new DestinationItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_destination is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/item_entry_category_0".equals(tag)) {
          return new CategoryItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_entry_category is invalid. Received: " + tag);
      }
      // This is the last case of the group. Index 51 and above must reach bindSecondLayoutGroup,
      // which getDataBinder ensures through its (index - 1) / 50 split.
      case 50: {
        if ("layout/item_entry_visibility_0".equals(tag)) {
          return new EntryVisibilityItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_entry_visibility is invalid. Received: " + tag);
      }
    }
    // Returned only for an index with no case here. getDataBinder never passes such an index,
    // since it routes only 1 to 50 to this method.
    return null;
  }

  /**
   * Follows the same scheme as bindFirstLayoutGroup for local indexes 51 to 63. A matching tag
   * builds the binding, a mismatched tag throws IllegalArgumentException, and an index with no
   * case returns null.
   */
  public final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent bindingComponent, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
      // Example: item_picker_gallery has index 51, and (51 - 1) / 50 is 1, so getDataBinder lands
      // here. The tag "layout/item_picker_gallery_0" then yields SimpleViewBindingImpl.
      case 51: {
        if ("layout/item_picker_gallery_0".equals(tag)) {
          return new SimpleViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picker_gallery is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_picker_indexed_0".equals(tag)) {
          return new SelectedImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picker_indexed is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_settings_backup_trip_0".equals(tag)) {
          return new TripSwitchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_backup_trip is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_simple_section_0".equals(tag)) {
          return new ItemTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_simple_section is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_user_option_0".equals(tag)) {
          return new PeopleRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_option is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/item_user_search_0".equals(tag)) {
          return new UserPictureItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_search is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/item_user_search_section_0".equals(tag)) {
          return new SectionTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_search_section is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/menu_people_0".equals(tag)) {
          return new PeopleMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_people is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/privacy_option_0".equals(tag)) {
          return new TripPrivacyOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for privacy_option is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/view_info_0".equals(tag)) {
          return new ImageTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_info is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/view_pro_option_0".equals(tag)) {
          return new SubscriptionPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_pro_option is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/view_profile_premium_0".equals(tag)) {
          return new SettingsPremiumBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_premium is invalid. Received: " + tag);
      }
      // This is the highest index in layoutIds. A layout appended to that table needs its own case
      // after this one, or its index would fall through to the null return below.
      case 63: {
        if ("layout/view_trip_settings_people_preview_0".equals(tag)) {
          return new TripUsersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_trip_settings_people_preview is invalid. Received: " + tag);
      }
    }
    // Returned for any index without a case here, including 1 to 50 if this method is called
    // directly.
    return null;
  }

  /**
   * The layout id for a root tag ("layout/" plus the layout name plus "_0"), 0 when the tag is
   * none of this module's layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is touched means a null tag never loads InnerLayoutIdLookup or
    // reaches the lookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer. The tag
    // map is therefore built on the first non-null lookup, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag the map lacks gives null, which becomes 0, the same "unknown" value that layoutIds
    // uses. Example: "layout/card_trip_0" returns LayoutIds.card_trip, but "layout/card_trip_1"
    // returns 0, since only the _0 forms are keys.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The name of a BR id. The generated BR table is lost, so no id has a name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Holder class for the tag-to-layout-id map. It is kept separate so that its 63 string keys are
   * created only when getLayoutId first needs them.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full root tags and values are LayoutIds resource ids, the reverse direction of the
     * tag checks in the group methods.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(63);

    static {
      // Each key must be the same "layout/<name>_0" string that the matching switch case compares
      // against, or getLayoutId and getDataBinder would disagree about that layout.
      sKeys.put("layout/activity_entry_options_0", LayoutIds.activity_entry_options);
      sKeys.put("layout/activity_popup_iap_0", LayoutIds.activity_popup_iap);
      sKeys.put("layout/activity_premium_0", LayoutIds.activity_premium);
      sKeys.put("layout/activity_stamps_0", LayoutIds.activity_stamps);
      sKeys.put("layout/activity_trip_list_0", LayoutIds.activity_trip_list);
      sKeys.put("layout/activity_trip_start_0", LayoutIds.activity_trip_start);
      sKeys.put("layout/bottom_sheet_trip_0", LayoutIds.bottom_sheet_trip);
      sKeys.put("layout/card_entry_auto_0", LayoutIds.card_entry_auto);
      sKeys.put("layout/card_entry_flight_0", LayoutIds.card_entry_flight);
      sKeys.put("layout/card_entry_general_0", LayoutIds.card_entry_general);
      sKeys.put("layout/card_entry_preview_0", LayoutIds.card_entry_preview);
      sKeys.put("layout/card_entry_stamp_0", LayoutIds.card_entry_stamp);
      sKeys.put("layout/card_entry_time_0", LayoutIds.card_entry_time);
      sKeys.put("layout/card_entry_weather_0", LayoutIds.card_entry_weather);
      sKeys.put("layout/card_explore_collection_0", LayoutIds.card_explore_collection);
      sKeys.put("layout/card_trip_0", LayoutIds.card_trip);
      sKeys.put("layout/card_trip_add_0", LayoutIds.card_trip_add);
      sKeys.put("layout/card_trip_small_0", LayoutIds.card_trip_small);
      sKeys.put("layout/dialog_general_0", LayoutIds.dialog_general);
      sKeys.put("layout/fragment_about_0", LayoutIds.fragment_about);
      sKeys.put("layout/fragment_add_entry_trip_list_0", LayoutIds.fragment_add_entry_trip_list);
      sKeys.put("layout/fragment_cloud_backup_0", LayoutIds.fragment_cloud_backup);
      sKeys.put("layout/fragment_destination_0", LayoutIds.fragment_destination);
      sKeys.put("layout/fragment_entry_comments_0", LayoutIds.fragment_entry_comments);
      sKeys.put("layout/fragment_explore_0", LayoutIds.fragment_explore);
      sKeys.put("layout/fragment_explore_detail_0", LayoutIds.fragment_explore_detail);
      sKeys.put("layout/fragment_explore_search_0", LayoutIds.fragment_explore_search);
      sKeys.put("layout/fragment_feedback_0", LayoutIds.fragment_feedback);
      sKeys.put("layout/fragment_high_resolution_0", LayoutIds.fragment_high_resolution);
      sKeys.put("layout/fragment_map_0", LayoutIds.fragment_map);
      sKeys.put("layout/fragment_notifications_0", LayoutIds.fragment_notifications);
      sKeys.put("layout/fragment_premium_0", LayoutIds.fragment_premium);
      sKeys.put("layout/fragment_premium_basic_0", LayoutIds.fragment_premium_basic);
      sKeys.put("layout/fragment_premium_billing_0", LayoutIds.fragment_premium_billing);
      sKeys.put("layout/fragment_premium_detail_0", LayoutIds.fragment_premium_detail);
      sKeys.put("layout/fragment_premium_pro_0", LayoutIds.fragment_premium_pro);
      sKeys.put("layout/fragment_settings_0", LayoutIds.fragment_settings);
      sKeys.put("layout/fragment_settings_notifications_0", LayoutIds.fragment_settings_notifications);
      sKeys.put("layout/fragment_stamps_0", LayoutIds.fragment_stamps);
      sKeys.put("layout/fragment_trip_settings_0", LayoutIds.fragment_trip_settings);
      sKeys.put("layout/fragment_trip_settings_reminder_0", LayoutIds.fragment_trip_settings_reminder);
      sKeys.put("layout/fragment_trip_start_0", LayoutIds.fragment_trip_start);
      sKeys.put("layout/fragment_user_list_0", LayoutIds.fragment_user_list);
      sKeys.put("layout/fragment_user_profile_0", LayoutIds.fragment_user_profile);
      sKeys.put("layout/fragment_user_search_0", LayoutIds.fragment_user_search);
      sKeys.put("layout/header_explore_collection_0", LayoutIds.header_explore_collection);
      sKeys.put("layout/header_timeline_0", LayoutIds.header_timeline);
      sKeys.put("layout/item_destination_0", LayoutIds.item_destination);
      sKeys.put("layout/item_entry_category_0", LayoutIds.item_entry_category);
      sKeys.put("layout/item_entry_visibility_0", LayoutIds.item_entry_visibility);
      sKeys.put("layout/item_picker_gallery_0", LayoutIds.item_picker_gallery);
      sKeys.put("layout/item_picker_indexed_0", LayoutIds.item_picker_indexed);
      sKeys.put("layout/item_settings_backup_trip_0", LayoutIds.item_settings_backup_trip);
      sKeys.put("layout/item_simple_section_0", LayoutIds.item_simple_section);
      sKeys.put("layout/item_user_option_0", LayoutIds.item_user_option);
      sKeys.put("layout/item_user_search_0", LayoutIds.item_user_search);
      sKeys.put("layout/item_user_search_section_0", LayoutIds.item_user_search_section);
      sKeys.put("layout/menu_people_0", LayoutIds.menu_people);
      sKeys.put("layout/privacy_option_0", LayoutIds.privacy_option);
      sKeys.put("layout/view_info_0", LayoutIds.view_info);
      sKeys.put("layout/view_pro_option_0", LayoutIds.view_pro_option);
      sKeys.put("layout/view_profile_premium_0", LayoutIds.view_profile_premium);
      // The last key, matching index 63 in layoutIds and case 63 in bindSecondLayoutGroup. A
      // layout added in those two places needs its key here as well.
      sKeys.put("layout/view_trip_settings_people_preview_0", LayoutIds.view_trip_settings_people_preview);
    }
  }
}
