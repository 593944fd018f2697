package app.resources3;

// String resource identifiers.
public abstract class IntentHelper {
    /**
     * Fields are not final, so they are not compile-time constants: they cannot be used as switch
     * case labels, and any assignment changes the id for every reader in the process.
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
     * The a3ds2_ group follows directly after the last NS entry (2131951623 + 1 = 2131951624),
     * with no gap between groups.
     */
    public static int a3ds2_content_description_info_text_indicator = 2131951624;
    public static int a3ds2_content_description_issuer_logo = 2131951625;
    public static int a3ds2_content_description_scheme_logo = 2131951626;
    public static int a3ds2_content_description_state_indicator_icon = 2131951627;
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
    public static int account_get_credits = 2131951655;
    public static int account_greetings = 2131951656;
    /**
     * The numbered detail and title entries are separate ids. Detail n and title n are not a fixed
     * distance apart by design; here detail_1 is 2131951657 and title_1 is 2131951667, ten apart
     * only because ten names sort between them.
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
     * Numeric suffixes sort as text, not as numbers: comparison_10 to _13 fall between _1 and _2.
     * A loop over "comparison_1.._13" cannot step the id by 1 per index; comparison_2 is
     * 2131951682, not 2131951678.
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
     * This field holds only an int identifier. The key text itself is not in this class and must
     * be looked up through the id.
     */
    public static int adyen_client_key = 2131951717;
    /**
     * The book and journal keys are two distinct ids (2131951718 and 2131951719). Code choosing
     * between them must pick the field, not derive one from the other.
     */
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
    public static int banner_all_shapes_sizes = 2131951745;
    public static int banner_care_about_plannet = 2131951746;
    public static int banner_created_with_talretor_print = 2131951747;
    public static int banner_multiple_products = 2131951748;
    public static int banner_plastic_free_sustainable = 2131951749;
    public static int banner_premium_quality_to_your_door = 2131951750;
    public static int banner_try_your_own = 2131951751;
    public static int banner_worldwide_delivery = 2131951752;
    public static int beta_you_are_beta = 2131951753;
    public static int blog_permissions_push_evening = 2131951754;
    public static int blog_permissions_push_example_caption = 2131951755;
    public static int blog_permissions_push_example_text = 2131951756;
    public static int blog_permissions_push_example_title = 2131951757;
    public static int blog_permissions_push_morning = 2131951758;
    public static int blog_permissions_push_text = 2131951759;
    public static int blog_permissions_push_title = 2131951760;
    public static int blog_suggestions_feedback_link = 2131951761;
    /**
     * The quote-of-day entries have the same text-sort order: _10 (2131951763) sits between _1
     * (2131951762) and _2 (2131951764). Index-to-id mapping must go through the named fields.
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
    public static int book_add_title_edit_date = 2131951773;
    public static int book_add_title_edit_title = 2131951774;
    public static int book_add_title_show_year = 2131951775;
    public static int book_add_title_suggestions = 2131951776;
    public static int book_add_title_title = 2131951777;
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
     * The singular and plural warning texts have separate ids. Callers choosing by count must
     * reference each field explicitly.
     */
    public static int book_detail_quality_warning_singular = 2131951851;
    public static int book_detail_quality_warnings = 2131951852;
    public static int book_detail_remove_inscription = 2131951853;
    public static int book_detail_show_profile = 2131951854;
    public static int book_detail_spine_warning = 2131951855;
    /**
     * Long names are kept as they stand. Renaming a field here changes its sort position and
     * therefore the ids of neighbouring fields.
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
    public static int book_previewdetail_1_selectedelement = 2131951988;
    public static int book_previewdetail_add_border = 2131951989;
    public static int book_previewdetail_add_elements_title = 2131951990;
    public static int book_previewdetail_button_save_map_area = 2131951991;
    public static int book_previewdetail_change_fonts = 2131951992;
    public static int book_previewdetail_change_fonts_headlines = 2131951993;
    public static int book_previewdetail_change_fonts_text = 2131951994;
}
