/*
 * Maps string resource names to int ids, one static field each, so other code can pass an id to a
 * resource lookup instead of embedding text. The class is abstract and declares no methods or
 * constructors of its own, so it is not instantiated; callers read IntentHelper.fieldName
 * directly. The fields are static but not final, so each read fetches the field's current value at
 * run time instead of a value inlined into the caller. Ids rise by exactly one per field in two
 * unbroken runs: 379 fields from 2131951616 to 2131951994, then 430 fields from 2131952803 to
 * 2131953232.
 */
package app.resources3;

// String resource identifiers.
public abstract class IntentHelper {
    /**
     * Because no field here is final, none is a constant expression in Java, so none can be a
     * switch case label or an annotation argument; compare ids with if/else or key a map by them.
     * Every field holds a different value, so == on two ids tells them apart. In this first run
     * the ids follow ASCII name order, which puts these uppercase NS names first and sorts _10
     * ahead of _2 further down.
     */
    public static int NSCameraUsageDescription = 2131951616;
    public static int NSContactsUsageDescription = 2131951617;
    public static int NSLocationWhenInUseUsageDescription = 2131951618;
    public static int NSMicrophoneUsageDescription = 2131951619;
    public static int NSPhotoLibraryAddUsageDescription = 2131951620;
    public static int NSPhotoLibraryUsageDescription = 2131951621;
    public static int NSSpeechRecognitionUsageDescription = 2131951622;
    public static int NSUserTrackingUsageDescription = 2131951623;
    /**
     * These four content-description ids sit at 2131951624 through 2131951627. Both runs have no
     * gaps, so a new field cannot take a value inside either run without matching an existing id.
     * Unused values lie below 2131951616, between 2131951994 and 2131952803, or above 2131953232.
     */
    public static int a3ds2_content_description_info_text_indicator = 2131951624;
    public static int a3ds2_content_description_issuer_logo = 2131951625;
    public static int a3ds2_content_description_scheme_logo = 2131951626;
    public static int a3ds2_content_description_state_indicator_icon = 2131951627;
    /**
     * The abc_ fields take 27 consecutive ids, 2131951628 to 2131951654. Each is a separate id, so
     * code that needs several of these labels reads each field rather than deriving one from
     * another.
     */
    public static int abc_action_bar_home_description = 2131951628;
    public static int abc_action_bar_up_description = 2131951629;
    public static int abc_action_menu_overflow_description = 2131951630;
    public static int abc_action_mode_done = 2131951631;
    public static int abc_activity_chooser_view_see_all = 2131951632;
    public static int abc_activitychooserview_choose_application = 2131951633;
    public static int abc_capital_off = 2131951634;
    public static int abc_capital_on = 2131951635;
    /**
     * The nine modifier-key labels run from 2131951636 (alt) to 2131951644 (sym) in name order,
     * not in any keyboard order. abc_prepend_shortcut_label comes right after at 2131951645.
     */
    public static int abc_menu_alt_shortcut_label = 2131951636;
    public static int abc_menu_ctrl_shortcut_label = 2131951637;
    public static int abc_menu_delete_shortcut_label = 2131951638;
    public static int abc_menu_enter_shortcut_label = 2131951639;
    public static int abc_menu_function_shortcut_label = 2131951640;
    public static int abc_menu_meta_shortcut_label = 2131951641;
    public static int abc_menu_shift_shortcut_label = 2131951642;
    public static int abc_menu_space_shortcut_label = 2131951643;
    public static int abc_menu_sym_shortcut_label = 2131951644;
    public static int abc_prepend_shortcut_label = 2131951645;
    public static int abc_search_hint = 2131951646;
    public static int abc_searchview_description_clear = 2131951647;
    public static int abc_searchview_description_query = 2131951648;
    public static int abc_searchview_description_search = 2131951649;
    public static int abc_searchview_description_submit = 2131951650;
    public static int abc_searchview_description_voice = 2131951651;
    public static int abc_shareactionprovider_share_with = 2131951652;
    public static int abc_shareactionprovider_share_with_application = 2131951653;
    public static int abc_toolbar_collapse_description = 2131951654;
    /**
     * account_get_credits (2131951655) and account_greetings (2131951656) come before every
     * accounts_ field because '_' sorts before 's'. This is the ASCII name order of the first run.
     */
    public static int account_get_credits = 2131951655;
    public static int account_greetings = 2131951656;
    /**
     * Within this run detail_N equals 2131951656 + N for N from 1 to 8; for example detail_3 is
     * 2131951656 + 3 = 2131951659. The formula holds only for the literals as written, so code
     * that computes ids this way breaks if any value here is edited. Reading the named field
     * avoids that.
     */
    public static int accounts_basic_detail_1 = 2131951657;
    public static int accounts_basic_detail_2 = 2131951658;
    public static int accounts_basic_detail_3 = 2131951659;
    public static int accounts_basic_detail_4 = 2131951660;
    public static int accounts_basic_detail_5 = 2131951661;
    public static int accounts_basic_detail_6 = 2131951662;
    public static int accounts_basic_detail_7 = 2131951663;
    public static int accounts_basic_detail_8 = 2131951664;
    public static int accounts_basic_more = 2131951665;
    public static int accounts_basic_slogan = 2131951666;
    /**
     * title_N equals 2131951666 + N, so each basic title sits exactly 10 above its detail of the
     * same N (title_1 2131951667 against detail_1 2131951657). accounts_basic_more and
     * accounts_basic_slogan fill the two ids between the groups, and title_photobook follows
     * title_8 at 2131951675.
     */
    public static int accounts_basic_title_1 = 2131951667;
    public static int accounts_basic_title_2 = 2131951668;
    public static int accounts_basic_title_3 = 2131951669;
    public static int accounts_basic_title_4 = 2131951670;
    public static int accounts_basic_title_5 = 2131951671;
    public static int accounts_basic_title_6 = 2131951672;
    public static int accounts_basic_title_7 = 2131951673;
    public static int accounts_basic_title_8 = 2131951674;
    public static int accounts_basic_title_photobook = 2131951675;
    public static int accounts_check_out_premium = 2131951676;
    /**
     * The 13 comparison ids follow string order, not numeric order: _1 is 2131951677, _10 to _13
     * are 2131951678 to 2131951681, then _2 to _9 are 2131951682 to 2131951689. An id for N is
     * therefore 2131951676 + N for N = 1, 2131951668 + N for 10 to 13, and 2131951680 + N for 2 to
     * 9. Taking them in ascending id order gives 1, 10, 11, 12, 13, 2, so list the fields
     * explicitly when they must appear by number.
     */
    public static int accounts_comparison_1 = 2131951677;
    public static int accounts_comparison_10 = 2131951678;
    public static int accounts_comparison_11 = 2131951679;
    public static int accounts_comparison_12 = 2131951680;
    public static int accounts_comparison_13 = 2131951681;
    public static int accounts_comparison_2 = 2131951682;
    public static int accounts_comparison_3 = 2131951683;
    public static int accounts_comparison_4 = 2131951684;
    public static int accounts_comparison_5 = 2131951685;
    public static int accounts_comparison_6 = 2131951686;
    public static int accounts_comparison_7 = 2131951687;
    public static int accounts_comparison_8 = 2131951688;
    public static int accounts_comparison_9 = 2131951689;
    /**
     * The nine premium detail ids (2131951690 to 2131951698) and the ten title ids (2131951701 to
     * 2131951710) are not a fixed distance apart. title_more at 2131951706 has no matching detail,
     * so ads through export sit 11 apart (detail_ads 2131951690, title_ads 2131951701) and offline
     * through support sit 12 apart (detail_support 2131951698, title_support 2131951710). Pair
     * details with titles by name, not by offset.
     */
    public static int accounts_premium_detail_ads = 2131951690;
    public static int accounts_premium_detail_bookdiscount = 2131951691;
    public static int accounts_premium_detail_customize = 2131951692;
    public static int accounts_premium_detail_devices = 2131951693;
    public static int accounts_premium_detail_export = 2131951694;
    public static int accounts_premium_detail_offline = 2131951695;
    public static int accounts_premium_detail_quality = 2131951696;
    public static int accounts_premium_detail_storage = 2131951697;
    public static int accounts_premium_detail_support = 2131951698;
    public static int accounts_premium_more = 2131951699;
    public static int accounts_premium_slogan = 2131951700;
    public static int accounts_premium_title_ads = 2131951701;
    public static int accounts_premium_title_bookdiscount = 2131951702;
    public static int accounts_premium_title_customize = 2131951703;
    public static int accounts_premium_title_devices = 2131951704;
    public static int accounts_premium_title_export = 2131951705;
    public static int accounts_premium_title_more = 2131951706;
    public static int accounts_premium_title_offline = 2131951707;
    public static int accounts_premium_title_quality = 2131951708;
    public static int accounts_premium_title_storage = 2131951709;
    public static int accounts_premium_title_support = 2131951710;
    public static int action_failed = 2131951711;
    public static int add_flight_choose_color = 2131951712;
    public static int add_flight_title = 2131951713;
    public static int add_weather_get = 2131951714;
    public static int add_weather_title = 2131951715;
    public static int address_autocomplete_country_changed_warning = 2131951716;
    /**
     * This field, like the other key-named fields at 2131951718, 2131951719 and 2131951724, is an
     * int id, not key text. The text is obtained only by resolving the id, and the id says nothing
     * about its content.
     */
    public static int adyen_client_key = 2131951717;
    public static int amplitude_api_key_book = 2131951718;
    public static int amplitude_api_key_journal = 2131951719;
    public static int androidx_startup = 2131951720;
    public static int app_icon_menu_discount = 2131951721;
    public static int app_name = 2131951722;
    public static int appbar_scrolling_view_behavior = 2131951723;
    public static int appsflyer_api_key = 2131951724;
    public static int article_options_loyalty_text = 2131951725;
    public static int article_options_select_options_extras = 2131951726;
    public static int authors_friend_invited = 2131951727;
    public static int authors_leave = 2131951728;
    public static int authors_user_created = 2131951729;
    public static int authors_user_invited = 2131951730;
    /**
     * Each bacs input has a hint id followed directly by its invalid id. account_number is
     * 2131951731 and 2131951732, holder_name 2131951739 and 2131951740, shopper_email 2131951741
     * and 2131951742, sort_code 2131951743 and 2131951744. The consent_ fields (2131951734 to
     * 2131951737), confirm_and_pay and continue sit between them by name order, so hint+1 equals
     * invalid only because each pair's names differ just in their last part.
     */
    public static int bacs_account_number_hint = 2131951731;
    public static int bacs_account_number_invalid = 2131951732;
    public static int bacs_confirm_and_pay = 2131951733;
    public static int bacs_consent_account = 2131951734;
    public static int bacs_consent_amount = 2131951735;
    /**
     * bacs_consent_amount_specified (2131951736) directly follows bacs_consent_amount (2131951735)
     * because a longer name with the same prefix sorts after the shorter one. They are two
     * separate ids, and choosing between them is the caller's job.
     */
    public static int bacs_consent_amount_specified = 2131951736;
    public static int bacs_consent_invalid = 2131951737;
    public static int bacs_continue = 2131951738;
    public static int bacs_holder_name_hint = 2131951739;
    public static int bacs_holder_name_invalid = 2131951740;
    public static int bacs_shopper_email_hint = 2131951741;
    public static int bacs_shopper_email_invalid = 2131951742;
    public static int bacs_sort_code_hint = 2131951743;
    public static int bacs_sort_code_invalid = 2131951744;
    /**
     * The eight banner_ ids run from 2131951745 to 2131951752 in name order. Any display order a
     * caller uses is its own and is not encoded in these values.
     */
    public static int banner_all_shapes_sizes = 2131951745;
    public static int banner_care_about_plannet = 2131951746;
    public static int banner_created_with_talretor_print = 2131951747;
    public static int banner_multiple_products = 2131951748;
    public static int banner_plastic_free_sustainable = 2131951749;
    public static int banner_premium_quality_to_your_door = 2131951750;
    public static int banner_try_your_own = 2131951751;
    public static int banner_worldwide_delivery = 2131951752;
    public static int beta_you_are_beta = 2131951753;
    /**
     * Seven push-permission ids run from 2131951754 (evening) to 2131951760 (title). evening and
     * morning are not adjacent (2131951754 and 2131951758) because the three example_ fields sort
     * between them.
     */
    public static int blog_permissions_push_evening = 2131951754;
    public static int blog_permissions_push_example_caption = 2131951755;
    public static int blog_permissions_push_example_text = 2131951756;
    public static int blog_permissions_push_example_title = 2131951757;
    public static int blog_permissions_push_morning = 2131951758;
    public static int blog_permissions_push_text = 2131951759;
    public static int blog_permissions_push_title = 2131951760;
    public static int blog_suggestions_feedback_link = 2131951761;
    /**
     * As with the comparison fields, quoteofday_1 is 2131951762, quoteofday_10 is 2131951763, and
     * _2 to _9 are 2131951762 + N, for example _5 is 2131951767. Code that picks a quote by index
     * should hold the ten fields in a list ordered by suffix, since ascending ids give 1, 10, 2, 3
     * and so on.
     */
    public static int blog_task_quoteofday_1 = 2131951762;
    public static int blog_task_quoteofday_10 = 2131951763;
    public static int blog_task_quoteofday_2 = 2131951764;
    public static int blog_task_quoteofday_3 = 2131951765;
    public static int blog_task_quoteofday_4 = 2131951766;
    public static int blog_task_quoteofday_5 = 2131951767;
    public static int blog_task_quoteofday_6 = 2131951768;
    public static int blog_task_quoteofday_7 = 2131951769;
    public static int blog_task_quoteofday_8 = 2131951770;
    public static int blog_task_quoteofday_9 = 2131951771;
    public static int blog_timeline_feedback_link = 2131951772;
    /**
     * The book_ fields fill 222 consecutive ids from 2131951773 to 2131951994, the end of the
     * first run.
     */
    public static int book_add_title_edit_date = 2131951773;
    public static int book_add_title_edit_title = 2131951774;
    public static int book_add_title_show_year = 2131951775;
    public static int book_add_title_suggestions = 2131951776;
    public static int book_add_title_title = 2131951777;
    /**
     * Address lines come as label, explanation and placeholder triples (address1 at 2131951778 to
     * 2131951780, address2 at 2131951781 to 2131951783). city, country, name and postal_code have
     * only a label and placeholder pair, and book_address_surname_placeholder (2131951793) has no
     * plain surname label beside it. Code that walks these fields as fixed-size groups would fall
     * out of step.
     */
    public static int book_address_address1 = 2131951778;
    public static int book_address_address1_explanation = 2131951779;
    public static int book_address_address1_placeholder = 2131951780;
    public static int book_address_address2 = 2131951781;
    public static int book_address_address2_explanation = 2131951782;
    public static int book_address_address2_placeholder = 2131951783;
    public static int book_address_city = 2131951784;
    public static int book_address_city_placeholder = 2131951785;
    public static int book_address_country = 2131951786;
    public static int book_address_country_placeholder = 2131951787;
    public static int book_address_invalid_address = 2131951788;
    public static int book_address_name = 2131951789;
    public static int book_address_name_placeholder = 2131951790;
    public static int book_address_postal_code = 2131951791;
    public static int book_address_postal_code_placeholder = 2131951792;
    public static int book_address_surname_placeholder = 2131951793;
    public static int book_address_title_new_address = 2131951794;
    public static int book_change_stats = 2131951795;
    public static int book_change_title_description = 2131951796;
    public static int book_code_description = 2131951797;
    /**
     * Most content-selection options have a base, _description and _title id in a row, for example
     * category at 2131951798, 2131951799 and 2131951800. So for these, title is base + 2.
     * highlights and monthly_chapter have only base and description, and some names such as
     * profilepictures or inscription_description stand alone. Check that a field exists before
     * assuming a triple.
     */
    public static int book_content_selection_category = 2131951798;
    public static int book_content_selection_category_description = 2131951799;
    public static int book_content_selection_category_title = 2131951800;
    public static int book_content_selection_date = 2131951801;
    public static int book_content_selection_date_description = 2131951802;
    public static int book_content_selection_date_title = 2131951803;
    public static int book_content_selection_flightweather = 2131951804;
    public static int book_content_selection_flightweather_description = 2131951805;
    public static int book_content_selection_flightweather_title = 2131951806;
    public static int book_content_selection_hidden = 2131951807;
    public static int book_content_selection_hidden_description = 2131951808;
    public static int book_content_selection_hidden_title = 2131951809;
    public static int book_content_selection_highlights = 2131951810;
    public static int book_content_selection_highlights_description = 2131951811;
    /**
     * inscription_description (2131951812) has no base or title beside it. It fits between
     * highlights_description (2131951811) and map (2131951813) purely by name order.
     */
    public static int book_content_selection_inscription_description = 2131951812;
    public static int book_content_selection_map = 2131951813;
    public static int book_content_selection_map_description = 2131951814;
    public static int book_content_selection_map_title = 2131951815;
    public static int book_content_selection_monthly_chapter = 2131951816;
    public static int book_content_selection_monthly_chapter_description = 2131951817;
    public static int book_content_selection_profilepictures = 2131951818;
    public static int book_content_selection_question = 2131951819;
    public static int book_content_selection_stamp = 2131951820;
    public static int book_content_selection_stamp_description = 2131951821;
    public static int book_content_selection_stamp_title = 2131951822;
    public static int book_content_selection_stats = 2131951823;
    public static int book_content_selection_stats_description = 2131951824;
    public static int book_content_selection_stats_title = 2131951825;
    public static int book_content_selection_sticker = 2131951826;
    public static int book_content_selection_sticker_description = 2131951827;
    public static int book_content_selection_sticker_title = 2131951828;
    public static int book_content_selection_text = 2131951829;
    public static int book_content_selection_text_description = 2131951830;
    public static int book_content_selection_text_title = 2131951831;
    public static int book_content_selection_title_description = 2131951832;
    public static int book_content_style_question = 2131951833;
    public static int book_cover_change_title = 2131951834;
    public static int book_cover_question = 2131951835;
    public static int book_cover_select_photos = 2131951836;
    public static int book_cover_shuffle_photos = 2131951837;
    public static int book_create_min_alert_message = 2131951838;
    public static int book_create_min_alert_title = 2131951839;
    public static int book_create_photo_book = 2131951840;
    public static int book_detail_cover_change_style = 2131951841;
    public static int book_detail_drawer_invalid_page_hint = 2131951842;
    public static int book_detail_excluded_element_current_page_hint = 2131951843;
    public static int book_detail_excluded_element_restore_hint = 2131951844;
    public static int book_detail_hidden_element = 2131951845;
    public static int book_detail_hidden_elements = 2131951846;
    public static int book_detail_hide_profile = 2131951847;
    public static int book_detail_hide_stamps = 2131951848;
    public static int book_detail_no_hidden_elements = 2131951849;
    public static int book_detail_quality_warning = 2131951850;
    /**
     * ASCII order explains this sequence: warning is 2131951850, warning_singular is 2131951851
     * and warnings is 2131951852, because '_' sorts before 's'. Singular and plural wording are
     * therefore two separate ids that the caller chooses between.
     */
    public static int book_detail_quality_warning_singular = 2131951851;
    public static int book_detail_quality_warnings = 2131951852;
    public static int book_detail_remove_inscription = 2131951853;
    public static int book_detail_show_profile = 2131951854;
    public static int book_detail_spine_warning = 2131951855;
    /**
     * The two apply choices of this bottom sheet are 2131951856 (only this page) and 2131951857
     * (all pages). The sheet's description and title follow at 2131951858 and 2131951859, and the
     * snackbar message at 2131951860.
     */
    public static int book_detailed_preview_all_pages_bottom_sheet_apply_only_this_page = 2131951856;
    public static int book_detailed_preview_all_pages_bottom_sheet_apply_to_all_pages = 2131951857;
    public static int book_detailed_preview_all_pages_bottom_sheet_description = 2131951858;
    public static int book_detailed_preview_all_pages_bottom_sheet_title = 2131951859;
    public static int book_detailed_preview_all_pages_snackbar_info_message = 2131951860;
    public static int book_editor_settings_description = 2131951861;
    public static int book_feature_automatic_and_fast = 2131951862;
    public static int book_feature_beautiful_design = 2131951863;
    public static int book_feature_durable = 2131951864;
    public static int book_feature_fast_and_beautiful = 2131951865;
    public static int book_feature_orientative_prices_footnote = 2131951866;
    public static int book_feature_pages_range = 2131951867;
    public static int book_feature_photos_range = 2131951868;
    public static int book_feature_secure_payment = 2131951869;
    public static int book_free_international_shipping = 2131951870;
    public static int book_friend_invite_profile = 2131951871;
    public static int book_friend_invite_subject = 2131951872;
    public static int book_friend_referral = 2131951873;
    public static int book_inscription_change = 2131951874;
    public static int book_inscription_edit_desc = 2131951875;
    public static int book_inscription_edit_hint = 2131951876;
    public static int book_inscription_question = 2131951877;
    public static int book_like_app_question = 2131951878;
    public static int book_limit_reached_alert_message = 2131951879;
    public static int book_login_slogan = 2131951880;
    public static int book_navigation_article_options = 2131951881;
    public static int book_navigation_backcover = 2131951882;
    public static int book_navigation_book_shape = 2131951883;
    public static int book_navigation_change_title = 2131951884;
    public static int book_navigation_code = 2131951885;
    public static int book_navigation_content_selection = 2131951886;
    public static int book_navigation_content_style = 2131951887;
    public static int book_navigation_cover = 2131951888;
    public static int book_navigation_from_price = 2131951889;
    public static int book_navigation_full_page = 2131951890;
    public static int book_navigation_inscription = 2131951891;
    public static int book_navigation_payment = 2131951892;
    public static int book_navigation_preview = 2131951893;
    public static int book_navigation_shipping = 2131951894;
    public static int book_navigation_shopping_cart = 2131951895;
    public static int book_navigation_size = 2131951896;
    public static int book_navigation_summary = 2131951897;
    public static int book_navigation_view_shipping = 2131951898;
    public static int book_number_of_pages = 2131951899;
    public static int book_order_order_details = 2131951900;
    public static int book_order_you_safe_x = 2131951901;
    public static int book_page_number = 2131951902;
    public static int book_page_production_warning = 2131951903;
    public static int book_payment_bottom_notice = 2131951904;
    public static int book_payment_credit_card_error = 2131951905;
    public static int book_payment_generic_error = 2131951906;
    public static int book_payment_question = 2131951907;
    public static int book_permission_notifications_description = 2131951908;
    public static int book_permission_notifications_title = 2131951909;
    public static int book_pictures_empty_full_page = 2131951910;
    public static int book_pictures_full_page = 2131951911;
    public static int book_pictures_quality_low = 2131951912;
    public static int book_pictures_quality_warning_description = 2131951913;
    public static int book_pictures_quality_warning_fix = 2131951914;
    public static int book_pictures_quality_warning_title = 2131951915;
    public static int book_pictures_select_cover = 2131951916;
    /**
     * Left and right have their own ids in both groups: add_blank_page_left and
     * add_blank_page_right are 2131951917 and 2131951918, while blank_page_left and
     * blank_page_right are 2131951927 and 2131951928. Selecting a side means selecting a field,
     * not adding an offset to a shared id.
     */
    public static int book_preview_add_blank_page_left = 2131951917;
    public static int book_preview_add_blank_page_right = 2131951918;
    public static int book_preview_add_family_friends_description = 2131951919;
    public static int book_preview_add_graphics = 2131951920;
    public static int book_preview_add_graphics_description = 2131951921;
    public static int book_preview_add_more_photos = 2131951922;
    public static int book_preview_add_paragraph = 2131951923;
    public static int book_preview_add_title = 2131951924;
    public static int book_preview_blank_page = 2131951925;
    public static int book_preview_blank_page_description = 2131951926;
    public static int book_preview_blank_page_left = 2131951927;
    public static int book_preview_blank_page_right = 2131951928;
    public static int book_preview_button = 2131951929;
    public static int book_preview_creating_layouts = 2131951930;
    public static int book_preview_description = 2131951931;
    public static int book_preview_description_web = 2131951932;
    public static int book_preview_exclude_all_dates = 2131951933;
    public static int book_preview_exclude_all_maps = 2131951934;
    public static int book_preview_exclude_photo = 2131951935;
    public static int book_preview_find_favorite_shape = 2131951936;
    public static int book_preview_image_swap_snackbar = 2131951937;
    public static int book_preview_layouting = 2131951938;
    public static int book_preview_layouts_active_layout = 2131951939;
    public static int book_preview_layouts_button = 2131951940;
    public static int book_preview_layouts_click_for_layout = 2131951941;
    public static int book_preview_layouts_loading_message = 2131951942;
    public static int book_preview_layouts_tap_for_layout = 2131951943;
    public static int book_preview_layouts_title = 2131951944;
    /**
     * The copy-to-double-page label (2131951945) and its description (2131951946) come before the
     * general page color description (2131951947) only because "copy" sorts before "description".
     */
    public static int book_preview_page_color_copy_to_double_page = 2131951945;
    public static int book_preview_page_color_copy_to_double_page_description = 2131951946;
    public static int book_preview_page_color_description = 2131951947;
    public static int book_preview_page_color_instructions = 2131951948;
    public static int book_preview_pick_size = 2131951949;
    public static int book_preview_preview_customize = 2131951950;
    public static int book_preview_quality_warning_desc = 2131951951;
    public static int book_preview_rearrange_pages_text = 2131951952;
    public static int book_preview_rearrange_pages_title = 2131951953;
    public static int book_preview_settings = 2131951954;
    /**
     * The language, themes and topics settings each have a survey triple of action, link and
     * message: 2131951956 to 2131951958, 2131951971 to 2131951973, and 2131951980 to 2131951982.
     * Within each triple link is action + 1 and message is action + 2, but the triples themselves
     * are not evenly spaced.
     */
    public static int book_preview_settings_language = 2131951955;
    public static int book_preview_settings_language_survey_action = 2131951956;
    public static int book_preview_settings_language_survey_link = 2131951957;
    public static int book_preview_settings_language_survey_message = 2131951958;
    public static int book_preview_settings_maps_dates_more = 2131951959;
    public static int book_preview_settings_special_pages_description = 2131951960;
    public static int book_preview_settings_special_pages_title = 2131951961;
    public static int book_preview_settings_themes_active_theme = 2131951962;
    public static int book_preview_settings_themes_apply = 2131951963;
    public static int book_preview_settings_themes_apply_theme = 2131951964;
    public static int book_preview_settings_themes_customize = 2131951965;
    public static int book_preview_settings_themes_styles_description = 2131951966;
    public static int book_preview_settings_themes_styles_list_description = 2131951967;
    public static int book_preview_settings_themes_styles_list_title = 2131951968;
    public static int book_preview_settings_themes_styles_title = 2131951969;
    public static int book_preview_settings_themes_styles_web_description = 2131951970;
    public static int book_preview_settings_themes_survey_action = 2131951971;
    public static int book_preview_settings_themes_survey_link = 2131951972;
    public static int book_preview_settings_themes_survey_message = 2131951973;
    public static int book_preview_settings_topics_active_topic = 2131951974;
    public static int book_preview_settings_topics_more_explore_text = 2131951975;
    public static int book_preview_settings_topics_more_explore_title = 2131951976;
    public static int book_preview_settings_topics_optimized_for = 2131951977;
    public static int book_preview_settings_topics_selected_pages_text = 2131951978;
    public static int book_preview_settings_topics_selected_pages_title = 2131951979;
    public static int book_preview_settings_topics_survey_action = 2131951980;
    public static int book_preview_settings_topics_survey_link = 2131951981;
    public static int book_preview_settings_topics_survey_message = 2131951982;
    public static int book_preview_tap_to_check = 2131951983;
    public static int book_preview_title = 2131951984;
    public static int book_preview_title_warning_book_title = 2131951985;
    public static int book_preview_title_warning_description = 2131951986;
    public static int book_preview_turn_hint = 2131951987;
    /**
     * book_previewdetail_ fields sort after every book_preview_ field because 'd' comes after '_'.
     * This keeps them at the end of the book_ block, 2131951988 to 2131951994.
     */
    public static int book_previewdetail_1_selectedelement = 2131951988;
    public static int book_previewdetail_add_border = 2131951989;
    public static int book_previewdetail_add_elements_title = 2131951990;
    public static int book_previewdetail_button_save_map_area = 2131951991;
    public static int book_previewdetail_change_fonts = 2131951992;
    public static int book_previewdetail_change_fonts_headlines = 2131951993;
    /**
     * 2131951994 is the last id of the first run. The next field takes 2131952803, so ids in the
     * range 2131951995 to 2131952802 belong to no field here.
     */
    public static int book_previewdetail_change_fonts_text = 2131951994;
    /**
     * The second run starts here at 2131952803, 809 above the previous field, so ids are not
     * contiguous across this point. Any arithmetic on neighbouring ids must stay on one side of
     * it. Within this group the selling-card title vN equals 2131952802 + N, for example v4 is
     * 2131952806.
     */
    public static int talretor_plus_general_selling_card_title_v1 = 2131952803;

    public static int talretor_plus_general_selling_card_title_v2 = 2131952804;

    public static int talretor_plus_general_selling_card_title_v3 = 2131952805;

    public static int talretor_plus_general_selling_card_title_v4 = 2131952806;

    public static int talretor_plus_manage_subscription = 2131952807;

    public static int talretor_plus_per_month = 2131952808;

    /**
     * Thirteen wallet ids run from 2131952809 to 2131952821. In this second run name order is not
     * kept throughout, so position here says nothing about alphabetical rank.
     */
    public static int talretor_wallet_available_in_h = 2131952809;

    public static int talretor_wallet_balance = 2131952810;

    public static int talretor_wallet_credits_expire = 2131952811;

    public static int talretor_wallet_expires = 2131952812;

    public static int talretor_wallet_info_cashback_text = 2131952813;

    public static int talretor_wallet_info_cashback_title = 2131952814;

    public static int talretor_wallet_info_headline = 2131952815;

    public static int talretor_wallet_info_referral_title = 2131952816;

    public static int talretor_wallet_info_text = 2131952817;

    public static int talretor_wallet_info_text_expiration = 2131952818;

    public static int talretor_wallet_info_when_you_earned = 2131952819;

    public static int talretor_wallet_info_you_saved = 2131952820;

    public static int talretor_wallet_pending = 2131952821;

    /**
     * The four landing_ ids run from 2131952822 to 2131952825, straight after the wallet group.
     * Like all ids in this second run, they do not follow name order with the fields before them.
     */
    public static int landing_editors_choice = 2131952822;

    public static int landing_press_as_featured_by = 2131952823;

    public static int landing_text_join_x_million = 2131952824;

    public static int landing_title_get_easiest_app = 2131952825;

    /**
     * Accepting terms has a description and title (2131952826 and 2131952827). Declining has a
     * description, stop-using text and title (2131952828 to 2131952830), and the denied alert has
     * text and title (2131952831 and 2131952832), all in one unbroken span.
     */
    public static int legal_accept_terms_description = 2131952826;

    public static int legal_accept_terms_title = 2131952827;

    public static int legal_decline_terms_description = 2131952828;

    public static int legal_decline_terms_stop_using = 2131952829;

    public static int legal_decline_terms_title = 2131952830;

    public static int legal_denied_terms_alert_text = 2131952831;

    public static int legal_denied_terms_alert_title = 2131952832;

    public static int legal_email_permission_action_deny = 2131952833;

    public static int legal_email_permission_text = 2131952834;

    public static int legal_email_permission_title = 2131952835;

    /**
     * The three asset texts follow the rule 2131952835 + N, so _1 is 2131952836 and _3 is
     * 2131952838.
     */
    public static int legal_push_permission_asset_text_1 = 2131952836;

    public static int legal_push_permission_asset_text_2 = 2131952837;

    public static int legal_push_permission_asset_text_3 = 2131952838;

    public static int legal_terms_accepting = 2131952839;

    public static int legal_terms_action_agree = 2131952840;

    public static int legal_terms_action_goback = 2131952841;

    public static int legal_terms_info = 2131952842;

    public static int legal_terms_text_general = 2131952843;

    public static int legal_terms_text_toc = 2131952844;

    public static int legal_terms_title = 2131952845;

    /**
     * The ten like_name ids run in string order: _1 is 2131952846, _10 and _11 are 2131952847 and
     * 2131952848, then _2 to _4 are 2131952847 + N (2131952849 to 2131952851).
     */
    public static int like_name_1 = 2131952846;

    public static int like_name_10 = 2131952847;

    public static int like_name_11 = 2131952848;

    public static int like_name_2 = 2131952849;

    public static int like_name_3 = 2131952850;

    public static int like_name_4 = 2131952851;

    /**
     * like_name_6 takes 2131952852, the id right after like_name_4, with no _5 between them. From
     * here _6 to _9 equal 2131952846 + N, one less than the rule for _2 to _4, so no single offset
     * maps every suffix to its id.
     */
    public static int like_name_6 = 2131952852;

    public static int like_name_7 = 2131952853;

    public static int like_name_8 = 2131952854;

    public static int like_name_9 = 2131952855;

    public static int link_emojione = 2131952856;

    public static int location_disabled = 2131952857;

    /**
     * The uppercase X in location_in_X has no effect on ordering here, since the second run does
     * not sort strictly by name. The field is read by its exact name as it stands.
     */
    public static int location_in_X = 2131952858;

    public static int location_permission_button = 2131952859;

    public static int location_permission_message = 2131952860;

    public static int location_permission_title = 2131952861;

    /**
     * Twenty login_ ids run from 2131952862 to 2131952881 in name order within the group. The
     * signup variants (2131952874 to 2131952877) are separate ids chosen by the caller.
     */
    public static int login_error_invalid_email = 2131952862;

    public static int login_facebook_connect = 2131952863;

    public static int login_forgot_password = 2131952864;

    public static int login_have_an_account = 2131952865;

    public static int login_later = 2131952866;

    public static int login_offers_check = 2131952867;

    public static int login_offers_title_reminder = 2131952868;

    public static int login_password_recovered = 2131952869;

    public static int login_password_recovered_error = 2131952870;

    public static int login_password_recovered_title = 2131952871;

    public static int login_push_check = 2131952872;

    public static int login_recover_password = 2131952873;

    public static int login_signup_continue_apple = 2131952874;

    public static int login_signup_with_email = 2131952875;

    public static int login_signup_without_email = 2131952876;

    public static int login_signup_without_email_email_warning = 2131952877;

    public static int login_slogan = 2131952878;

    public static int login_terms_of_service = 2131952879;

    public static int login_terms_of_service_signup_or_button = 2131952880;

    public static int login_title = 2131952881;

    /**
     * The 16 m3_ ids, 2131952882 to 2131952897, are string ids like the rest. Whatever text each
     * name refers to is obtained only by resolving the id.
     */
    public static int m3_exceed_max_badge_text_suffix = 2131952882;

    public static int m3_ref_typeface_brand_medium = 2131952883;

    public static int m3_ref_typeface_brand_regular = 2131952884;

    public static int m3_ref_typeface_plain_medium = 2131952885;

    public static int m3_ref_typeface_plain_regular = 2131952886;

    public static int m3_sys_motion_easing_emphasized = 2131952887;

    public static int m3_sys_motion_easing_emphasized_accelerate = 2131952888;

    public static int m3_sys_motion_easing_emphasized_decelerate = 2131952889;

    public static int m3_sys_motion_easing_emphasized_path_data = 2131952890;

    public static int m3_sys_motion_easing_legacy = 2131952891;

    public static int m3_sys_motion_easing_legacy_accelerate = 2131952892;

    public static int m3_sys_motion_easing_legacy_decelerate = 2131952893;

    public static int m3_sys_motion_easing_linear = 2131952894;

    public static int m3_sys_motion_easing_standard = 2131952895;

    public static int m3_sys_motion_easing_standard_accelerate = 2131952896;

    public static int m3_sys_motion_easing_standard_decelerate = 2131952897;

    /**
     * The m3c_ group is the largest contiguous block in the second run: 57 ids from 2131952898 to
     * 2131952954, covering bottom sheet, date input, date picker, date range, dropdown, search,
     * snackbar, time picker and tooltip names.
     */
    public static int m3c_bottom_sheet_collapse_description = 2131952898;

    public static int m3c_bottom_sheet_dismiss_description = 2131952899;

    public static int m3c_bottom_sheet_drag_handle_description = 2131952900;

    public static int m3c_bottom_sheet_expand_description = 2131952901;

    public static int m3c_bottom_sheet_pane_title = 2131952902;

    public static int m3c_date_input_headline = 2131952903;

    public static int m3c_date_input_headline_description = 2131952904;

    public static int m3c_date_input_invalid_for_pattern = 2131952905;

    public static int m3c_date_input_invalid_not_allowed = 2131952906;

    public static int m3c_date_input_invalid_year_range = 2131952907;

    public static int m3c_date_input_label = 2131952908;

    public static int m3c_date_input_no_input_description = 2131952909;

    public static int m3c_date_input_title = 2131952910;

    public static int m3c_date_picker_headline = 2131952911;

    public static int m3c_date_picker_headline_description = 2131952912;

    public static int m3c_date_picker_navigate_to_year_description = 2131952913;

    public static int m3c_date_picker_no_selection_description = 2131952914;

    public static int m3c_date_picker_scroll_to_earlier_years = 2131952915;

    public static int m3c_date_picker_scroll_to_later_years = 2131952916;

    public static int m3c_date_picker_switch_to_calendar_mode = 2131952917;

    public static int m3c_date_picker_switch_to_day_selection = 2131952918;

    public static int m3c_date_picker_switch_to_input_mode = 2131952919;

    public static int m3c_date_picker_switch_to_next_month = 2131952920;

    public static int m3c_date_picker_switch_to_previous_month = 2131952921;

    public static int m3c_date_picker_switch_to_year_selection = 2131952922;

    public static int m3c_date_picker_title = 2131952923;

    public static int m3c_date_picker_today_description = 2131952924;

    public static int m3c_date_picker_year_picker_pane_title = 2131952925;

    public static int m3c_date_range_input_invalid_range_input = 2131952926;

    public static int m3c_date_range_input_title = 2131952927;

    public static int m3c_date_range_picker_day_in_range = 2131952928;

    public static int m3c_date_range_picker_end_headline = 2131952929;

    public static int m3c_date_range_picker_scroll_to_next_month = 2131952930;

    public static int m3c_date_range_picker_scroll_to_previous_month = 2131952931;

    public static int m3c_date_range_picker_start_headline = 2131952932;

    public static int m3c_date_range_picker_title = 2131952933;

    public static int m3c_dialog = 2131952934;

    public static int m3c_dropdown_menu_collapsed = 2131952935;

    public static int m3c_dropdown_menu_expanded = 2131952936;

    public static int m3c_dropdown_menu_toggle = 2131952937;

    public static int m3c_search_bar_search = 2131952938;

    public static int m3c_snackbar_dismiss = 2131952939;

    public static int m3c_suggestions_available = 2131952940;

    /**
     * m3c_time_picker_am (2131952941) and m3c_time_picker_pm (2131952952) are 11 apart because the
     * hour and minute fields sort between them. Code that toggles AM and PM should hold both
     * fields rather than derive one from the other.
     */
    public static int m3c_time_picker_am = 2131952941;

    public static int m3c_time_picker_hour = 2131952942;

    public static int m3c_time_picker_hour_24h_suffix = 2131952943;

    public static int m3c_time_picker_hour_selection = 2131952944;

    public static int m3c_time_picker_hour_suffix = 2131952945;

    public static int m3c_time_picker_hour_text_field = 2131952946;

    public static int m3c_time_picker_minute = 2131952947;

    public static int m3c_time_picker_minute_selection = 2131952948;

    public static int m3c_time_picker_minute_suffix = 2131952949;

    public static int m3c_time_picker_minute_text_field = 2131952950;

    public static int m3c_time_picker_period_toggle_description = 2131952951;

    public static int m3c_time_picker_pm = 2131952952;

    public static int m3c_tooltip_long_press_label = 2131952953;

    public static int m3c_tooltip_pane_description = 2131952954;

    /**
     * The six main_1_ ids (2131952955 to 2131952960) sort ahead of the other main_ fields because
     * '1' comes before every letter in ASCII.
     */
    public static int main_1_comment = 2131952955;

    public static int main_1_copy = 2131952956;

    public static int main_1_day = 2131952957;

    public static int main_1_flight = 2131952958;

    public static int main_1_like = 2131952959;

    public static int main_1_working_day = 2131952960;

    public static int main_about_me = 2131952961;

    public static int main_accept = 2131952962;

    public static int main_account = 2131952963;

    public static int main_add_first_journal = 2131952964;

    public static int main_add_followers = 2131952965;

    public static int main_add_location = 2131952966;

    public static int main_all = 2131952967;

    public static int main_all_photos = 2131952968;

    public static int main_are_you_interested = 2131952969;

    public static int main_are_you_sure = 2131952970;

    public static int main_basic = 2131952971;

    public static int main_beta = 2131952972;

    public static int main_bicycle = 2131952973;

    public static int main_blank = 2131952974;

    public static int main_blank_trip = 2131952975;

    public static int main_bus = 2131952976;

    public static int main_buy = 2131952977;

    public static int main_camper = 2131952978;

    public static int main_cancel = 2131952979;

    public static int main_capture = 2131952980;

    public static int main_car = 2131952981;

    public static int main_cards = 2131952982;

    public static int main_cards_bundle = 2131952983;

    public static int main_cards_bundles = 2131952984;

    public static int main_cards_number = 2131952985;

    public static int main_careers = 2131952986;

    public static int main_category = 2131952987;

    public static int main_celsius = 2131952988;

    public static int main_celsius_format = 2131952989;

    public static int main_change_topic = 2131952990;

    public static int main_changes_saved = 2131952991;

    public static int main_changes_saved_automatically = 2131952992;

    public static int main_check_again = 2131952993;

    public static int main_classic_photo_cards = 2131952994;

    public static int main_classic_photo_prints = 2131952995;

    public static int main_close = 2131952996;

    public static int main_collaborate = 2131952997;

    public static int main_collections = 2131952998;

    public static int main_connect = 2131952999;

    public static int main_connect_with = 2131953000;

    public static int main_contact = 2131953001;

    public static int main_continue = 2131953002;

    public static int main_copy_text = 2131953003;

    public static int main_correct = 2131953004;

    public static int main_count_photo = 2131953005;

    public static int main_count_photos = 2131953006;

    public static int main_countries = 2131953007;

    public static int main_country = 2131953008;

    public static int main_credit_card = 2131953009;

    public static int main_custom = 2131953010;

    public static int main_daily = 2131953011;

    public static int main_date_just_now = 2131953012;

    /**
     * The four day variants run few, many, one, other (2131953013 to 2131953016), which is name
     * order, not count order. Choosing which id fits a given count happens outside this class.
     */
    public static int main_day_few = 2131953013;

    public static int main_day_many = 2131953014;

    public static int main_day_one = 2131953015;

    public static int main_day_other = 2131953016;

    public static int main_decline = 2131953017;

    public static int main_delivery_method = 2131953018;

    public static int main_delivery_methods = 2131953019;

    public static int main_discard = 2131953020;

    public static int main_dont_update = 2131953021;

    public static int main_dropbox = 2131953022;

    public static int main_edit_details = 2131953023;

    public static int main_edited = 2131953024;

    public static int main_email = 2131953025;

    public static int main_email_notifications = 2131953026;

    public static int main_empty = 2131953027;

    public static int main_environment_tree_order = 2131953028;

    public static int main_error_changes_not_saved = 2131953029;

    public static int main_error_invalid_date = 2131953030;

    public static int main_error_invalid_email = 2131953031;

    public static int main_error_oops = 2131953032;

    public static int main_error_outdated = 2131953033;

    public static int main_error_share_message = 2131953034;

    public static int main_error_share_title = 2131953035;

    public static int main_error_try_again = 2131953036;

    /**
     * The expiry texts are three ids: 1 day at 2131953037, n days at 2131953038 and n h at
     * 2131953039. Which one applies to a given remaining time is decided by the caller.
     */
    public static int main_expiring_in_1_day = 2131953037;

    public static int main_expiring_in_n_days = 2131953038;

    public static int main_expiring_in_n_h = 2131953039;

    public static int main_explore = 2131953040;

    public static int main_fahrenheit = 2131953041;

    public static int main_fahrenheit_format = 2131953042;

    public static int main_favorites = 2131953043;

    public static int main_feature_work_in_progress = 2131953044;

    public static int main_feedback = 2131953045;

    public static int main_feet = 2131953046;

    public static int main_female = 2131953047;

    public static int main_first_name = 2131953048;

    public static int main_flight = 2131953049;

    /**
     * main_flight (2131953049) precedes the four variants few, many, one and other (2131953050 to
     * 2131953053). main_1_flight (2131952958) and main_n_flight (2131953133) are further, separate
     * ids for similar names.
     */
    public static int main_flight_few = 2131953050;

    public static int main_flight_many = 2131953051;

    public static int main_flight_one = 2131953052;

    public static int main_flight_other = 2131953053;

    public static int main_folder = 2131953054;

    public static int main_follow = 2131953055;

    public static int main_follow_friends = 2131953056;

    public static int main_follower = 2131953057;

    public static int main_followers = 2131953058;

    public static int main_following = 2131953059;

    public static int main_free = 2131953060;

    public static int main_free_book = 2131953061;

    public static int main_friends = 2131953062;

    public static int main_from = 2131953063;

    public static int main_fullpage = 2131953064;

    public static int main_gender = 2131953065;

    public static int main_get_started = 2131953066;

    public static int main_getpremium = 2131953067;

    public static int main_glossy_paper = 2131953068;

    public static int main_glossy_paper_description = 2131953069;

    public static int main_good_afternoon = 2131953070;

    public static int main_good_evening = 2131953071;

    public static int main_good_morning = 2131953072;

    public static int main_good_night = 2131953073;

    public static int main_google_drive = 2131953074;

    public static int main_google_photos = 2131953075;

    public static int main_greeting = 2131953076;

    public static int main_hardcover_description = 2131953077;

    public static int main_help_center = 2131953078;

    public static int main_hide = 2131953079;

    public static int main_high_quality = 2131953080;

    public static int main_highlights = 2131953081;

    public static int main_highresolution_limit_description = 2131953082;

    public static int main_highresolution_limit_title = 2131953083;

    public static int main_i_agree = 2131953084;

    public static int main_ideas = 2131953085;

    public static int main_ignore = 2131953086;

    public static int main_incorrect = 2131953087;

    public static int main_instagram = 2131953088;

    public static int main_journals = 2131953089;

    public static int main_journals_search = 2131953090;

    public static int main_journals_sort_newest = 2131953091;

    public static int main_journals_sort_oldest = 2131953092;

    public static int main_talretor_blog = 2131953093;

    public static int main_talretor_print = 2131953094;

    public static int main_talretor_wallet = 2131953095;

    public static int main_journis_to_sync = 2131953096;

    public static int main_keep_text = 2131953097;

    public static int main_language = 2131953098;

    public static int main_last_name = 2131953099;

    public static int main_layflat_description = 2131953100;

    public static int main_learn_how = 2131953101;

    public static int main_learn_more = 2131953102;

    public static int main_leave = 2131953103;

    public static int main_lets_go = 2131953104;

    public static int main_library = 2131953105;

    public static int main_location = 2131953106;

    public static int main_logout = 2131953107;

    public static int main_lustre_paper = 2131953108;

    public static int main_lustre_paper_description = 2131953109;

    public static int main_male = 2131953110;

    public static int main_map = 2131953111;

    public static int main_mark_read = 2131953112;

    public static int main_matt_paper = 2131953113;

    public static int main_matt_paper_description = 2131953114;

    public static int main_maybe_later = 2131953115;

    public static int main_message = 2131953116;

    public static int main_moment = 2131953117;

    /**
     * The moment variants repeat the day pattern: main_moment at 2131953117, then few, many, one
     * and other at 2131953118 to 2131953121. main_moments follows at 2131953122 as its own id.
     */
    public static int main_moment_few = 2131953118;

    public static int main_moment_many = 2131953119;

    public static int main_moment_one = 2131953120;

    public static int main_moment_other = 2131953121;

    public static int main_moments = 2131953122;

    public static int main_month = 2131953123;

    public static int main_motorbike = 2131953124;

    public static int main_move = 2131953125;

    public static int main_my_account = 2131953126;

    public static int main_my_trips = 2131953127;

    /**
     * The twelve main_n_ ids run from 2131953128 to 2131953139. Counts to show with them come from
     * the caller, since these fields hold only ids.
     */
    public static int main_n_albums = 2131953128;

    public static int main_n_cashback = 2131953129;

    public static int main_n_comment = 2131953130;

    public static int main_n_copies = 2131953131;

    public static int main_n_day = 2131953132;

    public static int main_n_flight = 2131953133;

    public static int main_n_followers = 2131953134;

    public static int main_n_following = 2131953135;

    public static int main_n_likes = 2131953136;

    public static int main_n_months = 2131953137;

    public static int main_n_sizes = 2131953138;

    public static int main_n_working_days = 2131953139;

    public static int main_navigation_next_step = 2131953140;

    public static int main_network = 2131953141;

    public static int main_new = 2131953142;

    public static int main_news = 2131953143;

    public static int main_no = 2131953144;

    public static int main_no_results = 2131953145;

    public static int main_no_thanks = 2131953146;

    public static int main_note = 2131953147;

    public static int main_notifications = 2131953148;

    public static int main_notnow = 2131953149;

    public static int main_off = 2131953150;

    public static int main_offline = 2131953151;

    public static int main_ok = 2131953152;

    public static int main_on = 2131953153;

    public static int main_online_feature = 2131953154;

    public static int main_only_mobile = 2131953155;

    public static int main_open = 2131953156;

    public static int main_optional = 2131953157;

    public static int main_or = 2131953158;

    public static int main_order = 2131953159;

    public static int main_order_no = 2131953160;

    public static int main_orders_products = 2131953161;

    public static int main_original = 2131953162;

    public static int main_other = 2131953163;

    public static int main_owner = 2131953164;

    public static int main_pages = 2131953165;

    public static int main_password = 2131953166;

    public static int main_pause = 2131953167;

    public static int main_people = 2131953168;

    public static int main_person = 2131953169;

    public static int main_personalized = 2131953170;

    public static int main_phone = 2131953171;

    public static int main_photo_book = 2131953172;

    public static int main_photo_prints = 2131953173;

    public static int main_place = 2131953174;

    public static int main_places = 2131953175;

    public static int main_polaroid = 2131953176;

    public static int main_polaroid_print_singular = 2131953177;

    public static int main_post = 2131953178;

    public static int main_premium = 2131953179;

    public static int main_premium_feature = 2131953180;

    public static int main_premium_feature_description = 2131953181;

    public static int main_premium_feature_title = 2131953182;

    public static int main_premium_plans = 2131953183;

    public static int main_preview = 2131953184;

    public static int main_price = 2131953185;

    public static int main_prices_in_euro = 2131953186;

    public static int main_prints_category_classic = 2131953187;

    public static int main_prints_category_square = 2131953188;

    public static int main_prints_short = 2131953189;

    public static int main_privacy_policy = 2131953190;

    public static int main_private = 2131953191;

    public static int main_product_gift_card = 2131953192;

    public static int main_product_new_calendar = 2131953193;

    public static int main_product_new_photo_book = 2131953194;

    /**
     * The 21 product-option ids span 2131953195 to 2131953215. Titles and descriptions of one
     * option are usually adjacent, as with cover at 2131953203 and 2131953204, but name order
     * decides which comes first.
     */
    public static int main_product_options_book_style = 2131953195;

    public static int main_product_options_book_style_description = 2131953196;

    public static int main_product_options_branding_description = 2131953197;

    public static int main_product_options_branding_talretor_description = 2131953198;

    public static int main_product_options_branding_talretor_title = 2131953199;

    public static int main_product_options_branding_remove_description = 2131953200;

    public static int main_product_options_branding_remove_title = 2131953201;

    public static int main_product_options_branding_title = 2131953202;

    public static int main_product_options_cover_description = 2131953203;

    public static int main_product_options_cover_title = 2131953204;

    public static int main_product_options_discount = 2131953205;

    public static int main_product_options_gift_wrapping_default = 2131953206;

    public static int main_product_options_gift_wrapping_description = 2131953207;

    public static int main_product_options_gift_wrapping_no_giftwrap = 2131953208;

    public static int main_product_options_gift_wrapping_title = 2131953209;

    public static int main_product_options_gift_wrapping_type_hard_paper = 2131953210;

    public static int main_product_options_paper_description = 2131953211;

    public static int main_product_options_paper_title = 2131953212;

    public static int main_product_options_polaroid_box_description = 2131953213;

    public static int main_product_options_polaroid_box_title = 2131953214;

    public static int main_product_options_product_price = 2131953215;

    public static int main_product_polaroid = 2131953216;

    public static int main_product_polaroid_box = 2131953217;

    /**
     * main_product_polaroid (2131953216) and main_product_polaroid_box (2131953217) come before
     * the five box variants, christmas_1 to summer (2131953218 to 2131953222). Each box style
     * therefore has its own id.
     */
    public static int main_product_polaroid_box_christmas_1 = 2131953218;

    public static int main_product_polaroid_box_christmas_2 = 2131953219;

    public static int main_product_polaroid_box_love = 2131953220;

    public static int main_product_polaroid_box_standard = 2131953221;

    public static int main_product_polaroid_box_summer = 2131953222;

    public static int main_product_selector_cover_type_title = 2131953223;

    public static int main_product_selector_size_shape_title = 2131953224;

    public static int main_product_wrapping_christmas_1 = 2131953225;

    public static int main_product_wrapping_christmas_2 = 2131953226;

    public static int main_product_wrapping_gingerbread = 2131953227;

    public static int main_product_wrapping_talretor_original = 2131953228;

    public static int main_products = 2131953229;

    public static int main_products_subtotal = 2131953230;

    public static int main_profile = 2131953231;

    /**
     * 2131953232 is the highest id in the class and ends the second run of 430 fields. A value
     * added after it needs to be above 2131953232 to stay distinct from every existing field.
     */
    public static int main_public = 2131953232;
}
