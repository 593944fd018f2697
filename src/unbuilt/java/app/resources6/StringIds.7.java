package app.resources6;

/*
 * Integer IDs of string resources.
 */
public abstract class StringIds {
    /**
     * This is the lowest value in the class. Every later field adds one per line in name order.
     * For example, worldmap_visited_title is 391 fields further down, so its value is 2131954014 +
     * 391 = 2131954405.
     */
    public static int shopping_bag_savings = 2131954014;
    public static int shopping_bag_tree_discount_subtitle = 2131954015;
    public static int shopping_bag_tree_discount_title = 2131954016;
    public static int shopping_bag_upselling_discount = 2131954017;
    public static int shopping_bag_you_earn = 2131954018;
    public static int shopping_bag_your_savings = 2131954019;
    /**
     * The delete and remove entries each come in a plain and an _item form with neighbouring
     * values. Going by the code, they are separate resources, so changing one leaves the other
     * untouched.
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
    public static int side_sheet_accessibility_pane_title = 2131954029;
    public static int side_sheet_behavior = 2131954030;
    public static int signup_email_enter_email = 2131954031;
    public static int signup_email_invalid = 2131954032;
    public static int signup_email_password_min = 2131954033;
    public static int signup_email_taken = 2131954034;
    public static int signup_error_too_short = 2131954035;
    public static int signup_info_change_picture = 2131954036;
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
    /**
     * The _1 and _n forms are separate resources one apart. Whichever form the caller picks
     * decides the text, since nothing here chooses between them by count.
     */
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
    public static int snackbar_draft_continue_any_time = 2131954057;
    public static int snackbar_preview_wait_layout = 2131954058;
    public static int stamp_photos_permission_description = 2131954059;
    public static int stamp_scan_description = 2131954060;
    public static int stamp_scan_title = 2131954061;
    /**
     * These values follow name order (empty, off, on). Code that maps a state to a resource must
     * name each field, because the numeric order does not follow any ordering of the states
     * themselves.
     */
    public static int state_empty = 2131954062;
    public static int state_off = 2131954063;
    public static int state_on = 2131954064;
    public static int status_bar_notification_info_overflow = 2131954065;
    public static int sticker_n_stickers = 2131954066;
    public static int sticker_title = 2131954067;
    public static int store_payment_method = 2131954068;
    public static int store_payment_methods_header = 2131954069;
    public static int subscription_billing_details = 2131954070;
    public static int subscription_billing_details_ios = 2131954071;
    public static int subscription_billing_title = 2131954072;
    public static int subscription_recurring = 2131954073;
    public static int subscription_will_be_renewed = 2131954074;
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
    public static int tab = 2131954128;
    public static int taxes = 2131954129;
    public static int template_percent = 2131954130;
    /**
     * Sorted by name, not by time of day. afternoon comes first and noon last, so stepping through
     * the values does not walk through the day.
     */
    public static int time_afternoon = 2131954131;
    public static int time_evening = 2131954132;
    public static int time_morning = 2131954133;
    public static int time_night = 2131954134;
    public static int time_noon = 2131954135;
    public static int time_out_error = 2131954136;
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
    public static int timeline_moment_details_more_than_three_authors = 2131954148;
    public static int timeline_moment_details_one_author = 2131954149;
    public static int timeline_moment_details_three_authors = 2131954150;
    public static int timeline_moment_details_two_authors = 2131954151;
    public static int timeline_not_following = 2131954152;
    /**
     * The one, two, three and more_than_three variants are ordered by name, not by count.
     * more_than_three has the lowest value of the four, so a count cannot be added to a base value
     * to reach the right field.
     */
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
    public static int title_activity_in_app_debug_tools = 2131954171;
    public static int todaywidget_add_entry_note = 2131954172;
    public static int todaywidget_add_entry_picture = 2131954173;
    public static int todaywidget_trip_title = 2131954174;
    public static int tooltip_description = 2131954175;
    public static int tooltip_label = 2131954176;
    public static int topics_travel_title = 2131954177;
    public static int topics_year_review_title = 2131954178;
    public static int transport_picker_instruction = 2131954179;
    public static int trip_category_title_baby = 2131954180;
    public static int trip_category_title_daily_life = 2131954181;
    public static int trip_category_title_family = 2131954182;
    public static int trip_category_title_getaway = 2131954183;
    public static int trip_category_title_other = 2131954184;
    public static int trip_category_title_pets = 2131954185;
    public static int trip_category_title_travel = 2131954186;
    /**
     * The numbered titles within each category are consecutive. Here
     * trip_create_baby_random_title1 to title3 are 2131954187 to 2131954189. Arithmetic on that
     * run holds only as long as no resource is named between them.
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
    /**
     * This series alone starts at title0, while the category series above start at 1.
     * trip_create_random_title0 to title3 are 2131954203 to 2131954206.
     */
    public static int trip_create_random_title0 = 2131954203;
    public static int trip_create_random_title1 = 2131954204;
    public static int trip_create_random_title2 = 2131954205;
    public static int trip_create_random_title3 = 2131954206;
    public static int trip_edit_error_title_message = 2131954207;
    public static int trip_edit_error_title_title = 2131954208;
    public static int trip_empty_message = 2131954209;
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
     * The name is used exactly as spelled here. Callers must use this spelling, not the one the
     * neighbouring trip_invite_ fields suggest.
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
     * Each universal_link_ entry is a separate string resource. The values only place them in name
     * order, and nothing here ties one entry to another.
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
     * Sorted by name, so the weather kinds appear in alphabetical order. A list built from these
     * values in field order shows them in that order.
     */
    public static int weather_cloudy = 2131954350;
    public static int weather_partly_cloudy = 2131954351;
    public static int weather_rainy = 2131954352;
    public static int weather_snow = 2131954353;
    public static int weather_sunny = 2131954354;
    public static int weather_thunder = 2131954355;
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
    /**
     * The plural form has the lower value because "plural" sorts before "singular". Code picking
     * between them must name the field rather than rely on an offset.
     */
    public static int web_photo_picker_photo_counter_plural = 2131954375;
    public static int web_photo_picker_photo_counter_singular = 2131954376;
    public static int web_photo_picker_removed_photo_area = 2131954377;
    public static int web_photo_picker_source_add_desktop = 2131954378;
    public static int web_photo_picker_source_add_family_friends = 2131954379;
    public static int web_photo_picker_source_add_phone = 2131954380;
    public static int web_photo_picker_trouble_scanning = 2131954381;
    public static int welcome_title = 2131954382;
    public static int welcometour_add_moments_title = 2131954383;
    public static int welcometour_build_stories_text = 2131954384;
    public static int welcometour_button_lets_talretor = 2131954385;
    public static int welcometour_capture_stories_text = 2131954386;
    public static int welcometour_decide_each_text = 2131954387;
    public static int welcometour_explore_search_text = 2131954388;
    /**
     * The screen fields are ordered by name, not by screen number: firstscreen, fourthscreen,
     * secondscreen, thirdscreen. Each screen's _title field directly follows its text field, so
     * the value for screen one's title is 2131954390 while screen two's text is 2131954396.
     */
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
    public static int widget_description = 2131954402;
    public static int widget_title = 2131954403;
    public static int worldmap_user_visited_title = 2131954404;
    /**
     * This is the highest value in the class. Any field added in name order after it, or inserted
     * anywhere above, shifts every following value by one.
     */
    public static int worldmap_visited_title = 2131954405;
}
