/*
 * Holds shared constants as public static final fields: two app names, action strings, key strings
 * whose names start with EXTRA_, int request codes, and analytics strings grouped as category,
 * action, label and screen value. There are no methods and no instance state, so nothing depends
 * on call order or shared mutable data. Every field is a compile-time constant, so javac copies
 * its value into each class that reads it; after changing a value, recompile every dependent class
 * or the old value stays in their bytecode.
 */
package com.evrolor.common;

/**
 * Carries no fields other than static ones, so it can be used without creating an instance;
 * reading a field such as CommonConst.APP_BOOK yields the literal directly.
 */
public class CommonConst {

    /**
     * Both app names are lowercase strings that share no value with any other field here, so an
     * equality check against either one cannot also match another constant.
     */
    public static final String APP_TALRETOR = "talretor";
    public static final String APP_BOOK = "book";

    /**
     * Each ACTION_ value is the lowercase form of its field name, e.g. ACTION_UPDATE_TRIP is
     * "action_update_trip". Any code that matches these as text must use String.equals; == only
     * holds when both sides come from interned literals such as these constants.
     */
    public static final String ACTION_UPLOADED_PICTURE = "action_uploaded_picture";
    public static final String ACTION_HIGH_RES_LIMIT_REACHED = "action_high_res_limit_reached";
    public static final String ACTION_HIGH_RES_UPLOADED = "action_high_res_uploaded";
    public static final String ACTION_UPDATE_TRIP = "action_update_trip";
    public static final String ACTION_ARTICLE_CUSTOMIZE = "action_article_customize";

    /**
     * Like the group above, these are plain distinct strings. Since they are constants, they can
     * serve directly as labels in a switch over a String.
     */
    public static final String ACTION_GET_EMAIL_ONLY = "action_get_email_only";
    public static final String ACTION_SIGN_IN = "action_sign_in";
    public static final String ACTION_REGISTER_EMAIL = "action_register_email";
    public static final String ACTION_SIGN_UP_INFO = "action_sign_up_info";
    public static final String ACTION_OPEN_PRINT_TAB = "action_open_print_tab";
    public static final String ACTION_BOOK_ORDER_TRIP_UPDATE = "action_book_order_trip_update";

    /**
     * This key's value mirrors its name. Most EXTRA_ values follow the "extra_" plus
     * lowercase-name pattern; those that differ are noted where they appear.
     */
    public static final String EXTRA_ACTION_KEY = "extra_action_key";

    public static final String EXTRA_CAMPAIGN = "extra_campaign";

    public static final String EXTRA_PICTURES = "extra_pictures";

    /**
     * The trip-related keys are all distinct strings. If two keys shared a value, data stored
     * under one would overwrite the other in any map keyed by these strings.
     */
    public static final String EXTRA_TRIP_ID = "extra_trip_id";
    public static final String EXTRA_LOCAL_TRIP_ID = "extra_local_trip_id";
    public static final String EXTRA_TRIP_TITLE = "extra_trip_title";
    public static final String EXTRA_PICTURE_UPLOADED_COUNT = "extra_picture_uploaded_count";
    public static final String EXTRA_PICTURE_TOTAL_COUNT = "extra_picture_total_count";
    /**
     * The value is "extra_successful", without the "is" from the field name, so any lookup written
     * out by hand must use that exact text.
     */
    public static final String EXTRA_IS_SUCCESSFUL = "extra_successful";

    public static final String EXTRA_ENTRY_ID = "extra_entry_id";
    public static final String EXTRA_GUID = "extra_guid";

    public static final String EXTRA_ALBUM = "extra_album";

    public static final String EXTRA_TEXT = "extra_text";
    /**
     * Unlike the neighbouring keys, this value has no "extra_" prefix: it is "value_email".
     */
    public static final String EXTRA_VALUE_EMAIL = "value_email";

    // Photo Chooser
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "extra_default_result";
    /**
     * Its key text matches its name. The key just above it under the Photo Chooser heading
     * differs: EXTRA_DEFAULT_SELECTED_LIST holds "extra_default_result".
     */
    public static final String EXTRA_MAX_SELECT_COUNT = "extra_max_select_count";
    public static final String EXTRA_IS_SINGLE = "extra_is_single";

    public static final String EXTRA_STICKERS_ARRAY_ID = "extra_stickers_array_id";
    public static final String EXTRA_SELECTED_AREA = "extra_selected_area";

    public static final String EXTRA_DAY = "extra_day";
    public static final String EXTRA_ENTRY = "extra_entry";
    public static final String EXTRA_ELEMENT = "extra_element";
    public static final String EXTRA_OLD = "extra_old";
    public static final String EXTRA_NEW = "extra_new";

    /**
     * These keys are lowercase copies of their names. EXTRA_GUIDS ("extra_guids") and EXTRA_GUID
     * ("extra_guid") differ only by the trailing "s", so a typo between them would still compile.
     */
    public static final String EXTRA_GUIDS = "extra_guids";
    public static final String EXTRA_PHOTO_TYPE = "extra_photo_type";
    public static final String EXTRA_FILTER_TYPE = "extra_filter_type";

    public static final String EXTRA_SHOW_CAMERA = "extra_show_camera";
    /**
     * The field name says SELECT_MODE, but the value is "extra_select_count_mode".
     */
    public static final String EXTRA_SELECT_MODE = "extra_select_count_mode";
    public static final String EXTRA_TOKEN = "extra_token";
    public static final String EXTRA_IS_PLAIN = "extra_is_plain";
    public static final String EXTRA_IS_BULK = "extra_is_bulk";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_BRANCH_URL = "extra_branch_url";

    public static final String EXTRA_IS_SHOW_TUTORIAL = "extra_is_show_tutorial";

    /**
     * The four EXTRA_SELECTED_PIC* keys share the prefix "extra_selected_pic". Each is still a
     * separate exact string, so a lookup with one will not find data stored under another.
     */
    public static final String EXTRA_SELECTED_POSITION = "extra_selected_position";
    public static final String EXTRA_SELECTED_PIC = "extra_selected_pic";
    public static final String EXTRA_SELECTED_PICS = "extra_selected_pics";
    public static final String EXTRA_SELECTED_PIC_PATH = "extra_selected_pic_path";
    public static final String EXTRA_USER_ID = "extra_user_id";
    public static final String EXTRA_NOTIFICATION = "extra_notification";
    public static final String EXTRA_NOTIFICATION_ACTION = "extra_notification_action";

    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";

    public static final String EXTRA_IS_NEW_USER = "extra_is_new_user";

    public static final String EXTRA_UNIVERSAL_LINK = "extra_universal_link";

    /**
     * Both airport keys follow the usual pattern; "extra_airport_iata" and "extra_airport_name"
     * are separate entries.
     */
    public static final String EXTRA_AIRPORT_IATA = "extra_airport_iata";
    public static final String EXTRA_AIRPORT_NAME = "extra_airport_name";

    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_LIMITATION = "extra_limitation";

    /**
     * This key's value is "has_contents", with no "extra_" prefix, unlike its field name.
     */
    public static final String EXTRA_HAS_CONTENTS = "has_contents";

    public static final String EXTRA_ORDER_ARTICLE_ID = "extra_order_article_id";
    public static final String EXTRA_IS_IMAGE_PICKER_OPTION_ENABLED = "extra_is_image_picker_option_enabled";

    /**
     * Request codes are compared as ints and nothing here keeps them distinct, so a new code must
     * differ from every value in this block. The values in use are 1003, 1016, 1020, 1021, 1025 to
     * 1033, 2000 and 3000; 1034, for example, is free. Because they are constant ints, they can
     * appear as case labels in a switch.
     */
    public static final int REQUEST_CODE_EMPTY = 2000;

    /**
     * The declaration order is not numeric. REQUEST_CODE_ASK_VALIDATED_EMAIL (3000) sits between
     * 1021 and 1025, and 1022 to 1024 are not used, so check the whole block before picking a
     * number.
     */
    public static final int REQUEST_CODE_TEXT = 1003;
    public static final int REQUEST_CODE_PROFILE_PHOTO = 1016;
    public static final int REQUEST_CODE_CHOOSE_AIRPORT = 1020;
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 1021;
    public static final int REQUEST_CODE_ASK_VALIDATED_EMAIL = 3000;
    public static final int REQUEST_CODE_DYNAMIC_CONTENT = 1025;
    public static final int REQUEST_CODE_SHOPPING_CART = 1026;
    public static final int REQUEST_CODE_GOOGLE_SIGNIN = 1027;
    public static final int REQUEST_CODE_PHOTO_CHANGED = 1028;
    public static final int REQUEST_CODE_ELEMENT = 1029;
    public static final int REQUEST_CODE_ELEMENT_PICTURE = 1030;
    public static final int REQUEST_CODE_INSTAGRAM = 1031;
    public static final int REQUEST_CODE_SETTINGS = 1032;
    /**
     * This field has no CODE_ in its name, but it belongs to the same set of ints and must stay
     * distinct from them all.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1033;

    /**
     * Only one analytics category is defined, so every category lookup that uses these constants
     * resolves to "ui_action".
     */
    public static final String ANALYTICS_CATEGORY_UI_ACTION = "ui_action";

    /**
     * Action values are short lowercase words or snake_case, e.g. "social_button", and each equals
     * its field-name suffix in lowercase.
     */
    public static final String ANALYTICS_ACTION_ACTIVATION = "activation";
    public static final String ANALYTICS_ACTION_RESPONSE = "response";
    public static final String ANALYTICS_ACTION_REVENUE = "revenue";

    public static final String ANALYTICS_ACTION_SYNC = "sync";
    public static final String ANALYTICS_ACTION_ACCESS = "access";
    public static final String ANALYTICS_ACTION_LOGIN = "login";
    public static final String ANALYTICS_ACTION_ACQUISITION = "acquisition";
    public static final String ANALYTICS_ACTION_PURCHASE = "purchase";
    public static final String ANALYTICS_ACTION_BUTTON = "button";
    public static final String ANALYTICS_ACTION_SOCIAL_BUTTON = "social_button";
    public static final String ANALYTICS_ACTION_SHARE_BUTTON = "share_button";

    public static final String ANALYTICS_ACTION_NOTIFICATION_OPEN = "notification_open";
    public static final String ANALYTICS_ACTION_EXTERNAL = "external";
    public static final String ANALYTICS_ACTION_PUSH_OPEN = "push_open";

    /**
     * Label values are snake_case copies of the field-name suffix, unless a comment below says
     * otherwise. Fields whose names end in "_" are templates or prefixes, not complete labels.
     */
    public static final String ANALYTICS_LABEL_LOGIN_SUCCESSFUL = "login_successful";
    public static final String ANALYTICS_LABEL_SIGNUP_SUCCESSFUL = "signup_successful";
    public static final String ANALYTICS_LABEL_AUTH_SUCCESSFUL = "auth_successful";

    public static final String ANALYTICS_LABEL_CAMPAIGN_ACTION = "campaign_action";
    public static final String ANALYTICS_LABEL_PLACE_ORDER = "place_order";
    public static final String ANALYTICS_LABEL_PREVIEW_SUBSCRIPTION = "preview_subscription";
    public static final String ANALYTICS_LABEL_ADD_PRODUCT_TO_CART = "add_product_to_cart";
    public static final String ANALYTICS_LABEL_ARTICLE_REORDER = "article_reorder";
    public static final String ANALYTICS_LABEL_FREE_ORDER_SUCCESS = "free_order_success";
    public static final String ANALYTICS_LABEL_FREE_ORDER_FAILURE = "free_order_failure";
    /**
     * This is a prefix, not a format pattern: it has no %s, so String.format leaves it unchanged.
     * The method name must be appended, e.g. "payment_success_" + "card" gives
     * "payment_success_card", as the trailing comment suggests.
     */
    public static final String ANALYTICS_LABEL_PAYMENT_SUCCESS_ = "payment_success_"; // Payment Success [Method]
    public static final String ANALYTICS_LABEL_PAYMENT_FAILURE_BOOK = "payment_failure_book";
    public static final String ANALYTICS_LABEL_SHIPPING_ADDRESS_CANCEL = "shipping_address_cancel";
    public static final String ANALYTICS_LABEL_SHIPPING_ADDRESS_OK = "shipping_address_ok";
    public static final String ANALYTICS_LABEL_SHIPPING_ADDRESS_INVALID_FIELDS = "shipping_address_invalid_fields";
    public static final String ANALYTICS_LABEL_SHIPPING_ADDRESS_FORCE = "shipping_address_force";
    public static final String ANALYTICS_LABEL_SHIPPING_ADDRESS_EMPTY_FIELDS = "shipping_address_empty_fields";

    /**
     * These are complete labels with no placeholders, so they can be passed as they are.
     */
    public static final String ANALYTICS_LABEL_FACEBOOK_FEED = "facebook_feed";
    public static final String ANALYTICS_LABEL_INSTAGRAM_FEED = "instagram_feed";
    public static final String ANALYTICS_LABEL_FACEBOOK_SIGNIN = "facebook_signin";
    public static final String ANALYTICS_LABEL_GOOGLE_SIGNIN = "google_signin";
    /**
     * This is a java.util.Formatter pattern with one %s. For example,
     * String.format(ANALYTICS_LABEL_SELECT_, "book") gives "select_book"; plain concatenation
     * would instead leave the literal "%s" in the label.
     */
    public static final String ANALYTICS_LABEL_SELECT_ = "select_%s";
    /**
     * This works like the template above: String.format(ANALYTICS_LABEL_PRINT_PRODUCT_,
     * "calendar") gives "print_product_calendar".
     */
    public static final String ANALYTICS_LABEL_PRINT_PRODUCT_ = "print_product_%s";

    public static final String ANALYTICS_LABEL_OPEN_APP = "open_app";

    /**
     * The four upload labels pair a resolution (low or high) with a phase (started or finished),
     * so each event name is distinct.
     */
    public static final String ANALYTICS_LABEL_UPLOAD_LOW_STARTED = "upload_low_started";
    public static final String ANALYTICS_LABEL_UPLOAD_HIGH_STARTED = "upload_high_started";
    public static final String ANALYTICS_LABEL_UPLOAD_LOW_FINISHED = "upload_low_finished";
    public static final String ANALYTICS_LABEL_UPLOAD_HIGH_FINISHED = "upload_high_finished";

    /**
     * Permission results come in denied/granted pairs, and each pair shares a prefix such as
     * "sync_contacts_".
     */
    public static final String ANALYTICS_LABEL_SYNC_CONTACTS_DENIED = "sync_contacts_denied";
    public static final String ANALYTICS_LABEL_SYNC_CONTACTS_GRANTED = "sync_contacts_granted";
    public static final String ANALYTICS_LABEL_FACEBOOK_DENIED = "facebook_denied";
    public static final String ANALYTICS_LABEL_FACEBOOK_GRANTED = "facebook_granted";
    public static final String ANALYTICS_LABEL_GOOGLE_DENIED = "google_denied";
    public static final String ANALYTICS_LABEL_GOOGLE_GRANTED = "google_granted";
    public static final String ANALYTICS_LABEL_LOCATION_DENIED = "location_denied";
    public static final String ANALYTICS_LABEL_LOCATION_GRANTED = "location_granted";
    /**
     * The field names say PHOTO, but both values use the plural, "photos_denied" and
     * "photos_granted", so matching by hand must use the plural form.
     */
    public static final String ANALYTICS_LABEL_PHOTO_DENIED = "photos_denied";
    public static final String ANALYTICS_LABEL_PHOTO_GRANTED = "photos_granted";

    public static final String ANALYTICS_LABEL_IMPORTED_BIRTHDAYS = "imported_birthdays";

    public static final String ANALYTICS_LABEL_PICTURE_CHOOSER_CHANGE_ALBUM = "picture_chooser_change_album";
    public static final String ANALYTICS_LABEL_PICTURE_CHOOSER_CAMERA = "picture_chooser_camera";
    public static final String ANALYTICS_LABEL_PICTURE_CHOOSER_DONE = "picture_chooser_done";

    public static final String ANALYTICS_LABEL_PHONE_ALL_ALBUM = "phone_all_album";
    public static final String ANALYTICS_LABEL_PHONE_TRIP_ALBUM = "phone_trip_album";
    public static final String ANALYTICS_LABEL_PHONE_YEAR_ALBUM = "phone_year_album";
    public static final String ANALYTICS_LABEL_FACEBOOK_ALBUM = "facebook_album";
    public static final String ANALYTICS_LABEL_INSTAGRAM_ALL = "instagram_all";

    /**
     * All book-detail labels begin with "book_detail_". Matching on that prefix would select
     * exactly the fourteen fields in this group, because no other label here starts with it.
     */
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_SHUFFLE = "book_detail_shuffle";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_RESTORE = "book_detail_restore";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_ADD_TEXT = "book_detail_add_text";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_TEXT = "book_detail_update_text";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_ADD_PICTURE = "book_detail_add_picture";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_ADD_FLIGHT = "book_detail_add_flight";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_FLIGHT = "book_detail_update_flight";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_ADD_WEATHER = "book_detail_add_weather";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_WEATHER = "book_detail_update_weather";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_ADD_STICKER = "book_detail_add_sticker";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_STICKER = "book_detail_update_sticker";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_FULLSCREEN_ADD = "book_detail_fullscreen_add";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_FULLSCREEN_REMOVE = "book_detail_fullscreen_remove";
    public static final String ANALYTICS_LABEL_BOOK_DETAIL_DELETE = "book_detail_delete";

    public static final String ANALYTICS_LABEL_ADD_FIRST_MOMENT = "add_first_moment";
    public static final String ANALYTICS_LABEL_ADD_PROFILE_PICTURE = "add_profile_picture";

    /**
     * Both invite labels are one-%s templates: String.format(ANALYTICS_LABEL_INVITE_TRIP_,
     * "email") gives "invite_trip_email".
     */
    public static final String ANALYTICS_LABEL_INVITE_PROFILE_ = "invite_profile_%s";
    public static final String ANALYTICS_LABEL_INVITE_TRIP_ = "invite_trip_%s";

    public static final String ANALYTICS_LABEL_FEEDBACK_WRITE_REVIEW = "feedback_write_review";
    public static final String ANALYTICS_LABEL_FEEDBACK_WRITE_EMAIL = "feedback_write_email";

    public static final String ANALYTICS_LABEL_SETTINGS_CHANGE_PASSWORD = "settings_change_password";
    public static final String ANALYTICS_LABEL_SETTINGS_CHANGE_EMAIL = "settings_change_email";
    public static final String ANALYTICS_LABEL_SETTINGS_GOOGLE_CONNECT = "settings_google_connect";
    public static final String ANALYTICS_LABEL_SETTINGS_GOOGLE_DISCONNECT = "settings_google_disconnect";
    public static final String ANALYTICS_LABEL_SETTINGS_FACEBOOK_CONNECT = "settings_facebook_connect";
    public static final String ANALYTICS_LABEL_SETTINGS_FACEBOOK_DISCONNECT = "settings_facebook_disconnect";
    public static final String ANALYTICS_LABEL_SETTINGS_CHANGE_PROFILE_PICTURE = "settings_change_profile_picture";

    /**
     * These three are fixed labels with no template markers.
     */
    public static final String ANALYTICS_LABEL_INVITE_TOKEN = "invite_token";
    public static final String ANALYTICS_LABEL_LINK_OPEN = "link_open";
    public static final String ANALYTICS_LABEL_INVITE_SENT = "invite_sent";

    /**
     * This is a single fixed label; it has no placeholder for an error detail.
     */
    public static final String ANALYTICS_LABEL_SETUP_CALL_SERVER_ERROR = "setup_call_server_error";

    /**
     * Screen values use UpperCamelCase instead of snake_case, e.g. "LoginChoice". The one
     * exception is "Change Password", which is noted below.
     */
    public static final String ANALYTICS_VALUE_SCREEN_LOGIN_CHOICE = "LoginChoice";
    public static final String ANALYTICS_VALUE_SCREEN_EMAIL_NOTIFICATIONS = "EmailNotifications";
    public static final String ANALYTICS_VALUE_SCREEN_PUSH_NOTIFICATIONS = "PushNotifications";
    public static final String ANALYTICS_VALUE_SCREEN_NOTIFICATIONS = "Notifications";
    public static final String ANALYTICS_VALUE_SCREEN_STICKERS = "Stickers";
    public static final String ANALYTICS_VALUE_SCREEN_WEATHER = "Weather";
    public static final String ANALYTICS_VALUE_SCREEN_FLIGHT = "Flight";
    public static final String ANALYTICS_VALUE_SCREEN_TEXT_EDIT = "TextEdit";
    public static final String ANALYTICS_VALUE_SCREEN_STICKER_EDIT = "StickerEdit";
    public static final String ANALYTICS_VALUE_SCREEN_WEATHER_EDIT = "WeatherEdit";
    public static final String ANALYTICS_VALUE_SCREEN_FLIGHT_EDIT = "FlightEdit";

    public static final String ANALYTICS_VALUE_SCREEN_BOOK_COVER_IMAGE_PICKER = "BookCoverImagePicker";
    public static final String ANALYTICS_VALUE_SCREEN_BOOK_FULL_PAGE_IMAGE_PICKER = "BookFullPageImagePicker";

    public static final String ANALYTICS_VALUE_SCREEN_SETTINGS = "Settings";
    public static final String ANALYTICS_VALUE_SCREEN_ORDERS = "Orders";
    public static final String ANALYTICS_VALUE_SCREEN_REFERRAL_CREDIT = "ReferralCredit";
    public static final String ANALYTICS_VALUE_SCREEN_SHIPPING = "Shipping";
    public static final String ANALYTICS_VALUE_SCREEN_SHOPPING_CART = "ShoppingCart";
    public static final String ANALYTICS_VALUE_SCREEN_ORDER_SUMMARY = "OrderSummary";
    /**
     * This value contains a space ("Change Password"), unlike every other screen value here, so
     * exact comparisons must keep the space.
     */
    public static final String ANALYTICS_VALUE_SCREEN_CHANGE_PASSWORD = "Change Password";
    public static final String ANALYTICS_VALUE_SCREEN_SHIPPING_ADDRESS_DETAIL = "ShippingAddressDetail";
    public static final String ANALYTICS_VALUE_SCREEN_PAYMENT_WAIT_SYNC = "PaymentWaitSync";

    public static final String ANALYTICS_VALUE_SCREEN_PHOTO_BROWSER = "PhotoBrowser";
    public static final String ANALYTICS_VALUE_SCREEN_PICTURE_CHOOSER = "PictureChooser";
    public static final String ANALYTICS_VALUE_SCREEN_PICTURE_SOURCE_CHOOSER = "PictureSourceChooser";

    public static final String ANALYTICS_VALUE_SCREEN_BOOK_CONTENT_STYLE = "BookContentStyle";
    public static final String ANALYTICS_VALUE_SCREEN_BOOK_INFO = "BookInfo";
    public static final String ANALYTICS_VALUE_SCREEN_BOOK_PREVIEW_DETAIL = "BookPreviewDetail";
    public static final String ANALYTICS_VALUE_SCREEN_BOOK_COVER = "BookCover";
    public static final String ANALYTICS_VALUE_SCREEN_BOOK_SHAPE_AND_PREVIEW = "BookShapeAndPreview";
    /**
     * The field name says BOOK_SIZE_AND_PRICE, but the value is "PhotoBookSizeAndPrice".
     */
    public static final String ANALYTICS_VALUE_SCREEN_BOOK_SIZE_AND_PRICE = "PhotoBookSizeAndPrice";
    public static final String ANALYTICS_VALUE_SCREEN_VOUCHER_STYLE = "VoucherStyle";
    public static final String ANALYTICS_VALUE_SCREEN_POLAROID_INFO = "PolaroidInfo";
    public static final String ANALYTICS_VALUE_SCREEN_POLAROID_PREVIEW_DETAIL = "PolaroidPreviewDetail";
    /**
     * The calendar screen values all start with "Calendar", and each one is a separate exact
     * string.
     */
    public static final String ANALYTICS_VALUE_SCREEN_CALENDAR_INFO = "CalendarInfo";
    public static final String ANALYTICS_VALUE_SCREEN_CALENDAR_PREVIEW_DETAIL = "CalendarPreviewDetail";
    public static final String ANALYTICS_VALUE_SCREEN_CALENDAR_SETTINGS = "CalendarSettings";
    public static final String ANALYTICS_VALUE_SCREEN_CALENDAR_SPECIAL_DATES = "CalendarSpecialDates";
    public static final String ANALYTICS_VALUE_SCREEN_CALENDAR_NEW_SPECIAL_DATE = "CalendarNewSpecialDate";
    public static final String ANALYTICS_VALUE_SCREEN_CALENDAR_HOLIDAYS = "CalendarHolidays";
    public static final String ANALYTICS_VALUE_SCREEN_CALENDAR_PREVIEW = "CalendarPreview";

    public static final String ANALYTICS_VALUE_SCREEN_BOOK_CONTENT_SELECTION = "BookContentSelection";
    public static final String ANALYTICS_VALUE_SCREEN_BOOK_INSCRIPTION = "BookInscription";
    public static final String ANALYTICS_VALUE_SCREEN_BOOK_WAIT_SYNC = "BookWaitSync";
    public static final String ANALYTICS_VALUE_SCREEN_ADD_BOOK_INSCRIPTION = "AddBookInscription";

    /**
     * The class ends with this campaign screen value. Like every field above, it is inlined where
     * it is used, so dependents must be recompiled after any edit.
     */
    public static final String ANALYTICS_VALUE_SCREEN_CAMPAIGN = "Campaign";
}
