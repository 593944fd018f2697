/*
 * Declares 2790 public static int fields on one abstract class. Each field pairs a name with an
 * integer identifier. The values start at 2131951616 and rise by exactly one per field, in the
 * order the fields are declared, ending at 2131954405, so no two fields share a value. No code
 * here computes or reads these values; callers read them by name, as StringIds.main_ok for
 * example. The fields are not final, so an assignment anywhere changes the value that every later
 * reader sees. For the same reason they are not constant expressions: they cannot be switch case
 * labels, and their values are read at run time rather than copied into callers when those are
 * compiled.
 */
package app.resources6;

// Resource ID constants for string resources.
public abstract class StringIds {
    /**
     * 2131951616 is the base of the whole table: any field's offset equals its value minus
     * 2131951616, so NSUserTrackingUsageDescription at 2131951623 is offset 7. The eight NS names
     * come before every lowercase name because uppercase letters have lower character codes ('N'
     * is 78, 'a' is 97).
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
     * The four a3ds2_ fields take 2131951624 to 2131951627. They sort ahead of abc_ because the
     * digit '3' (code 51) is lower than 'b' (code 98).
     */
    public static int a3ds2_content_description_info_text_indicator = 2131951624;
    public static int a3ds2_content_description_issuer_logo = 2131951625;
    public static int a3ds2_content_description_scheme_logo = 2131951626;
    public static int a3ds2_content_description_state_indicator_icon = 2131951627;
    /**
     * The 27 abc_ fields run from 2131951628 to 2131951654, one value per field with no gaps, so
     * inserting a field here would collide with the next name unless every later value moved up by
     * one.
     */
    public static int abc_action_bar_home_description = 2131951628;
    public static int abc_action_bar_up_description = 2131951629;
    public static int abc_action_menu_overflow_description = 2131951630;
    public static int abc_action_mode_done = 2131951631;
    public static int abc_activity_chooser_view_see_all = 2131951632;
    public static int abc_activitychooserview_choose_application = 2131951633;
    public static int abc_capital_off = 2131951634;
    public static int abc_capital_on = 2131951635;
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
     * The two account_ fields (2131951655, 2131951656) come before the 54 accounts_ fields
     * (2131951657 to 2131951710) because '_' (code 95) sorts before 's' (code 115). Together the
     * 56 fields cover 2131951655 to 2131951710.
     */
    public static int account_get_credits = 2131951655;
    public static int account_greetings = 2131951656;
    public static int accounts_basic_detail_1 = 2131951657;
    public static int accounts_basic_detail_2 = 2131951658;
    public static int accounts_basic_detail_3 = 2131951659;
    public static int accounts_basic_detail_4 = 2131951660;
    public static int accounts_basic_detail_5 = 2131951661;
    public static int accounts_basic_detail_6 = 2131951662;
    public static int accounts_basic_detail_7 = 2131951663;
    public static int accounts_basic_detail_8 = 2131951664;
    /**
     * accounts_basic_more and accounts_basic_slogan sit between the detail_ and title_ runs
     * because 'm' and 's' fall between 'd' and 't'. The accounts_basic_ fields cover 2131951657 to
     * 2131951675, 19 in all.
     */
    public static int accounts_basic_more = 2131951665;
    public static int accounts_basic_slogan = 2131951666;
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
     * The numeric suffix does not give the position. accounts_comparison_10 (2131951678) follows
     * _1 (2131951677) because names compare character by character, and _2 only arrives at
     * 2131951682. The 13 comparison fields span 2131951677 to 2131951689.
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
     * The 21 accounts_premium_ fields span 2131951690 to 2131951710: nine detail_ names, then more
     * and slogan, then eleven title_ names. title_more at 2131951706 has no detail_more
     * counterpart, so detail and title values cannot be paired by a fixed offset.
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
    /**
     * From action_failed (2131951711) to authors_user_invited (2131951730), twenty fields use
     * short prefixes of one to four names each. Their values still step by one, so app_name at
     * 2131951722 is offset 106 from the base.
     */
    public static int action_failed = 2131951711;
    public static int add_flight_choose_color = 2131951712;
    public static int add_flight_title = 2131951713;
    public static int add_weather_get = 2131951714;
    public static int add_weather_title = 2131951715;
    public static int address_autocomplete_country_changed_warning = 2131951716;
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
    /**
     * The four authors_ fields take 2131951727 to 2131951730. They sort by their third word:
     * friend, leave, user_created, user_invited.
     */
    public static int authors_friend_invited = 2131951727;
    public static int authors_leave = 2131951728;
    public static int authors_user_created = 2131951729;
    public static int authors_user_invited = 2131951730;
    /**
     * The 14 bacs_ fields fill 2131951731 to 2131951744. Most names come in hint and invalid
     * pairs, and each pair takes two adjacent values; for example, the account number pair is
     * 2131951731 and 2131951732.
     */
    public static int bacs_account_number_hint = 2131951731;
    public static int bacs_account_number_invalid = 2131951732;
    public static int bacs_confirm_and_pay = 2131951733;
    public static int bacs_consent_account = 2131951734;
    public static int bacs_consent_amount = 2131951735;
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
     * The eight banner_ fields take 2131951745 to 2131951752. beta_you_are_beta follows at
     * 2131951753, because "bet" sorts after "ban".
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
     * The 19 blog_ fields span 2131951754 to 2131951772: seven permissions_push_ names, one
     * suggestions name, ten quoteofday names and one timeline name.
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
     * As with accounts_comparison_, blog_task_quoteofday_10 (2131951763) sits second, right after
     * _1 (2131951762). _2 through _9 follow at 2131951764 to 2131951771, so the suffix n maps to
     * value 2131951762 + n − 1 only for n from 2 to 9, plus one.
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
     * The book_ prefix starts here and runs to book_warning_spine_softcover at 2131952088. That is
     * 316 consecutive values, the second-largest prefix in the table after main_.
     */
    public static int book_add_title_edit_date = 2131951773;
    public static int book_add_title_edit_title = 2131951774;
    public static int book_add_title_show_year = 2131951775;
    public static int book_add_title_suggestions = 2131951776;
    public static int book_add_title_title = 2131951777;
    /**
     * The 17 book_address_ fields span 2131951778 to 2131951794. address1 and address2 each get
     * three values (the name, then explanation, then placeholder), so address1_placeholder at
     * 2131951780 is two past address1.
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
    /**
     * book_change_stats, book_change_title_description and book_code_description take 2131951795
     * to 2131951797. "change" sorts before "code" because 'h' (104) is lower than 'o' (111).
     */
    public static int book_change_stats = 2131951795;
    public static int book_change_title_description = 2131951796;
    public static int book_code_description = 2131951797;
    /**
     * The 35 book_content_selection_ fields run from 2131951798 to 2131951832. Several topics come
     * in groups of three (the bare name, then _description, then _title); category, for example,
     * is 2131951798, 2131951799 and 2131951800.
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
    /**
     * book_content_style_question (2131951833) follows the selection fields because "selection"
     * sorts before "style". The four book_cover_ fields then take 2131951834 to 2131951837.
     */
    public static int book_content_style_question = 2131951833;
    public static int book_cover_change_title = 2131951834;
    public static int book_cover_question = 2131951835;
    public static int book_cover_select_photos = 2131951836;
    public static int book_cover_shuffle_photos = 2131951837;
    /**
     * The three book_create_ fields take 2131951838 to 2131951840, ordered min_alert_message,
     * min_alert_title, photo_book.
     */
    public static int book_create_min_alert_message = 2131951838;
    public static int book_create_min_alert_title = 2131951839;
    public static int book_create_photo_book = 2131951840;
    /**
     * The 15 book_detail_ fields (2131951841 to 2131951855) come before the five book_detailed_
     * fields (2131951856 to 2131951860) because '_' (95) sorts below 'e' (101).
     */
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
    public static int book_detail_quality_warning_singular = 2131951851;
    public static int book_detail_quality_warnings = 2131951852;
    public static int book_detail_remove_inscription = 2131951853;
    public static int book_detail_show_profile = 2131951854;
    public static int book_detail_spine_warning = 2131951855;
    /**
     * The five book_detailed_preview_all_pages_ fields take 2131951856 to 2131951860: two
     * bottom_sheet_apply names, then description, title and snackbar_info_message.
     */
    public static int book_detailed_preview_all_pages_bottom_sheet_apply_only_this_page = 2131951856;
    public static int book_detailed_preview_all_pages_bottom_sheet_apply_to_all_pages = 2131951857;
    public static int book_detailed_preview_all_pages_bottom_sheet_description = 2131951858;
    public static int book_detailed_preview_all_pages_bottom_sheet_title = 2131951859;
    public static int book_detailed_preview_all_pages_snackbar_info_message = 2131951860;
    public static int book_editor_settings_description = 2131951861;
    /**
     * The eight book_feature_ fields span 2131951862 to 2131951869.
     * book_free_international_shipping follows at 2131951870, since "fea" sorts before "fre".
     */
    public static int book_feature_automatic_and_fast = 2131951862;
    public static int book_feature_beautiful_design = 2131951863;
    public static int book_feature_durable = 2131951864;
    public static int book_feature_fast_and_beautiful = 2131951865;
    public static int book_feature_orientative_prices_footnote = 2131951866;
    public static int book_feature_pages_range = 2131951867;
    public static int book_feature_photos_range = 2131951868;
    public static int book_feature_secure_payment = 2131951869;
    public static int book_free_international_shipping = 2131951870;
    /**
     * book_friend_invite_profile, book_friend_invite_subject and book_friend_referral take
     * 2131951871 to 2131951873, ahead of the four book_inscription_ fields at 2131951874 to
     * 2131951877.
     */
    public static int book_friend_invite_profile = 2131951871;
    public static int book_friend_invite_subject = 2131951872;
    public static int book_friend_referral = 2131951873;
    public static int book_inscription_change = 2131951874;
    public static int book_inscription_edit_desc = 2131951875;
    public static int book_inscription_edit_hint = 2131951876;
    public static int book_inscription_question = 2131951877;
    /**
     * Three single fields, book_like_app_question, book_limit_reached_alert_message and
     * book_login_slogan, take 2131951878 to 2131951880. They order by "lik", "lim", "log".
     */
    public static int book_like_app_question = 2131951878;
    public static int book_limit_reached_alert_message = 2131951879;
    public static int book_login_slogan = 2131951880;
    /**
     * The 18 book_navigation_ fields run from 2131951881 to 2131951898.
     * book_navigation_view_shipping is last, at offset 282 from the base.
     */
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
    /**
     * From book_number_of_pages (2131951899) to book_permission_notifications_title (2131951909)
     * are eleven fields under five short prefixes, each still one value apart.
     */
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
    /**
     * The seven book_pictures_ fields take 2131951910 to 2131951916. empty_full_page sorts before
     * full_page because 'e' is lower than 'f'.
     */
    public static int book_pictures_empty_full_page = 2131951910;
    public static int book_pictures_full_page = 2131951911;
    public static int book_pictures_quality_low = 2131951912;
    public static int book_pictures_quality_warning_description = 2131951913;
    public static int book_pictures_quality_warning_fix = 2131951914;
    public static int book_pictures_quality_warning_title = 2131951915;
    public static int book_pictures_select_cover = 2131951916;
    /**
     * The 71 book_preview_ fields run from 2131951917 to 2131951987. The book_previewdetail_ names
     * that follow sort after them because '_' (95) is lower than 'd' (100).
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
    /**
     * book_preview_button at 2131951929 sits between blank_page_right and creating_layouts. Its
     * offset from the first book_preview_ field is 12.
     */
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
    /**
     * The six book_preview_layouts_ fields span 2131951939 to 2131951944.
     */
    public static int book_preview_layouts_active_layout = 2131951939;
    public static int book_preview_layouts_button = 2131951940;
    public static int book_preview_layouts_click_for_layout = 2131951941;
    public static int book_preview_layouts_loading_message = 2131951942;
    public static int book_preview_layouts_tap_for_layout = 2131951943;
    public static int book_preview_layouts_title = 2131951944;
    /**
     * The four book_preview_page_color_ fields take 2131951945 to 2131951948. copy_to_double_page
     * and its _description variant sit on adjacent values, 2131951945 and 2131951946.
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
    /**
     * The 29 book_preview_settings_ fields run from 2131951954 to 2131951982. Inside them, the
     * language_, themes_ and topics_ groups each end with the same survey_action, survey_link and
     * survey_message triple.
     */
    public static int book_preview_settings = 2131951954;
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
    /**
     * The themes survey triple is 2131951971 to 2131951973. The topics triple is exactly nine
     * values later, 2131951980 to 2131951982, because nine topics_ fields come before it.
     */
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
    /**
     * book_preview_tap_to_check through book_preview_turn_hint take 2131951983 to 2131951987, the
     * last five book_preview_ values.
     */
    public static int book_preview_tap_to_check = 2131951983;
    public static int book_preview_title = 2131951984;
    public static int book_preview_title_warning_book_title = 2131951985;
    public static int book_preview_title_warning_description = 2131951986;
    public static int book_preview_turn_hint = 2131951987;
    /**
     * The book_previewdetail_ run spans 2131951988 to 2131952010, 23 fields. It includes
     * book_previewdetail_hide_stats at 2131951998, so the next name down is worth 2131951999.
     */
    public static int book_previewdetail_1_selectedelement = 2131951988;
    public static int book_previewdetail_add_border = 2131951989;
    public static int book_previewdetail_add_elements_title = 2131951990;
    public static int book_previewdetail_button_save_map_area = 2131951991;
    public static int book_previewdetail_change_fonts = 2131951992;
    public static int book_previewdetail_change_fonts_headlines = 2131951993;
    public static int book_previewdetail_change_fonts_text = 2131951994;
    public static int book_previewdetail_change_fonts_title = 2131951995;
    public static int book_previewdetail_fullpage_remove = 2131951996;
    public static int book_previewdetail_hiddenelements = 2131951997;
    /*
     * Static integer resource identifiers for string resources, covering book,
     * button, calendar, card and checkout text.
     */

    public static int book_previewdetail_hide_stats = 2131951998;
    /**
     * Numbering carries on without a skip from book_previewdetail_hide_stats (2131951998) to
     * book_previewdetail_hidetutorial (2131951999). The prose between them changes nothing.
     * "hide_stats" sorts before "hidetutorial" because '_' (95) is lower than 't' (116).
     */
    public static int book_previewdetail_hidetutorial = 2131951999;
    public static int book_previewdetail_map_text = 2131952000;
    public static int book_previewdetail_map_title = 2131952001;
    public static int book_previewdetail_n_selectedelements = 2131952002;
    /**
     * The four photos_placement_ fields take 2131952003 to 2131952006, ordered chronologically,
     * end, here, title.
     */
    public static int book_previewdetail_photos_placement_chronologically = 2131952003;
    public static int book_previewdetail_photos_placement_end = 2131952004;
    public static int book_previewdetail_photos_placement_here = 2131952005;
    public static int book_previewdetail_photos_placement_title = 2131952006;
    public static int book_previewdetail_production_page = 2131952007;
    public static int book_previewdetail_remove_border = 2131952008;
    public static int book_previewdetail_show_stats = 2131952009;
    public static int book_previewdetail_shuffle_page = 2131952010;
    /**
     * book_price_question and book_price_toobig_error take 2131952011 and 2131952012. They are
     * followed by book_sample_page (2131952013) and book_see_photobook (2131952014).
     */
    public static int book_price_question = 2131952011;
    public static int book_price_toobig_error = 2131952012;
    public static int book_sample_page = 2131952013;
    public static int book_see_photobook = 2131952014;
    /**
     * The eight book_settings_ fields span 2131952015 to 2131952022. Each pair of related names,
     * such as dates_titles_description and dates_titles_title, takes two adjacent values.
     */
    public static int book_settings_dates_titles_description = 2131952015;
    public static int book_settings_dates_titles_title = 2131952016;
    public static int book_settings_fonts_alignment_description = 2131952017;
    public static int book_settings_fonts_alignment_title = 2131952018;
    public static int book_settings_fullpage_photos_title = 2131952019;
    public static int book_settings_get_help_description = 2131952020;
    public static int book_settings_layout_borders = 2131952021;
    public static int book_settings_themes_styles_description = 2131952022;
    /**
     * The 13 book_shape_ fields run from 2131952023 to 2131952035. imperial_size_description
     * (2131952024) and metric_size_description (2131952026) are two apart, because landscape falls
     * between them.
     */
    public static int book_shape_dimensions = 2131952023;
    public static int book_shape_imperial_size_description = 2131952024;
    public static int book_shape_landscape = 2131952025;
    public static int book_shape_metric_size_description = 2131952026;
    public static int book_shape_portrait = 2131952027;
    public static int book_shape_premium = 2131952028;
    public static int book_shape_printing = 2131952029;
    public static int book_shape_printing_info = 2131952030;
    public static int book_shape_question = 2131952031;
    public static int book_shape_small = 2131952032;
    public static int book_shape_square = 2131952033;
    public static int book_shape_starting_from = 2131952034;
    public static int book_shape_style = 2131952035;
    /**
     * The 19 book_shipping_ fields cover 2131952036 to 2131952054. option1 and option2 each take a
     * name and a _description value: 2131952045 and 2131952046, then 2131952047 and 2131952048.
     */
    public static int book_shipping_address_description = 2131952036;
    public static int book_shipping_address_validation_warning = 2131952037;
    public static int book_shipping_delivery_details = 2131952038;
    public static int book_shipping_delivery_estimate = 2131952039;
    public static int book_shipping_delivery_info = 2131952040;
    public static int book_shipping_fastest = 2131952041;
    public static int book_shipping_free_shipping = 2131952042;
    public static int book_shipping_free_shipping_exceptions = 2131952043;
    public static int book_shipping_most_popular = 2131952044;
    public static int book_shipping_option1 = 2131952045;
    public static int book_shipping_option1_description = 2131952046;
    public static int book_shipping_option2 = 2131952047;
    public static int book_shipping_option2_description = 2131952048;
    public static int book_shipping_options_address_description = 2131952049;
    public static int book_shipping_options_description = 2131952050;
    public static int book_shipping_options_shipping_description = 2131952051;
    public static int book_shipping_question = 2131952052;
    public static int book_shipping_standard = 2131952053;
    public static int book_shipping_tracking_description = 2131952054;
    /**
     * The 12 book_shopping_cart_ fields span 2131952055 to 2131952066. book_start_choose_source
     * follows at 2131952067.
     */
    public static int book_shopping_cart_add_product = 2131952055;
    public static int book_shopping_cart_articles = 2131952056;
    public static int book_shopping_cart_code = 2131952057;
    public static int book_shopping_cart_delete = 2131952058;
    public static int book_shopping_cart_drafts = 2131952059;
    public static int book_shopping_cart_empty = 2131952060;
    public static int book_shopping_cart_invalid_code = 2131952061;
    public static int book_shopping_cart_remove = 2131952062;
    public static int book_shopping_cart_remove_item = 2131952063;
    public static int book_shopping_cart_replace_code = 2131952064;
    public static int book_shopping_cart_savings = 2131952065;
    public static int book_shopping_cart_update = 2131952066;
    public static int book_start_choose_source = 2131952067;
    /**
     * The three book_stype_ fields take 2131952068 to 2131952070, in the order hard_cover,
     * premium_layflat, soft_cover.
     */
    public static int book_stype_hard_cover = 2131952068;
    public static int book_stype_premium_layflat = 2131952069;
    public static int book_stype_soft_cover = 2131952070;
    /**
     * The six book_success_ fields take 2131952071 to 2131952076. The nine book_summary_ fields
     * follow at 2131952077 to 2131952085.
     */
    public static int book_success_description = 2131952071;
    public static int book_success_description_digital_article = 2131952072;
    public static int book_success_pending_description = 2131952073;
    public static int book_success_pending_dont_replace = 2131952074;
    public static int book_success_title = 2131952075;
    public static int book_success_title_digital_article = 2131952076;
    public static int book_summary_currency = 2131952077;
    public static int book_summary_delivery_info_import = 2131952078;
    public static int book_summary_description = 2131952079;
    public static int book_summary_go_to_payment = 2131952080;
    public static int book_summary_info = 2131952081;
    public static int book_summary_payment_method = 2131952082;
    public static int book_summary_shipping_address = 2131952083;
    public static int book_summary_shipping_handling = 2131952084;
    public static int book_summary_shipping_method = 2131952085;
    /**
     * The last three book_ fields, book_tell_your_friends, book_trip_settings_message and
     * book_warning_spine_softcover, take 2131952086 to 2131952088. That closes the 316-value book_
     * range.
     */
    public static int book_tell_your_friends = 2131952086;
    public static int book_trip_settings_message = 2131952087;
    public static int book_warning_spine_softcover = 2131952088;
    /**
     * bottom_sheet_behavior (2131952089) precedes the five bottomsheet_ fields (2131952090 to
     * 2131952094) because '_' (95) sorts before 's' (115).
     */
    public static int bottom_sheet_behavior = 2131952089;
    public static int bottomsheet_action_collapse = 2131952090;
    public static int bottomsheet_action_expand = 2131952091;
    public static int bottomsheet_action_expand_halfway = 2131952092;
    public static int bottomsheet_drag_handle_clicked = 2131952093;
    public static int bottomsheet_drag_handle_content_description = 2131952094;
    /**
     * The two bubble_ fields take 2131952095 and 2131952096; bubble_create_talretor comes before
     * bubble_create_moment.
     */
    public static int bubble_create_talretor = 2131952095;
    public static int bubble_create_moment = 2131952096;
    /**
     * The 65 button_ fields run from 2131952097 to 2131952161. button_add is offset 481 from the
     * base (2131952097 − 2131951616).
     */
    public static int button_add = 2131952097;
    public static int button_add_date = 2131952098;
    public static int button_add_more = 2131952099;
    public static int button_add_text = 2131952100;
    public static int button_add_title = 2131952101;
    public static int button_add_to_shopping_bag = 2131952102;
    public static int button_allow = 2131952103;
    public static int button_apply = 2131952104;
    public static int button_cards_info_start_cards = 2131952105;
    public static int button_change = 2131952106;
    public static int button_change_map = 2131952107;
    public static int button_change_map_style = 2131952108;
    public static int button_change_photo = 2131952109;
    public static int button_change_text = 2131952110;
    public static int button_complete = 2131952111;
    public static int button_copy = 2131952112;
    public static int button_copy_link = 2131952113;
    public static int button_create = 2131952114;
    public static int button_delete = 2131952115;
    public static int button_delete_draft = 2131952116;
    public static int button_delete_prints = 2131952117;
    public static int button_deselect = 2131952118;
    public static int button_deselect_all = 2131952119;
    public static int button_done = 2131952120;
    public static int button_done_rearranging = 2131952121;
    public static int button_edit = 2131952122;
    public static int button_edit_photo = 2131952123;
    public static int button_edit_text = 2131952124;
    public static int button_findfriends = 2131952125;
    public static int button_instagram_connect = 2131952126;
    public static int button_invite = 2131952127;
    public static int button_invite_friends = 2131952128;
    public static int button_is_liked = 2131952129;
    public static int button_load_more = 2131952130;
    public static int button_magic_selection = 2131952131;
    public static int button_make_draft = 2131952132;
    public static int button_next = 2131952133;
    public static int button_ok_wait = 2131952134;
    public static int button_open_settings = 2131952135;
    public static int button_order = 2131952136;
    public static int button_order_photos = 2131952137;
    public static int button_place_order = 2131952138;
    public static int button_prints_info_start_prints = 2131952139;
    public static int button_receipt = 2131952140;
    public static int button_reorder = 2131952141;
    public static int button_save = 2131952142;
    public static int button_save_as_draft = 2131952143;
    public static int button_select = 2131952144;
    /**
     * button_select_X (2131952145) sorts before button_select_all (2131952146) because uppercase
     * 'X' (88) is lower than lowercase 'a' (97).
     */
    public static int button_select_X = 2131952145;
    public static int button_select_all = 2131952146;
    public static int button_share = 2131952147;
    public static int button_skip = 2131952148;
    /**
     * The three button_sticker_ fields take 2131952149 to 2131952151. button_still_loading follows
     * at 2131952152, because "stic" sorts before "stil".
     */
    public static int button_sticker_create_moment = 2131952149;
    public static int button_sticker_invite_collaborator = 2131952150;
    public static int button_sticker_invite_friends = 2131952151;
    public static int button_still_loading = 2131952152;
    public static int button_summary = 2131952153;
    public static int button_switch_size = 2131952154;
    public static int button_to_comment = 2131952155;
    public static int button_to_like = 2131952156;
    public static int button_to_print = 2131952157;
    public static int button_trace = 2131952158;
    public static int button_try = 2131952159;
    public static int button_use_now = 2131952160;
    public static int button_yes_need_it = 2131952161;
    /**
     * The 46 calendar_ fields run from 2131952162 to 2131952207.
     * calendar_upload_limit_reached_message ends the run at offset 591.
     */
    public static int calendar_change_title_description = 2131952162;
    public static int calendar_detail_background_color_text = 2131952163;
    public static int calendar_detail_background_color_title = 2131952164;
    public static int calendar_detail_change_background = 2131952165;
    public static int calendar_detail_cover_empty_info_text = 2131952166;
    public static int calendar_event_date = 2131952167;
    public static int calendar_event_name = 2131952168;
    public static int calendar_event_symbol = 2131952169;
    public static int calendar_full_selection_warning = 2131952170;
    public static int calendar_holidays_empty = 2131952171;
    public static int calendar_holidays_select_country = 2131952172;
    /**
     * The seven calendar_image_picker_ fields span 2131952173 to 2131952179. no_images_for_month,
     * its _description and no_images_for_months are three adjacent values.
     */
    public static int calendar_image_picker_continue_to_preview = 2131952173;
    public static int calendar_image_picker_no_images_for_month = 2131952174;
    public static int calendar_image_picker_no_images_for_month_description = 2131952175;
    public static int calendar_image_picker_no_images_for_months = 2131952176;
    public static int calendar_image_picker_pick_more_alert_message = 2131952177;
    public static int calendar_image_picker_pick_more_alert_title = 2131952178;
    public static int calendar_image_picker_select_for_month = 2131952179;
    public static int calendar_info_description = 2131952180;
    public static int calendar_info_size_w_h = 2131952181;
    public static int calendar_info_title = 2131952182;
    public static int calendar_info_wire_info = 2131952183;
    public static int calendar_no_birthdays = 2131952184;
    public static int calendar_preview_description = 2131952185;
    public static int calendar_preview_pick_size = 2131952186;
    public static int calendar_preview_second_step = 2131952187;
    /**
     * calendar_preview_settings_addEvent and calendar_preview_settings_showHolidays keep their
     * mixed-case spelling. They take 2131952188 and 2131952189 and are referenced by exactly these
     * names.
     */
    public static int calendar_preview_settings_addEvent = 2131952188;
    public static int calendar_preview_settings_showHolidays = 2131952189;
    public static int calendar_preview_title = 2131952190;
    public static int calendar_product_selector_title = 2131952191;
    public static int calendar_selection_n_pictures_selected = 2131952192;
    /**
     * The seven calendar_settings_ fields take 2131952193 to 2131952199.
     * personalEvents_description precedes personalEvents_title, as 'd' comes before 't'.
     */
    public static int calendar_settings_personalEvents_description = 2131952193;
    public static int calendar_settings_personalEvents_title = 2131952194;
    public static int calendar_settings_public_holidays = 2131952195;
    public static int calendar_settings_special_dates = 2131952196;
    public static int calendar_settings_start_date = 2131952197;
    public static int calendar_settings_start_day = 2131952198;
    public static int calendar_settings_style_preview = 2131952199;
    /**
     * The seven calendar_special_dates_ fields span 2131952200 to 2131952206.
     */
    public static int calendar_special_dates_add_date = 2131952200;
    public static int calendar_special_dates_empty = 2131952201;
    public static int calendar_special_dates_event = 2131952202;
    public static int calendar_special_dates_import_birthdays = 2131952203;
    public static int calendar_special_dates_pick_date = 2131952204;
    public static int calendar_special_dates_pick_icon = 2131952205;
    public static int calendar_special_dates_what_about = 2131952206;
    public static int calendar_upload_limit_reached_message = 2131952207;
    /**
     * The seven call_notification_ fields take 2131952208 to 2131952214. The four _action names
     * come first, then incoming, ongoing and screening.
     */
    public static int call_notification_answer_action = 2131952208;
    public static int call_notification_answer_video_action = 2131952209;
    public static int call_notification_decline_action = 2131952210;
    public static int call_notification_hang_up_action = 2131952211;
    public static int call_notification_incoming_text = 2131952212;
    public static int call_notification_ongoing_text = 2131952213;
    public static int call_notification_screening_text = 2131952214;
    /**
     * From cap_a11_button_label (2131952215) to card_number_4digit (2131952227) are thirteen
     * fields: two cap_, five capture_, five captured_ and one card_. "capture" sorts before
     * "captured" because it is a prefix of it.
     */
    public static int cap_a11_button_label = 2131952215;
    public static int cap_version = 2131952216;
    public static int capture_fading_memories = 2131952217;
    public static int capture_fading_memories_description = 2131952218;
    public static int capture_recents = 2131952219;
    public static int capture_recents_empty = 2131952220;
    public static int capture_view_all_x_memories = 2131952221;
    public static int captured_empty_prompts = 2131952222;
    public static int captured_title = 2131952223;
    public static int captured_today = 2131952224;
    public static int captured_total = 2131952225;
    public static int captured_with_text = 2131952226;
    public static int card_number_4digit = 2131952227;
    /**
     * The 82 cards_ fields run from 2131952228 to 2131952309. The eight baby_milestiones_ names
     * open the run at 2131952228 to 2131952235.
     */
    public static int cards_baby_milestiones_Iamhere = 2131952228;
    public static int cards_baby_milestiones_discoveringtheworld = 2131952229;
    public static int cards_baby_milestiones_fristbath = 2131952230;
    public static int cards_baby_milestiones_happy = 2131952231;
    public static int cards_baby_milestiones_kisses = 2131952232;
    /**
     * cards_baby_milestiones_Iamhere (2131952228) leads its group despite names like
     * discoveringtheworld, because uppercase 'I' (73) is lower than any lowercase letter.
     */
    public static int cards_baby_milestiones_loved = 2131952233;
    public static int cards_baby_milestiones_myname = 2131952234;
    public static int cards_baby_milestiones_thatsme = 2131952235;
    public static int cards_big_card_number = 2131952236;
    public static int cards_birthday_happybirthday = 2131952237;
    /**
     * The 14 cards_cards_options_ fields take 2131952238 to 2131952251. The cards_title,
     * cards_title2 and cards_title2_free names sit on three adjacent values.
     */
    public static int cards_cards_options_big_card_title = 2131952238;
    public static int cards_cards_options_cards_title = 2131952239;
    public static int cards_cards_options_cards_title2 = 2131952240;
    public static int cards_cards_options_cards_title2_free = 2131952241;
    public static int cards_cards_options_christmas_cards_title = 2131952242;
    public static int cards_cards_options_christmas_cards_title2 = 2131952243;
    public static int cards_cards_options_gift_tags_number = 2131952244;
    public static int cards_cards_options_gift_tags_title = 2131952245;
    public static int cards_cards_options_photo_cards_title = 2131952246;
    public static int cards_cards_options_photo_cards_title2 = 2131952247;
    public static int cards_cards_options_small_cards_title = 2131952248;
    public static int cards_cards_options_start_blank_card = 2131952249;
    public static int cards_cards_options_subtitle = 2131952250;
    public static int cards_cards_options_text = 2131952251;
    /**
     * The 13 cards_category_ fields span 2131952252 to 2131952264. Several topics pair a bare name
     * with a _text name, such as easter (2131952253) and easter_text (2131952254).
     */
    public static int cards_category_designyourown = 2131952252;
    public static int cards_category_easter = 2131952253;
    public static int cards_category_easter_text = 2131952254;
    public static int cards_category_kids_birthday = 2131952255;
    public static int cards_category_love = 2131952256;
    public static int cards_category_love_text = 2131952257;
    public static int cards_category_mother = 2131952258;
    public static int cards_category_mother_text = 2131952259;
    public static int cards_category_savedate = 2131952260;
    public static int cards_category_thankyou = 2131952261;
    public static int cards_category_thankyou_text = 2131952262;
    public static int cards_category_women = 2131952263;
    public static int cards_category_women_text = 2131952264;
    public static int cards_christmas_greetings = 2131952265;
    public static int cards_easter_happy_easter = 2131952266;
    public static int cards_happy_ho_you = 2131952267;
    public static int cards_happy_holiday = 2131952268;
    public static int cards_happy_holidays = 2131952269;
    public static int cards_happy_new_year = 2131952270;
    public static int cards_heart_design = 2131952271;
    /**
     * The seven cards_info_ fields take 2131952272 to 2131952279. The info_feature_ names are
     * grouped by topic, text before title.
     */
    public static int cards_info_feature_border_styles_text = 2131952272;
    public static int cards_info_feature_frame_size_text = 2131952273;
    public static int cards_info_feature_frame_size_title = 2131952274;
    public static int cards_info_feature_greeting_cards_text = 2131952275;
    public static int cards_info_feature_greeting_cards_title = 2131952276;
    public static int cards_info_feature_mix_sizes_text = 2131952277;
    public static int cards_info_feature_mix_sizes_title = 2131952278;
    public static int cards_info_main_description = 2131952279;
    public static int cards_joy_hope = 2131952280;
    public static int cards_love_forever_always = 2131952281;
    public static int cards_love_happy_valentines = 2131952282;
    public static int cards_love_love_you = 2131952283;
    public static int cards_love_won_heart = 2131952284;
    public static int cards_merry_christmas = 2131952285;
    public static int cards_merry_christmas_happy_new_year = 2131952286;
    public static int cards_preview_description = 2131952287;
    public static int cards_preview_pick_size_title = 2131952288;
    public static int cards_round_design = 2131952289;
    /**
     * The 13 cards_section_ fields run from 2131952290 to 2131952302. The baby_ names take nine of
     * them, 2131952290 to 2131952298.
     */
    public static int cards_section_baby = 2131952290;
    public static int cards_section_baby_constrastcards = 2131952291;
    public static int cards_section_baby_constrastcards_text = 2131952292;
    public static int cards_section_baby_decor = 2131952293;
    public static int cards_section_baby_decor_text = 2131952294;
    public static int cards_section_baby_memory = 2131952295;
    public static int cards_section_baby_memory_text = 2131952296;
    public static int cards_section_baby_milestones = 2131952297;
    public static int cards_section_baby_milestones_text = 2131952298;
    public static int cards_section_greetings = 2131952299;
    public static int cards_section_holiday = 2131952300;
    public static int cards_section_invites = 2131952301;
    public static int cards_section_wedding = 2131952302;
    public static int cards_square_design = 2131952303;
    public static int cards_thankyou_thank_you = 2131952304;
    public static int cards_to = 2131952305;
    public static int cards_warm_winter_wishes = 2131952306;
    public static int cards_women_happy_mother = 2131952307;
    public static int cards_women_happy_women = 2131952308;
    public static int cards_wonderful_holiday = 2131952309;
    /**
     * cashAppPayView_loadingText (2131952310) falls after every cards_ name and before category_:
     * "car" sorts before "cas" ('r' 114 < 's' 115), which sorts before "cat".
     */
    public static int cashAppPayView_loadingText = 2131952310;
    /**
     * The 14 category_ fields take 2131952311 to 2131952324.
     */
    public static int category_accommodation = 2131952311;
    public static int category_activity = 2131952312;
    public static int category_architecture = 2131952313;
    public static int category_coffee_drinks = 2131952314;
    public static int category_culture_art = 2131952315;
    public static int category_entertainment = 2131952316;
    public static int category_food = 2131952317;
    public static int category_nature = 2131952318;
    public static int category_nightlife = 2131952319;
    public static int category_other = 2131952320;
    public static int category_relax = 2131952321;
    public static int category_shopping = 2131952322;
    public static int category_transport = 2131952323;
    public static int category_worth_seeing = 2131952324;
    /**
     * The seven celebration_ fields take 2131952325 to 2131952331: three captured_, two followup_
     * and two journal_created_.
     */
    public static int celebration_captured_add_more = 2131952325;
    public static int celebration_captured_description = 2131952326;
    public static int celebration_captured_title = 2131952327;
    public static int celebration_followup_first_entry_description = 2131952328;
    public static int celebration_followup_first_entry_title = 2131952329;
    public static int celebration_journal_created_description = 2131952330;
    public static int celebration_journal_created_title = 2131952331;
    /**
     * The 13 change_ fields span 2131952332 to 2131952344: five change_email_, seven
     * change_password_ and change_payment_method last.
     */
    public static int change_email_pending_confirmation = 2131952332;
    public static int change_email_subtitle = 2131952333;
    public static int change_email_success_message = 2131952334;
    public static int change_email_success_title = 2131952335;
    public static int change_email_title = 2131952336;
    public static int change_password_changed = 2131952337;
    public static int change_password_changed_title = 2131952338;
    public static int change_password_error_no_match = 2131952339;
    public static int change_password_new = 2131952340;
    public static int change_password_old = 2131952341;
    public static int change_password_repeat = 2131952342;
    public static int change_password_title = 2131952343;
    public static int change_payment_method = 2131952344;
    /**
     * The three character_counter_ fields take 2131952345 to 2131952347.
     */
    public static int character_counter_content_description = 2131952345;
    public static int character_counter_overflowed_content_description = 2131952346;
    public static int character_counter_pattern = 2131952347;
    /**
     * The checkout_ prefix covers 92 values, 2131952348 to 2131952439. It opens with 22
     * checkout_address_form_ fields (2131952348 to 2131952369), mostly in pairs of a hint and its
     * _optional twin on adjacent values.
     */
    public static int checkout_address_form_address_hint = 2131952348;
    public static int checkout_address_form_address_hint_optional = 2131952349;
    public static int checkout_address_form_apartment_suite_hint = 2131952350;
    public static int checkout_address_form_apartment_suite_hint_optional = 2131952351;
    public static int checkout_address_form_billing_address_title = 2131952352;
    public static int checkout_address_form_city_hint = 2131952353;
    public static int checkout_address_form_city_hint_optional = 2131952354;
    public static int checkout_address_form_city_town_hint = 2131952355;
    public static int checkout_address_form_city_town_hint_optional = 2131952356;
    public static int checkout_address_form_country_hint = 2131952357;
    public static int checkout_address_form_country_hint_optional = 2131952358;
    public static int checkout_address_form_field_not_valid = 2131952359;
    public static int checkout_address_form_house_number_hint = 2131952360;
    public static int checkout_address_form_house_number_hint_optional = 2131952361;
    public static int checkout_address_form_province_territory_hint = 2131952362;
    public static int checkout_address_form_province_territory_hint_optional = 2131952363;
    public static int checkout_address_form_states_hint = 2131952364;
    public static int checkout_address_form_states_hint_optional = 2131952365;
    public static int checkout_address_form_street_hint = 2131952366;
    public static int checkout_address_form_street_hint_optional = 2131952367;
    public static int checkout_address_form_zip_code_hint = 2131952368;
    public static int checkout_address_form_zip_code_hint_optional = 2131952369;
    /**
     * The three checkout_await_ fields take 2131952370 to 2131952372. The three checkout_blik_
     * fields then take 2131952373 to 2131952375.
     */
    public static int checkout_await_message_blik = 2131952370;
    public static int checkout_await_message_mbway = 2131952371;
    public static int checkout_await_waiting_confirmation = 2131952372;
    public static int checkout_blik_code = 2131952373;
    public static int checkout_blik_code_not_valid = 2131952374;
    public static int checkout_blik_helper_text = 2131952375;
    /**
     * The 16 checkout_card_ fields span 2131952376 to 2131952391. The expiry_date_hint at
     * 2131952377 and expiry_date_optional_hint at 2131952378 are adjacent.
     */
    public static int checkout_card_brand_not_supported = 2131952376;
    public static int checkout_card_expiry_date_hint = 2131952377;
    public static int checkout_card_expiry_date_optional_hint = 2131952378;
    public static int checkout_card_formatted_brand_name_not_supported = 2131952379;
    public static int checkout_card_holder_hint = 2131952380;
    public static int checkout_card_installments_option_one_time = 2131952381;
    public static int checkout_card_installments_option_regular = 2131952382;
    public static int checkout_card_installments_option_revolving = 2131952383;
    public static int checkout_card_installments_title = 2131952384;
    public static int checkout_card_number_hint = 2131952385;
    public static int checkout_card_number_not_valid = 2131952386;
    public static int checkout_card_postal_code_hint = 2131952387;
    public static int checkout_card_postal_code_hint_optional = 2131952388;
    public static int checkout_card_postal_not_valid = 2131952389;
    public static int checkout_card_security_code_hint = 2131952390;
    public static int checkout_card_security_code_optional_hint = 2131952391;
    /**
     * checkout_expiry_date_not_valid (2131952392) comes ahead of the four checkout_free_ fields
     * (2131952393 to 2131952396), since "exp" sorts before "fre".
     */
    public static int checkout_expiry_date_not_valid = 2131952392;
    public static int checkout_free_from = 2131952393;
    public static int checkout_free_premium_shipping_from = 2131952394;
    public static int checkout_free_shipping_from_topup = 2131952395;
    public static int checkout_free_standard_shipping_from = 2131952396;
    /**
     * The 16 checkout_giftcard_ fields run from 2131952397 to 2131952412. They include
     * checkout_giftcard_pay_remaining_amount at 2131952402, between number_not_valid and
     * payment_methods_header.
     */
    public static int checkout_giftcard_error_currency = 2131952397;
    public static int checkout_giftcard_error_zero_balance = 2131952398;
    public static int checkout_giftcard_max_transaction_limit = 2131952399;
    public static int checkout_giftcard_number_hint = 2131952400;
    public static int checkout_giftcard_number_not_valid = 2131952401;
    /*
     * Integer resource identifiers for user-facing strings: checkout, gift card, payment,
     * common Google Play services, custom page, editor, entry, explore, feedback, friends,
     * invite and journal texts.
     */
    public static int checkout_giftcard_pay_remaining_amount = 2131952402;
    /**
     * After checkout_giftcard_pay_remaining_amount at 2131952402,
     * checkout_giftcard_payment_methods_header takes 2131952403. "pay_" sorts before "paym"
     * because '_' (95) is lower than 'm' (109).
     */
    public static int checkout_giftcard_payment_methods_header = 2131952403;
    public static int checkout_giftcard_pin_hint = 2131952404;
    public static int checkout_giftcard_pin_not_valid = 2131952405;
    public static int checkout_giftcard_redeem_button = 2131952406;
    public static int checkout_giftcard_remaining_balance_text = 2131952407;
    public static int checkout_giftcard_remove_button = 2131952408;
    /**
     * The four checkout_giftcard_remove_gift_cards_ fields take 2131952409 to 2131952412, in the
     * order body, negative_button, positive_button, title.
     */
    public static int checkout_giftcard_remove_gift_cards_body = 2131952409;
    public static int checkout_giftcard_remove_gift_cards_negative_button = 2131952410;
    public static int checkout_giftcard_remove_gift_cards_positive_button = 2131952411;
    public static int checkout_giftcard_remove_gift_cards_title = 2131952412;
    /**
     * checkout_holder_name_not_valid (2131952413) and checkout_iban_not_valid (2131952414) are
     * followed by the five checkout_kcp_ fields, 2131952415 to 2131952419.
     */
    public static int checkout_holder_name_not_valid = 2131952413;
    public static int checkout_iban_not_valid = 2131952414;
    public static int checkout_kcp_birth_date_or_tax_number_hint = 2131952415;
    public static int checkout_kcp_birth_date_or_tax_number_invalid = 2131952416;
    public static int checkout_kcp_password_hint = 2131952417;
    public static int checkout_kcp_password_invalid = 2131952418;
    public static int checkout_kcp_tax_number_hint = 2131952419;
    /**
     * The three checkout_mbway_ fields take 2131952420 to 2131952422. checkout_negative_amount
     * follows at 2131952423.
     */
    public static int checkout_mbway_country_name_format = 2131952420;
    public static int checkout_mbway_mobile_number = 2131952421;
    public static int checkout_mbway_phone_number_not_valid = 2131952422;
    public static int checkout_negative_amount = 2131952423;
    /**
     * The five checkout_qr_code_ fields span 2131952424 to 2131952428. copied_toast precedes
     * copy_button because "copie" sorts before "copy_".
     */
    public static int checkout_qr_code_copied_toast = 2131952424;
    public static int checkout_qr_code_copy_button = 2131952425;
    public static int checkout_qr_code_pix = 2131952426;
    public static int checkout_qr_code_time_left_format = 2131952427;
    public static int checkout_qr_code_timer_text = 2131952428;
    /**
     * From checkout_remove_stored_payment_method_body (2131952429) to
     * checkout_voucher_introduction_bacs (2131952439), eleven fields close the checkout_ range.
     */
    public static int checkout_remove_stored_payment_method_body = 2131952429;
    public static int checkout_security_code_not_valid = 2131952430;
    public static int checkout_sepa_account_number = 2131952431;
    public static int checkout_sepa_holder_name = 2131952432;
    public static int checkout_social_security_number_hint = 2131952433;
    public static int checkout_social_security_number_not_valid = 2131952434;
    public static int checkout_stored_payment_confirmation_cancel_button = 2131952435;
    public static int checkout_stored_payment_confirmation_message = 2131952436;
    public static int checkout_voucher_download_pdf = 2131952437;
    public static int checkout_voucher_finish = 2131952438;
    public static int checkout_voucher_introduction_bacs = 2131952439;
    /**
     * From clear_text_end_icon_content_description (2131952440) to comments_say_something
     * (2131952447), eight fields use short prefixes.
     * com_google_firebase_crashlytics_mapping_file_id (2131952445) sorts before comments_ because
     * '_' is lower than 'm'.
     */
    public static int clear_text_end_icon_content_description = 2131952440;
    public static int close = 2131952441;
    public static int close_drawer = 2131952442;
    public static int close_sheet = 2131952443;
    public static int color_picker_recents = 2131952444;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131952445;
    public static int comments_empty_comments = 2131952446;
    public static int comments_say_something = 2131952447;
    /**
     * The 15 common_google_play_services_ fields take 2131952448 to 2131952462.
     * common_open_on_phone and two common_signin_ fields follow, at 2131952463 to 2131952465.
     */
    public static int common_google_play_services_enable_button = 2131952448;
    public static int common_google_play_services_enable_text = 2131952449;
    public static int common_google_play_services_enable_title = 2131952450;
    public static int common_google_play_services_install_button = 2131952451;
    public static int common_google_play_services_install_text = 2131952452;
    public static int common_google_play_services_install_title = 2131952453;
    public static int common_google_play_services_notification_channel_name = 2131952454;
    public static int common_google_play_services_notification_ticker = 2131952455;
    public static int common_google_play_services_unknown_issue = 2131952456;
    public static int common_google_play_services_unsupported_text = 2131952457;
    public static int common_google_play_services_update_button = 2131952458;
    public static int common_google_play_services_update_text = 2131952459;
    public static int common_google_play_services_update_title = 2131952460;
    public static int common_google_play_services_updating_text = 2131952461;
    public static int common_google_play_services_wear_update_text = 2131952462;
    public static int common_open_on_phone = 2131952463;
    public static int common_signin_button_text = 2131952464;
    public static int common_signin_button_text_long = 2131952465;
    /**
     * From component_error (2131952466) to create_share_your_product (2131952475) are ten fields
     * under short prefixes. The five country_ fields among them take 2131952470 to 2131952474.
     */
    public static int component_error = 2131952466;
    public static int confirm_preauthorization = 2131952467;
    public static int continue_button = 2131952468;
    public static int copy_toast_msg = 2131952469;
    public static int country_add_stamp = 2131952470;
    public static int country_countries = 2131952471;
    public static int country_country = 2131952472;
    public static int country_what_you_want_to_do = 2131952473;
    public static int country_where_have_you_been = 2131952474;
    public static int create_share_your_product = 2131952475;
    /**
     * The three crop_image_ fields take 2131952476 to 2131952478.
     */
    public static int crop_image_activity_no_permissions = 2131952476;
    public static int crop_image_activity_title = 2131952477;
    public static int crop_image_menu_crop = 2131952478;
    /**
     * The 24 custom_page_ fields run from 2131952479 to 2131952502. add_photo (2131952480) and
     * add_photos (2131952481) are adjacent, because the shorter name is a prefix of the longer.
     */
    public static int custom_page_add_custom_stat = 2131952479;
    public static int custom_page_add_photo = 2131952480;
    public static int custom_page_add_photos = 2131952481;
    public static int custom_page_add_stamps = 2131952482;
    public static int custom_page_author_photos = 2131952483;
    public static int custom_page_automatic_update = 2131952484;
    public static int custom_page_cover_title = 2131952485;
    public static int custom_page_custom = 2131952486;
    public static int custom_page_days = 2131952487;
    public static int custom_page_default_stat_description = 2131952488;
    public static int custom_page_edit_stats = 2131952489;
    public static int custom_page_flights = 2131952490;
    public static int custom_page_intro_page_description = 2131952491;
    public static int custom_page_intro_page_title = 2131952492;
    public static int custom_page_keep_title = 2131952493;
    public static int custom_page_manual_update = 2131952494;
    public static int custom_page_pins = 2131952495;
    public static int custom_page_reset_stat = 2131952496;
    public static int custom_page_save_changes = 2131952497;
    public static int custom_page_search_location = 2131952498;
    public static int custom_page_selected_places = 2131952499;
    public static int custom_page_statistic = 2131952500;
    public static int custom_page_stats_description = 2131952501;
    public static int custom_page_tap_add_pin = 2131952502;
    /**
     * The four custom_pin_ fields take 2131952503 to 2131952506 in the order few, many, one,
     * other, which is plain character order.
     */
    public static int custom_pin_few = 2131952503;
    public static int custom_pin_many = 2131952504;
    public static int custom_pin_one = 2131952505;
    public static int custom_pin_other = 2131952506;
    /**
     * From date_time (2131952507) to demo_splash_title (2131952515) are nine fields: three date_,
     * three default_, one delete_ and two demo_.
     */
    public static int date_time = 2131952507;
    public static int date_today_this = 2131952508;
    public static int date_yesterday = 2131952509;
    public static int default_error_message = 2131952510;
    public static int default_popup_window_title = 2131952511;
    public static int default_web_client_id = 2131952512;
    public static int delete_stamp_permanent_warning = 2131952513;
    public static int demo_feature_disabled = 2131952514;
    public static int demo_splash_title = 2131952515;
    /**
     * The 11 digital_article_ fields span 2131952516 to 2131952526.
     */
    public static int digital_article_button_share_product_calendar = 2131952516;
    public static int digital_article_button_share_product_photobook = 2131952517;
    public static int digital_article_button_share_product_photos = 2131952518;
    public static int digital_article_drafts_share_preview = 2131952519;
    public static int digital_article_my_creations = 2131952520;
    public static int digital_article_preview_share_calendar = 2131952521;
    public static int digital_article_preview_share_photobook = 2131952522;
    public static int digital_article_preview_share_photos = 2131952523;
    public static int digital_article_sharing_options = 2131952524;
    public static int digital_article_sharing_permissions = 2131952525;
    public static int digital_article_sharing_permissions_subtitle = 2131952526;
    /**
     * From discount_available_codes (2131952527) to dropdown_menu (2131952533): one discount_,
     * three drafts_, two dropbox_ and one dropdown_ field, in character order.
     */
    public static int discount_available_codes = 2131952527;
    public static int drafts_action_new_draft = 2131952528;
    public static int drafts_subtitle = 2131952529;
    public static int drafts_subtitle_empty = 2131952530;
    public static int dropbox_api_key = 2131952531;
    public static int dropbox_api_key_scheme = 2131952532;
    public static int dropdown_menu = 2131952533;
    /**
     * The ten editor_ fields take 2131952534 to 2131952543. editor_warning_x_warning and
     * editor_warning_x_warnings are the last two values.
     */
    public static int editor_exit_full_screen = 2131952534;
    public static int editor_full_screen = 2131952535;
    public static int editor_last_change = 2131952536;
    public static int editor_last_saved_at = 2131952537;
    public static int editor_warning_empty_pages_description = 2131952538;
    public static int editor_warning_empty_pages_title = 2131952539;
    public static int editor_warning_low_quality_title = 2131952540;
    public static int editor_warning_tap_to_check = 2131952541;
    public static int editor_warning_x_warning = 2131952542;
    public static int editor_warning_x_warnings = 2131952543;
    /**
     * melrebex_book_limit_reached_alert_title gets 2131952544 from its position, between
     * editor_warning_x_warnings (2131952543) and emoji_category_activity (2131952545). In this
     * table, values follow declaration position, not where a name would sort.
     */
    public static int melrebex_book_limit_reached_alert_title = 2131952544;
    /**
     * The eight emoji_category_ fields take 2131952545 to 2131952552. Then come empty (2131952553)
     * and two emptyscreen_ fields (2131952554, 2131952555).
     */
    public static int emoji_category_activity = 2131952545;
    public static int emoji_category_animals = 2131952546;
    public static int emoji_category_flags = 2131952547;
    public static int emoji_category_food = 2131952548;
    public static int emoji_category_objects = 2131952549;
    public static int emoji_category_smileys = 2131952550;
    public static int emoji_category_symbols = 2131952551;
    public static int emoji_category_travel = 2131952552;
    public static int empty = 2131952553;
    public static int emptyscreen_findfriends = 2131952554;
    public static int emptyscreen_not_following = 2131952555;
    /**
     * The 40 entry_ fields span 2131952556 to 2131952595. The entry_edit_ names take 2131952557 to
     * 2131952567.
     */
    public static int entry_add_new_entry = 2131952556;
    public static int entry_edit_add_description = 2131952557;
    public static int entry_edit_add_title = 2131952558;
    public static int entry_edit_add_to_journal = 2131952559;
    public static int entry_edit_block_multiple_message = 2131952560;
    public static int entry_edit_date_time = 2131952561;
    public static int entry_edit_entry_many = 2131952562;
    public static int entry_edit_entry_one = 2131952563;
    public static int entry_edit_merge_next = 2131952564;
    public static int entry_edit_merge_previous = 2131952565;
    public static int entry_edit_save_entry_many = 2131952566;
    public static int entry_edit_save_entry_one = 2131952567;
    public static int entry_is_secret_info = 2131952568;
    public static int entry_location_long_tap_info = 2131952569;
    public static int entry_location_tap_and_hold = 2131952570;
    public static int entry_make_secret = 2131952571;
    public static int entry_make_visible = 2131952572;
    public static int entry_new_entry = 2131952573;
    public static int entry_pending_sync = 2131952574;
    public static int entry_photo = 2131952575;
    public static int entry_photo_share = 2131952576;
    public static int entry_photos = 2131952577;
    /**
     * The three entry_reaction_count_ fields take 2131952578 to 2131952580, in the order
     * more_than_two, one, two.
     */
    public static int entry_reaction_count_more_than_two = 2131952578;
    public static int entry_reaction_count_one = 2131952579;
    public static int entry_reaction_count_two = 2131952580;
    public static int entry_secret_entry = 2131952581;
    public static int entry_show_1_comment = 2131952582;
    public static int entry_show_n_comments = 2131952583;
    public static int entry_show_on_map = 2131952584;
    public static int entry_successfully_added_to = 2131952585;
    public static int entry_suggestion_dismiss = 2131952586;
    public static int entry_suggestion_quick_add = 2131952587;
    /**
     * The five entry_suggestions_ fields take 2131952588 to 2131952592, after
     * entry_suggestion_dismiss and entry_suggestion_quick_add (2131952586, 2131952587). Again '_'
     * sorts before 's'.
     */
    public static int entry_suggestions_privacy_description = 2131952588;
    public static int entry_suggestions_privacy_title = 2131952589;
    public static int entry_suggestions_recent_suggestions = 2131952590;
    public static int entry_suggestions_swipe_info_description = 2131952591;
    public static int entry_suggestions_swipe_info_title = 2131952592;
    public static int entry_video_error_length_description = 2131952593;
    public static int entry_video_error_length_title = 2131952594;
    public static int entry_view_in_journal = 2131952595;
    /**
     * From environment_commitment (2131952596) to error_icon_content_description (2131952601) are
     * six fields.
     */
    public static int environment_commitment = 2131952596;
    public static int environment_reforestation = 2131952597;
    public static int error_a11y_label = 2131952598;
    public static int error_dialog_button = 2131952599;
    public static int error_dialog_title = 2131952600;
    public static int error_icon_content_description = 2131952601;
    /**
     * The 52 exo_ fields run from 2131952602 to 2131952653. The first 26 are exo_controls_, from
     * 2131952602 to 2131952627.
     */
    public static int exo_controls_cc_disabled_description = 2131952602;
    public static int exo_controls_cc_enabled_description = 2131952603;
    public static int exo_controls_custom_playback_speed = 2131952604;
    public static int exo_controls_fastforward_description = 2131952605;
    public static int exo_controls_fullscreen_enter_description = 2131952606;
    public static int exo_controls_fullscreen_exit_description = 2131952607;
    public static int exo_controls_hide = 2131952608;
    public static int exo_controls_next_description = 2131952609;
    public static int exo_controls_overflow_hide_description = 2131952610;
    public static int exo_controls_overflow_show_description = 2131952611;
    public static int exo_controls_pause_description = 2131952612;
    public static int exo_controls_play_description = 2131952613;
    public static int exo_controls_playback_speed = 2131952614;
    public static int exo_controls_previous_description = 2131952615;
    public static int exo_controls_repeat_all_description = 2131952616;
    public static int exo_controls_repeat_off_description = 2131952617;
    public static int exo_controls_repeat_one_description = 2131952618;
    public static int exo_controls_rewind_description = 2131952619;
    public static int exo_controls_seek_bar_description = 2131952620;
    public static int exo_controls_settings_description = 2131952621;
    public static int exo_controls_show = 2131952622;
    public static int exo_controls_shuffle_off_description = 2131952623;
    public static int exo_controls_shuffle_on_description = 2131952624;
    public static int exo_controls_stop_description = 2131952625;
    public static int exo_controls_time_placeholder = 2131952626;
    public static int exo_controls_vr_description = 2131952627;
    /**
     * The nine exo_download_ fields take 2131952628 to 2131952636. exo_item_list (2131952637) sits
     * alone between them and the exo_track_ names.
     */
    public static int exo_download_completed = 2131952628;
    public static int exo_download_description = 2131952629;
    public static int exo_download_downloading = 2131952630;
    public static int exo_download_failed = 2131952631;
    public static int exo_download_notification_channel_name = 2131952632;
    public static int exo_download_paused = 2131952633;
    public static int exo_download_paused_for_network = 2131952634;
    public static int exo_download_paused_for_wifi = 2131952635;
    public static int exo_download_removing = 2131952636;
    public static int exo_item_list = 2131952637;
    /**
     * The 16 exo_track_ fields span 2131952638 to 2131952653. surround, surround_5_point_1 and
     * surround_7_point_1 take three adjacent values, 2131952649 to 2131952651.
     */
    public static int exo_track_bitrate = 2131952638;
    public static int exo_track_mono = 2131952639;
    public static int exo_track_resolution = 2131952640;
    public static int exo_track_role_alternate = 2131952641;
    public static int exo_track_role_closed_captions = 2131952642;
    public static int exo_track_role_commentary = 2131952643;
    public static int exo_track_role_supplementary = 2131952644;
    public static int exo_track_selection_auto = 2131952645;
    public static int exo_track_selection_none = 2131952646;
    public static int exo_track_selection_title_audio = 2131952647;
    public static int exo_track_stereo = 2131952648;
    public static int exo_track_surround = 2131952649;
    public static int exo_track_surround_5_point_1 = 2131952650;
    public static int exo_track_surround_7_point_1 = 2131952651;
    public static int exo_track_unknown = 2131952652;
    public static int exo_track_unknown_name = 2131952653;
    /**
     * The five explore_ fields take 2131952654 to 2131952658. Then come
     * exposed_dropdown_menu_content_description (2131952659) and two fab_transformation_ fields
     * (2131952660, 2131952661).
     */
    public static int explore_no_trips = 2131952654;
    public static int explore_search_placeholder = 2131952655;
    public static int explore_see_all = 2131952656;
    public static int explore_submit_button = 2131952657;
    public static int explore_submit_success = 2131952658;
    public static int exposed_dropdown_menu_content_description = 2131952659;
    public static int fab_transformation_scrim_behavior = 2131952660;
    public static int fab_transformation_sheet_behavior = 2131952661;
    /**
     * The four facebook_ fields take 2131952662 to 2131952665. The three fallback_menu_item_
     * fields follow at 2131952666 to 2131952668.
     */
    public static int facebook_app_id = 2131952662;
    public static int facebook_client_token = 2131952663;
    public static int facebook_error_no_permission = 2131952664;
    public static int facebook_error_no_permission_title = 2131952665;
    public static int fallback_menu_item_copy_link = 2131952666;
    public static int fallback_menu_item_open_in_browser = 2131952667;
    public static int fallback_menu_item_share_link = 2131952668;
    /**
     * fb_login_protocol_scheme, fcm_fallback_notification_channel_label and two feature_title_
     * fields take 2131952669 to 2131952672.
     */
    public static int fb_login_protocol_scheme = 2131952669;
    public static int fcm_fallback_notification_channel_label = 2131952670;
    public static int feature_title_story_as_map = 2131952671;
    public static int feature_title_unlimited_storage = 2131952672;
    /**
     * The 17 feedback_ fields span 2131952673 to 2131952689. feedback_unhappy_section1 ends the
     * run at 2131952689.
     */
    public static int feedback_contact = 2131952673;
    public static int feedback_contact_email = 2131952674;
    public static int feedback_contact_subject = 2131952675;
    public static int feedback_happy_email = 2131952676;
    public static int feedback_happy_facebook = 2131952677;
    public static int feedback_happy_review = 2131952678;
    public static int feedback_happy_section1 = 2131952679;
    public static int feedback_happy_section2 = 2131952680;
    public static int feedback_happy_tweet = 2131952681;
    public static int feedback_popup_happy = 2131952682;
    public static int feedback_popup_title = 2131952683;
    public static int feedback_popup_unhappy = 2131952684;
    public static int feedback_screen_text = 2131952685;
    public static int feedback_title = 2131952686;
    public static int feedback_tweet_content = 2131952687;
    public static int feedback_unhappy_email = 2131952688;
    public static int feedback_unhappy_section1 = 2131952689;
    /**
     * From firebase_database_url (2131952690) to force_update_title (2131952696) are seven fields:
     * one firebase_, two follower_ and four force_update_.
     */
    public static int firebase_database_url = 2131952690;
    public static int follower_remove_message = 2131952691;
    public static int follower_remove_title = 2131952692;
    public static int force_update_button = 2131952693;
    public static int force_update_description = 2131952694;
    public static int force_update_help = 2131952695;
    public static int force_update_title = 2131952696;
    /**
     * The 14 friend_ fields (2131952697 to 2131952710) precede the 14 friends_ fields (2131952711
     * to 2131952724), because '_' sorts before 's'.
     */
    public static int friend_author_invite_find_title = 2131952697;
    public static int friend_invite_edit_my_trip = 2131952698;
    public static int friend_invite_email_failed_message = 2131952699;
    public static int friend_invite_email_failed_title = 2131952700;
    public static int friend_invite_email_success_message = 2131952701;
    public static int friend_invite_email_success_title = 2131952702;
    public static int friend_invite_follow_my_talretor = 2131952703;
    public static int friend_invite_follow_my_trip = 2131952704;
    public static int friend_invite_follow_other_trip = 2131952705;
    public static int friend_invite_invalid_email_message = 2131952706;
    public static int friend_invite_profile = 2131952707;
    public static int friend_invite_subject = 2131952708;
    public static int friend_referral = 2131952709;
    public static int friend_referral_subject = 2131952710;
    public static int friends_explore = 2131952711;
    public static int friends_following_journals = 2131952712;
    public static int friends_journals_empty_message = 2131952713;
    public static int friends_journals_empty_title = 2131952714;
    public static int friends_manage = 2131952715;
    /**
     * The five friends_search_ fields take 2131952716 to 2131952720, and friends_search_talretor
     * follows at 2131952721. "contacts" sorts before "talretor".
     */
    public static int friends_search = 2131952716;
    public static int friends_search_contacts_empty_description = 2131952717;
    public static int friends_search_contacts_empty_title = 2131952718;
    public static int friends_search_contacts_message = 2131952719;
    public static int friends_search_contacts_title = 2131952720;
    public static int friends_search_talretor = 2131952721;
    public static int friends_suggestion_from_contacts = 2131952722;
    public static int friends_suggestion_from_friends = 2131952723;
    public static int friends_title = 2131952724;
    /**
     * gcm_defaultSenderId (2131952725) keeps its mixed-case name. The five google_ fields take
     * 2131952726 to 2131952730.
     */
    public static int gcm_defaultSenderId = 2131952725;
    public static int google_android_client_id = 2131952726;
    public static int google_api_key = 2131952727;
    public static int google_app_id = 2131952728;
    public static int google_crash_reporting_api_key = 2131952729;
    public static int google_storage_bucket = 2131952730;
    /**
     * graphic_product_designed_by_X (2131952731) and hide_bottom_view_on_scroll_behavior
     * (2131952732) come before the ic_ fields.
     */
    public static int graphic_product_designed_by_X = 2131952731;
    public static int hide_bottom_view_on_scroll_behavior = 2131952732;
    /**
     * The five ic_ fields take 2131952733 to 2131952737. ic_flip_24 precedes its _horizontally and
     * _vertically variants because it is their prefix.
     */
    public static int ic_flip_24 = 2131952733;
    public static int ic_flip_24_horizontally = 2131952734;
    public static int ic_flip_24_vertically = 2131952735;
    public static int ic_rotate_left_24 = 2131952736;
    public static int ic_rotate_right_24 = 2131952737;
    public static int icon_content_description = 2131952738;
    /**
     * The six image_upload_ fields take 2131952739 to 2131952744, after icon_content_description
     * at 2131952738.
     */
    public static int image_upload_error_title = 2131952739;
    public static int image_upload_low_disk_cancel_description = 2131952740;
    public static int image_upload_low_disk_popup_deny = 2131952741;
    public static int image_upload_low_disk_popup_description = 2131952742;
    public static int image_upload_low_disk_warning = 2131952743;
    public static int image_upload_progress = 2131952744;
    /**
     * The four import_ fields take 2131952745 to 2131952748. They are followed by in_progress
     * (2131952749), which sorts after "import" because '_' (95) comes before 'p' (112).
     */
    public static int import_album_empty = 2131952745;
    public static int import_source_empty = 2131952746;
    public static int import_source_permission_subtitle = 2131952747;
    public static int import_source_permission_title = 2131952748;
    public static int in_progress = 2131952749;
    /**
     * The nine inbox_ fields take 2131952750 to 2131952758. indeterminate (2131952759) and the
     * four intent_ fields (2131952760 to 2131952763) follow.
     */
    public static int inbox_banner_opt_in = 2131952750;
    public static int inbox_banner_opt_in_subtitle = 2131952751;
    public static int inbox_banner_referral = 2131952752;
    public static int inbox_banner_referral_subtitle = 2131952753;
    public static int inbox_banner_welcome = 2131952754;
    public static int inbox_banner_welcome_subtitle = 2131952755;
    public static int inbox_welcome_cta_order_now_save = 2131952756;
    public static int inbox_welcome_paragraph1 = 2131952757;
    public static int inbox_welcome_title = 2131952758;
    public static int indeterminate = 2131952759;
    public static int intent_add_moment_subtitle = 2131952760;
    public static int intent_add_moment_title = 2131952761;
    public static int intent_open_explore_subtitle = 2131952762;
    public static int intent_open_explore_title = 2131952763;
    /**
     * The 14 invite_ fields span 2131952764 to 2131952777.
     */
    public static int invite_connect_contacts = 2131952764;
    public static int invite_connect_contacts_subtitle = 2131952765;
    public static int invite_facebook_subtitle = 2131952766;
    public static int invite_facebook_title = 2131952767;
    public static int invite_mail_continue = 2131952768;
    public static int invite_mail_now = 2131952769;
    public static int invite_mail_started = 2131952770;
    public static int invite_mail_subtitle = 2131952771;
    public static int invite_members = 2131952772;
    public static int invite_my_contacts = 2131952773;
    public static int invite_people_i_know = 2131952774;
    public static int invite_search_placeholder = 2131952775;
    public static int invite_searchbar_placeholder = 2131952776;
    public static int invite_suggests_detail = 2131952777;
    /**
     * ios_system_write_and_read (2131952778) and item_view_role_description (2131952779) come just
     * before the journal_ fields.
     */
    public static int ios_system_write_and_read = 2131952778;
    public static int item_view_role_description = 2131952779;
    /**
     * The 11 journal_ fields take 2131952780 to 2131952790. journals_loading at 2131952791 is the
     * last j-name before the talretor_ run.
     */
    public static int journal_active = 2131952780;
    public static int journal_add_first_entry = 2131952781;
    public static int journal_edit_cover = 2131952782;
    public static int journal_invite_accept = 2131952783;
    public static int journal_invite_collaborator = 2131952784;
    public static int journal_invite_decline = 2131952785;
    public static int journal_invite_follower = 2131952786;
    public static int journal_invite_message_collaborate = 2131952787;
    public static int journal_last_updated = 2131952788;
    public static int journal_type_diary = 2131952789;
    public static int journal_type_trip = 2131952790;
    public static int journals_loading = 2131952791;
    /**
     * The talretor_ fields run from 2131952792 to 2131952801 and close the table.
     */
    public static int talretor_host = 2131952792;
    /**
     * The talretor_ names begin with talretor_host at 2131952792, so talretor_host_iterable is
     * 2131952793. They continue to talretor_wallet_pending at 2131952821, thirty fields in all,
     * and the table carries on with landing_editors_choice at 2131952822.
     */
    public static int talretor_host_iterable = 2131952793;
    /**
     * The 15 talretor_plus_ fields take 2131952794 to 2131952808. The general_selling_card_ names
     * have three subtitle versions (2131952800 to 2131952802) and four title versions (2131952803
     * to 2131952806).
     */
    public static int talretor_plus = 2131952794;
    public static int talretor_plus_badge_title = 2131952795;
    public static int talretor_plus_collaborate_selling_card_subtitle = 2131952796;
    public static int talretor_plus_collaborate_title = 2131952797;
    public static int talretor_plus_gallery_selling_card_subtitle = 2131952798;
    public static int talretor_plus_gallery_selling_card_title = 2131952799;
    public static int talretor_plus_general_selling_card_subtitle_v1 = 2131952800;
    public static int talretor_plus_general_selling_card_subtitle_v2 = 2131952801;
    public static int talretor_plus_general_selling_card_subtitle_v3 = 2131952802;
    public static int talretor_plus_general_selling_card_title_v1 = 2131952803;
    public static int talretor_plus_general_selling_card_title_v2 = 2131952804;
    public static int talretor_plus_general_selling_card_title_v3 = 2131952805;
    public static int talretor_plus_general_selling_card_title_v4 = 2131952806;
    public static int talretor_plus_manage_subscription = 2131952807;
    public static int talretor_plus_per_month = 2131952808;
    /**
     * The 13 talretor_wallet_ fields span 2131952809 to 2131952821.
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
     * The four landing_ fields take 2131952822 to 2131952825. Their values follow position, just
     * after the talretor_ run.
     */
    public static int landing_editors_choice = 2131952822;
    public static int landing_press_as_featured_by = 2131952823;
    public static int landing_text_join_x_million = 2131952824;
    public static int landing_title_get_easiest_app = 2131952825;
    /**
     * The 20 legal_ fields run from 2131952826 to 2131952845. The three
     * legal_push_permission_asset_text_ fields sit on adjacent values, 2131952836 to 2131952838.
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
     * The ten like_name_ fields take 2131952846 to 2131952855. Because of character ordering, _10
     * and _11 follow _1, so like_name_2 is 2131952849 rather than one past _1.
     */
    public static int like_name_1 = 2131952846;
    public static int like_name_10 = 2131952847;
    public static int like_name_11 = 2131952848;
    public static int like_name_2 = 2131952849;
    public static int like_name_3 = 2131952850;
    public static int like_name_4 = 2131952851;
    public static int like_name_6 = 2131952852;
    public static int like_name_7 = 2131952853;
    public static int like_name_8 = 2131952854;
    public static int like_name_9 = 2131952855;
    /**
     * link_emojione (2131952856) precedes the five location_ fields (2131952857 to 2131952861).
     * location_in_X keeps its uppercase letter.
     */
    public static int link_emojione = 2131952856;
    public static int location_disabled = 2131952857;
    public static int location_in_X = 2131952858;
    public static int location_permission_button = 2131952859;
    public static int location_permission_message = 2131952860;
    public static int location_permission_title = 2131952861;
    /**
     * The 20 login_ fields span 2131952862 to 2131952881. The three password_recovered names take
     * 2131952869 to 2131952871.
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
     * The 16 m3_ fields (2131952882 to 2131952897) precede the 57 m3c_ fields because '_' (95)
     * sorts before 'c' (99).
     */
    public static int m3_exceed_max_badge_text_suffix = 2131952882;
    public static int m3_ref_typeface_brand_medium = 2131952883;
    public static int m3_ref_typeface_brand_regular = 2131952884;
    public static int m3_ref_typeface_plain_medium = 2131952885;
    public static int m3_ref_typeface_plain_regular = 2131952886;
    /**
     * The 11 m3_sys_motion_easing_ fields take 2131952887 to 2131952897. Each base name, such as
     * emphasized, is followed by its longer variants.
     */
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
     * The 57 m3c_ fields run from 2131952898 to 2131952954. The date_ names alone take 2131952903
     * to 2131952933.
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
     * The 12 m3c_time_picker_ fields take 2131952941 to 2131952952. am and pm are far apart
     * because they sort by name, not meaning.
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
     * main_ is the largest prefix: 358 fields from 2131952955 to 2131953312. It opens with six
     * main_1_ names, because the digit '1' (49) sorts before every letter.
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
    /**
     * main_category (2131952987) sits between main_careers and main_celsius. The celsius pair
     * takes 2131952988 and 2131952989.
     */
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
     * The four main_day_ fields take 2131953013 to 2131953016, in the order few, many, one, other.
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
    /**
     * The eight main_error_ fields span 2131953029 to 2131953036.
     */
    public static int main_error_changes_not_saved = 2131953029;
    public static int main_error_invalid_date = 2131953030;
    public static int main_error_invalid_email = 2131953031;
    public static int main_error_oops = 2131953032;
    public static int main_error_outdated = 2131953033;
    public static int main_error_share_message = 2131953034;
    public static int main_error_share_title = 2131953035;
    public static int main_error_try_again = 2131953036;
    public static int main_expiring_in_1_day = 2131953037;
    public static int main_expiring_in_n_days = 2131953038;
    public static int main_expiring_in_n_h = 2131953039;
    public static int main_explore = 2131953040;
    /**
     * main_fahrenheit and main_fahrenheit_format take 2131953041 and 2131953042. That mirrors the
     * celsius pair, which sits 53 values earlier.
     */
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
     * The four main_flight_ suffixed fields (few, many, one, other) take 2131953050 to 2131953053,
     * right after the bare main_flight at 2131953049.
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
    /**
     * The four main_good_ fields take 2131953070 to 2131953073, ordered afternoon, evening,
     * morning, night.
     */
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
    /**
     * main_talretor_blog, main_talretor_print and main_talretor_wallet take 2131953093 to
     * 2131953095 from their position. They sit between main_journals_sort_oldest (2131953092) and
     * main_journis_to_sync (2131953096).
     */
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
     * The four main_moment_ suffixed fields take 2131953118 to 2131953121, between main_moment
     * (2131953117) and main_moments (2131953122).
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
     * The 12 main_n_ fields span 2131953128 to 2131953139.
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
    /**
     * The 37 main_product_ fields run from 2131953192 to 2131953228. main_product_options_ takes
     * 23 of them, 2131953195 to 2131953217.
     */
    public static int main_product_gift_card = 2131953192;
    public static int main_product_new_calendar = 2131953193;
    public static int main_product_new_photo_book = 2131953194;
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
    /**
     * The seven main_product_polaroid fields take 2131953216 to 2131953222: the bare polaroid, the
     * bare polaroid_box, then five box variants.
     */
    public static int main_product_polaroid = 2131953216;
    public static int main_product_polaroid_box = 2131953217;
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
    public static int main_public = 2131953232;
    public static int main_push_notifications = 2131953233;
    /*
     * This file is one section of a larger class. It holds resource identifier constants for
     * string entries, covering names from main_quantity through picturechooser_selection_multiple_products.
     * Other sections of the class declare the remaining members.
     */

    public static int main_quantity = 2131953234;

    /**
     * main_quantity is 2131953234, so main_recommended is 2131953235. From here each declaration
     * is followed by a blank line, so two source lines now match one step in value.
     */
    public static int main_recommended = 2131953235;

    public static int main_redeem = 2131953236;

    public static int main_redo = 2131953237;

    public static int main_reminder = 2131953238;

    public static int main_remove = 2131953239;

    public static int main_replace = 2131953240;

    public static int main_requests = 2131953241;

    public static int main_required = 2131953242;

    public static int main_reset = 2131953243;

    public static int main_restore_purchases = 2131953244;

    public static int main_retro_prints = 2131953245;

    public static int main_retry = 2131953246;

    public static int main_satellite = 2131953247;

    public static int main_save_as = 2131953248;

    public static int main_save_close = 2131953249;

    public static int main_save_continue = 2131953250;

    public static int main_save_money = 2131953251;

    public static int main_saving = 2131953252;

    public static int main_search = 2131953253;

    /**
     * The four main_season_ fields take 2131953254 to 2131953257, ordered fall, spring, summer,
     * winter.
     */
    public static int main_season_fall = 2131953254;

    public static int main_season_spring = 2131953255;

    public static int main_season_summer = 2131953256;

    public static int main_season_winter = 2131953257;

    public static int main_secure_checkout = 2131953258;

    public static int main_selected = 2131953259;

    public static int main_services = 2131953260;

    public static int main_settings = 2131953261;

    public static int main_share_warning = 2131953262;

    public static int main_ship = 2131953263;

    /**
     * main_sign_in (2131953264) precedes main_sign_in_account (2131953265) and main_sign_up
     * (2131953266). A name that is a prefix of another sorts first.
     */
    public static int main_sign_in = 2131953264;

    public static int main_sign_in_account = 2131953265;

    public static int main_sign_up = 2131953266;

    public static int main_siri_shortcuts = 2131953267;

    public static int main_skip = 2131953268;

    public static int main_softcover_description = 2131953269;

    public static int main_start = 2131953270;

    public static int main_sticker = 2131953271;

    public static int main_subtotal = 2131953272;

    public static int main_sync = 2131953273;

    public static int main_sync_completed = 2131953274;

    public static int main_system = 2131953275;

    public static int main_temperature = 2131953276;

    public static int main_terms_of_service = 2131953277;

    public static int main_thanks_for_feedback = 2131953278;

    public static int main_themes = 2131953279;

    public static int main_time = 2131953280;

    public static int main_timeline = 2131953281;

    public static int main_title = 2131953282;

    public static int main_to = 2131953283;

    public static int main_topic = 2131953284;

    public static int main_total = 2131953285;

    public static int main_train = 2131953286;

    public static int main_travellers = 2131953287;

    public static int main_trip = 2131953288;

    public static int main_trips = 2131953289;

    public static int main_try_yourself_for_free = 2131953290;

    public static int main_undo = 2131953291;

    public static int main_unfollow = 2131953292;

    public static int main_unlimited = 2131953293;

    /**
     * main_unsaved_chages_warning (2131953294) is used exactly as spelled. A lookup that uses any
     * other spelling is a different name.
     */
    public static int main_unsaved_chages_warning = 2131953294;

    public static int main_update = 2131953295;

    public static int main_upload = 2131953296;

    public static int main_upload_complete = 2131953297;

    public static int main_uploading_highres_pictures = 2131953298;

    public static int main_uploading_pictures = 2131953299;

    public static int main_used = 2131953300;

    public static int main_view = 2131953301;

    public static int main_view_all = 2131953302;

    public static int main_waiting = 2131953303;

    public static int main_waiting_for = 2131953304;

    public static int main_weather = 2131953305;

    public static int main_week = 2131953306;

    public static int main_weekly = 2131953307;

    /**
     * main_year through main_your_products take 2131953308 to 2131953312 and close the 358-value
     * main_ range.
     */
    public static int main_year = 2131953308;

    public static int main_yes = 2131953309;

    public static int main_yes_notify_me = 2131953310;

    public static int main_you = 2131953311;

    public static int main_your_products = 2131953312;

    /**
     * The four map_ fields take 2131953313 to 2131953316. The two map_talretor_ names come first
     * by position, then the two map_moment_ names.
     */
    public static int map_talretor_no_location_creator_info = 2131953313;

    public static int map_talretor_no_location_viewer_info = 2131953314;

    public static int map_moment_no_location_creator_info = 2131953315;

    public static int map_moment_no_location_viewer_info = 2131953316;

    /**
     * The 22 material_ fields span 2131953317 to 2131953338. The material_timepicker_ names take
     * the last seven.
     */
    public static int material_clock_display_divider = 2131953317;

    public static int material_clock_toggle_content_description = 2131953318;

    public static int material_hour_24h_suffix = 2131953319;

    public static int material_hour_selection = 2131953320;

    public static int material_hour_suffix = 2131953321;

    public static int material_minute_selection = 2131953322;

    public static int material_minute_suffix = 2131953323;

    public static int material_motion_easing_accelerated = 2131953324;

    public static int material_motion_easing_decelerated = 2131953325;

    public static int material_motion_easing_emphasized = 2131953326;

    public static int material_motion_easing_linear = 2131953327;

    public static int material_motion_easing_standard = 2131953328;

    public static int material_slider_range_end = 2131953329;

    public static int material_slider_range_start = 2131953330;

    public static int material_slider_value = 2131953331;

    public static int material_timepicker_am = 2131953332;

    public static int material_timepicker_clock_mode_description = 2131953333;

    public static int material_timepicker_hour = 2131953334;

    public static int material_timepicker_minute = 2131953335;

    public static int material_timepicker_pm = 2131953336;

    public static int material_timepicker_select_time = 2131953337;

    public static int material_timepicker_text_input_mode_description = 2131953338;

    /**
     * The three moment_info_ fields take 2131953339 to 2131953341.
     */
    public static int moment_info_description = 2131953339;

    public static int moment_info_selection = 2131953340;

    public static int moment_info_title = 2131953341;

    /**
     * The 62 mtrl_ fields run from 2131953342 to 2131953403. The 11 checkbox names take 2131953343
     * to 2131953353.
     */
    public static int mtrl_badge_numberless_content_description = 2131953342;

    public static int mtrl_checkbox_button_icon_path_checked = 2131953343;

    public static int mtrl_checkbox_button_icon_path_group_name = 2131953344;

    public static int mtrl_checkbox_button_icon_path_indeterminate = 2131953345;

    public static int mtrl_checkbox_button_icon_path_name = 2131953346;

    public static int mtrl_checkbox_button_path_checked = 2131953347;

    public static int mtrl_checkbox_button_path_group_name = 2131953348;

    public static int mtrl_checkbox_button_path_name = 2131953349;

    public static int mtrl_checkbox_button_path_unchecked = 2131953350;

    public static int mtrl_checkbox_state_description_checked = 2131953351;

    public static int mtrl_checkbox_state_description_indeterminate = 2131953352;

    public static int mtrl_checkbox_state_description_unchecked = 2131953353;

    public static int mtrl_chip_close_icon_content_description = 2131953354;

    public static int mtrl_exceed_max_badge_number_content_description = 2131953355;

    public static int mtrl_exceed_max_badge_number_suffix = 2131953356;

    /**
     * The 37 mtrl_picker_ fields span 2131953357 to 2131953393. The text_input_ names take
     * 2131953383 to 2131953388.
     */
    public static int mtrl_picker_a11y_next_month = 2131953357;

    public static int mtrl_picker_a11y_prev_month = 2131953358;

    public static int mtrl_picker_announce_current_range_selection = 2131953359;

    public static int mtrl_picker_announce_current_selection = 2131953360;

    public static int mtrl_picker_announce_current_selection_none = 2131953361;

    public static int mtrl_picker_cancel = 2131953362;

    public static int mtrl_picker_confirm = 2131953363;

    public static int mtrl_picker_date_header_selected = 2131953364;

    public static int mtrl_picker_date_header_title = 2131953365;

    public static int mtrl_picker_date_header_unselected = 2131953366;

    public static int mtrl_picker_day_of_week_column_header = 2131953367;

    public static int mtrl_picker_end_date_description = 2131953368;

    public static int mtrl_picker_invalid_format = 2131953369;

    public static int mtrl_picker_invalid_format_example = 2131953370;

    public static int mtrl_picker_invalid_format_use = 2131953371;

    public static int mtrl_picker_invalid_range = 2131953372;

    public static int mtrl_picker_navigate_to_current_year_description = 2131953373;

    public static int mtrl_picker_navigate_to_year_description = 2131953374;

    public static int mtrl_picker_out_of_range = 2131953375;

    public static int mtrl_picker_range_header_only_end_selected = 2131953376;

    public static int mtrl_picker_range_header_only_start_selected = 2131953377;

    public static int mtrl_picker_range_header_selected = 2131953378;

    public static int mtrl_picker_range_header_title = 2131953379;

    public static int mtrl_picker_range_header_unselected = 2131953380;

    public static int mtrl_picker_save = 2131953381;

    public static int mtrl_picker_start_date_description = 2131953382;

    public static int mtrl_picker_text_input_date_hint = 2131953383;

    public static int mtrl_picker_text_input_date_range_end_hint = 2131953384;

    public static int mtrl_picker_text_input_date_range_start_hint = 2131953385;

    public static int mtrl_picker_text_input_day_abbr = 2131953386;

    public static int mtrl_picker_text_input_month_abbr = 2131953387;

    public static int mtrl_picker_text_input_year_abbr = 2131953388;

    public static int mtrl_picker_today_description = 2131953389;

    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131953390;

    public static int mtrl_picker_toggle_to_day_selection = 2131953391;

    public static int mtrl_picker_toggle_to_text_input_mode = 2131953392;

    public static int mtrl_picker_toggle_to_year_selection = 2131953393;

    /**
     * The eight mtrl_switch_ fields take 2131953394 to 2131953401. The two mtrl_timepicker_ fields
     * follow at 2131953402 and 2131953403.
     */
    public static int mtrl_switch_thumb_group_name = 2131953394;

    public static int mtrl_switch_thumb_path_checked = 2131953395;

    public static int mtrl_switch_thumb_path_morphing = 2131953396;

    public static int mtrl_switch_thumb_path_name = 2131953397;

    public static int mtrl_switch_thumb_path_pressed = 2131953398;

    public static int mtrl_switch_thumb_path_unchecked = 2131953399;

    public static int mtrl_switch_track_decoration_path = 2131953400;

    public static int mtrl_switch_track_path = 2131953401;

    public static int mtrl_timepicker_cancel = 2131953402;

    public static int mtrl_timepicker_confirm = 2131953403;

    /**
     * my_trips_create_new_trip (2131953404) precedes the six navigation_ fields (2131953405 to
     * 2131953410).
     */
    public static int my_trips_create_new_trip = 2131953404;

    public static int navigation_enter_full_screen = 2131953405;

    public static int navigation_exit_full_screen = 2131953406;

    public static int navigation_help = 2131953407;

    public static int navigation_menu = 2131953408;

    public static int navigation_next_page = 2131953409;

    public static int navigation_previous_page = 2131953410;

    public static int not_selected = 2131953411;

    /**
     * The eight notification_ fields take 2131953412 to 2131953419, after not_selected at
     * 2131953411. "not_" sorts before "noti" because '_' (95) is lower than 'i' (105).
     */
    public static int notification_channel_id_common = 2131953412;

    public static int notification_channel_id_upload = 2131953413;

    public static int notification_content_pictures_error = 2131953414;

    public static int notification_manual_reminder1 = 2131953415;

    public static int notification_manual_reminder2 = 2131953416;

    public static int notification_manual_reminder3 = 2131953417;

    public static int notification_moment_reminder1 = 2131953418;

    public static int notification_moment_reminder2 = 2131953419;

    /**
     * The 25 notifications_ fields span 2131953420 to 2131953444. The five tutorial_ names take
     * 2131953438 to 2131953442.
     */
    public static int notifications_company = 2131953420;

    public static int notifications_company_detail = 2131953421;

    public static int notifications_empty_notifications = 2131953422;

    public static int notifications_empty_requests = 2131953423;

    public static int notifications_like = 2131953424;

    public static int notifications_offers = 2131953425;

    public static int notifications_offers_detail = 2131953426;

    public static int notifications_recommendation = 2131953427;

    public static int notifications_recommendation_detail = 2131953428;

    public static int notifications_reminders = 2131953429;

    public static int notifications_reminders_detail = 2131953430;

    public static int notifications_request = 2131953431;

    public static int notifications_request_detail = 2131953432;

    public static int notifications_speechrecognition_failure = 2131953433;

    public static int notifications_speechrecognition_success = 2131953434;

    public static int notifications_subtitle = 2131953435;

    public static int notifications_sync_ended = 2131953436;

    public static int notifications_sync_payment_ended = 2131953437;

    public static int notifications_tutorial_comment_and_like = 2131953438;

    public static int notifications_tutorial_follow_friends = 2131953439;

    public static int notifications_tutorial_profile_description = 2131953440;

    public static int notifications_tutorial_profile_picture = 2131953441;

    public static int notifications_tutorial_unconfirmed_email = 2131953442;

    public static int notifications_update = 2131953443;

    public static int notifications_update_detail = 2131953444;

    /**
     * offers_optin_later_after_purchase_btn_yes takes 2131953445, alone between the notifications_
     * and onboard_ runs.
     */
    public static int offers_optin_later_after_purchase_btn_yes = 2131953445;

    /**
     * The nine onboard_ fields (2131953446 to 2131953454) come before the 27 onboarding_ fields
     * (2131953455 to 2131953481), because '_' sorts before 'i'.
     */
    public static int onboard_hurray_first_talretor = 2131953446;

    public static int onboard_import_journis = 2131953447;

    public static int onboard_journis_call_them = 2131953448;

    public static int onboard_journis_get_started = 2131953449;

    public static int onboard_journis_stories = 2131953450;

    public static int onboard_permission_create = 2131953451;

    public static int onboard_permission_rediscover = 2131953452;

    public static int onboard_permission_sleeping = 2131953453;

    public static int onboard_stamps_rediscovering = 2131953454;

    /**
     * The 18 onboarding_first_journal_ fields take 2131953455 to 2131953472. The past_trip_ and
     * future_trip_ names each have four: description, title, when, where.
     */
    public static int onboarding_first_journal_diary_description = 2131953455;

    public static int onboarding_first_journal_diary_title = 2131953456;

    public static int onboarding_first_journal_future_trip_description = 2131953457;

    public static int onboarding_first_journal_future_trip_title = 2131953458;

    public static int onboarding_first_journal_future_trip_when = 2131953459;

    public static int onboarding_first_journal_future_trip_where = 2131953460;

    public static int onboarding_first_journal_manual_title = 2131953461;

    public static int onboarding_first_journal_manual_title_placeholder = 2131953462;

    public static int onboarding_first_journal_manual_title_suggestion_diary = 2131953463;

    public static int onboarding_first_journal_manual_title_suggestion_journal = 2131953464;

    public static int onboarding_first_journal_manual_title_suggestion_yearbook = 2131953465;

    public static int onboarding_first_journal_manual_title_title = 2131953466;

    public static int onboarding_first_journal_past_trip_description = 2131953467;

    public static int onboarding_first_journal_past_trip_title = 2131953468;

    public static int onboarding_first_journal_past_trip_when = 2131953469;

    public static int onboarding_first_journal_past_trip_where = 2131953470;

    public static int onboarding_first_journal_somewhere = 2131953471;

    public static int onboarding_first_journal_title = 2131953472;

    public static int onboarding_get_started = 2131953473;

    /**
     * The seven onboarding_was_invited fields take 2131953474 to 2131953480. The bare name leads,
     * then _continue, _description, _follow_journal, _signup_react, _title, _x_invited_you.
     */
    public static int onboarding_was_invited = 2131953474;

    public static int onboarding_was_invited_continue = 2131953475;

    public static int onboarding_was_invited_description = 2131953476;

    public static int onboarding_was_invited_follow_journal = 2131953477;

    public static int onboarding_was_invited_signup_react = 2131953478;

    public static int onboarding_was_invited_title = 2131953479;

    public static int onboarding_was_invited_x_invited_you = 2131953480;

    public static int onboarding_whats_talretor = 2131953481;

    /**
     * The three onelink_ fields take 2131953482 to 2131953484. open (2131953485) and
     * openweathermap_api_key (2131953486) follow.
     */
    public static int onelink_branded_domain = 2131953482;

    public static int onelink_domain = 2131953483;

    public static int onelink_path_prefix = 2131953484;

    public static int open = 2131953485;

    public static int openweathermap_api_key = 2131953486;

    /**
     * The 23 order_ fields span 2131953487 to 2131953509. The six order_status_ names take
     * 2131953499 to 2131953504.
     */
    public static int order_cancel_button = 2131953487;

    public static int order_cancel_changed_mind = 2131953488;

    public static int order_cancel_title = 2131953489;

    public static int order_delayed_message = 2131953490;

    public static int order_delivery_delivery_until = 2131953491;

    public static int order_delivery_guaranteed_until = 2131953492;

    public static int order_delivery_until = 2131953493;

    public static int order_estimated_delivery = 2131953494;

    public static int order_help_button = 2131953495;

    public static int order_hide_previous_updates = 2131953496;

    public static int order_not_delivered = 2131953497;

    public static int order_show_previous_updates = 2131953498;

    public static int order_status_cancelled = 2131953499;

    public static int order_status_delivered = 2131953500;

    public static int order_status_on_the_way = 2131953501;

    public static int order_status_processing_payment = 2131953502;

    public static int order_status_production = 2131953503;

    public static int order_status_successful = 2131953504;

    public static int order_success_description_newsletter = 2131953505;

    public static int order_success_get_newsletter = 2131953506;

    public static int order_tracking_included = 2131953507;

    public static int order_tracking_not_included = 2131953508;

    public static int order_waiting_for_updates = 2131953509;

    /**
     * orders_empty (2131953510) follows the order_ run, since '_' sorts before 's'.
     * other_payment_methods then takes 2131953511.
     */
    public static int orders_empty = 2131953510;

    public static int other_payment_methods = 2131953511;

    /**
     * password_toggle_content_description (2131953512) and the four path_password_ fields
     * (2131953513 to 2131953516) are five adjacent values.
     */
    public static int password_toggle_content_description = 2131953512;

    public static int path_password_eye = 2131953513;

    public static int path_password_eye_mask_strike_through = 2131953514;

    public static int path_password_eye_mask_visible = 2131953515;

    public static int path_password_strike_through = 2131953516;

    /**
     * The two pay_button fields take 2131953517 and 2131953518. payment_failed and
     * payment_methods_header follow at 2131953519 and 2131953520.
     */
    public static int pay_button = 2131953517;

    public static int pay_button_with_value = 2131953518;

    public static int payment_failed = 2131953519;

    public static int payment_methods_header = 2131953520;

    /**
     * The 43 permission_ fields run from 2131953521 to 2131953563.
     * permission_blog_pictures_iOS_system_prompt_title keeps its mixed case.
     */
    public static int permission_blog_pictures_iOS_system_prompt_title = 2131953521;

    public static int permission_blog_suggestions_description = 2131953522;

    public static int permission_blog_suggestions_initial_title = 2131953523;

    public static int permission_camera_description = 2131953524;

    public static int permission_camera_title = 2131953525;

    public static int permission_contacts_description = 2131953526;

    public static int permission_contacts_title = 2131953527;

    public static int permission_import_birthdays_description = 2131953528;

    public static int permission_location_title = 2131953529;

    public static int permission_notifications_description = 2131953530;

    public static int permission_notifications_title = 2131953531;

    public static int permission_photos_title = 2131953532;

    /**
     * The 30 permission_pictures_ fields span 2131953533 to 2131953562. The four
     * iOS_system_prompt_ names (2131953551 to 2131953554) fall between follow_up_title and
     * limited_text, since 'i' sorts between 'f' and 'l'.
     */
    public static int permission_pictures_action_allow_all = 2131953533;

    public static int permission_pictures_action_change_selection = 2131953534;

    public static int permission_pictures_android_system_allow_all = 2131953535;

    public static int permission_pictures_android_system_prompt_dont_allow = 2131953536;

    public static int permission_pictures_android_system_prompt_select_photos = 2131953537;

    public static int permission_pictures_android_system_prompt_title = 2131953538;

    public static int permission_pictures_cant = 2131953539;

    public static int permission_pictures_change_permission_android_video_link = 2131953540;

    public static int permission_pictures_change_permission_description = 2131953541;

    public static int permission_pictures_change_permission_title = 2131953542;

    public static int permission_pictures_change_permission_video_link = 2131953543;

    public static int permission_pictures_change_setting = 2131953544;

    public static int permission_pictures_denied_description = 2131953545;

    public static int permission_pictures_denied_title = 2131953546;

    public static int permission_pictures_description = 2131953547;

    public static int permission_pictures_dont_worry = 2131953548;

    public static int permission_pictures_follow_up_description = 2131953549;

    public static int permission_pictures_follow_up_title = 2131953550;

    public static int permission_pictures_iOS_system_prompt_description = 2131953551;

    public static int permission_pictures_iOS_system_prompt_dont_allow = 2131953552;

    public static int permission_pictures_iOS_system_prompt_select_photos = 2131953553;

    public static int permission_pictures_iOS_system_prompt_title = 2131953554;

    public static int permission_pictures_limited_text = 2131953555;

    public static int permission_pictures_limited_title = 2131953556;

    public static int permission_pictures_reason_maps = 2131953557;

    public static int permission_pictures_reason_photos_in_talretor = 2131953558;

    public static int permission_pictures_reason_profile = 2131953559;

    public static int permission_pictures_reason_suggestions = 2131953560;

    public static int permission_pictures_skip = 2131953561;

    public static int permission_pictures_title = 2131953562;

    public static int permission_video_title = 2131953563;

    /**
     * The eight photo_picker_ fields take 2131953564 to 2131953571 and precede the two photobook_
     * fields (2131953572, 2131953573), because '_' sorts before 'b'.
     */
    public static int photo_picker_family_friends_description = 2131953564;

    public static int photo_picker_family_friends_sub_title = 2131953565;

    public static int photo_picker_family_friends_title = 2131953566;

    public static int photo_picker_family_friends_whatsapp_info_description = 2131953567;

    public static int photo_picker_family_friends_whatsapp_info_title = 2131953568;

    public static int photo_picker_talretor_blog_asset_link = 2131953569;

    public static int photo_picker_talretor_blog_get_talretor_blog = 2131953570;

    public static int photo_picker_talretor_products_title = 2131953571;

    public static int photobook_add_custom_pages = 2131953572;

    public static int photobook_upload_limit_reached_message = 2131953573;

    /**
     * The three pick_image_ fields take 2131953574 to 2131953576. They lead the picture names
     * because "pick" sorts before "pict".
     */
    public static int pick_image_camera = 2131953574;

    public static int pick_image_chooser_title = 2131953575;

    public static int pick_image_gallery = 2131953576;

    /**
     * The 55 picturechooser_ fields run from 2131953577 to 2131953631. The values continue across
     * the comment that follows picturechooser_selection_multiple_products.
     */
    public static int picturechooser_1_picture_selected = 2131953577;

    public static int picturechooser_book_limit_reached_alert_message = 2131953578;

    public static int picturechooser_book_limit_reached_alert_title = 2131953579;

    /**
     * The six picturechooser_calendar_ fields take 2131953580 to 2131953585.
     */
    public static int picturechooser_calendar_change_later = 2131953580;

    public static int picturechooser_calendar_confirm_all = 2131953581;

    public static int picturechooser_calendar_confirm_month = 2131953582;

    public static int picturechooser_calendar_cover_maximum_cover = 2131953583;

    public static int picturechooser_calendar_maximum_month = 2131953584;

    public static int picturechooser_calendar_select_or_skip = 2131953585;

    public static int picturechooser_continue_1_selected = 2131953586;

    public static int picturechooser_continue_n_selected = 2131953587;

    public static int picturechooser_cross_promotion = 2131953588;

    public static int picturechooser_disconnect_third_party = 2131953589;

    public static int picturechooser_disconnect_third_party_named = 2131953590;

    /**
     * The five picturechooser_duplicates_ fields take 2131953591 to 2131953595. n_similar_photo
     * and n_similar_photos are adjacent.
     */
    public static int picturechooser_duplicates_best_photo = 2131953591;

    public static int picturechooser_duplicates_description = 2131953592;

    public static int picturechooser_duplicates_info_message = 2131953593;

    public static int picturechooser_duplicates_n_similar_photo = 2131953594;

    public static int picturechooser_duplicates_n_similar_photos = 2131953595;

    public static int picturechooser_facebook_account_info = 2131953596;

    /**
     * The seven picturechooser_filters_ fields span 2131953597 to 2131953603.
     */
    public static int picturechooser_filters_date_title = 2131953597;

    public static int picturechooser_filters_duplicates_description = 2131953598;

    public static int picturechooser_filters_duplicates_title = 2131953599;

    public static int picturechooser_filters_location_title = 2131953600;

    public static int picturechooser_filters_low_quality_title = 2131953601;

    public static int picturechooser_filters_reset = 2131953602;

    public static int picturechooser_filters_screenshots_title = 2131953603;

    public static int picturechooser_google_account_info = 2131953604;

    public static int picturechooser_keep_or_discard_text_alert_message = 2131953605;

    /**
     * The four picturechooser_leaving_popup_ fields take 2131953606 to 2131953609.
     */
    public static int picturechooser_leaving_popup_action_close = 2131953606;

    public static int picturechooser_leaving_popup_action_continue_selection = 2131953607;

    public static int picturechooser_leaving_popup_description = 2131953608;

    public static int picturechooser_leaving_popup_title = 2131953609;

    public static int picturechooser_long_tap_info = 2131953610;

    public static int picturechooser_n_pictures_selected = 2131953611;

    public static int picturechooser_no_access = 2131953612;

    public static int picturechooser_prints_change_later = 2131953613;

    public static int picturechooser_remove_content_alert_message = 2131953614;

    public static int picturechooser_remove_selected_alert_message = 2131953615;

    public static int picturechooser_search_placeholder = 2131953616;

    public static int picturechooser_select_more = 2131953617;

    public static int picturechooser_select_per_month = 2131953618;

    public static int picturechooser_selection_multiple_months = 2131953619;

    public static int picturechooser_selection_multiple_products = 2131953620;
    // This file is one excerpt of a larger class that holds resource id constants. This part covers
    // string ids from the picture chooser strings through the shopping bag strings. Other excerpts
    // of the same class declare the remaining constants.
    public static int picturechooser_snackbar_photobook = 2131953621;

    /**
     * picturechooser_snackbar_photobook is 2131953621, so picturechooser_snackbar_polaroid is
     * 2131953622. Fields are still two source lines apart here.
     */
    public static int picturechooser_snackbar_polaroid = 2131953622;

    public static int picturechooser_swipe_info = 2131953623;

    public static int picturechooser_take_picture = 2131953624;

    public static int picturechooser_titleview_picture_selected = 2131953625;

    public static int picturechooser_titleview_pictures_selected = 2131953626;

    /**
     * The five picturechooser_webdrop_ fields take 2131953627 to 2131953631 and close the
     * picturechooser_ run.
     */
    public static int picturechooser_webdrop_description_main = 2131953627;

    public static int picturechooser_webdrop_description_step1 = 2131953628;

    public static int picturechooser_webdrop_description_step2 = 2131953629;

    public static int picturechooser_webdrop_description_step3 = 2131953630;

    public static int picturechooser_webdrop_title = 2131953631;

    /**
     * pictures_show_less, pictures_show_more and pictures_title take 2131953632 to 2131953634. The
     * two picturesfailed_ fields follow at 2131953635 and 2131953636.
     */
    public static int pictures_show_less = 2131953632;

    public static int pictures_show_more = 2131953633;

    public static int pictures_title = 2131953634;

    public static int picturesfailed_alert_message = 2131953635;

    public static int picturesfailed_alert_title = 2131953636;

    /**
     * The eight places_ fields span 2131953637 to 2131953644.
     */
    public static int places_autocomplete_clear_button = 2131953637;

    public static int places_autocomplete_label = 2131953638;

    public static int places_autocomplete_no_results_for_query = 2131953639;

    public static int places_autocomplete_search_hint = 2131953640;

    public static int places_cancel = 2131953641;

    public static int places_powered_by_google = 2131953642;

    public static int places_search_error = 2131953643;

    public static int places_try_again = 2131953644;

    /**
     * The 14 plus_ fields take 2131953645 to 2131953658. The six feature topics each pair a
     * _description with a _title on adjacent values.
     */
    public static int plus_best_value = 2131953645;

    public static int plus_feature_backup_description = 2131953646;

    public static int plus_feature_backup_title = 2131953647;

    public static int plus_feature_export_description = 2131953648;

    public static int plus_feature_export_title = 2131953649;

    public static int plus_feature_no_ads_description = 2131953650;

    public static int plus_feature_no_ads_title = 2131953651;

    public static int plus_feature_offers_description = 2131953652;

    public static int plus_feature_offers_title = 2131953653;

    public static int plus_feature_offline_description = 2131953654;

    public static int plus_feature_offline_title = 2131953655;

    public static int plus_feature_support_description = 2131953656;

    public static int plus_feature_support_title = 2131953657;

    public static int plus_get_talretor_plus = 2131953658;

    /**
     * The 13 polaroid_ fields run from 2131953659 to 2131953671.
     */
    public static int polaroid_feature_size = 2131953659;

    public static int polaroid_feature_uv_coating = 2131953660;

    public static int polaroid_info_quantity = 2131953661;

    public static int polaroid_info_title = 2131953662;

    public static int polaroid_info_trademark = 2131953663;

    public static int polaroid_pop_up_desc = 2131953664;

    public static int polaroid_pop_up_title = 2131953665;

    public static int polaroid_preview_add_more = 2131953666;

    public static int polaroid_preview_customize_text = 2131953667;

    public static int polaroid_preview_extra_cost_per_print = 2131953668;

    public static int polaroid_preview_want_more = 2131953669;

    public static int polaroid_previewdetail_add_more_button = 2131953670;

    public static int polaroid_previewdetail_text_style_text = 2131953671;

    /**
     * premium_free_trial (2131953672) and the two preposition_ fields (2131953673, 2131953674) sit
     * between the polaroid_ and preview_ runs.
     */
    public static int premium_free_trial = 2131953672;

    public static int preposition_for_date = 2131953673;

    public static int preposition_for_time = 2131953674;

    /**
     * The 20 preview_ fields span 2131953675 to 2131953694. The preview_details_ names take
     * 2131953677 to 2131953683.
     */
    public static int preview_and_share = 2131953675;

    public static int preview_card_click_to_apply = 2131953676;

    public static int preview_details_change_theme = 2131953677;

    public static int preview_details_graphics_insert_graphic = 2131953678;

    public static int preview_details_graphics_mandatory_theme = 2131953679;

    public static int preview_details_graphics_select_background = 2131953680;

    public static int preview_details_page_colors_graphics = 2131953681;

    public static int preview_details_see_all_graphics = 2131953682;

    public static int preview_details_themes_graphics_link = 2131953683;

    public static int preview_family_friends_add_photos = 2131953684;

    public static int preview_map_add_pin = 2131953685;

    public static int preview_map_click_add_pin = 2131953686;

    public static int preview_map_pin_remove_info = 2131953687;

    public static int preview_map_pin_remove_question = 2131953688;

    public static int preview_map_save_map = 2131953689;

    public static int preview_settings_themes_things_get_lost_info = 2131953690;

    public static int preview_settings_things_get_lost = 2131953691;

    public static int preview_settings_things_get_lost_continue_with = 2131953692;

    public static int preview_settings_things_get_lost_keep = 2131953693;

    public static int preview_your_product = 2131953694;

    /**
     * price_info_from takes 2131953695. The ten print_ fields follow at 2131953696 to 2131953705
     * and come before prints_, because '_' sorts before 's'.
     */
    public static int price_info_from = 2131953695;

    public static int print_credit = 2131953696;

    public static int print_notification_banner_action = 2131953697;

    public static int print_notification_banner_title = 2131953698;

    public static int print_orders = 2131953699;

    public static int print_products = 2131953700;

    public static int print_shop_header_my_ordered_products = 2131953701;

    public static int print_shop_header_my_products = 2131953702;

    public static int print_shop_header_select_product = 2131953703;

    public static int print_shop_title = 2131953704;

    public static int print_title = 2131953705;

    /**
     * The 44 prints_ fields run from 2131953706 to 2131953749. The 11 prints_editor_ names take
     * 2131953706 to 2131953716.
     */
    public static int prints_editor_border_style_text = 2131953706;

    public static int prints_editor_border_style_text2 = 2131953707;

    public static int prints_editor_border_style_title = 2131953708;

    public static int prints_editor_change_orientation = 2131953709;

    public static int prints_editor_change_size_text = 2131953710;

    public static int prints_editor_duplicate = 2131953711;

    public static int prints_editor_duplicate_size = 2131953712;

    public static int prints_editor_make_copies = 2131953713;

    public static int prints_editor_make_copies_text = 2131953714;

    public static int prints_editor_text_style_text = 2131953715;

    public static int prints_editor_text_style_title = 2131953716;

    /**
     * The 18 prints_info_ fields span 2131953717 to 2131953734...
     */
    public static int prints_info_border_styles_text = 2131953717;

    public static int prints_info_border_styles_title = 2131953718;

    public static int prints_info_feature_border_styles_text = 2131953719;

    public static int prints_info_feature_border_styles_title = 2131953720;

    public static int prints_info_feature_eco_packaging_text = 2131953721;

    public static int prints_info_feature_eco_packaging_title = 2131953722;

    public static int prints_info_feature_frame_size_text = 2131953723;

    public static int prints_info_feature_frame_size_title = 2131953724;

    public static int prints_info_feature_greeting_cards_text = 2131953725;

    public static int prints_info_feature_greeting_cards_title = 2131953726;

    public static int prints_info_feature_mix_sizes_text = 2131953727;

    public static int prints_info_feature_mix_sizes_title = 2131953728;

    public static int prints_info_main_description = 2131953729;

    public static int prints_info_paper_details = 2131953730;

    public static int prints_info_sizes_endless_styles = 2131953731;

    public static int prints_name_classic = 2131953732;

    public static int prints_name_square = 2131953733;

    /**
     * The 16 prints_preview_ fields take 2131953734 to 2131953749. The six delete_size names take
     * 2131953737 to 2131953742.
     */
    public static int prints_preview_change_size_change_to = 2131953734;

    public static int prints_preview_change_size_text = 2131953735;

    public static int prints_preview_change_size_title = 2131953736;

    public static int prints_preview_delete_size = 2131953737;

    public static int prints_preview_delete_size_option1 = 2131953738;

    public static int prints_preview_delete_size_option2 = 2131953739;

    public static int prints_preview_delete_size_snackbar_warning = 2131953740;

    public static int prints_preview_delete_size_text = 2131953741;

    public static int prints_preview_delete_size_title = 2131953742;

    public static int prints_preview_description = 2131953743;

    public static int prints_preview_n_sizes_selected = 2131953744;

    public static int prints_preview_pick_size_text = 2131953745;

    public static int prints_preview_pick_size_title = 2131953746;

    public static int prints_preview_select_sizes = 2131953747;

    public static int prints_preview_size_options_text = 2131953748;

    public static int prints_preview_take_to_size = 2131953749;

    /**
     * The 61 product_ fields run from 2131953750 to 2131953810.
     */
    public static int product_calendar_name_photo_plural = 2131953750;

    public static int product_calendar_review1 = 2131953751;

    public static int product_calendar_review2 = 2131953752;

    public static int product_calendar_review3 = 2131953753;

    public static int product_cards_review1 = 2131953754;

    public static int product_cards_review2 = 2131953755;

    public static int product_cards_review3 = 2131953756;

    public static int product_description_extra = 2131953757;

    public static int product_description_extra_moment = 2131953758;

    public static int product_description_extra_sticker = 2131953759;

    /**
     * The 15 product_description_mom_ fields take 2131953760 to 2131953774. The 15
     * product_title_mom_ fields use the same suffixes in the same order, so each title value is
     * its description value plus 36; africa, for example, is 2131953761 and 2131953797.
     */
    public static int product_description_mom_activity = 2131953760;

    public static int product_description_mom_africa = 2131953761;

    public static int product_description_mom_animals = 2131953762;

    public static int product_description_mom_asia = 2131953763;

    public static int product_description_mom_europe = 2131953764;

    public static int product_description_mom_flight = 2131953765;

    public static int product_description_mom_food = 2131953766;

    public static int product_description_mom_nature = 2131953767;

    public static int product_description_mom_northamerica = 2131953768;

    public static int product_description_mom_occasions = 2131953769;

    public static int product_description_mom_oceania = 2131953770;

    public static int product_description_mom_smileys = 2131953771;

    public static int product_description_mom_southamerica = 2131953772;

    public static int product_description_mom_transport = 2131953773;

    public static int product_description_mom_weather = 2131953774;

    public static int product_description_rate = 2131953775;

    /**
     * The nine product_feature_calendar_ fields take 2131953776 to 2131953784. seconds has only a
     * _description, so the title and description values do not pair evenly.
     */
    public static int product_feature_calendar_any_month_description = 2131953776;

    public static int product_feature_calendar_any_month_title = 2131953777;

    public static int product_feature_calendar_birthdays_description = 2131953778;

    public static int product_feature_calendar_birthdays_title = 2131953779;

    public static int product_feature_calendar_collages_description = 2131953780;

    public static int product_feature_calendar_collages_title = 2131953781;

    public static int product_feature_calendar_personalized_description = 2131953782;

    public static int product_feature_calendar_personalized_title = 2131953783;

    public static int product_feature_calendar_seconds_description = 2131953784;

    public static int product_info_calendar_color_or_white = 2131953785;

    public static int product_info_calendar_color_or_white_choose = 2131953786;

    public static int product_manage_product = 2131953787;

    public static int product_options_alternative_options = 2131953788;

    public static int product_options_remove = 2131953789;

    public static int product_polaroid_prints = 2131953790;

    public static int product_prints_review1 = 2131953791;

    public static int product_prints_review2 = 2131953792;

    public static int product_prints_review3 = 2131953793;

    public static int product_see_preview = 2131953794;

    public static int product_special_pack = 2131953795;

    /**
     * product_title_mom_activity (2131953796) is exactly 36 past product_description_mom_activity
     * (2131953760). That holds because 21 other product_ fields sit between the two groups.
     */
    public static int product_title_mom_activity = 2131953796;

    public static int product_title_mom_africa = 2131953797;

    public static int product_title_mom_animals = 2131953798;

    public static int product_title_mom_asia = 2131953799;

    public static int product_title_mom_europe = 2131953800;

    public static int product_title_mom_flight = 2131953801;

    public static int product_title_mom_food = 2131953802;

    public static int product_title_mom_nature = 2131953803;

    public static int product_title_mom_northamerica = 2131953804;

    public static int product_title_mom_occasions = 2131953805;

    public static int product_title_mom_oceania = 2131953806;

    public static int product_title_mom_smileys = 2131953807;

    public static int product_title_mom_southamerica = 2131953808;

    public static int product_title_mom_transport = 2131953809;

    public static int product_title_mom_weather = 2131953810;

    /**
     * The ten profile_ fields span 2131953811 to 2131953820. project_id (2131953821) follows.
     */
    public static int profile_action_invited = 2131953811;

    public static int profile_friend_empty_journis = 2131953812;

    public static int profile_friend_empty_trips = 2131953813;

    public static int profile_get_pro = 2131953814;

    public static int profile_more_products = 2131953815;

    public static int profile_order_status_invoice = 2131953816;

    public static int profile_share_idea = 2131953817;

    public static int profile_trips_i_follow = 2131953818;

    public static int profile_user_empty_journis = 2131953819;

    public static int profile_user_empty_trips = 2131953820;

    public static int project_id = 2131953821;

    /**
     * The four promote_blog_ fields take 2131953822 to 2131953825. purchase_restoration_success
     * and two range_ fields follow, at 2131953826 to 2131953828.
     */
    public static int promote_blog_button_cancel = 2131953822;

    public static int promote_blog_button_next = 2131953823;

    public static int promote_blog_description = 2131953824;

    public static int promote_blog_headline = 2131953825;

    public static int purchase_restoration_success = 2131953826;

    public static int range_end = 2131953827;

    public static int range_start = 2131953828;

    /**
     * The six rating_ fields take 2131953829 to 2131953834. received_from_someone_special and two
     * recover_password_ fields follow, at 2131953835 to 2131953837.
     */
    public static int rating_ask_experience = 2131953829;

    public static int rating_bad_experience_desc = 2131953830;

    public static int rating_bad_experience_title = 2131953831;

    public static int rating_good_experience_desc = 2131953832;

    public static int rating_love_it = 2131953833;

    public static int rating_not_so_much = 2131953834;

    public static int received_from_someone_special = 2131953835;

    public static int recover_password_enter_email = 2131953836;

    public static int recover_password_title = 2131953837;

    /**
     * The 22 referral_ fields run from 2131953838 to 2131953859. step_one, step_three and step_two
     * sort by name, not number, at 2131953849 to 2131953851.
     */
    public static int referral_credit = 2131953838;

    public static int referral_credit_description = 2131953839;

    public static int referral_credit_message = 2131953840;

    public static int referral_credit_save_up_to = 2131953841;

    public static int referral_credit_title = 2131953842;

    public static int referral_more_information_deducted = 2131953843;

    public static int referral_my_earned_credits = 2131953844;

    public static int referral_page_title = 2131953845;

    public static int referral_profile_invite_friends_save = 2131953846;

    public static int referral_shared_with_friend = 2131953847;

    public static int referral_snackbar_copied = 2131953848;

    public static int referral_step_one = 2131953849;

    public static int referral_step_three = 2131953850;

    public static int referral_step_two = 2131953851;

    public static int referral_subtitle_code = 2131953852;

    public static int referral_subtitle_order = 2131953853;

    public static int referral_subtitle_purchase = 2131953854;

    public static int referral_terms_and_conditions = 2131953855;

    public static int referral_title = 2131953856;

    public static int referral_title_invite_friends = 2131953857;

    public static int referral_title_they_get_discount = 2131953858;

    public static int referral_title_you_get_discount = 2131953859;

    /**
     * From relative_time (2131953860) to res_settings_wifi (2131953864) are five fields.
     */
    public static int relative_time = 2131953860;

    public static int reminder_custom_message = 2131953861;

    public static int res_settings_enable = 2131953862;

    public static int res_settings_note = 2131953863;

    public static int res_settings_wifi = 2131953864;

    /**
     * The seven roboto_ fields take 2131953865 to 2131953871. roboto_medium (2131953868) precedes
     * roboto_medium_font_family (2131953869).
     */
    public static int roboto_black_font_family = 2131953865;

    public static int roboto_condensed_font_family = 2131953866;

    public static int roboto_light_font_family = 2131953867;

    public static int roboto_medium = 2131953868;

    public static int roboto_medium_font_family = 2131953869;

    public static int roboto_regular_font_family = 2131953870;

    public static int roboto_thin_font_family = 2131953871;

    /**
     * The three route_app_ fields take 2131953872 to 2131953874.
     */
    public static int route_app_host_screens = 2131953872;

    public static int route_app_path_image_select = 2131953873;

    public static int route_app_scheme = 2131953874;

    /**
     * The seven sales_ fields span 2131953875 to 2131953881. The three savings_ fields follow at
     * 2131953882 to 2131953884.
     */
    public static int sales_book_discount_text = 2131953875;

    public static int sales_book_discount_title = 2131953876;

    public static int sales_free_trial = 2131953877;

    public static int sales_one_year_button = 2131953878;

    public static int sales_sticker_text = 2131953879;

    public static int sales_storage_text = 2131953880;

    public static int sales_super_power_title = 2131953881;

    public static int savings_invite_credits_info = 2131953882;

    public static int savings_my_earned_credits = 2131953883;

    public static int savings_title = 2131953884;

    /**
     * From search_menu_title (2131953885) to selected (2131953890) are six fields. searchbar_
     * precedes searchview_ because 'b' sorts before 'v'.
     */
    public static int search_menu_title = 2131953885;

    public static int searchbar_scrolling_view_behavior = 2131953886;

    public static int searchview_clear_text_content_description = 2131953887;

    public static int searchview_navigation_content_description = 2131953888;

    public static int select_journal = 2131953889;

    public static int selected = 2131953890;

    /**
     * The 23 settings_ fields run from 2131953891 to 2131953913.
     */
    public static int settings_about_title = 2131953891;

    public static int settings_aboutme_placeholder = 2131953892;

    public static int settings_app_version = 2131953893;

    public static int settings_birthday = 2131953894;

    public static int settings_birthday_subtitle = 2131953895;

    public static int settings_birthday_title = 2131953896;

    public static int settings_connected_apps = 2131953897;

    public static int settings_delete_account = 2131953898;

    public static int settings_delete_account_data = 2131953899;

    public static int settings_delete_account_message = 2131953900;

    public static int settings_emoji_contribution = 2131953901;

    public static int settings_first_name_placeholder = 2131953902;

    public static int settings_give_feedback = 2131953903;

    public static int settings_high_res_upload = 2131953904;

    public static int settings_invalid_email_warning = 2131953905;

    public static int settings_last_name_placeholder = 2131953906;

    public static int settings_location = 2131953907;

    public static int settings_location_placeholder = 2131953908;

    public static int settings_logout_error_continue = 2131953909;

    public static int settings_logout_error_message = 2131953910;

    public static int settings_system_title = 2131953911;

    public static int settings_update_error = 2131953912;

    public static int settings_update_success = 2131953913;

    /**
     * The six share_ fields take 2131953914 to 2131953919.
     */
    public static int share_audience = 2131953914;

    public static int share_audience_private = 2131953915;

    public static int share_audience_public = 2131953916;

    public static int share_error_too_many_pictures = 2131953917;

    public static int share_notrips = 2131953918;

    public static int share_your_product = 2131953919;

    /**
     * The 15 shipping_ fields span 2131953920 to 2131953934. The three shipping_region_ names take
     * 2131953931 to 2131953933.
     */
    public static int shipping_address_add = 2131953920;

    public static int shipping_address_button_new_address = 2131953921;

    public static int shipping_address_change = 2131953922;

    public static int shipping_company_title = 2131953923;

    public static int shipping_delivery_to_country = 2131953924;

    public static int shipping_hint_no_house_number = 2131953925;

    public static int shipping_phone_description = 2131953926;

    public static int shipping_phone_invalid = 2131953927;

    public static int shipping_phone_title = 2131953928;

    public static int shipping_postal_code = 2131953929;

    public static int shipping_question_current_address = 2131953930;

    public static int shipping_region_province = 2131953931;

    public static int shipping_region_region = 2131953932;

    public static int shipping_region_state = 2131953933;

    public static int shipping_zip_code = 2131953934;

    /**
     * The 44 shop_ fields run from 2131953935 to 2131953978.
     */
    public static int shop_address_title = 2131953935;

    public static int shop_banner_welcome_date = 2131953936;

    public static int shop_banner_welcome_offer = 2131953937;

    public static int shop_delivery_estimates_warning = 2131953938;

    public static int shop_delivery_method_select_instruction = 2131953939;

    public static int shop_drafts_count_plural = 2131953940;

    public static int shop_drafts_count_singular = 2131953941;

    public static int shop_login_slogan = 2131953942;

    public static int shop_navigation_add_more_products = 2131953943;

    public static int shop_navigation_address_shipping = 2131953944;

    public static int shop_navigation_no_worries_charge = 2131953945;

    public static int shop_navigation_review_pay = 2131953946;

    public static int shop_navigation_shopping_bag = 2131953947;

    public static int shop_new_layflat = 2131953948;

    public static int shop_new_layflat_details = 2131953949;

    public static int shop_product_duplicate = 2131953950;

    public static int shop_product_polaroid_pics_subtitle = 2131953951;

    public static int shop_product_polaroid_pics_title = 2131953952;

    public static int shop_product_remove_from_bag = 2131953953;

    public static int shop_review_pay_button_buy_now = 2131953954;

    public static int shop_review_pay_button_payment_options = 2131953955;

    public static int shop_review_pay_products_title = 2131953956;

    public static int shop_shopping_bag_count_plural = 2131953957;

    public static int shop_shopping_bag_count_singular = 2131953958;

    public static int shop_shopping_bag_darfts_subtitle = 2131953959;

    public static int shop_shopping_bag_hide_price = 2131953960;

    /**
     * The 15 shop_smart_suggestions_ fields take 2131953961 to 2131953975. results_state_ names
     * come in _1 and _n forms on adjacent values.
     */
    public static int shop_smart_suggestions_initial_state_subtitle = 2131953961;

    public static int shop_smart_suggestions_initial_state_title = 2131953962;

    public static int shop_smart_suggestions_no_results_state_subtitle = 2131953963;

    public static int shop_smart_suggestions_no_results_state_title = 2131953964;

    public static int shop_smart_suggestions_paused_state_subtitle = 2131953965;

    public static int shop_smart_suggestions_paused_state_title = 2131953966;

    public static int shop_smart_suggestions_results_state_subtitle_1 = 2131953967;

    public static int shop_smart_suggestions_results_state_subtitle_n = 2131953968;

    public static int shop_smart_suggestions_results_state_title_1 = 2131953969;

    public static int shop_smart_suggestions_results_state_title_n = 2131953970;

    public static int shop_smart_suggestions_searching_results_state_subtitle = 2131953971;

    public static int shop_smart_suggestions_searching_results_state_title_1 = 2131953972;

    public static int shop_smart_suggestions_searching_results_state_title_n = 2131953973;

    public static int shop_smart_suggestions_searching_state_subtitle = 2131953974;

    public static int shop_smart_suggestions_searching_state_title = 2131953975;

    /**
     * The three shop_welcome_offer_ fields take 2131953976 to 2131953978.
     */
    public static int shop_welcome_offer_body = 2131953976;

    public static int shop_welcome_offer_cta = 2131953977;

    public static int shop_welcome_offer_title = 2131953978;

    /**
     * The 41 shopping_bag_ fields run from 2131953979 to 2131954019. They include
     * shopping_bag_savings at 2131954014.
     */
    public static int shopping_bag_add_buy3get4 = 2131953979;

    public static int shopping_bag_add_buy3get4_subtitle = 2131953980;

    public static int shopping_bag_add_calendar = 2131953981;

    public static int shopping_bag_add_calendar_subtitle = 2131953982;

    public static int shopping_bag_add_cards = 2131953983;

    public static int shopping_bag_add_free_cards = 2131953984;

    public static int shopping_bag_add_free_gift_wrap = 2131953985;

    public static int shopping_bag_add_free_prints = 2131953986;

    public static int shopping_bag_add_free_shipping = 2131953987;

    public static int shopping_bag_add_highlights_prints = 2131953988;

    public static int shopping_bag_add_main_cards = 2131953989;

    public static int shopping_bag_add_only_before = 2131953990;

    public static int shopping_bag_add_order_by = 2131953991;

    public static int shopping_bag_add_other_copy = 2131953992;

    public static int shopping_bag_add_other_copy_discount = 2131953993;

    public static int shopping_bag_add_other_copy_subtitle = 2131953994;

    public static int shopping_bag_add_prints = 2131953995;

    public static int shopping_bag_card_subtitle_plural = 2131953996;

    public static int shopping_bag_card_subtitle_singular = 2131953997;

    public static int shopping_bag_card_title = 2131953998;

    /**
     * The six shopping_bag_cards_ fields take 2131953999 to 2131954004. That crosses from
     * 2131953999 to 2131954000 with no skip.
     */
    public static int shopping_bag_cards_add_cards = 2131953999;

    public static int shopping_bag_cards_add_easter = 2131954000;

    public static int shopping_bag_cards_add_free_easter = 2131954001;

    public static int shopping_bag_cards_add_mother = 2131954002;

    public static int shopping_bag_cards_add_valentines = 2131954003;

    public static int shopping_bag_cards_add_women = 2131954004;

    /**
     * The seven shopping_bag_discounts_ fields span 2131954005 to 2131954011.
     */
    public static int shopping_bag_discounts_apply_code = 2131954005;

    public static int shopping_bag_discounts_benefits = 2131954006;

    public static int shopping_bag_discounts_benefits_1_available = 2131954007;

    public static int shopping_bag_discounts_benefits_manage_codes = 2131954008;

    public static int shopping_bag_discounts_benefits_n_available = 2131954009;

    public static int shopping_bag_discounts_current_discount = 2131954010;

    public static int shopping_bag_discounts_remove_code = 2131954011;

    public static int shopping_bag_enter_discount = 2131954012;

    public static int shopping_bag_more_benefits = 2131954013;
    /*
     * Integer IDs of string resources.
     */
    public static int shopping_bag_savings = 2131954014;
    /**
     * shopping_bag_savings is 2131954014, so shopping_bag_tree_discount_subtitle is 2131954015.
     * From here each field takes one source line again.
     */
    public static int shopping_bag_tree_discount_subtitle = 2131954015;
    public static int shopping_bag_tree_discount_title = 2131954016;
    public static int shopping_bag_upselling_discount = 2131954017;
    public static int shopping_bag_you_earn = 2131954018;
    public static int shopping_bag_your_savings = 2131954019;
    /**
     * The nine shopping_cart_ fields take 2131954020 to 2131954028. They follow shopping_bag_
     * because 'b' sorts before 'c'.
     */
    public static int shopping_cart_article_delete = 2131954020;
    public static int shopping_cart_article_delete_item = 2131954021;
    public static int shopping_cart_article_remove = 2131954022;
    public static int shopping_cart_article_remove_item = 2131954023;
    public static int shopping_cart_currency_warning = 2131954024;
    public static int shopping_cart_minimum_value = 2131954025;
    public static int shopping_cart_minimum_value_subtitle = 2131954026;
    public static int shopping_cart_minimum_value_title = 2131954027;
    public static int shopping_cart_real_price_charged = 2131954028;
    /**
     * The two side_sheet_ fields take 2131954029 and 2131954030. The six signup_ fields follow at
     * 2131954031 to 2131954036.
     */
    public static int side_sheet_accessibility_pane_title = 2131954029;
    public static int side_sheet_behavior = 2131954030;
    public static int signup_email_enter_email = 2131954031;
    public static int signup_email_invalid = 2131954032;
    public static int signup_email_password_min = 2131954033;
    public static int signup_email_taken = 2131954034;
    public static int signup_error_too_short = 2131954035;
    public static int signup_info_change_picture = 2131954036;
    /**
     * The seven smart_suggestion_ fields (2131954037 to 2131954043) precede the 13
     * smart_suggestions_ fields (2131954044 to 2131954056), since '_' sorts before 's'.
     */
    public static int smart_suggestion_item_description_1_day = 2131954037;
    public static int smart_suggestion_item_description_1_day_in = 2131954038;
    public static int smart_suggestion_item_description_1_month = 2131954039;
    public static int smart_suggestion_item_description_n_days = 2131954040;
    public static int smart_suggestion_item_description_n_days_in = 2131954041;
    public static int smart_suggestion_item_description_n_months = 2131954042;
    public static int smart_suggestion_name = 2131954043;
    public static int smart_suggestions_active_search_description = 2131954044;
    public static int smart_suggestions_active_search_pause_description = 2131954045;
    public static int smart_suggestions_active_search_pause_title = 2131954046;
    public static int smart_suggestions_active_search_searching_time_1 = 2131954047;
    public static int smart_suggestions_active_search_searching_time_n = 2131954048;
    public static int smart_suggestions_data_policy = 2131954049;
    public static int smart_suggestions_data_policy_tooltip = 2131954050;
    public static int smart_suggestions_feedback_button = 2131954051;
    public static int smart_suggestions_feedback_link = 2131954052;
    public static int smart_suggestions_feedback_message = 2131954053;
    public static int smart_suggestions_introduction = 2131954054;
    public static int smart_suggestions_list_title = 2131954055;
    public static int smart_suggestions_title = 2131954056;
    /**
     * From snackbar_draft_continue_any_time (2131954057) to sticker_title (2131954067) are eleven
     * fields across six short prefixes.
     */
    public static int snackbar_draft_continue_any_time = 2131954057;
    public static int snackbar_preview_wait_layout = 2131954058;
    public static int stamp_photos_permission_description = 2131954059;
    public static int stamp_scan_description = 2131954060;
    public static int stamp_scan_title = 2131954061;
    public static int state_empty = 2131954062;
    public static int state_off = 2131954063;
    public static int state_on = 2131954064;
    public static int status_bar_notification_info_overflow = 2131954065;
    public static int sticker_n_stickers = 2131954066;
    public static int sticker_title = 2131954067;
    /**
     * The two store_ fields take 2131954068 and 2131954069. The five subscription_ fields follow
     * at 2131954070 to 2131954074.
     */
    public static int store_payment_method = 2131954068;
    public static int store_payment_methods_header = 2131954069;
    public static int subscription_billing_details = 2131954070;
    public static int subscription_billing_details_ios = 2131954071;
    public static int subscription_billing_title = 2131954072;
    public static int subscription_recurring = 2131954073;
    public static int subscription_will_be_renewed = 2131954074;
    /**
     * The 12 subshop_ fields span 2131954075 to 2131954086.
     */
    public static int subshop_baby_milestones = 2131954075;
    public static int subshop_besties = 2131954076;
    public static int subshop_calendar_everybody = 2131954077;
    public static int subshop_calendar_highlights = 2131954078;
    public static int subshop_christmas_gifts_ideas = 2131954079;
    public static int subshop_family_yearbook = 2131954080;
    public static int subshop_holidays = 2131954081;
    public static int subshop_kids_growing = 2131954082;
    public static int subshop_our_wall = 2131954083;
    public static int subshop_partner = 2131954084;
    public static int subshop_prints_home = 2131954085;
    public static int subshop_trip = 2131954086;
    /**
     * The seven suggestions_ fields take 2131954087 to 2131954093. The three summary_ fields
     * follow at 2131954094 to 2131954096.
     */
    public static int suggestions_delete_question = 2131954087;
    public static int suggestions_info_button = 2131954088;
    public static int suggestions_info_description = 2131954089;
    public static int suggestions_info_selection = 2131954090;
    public static int suggestions_info_title = 2131954091;
    public static int suggestions_new_photo = 2131954092;
    public static int suggestions_new_photos = 2131954093;
    public static int summary_high_res_warning_message = 2131954094;
    public static int summary_high_res_warning_title = 2131954095;
    public static int summary_loyalty_text = 2131954096;
    /**
     * The 19 support_tree_ fields run from 2131954097 to 2131954115. support_url (2131954116)
     * follows, since "support_t" sorts before "support_u".
     */
    public static int support_tree_address_diferent_from_order = 2131954097;
    public static int support_tree_damaged_order = 2131954098;
    public static int support_tree_damaged_order_report_damage = 2131954099;
    public static int support_tree_damaged_order_report_damage_describe = 2131954100;
    public static int support_tree_damaged_order_report_damage_introduction = 2131954101;
    public static int support_tree_delayed_order = 2131954102;
    public static int support_tree_delayed_order_check_address = 2131954103;
    public static int support_tree_delayed_order_check_address_correct = 2131954104;
    public static int support_tree_delayed_order_check_address_correct_more_help = 2131954105;
    public static int support_tree_delayed_order_check_address_correct_overdue_order = 2131954106;
    public static int support_tree_delayed_order_check_address_incorrect = 2131954107;
    public static int support_tree_delayed_order_check_address_incorrect_explanation = 2131954108;
    public static int support_tree_delayed_order_check_address_introduction = 2131954109;
    public static int support_tree_delayed_order_check_address_thank_you = 2131954110;
    public static int support_tree_delayed_order_update_address = 2131954111;
    public static int support_tree_email_intro = 2131954112;
    public static int support_tree_help_subtitle = 2131954113;
    public static int support_tree_other_problem = 2131954114;
    public static int support_tree_title = 2131954115;
    public static int support_url = 2131954116;
    public static int switch_role = 2131954117;
    /**
     * The ten sync_ fields take 2131954118 to 2131954127, after switch_role at 2131954117.
     */
    public static int sync_getting_trips = 2131954118;
    public static int sync_settings_remove_trip_popup_description = 2131954119;
    public static int sync_settings_remove_trip_popup_title = 2131954120;
    public static int sync_wait_payment_keep_open_and_pay = 2131954121;
    public static int sync_wait_payment_title = 2131954122;
    public static int sync_wait_payment_uploading_photos = 2131954123;
    public static int sync_wait_title = 2131954124;
    public static int sync_wait_uploading_photos = 2131954125;
    public static int sync_wait_want_to_be_notified = 2131954126;
    public static int sync_warning_pending_photo_upload = 2131954127;
    /**
     * tab, taxes and template_percent take 2131954128 to 2131954130. The six time_ fields follow
     * at 2131954131 to 2131954136.
     */
    public static int tab = 2131954128;
    public static int taxes = 2131954129;
    public static int template_percent = 2131954130;
    public static int time_afternoon = 2131954131;
    public static int time_evening = 2131954132;
    public static int time_morning = 2131954133;
    public static int time_night = 2131954134;
    public static int time_noon = 2131954135;
    public static int time_out_error = 2131954136;
    /**
     * The 34 timeline_ fields span 2131954137 to 2131954170.
     */
    public static int timeline_days_and_start = 2131954137;
    public static int timeline_emtpy_capture_first_entry_description = 2131954138;
    public static int timeline_emtpy_capture_first_entry_title = 2131954139;
    public static int timeline_emtpy_invite_first_description = 2131954140;
    public static int timeline_emtpy_invite_first_title = 2131954141;
    public static int timeline_entries_count = 2131954142;
    public static int timeline_entries_count_and_places = 2131954143;
    public static int timeline_gallery_removal_description = 2131954144;
    public static int timeline_gallery_removal_title = 2131954145;
    public static int timeline_gallery_title = 2131954146;
    public static int timeline_is_private_info = 2131954147;
    /**
     * The four timeline_moment_details_ fields (2131954148 to 2131954151), and the owner and
     * shared_with groups, order their counts more_than_three, one, three, two, by name rather than
     * by number.
     */
    public static int timeline_moment_details_more_than_three_authors = 2131954148;
    public static int timeline_moment_details_one_author = 2131954149;
    public static int timeline_moment_details_three_authors = 2131954150;
    public static int timeline_moment_details_two_authors = 2131954151;
    public static int timeline_not_following = 2131954152;
    public static int timeline_owner_more_than_three = 2131954153;
    public static int timeline_owner_one = 2131954154;
    public static int timeline_owner_three = 2131954155;
    public static int timeline_owner_two = 2131954156;
    public static int timeline_pending_sync = 2131954157;
    public static int timeline_private_message = 2131954158;
    public static int timeline_requested = 2131954159;
    public static int timeline_requested_following = 2131954160;
    public static int timeline_shared_with_more_than_three = 2131954161;
    public static int timeline_shared_with_one = 2131954162;
    public static int timeline_shared_with_three = 2131954163;
    public static int timeline_shared_with_two = 2131954164;
    public static int timeline_sorting_most_commented = 2131954165;
    public static int timeline_sorting_most_liked = 2131954166;
    public static int timeline_sorting_newest_first = 2131954167;
    public static int timeline_sorting_oldest_first = 2131954168;
    public static int timeline_sorting_recent_first = 2131954169;
    public static int timeline_sorting_title = 2131954170;
    /**
     * From title_activity_in_app_debug_tools (2131954171) to transport_picker_instruction
     * (2131954179) are nine fields.
     */
    public static int title_activity_in_app_debug_tools = 2131954171;
    public static int todaywidget_add_entry_note = 2131954172;
    public static int todaywidget_add_entry_picture = 2131954173;
    public static int todaywidget_trip_title = 2131954174;
    public static int tooltip_description = 2131954175;
    public static int tooltip_label = 2131954176;
    public static int topics_travel_title = 2131954177;
    public static int topics_year_review_title = 2131954178;
    public static int transport_picker_instruction = 2131954179;
    /**
     * The 124 trip_ fields run from 2131954180 to 2131954303. The first seven are
     * trip_category_title_, from 2131954180 to 2131954186.
     */
    public static int trip_category_title_baby = 2131954180;
    public static int trip_category_title_daily_life = 2131954181;
    public static int trip_category_title_family = 2131954182;
    public static int trip_category_title_getaway = 2131954183;
    public static int trip_category_title_other = 2131954184;
    public static int trip_category_title_pets = 2131954185;
    public static int trip_category_title_travel = 2131954186;
    /**
     * The 20 trip_create_ fields take 2131954187 to 2131954206. The four trip_create_random_title0
     * to _3 names come last because "random" sorts after "pets".
     */
    public static int trip_create_baby_random_title1 = 2131954187;
    public static int trip_create_baby_random_title2 = 2131954188;
    public static int trip_create_baby_random_title3 = 2131954189;
    public static int trip_create_daily_life_random_title1 = 2131954190;
    public static int trip_create_daily_life_random_title2 = 2131954191;
    public static int trip_create_daily_life_random_title3 = 2131954192;
    public static int trip_create_daily_life_random_title4 = 2131954193;
    public static int trip_create_family_random_title1 = 2131954194;
    public static int trip_create_family_random_title2 = 2131954195;
    public static int trip_create_family_random_title3 = 2131954196;
    public static int trip_create_other_random_title1 = 2131954197;
    public static int trip_create_other_random_title2 = 2131954198;
    public static int trip_create_other_random_title3 = 2131954199;
    public static int trip_create_pets_random_title1 = 2131954200;
    public static int trip_create_pets_random_title2 = 2131954201;
    public static int trip_create_pets_random_title3 = 2131954202;
    public static int trip_create_random_title0 = 2131954203;
    public static int trip_create_random_title1 = 2131954204;
    public static int trip_create_random_title2 = 2131954205;
    public static int trip_create_random_title3 = 2131954206;
    public static int trip_edit_error_title_message = 2131954207;
    public static int trip_edit_error_title_title = 2131954208;
    public static int trip_empty_message = 2131954209;
    /**
     * The 36 trip_entry_ fields span 2131954210 to 2131954245.
     */
    public static int trip_entry_action_sheet = 2131954210;
    public static int trip_entry_add_moment_to = 2131954211;
    public static int trip_entry_add_no_trips = 2131954212;
    public static int trip_entry_add_note = 2131954213;
    public static int trip_entry_add_pictures = 2131954214;
    public static int trip_entry_amount_left = 2131954215;
    public static int trip_entry_category = 2131954216;
    public static int trip_entry_change_alert_message = 2131954217;
    public static int trip_entry_change_date = 2131954218;
    public static int trip_entry_change_time = 2131954219;
    /**
     * The 13 trip_entry_mom_ fields take 2131954220 to 2131954232. Their suffixes are not the same
     * set as the product_ mom groups, so no fixed offset links the two.
     */
    public static int trip_entry_mom_activity = 2131954220;
    public static int trip_entry_mom_africa = 2131954221;
    public static int trip_entry_mom_animals = 2131954222;
    public static int trip_entry_mom_asia = 2131954223;
    public static int trip_entry_mom_europe = 2131954224;
    public static int trip_entry_mom_food = 2131954225;
    public static int trip_entry_mom_nature = 2131954226;
    public static int trip_entry_mom_northamerica = 2131954227;
    public static int trip_entry_mom_occasions = 2131954228;
    public static int trip_entry_mom_oceania = 2131954229;
    public static int trip_entry_mom_smileys = 2131954230;
    public static int trip_entry_mom_southamerica = 2131954231;
    public static int trip_entry_mom_transport = 2131954232;
    public static int trip_entry_picture_location_message = 2131954233;
    public static int trip_entry_picture_location_now = 2131954234;
    public static int trip_entry_picture_location_title = 2131954235;
    public static int trip_entry_placeholder = 2131954236;
    public static int trip_entry_suggestion_placeholder = 2131954237;
    public static int trip_entry_text_limit_pop_up_text = 2131954238;
    public static int trip_entry_text_limit_pop_up_title = 2131954239;
    public static int trip_entry_use_as_cover = 2131954240;
    public static int trip_entry_visibility_change_title = 2131954241;
    public static int trip_entry_visibility_draft = 2131954242;
    public static int trip_entry_visibility_draft_info = 2131954243;
    public static int trip_entry_visibility_visible = 2131954244;
    public static int trip_entry_visibility_visible_info = 2131954245;
    /**
     * trip_inivite_followers_message (2131954246) is used exactly as spelled. The three
     * trip_invite_ names and popups follow at 2131954247 to 2131954252.
     */
    public static int trip_inivite_followers_message = 2131954246;
    public static int trip_invite_follower = 2131954247;
    public static int trip_invite_pending = 2131954248;
    public static int trip_invite_pending_short = 2131954249;
    public static int trip_invite_popup_button = 2131954250;
    public static int trip_invite_popup_text = 2131954251;
    public static int trip_invite_popup_title = 2131954252;
    public static int trip_moment_this_week = 2131954253;
    public static int trip_moments_this_week = 2131954254;
    public static int trip_n_days_ago = 2131954255;
    /**
     * The ten trip_privacy_ fields take 2131954256 to 2131954265.
     */
    public static int trip_privacy_friends_mode = 2131954256;
    public static int trip_privacy_inspiration_mode = 2131954257;
    public static int trip_privacy_invite_link_copied = 2131954258;
    public static int trip_privacy_manage = 2131954259;
    public static int trip_privacy_manage_invite = 2131954260;
    public static int trip_privacy_private_title = 2131954261;
    public static int trip_privacy_public_description = 2131954262;
    public static int trip_privacy_public_title = 2131954263;
    public static int trip_privacy_restricted = 2131954264;
    public static int trip_privacy_restricted_description = 2131954265;
    public static int trip_search_placeholder = 2131954266;
    /**
     * The 25 trip_settings_ fields run from 2131954267 to 2131954291.
     */
    public static int trip_settings_add_people = 2131954267;
    public static int trip_settings_allow_comments = 2131954268;
    public static int trip_settings_allow_comments_details = 2131954269;
    public static int trip_settings_change_cover = 2131954270;
    public static int trip_settings_change_title_and_color = 2131954271;
    public static int trip_settings_collaborators_description = 2131954272;
    public static int trip_settings_create_title = 2131954273;
    public static int trip_settings_delete = 2131954274;
    public static int trip_settings_delete_title = 2131954275;
    public static int trip_settings_followers_description = 2131954276;
    public static int trip_settings_hide_trip = 2131954277;
    public static int trip_settings_hide_trip_description = 2131954278;
    public static int trip_settings_invite = 2131954279;
    public static int trip_settings_invite_link = 2131954280;
    public static int trip_settings_leave_title = 2131954281;
    public static int trip_settings_n_authors = 2131954282;
    public static int trip_settings_notify_followers = 2131954283;
    public static int trip_settings_notify_hint = 2131954284;
    public static int trip_settings_one_author = 2131954285;
    public static int trip_settings_pick_custom_color = 2131954286;
    public static int trip_settings_secret_detail = 2131954287;
    public static int trip_settings_secret_title = 2131954288;
    public static int trip_settings_show_trip = 2131954289;
    public static int trip_settings_sync = 2131954290;
    public static int trip_settings_title = 2131954291;
    /**
     * The seven trip_start_ fields take 2131954292 to 2131954298. The trip_table_, trip_today,
     * trip_toolbar_ and trip_yesterday fields close the trip_ range at 2131954303.
     */
    public static int trip_start_category_select = 2131954292;
    public static int trip_start_place_you_are_traveling_to = 2131954293;
    public static int trip_start_placeholder = 2131954294;
    public static int trip_start_selected_detail = 2131954295;
    public static int trip_start_start_empty = 2131954296;
    public static int trip_start_trip_import = 2131954297;
    public static int trip_start_use_current = 2131954298;
    public static int trip_table_new_trip = 2131954299;
    public static int trip_table_title = 2131954300;
    public static int trip_today = 2131954301;
    public static int trip_toolbar_uploading = 2131954302;
    public static int trip_yesterday = 2131954303;
    /**
     * The 18 universal_link_ fields span 2131954304 to 2131954321.
     */
    public static int universal_link_app = 2131954304;
    public static int universal_link_calendar = 2131954305;
    public static int universal_link_friend_invite = 2131954306;
    public static int universal_link_invite = 2131954307;
    public static int universal_link_iterable_a = 2131954308;
    public static int universal_link_iterable_u = 2131954309;
    public static int universal_link_j = 2131954310;
    public static int universal_link_myjournis = 2131954311;
    public static int universal_link_order = 2131954312;
    public static int universal_link_polaroid = 2131954313;
    public static int universal_link_premium = 2131954314;
    public static int universal_link_print = 2131954315;
    public static int universal_link_prints = 2131954316;
    public static int universal_link_prints_info = 2131954317;
    public static int universal_link_profile = 2131954318;
    public static int universal_link_referral = 2131954319;
    public static int universal_link_requests = 2131954320;
    public static int universal_link_ul = 2131954321;
    /**
     * The two update_entry_titles_ fields take 2131954322 and 2131954323. The 15 user_ fields
     * follow at 2131954324 to 2131954338.
     */
    public static int update_entry_titles_description = 2131954322;
    public static int update_entry_titles_title = 2131954323;
    public static int user_block_title_block = 2131954324;
    public static int user_block_title_unblock = 2131954325;
    public static int user_block_user_was_blocked = 2131954326;
    public static int user_block_user_was_unblocked = 2131954327;
    public static int user_can_edit = 2131954328;
    public static int user_can_view = 2131954329;
    public static int user_report_reason_dont_like = 2131954330;
    public static int user_report_reason_no_fit = 2131954331;
    public static int user_report_reason_risky = 2131954332;
    public static int user_report_reason_spam_scam = 2131954333;
    public static int user_report_reason_why = 2131954334;
    public static int user_report_settings = 2131954335;
    public static int user_report_success_message = 2131954336;
    public static int user_report_success_title = 2131954337;
    public static int user_report_title_report = 2131954338;
    /**
     * From video_processing (2131954339) to watch_info_required_trip (2131954349) are eleven
     * fields.
     */
    public static int video_processing = 2131954339;
    public static int visibility_only_me = 2131954340;
    public static int visibility_only_me_info = 2131954341;
    public static int voucher_question = 2131954342;
    public static int voucher_select_amount = 2131954343;
    public static int voucher_title = 2131954344;
    public static int wallet_buy_button_place_holder = 2131954345;
    public static int warning_relayouting_title = 2131954346;
    public static int watch_info_required_login = 2131954347;
    public static int watch_info_required_sync = 2131954348;
    public static int watch_info_required_trip = 2131954349;
    /**
     * The six weather_ fields take 2131954350 to 2131954355.
     */
    public static int weather_cloudy = 2131954350;
    public static int weather_partly_cloudy = 2131954351;
    public static int weather_rainy = 2131954352;
    public static int weather_snow = 2131954353;
    public static int weather_sunny = 2131954354;
    public static int weather_thunder = 2131954355;
    /**
     * The 26 web_ fields span 2131954356 to 2131954381. The web_photo_picker_ names take the last
     * 23.
     */
    public static int web_browser_outdated_description = 2131954356;
    public static int web_browser_outdated_title = 2131954357;
    public static int web_footer_legal_title = 2131954358;
    public static int web_photo_picker_add_family_friends_step1 = 2131954359;
    public static int web_photo_picker_add_family_friends_step2 = 2131954360;
    public static int web_photo_picker_add_family_friends_step3 = 2131954361;
    public static int web_photo_picker_add_family_friends_text = 2131954362;
    public static int web_photo_picker_add_phone_step1 = 2131954363;
    public static int web_photo_picker_add_phone_step2 = 2131954364;
    public static int web_photo_picker_add_phone_step3 = 2131954365;
    public static int web_photo_picker_add_phone_text = 2131954366;
    public static int web_photo_picker_background_upload_message = 2131954367;
    public static int web_photo_picker_background_upload_title = 2131954368;
    public static int web_photo_picker_drop_1200 = 2131954369;
    public static int web_photo_picker_drop_1200_hover = 2131954370;
    public static int web_photo_picker_drop_description = 2131954371;
    public static int web_photo_picker_drop_description_hover = 2131954372;
    public static int web_photo_picker_no_images = 2131954373;
    public static int web_photo_picker_no_images_go_ahead = 2131954374;
    public static int web_photo_picker_photo_counter_plural = 2131954375;
    public static int web_photo_picker_photo_counter_singular = 2131954376;
    public static int web_photo_picker_removed_photo_area = 2131954377;
    public static int web_photo_picker_source_add_desktop = 2131954378;
    public static int web_photo_picker_source_add_family_friends = 2131954379;
    public static int web_photo_picker_source_add_phone = 2131954380;
    public static int web_photo_picker_trouble_scanning = 2131954381;
    /**
     * welcome_title (2131954382) precedes the 19 welcometour_ fields (2131954383 to 2131954401),
     * since '_' sorts before 't'.
     */
    public static int welcome_title = 2131954382;
    public static int welcometour_add_moments_title = 2131954383;
    public static int welcometour_build_stories_text = 2131954384;
    public static int welcometour_button_lets_talretor = 2131954385;
    public static int welcometour_capture_stories_text = 2131954386;
    public static int welcometour_decide_each_text = 2131954387;
    public static int welcometour_explore_search_text = 2131954388;
    public static int welcometour_firstscreen = 2131954389;
    public static int welcometour_firstscreen_title = 2131954390;
    public static int welcometour_fourthscreen = 2131954391;
    public static int welcometour_fourthscreen_title = 2131954392;
    public static int welcometour_photo_book_text = 2131954393;
    public static int welcometour_photo_book_title = 2131954394;
    public static int welcometour_private_public_title = 2131954395;
    public static int welcometour_secondscreen = 2131954396;
    public static int welcometour_secondscreen_title = 2131954397;
    public static int welcometour_start_journal_title = 2131954398;
    public static int welcometour_thirdscreen = 2131954399;
    public static int welcometour_thirdscreen_title = 2131954400;
    public static int welcometour_wanderlust_title = 2131954401;
    /**
     * The two widget_ fields take 2131954402 and 2131954403. The two worldmap_ fields end the
     * table.
     */
    public static int widget_description = 2131954402;
    public static int widget_title = 2131954403;
    public static int worldmap_user_visited_title = 2131954404;
    /**
     * 2131954405 is the highest value, offset 2789 from the base, giving 2790 fields. A field
     * appended after it would take 2131954406. The int maximum of 2147483647 leaves 15529242
     * further values before overflow.
     */
    public static int worldmap_visited_title = 2131954405;
}
