package app.resources6;

/*
 * This file is one section of a larger class. It holds resource identifier constants for
 * string entries, covering names from main_quantity through picturechooser_selection_multiple_products.
 * Other sections of the class declare the remaining members.
 */
public abstract class StringIds {

    /**
     * Each identifier in this section is one greater than the one before it, in name order. The
     * first is 2131953234 here and the last is 2131953620 at
     * picturechooser_selection_multiple_products, so 2131953620 - 2131953234 + 1 = 387 entries.
     * Adding, removing or renaming an entry without renumbering the ones after it breaks that
     * sequence.
     */
    public static int main_quantity = 2131953234;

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

    public static int main_year = 2131953308;

    public static int main_yes = 2131953309;

    public static int main_yes_notify_me = 2131953310;

    public static int main_you = 2131953311;

    public static int main_your_products = 2131953312;

    /**
     * The map_ entries begin at 2131953313, right after main_your_products at 2131953312. Ordering
     * is by full name, so a new main_ entry would sort before this group and shift every value
     * from here on by one.
     */
    public static int map_talretor_no_location_creator_info = 2131953313;

    public static int map_talretor_no_location_viewer_info = 2131953314;

    public static int map_moment_no_location_creator_info = 2131953315;

    public static int map_moment_no_location_viewer_info = 2131953316;

    /**
     * The material_ and mtrl_ groups are named like library entries and sit in the same numbering
     * run as the app's own strings. An identifier alone does not show which group a string belongs
     * to.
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

    public static int moment_info_description = 2131953339;

    public static int moment_info_selection = 2131953340;

    public static int moment_info_title = 2131953341;

    public static int mtrl_badge_numberless_content_description = 2131953342;

    /**
     * The mtrl_checkbox_button_*path* and mtrl_switch_*path* names hold string identifiers like
     * every other field here. The name does not mean the field stores a path.
     */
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

    public static int my_trips_create_new_trip = 2131953404;

    public static int navigation_enter_full_screen = 2131953405;

    public static int navigation_exit_full_screen = 2131953406;

    public static int navigation_help = 2131953407;

    public static int navigation_menu = 2131953408;

    public static int navigation_next_page = 2131953409;

    public static int navigation_previous_page = 2131953410;

    public static int not_selected = 2131953411;

    /**
     * The notification_channel_id_* entries are identifiers of strings, not the channel ids
     * themselves. The text must be looked up through the number before it can be used as an id.
     */
    public static int notification_channel_id_common = 2131953412;

    public static int notification_channel_id_upload = 2131953413;

    public static int notification_content_pictures_error = 2131953414;

    /**
     * The numbered suffixes 1, 2 and 3 are part of each name and sort as plain text. A tenth entry
     * named reminder10 would land between reminder1 and reminder2 and change the values of the
     * entries after it.
     */
    public static int notification_manual_reminder1 = 2131953415;

    public static int notification_manual_reminder2 = 2131953416;

    public static int notification_manual_reminder3 = 2131953417;

    public static int notification_moment_reminder1 = 2131953418;

    public static int notification_moment_reminder2 = 2131953419;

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

    public static int offers_optin_later_after_purchase_btn_yes = 2131953445;

    public static int onboard_hurray_first_talretor = 2131953446;

    public static int onboard_import_journis = 2131953447;

    public static int onboard_journis_call_them = 2131953448;

    public static int onboard_journis_get_started = 2131953449;

    public static int onboard_journis_stories = 2131953450;

    public static int onboard_permission_create = 2131953451;

    public static int onboard_permission_rediscover = 2131953452;

    public static int onboard_permission_sleeping = 2131953453;

    public static int onboard_stamps_rediscovering = 2131953454;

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

    public static int onboarding_was_invited = 2131953474;

    public static int onboarding_was_invited_continue = 2131953475;

    public static int onboarding_was_invited_description = 2131953476;

    public static int onboarding_was_invited_follow_journal = 2131953477;

    public static int onboarding_was_invited_signup_react = 2131953478;

    public static int onboarding_was_invited_title = 2131953479;

    public static int onboarding_was_invited_x_invited_you = 2131953480;

    public static int onboarding_whats_talretor = 2131953481;

    /**
     * The onelink_* fields are string identifiers, like the rest. The domain and prefix text lives
     * in the string entry that each number refers to.
     */
    public static int onelink_branded_domain = 2131953482;

    public static int onelink_domain = 2131953483;

    public static int onelink_path_prefix = 2131953484;

    public static int open = 2131953485;

    /**
     * This field holds only the identifier of a string entry, 2131953486. The key text itself is
     * not in this class.
     */
    public static int openweathermap_api_key = 2131953486;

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

    public static int orders_empty = 2131953510;

    public static int other_payment_methods = 2131953511;

    public static int password_toggle_content_description = 2131953512;

    public static int path_password_eye = 2131953513;

    public static int path_password_eye_mask_strike_through = 2131953514;

    public static int path_password_eye_mask_visible = 2131953515;

    public static int path_password_strike_through = 2131953516;

    public static int pay_button = 2131953517;

    public static int pay_button_with_value = 2131953518;

    public static int payment_failed = 2131953519;

    public static int payment_methods_header = 2131953520;

    /**
     * Case in names is kept exactly as written, as in iOS, and sorting follows it.
     * permission_blog_pictures_iOS_system_prompt_title therefore comes before
     * permission_blog_suggestions_description.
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

    /**
     * The four permission_pictures_iOS_* entries run from 2131953551 to 2131953554. They follow
     * permission_pictures_follow_up_title at 2131953550 because sorting is by the full name.
     */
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

    public static int pick_image_camera = 2131953574;

    public static int pick_image_chooser_title = 2131953575;

    public static int pick_image_gallery = 2131953576;

    /**
     * picturechooser_1_picture_selected at 2131953577 sorts before the picturechooser_book_*
     * entries because the digit compares lower than any letter. picturechooser_n_pictures_selected
     * at 2131953611 is a separate entry further down, so the singular and plural texts are looked
     * up through two different numbers.
     */
    public static int picturechooser_1_picture_selected = 2131953577;

    public static int picturechooser_book_limit_reached_alert_message = 2131953578;

    public static int picturechooser_book_limit_reached_alert_title = 2131953579;

    public static int picturechooser_calendar_change_later = 2131953580;

    public static int picturechooser_calendar_confirm_all = 2131953581;

    public static int picturechooser_calendar_confirm_month = 2131953582;

    public static int picturechooser_calendar_cover_maximum_cover = 2131953583;

    public static int picturechooser_calendar_maximum_month = 2131953584;

    public static int picturechooser_calendar_select_or_skip = 2131953585;

    /**
     * picturechooser_continue_1_selected at 2131953586 and picturechooser_continue_n_selected at
     * 2131953587 are adjacent only because their names differ just at that character. Each has its
     * own entry.
     */
    public static int picturechooser_continue_1_selected = 2131953586;

    public static int picturechooser_continue_n_selected = 2131953587;

    public static int picturechooser_cross_promotion = 2131953588;

    public static int picturechooser_disconnect_third_party = 2131953589;

    public static int picturechooser_disconnect_third_party_named = 2131953590;

    public static int picturechooser_duplicates_best_photo = 2131953591;

    public static int picturechooser_duplicates_description = 2131953592;

    public static int picturechooser_duplicates_info_message = 2131953593;

    /**
     * picturechooser_duplicates_n_similar_photo at 2131953594 and
     * picturechooser_duplicates_n_similar_photos at 2131953595 differ only by the trailing s.
     * Picking the wrong field still compiles and returns the other text.
     */
    public static int picturechooser_duplicates_n_similar_photo = 2131953594;

    public static int picturechooser_duplicates_n_similar_photos = 2131953595;

    public static int picturechooser_facebook_account_info = 2131953596;

    public static int picturechooser_filters_date_title = 2131953597;

    public static int picturechooser_filters_duplicates_description = 2131953598;

    public static int picturechooser_filters_duplicates_title = 2131953599;

    public static int picturechooser_filters_location_title = 2131953600;

    public static int picturechooser_filters_low_quality_title = 2131953601;

    public static int picturechooser_filters_reset = 2131953602;

    public static int picturechooser_filters_screenshots_title = 2131953603;

    public static int picturechooser_google_account_info = 2131953604;

    public static int picturechooser_keep_or_discard_text_alert_message = 2131953605;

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

    /**
     * This is the last entry in the section, at 2131953620. Any entry declared after it in name
     * order continues from 2131953621.
     */
    public static int picturechooser_selection_multiple_products = 2131953620;

}
