/*
 * Holds the app's shared string and integer constants as public static final fields, grouped by
 * comments: analytics labels, screen names and action names, extra keys and values, broadcast
 * action names, a notification tag and ids, default color ints and request codes. Nothing here
 * runs or keeps any state. Each field is a compile-time constant, so the compiler copies its value
 * into every class that reads it. Changing a value therefore needs every user recompiled, while
 * renaming a field changes no stored or sent string.
 */
package com.evrolor.talretor;

import com.evrolor.common.CommonConst;

/**
 * Being final, the class cannot be subclassed. It extends CommonConst, so CommonConst's accessible
 * static fields can also be read through Const. A field declared here with the same name as one in
 * CommonConst hides the inherited one when accessed through Const.
 */
public final class Const extends CommonConst {

    /**
     * The labels below are lower snake_case literals. Any code comparing a label compares the
     * exact text, so editing a value means updating every place that matches against it.
     */
    public static final String ANALYTICS_LABEL_INSTALL = "install";
    public static final String ANALYTICS_LABEL_COLLECTION_SUBMIT = "collection_submit";

    //PUSH REMINDER: NOTIFICATION REMINDER
    public static final String ANALYTICS_LABEL_PUSH_REMINDER_FIRED = "push_reminder_fired";
    /**
     * The on and off labels for the push reminder differ only in their last word. They sit under
     * the push reminder heading together with the fired, options and post labels and the two trip
     * reminder setup labels.
     */
    public static final String ANALYTICS_LABEL_PUSH_REMINDER_ON = "push_reminder_on";
    public static final String ANALYTICS_LABEL_PUSH_REMINDER_OFF = "push_reminder_off";
    public static final String ANALYTICS_LABEL_PUSH_REMINDER_OPTIONS = "push_reminder_options";
    public static final String ANALYTICS_LABEL_PUSH_REMINDER_POST = "push_reminder_post";
    public static final String ANALYTICS_LABEL_OPEN_TRIP_REMINDER_SETUP = "open_trip_reminder_setup";
    public static final String ANALYTICS_LABEL_SAVE_TRIP_REMINDER_SETUP = "save_trip_reminder_setup";

    // PUSH REMINDER: NOTIFICATION REQUEST
    public static final String ANALYTICS_LABEL_IGNORE_NOTIFICATION_REQUEST = "ignore_notification_request";
    /**
     * These three labels share the notification_reminder_ prefix and differ only in the final
     * word: fired, click or dismiss.
     */
    public static final String ANALYTICS_LABEL_NOTIFICATION_REMINDER_FIRED = "notification_reminder_fired";
    public static final String ANALYTICS_LABEL_NOTIFICATION_REMINDER_CLICK = "notification_reminder_click";
    public static final String ANALYTICS_LABEL_NOTIFICATION_REMINDER_DISMISS = "notification_reminder_dismiss";

    public static final String ANALYTICS_LABEL_LIKE_OVERLAY = "like_overlay";
    public static final String ANALYTICS_LABEL_ADD_COMMENT = "add_comment";
    public static final String ANALYTICS_LABEL_SHOW_AUTHORS = "show_authors";
    public static final String ANALYTICS_LABEL_MOMENT_COUNT = "moment_count";
    public static final String ANALYTICS_LABEL_TALRETOR_CREATED = "talretor_created";
    public static final String ANALYTICS_LABEL_PRINT_SHOPPING_CART = "print_shopping_cart";
    public static final String ANALYTICS_LABEL_PRINT_ORDERS = "print_orders";
    public static final String ANALYTICS_LABEL_PRINT_CREDIT = "print_credit";
    public static final String ANALYTICS_LABEL_FULL_SCREEN_IMAGE = "full_screen_image";
    public static final String ANALYTICS_LABEL_LIKE_ACTION = "like_action";
    public static final String ANALYTICS_LABEL_USER_INTERACTION = "user_interaction";
    public static final String ANALYTICS_LABEL_FOLLOWERS_COUNT = "followers_count";
    public static final String ANALYTICS_LABEL_RESTORE_PRODUCTS = "restore_products";
    public static final String ANALYTICS_LABEL_CANCEL_POPUP_HIGHRESOLUTION = "cancel_popup_highresolution";
    public static final String ANALYTICS_LABEL_SCROLL_TIMELINE_UP = "scroll_timeline_up";
    public static final String ANALYTICS_LABEL_SCROLL_TIMELINE_DOWN = "scroll_timeline_down";
    public static final String ANALYTICS_LABEL_CANCEL_POPUP_PREMIUMFEATURE = "cancel_popup_premiumfeature";
    public static final String ANALYTICS_LABEL_ADD_FLIGHT = "add_flight";
    public static final String ANALYTICS_LABEL_PAYMENT_SUCCESS_SUB = "payment_success_sub";
    public static final String ANALYTICS_LABEL_PAYMENT_SUCCESS_MOM = "payment_success_mom";
    public static final String ANALYTICS_LABEL_PASSPORT_ADD = "passport_add";
    public static final String ANALYTICS_LABEL_MOMENT_SUGGESTED = "moment_suggested";
    public static final String ANALYTICS_LABEL_TRIP_PEOPLE_ADD = "trip_people_add";
    public static final String ANALYTICS_LABEL_SHOW_MAP_FOR_ENTRY = "show_map_for_entry";
    public static final String ANALYTICS_LABEL_SHOW_TRIP_MAP = "show_trip_map";
    public static final String ANALYTICS_LABEL_SHARE_TRIP = "share_trip";
    public static final String ANALYTICS_LABEL_INVITE_FOLLOWER = "invite_follower";
    /**
     * This is a format pattern, not a finished label; it needs one argument through String.format.
     * For example, String.format(ANALYTICS_LABEL_TRY_PRODUCT, "book") gives "try_product_book". A
     * null argument prints as "null", giving "try_product_null".
     */
    public static final String ANALYTICS_LABEL_TRY_PRODUCT = "try_product_%s";
    public static final String ANALYTICS_LABEL_PREVIEW_MOMENT = "preview_moment";
    public static final String ANALYTICS_LABEL_ADD_WEATHER = "add_weather";
    public static final String ANALYTICS_LABEL_ADD_STICKER = "add_sticker";
    /**
     * These two labels are bare words with no prefix. Equality alone cannot show which feature
     * sent "on" or "off".
     */
    public static final String ANALYTICS_LABEL_ON = "on";
    public static final String ANALYTICS_LABEL_OFF = "off";
    /**
     * The three profile field names contain MORE, but their values do not; for example, this value
     * is "profile_unfollow". Searching logs for the field name will not find the value.
     */
    public static final String ANALYTICS_LABEL_PROFILE_MORE_UNFOLLOW = "profile_unfollow";
    public static final String ANALYTICS_LABEL_PROFILE_MORE_BLOCK = "profile_block";
    public static final String ANALYTICS_LABEL_PROFILE_MORE_REPORT = "profile_report";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_PUBLIC_MODE = "trip_settings_public_mode";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_PRIVATE_MODE = "trip_settings_private_mode";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_SECRET_MODE = "trip_settings_secret_mode";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_VIEW_PEOPLE = "trip_settings_view_people";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_ADD_PEOPLE = "trip_settings_add_people";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_COMMENT_ALLOW = "trip_settings_comment_allow";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_COMMENT_DISALLOW = "trip_settings_comment_disallow";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_CHANGE_COVER = "trip_settings_change_cover";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_DELETE = "trip_settings_delete";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_DONE = "trip_settings_done";
    /**
     * The trailing underscore in this name and the next two marks a pattern with one %s slot. For
     * example, String.format(ANALYTICS_LABEL_TRIP_SETTINGS_SHOW_, "map") yields
     * "trip_settings_show_map". Used unformatted, the literal %s stays in the text.
     */
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_NOTIFY_ = "trip_settings_notify_%s";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_SHOW_ = "trip_settings_show_%s";
    public static final String ANALYTICS_LABEL_TRIP_SETTINGS_HIDE_ = "trip_settings_hide_%s";
    public static final String ANALYTICS_LABEL_TRIP_INVITE_RIGHTS = "trip_invite_rights";
    public static final String ANALYTICS_LABEL_TRIP_ENTRY_PLACE = "trip_entry_place";
    public static final String ANALYTICS_LABEL_TRIP_ENTRY_TIME = "trip_entry_time";
    public static final String ANALYTICS_LABEL_TRIP_ENTRY_DATE = "trip_entry_date";
    public static final String ANALYTICS_LABEL_TRIP_ENTRY_PICTURE = "trip_entry_picture";
    public static final String ANALYTICS_LABEL_TRIP_ENTRY_CANCEL = "trip_entry_cancel";
    public static final String ANALYTICS_LABEL_ADD_MOMENT = "add_moment";
    public static final String ANALYTICS_LABEL_EDIT_DETAIL_MOMENT = "edit_detail_moment";
    public static final String ANALYTICS_LABEL_EDIT_MOMENT = "edit_moment";
    public static final String ANALYTICS_LABEL_SETTINGS_CHANGE_PROFILE_COVER = "settings_change_profile_cover";
    public static final String ANALYTICS_LABEL_UNLOCK_STICKER_SHARE = "unlock_sticker_share";
    public static final String ANALYTICS_LABEL_SETTINGS_GIVE_FEEDBACK = "settings_give_feedback";
    public static final String ANALYTICS_LABEL_FEEDBACK_POPUP = "feedback_popup";
    public static final String ANALYTICS_LABEL_PRINT_SUGGESTED_VOUCHER = "print_suggested_voucher";
    public static final String ANALYTICS_LABEL_PRINT_SUGGESTED_BOOK = "print_suggested_book";
    /**
     * The two rating values start with rating_, not with feedback, though the field names say
     * FEEDBACK.
     */
    public static final String ANALYTICS_LABEL_FEEDBACK_RATING_HAPPY = "rating_happy";
    public static final String ANALYTICS_LABEL_FEEDBACK_RATING_UNHAPPY = "rating_unhappy";
    public static final String ANALYTICS_LABEL_SUBSCRIPTIONS_SWIPE_PREMIUM = "subscriptions_swipe_premium";
    public static final String ANALYTICS_LABEL_SUGGESTION_POST = "suggestion_post";
    public static final String ANALYTICS_LABEL_SUGGESTION_EDIT = "suggestion_edit";
    public static final String ANALYTICS_LABEL_SUGGESTION_REMOVE = "suggestion_remove";
    public static final String ANALYTICS_LABEL_TIMELINE_PHOTO_BOOK = "timeline_photo_book";

    // STAMP CHOOSER
    public static final String ANALYTICS_LABEL_STAMP_CHOOSER_SELECT_LOCALITY = "stamp_chooser_select_locality";
    /**
     * The two stamp chooser labels share the stamp_chooser_ prefix, as the two trip creation
     * labels below share trip_create_.
     */
    public static final String ANALYTICS_LABEL_STAMP_CHOOSER_ADD = "stamp_chooser_add";

    // TRIP CREATION
    public static final String ANALYTICS_LABEL_TRIP_CREATE_SELECT_LOCALITY = "trip_create_select_locality";
    public static final String ANALYTICS_LABEL_TRIP_CREATE_CUSTOM_TITLE = "trip_create_custom_title";

    // TRIP MAP
    public static final String ANALYTICS_LABEL_TRIP_MAP_MAP = "trip_map_map";
    public static final String ANALYTICS_LABEL_TRIP_MAP_SATELLITE = "trip_map_satellite";
    /**
     * The four trip map labels all begin with trip_map_. The first two name a map style and the
     * last two a location action.
     */
    public static final String ANALYTICS_LABEL_TRIP_MAP_SAVE_LOCATION = "trip_map_save_location";
    public static final String ANALYTICS_LABEL_TRIP_MAP_CURRENT_LOCATION = "trip_map_current_location";

    //ADD TRIP ENTRY
    public static final String ANALYTICS_LABEL_ADD_ENTRY_CHANGE_TRIP = "add_entry_change_trip";
    public static final String ANALYTICS_LABEL_TRIP_ENTRY_CHANGE_CATEGORY = "trip_entry_change_category";
    /**
     * bulk_create has no prefix in common with the other labels under this heading.
     */
    public static final String ANALYTICS_LABEL_BULK_CREATE = "bulk_create";

    //BULK SUGGESTIONS
    public static final String ANALYTICS_LABEL_BULK_SUGGESTIONS_GROUP_NUMBER = "bulk_suggestions_%d";

    //EXPLORE
    public static final String ANALYTICS_LABEL_EXPLORE_CATEGORY_PLACE = "explore_category_place";
    /**
     * Three patterns differ in their slot. This one and ANALYTICS_LABEL_TRY_PRODUCT take %s.
     * ANALYTICS_LABEL_BULK_SUGGESTIONS_GROUP_NUMBER and the next line take %d. String.format
     * rejects a String passed to a %d slot with an IllegalFormatConversionException.
     */
    public static final String ANALYTICS_LABEL_EXPLORE_CATEGORY_ = "explore_category_%s";
    /**
     * The argument must be an integral number. For example,
     * String.format(ANALYTICS_LABEL_TRIP_CATEGORY_, 3) gives "trip_category_3".
     */
    public static final String ANALYTICS_LABEL_TRIP_CATEGORY_ = "trip_category_%d";

    //ANALYTICS SCREENS
    public static final String ANALYTICS_VALUE_SCREEN_TRIP = "Trip";
    /**
     * The screen values are mostly CamelCase words with no separators, unlike the snake_case
     * labels above. A few use spaces.
     */
    public static final String ANALYTICS_VALUE_SCREEN_MY_TRIPS = "MyTrips";
    public static final String ANALYTICS_VALUE_SCREEN_TRIP_MAP = "TripMap";
    public static final String ANALYTICS_VALUE_SCREEN_TRIP_CHOOSER = "TripChooser";
    public static final String ANALYTICS_VALUE_SCREEN_PROFILE = "Profile";
    public static final String ANALYTICS_VALUE_SCREEN_TRIP_PEOPLE = "TripPeople";
    public static final String ANALYTICS_VALUE_SCREEN_SUBSCRIPTIONS = "Subscriptions";
    public static final String ANALYTICS_VALUE_SCREEN_SUBSCRIPTION_DETAILS = "SubscriptionDetails";
    public static final String ANALYTICS_VALUE_SCREEN_FOLLOWER_INVITE_TRIP_PEOPLE = "FollowerInviteTripPeople";
    public static final String ANALYTICS_VALUE_SCREEN_HIGH_RES_POPUP = "HighResolutionPopup";
    public static final String ANALYTICS_VALUE_SCREEN_PREMIUM_FEATURE_POPUP_MOMENT = "PremiumFeaturePopupMoment";
    public static final String ANALYTICS_VALUE_SCREEN_PREMIUM_FEATURE_POPUP_GENERIC = "PremiumFeaturePopupGeneric";
    public static final String ANALYTICS_VALUE_SCREEN_HIGH_RES_SETTINGS = "HighResolutionSettings";
    public static final String ANALYTICS_VALUE_SCREEN_TRIP_START = "TripStart";
    public static final String ANALYTICS_VALUE_SCREEN_TRIP_ENTRY_CREATE = "TripEntryCreate";
    /**
     * This value and the reminder one below contain spaces, as does each Leave Feedback value. Any
     * matching against them must keep the spaces and capitals exactly.
     */
    public static final String ANALYTICS_VALUE_SCREEN_TRIP_SETTINGS = "Trip Settings";
    public static final String ANALYTICS_VALUE_SCREEN_TRIP_SETTINGS_REMINDER = "Trip Settings Reminder";
    public static final String ANALYTICS_VALUE_SCREEN_TRIP_ENTRY_EDIT = "TripEntryEdit";
    public static final String ANALYTICS_VALUE_SCREEN_TRIP_ENTRY_LOCATION = "TripEntryLocation";
    public static final String ANALYTICS_VALUE_SCREEN_FOLLOWER_INVITE = "FollowerInvite";
    public static final String ANALYTICS_VALUE_SCREEN_COUNTRY_CHOOSER = "CountryChooser";
    public static final String ANALYTICS_VALUE_SCREEN_ABOUT = "About";
    public static final String ANALYTICS_VALUE_SCREEN_STAMP_CHOOSER = "StampChooser";
    public static final String ANALYTICS_VALUE_SCREEN_TRIP_ENTRY_LIKES = "TripEntryLikes";
    public static final String ANALYTICS_VALUE_SCREEN_COMMENTS = "Comments";
    public static final String ANALYTICS_VALUE_SCREEN_PROFILE_FOLLOWERS = "ProfileFollowers";
    public static final String ANALYTICS_VALUE_SCREEN_PROFILE_FOLLOWING = "ProfileFollowing";
    public static final String ANALYTICS_VALUE_SCREEN_FOLLOWING_TRIPS = "FollowingTrips";
    public static final String ANALYTICS_VALUE_SCREEN_PASSPORT = "Passport";
    public static final String ANALYTICS_VALUE_SCREEN_PRINT = "Print";
    public static final String ANALYTICS_VALUE_SCREEN_CLOUD_BACKUP = "CloudBackup";
    public static final String ANALYTICS_VALUE_SCREEN_EXPLORE = "Explore";
    /**
     * The Happy screen value pairs with Confused, while the rating labels above pair happy with
     * unhappy. The words do not match across the two groups.
     */
    public static final String ANALYTICS_VALUE_SCREEN_FEEDBACK_HAPPY = "Leave Feedback Happy";
    public static final String ANALYTICS_VALUE_SCREEN_FEEDBACK_CONFUSED = "Leave Feedback Confused";
    public static final String ANALYTICS_VALUE_SCREEN_EXPLORE_CATEGORY = "ExploreCategory";

    // ANALYTICS ACTIONS
    public static final String ANALYTICS_ACTION_TIMELINE = "timeline";
    /**
     * The action names are single lower-case words. They are kept apart from the labels and screen
     * values above.
     */
    public static final String ANALYTICS_ACTION_SWIPE = "swipe";
    public static final String ANALYTICS_ACTION_RETENTION = "retention";
    public static final String ANALYTICS_ACTION_RATING = "rating";
    public static final String ANALYTICS_ACTION_REFERRAL = "referral";

    // EXTRAS
    public static final String EXTRA_TOKEN = "extra_token";
    /**
     * The EXTRA_ fields hold key strings, all starting with extra_, apart from the value_ strings
     * and selected_airport_position below. A key read back must be the same string that was
     * stored, so two features sharing one key string would overwrite each other.
     */
    public static final String EXTRA_TRIP = "extra_trip";
    public static final String EXTRA_EXPLORE_COLLECTION = "extra_explore_collection";
    public static final String EXTRA_EXPLORE_CATEGORY_KEY = "extra_explore_category_key";
    public static final String EXTRA_EXPLORE_CATEGORY_TITLE = "extra_explore_category_title";
    public static final String EXTRA_TRIP_CATEGORY = "extra_trip_category";
    public static final String EXTRA_STAMP = "extra_stamp";
    public static final String EXTRA_LOCAL_ENTRY_ID = "extra_local_entry_id";
    public static final String EXTRA_ENTRY_LOCATION = "extra_entry_location";
    public static final String EXTRA_ENTRY_CATEGORY_ID = "extra_entry_category_id";
    public static final String EXTRA_IS_DONE = "extra_is_done";
    public static final String EXTRA_HAS_TAKEN_PHOTO = "extra_has_taken_photo";
    public static final String EXTRA_ENTRIES = "extra_entries";
    public static final String EXTRA_IS_TRIP_PUBLIC = "extra_is_trip_public";
    public static final String EXTRA_IS_TRIP_DELETED = "extra_is_trip_deleted";
    public static final String EXTRA_USER_PROFILE = "extra_user_profile";
    public static final String EXTRA_USER = "extra_user";
    public static final String EXTRA_IS_AUTHOR = "extra_is_author";
    public static final String EXTRA_IS_MY_PROFILE = "extra_is_my_profile";
    public static final String EXTRA_TRIP_PICTURE_COLOR = "extra_trip_picture_color";
    public static final String EXTRA_DOMINANT_COLOR = "extra_dominant_color";
    public static final String EXTRA_ENTRY_COMMENT = "extra_entry_comment";
    public static final String EXTRA_IS_NEW_USER = "extra_is_new_user";
    public static final String EXTRA_LOCATION_NAME = "extra_location_name";
    public static final String EXTRA_ENTRY_TYPE = "extra_entry_type";
    public static final String EXTRA_FEEDBACK = "extra_feedback";
    /**
     * These value_ strings sit right after EXTRA_FEEDBACK under the extras heading. They use a
     * value_ prefix instead of extra_.
     */
    public static final String EXTRA_VALUE_FEEDBACK_HAPPY = "value_feedback_happy";
    public static final String EXTRA_VALUE_FEEDBACK_UNHAPPY = "value_feedback_unhappy";
    public static final String EXTRA_VALUE_EMAIL = "value_email";
    public static final String EXTRA_IS_PARENT_VIEW = "extra_is_parent_view";
    public static final String EXTRA_FINE_LOCATION = "extra_fine_location";
    public static final String EXTRA_OPEN_REMINDER_POST_TRACKING = "extra_open_reminder_post_tracking";
    public static final String EXTRA_OPEN_REMINDER_SETTINGS = "extra_open_reminder_settings";
    public static final String EXTRA_ENTRY_VISIBILITY = "extra_entry_visibility";
    public static final String EXTRA_ADD_TRIP_LIST_ACTION = "extra_add_trip_list_action";
    /**
     * These two value_ strings sit right after EXTRA_ADD_TRIP_LIST_ACTION. They differ from each
     * other only in the final word, select or create.
     */
    public static final String EXTRA_VALUE_TRIP_SELECT = "value_trip_select";
    public static final String EXTRA_VALUE_TRIP_CREATE = "value_trip_create";
    /**
     * This key has no extra_ prefix, unlike the keys around it. A search for extra_ keys will miss
     * it.
     */
    public static final String EXTRA_SELECTED_AIRPORT_POSITION = "selected_airport_position";
    public static final String EXTRA_VALUE_SUBTITLE = "value_subtitle";
    /**
     * The subtitle and title values close the extras block and use the value_ prefix as well.
     */
    public static final String EXTRA_VALUE_TITLE = "value_title";

    // ACTIONS
    public static final String ACTION_UPDATE_NOTIFICATIONS = "action_update_notifications";
    /**
     * The action strings are snake_case with an action_ prefix. They are separate from the
     * ANALYTICS_ACTION words above, which have no prefix.
     */
    public static final String ACTION_UPDATE_TIMELINE = "action_update_timeline";
    public static final String ACTION_SHARE_FROM_OUTSIDE = "action_share_from_outside";
    public static final String ACTION_INITIALIZED_TRIP_LIST = "action_initialized_trip_list";

    // TAGS
    public static final String NOTIFICATION_TAG = "talretor_local_notifications";

    // NOTIFICATION
    public static final int FCM_NOTIFY_ID = 777;
    /**
     * The two notification ids are different ints, 777 and 333.
     */
    public static final int PHOTO_UPLOAD_NOTIFY_ID = 333;

    // DEFAULT VALUES
    public static final int EXTRA_VALUE_DEFAULT_TRIP_COLOR = 0x616279;
    /**
     * Both color literals leave bits 24 to 31 at zero. 0x616279 fits in 24 bits and 0xa4aa in 16,
     * so each top byte reads as zero.
     */
    public static final int EXTRA_VALUE_DEFAULT_APP_COLOR = 0xa4aa;

    // REQUEST CODES
    public static final int REQUEST_CODE_CREATE_TRIP = 1000;
    /**
     * All eighteen request codes are distinct ints from 1000 to 1024. The numbers 1003, 1005,
     * 1016, 1018, 1020, 1021 and 1023 are unused. Keeping values distinct lets a result handler
     * tell requests apart by value alone.
     */
    public static final int REQUEST_CODE_TIMELINE = 1001;
    public static final int REQUEST_CODE_CREATE_ENTRY = 1002;
    public static final int REQUEST_CODE_PHOTO_CHOOSE = 1004;
    public static final int REQUEST_CODE_ENTRY_EDIT = 1006;
    public static final int REQUEST_CODE_TRIP_SETTINGS = 1007;
    public static final int REQUEST_CODE_MAP = 1008;
    public static final int REQUEST_CODE_ADD_STAMP = 1009;
    public static final int REQUEST_CODE_INVITE_SEARCH = 1010;
    public static final int REQUEST_CODE_ENTRY_LOCATION = 1011;
    public static final int REQUEST_CODE_PERMISSION_CONTACTS = 1012;
    public static final int REQUEST_CODE_COLLECTION_SUBMIT = 1013;
    public static final int REQUEST_CODE_TRIP_COVER_PHOTO = 1014;
    public static final int REQUEST_CODE_UPDATE_TRIP = 1015;
    public static final int REQUEST_CODE_PROFILE_COVER_PHOTO = 1017;
    public static final int REQUEST_CODE_CHANGE_PREMIUM_STATUS = 1019;
    public static final int REQUEST_CODE_START_TRIP = 1024;
    /**
     * This code, 1022, comes after 1024 in the list, so the order of the fields does not follow
     * their values. Check a new value against every field here, not only the last one.
     */
    public static final int REQUEST_CODE_ENTRY_OPTIONS = 1022;

}
