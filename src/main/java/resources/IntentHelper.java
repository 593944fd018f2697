/*
 * Holds integer resource ids as public static fields of one abstract class, so callers read them
 * by class name, for example IntentHelper.main_retry, with no instance and no method call. Every
 * value is assigned in its own declaration and set when the class initializes, before the first
 * read of any field; nothing here reads or changes them later. Down the file each value is larger
 * than the one above it, mostly by exactly one, and where the step is larger the skipped values
 * belong to no field here. None is final, so none is a compile-time constant: each use loads the
 * current value at run time, any code may reassign one for every reader, and none can serve as a
 * switch case label.
 */
package resources;

/**
 * The class is abstract and declares no constructor, so Java supplies an implicit no-argument one.
 * As a result, new IntentHelper() does not compile and only a subclass can be instantiated. A
 * subclass still shares the single static copy of each field and does not get its own, so a
 * reassignment made through a subclass name is seen under IntentHelper too.
 */
public abstract class IntentHelper {
  /**
   * This is the smallest value in the class, 2131952396. The checkout_ fields run without a hole
   * up to checkout_voucher_introduction_bacs at 2131952439, so adding k for k from 0 to 43 gives
   * the k-th checkout_ field below. For example, 2131952396 + 10 = 2131952406 is
   * checkout_giftcard_redeem_button.
   */
  public static int checkout_free_standard_shipping_from = 2131952396;
  /**
   * The checkout_giftcard_ fields take the sixteen values from 2131952397 to 2131952412. Their
   * names are in sort order, not screen order, so the four remove_gift_cards_ fields at the end
   * read body, negative_button, positive_button, title, at 2131952409 through 2131952412.
   */
  public static int checkout_giftcard_error_currency = 2131952397;
  public static int checkout_giftcard_error_zero_balance = 2131952398;
  public static int checkout_giftcard_max_transaction_limit = 2131952399;
  /**
   * In both giftcard hint and error pairs the error is one above the hint: number_hint 2131952400
   * and number_not_valid 2131952401, then pin_hint 2131952404 and pin_not_valid 2131952405. The
   * two pairs are four apart because other names sort between them.
   */
  public static int checkout_giftcard_number_hint = 2131952400;
  public static int checkout_giftcard_number_not_valid = 2131952401;
  public static int checkout_giftcard_pay_remaining_amount = 2131952402;
  public static int checkout_giftcard_payment_methods_header = 2131952403;
  public static int checkout_giftcard_pin_hint = 2131952404;
  public static int checkout_giftcard_pin_not_valid = 2131952405;
  public static int checkout_giftcard_redeem_button = 2131952406;
  public static int checkout_giftcard_remaining_balance_text = 2131952407;
  public static int checkout_giftcard_remove_button = 2131952408;
  public static int checkout_giftcard_remove_gift_cards_body = 2131952409;
  public static int checkout_giftcard_remove_gift_cards_negative_button = 2131952410;
  public static int checkout_giftcard_remove_gift_cards_positive_button = 2131952411;
  public static int checkout_giftcard_remove_gift_cards_title = 2131952412;
  public static int checkout_holder_name_not_valid = 2131952413;
  public static int checkout_iban_not_valid = 2131952414;
  /**
   * The kcp fields take 2131952415 to 2131952419 in sort order. tax_number_hint therefore comes
   * last, after both password fields, even though birth_date_or_tax_number_hint opens the group.
   */
  public static int checkout_kcp_birth_date_or_tax_number_hint = 2131952415;
  public static int checkout_kcp_birth_date_or_tax_number_invalid = 2131952416;
  public static int checkout_kcp_password_hint = 2131952417;
  public static int checkout_kcp_password_invalid = 2131952418;
  public static int checkout_kcp_tax_number_hint = 2131952419;
  /**
   * The three mbway fields are 2131952420 to 2131952422. checkout_negative_amount follows directly
   * at 2131952423, so stepping one past the group reaches an unrelated name.
   */
  public static int checkout_mbway_country_name_format = 2131952420;
  public static int checkout_mbway_mobile_number = 2131952421;
  public static int checkout_mbway_phone_number_not_valid = 2131952422;
  public static int checkout_negative_amount = 2131952423;
  /**
   * The five checkout_qr_code_ fields run from 2131952424 (copied_toast) to 2131952428
   * (timer_text). copy_button sits at 2131952425, one above the toast it pairs with by name.
   */
  public static int checkout_qr_code_copied_toast = 2131952424;
  public static int checkout_qr_code_copy_button = 2131952425;
  public static int checkout_qr_code_pix = 2131952426;
  public static int checkout_qr_code_time_left_format = 2131952427;
  public static int checkout_qr_code_timer_text = 2131952428;
  /**
   * checkout_remove_stored_payment_method_body at 2131952429 is not next to the
   * stored_payment_confirmation_ pair at 2131952435 and 2131952436. Sort order puts the security
   * code, sepa and social security fields between them.
   */
  public static int checkout_remove_stored_payment_method_body = 2131952429;
  public static int checkout_security_code_not_valid = 2131952430;
  public static int checkout_sepa_account_number = 2131952431;
  public static int checkout_sepa_holder_name = 2131952432;
  public static int checkout_social_security_number_hint = 2131952433;
  public static int checkout_social_security_number_not_valid = 2131952434;
  /**
   * Within this pair the message is one above the cancel button: 2131952435 and 2131952436.
   */
  public static int checkout_stored_payment_confirmation_cancel_button = 2131952435;
  public static int checkout_stored_payment_confirmation_message = 2131952436;
  public static int checkout_voucher_download_pdf = 2131952437;
  public static int checkout_voucher_finish = 2131952438;
  public static int checkout_voucher_introduction_bacs = 2131952439;
  /**
   * The run continues without a break from the checkout_ names into
   * clear_text_end_icon_content_description at 2131952440 and the three close fields at 2131952441
   * to 2131952443. The step by one is not limited to a shared prefix.
   */
  public static int clear_text_end_icon_content_description = 2131952440;
  public static int close = 2131952441;
  public static int close_drawer = 2131952442;
  public static int close_sheet = 2131952443;
  /**
   * 2131952444 is the last value before a hole. The next field, comments_empty_comments, is
   * 2131952446, so color_picker_recents + 1 = 2131952445 maps to no name in this class.
   */
  public static int color_picker_recents = 2131952444;
  /**
   * The values resume at 2131952446 after the single skipped value. They then run by one through
   * default_popup_window_title at 2131952511.
   */
  public static int comments_empty_comments = 2131952446;
  public static int comments_say_something = 2131952447;
  /**
   * The enable, install and update triads at 2131952448, 2131952451 and 2131952458 are each
   * ordered button, text, title. So the text is the button + 1 and the title is the button + 2;
   * for install, 2131952451 gives 2131952452 and 2131952453. Four other fields sit between the
   * install and update triads.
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
  /**
   * updating_text at 2131952461 and wear_update_text at 2131952462 come right after the update
   * triad. Counting past update_title therefore lands on these and not on a fourth triad member.
   */
  public static int common_google_play_services_updating_text = 2131952461;
  public static int common_google_play_services_wear_update_text = 2131952462;
  /**
   * The two signin_button_text fields are adjacent at 2131952464 and 2131952465, with the long
   * form one above the short form.
   */
  public static int common_open_on_phone = 2131952463;
  public static int common_signin_button_text = 2131952464;
  public static int common_signin_button_text_long = 2131952465;
  public static int component_error = 2131952466;
  public static int confirm_preauthorization = 2131952467;
  public static int continue_button = 2131952468;
  public static int copy_toast_msg = 2131952469;
  /**
   * The five country_ fields take 2131952470 to 2131952474 in sort order: add_stamp, countries,
   * country, what_you_want_to_do, where_have_you_been.
   */
  public static int country_add_stamp = 2131952470;
  public static int country_countries = 2131952471;
  public static int country_country = 2131952472;
  public static int country_what_you_want_to_do = 2131952473;
  public static int country_where_have_you_been = 2131952474;
  public static int create_share_your_product = 2131952475;
  /**
   * The three crop_image_ fields take 2131952476 to 2131952478 between create_share_your_product
   * and the custom_page_ group.
   */
  public static int crop_image_activity_no_permissions = 2131952476;
  public static int crop_image_activity_title = 2131952477;
  public static int crop_image_menu_crop = 2131952478;
  /**
   * The custom_page_ group takes the twenty-four values from 2131952479 to 2131952502. It is in
   * sort order, so add_photo 2131952480 and add_photos 2131952481 sit next to each other, and
   * intro_page_description 2131952491 comes before intro_page_title 2131952492.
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
   * The four custom_pin_ fields are few, many, one, other, at 2131952503 to 2131952506. The order
   * is alphabetical, so a quantity word maps to its id only by sort position. For example, one is
   * few + 2, not few + 0.
   */
  public static int custom_pin_few = 2131952503;
  public static int custom_pin_many = 2131952504;
  public static int custom_pin_one = 2131952505;
  public static int custom_pin_other = 2131952506;
  /**
   * The three date_ fields are 2131952507 to 2131952509. date_today_this and date_yesterday are
   * adjacent here, unlike trip_today and trip_yesterday further down, which are two apart.
   */
  public static int date_time = 2131952507;
  public static int date_today_this = 2131952508;
  public static int date_yesterday = 2131952509;
  public static int default_error_message = 2131952510;
  /**
   * 2131952511 is the last value before a one-value hole. delete_stamp_permanent_warning is
   * 2131952513, so 2131952512 has no field.
   */
  public static int default_popup_window_title = 2131952511;
  /**
   * The values resume at 2131952513 and run by one through drafts_subtitle_empty at 2131952530.
   */
  public static int delete_stamp_permanent_warning = 2131952513;
  public static int demo_feature_disabled = 2131952514;
  public static int demo_splash_title = 2131952515;
  /**
   * The eleven digital_article_ fields take 2131952516 to 2131952526. The button_share_product_
   * trio at 2131952516 and the preview_share_ trio at 2131952521 list calendar, photobook, photos
   * in the same order. So each preview id is its button id + 5; for calendar, 2131952516 + 5 =
   * 2131952521.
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
   * discount_available_codes at 2131952527 stands alone between the digital_article_ and drafts_
   * groups.
   */
  public static int discount_available_codes = 2131952527;
  /**
   * The three drafts_ fields take 2131952528 to 2131952530, and the plain subtitle comes one
   * before subtitle_empty.
   */
  public static int drafts_action_new_draft = 2131952528;
  public static int drafts_subtitle = 2131952529;
  /**
   * 2131952530 is followed by a two-value hole. dropdown_menu is 2131952533, so neither 2131952531
   * nor 2131952532 has a field.
   */
  public static int drafts_subtitle_empty = 2131952530;
  /**
   * The values resume at 2131952533 and then run by one without a hole up to
   * fab_transformation_sheet_behavior at 2131952661.
   */
  public static int dropdown_menu = 2131952533;
  /**
   * Here exit comes before enter: editor_exit_full_screen is 2131952534 and editor_full_screen is
   * 2131952535. The navigation_ pair later has the opposite order, enter 2131953405 then exit
   * 2131953406, so code that pairs them must go by name.
   */
  public static int editor_exit_full_screen = 2131952534;
  public static int editor_full_screen = 2131952535;
  public static int editor_last_change = 2131952536;
  public static int editor_last_saved_at = 2131952537;
  /**
   * Both editor_warning_ pairs put the description before the title. For example,
   * empty_pages_description is 2131952538 and empty_pages_title is 2131952539.
   */
  public static int editor_warning_empty_pages_description = 2131952538;
  public static int editor_warning_empty_pages_title = 2131952539;
  public static int editor_warning_low_quality_title = 2131952540;
  public static int editor_warning_tap_to_check = 2131952541;
  /**
   * The singular x_warning at 2131952542 is one below the plural x_warnings at 2131952543.
   */
  public static int editor_warning_x_warning = 2131952542;
  public static int editor_warning_x_warnings = 2131952543;
  /**
   * The field at 2131952544 sits between editor_warning_x_warnings (2131952543) and
   * emoji_category_activity (2131952545) although its name does not sort there. Ids follow
   * declaration order even where name order breaks. picturechooser_book_limit_reached_alert_title
   * is a separate field at 2131953579.
   */
  public static int melrebex_book_limit_reached_alert_title = 2131952544;
  /**
   * The eight emoji_category_ fields take 2131952545 to 2131952552 in sort order from activity to
   * travel. So a category index counted in that order maps to 2131952545 + index.
   */
  public static int emoji_category_activity = 2131952545;
  public static int emoji_category_animals = 2131952546;
  public static int emoji_category_flags = 2131952547;
  public static int emoji_category_food = 2131952548;
  public static int emoji_category_objects = 2131952549;
  public static int emoji_category_smileys = 2131952550;
  public static int emoji_category_symbols = 2131952551;
  public static int emoji_category_travel = 2131952552;
  /**
   * The single empty field is 2131952553 and the two emptyscreen_ fields follow at 2131952554 and
   * 2131952555.
   */
  public static int empty = 2131952553;
  public static int emptyscreen_findfriends = 2131952554;
  public static int emptyscreen_not_following = 2131952555;
  /**
   * The entry_ group takes the forty values from 2131952556 to 2131952595 with no hole.
   */
  public static int entry_add_new_entry = 2131952556;
  public static int entry_edit_add_description = 2131952557;
  public static int entry_edit_add_title = 2131952558;
  public static int entry_edit_add_to_journal = 2131952559;
  public static int entry_edit_block_multiple_message = 2131952560;
  public static int entry_edit_date_time = 2131952561;
  /**
   * In the entry_edit_ count pairs the many form comes before the one form: entry_many 2131952562
   * and entry_one 2131952563. The save_entry_ pair sits 4 higher, at 2131952566 and 2131952567.
   */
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
   * The reaction_count_ trio is alphabetical: more_than_two 2131952578, one 2131952579, two
   * 2131952580. A count n therefore does not map to the base + n. A count of 1 gives 2131952579, 2
   * gives 2131952580, and 3 or more gives 2131952578.
   */
  public static int entry_reaction_count_more_than_two = 2131952578;
  public static int entry_reaction_count_one = 2131952579;
  public static int entry_reaction_count_two = 2131952580;
  public static int entry_secret_entry = 2131952581;
  /**
   * The comment-count pair has the 1 form at 2131952582 and the n form at 2131952583.
   */
  public static int entry_show_1_comment = 2131952582;
  public static int entry_show_n_comments = 2131952583;
  public static int entry_show_on_map = 2131952584;
  public static int entry_successfully_added_to = 2131952585;
  public static int entry_suggestion_dismiss = 2131952586;
  public static int entry_suggestion_quick_add = 2131952587;
  /**
   * In the entry_suggestions_ privacy and swipe_info pairs and in the video_error_length pair, the
   * title is one above the description. The pairs start at 2131952588, 2131952591 and 2131952593.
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
   * The two environment_ fields are 2131952596 and 2131952597. The four error_ fields follow at
   * 2131952598 to 2131952601.
   */
  public static int environment_commitment = 2131952596;
  public static int environment_reforestation = 2131952597;
  public static int error_a11y_label = 2131952598;
  public static int error_dialog_button = 2131952599;
  public static int error_dialog_title = 2131952600;
  public static int error_icon_content_description = 2131952601;
  /**
   * The exo_controls_ group takes the twenty-six values from 2131952602 to 2131952627.
   */
  public static int exo_controls_cc_disabled_description = 2131952602;
  public static int exo_controls_cc_enabled_description = 2131952603;
  public static int exo_controls_custom_playback_speed = 2131952604;
  public static int exo_controls_fastforward_description = 2131952605;
  /**
   * The fullscreen pair has enter at 2131952606 and exit at 2131952607, so exit is enter + 1.
   */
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
  /**
   * The repeat fields are all 2131952616, off 2131952617 and one 2131952618. A mode index taken in
   * that exact order maps to 2131952616 + index; any other order must be mapped by name.
   */
  public static int exo_controls_repeat_all_description = 2131952616;
  public static int exo_controls_repeat_off_description = 2131952617;
  public static int exo_controls_repeat_one_description = 2131952618;
  public static int exo_controls_rewind_description = 2131952619;
  public static int exo_controls_seek_bar_description = 2131952620;
  public static int exo_controls_settings_description = 2131952621;
  public static int exo_controls_show = 2131952622;
  /**
   * The shuffle pair has off at 2131952623 and on at 2131952624, the reverse of a false-then-true
   * reading of the names.
   */
  public static int exo_controls_shuffle_off_description = 2131952623;
  public static int exo_controls_shuffle_on_description = 2131952624;
  public static int exo_controls_stop_description = 2131952625;
  public static int exo_controls_time_placeholder = 2131952626;
  public static int exo_controls_vr_description = 2131952627;
  /**
   * The nine exo_download_ fields take 2131952628 to 2131952636, and exo_item_list follows at
   * 2131952637.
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
   * The sixteen exo_track_ fields take 2131952638 to 2131952653. mono is 2131952639 and stereo is
   * 2131952648, so channel-count names are not adjacent.
   */
  public static int exo_track_bitrate = 2131952638;
  public static int exo_track_mono = 2131952639;
  public static int exo_track_resolution = 2131952640;
  /**
   * The four role_ fields are alternate, closed_captions, commentary, supplementary, at 2131952641
   * to 2131952644.
   */
  public static int exo_track_role_alternate = 2131952641;
  public static int exo_track_role_closed_captions = 2131952642;
  public static int exo_track_role_commentary = 2131952643;
  public static int exo_track_role_supplementary = 2131952644;
  /**
   * The selection fields are auto 2131952645, none 2131952646 and title_audio 2131952647.
   */
  public static int exo_track_selection_auto = 2131952645;
  public static int exo_track_selection_none = 2131952646;
  public static int exo_track_selection_title_audio = 2131952647;
  /**
   * The surround fields climb from stereo 2131952648 through surround 2131952649,
   * surround_5_point_1 2131952650 and surround_7_point_1 2131952651. The two unknown fields follow
   * at 2131952652 and 2131952653.
   */
  public static int exo_track_stereo = 2131952648;
  public static int exo_track_surround = 2131952649;
  public static int exo_track_surround_5_point_1 = 2131952650;
  public static int exo_track_surround_7_point_1 = 2131952651;
  public static int exo_track_unknown = 2131952652;
  public static int exo_track_unknown_name = 2131952653;
  /**
   * The five explore_ fields take 2131952654 to 2131952658, ending with submit_button and
   * submit_success one apart.
   */
  public static int explore_no_trips = 2131952654;
  public static int explore_search_placeholder = 2131952655;
  public static int explore_see_all = 2131952656;
  public static int explore_submit_button = 2131952657;
  public static int explore_submit_success = 2131952658;
  public static int exposed_dropdown_menu_content_description = 2131952659;
  /**
   * The two fab_transformation_ fields are 2131952660 and 2131952661. 2131952661 is followed by a
   * two-value hole.
   */
  public static int fab_transformation_scrim_behavior = 2131952660;
  public static int fab_transformation_sheet_behavior = 2131952661;
  /**
   * The values resume at 2131952664, so 2131952662 and 2131952663 have no field. This pair is
   * 2131952664 and 2131952665, with the title one above the message.
   */
  public static int facebook_error_no_permission = 2131952664;
  public static int facebook_error_no_permission_title = 2131952665;
  /**
   * The three fallback_menu_item_ fields take 2131952666 to 2131952668. 2131952669 has no field,
   * so the next declared value is 2131952670.
   */
  public static int fallback_menu_item_copy_link = 2131952666;
  public static int fallback_menu_item_open_in_browser = 2131952667;
  public static int fallback_menu_item_share_link = 2131952668;
  /**
   * The values resume at 2131952670 after the one-value hole, and run by one through 2131952689.
   */
  public static int fcm_fallback_notification_channel_label = 2131952670;
  /**
   * The two feature_title_ fields are 2131952671 and 2131952672.
   */
  public static int feature_title_story_as_map = 2131952671;
  public static int feature_title_unlimited_storage = 2131952672;
  /**
   * The seventeen feedback_ fields take 2131952673 to 2131952689, sorted by name.
   */
  public static int feedback_contact = 2131952673;
  public static int feedback_contact_email = 2131952674;
  public static int feedback_contact_subject = 2131952675;
  public static int feedback_happy_email = 2131952676;
  public static int feedback_happy_facebook = 2131952677;
  public static int feedback_happy_review = 2131952678;
  /**
   * happy_section1 2131952679 and happy_section2 2131952680 are adjacent. unhappy_section1 is
   * 2131952689, ten above happy_section1, because every happy_ name sorts before unhappy_.
   */
  public static int feedback_happy_section1 = 2131952679;
  public static int feedback_happy_section2 = 2131952680;
  public static int feedback_happy_tweet = 2131952681;
  /**
   * The popup trio puts its title between the two answers: happy 2131952682, title 2131952683,
   * unhappy 2131952684.
   */
  public static int feedback_popup_happy = 2131952682;
  public static int feedback_popup_title = 2131952683;
  public static int feedback_popup_unhappy = 2131952684;
  public static int feedback_screen_text = 2131952685;
  public static int feedback_title = 2131952686;
  public static int feedback_tweet_content = 2131952687;
  public static int feedback_unhappy_email = 2131952688;
  /**
   * 2131952689 is followed by a one-value hole. follower_remove_message is 2131952691, so
   * 2131952690 has no field.
   */
  public static int feedback_unhappy_section1 = 2131952689;
  /**
   * The values resume at 2131952691 and run by one through friends_title at 2131952724.
   */
  public static int follower_remove_message = 2131952691;
  public static int follower_remove_title = 2131952692;
  /**
   * The four force_update_ fields are button, description, help, title, at 2131952693 to
   * 2131952696.
   */
  public static int force_update_button = 2131952693;
  public static int force_update_description = 2131952694;
  public static int force_update_help = 2131952695;
  public static int force_update_title = 2131952696;
  /**
   * The fourteen friend_ fields take 2131952697 to 2131952710.
   */
  public static int friend_author_invite_find_title = 2131952697;
  public static int friend_invite_edit_my_trip = 2131952698;
  /**
   * In both email result pairs the title is one above the message. The failed pair is 2131952699
   * and 2131952700, and the success pair is 2131952701 and 2131952702, so success = failed + 2 for
   * each part.
   */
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
  /**
   * The fourteen friends_ fields take 2131952711 to 2131952724.
   */
  public static int friends_explore = 2131952711;
  public static int friends_following_journals = 2131952712;
  public static int friends_journals_empty_message = 2131952713;
  public static int friends_journals_empty_title = 2131952714;
  public static int friends_manage = 2131952715;
  public static int friends_search = 2131952716;
  /**
   * The two search_contacts_ pairs put the title one above its text. empty_description 2131952717
   * pairs with empty_title 2131952718, and message 2131952719 pairs with title 2131952720.
   */
  public static int friends_search_contacts_empty_description = 2131952717;
  public static int friends_search_contacts_empty_title = 2131952718;
  public static int friends_search_contacts_message = 2131952719;
  public static int friends_search_contacts_title = 2131952720;
  public static int friends_search_talretor = 2131952721;
  public static int friends_suggestion_from_contacts = 2131952722;
  public static int friends_suggestion_from_friends = 2131952723;
  /**
   * 2131952724 is the last value before a two-value hole. The next field is 2131952727, so
   * 2131952725 and 2131952726 have no field.
   */
  public static int friends_title = 2131952724;
  /**
   * This field stands alone between two holes. The next declared value is 2131952731, so
   * 2131952728 to 2131952730 also map to no field.
   */
  public static int google_api_key = 2131952727;
  /**
   * The values resume at 2131952731. From here they run by one without a hole through
   * talretor_plus_general_selling_card_subtitle_v3 at 2131952802.
   */
  public static int graphic_product_designed_by_X = 2131952731;
  public static int hide_bottom_view_on_scroll_behavior = 2131952732;
  /**
   * The flip fields are plain 2131952733, horizontally 2131952734 and vertically 2131952735. The
   * rotate pair follows with left 2131952736 and right 2131952737.
   */
  public static int ic_flip_24 = 2131952733;
  public static int ic_flip_24_horizontally = 2131952734;
  public static int ic_flip_24_vertically = 2131952735;
  public static int ic_rotate_left_24 = 2131952736;
  public static int ic_rotate_right_24 = 2131952737;
  public static int icon_content_description = 2131952738;
  /**
   * The six image_upload_ fields take 2131952739 to 2131952744. The three low_disk_ fields sit
   * together at 2131952740 to 2131952743.
   */
  public static int image_upload_error_title = 2131952739;
  public static int image_upload_low_disk_cancel_description = 2131952740;
  public static int image_upload_low_disk_popup_deny = 2131952741;
  public static int image_upload_low_disk_popup_description = 2131952742;
  public static int image_upload_low_disk_warning = 2131952743;
  public static int image_upload_progress = 2131952744;
  /**
   * The four import_ fields are 2131952745 to 2131952748. import_source_permission_subtitle
   * 2131952747 comes one before its title at 2131952748.
   */
  public static int import_album_empty = 2131952745;
  public static int import_source_empty = 2131952746;
  public static int import_source_permission_subtitle = 2131952747;
  public static int import_source_permission_title = 2131952748;
  public static int in_progress = 2131952749;
  /**
   * For each of the three banners, the subtitle is the banner id + 1: opt_in 2131952750, referral
   * 2131952752 and welcome 2131952754. So the pairs start two apart.
   */
  public static int inbox_banner_opt_in = 2131952750;
  public static int inbox_banner_opt_in_subtitle = 2131952751;
  public static int inbox_banner_referral = 2131952752;
  public static int inbox_banner_referral_subtitle = 2131952753;
  public static int inbox_banner_welcome = 2131952754;
  public static int inbox_banner_welcome_subtitle = 2131952755;
  /**
   * The three inbox_welcome_ fields take 2131952756 to 2131952758, with the title last.
   */
  public static int inbox_welcome_cta_order_now_save = 2131952756;
  public static int inbox_welcome_paragraph1 = 2131952757;
  public static int inbox_welcome_title = 2131952758;
  public static int indeterminate = 2131952759;
  /**
   * In both intent_ pairs the subtitle comes first and the title is subtitle + 1: add_moment is
   * 2131952760 and 2131952761, and open_explore is 2131952762 and 2131952763.
   */
  public static int intent_add_moment_subtitle = 2131952760;
  public static int intent_add_moment_title = 2131952761;
  public static int intent_open_explore_subtitle = 2131952762;
  public static int intent_open_explore_title = 2131952763;
  /**
   * The fourteen invite_ fields take 2131952764 to 2131952777, sorted by name.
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
  public static int ios_system_write_and_read = 2131952778;
  public static int item_view_role_description = 2131952779;
  /**
   * The eleven journal_ fields take 2131952780 to 2131952790.
   */
  public static int journal_active = 2131952780;
  public static int journal_add_first_entry = 2131952781;
  public static int journal_edit_cover = 2131952782;
  /**
   * The journal_invite_ fields run accept 2131952783, collaborator 2131952784, decline 2131952785,
   * follower 2131952786, message_collaborate 2131952787. The accept and decline answers are
   * therefore two apart, not adjacent.
   */
  public static int journal_invite_accept = 2131952783;
  public static int journal_invite_collaborator = 2131952784;
  public static int journal_invite_decline = 2131952785;
  public static int journal_invite_follower = 2131952786;
  public static int journal_invite_message_collaborate = 2131952787;
  public static int journal_last_updated = 2131952788;
  /**
   * The type pair has diary at 2131952789 and trip at 2131952790.
   */
  public static int journal_type_diary = 2131952789;
  public static int journal_type_trip = 2131952790;
  public static int journals_loading = 2131952791;
  /**
   * talretor_host at 2131952792 is one above journals_loading at 2131952791. The run keeps its
   * step of one where the name prefix changes.
   */
  public static int talretor_host = 2131952792;
  public static int talretor_host_iterable = 2131952793;
  /**
   * The talretor_plus_ fields take 2131952794 to 2131952802.
   */
  public static int talretor_plus = 2131952794;
  public static int talretor_plus_badge_title = 2131952795;
  public static int talretor_plus_collaborate_selling_card_subtitle = 2131952796;
  public static int talretor_plus_collaborate_title = 2131952797;
  public static int talretor_plus_gallery_selling_card_subtitle = 2131952798;
  public static int talretor_plus_gallery_selling_card_title = 2131952799;
  /**
   * The three subtitle versions are v1 2131952800, v2 2131952801 and v3 2131952802, so v1 + k
   * gives v(k+1) for k from 0 to 2. v3 + 1 = 2131952803 names nothing here.
   */
  public static int talretor_plus_general_selling_card_subtitle_v1 = 2131952800;
  public static int talretor_plus_general_selling_card_subtitle_v2 = 2131952801;
  public static int talretor_plus_general_selling_card_subtitle_v3 = 2131952802;
  // String resource ids.

  public static int main_push_notifications = 2131953233;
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
  /**
   * The four seasons sort as fall 2131953254, spring 2131953255, summer 2131953256, winter
   * 2131953257. Counting in calendar order does not work by addition: spring + 2 is winter, not
   * fall.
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
   * The three sign fields are sign_in 2131953264, sign_in_account 2131953265 and sign_up
   * 2131953266.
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
  /**
   * sync and sync_completed are adjacent, at 2131953273 and 2131953274.
   */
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
  /**
   * main_undo at 2131953291 and main_redo at 2131953237 are 54 apart, because the names sort far
   * from each other.
   */
  public static int main_undo = 2131953291;
  public static int main_unfollow = 2131953292;
  public static int main_unlimited = 2131953293;
  public static int main_unsaved_chages_warning = 2131953294;
  public static int main_update = 2131953295;
  /**
   * upload 2131953296 and upload_complete 2131953297 are adjacent. The two uploading_ fields
   * follow at 2131953298 and 2131953299.
   */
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
  /**
   * week 2131953306, weekly 2131953307 and year 2131953308 run in sort order.
   */
  public static int main_weekly = 2131953307;
  public static int main_year = 2131953308;
  public static int main_yes = 2131953309;
  public static int main_yes_notify_me = 2131953310;
  public static int main_you = 2131953311;
  public static int main_your_products = 2131953312;
  /**
   * The talretor pair at 2131953313 and 2131953314 is declared before the moment pair at
   * 2131953315 and 2131953316, though moment sorts first by name. In both pairs the viewer text is
   * the creator text + 1.
   */
  public static int map_talretor_no_location_creator_info = 2131953313;
  public static int map_talretor_no_location_viewer_info = 2131953314;
  public static int map_moment_no_location_creator_info = 2131953315;
  public static int map_moment_no_location_viewer_info = 2131953316;
  /**
   * The twenty-two material_ fields take 2131953317 to 2131953338.
   */
  public static int material_clock_display_divider = 2131953317;
  public static int material_clock_toggle_content_description = 2131953318;
  /**
   * The three hour fields sort as hour_24h_suffix 2131953319, hour_selection 2131953320 and
   * hour_suffix 2131953321. So the two suffix fields are two apart.
   */
  public static int material_hour_24h_suffix = 2131953319;
  public static int material_hour_selection = 2131953320;
  public static int material_hour_suffix = 2131953321;
  public static int material_minute_selection = 2131953322;
  public static int material_minute_suffix = 2131953323;
  /**
   * The five easing fields take 2131953324 to 2131953328: accelerated, decelerated, emphasized,
   * linear, standard.
   */
  public static int material_motion_easing_accelerated = 2131953324;
  public static int material_motion_easing_decelerated = 2131953325;
  public static int material_motion_easing_emphasized = 2131953326;
  public static int material_motion_easing_linear = 2131953327;
  public static int material_motion_easing_standard = 2131953328;
  /**
   * The range pair has end at 2131953329, before start at 2131953330. The later range_end and
   * range_start pair follows the same end-first order.
   */
  public static int material_slider_range_end = 2131953329;
  public static int material_slider_range_start = 2131953330;
  public static int material_slider_value = 2131953331;
  /**
   * am at 2131953332 and pm at 2131953336 are four apart. The clock mode, hour and minute fields
   * lie between them.
   */
  public static int material_timepicker_am = 2131953332;
  public static int material_timepicker_clock_mode_description = 2131953333;
  public static int material_timepicker_hour = 2131953334;
  public static int material_timepicker_minute = 2131953335;
  public static int material_timepicker_pm = 2131953336;
  public static int material_timepicker_select_time = 2131953337;
  public static int material_timepicker_text_input_mode_description = 2131953338;
  /**
   * The three moment_info_ fields take 2131953339 to 2131953341, and description comes before
   * title.
   */
  public static int moment_info_description = 2131953339;
  public static int moment_info_selection = 2131953340;
  public static int moment_info_title = 2131953341;
  /**
   * The sixty-two mtrl_ fields take 2131953342 to 2131953403.
   */
  public static int mtrl_badge_numberless_content_description = 2131953342;
  /**
   * The checkbox path names take 2131953343 to 2131953350, and the three state_description_ fields
   * follow: checked 2131953351, indeterminate 2131953352, unchecked 2131953353.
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
  /**
   * The thirty-seven mtrl_picker_ fields take 2131953357 to 2131953393.
   */
  public static int mtrl_picker_a11y_next_month = 2131953357;
  public static int mtrl_picker_a11y_prev_month = 2131953358;
  public static int mtrl_picker_announce_current_range_selection = 2131953359;
  public static int mtrl_picker_announce_current_selection = 2131953360;
  public static int mtrl_picker_announce_current_selection_none = 2131953361;
  /**
   * cancel 2131953362 and confirm 2131953363 are adjacent here. The same holds for the timepicker
   * pair at 2131953402 and 2131953403.
   */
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
  /**
   * The five range_header_ fields are only_end_selected, only_start_selected, selected, title and
   * unselected, at 2131953376 to 2131953380.
   */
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
  /**
   * The three abbreviation fields are day 2131953386, month 2131953387 and year 2131953388. Here
   * alphabetical order happens to match day, month, year.
   */
  public static int mtrl_picker_text_input_day_abbr = 2131953386;
  public static int mtrl_picker_text_input_month_abbr = 2131953387;
  public static int mtrl_picker_text_input_year_abbr = 2131953388;
  public static int mtrl_picker_today_description = 2131953389;
  /**
   * The four toggle_ fields take 2131953390 to 2131953393.
   */
  public static int mtrl_picker_toggle_to_calendar_input_mode = 2131953390;
  public static int mtrl_picker_toggle_to_day_selection = 2131953391;
  public static int mtrl_picker_toggle_to_text_input_mode = 2131953392;
  public static int mtrl_picker_toggle_to_year_selection = 2131953393;
  /**
   * The switch thumb fields take 2131953394 to 2131953399, and the two track fields follow at
   * 2131953400 and 2131953401.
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
  public static int my_trips_create_new_trip = 2131953404;
  /**
   * The six navigation_ fields take 2131953405 to 2131953410. enter_full_screen is one below
   * exit_full_screen here.
   */
  public static int navigation_enter_full_screen = 2131953405;
  public static int navigation_exit_full_screen = 2131953406;
  public static int navigation_help = 2131953407;
  public static int navigation_menu = 2131953408;
  public static int navigation_next_page = 2131953409;
  public static int navigation_previous_page = 2131953410;
  /**
   * 2131953411 is followed by a two-value hole. notification_content_pictures_error is 2131953414,
   * so 2131953412 and 2131953413 have no field.
   */
  public static int not_selected = 2131953411;
  /**
   * The values resume at 2131953414 and run by one through onboarding_whats_talretor at
   * 2131953481.
   */
  public static int notification_content_pictures_error = 2131953414;
  /**
   * The manual reminders are 1 to 3 at 2131953415 to 2131953417. The moment reminders 1 and 2
   * follow at 2131953418 and 2131953419. Stepping one past manual reminder3 lands on moment
   * reminder1, so a loop over manual reminders must stop at 3.
   */
  public static int notification_manual_reminder1 = 2131953415;
  public static int notification_manual_reminder2 = 2131953416;
  public static int notification_manual_reminder3 = 2131953417;
  public static int notification_moment_reminder1 = 2131953418;
  public static int notification_moment_reminder2 = 2131953419;
  /**
   * The twenty-five notifications_ fields take 2131953420 to 2131953444. In the company, offers,
   * recommendation, reminders, request and update pairs, the detail id is the base id + 1; for
   * example, company 2131953420 pairs with company_detail 2131953421.
   */
  public static int notifications_company = 2131953420;
  public static int notifications_company_detail = 2131953421;
  public static int notifications_empty_notifications = 2131953422;
  public static int notifications_empty_requests = 2131953423;
  /**
   * notifications_like at 2131953424 has no detail partner.
   */
  public static int notifications_like = 2131953424;
  public static int notifications_offers = 2131953425;
  public static int notifications_offers_detail = 2131953426;
  public static int notifications_recommendation = 2131953427;
  public static int notifications_recommendation_detail = 2131953428;
  public static int notifications_reminders = 2131953429;
  public static int notifications_reminders_detail = 2131953430;
  public static int notifications_request = 2131953431;
  public static int notifications_request_detail = 2131953432;
  /**
   * The speechrecognition pair is failure 2131953433 and success 2131953434.
   */
  public static int notifications_speechrecognition_failure = 2131953433;
  public static int notifications_speechrecognition_success = 2131953434;
  public static int notifications_subtitle = 2131953435;
  public static int notifications_sync_ended = 2131953436;
  public static int notifications_sync_payment_ended = 2131953437;
  /**
   * The five tutorial_ fields take 2131953438 to 2131953442.
   */
  public static int notifications_tutorial_comment_and_like = 2131953438;
  public static int notifications_tutorial_follow_friends = 2131953439;
  public static int notifications_tutorial_profile_description = 2131953440;
  public static int notifications_tutorial_profile_picture = 2131953441;
  public static int notifications_tutorial_unconfirmed_email = 2131953442;
  public static int notifications_update = 2131953443;
  public static int notifications_update_detail = 2131953444;
  public static int offers_optin_later_after_purchase_btn_yes = 2131953445;
  /**
   * The nine onboard_ fields take 2131953446 to 2131953454.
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
   * The eighteen onboarding_first_journal_ fields take 2131953455 to 2131953472.
   */
  public static int onboarding_first_journal_diary_description = 2131953455;
  public static int onboarding_first_journal_diary_title = 2131953456;
  /**
   * The future_trip fields description, title, when and where take 2131953457 to 2131953460. The
   * past_trip fields use the same four suffixes in the same order at 2131953467 to 2131953470, so
   * each past_trip id is its future_trip id + 10.
   */
  public static int onboarding_first_journal_future_trip_description = 2131953457;
  public static int onboarding_first_journal_future_trip_title = 2131953458;
  public static int onboarding_first_journal_future_trip_when = 2131953459;
  public static int onboarding_first_journal_future_trip_where = 2131953460;
  /**
   * The manual_title fields run as plain 2131953461, placeholder 2131953462, the three suggestions
   * diary, journal and yearbook at 2131953463 to 2131953465, and title_title at 2131953466.
   */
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
  /**
   * onboarding_get_started is 2131953473. The seven was_invited fields follow at 2131953474 to
   * 2131953480.
   */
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
   * onboarding_whats_talretor is 2131953481 and open is 2131953485, a jump of four, so three
   * values in between have no field here. Arithmetic on ids across this boundary gives numbers
   * that map to no name in this class.
   */
  public static int open = 2131953485;
  /**
   * This field is 2131953486, one above open. From open, the values run by one with no hole
   * through profile_user_empty_trips at 2131953820.
   */
  public static int openweathermap_api_key = 2131953486;
  /**
   * The twenty-four order_ fields take 2131953487 to 2131953510.
   */
  public static int order_cancel_button = 2131953487;
  public static int order_cancel_changed_mind = 2131953488;
  public static int order_cancel_title = 2131953489;
  public static int order_delayed_message = 2131953490;
  /**
   * The three delivery date fields sort as delivery_delivery_until 2131953491,
   * delivery_guaranteed_until 2131953492 and delivery_until 2131953493.
   */
  public static int order_delivery_delivery_until = 2131953491;
  public static int order_delivery_guaranteed_until = 2131953492;
  public static int order_delivery_until = 2131953493;
  public static int order_estimated_delivery = 2131953494;
  public static int order_help_button = 2131953495;
  /**
   * hide_previous_updates at 2131953496 and show_previous_updates at 2131953498 are two apart,
   * with not_delivered between them.
   */
  public static int order_hide_previous_updates = 2131953496;
  public static int order_not_delivered = 2131953497;
  public static int order_show_previous_updates = 2131953498;
  /**
   * The six status fields are alphabetical: cancelled 2131953499, delivered 2131953500, on_the_way
   * 2131953501, processing_payment 2131953502, production 2131953503, successful 2131953504.
   * Counting through a delivery sequence must map by name, not add to cancelled.
   */
  public static int order_status_cancelled = 2131953499;
  public static int order_status_delivered = 2131953500;
  public static int order_status_on_the_way = 2131953501;
  public static int order_status_processing_payment = 2131953502;
  public static int order_status_production = 2131953503;
  public static int order_status_successful = 2131953504;
  public static int order_success_description_newsletter = 2131953505;
  public static int order_success_get_newsletter = 2131953506;
  /**
   * The tracking pair is included 2131953507 and not_included 2131953508.
   */
  public static int order_tracking_included = 2131953507;
  public static int order_tracking_not_included = 2131953508;
  public static int order_waiting_for_updates = 2131953509;
  public static int orders_empty = 2131953510;
  public static int other_payment_methods = 2131953511;
  public static int password_toggle_content_description = 2131953512;
  /**
   * The four path_password_ fields take 2131953513 to 2131953516.
   */
  public static int path_password_eye = 2131953513;
  public static int path_password_eye_mask_strike_through = 2131953514;
  public static int path_password_eye_mask_visible = 2131953515;
  public static int path_password_strike_through = 2131953516;
  /**
   * pay_button at 2131953517 is one below pay_button_with_value at 2131953518.
   */
  public static int pay_button = 2131953517;
  public static int pay_button_with_value = 2131953518;
  public static int payment_failed = 2131953519;
  public static int payment_methods_header = 2131953520;
  /**
   * The forty-three permission_ fields take 2131953521 to 2131953563.
   */
  public static int permission_blog_pictures_iOS_system_prompt_title = 2131953521;
  public static int permission_blog_suggestions_description = 2131953522;
  public static int permission_blog_suggestions_initial_title = 2131953523;
  /**
   * In the camera, contacts and notifications pairs the title is the description + 1. The pairs
   * start at 2131953524, 2131953526 and 2131953530. location_title at 2131953529 and photos_title
   * at 2131953532 have no description partner.
   */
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
   * The thirty permission_pictures_ fields take 2131953533 to 2131953562.
   */
  public static int permission_pictures_action_allow_all = 2131953533;
  public static int permission_pictures_action_change_selection = 2131953534;
  /**
   * This system group runs allow_all 2131953535, prompt_dont_allow 2131953536,
   * prompt_select_photos 2131953537, prompt_title 2131953538. The later system group has the same
   * last three suffixes at 2131953552 to 2131953554, so each of those is its counterpart here +
   * 16.
   */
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
  /**
   * In the denied and follow_up pairs the title is the description + 1, at 2131953545 and
   * 2131953549. The limited pair lower down follows the same pattern, text 2131953555 then title
   * 2131953556.
   */
  public static int permission_pictures_denied_description = 2131953545;
  public static int permission_pictures_denied_title = 2131953546;
  public static int permission_pictures_description = 2131953547;
  public static int permission_pictures_dont_worry = 2131953548;
  public static int permission_pictures_follow_up_description = 2131953549;
  public static int permission_pictures_follow_up_title = 2131953550;
  /**
   * This system group starts with prompt_description at 2131953551, which has no counterpart in
   * the group above. The earlier group starts with allow_all instead, so only the dont_allow,
   * select_photos and title fields align, 16 apart.
   */
  public static int permission_pictures_iOS_system_prompt_description = 2131953551;
  public static int permission_pictures_iOS_system_prompt_dont_allow = 2131953552;
  public static int permission_pictures_iOS_system_prompt_select_photos = 2131953553;
  public static int permission_pictures_iOS_system_prompt_title = 2131953554;
  public static int permission_pictures_limited_text = 2131953555;
  public static int permission_pictures_limited_title = 2131953556;
  /**
   * The four reason_ fields take 2131953557 to 2131953560.
   */
  public static int permission_pictures_reason_maps = 2131953557;
  public static int permission_pictures_reason_photos_in_talretor = 2131953558;
  public static int permission_pictures_reason_profile = 2131953559;
  public static int permission_pictures_reason_suggestions = 2131953560;
  public static int permission_pictures_skip = 2131953561;
  public static int permission_pictures_title = 2131953562;
  public static int permission_video_title = 2131953563;
  /**
   * The eight photo_picker_ fields take 2131953564 to 2131953571. The family_friends fields
   * description, sub_title and title sit together at 2131953564 to 2131953566.
   */
  public static int photo_picker_family_friends_description = 2131953564;
  public static int photo_picker_family_friends_sub_title = 2131953565;
  public static int photo_picker_family_friends_title = 2131953566;
  public static int photo_picker_family_friends_whatsapp_info_description = 2131953567;
  public static int photo_picker_family_friends_whatsapp_info_title = 2131953568;
  public static int photo_picker_talretor_blog_asset_link = 2131953569;
  public static int photo_picker_talretor_blog_get_talretor_blog = 2131953570;
  public static int photo_picker_talretor_products_title = 2131953571;
  /**
   * The two photobook_ fields are 2131953572 and 2131953573. The three pick_image_ fields follow:
   * camera 2131953574, chooser_title 2131953575, gallery 2131953576.
   */
  public static int photobook_add_custom_pages = 2131953572;
  public static int photobook_upload_limit_reached_message = 2131953573;
  public static int pick_image_camera = 2131953574;
  public static int pick_image_chooser_title = 2131953575;
  public static int pick_image_gallery = 2131953576;
  /**
   * The fifty-five picturechooser_ fields take 2131953577 to 2131953631. The 1 form here,
   * 2131953577, and n_pictures_selected at 2131953611 are 34 apart, because every name between
   * them sorts after 1_ and before n_.
   */
  public static int picturechooser_1_picture_selected = 2131953577;
  /**
   * In this pair the title is the message + 1, at 2131953578 and 2131953579.
   */
  public static int picturechooser_book_limit_reached_alert_message = 2131953578;
  public static int picturechooser_book_limit_reached_alert_title = 2131953579;
  /**
   * The six calendar_ fields take 2131953580 to 2131953585.
   */
  public static int picturechooser_calendar_change_later = 2131953580;
  public static int picturechooser_calendar_confirm_all = 2131953581;
  public static int picturechooser_calendar_confirm_month = 2131953582;
  public static int picturechooser_calendar_cover_maximum_cover = 2131953583;
  public static int picturechooser_calendar_maximum_month = 2131953584;
  public static int picturechooser_calendar_select_or_skip = 2131953585;
  /**
   * The continue pair has the 1 form at 2131953586 and the n form at 2131953587.
   */
  public static int picturechooser_continue_1_selected = 2131953586;
  public static int picturechooser_continue_n_selected = 2131953587;
  public static int picturechooser_cross_promotion = 2131953588;
  /**
   * disconnect_third_party at 2131953589 is one below disconnect_third_party_named at 2131953590.
   */
  public static int picturechooser_disconnect_third_party = 2131953589;
  public static int picturechooser_disconnect_third_party_named = 2131953590;
  /**
   * The five duplicates_ fields take 2131953591 to 2131953595. The n_similar_photo and
   * n_similar_photos pair sits at the end, at 2131953594 and 2131953595.
   */
  public static int picturechooser_duplicates_best_photo = 2131953591;
  public static int picturechooser_duplicates_description = 2131953592;
  public static int picturechooser_duplicates_info_message = 2131953593;
  public static int picturechooser_duplicates_n_similar_photo = 2131953594;
  public static int picturechooser_duplicates_n_similar_photos = 2131953595;
  public static int picturechooser_facebook_account_info = 2131953596;
  /**
   * The seven filters_ fields take 2131953597 to 2131953603. Within them, duplicates_description
   * 2131953598 comes one before duplicates_title 2131953599.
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
   * The four leaving_popup_ fields take 2131953606 to 2131953609.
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
  public static int picturechooser_snackbar_photobook = 2131953621;
  public static int picturechooser_snackbar_polaroid = 2131953622;
  public static int picturechooser_swipe_info = 2131953623;
  public static int picturechooser_take_picture = 2131953624;
  /**
   * The titleview pair has the singular at 2131953625 and the plural at 2131953626.
   */
  public static int picturechooser_titleview_picture_selected = 2131953625;
  public static int picturechooser_titleview_pictures_selected = 2131953626;
  /**
   * The webdrop fields run description_main 2131953627, steps 1 to 3 at 2131953628 to 2131953630,
   * and title 2131953631. So stepN is main + N for N from 1 to 3.
   */
  public static int picturechooser_webdrop_description_main = 2131953627;
  public static int picturechooser_webdrop_description_step1 = 2131953628;
  public static int picturechooser_webdrop_description_step2 = 2131953629;
  public static int picturechooser_webdrop_description_step3 = 2131953630;
  public static int picturechooser_webdrop_title = 2131953631;
  /**
   * The three pictures_ fields are show_less 2131953632, show_more 2131953633 and title
   * 2131953634. The picturesfailed_ pair follows with message 2131953635 and title 2131953636.
   */
  public static int pictures_show_less = 2131953632;
  public static int pictures_show_more = 2131953633;
  public static int pictures_title = 2131953634;
  public static int picturesfailed_alert_message = 2131953635;
  public static int picturesfailed_alert_title = 2131953636;
  /**
   * The eight places_ fields take 2131953637 to 2131953644.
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
   * The fourteen plus_ fields take 2131953645 to 2131953658. The six feature pairs backup, export,
   * no_ads, offers, offline and support tile 2131953646 to 2131953657. Pair k, counted from 0,
   * starts at 2131953646 + 2k with its title one above its description.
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
   * The thirteen polaroid_ fields take 2131953659 to 2131953671.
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
   * premium_free_trial at 2131953672 and sales_free_trial at 2131953877 are separate fields, 205
   * apart.
   */
  public static int premium_free_trial = 2131953672;
  /**
   * The preposition pair is for_date 2131953673 and for_time 2131953674.
   */
  public static int preposition_for_date = 2131953673;
  public static int preposition_for_time = 2131953674;
  /**
   * The twenty preview_ fields take 2131953675 to 2131953694.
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
  /**
   * The five preview_map_ fields take 2131953685 to 2131953689.
   */
  public static int preview_map_add_pin = 2131953685;
  public static int preview_map_click_add_pin = 2131953686;
  public static int preview_map_pin_remove_info = 2131953687;
  public static int preview_map_pin_remove_question = 2131953688;
  public static int preview_map_save_map = 2131953689;
  /**
   * The four preview_settings_ fields take 2131953690 to 2131953693.
   */
  public static int preview_settings_themes_things_get_lost_info = 2131953690;
  public static int preview_settings_things_get_lost = 2131953691;
  public static int preview_settings_things_get_lost_continue_with = 2131953692;
  public static int preview_settings_things_get_lost_keep = 2131953693;
  public static int preview_your_product = 2131953694;
  /**
   * price_info_from is 2131953695, and the print_ fields follow at 2131953696 to 2131953705.
   */
  public static int price_info_from = 2131953695;
  public static int print_credit = 2131953696;
  public static int print_notification_banner_action = 2131953697;
  public static int print_notification_banner_title = 2131953698;
  public static int print_orders = 2131953699;
  public static int print_products = 2131953700;
  /**
   * The three print_shop_header_ fields take 2131953701 to 2131953703.
   */
  public static int print_shop_header_my_ordered_products = 2131953701;
  public static int print_shop_header_my_products = 2131953702;
  public static int print_shop_header_select_product = 2131953703;
  public static int print_shop_title = 2131953704;
  public static int print_title = 2131953705;
  /**
   * The eleven prints_editor_ fields take 2131953706 to 2131953716.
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
   * The fifteen prints_info_ fields take 2131953717 to 2131953731. In each text and title pair the
   * title is the text + 1. The feature_ pairs start at 2131953719 and step by 2 through
   * 2131953727.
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
  /**
   * The prints_name_ pair is classic 2131953732 and square 2131953733.
   */
  public static int prints_name_classic = 2131953732;
  public static int prints_name_square = 2131953733;
  /**
   * The sixteen prints_preview_ fields take 2131953734 to 2131953749.
   */
  public static int prints_preview_change_size_change_to = 2131953734;
  public static int prints_preview_change_size_text = 2131953735;
  public static int prints_preview_change_size_title = 2131953736;
  /**
   * The delete_size fields run plain 2131953737, option1 2131953738, option2 2131953739,
   * snackbar_warning 2131953740, text 2131953741 and title 2131953742.
   */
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
   * The product_ fields take 2131953750 to 2131953810.
   */
  public static int product_calendar_name_photo_plural = 2131953750;
  /**
   * The review trios for calendar (2131953751 to 2131953753) and cards (2131953754 to 2131953756)
   * are back to back. The prints trio is at 2131953791 to 2131953793, so reviewN is the first
   * review + N - 1 within each trio.
   */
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
   * The fifteen description_mom_ fields take 2131953760 to 2131953774. The title_mom_ fields at
   * 2131953796 to 2131953810 list the same suffixes in the same order, so each title id is its
   * description id + 36; for food, 2131953766 + 36 = 2131953802.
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
   * In the product_feature_calendar_ fields each title is its description + 1, for the pairs
   * starting at 2131953776, 2131953778, 2131953780 and 2131953782. seconds_description at
   * 2131953784 has no title.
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
  /**
   * The two product_info_calendar_ fields are 2131953785 and 2131953786, and the choose form is
   * one above the plain form.
   */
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
   * The title_mom_ group runs from activity 2131953796 to weather 2131953810. Here food is
   * activity + 6, because flight sorts between them.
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
   * The ten profile_ fields take 2131953811 to 2131953820. 2131953821 has no field, so the
   * promote_blog_ fields start at 2131953822.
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
  /**
   * The values resume at 2131953822. They run by one without a hole through support_tree_title at
   * 2131954115, across the blank line further down.
   */
  public static int promote_blog_button_cancel = 2131953822;
  public static int promote_blog_button_next = 2131953823;
  public static int promote_blog_description = 2131953824;
  public static int promote_blog_headline = 2131953825;
  public static int purchase_restoration_success = 2131953826;
  /**
   * As with the slider pair, end comes first here: range_end is 2131953827 and range_start is
   * 2131953828.
   */
  public static int range_end = 2131953827;
  public static int range_start = 2131953828;
  /**
   * The six rating_ fields take 2131953829 to 2131953834. The bad_experience_ pair puts desc at
   * 2131953830 and title at 2131953831. good_experience_desc at 2131953832 has no title.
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
   * The twenty-two referral_ fields take 2131953838 to 2131953859.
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
  /**
   * The steps are alphabetical: one 2131953849, three 2131953850, two 2131953851. So step two is
   * step one + 2, and step three is step one + 1.
   */
  public static int referral_step_one = 2131953849;
  public static int referral_step_three = 2131953850;
  public static int referral_step_two = 2131953851;
  /**
   * The three subtitle_ fields are code, order and purchase, at 2131953852 to 2131953854.
   */
  public static int referral_subtitle_code = 2131953852;
  public static int referral_subtitle_order = 2131953853;
  public static int referral_subtitle_purchase = 2131953854;
  public static int referral_terms_and_conditions = 2131953855;
  /**
   * The four title fields run plain 2131953856, invite_friends 2131953857, they_get_discount
   * 2131953858 and you_get_discount 2131953859.
   */
  public static int referral_title = 2131953856;
  public static int referral_title_invite_friends = 2131953857;
  public static int referral_title_they_get_discount = 2131953858;
  public static int referral_title_you_get_discount = 2131953859;
  public static int relative_time = 2131953860;
  public static int reminder_custom_message = 2131953861;
  /**
   * The three res_settings_ fields take 2131953862 to 2131953864.
   */
  public static int res_settings_enable = 2131953862;
  public static int res_settings_note = 2131953863;
  public static int res_settings_wifi = 2131953864;
  /**
   * The seven roboto_ fields take 2131953865 to 2131953871. roboto_medium at 2131953868 sits
   * between light_font_family and medium_font_family, so the font_family fields are not evenly
   * spaced.
   */
  public static int roboto_black_font_family = 2131953865;
  public static int roboto_condensed_font_family = 2131953866;
  public static int roboto_light_font_family = 2131953867;
  public static int roboto_medium = 2131953868;
  public static int roboto_medium_font_family = 2131953869;
  public static int roboto_regular_font_family = 2131953870;
  public static int roboto_thin_font_family = 2131953871;
  /**
   * The three route_app_ fields are host_screens 2131953872, path_image_select 2131953873 and
   * scheme 2131953874.
   */
  public static int route_app_host_screens = 2131953872;
  public static int route_app_path_image_select = 2131953873;
  public static int route_app_scheme = 2131953874;
  /**
   * The seven sales_ fields take 2131953875 to 2131953881. The three savings_ fields follow at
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
  public static int search_menu_title = 2131953885;
  public static int searchbar_scrolling_view_behavior = 2131953886;
  public static int searchview_clear_text_content_description = 2131953887;
  public static int searchview_navigation_content_description = 2131953888;
  public static int select_journal = 2131953889;
  public static int selected = 2131953890;
  /**
   * The twenty-three settings_ fields take 2131953891 to 2131953913.
   */
  public static int settings_about_title = 2131953891;
  public static int settings_aboutme_placeholder = 2131953892;
  public static int settings_app_version = 2131953893;
  /**
   * The birthday fields run plain 2131953894, subtitle 2131953895 and title 2131953896.
   */
  public static int settings_birthday = 2131953894;
  public static int settings_birthday_subtitle = 2131953895;
  public static int settings_birthday_title = 2131953896;
  public static int settings_connected_apps = 2131953897;
  /**
   * The delete_account fields run plain 2131953898, data 2131953899 and message 2131953900.
   */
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
  /**
   * The logout_error_ pair is continue 2131953909 and message 2131953910. The update_ pair is
   * error 2131953912 and success 2131953913.
   */
  public static int settings_logout_error_continue = 2131953909;
  public static int settings_logout_error_message = 2131953910;
  public static int settings_system_title = 2131953911;
  public static int settings_update_error = 2131953912;
  public static int settings_update_success = 2131953913;
  /**
   * The six share_ fields take 2131953914 to 2131953919. The audience trio is plain 2131953914,
   * private 2131953915 and public 2131953916.
   */
  public static int share_audience = 2131953914;
  public static int share_audience_private = 2131953915;
  public static int share_audience_public = 2131953916;
  public static int share_error_too_many_pictures = 2131953917;
  public static int share_notrips = 2131953918;
  public static int share_your_product = 2131953919;
  /**
   * The fifteen shipping_ fields take 2131953920 to 2131953934.
   */
  public static int shipping_address_add = 2131953920;
  public static int shipping_address_button_new_address = 2131953921;
  public static int shipping_address_change = 2131953922;
  public static int shipping_company_title = 2131953923;
  public static int shipping_delivery_to_country = 2131953924;
  public static int shipping_hint_no_house_number = 2131953925;
  /**
   * The phone fields run description 2131953926, invalid 2131953927 and title 2131953928.
   */
  public static int shipping_phone_description = 2131953926;
  public static int shipping_phone_invalid = 2131953927;
  public static int shipping_phone_title = 2131953928;
  /**
   * postal_code at 2131953929 and zip_code at 2131953934 are five apart. The region trio province,
   * region, state at 2131953931 to 2131953933 lies between them.
   */
  public static int shipping_postal_code = 2131953929;
  public static int shipping_question_current_address = 2131953930;
  public static int shipping_region_province = 2131953931;
  public static int shipping_region_region = 2131953932;
  public static int shipping_region_state = 2131953933;
  public static int shipping_zip_code = 2131953934;
  /**
   * The forty-four shop_ fields take 2131953935 to 2131953978.
   */
  public static int shop_address_title = 2131953935;
  public static int shop_banner_welcome_date = 2131953936;
  public static int shop_banner_welcome_offer = 2131953937;
  public static int shop_delivery_estimates_warning = 2131953938;
  public static int shop_delivery_method_select_instruction = 2131953939;
  /**
   * Here plural comes before singular, so singular is plural + 1: 2131953940 and 2131953941. The
   * shop_shopping_bag_count_ pair follows the same order at 2131953957 and 2131953958.
   */
  public static int shop_drafts_count_plural = 2131953940;
  public static int shop_drafts_count_singular = 2131953941;
  public static int shop_login_slogan = 2131953942;
  /**
   * The five shop_navigation_ fields take 2131953943 to 2131953947.
   */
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
   * The fifteen shop_smart_suggestions_ fields take 2131953961 to 2131953975. In the initial,
   * no_results and paused state pairs the subtitle comes first and the title is subtitle + 1.
   * Those pairs start at 2131953961, 2131953963 and 2131953965.
   */
  public static int shop_smart_suggestions_initial_state_subtitle = 2131953961;
  public static int shop_smart_suggestions_initial_state_title = 2131953962;
  public static int shop_smart_suggestions_no_results_state_subtitle = 2131953963;
  public static int shop_smart_suggestions_no_results_state_title = 2131953964;
  public static int shop_smart_suggestions_paused_state_subtitle = 2131953965;
  public static int shop_smart_suggestions_paused_state_title = 2131953966;
  /**
   * The results state fields run subtitle_1 2131953967, subtitle_n 2131953968, title_1 2131953969
   * and title_n 2131953970. For both forms the title is the subtitle + 2.
   */
  public static int shop_smart_suggestions_results_state_subtitle_1 = 2131953967;
  public static int shop_smart_suggestions_results_state_subtitle_n = 2131953968;
  public static int shop_smart_suggestions_results_state_title_1 = 2131953969;
  public static int shop_smart_suggestions_results_state_title_n = 2131953970;
  /**
   * The searching_results subtitle at 2131953971 has one form. The title has two, _1 at 2131953972
   * and _n at 2131953973.
   */
  public static int shop_smart_suggestions_searching_results_state_subtitle = 2131953971;
  public static int shop_smart_suggestions_searching_results_state_title_1 = 2131953972;
  public static int shop_smart_suggestions_searching_results_state_title_n = 2131953973;
  public static int shop_smart_suggestions_searching_state_subtitle = 2131953974;
  public static int shop_smart_suggestions_searching_state_title = 2131953975;
  /**
   * The three shop_welcome_offer_ fields are body, cta and title, at 2131953976 to 2131953978.
   */
  public static int shop_welcome_offer_body = 2131953976;
  public static int shop_welcome_offer_cta = 2131953977;
  public static int shop_welcome_offer_title = 2131953978;
  /**
   * The shopping_bag_ fields take 2131953979 to 2131954019. They run across the blank line without
   * a break. The buy3get4 and calendar offers each put the subtitle one above the main field, at
   * 2131953979 and 2131953981.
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
  /**
   * The add_other_copy fields run plain 2131953992, discount 2131953993 and subtitle 2131953994.
   */
  public static int shopping_bag_add_other_copy = 2131953992;
  public static int shopping_bag_add_other_copy_discount = 2131953993;
  public static int shopping_bag_add_other_copy_subtitle = 2131953994;
  public static int shopping_bag_add_prints = 2131953995;
  /**
   * The card fields run subtitle_plural 2131953996, subtitle_singular 2131953997 and title
   * 2131953998.
   */
  public static int shopping_bag_card_subtitle_plural = 2131953996;
  public static int shopping_bag_card_subtitle_singular = 2131953997;
  public static int shopping_bag_card_title = 2131953998;
  /**
   * The six shopping_bag_cards_add_ fields take 2131953999 to 2131954004.
   */
  public static int shopping_bag_cards_add_cards = 2131953999;
  public static int shopping_bag_cards_add_easter = 2131954000;
  public static int shopping_bag_cards_add_free_easter = 2131954001;
  public static int shopping_bag_cards_add_mother = 2131954002;
  public static int shopping_bag_cards_add_valentines = 2131954003;
  public static int shopping_bag_cards_add_women = 2131954004;
  /**
   * The seven discounts_ fields take 2131954005 to 2131954011. benefits_1_available at 2131954007
   * and benefits_n_available at 2131954009 are two apart, with manage_codes between them.
   */
  public static int shopping_bag_discounts_apply_code = 2131954005;
  public static int shopping_bag_discounts_benefits = 2131954006;
  public static int shopping_bag_discounts_benefits_1_available = 2131954007;
  public static int shopping_bag_discounts_benefits_manage_codes = 2131954008;
  public static int shopping_bag_discounts_benefits_n_available = 2131954009;
  public static int shopping_bag_discounts_current_discount = 2131954010;
  public static int shopping_bag_discounts_remove_code = 2131954011;

  /**
   * This field is 2131954012, exactly 2131954011 + 1. The blank line above marks no hole in the
   * values.
   */
  public static int shopping_bag_enter_discount = 2131954012;
  public static int shopping_bag_more_benefits = 2131954013;
  public static int shopping_bag_savings = 2131954014;
  /**
   * The tree_discount pair puts subtitle 2131954015 one below title 2131954016.
   */
  public static int shopping_bag_tree_discount_subtitle = 2131954015;
  public static int shopping_bag_tree_discount_title = 2131954016;
  public static int shopping_bag_upselling_discount = 2131954017;
  public static int shopping_bag_you_earn = 2131954018;
  public static int shopping_bag_your_savings = 2131954019;
  /**
   * The nine shopping_cart_ fields take 2131954020 to 2131954028. For delete and remove, the _item
   * form is the plain form + 1: 2131954020 with 2131954021, and 2131954022 with 2131954023.
   */
  public static int shopping_cart_article_delete = 2131954020;
  public static int shopping_cart_article_delete_item = 2131954021;
  public static int shopping_cart_article_remove = 2131954022;
  public static int shopping_cart_article_remove_item = 2131954023;
  public static int shopping_cart_currency_warning = 2131954024;
  /**
   * The minimum_value fields run plain 2131954025, subtitle 2131954026 and title 2131954027.
   */
  public static int shopping_cart_minimum_value = 2131954025;
  public static int shopping_cart_minimum_value_subtitle = 2131954026;
  public static int shopping_cart_minimum_value_title = 2131954027;
  public static int shopping_cart_real_price_charged = 2131954028;
  /**
   * The side_sheet_ pair is 2131954029 and 2131954030. The six signup_ fields follow at 2131954031
   * to 2131954036.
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
   * Each n form is three above its 1 form: 1_day 2131954037 and n_days 2131954040, 1_day_in
   * 2131954038 and n_days_in 2131954041, 1_month 2131954039 and n_months 2131954042.
   */
  public static int smart_suggestion_item_description_1_day = 2131954037;
  public static int smart_suggestion_item_description_1_day_in = 2131954038;
  public static int smart_suggestion_item_description_1_month = 2131954039;
  public static int smart_suggestion_item_description_n_days = 2131954040;
  public static int smart_suggestion_item_description_n_days_in = 2131954041;
  public static int smart_suggestion_item_description_n_months = 2131954042;
  public static int smart_suggestion_name = 2131954043;
  /**
   * The thirteen smart_suggestions_ fields take 2131954044 to 2131954056. smart_suggestion_name at
   * 2131954043 comes one before them, because the shorter prefix sorts first.
   */
  public static int smart_suggestions_active_search_description = 2131954044;
  public static int smart_suggestions_active_search_pause_description = 2131954045;
  public static int smart_suggestions_active_search_pause_title = 2131954046;
  /**
   * The searching_time pair has the 1 form at 2131954047 and the n form at 2131954048.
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
  /**
   * The two snackbar_ fields are 2131954057 and 2131954058. The three stamp_ fields follow at
   * 2131954059 to 2131954061.
   */
  public static int snackbar_draft_continue_any_time = 2131954057;
  public static int snackbar_preview_wait_layout = 2131954058;
  public static int stamp_photos_permission_description = 2131954059;
  public static int stamp_scan_description = 2131954060;
  public static int stamp_scan_title = 2131954061;
  /**
   * The three state_ fields are empty 2131954062, off 2131954063 and on 2131954064.
   */
  public static int state_empty = 2131954062;
  public static int state_off = 2131954063;
  public static int state_on = 2131954064;
  public static int status_bar_notification_info_overflow = 2131954065;
  /**
   * The sticker_ pair is n_stickers 2131954066 and title 2131954067.
   */
  public static int sticker_n_stickers = 2131954066;
  public static int sticker_title = 2131954067;
  /**
   * The two store_payment_ fields are 2131954068 and 2131954069. The five subscription_ fields
   * follow at 2131954070 to 2131954074.
   */
  public static int store_payment_method = 2131954068;
  public static int store_payment_methods_header = 2131954069;
  public static int subscription_billing_details = 2131954070;
  public static int subscription_billing_details_ios = 2131954071;
  public static int subscription_billing_title = 2131954072;
  public static int subscription_recurring = 2131954073;
  public static int subscription_will_be_renewed = 2131954074;
  /**
   * The twelve subshop_ fields take 2131954075 to 2131954086, sorted by name.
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
   * The seven suggestions_ fields take 2131954087 to 2131954093, ending with new_photo 2131954092
   * and new_photos 2131954093.
   */
  public static int suggestions_delete_question = 2131954087;
  public static int suggestions_info_button = 2131954088;
  public static int suggestions_info_description = 2131954089;
  public static int suggestions_info_selection = 2131954090;
  public static int suggestions_info_title = 2131954091;
  public static int suggestions_new_photo = 2131954092;
  public static int suggestions_new_photos = 2131954093;
  /**
   * The three summary_ fields take 2131954094 to 2131954096. The high_res_warning pair puts
   * message before title.
   */
  public static int summary_high_res_warning_message = 2131954094;
  public static int summary_high_res_warning_title = 2131954095;
  public static int summary_loyalty_text = 2131954096;
  /**
   * The nineteen support_tree_ fields take 2131954097 to 2131954115.
   */
  public static int support_tree_address_diferent_from_order = 2131954097;
  public static int support_tree_damaged_order = 2131954098;
  public static int support_tree_damaged_order_report_damage = 2131954099;
  public static int support_tree_damaged_order_report_damage_describe = 2131954100;
  public static int support_tree_damaged_order_report_damage_introduction = 2131954101;
  /**
   * The delayed_order fields run plain 2131954102, then the eight check_address fields at
   * 2131954103 to 2131954110, then update_address at 2131954111.
   */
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
  /**
   * 2131954115 is followed by a one-value hole. switch_role is 2131954117, so 2131954116 has no
   * field.
   */
  public static int support_tree_title = 2131954115;

  /**
   * The values resume at 2131954117. They run by one without a hole through
   * universal_link_calendar at 2131954305.
   */
  public static int switch_role = 2131954117;
  /**
   * The ten sync_ fields take 2131954118 to 2131954127. The three sync_wait_payment_ fields
   * (2131954121 to 2131954123) come before the three other sync_wait_ fields (2131954124 to
   * 2131954126).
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
  public static int tab = 2131954128;
  public static int taxes = 2131954129;
  public static int template_percent = 2131954130;
  /**
   * The parts of day are alphabetical: afternoon 2131954131, evening 2131954132, morning
   * 2131954133, night 2131954134, noon 2131954135. An index in day order does not map by addition;
   * for example, morning is afternoon + 2.
   */
  public static int time_afternoon = 2131954131;
  public static int time_evening = 2131954132;
  public static int time_morning = 2131954133;
  public static int time_night = 2131954134;
  public static int time_noon = 2131954135;
  /**
   * time_out_error at 2131954136 shares the time_ prefix and sits right after noon. A loop that
   * runs one past noon lands on it.
   */
  public static int time_out_error = 2131954136;
  /**
   * The thirty-four timeline_ fields take 2131954137 to 2131954170.
   */
  public static int timeline_days_and_start = 2131954137;
  /**
   * The capture_first_entry pair and the invite_first pair each put the description before the
   * title. They start at 2131954138 and 2131954140.
   */
  public static int timeline_emtpy_capture_first_entry_description = 2131954138;
  public static int timeline_emtpy_capture_first_entry_title = 2131954139;
  public static int timeline_emtpy_invite_first_description = 2131954140;
  public static int timeline_emtpy_invite_first_title = 2131954141;
  /**
   * entries_count at 2131954142 is one below entries_count_and_places at 2131954143.
   */
  public static int timeline_entries_count = 2131954142;
  public static int timeline_entries_count_and_places = 2131954143;
  public static int timeline_gallery_removal_description = 2131954144;
  public static int timeline_gallery_removal_title = 2131954145;
  public static int timeline_gallery_title = 2131954146;
  public static int timeline_is_private_info = 2131954147;
  /**
   * These four sort as more_than_three, one, three, two, at 2131954148 to 2131954151. The owner
   * quartet at 2131954153 and the shared_with quartet at 2131954161 use the same order. So counts
   * 1, 2, 3 and more add 1, 3, 2 and 0 to each quartet's first id.
   */
  public static int timeline_moment_details_more_than_three_authors = 2131954148;
  public static int timeline_moment_details_one_author = 2131954149;
  public static int timeline_moment_details_three_authors = 2131954150;
  public static int timeline_moment_details_two_authors = 2131954151;
  public static int timeline_not_following = 2131954152;
  /**
   * Each owner_ field is its moment_details_ counterpart + 5; for one, 2131954149 + 5 =
   * 2131954154.
   */
  public static int timeline_owner_more_than_three = 2131954153;
  public static int timeline_owner_one = 2131954154;
  public static int timeline_owner_three = 2131954155;
  public static int timeline_owner_two = 2131954156;
  public static int timeline_pending_sync = 2131954157;
  public static int timeline_private_message = 2131954158;
  public static int timeline_requested = 2131954159;
  public static int timeline_requested_following = 2131954160;
  /**
   * Each shared_with_ field is its owner_ counterpart + 8; for two, 2131954156 + 8 = 2131954164.
   */
  public static int timeline_shared_with_more_than_three = 2131954161;
  public static int timeline_shared_with_one = 2131954162;
  public static int timeline_shared_with_three = 2131954163;
  public static int timeline_shared_with_two = 2131954164;
  /**
   * The six timeline_sorting_ fields take 2131954165 to 2131954170. The title comes last, after
   * the five sort choices.
   */
  public static int timeline_sorting_most_commented = 2131954165;
  public static int timeline_sorting_most_liked = 2131954166;
  public static int timeline_sorting_newest_first = 2131954167;
  public static int timeline_sorting_oldest_first = 2131954168;
  public static int timeline_sorting_recent_first = 2131954169;
  public static int timeline_sorting_title = 2131954170;
  public static int title_activity_in_app_debug_tools = 2131954171;
  /**
   * The three todaywidget_ fields take 2131954172 to 2131954174.
   */
  public static int todaywidget_add_entry_note = 2131954172;
  public static int todaywidget_add_entry_picture = 2131954173;
  public static int todaywidget_trip_title = 2131954174;
  /**
   * The tooltip_ pair is 2131954175 and 2131954176, and the topics_ pair follows at 2131954177 and
   * 2131954178.
   */
  public static int tooltip_description = 2131954175;
  public static int tooltip_label = 2131954176;
  public static int topics_travel_title = 2131954177;
  public static int topics_year_review_title = 2131954178;
  public static int transport_picker_instruction = 2131954179;
  /**
   * The seven trip_category_title_ fields take 2131954180 to 2131954186: baby, daily_life, family,
   * getaway, other, pets, travel.
   */
  public static int trip_category_title_baby = 2131954180;
  public static int trip_category_title_daily_life = 2131954181;
  public static int trip_category_title_family = 2131954182;
  public static int trip_category_title_getaway = 2131954183;
  public static int trip_category_title_other = 2131954184;
  public static int trip_category_title_pets = 2131954185;
  public static int trip_category_title_travel = 2131954186;
  /**
   * The random titles fill 2131954187 to 2131954206: baby 1 to 3, daily_life 1 to 4, family, other
   * and pets 1 to 3 each, then the plain 0 to 3. There are no getaway or travel random titles.
   * Stepping past a category's last title lands on the next category's first; for example, baby
   * title3 2131954189 + 1 is daily_life title1.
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
   * The plain random titles start at 0, so titleN is 2131954203 + N for N from 0 to 3. title3 + 1
   * = 2131954207 is trip_edit_error_title_message.
   */
  public static int trip_create_random_title0 = 2131954203;
  public static int trip_create_random_title1 = 2131954204;
  public static int trip_create_random_title2 = 2131954205;
  public static int trip_create_random_title3 = 2131954206;
  /**
   * The trip_edit_error_ pair puts message 2131954207 before title 2131954208.
   */
  public static int trip_edit_error_title_message = 2131954207;
  public static int trip_edit_error_title_title = 2131954208;
  public static int trip_empty_message = 2131954209;
  /**
   * The thirty-six trip_entry_ fields take 2131954210 to 2131954245.
   */
  public static int trip_entry_action_sheet = 2131954210;
  public static int trip_entry_add_moment_to = 2131954211;
  public static int trip_entry_add_no_trips = 2131954212;
  public static int trip_entry_add_note = 2131954213;
  public static int trip_entry_add_pictures = 2131954214;
  public static int trip_entry_amount_left = 2131954215;
  public static int trip_entry_category = 2131954216;
  public static int trip_entry_change_alert_message = 2131954217;
  /**
   * change_date and change_time are adjacent, at 2131954218 and 2131954219.
   */
  public static int trip_entry_change_date = 2131954218;
  public static int trip_entry_change_time = 2131954219;
  /**
   * These thirteen mom_ fields lack the flight and weather suffixes of the product_ groups. Here
   * food is activity + 5 (2131954225), while product_title_mom_food is its activity + 6. So one
   * fixed offset cannot map between these groups; activity maps by + 424 and food by + 423.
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
  /**
   * The picture_location fields run message 2131954233, now 2131954234 and title 2131954235.
   */
  public static int trip_entry_picture_location_message = 2131954233;
  public static int trip_entry_picture_location_now = 2131954234;
  public static int trip_entry_picture_location_title = 2131954235;
  public static int trip_entry_placeholder = 2131954236;
  public static int trip_entry_suggestion_placeholder = 2131954237;
  /**
   * The text_limit_pop_up_ pair is text 2131954238 and title 2131954239.
   */
  public static int trip_entry_text_limit_pop_up_text = 2131954238;
  public static int trip_entry_text_limit_pop_up_title = 2131954239;
  public static int trip_entry_use_as_cover = 2131954240;
  /**
   * The visibility fields run change_title 2131954241, draft 2131954242, draft_info 2131954243,
   * visible 2131954244 and visible_info 2131954245. Each _info is its base + 1.
   */
  public static int trip_entry_visibility_change_title = 2131954241;
  public static int trip_entry_visibility_draft = 2131954242;
  public static int trip_entry_visibility_draft_info = 2131954243;
  public static int trip_entry_visibility_visible = 2131954244;
  public static int trip_entry_visibility_visible_info = 2131954245;
  /**
   * This field at 2131954246 comes right before the six trip_invite_ fields at 2131954247 to
   * 2131954252.
   */
  public static int trip_inivite_followers_message = 2131954246;
  public static int trip_invite_follower = 2131954247;
  /**
   * pending at 2131954248 is one below pending_short at 2131954249.
   */
  public static int trip_invite_pending = 2131954248;
  public static int trip_invite_pending_short = 2131954249;
  /**
   * The popup trio is button 2131954250, text 2131954251 and title 2131954252.
   */
  public static int trip_invite_popup_button = 2131954250;
  public static int trip_invite_popup_text = 2131954251;
  public static int trip_invite_popup_title = 2131954252;
  /**
   * The singular this_week field at 2131954253 is one below the plural at 2131954254.
   * trip_n_days_ago follows at 2131954255.
   */
  public static int trip_moment_this_week = 2131954253;
  public static int trip_moments_this_week = 2131954254;
  public static int trip_n_days_ago = 2131954255;
  /**
   * The ten trip_privacy_ fields take 2131954256 to 2131954265. public_description at 2131954262
   * comes before public_title at 2131954263. The restricted pair reverses that shape, plain
   * 2131954264 then description 2131954265.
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
   * The twenty-five trip_settings_ fields take 2131954267 to 2131954291.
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
  /**
   * hide_trip at 2131954277 and hide_trip_description at 2131954278 are adjacent. Its opposite,
   * show_trip, is at 2131954289.
   */
  public static int trip_settings_hide_trip = 2131954277;
  public static int trip_settings_hide_trip_description = 2131954278;
  public static int trip_settings_invite = 2131954279;
  public static int trip_settings_invite_link = 2131954280;
  public static int trip_settings_leave_title = 2131954281;
  /**
   * n_authors at 2131954282 and one_author at 2131954285 are three apart, with the two notify
   * fields between them.
   */
  public static int trip_settings_n_authors = 2131954282;
  public static int trip_settings_notify_followers = 2131954283;
  public static int trip_settings_notify_hint = 2131954284;
  public static int trip_settings_one_author = 2131954285;
  public static int trip_settings_pick_custom_color = 2131954286;
  /**
   * The secret pair is detail 2131954287 and title 2131954288.
   */
  public static int trip_settings_secret_detail = 2131954287;
  public static int trip_settings_secret_title = 2131954288;
  public static int trip_settings_show_trip = 2131954289;
  public static int trip_settings_sync = 2131954290;
  public static int trip_settings_title = 2131954291;
  /**
   * The seven trip_start_ fields take 2131954292 to 2131954298. The two trip_table_ fields follow
   * at 2131954299 and 2131954300.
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
  /**
   * trip_today at 2131954301 and trip_yesterday at 2131954303 are two apart, with
   * trip_toolbar_uploading between them.
   */
  public static int trip_today = 2131954301;
  public static int trip_toolbar_uploading = 2131954302;
  public static int trip_yesterday = 2131954303;
  /**
   * The twelve universal_link_ fields are spread over the eighteen values from 2131954304 to
   * 2131954321. 2131954306, 2131954310, 2131954311, 2131954314, 2131954318 and 2131954320 have no
   * field, so adding one to a link id can land on no name.
   */
  public static int universal_link_app = 2131954304;
  /**
   * 2131954305 is followed by a hole. 2131954306 has no field, and the next link is 2131954307.
   */
  public static int universal_link_calendar = 2131954305;

  /**
   * The values resume at 2131954307 and run three deep, to 2131954309.
   */
  public static int universal_link_invite = 2131954307;
  /**
   * The iterable pair is a 2131954308 and u 2131954309. Both are followed by a two-value hole,
   * 2131954310 and 2131954311.
   */
  public static int universal_link_iterable_a = 2131954308;
  public static int universal_link_iterable_u = 2131954309;

  /**
   * order and polaroid are 2131954312 and 2131954313. 2131954314 has no field.
   */
  public static int universal_link_order = 2131954312;
  public static int universal_link_polaroid = 2131954313;

  /**
   * print, prints and prints_info take 2131954315 to 2131954317. 2131954318 has no field.
   */
  public static int universal_link_print = 2131954315;
  public static int universal_link_prints = 2131954316;
  public static int universal_link_prints_info = 2131954317;

  /**
   * This field is 2131954319 and stands alone. 2131954320 has no field.
   */
  public static int universal_link_referral = 2131954319;

  /**
   * At 2131954321 this is the last universal_link_ field. From here the values run by one without
   * a hole to the end of the class at 2131954405.
   */
  public static int universal_link_ul = 2131954321;
  /**
   * The update_entry_titles_ pair puts description 2131954322 before title 2131954323.
   */
  public static int update_entry_titles_description = 2131954322;
  public static int update_entry_titles_title = 2131954323;
  /**
   * The fifteen user_ fields take 2131954324 to 2131954338. In both block pairs the unblock form
   * is the block form + 1: title_block 2131954324 with title_unblock 2131954325, and
   * user_was_blocked 2131954326 with user_was_unblocked 2131954327.
   */
  public static int user_block_title_block = 2131954324;
  public static int user_block_title_unblock = 2131954325;
  public static int user_block_user_was_blocked = 2131954326;
  public static int user_block_user_was_unblocked = 2131954327;
  /**
   * The can_ pair is edit 2131954328 and view 2131954329.
   */
  public static int user_can_edit = 2131954328;
  public static int user_can_view = 2131954329;
  /**
   * The five report reasons take 2131954330 to 2131954334, and reason_why comes last by sort
   * order.
   */
  public static int user_report_reason_dont_like = 2131954330;
  public static int user_report_reason_no_fit = 2131954331;
  public static int user_report_reason_risky = 2131954332;
  public static int user_report_reason_spam_scam = 2131954333;
  public static int user_report_reason_why = 2131954334;
  /**
   * The report fields run settings 2131954335, success_message 2131954336, success_title
   * 2131954337 and title_report 2131954338.
   */
  public static int user_report_settings = 2131954335;
  public static int user_report_success_message = 2131954336;
  public static int user_report_success_title = 2131954337;
  public static int user_report_title_report = 2131954338;
  /**
   * video_processing is 2131954339, and the visibility_only_me pair follows at 2131954340 and
   * 2131954341.
   */
  public static int video_processing = 2131954339;
  public static int visibility_only_me = 2131954340;
  public static int visibility_only_me_info = 2131954341;
  /**
   * The three voucher_ fields take 2131954342 to 2131954344.
   */
  public static int voucher_question = 2131954342;
  public static int voucher_select_amount = 2131954343;
  public static int voucher_title = 2131954344;
  public static int wallet_buy_button_place_holder = 2131954345;
  public static int warning_relayouting_title = 2131954346;
  /**
   * The three watch_info_required_ fields are login, sync and trip, at 2131954347 to 2131954349.
   */
  public static int watch_info_required_login = 2131954347;
  public static int watch_info_required_sync = 2131954348;
  public static int watch_info_required_trip = 2131954349;
  /**
   * The six weather_ fields are alphabetical: cloudy, partly_cloudy, rainy, snow, sunny, thunder,
   * at 2131954350 to 2131954355. main_weather is a separate field at 2131953305.
   */
  public static int weather_cloudy = 2131954350;
  public static int weather_partly_cloudy = 2131954351;
  public static int weather_rainy = 2131954352;
  public static int weather_snow = 2131954353;
  public static int weather_sunny = 2131954354;
  public static int weather_thunder = 2131954355;
  /**
   * The web_browser_outdated_ pair puts description 2131954356 before title 2131954357.
   * web_footer_legal_title follows at 2131954358.
   */
  public static int web_browser_outdated_description = 2131954356;
  public static int web_browser_outdated_title = 2131954357;
  public static int web_footer_legal_title = 2131954358;
  /**
   * The twenty-three web_photo_picker_ fields take 2131954359 to 2131954381. The family_friends
   * steps 1 to 3 and text fill 2131954359 to 2131954362. The phone steps and text fill 2131954363
   * to 2131954366, so each phone field is its family_friends counterpart + 4.
   */
  public static int web_photo_picker_add_family_friends_step1 = 2131954359;
  public static int web_photo_picker_add_family_friends_step2 = 2131954360;
  public static int web_photo_picker_add_family_friends_step3 = 2131954361;
  public static int web_photo_picker_add_family_friends_text = 2131954362;
  public static int web_photo_picker_add_phone_step1 = 2131954363;
  public static int web_photo_picker_add_phone_step2 = 2131954364;
  public static int web_photo_picker_add_phone_step3 = 2131954365;
  public static int web_photo_picker_add_phone_text = 2131954366;
  /**
   * The background_upload_ pair is message 2131954367 and title 2131954368.
   */
  public static int web_photo_picker_background_upload_message = 2131954367;
  public static int web_photo_picker_background_upload_title = 2131954368;
  /**
   * Each hover form is its base + 1: drop_1200 2131954369 with drop_1200_hover 2131954370, and
   * drop_description 2131954371 with drop_description_hover 2131954372.
   */
  public static int web_photo_picker_drop_1200 = 2131954369;
  public static int web_photo_picker_drop_1200_hover = 2131954370;
  public static int web_photo_picker_drop_description = 2131954371;
  public static int web_photo_picker_drop_description_hover = 2131954372;
  /**
   * no_images at 2131954373 is one below no_images_go_ahead at 2131954374.
   */
  public static int web_photo_picker_no_images = 2131954373;
  public static int web_photo_picker_no_images_go_ahead = 2131954374;
  /**
   * Plural comes before singular here, as in the shop_ count pairs: 2131954375 and 2131954376.
   */
  public static int web_photo_picker_photo_counter_plural = 2131954375;
  public static int web_photo_picker_photo_counter_singular = 2131954376;
  public static int web_photo_picker_removed_photo_area = 2131954377;
  /**
   * The three source_add_ fields are desktop, family_friends and phone, at 2131954378 to
   * 2131954380.
   */
  public static int web_photo_picker_source_add_desktop = 2131954378;
  public static int web_photo_picker_source_add_family_friends = 2131954379;
  public static int web_photo_picker_source_add_phone = 2131954380;
  public static int web_photo_picker_trouble_scanning = 2131954381;
  /**
   * welcome_title is 2131954382, and the nineteen welcometour_ fields follow at 2131954383 to
   * 2131954401.
   */
  public static int welcome_title = 2131954382;
  public static int welcometour_add_moments_title = 2131954383;
  public static int welcometour_build_stories_text = 2131954384;
  public static int welcometour_button_lets_talretor = 2131954385;
  public static int welcometour_capture_stories_text = 2131954386;
  public static int welcometour_decide_each_text = 2131954387;
  public static int welcometour_explore_search_text = 2131954388;
  /**
   * The screens sort as first 2131954389, fourth 2131954391, second 2131954396 and third
   * 2131954399, each with its title one above it. So firstscreen + 2 is the fourth screen, not the
   * second, and the screens must be picked by name.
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
  /**
   * The widget_ pair is description 2131954402 and title 2131954403.
   */
  public static int widget_description = 2131954402;
  public static int widget_title = 2131954403;
  /**
   * The worldmap_ pair is user_visited_title 2131954404 and visited_title 2131954405.
   */
  public static int worldmap_user_visited_title = 2131954404;
  /**
   * This is the largest value, 2131954405, which is 2009 above the smallest, 2131952396. Of the
   * 2010 values in that span, 1554 have fields and 456 have none. Adding more than 15529242 to
   * this value passes Integer.MAX_VALUE, 2147483647, and wraps the int to a negative number.
   */
  public static int worldmap_visited_title = 2131954405;
}
