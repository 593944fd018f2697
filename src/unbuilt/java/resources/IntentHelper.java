package resources;

/**
 * The fields are ordered alphabetically by name and their values rise by one per field, so code
 * that compares these numbers can only rely on that order within this table. Where a value is
 * skipped, for example 2131952445 between color_picker_recents and comments_empty_comments, no
 * field here holds it, so a new field must not be given a neighbour's number on the assumption
 * that the sequence is unbroken.
 */
public abstract class IntentHelper {
  /**
   * The fields are static but not final, so callers read the current value at run time instead of
   * a copy fixed when they were compiled. Any assignment to one of them changes every later lookup
   * through this class.
   */
  public static int checkout_free_standard_shipping_from = 2131952396;
  public static int checkout_giftcard_error_currency = 2131952397;
  public static int checkout_giftcard_error_zero_balance = 2131952398;
  public static int checkout_giftcard_max_transaction_limit = 2131952399;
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
  public static int checkout_kcp_birth_date_or_tax_number_hint = 2131952415;
  public static int checkout_kcp_birth_date_or_tax_number_invalid = 2131952416;
  public static int checkout_kcp_password_hint = 2131952417;
  public static int checkout_kcp_password_invalid = 2131952418;
  public static int checkout_kcp_tax_number_hint = 2131952419;
  public static int checkout_mbway_country_name_format = 2131952420;
  public static int checkout_mbway_mobile_number = 2131952421;
  public static int checkout_mbway_phone_number_not_valid = 2131952422;
  /**
   * This shares the checkout_ prefix with the validation messages above it, but it is a separate
   * entry. Code that picks a message for a rejected amount must reference this field directly,
   * because nothing here maps one field onto another.
   */
  public static int checkout_negative_amount = 2131952423;
  public static int checkout_qr_code_copied_toast = 2131952424;
  public static int checkout_qr_code_copy_button = 2131952425;
  public static int checkout_qr_code_pix = 2131952426;
  /**
   * The two timer entries are separate values, so code that shows a countdown must pick between
   * the formatted one and the plain one itself.
   */
  public static int checkout_qr_code_time_left_format = 2131952427;
  public static int checkout_qr_code_timer_text = 2131952428;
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
  public static int clear_text_end_icon_content_description = 2131952440;
  public static int close = 2131952441;
  public static int close_drawer = 2131952442;
  public static int close_sheet = 2131952443;
  public static int color_picker_recents = 2131952444;
  /**
   * The number just below this one, 2131952445, has no field in this table, so no name here
   * resolves to it.
   */
  public static int comments_empty_comments = 2131952446;
  public static int comments_say_something = 2131952447;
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
  public static int crop_image_activity_no_permissions = 2131952476;
  public static int crop_image_activity_title = 2131952477;
  public static int crop_image_menu_crop = 2131952478;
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
   * These four entries are separated only by the suffixes few, many, one and other, and each has
   * its own value. Code that chooses by count must map the count to one of these four fields
   * itself, since none of them covers another.
   */
  public static int custom_pin_few = 2131952503;
  public static int custom_pin_many = 2131952504;
  public static int custom_pin_one = 2131952505;
  public static int custom_pin_other = 2131952506;
  public static int date_time = 2131952507;
  public static int date_today_this = 2131952508;
  public static int date_yesterday = 2131952509;
  public static int default_error_message = 2131952510;
  public static int default_popup_window_title = 2131952511;
  /**
   * The number just below this one, 2131952512, has no field here.
   */
  public static int delete_stamp_permanent_warning = 2131952513;
  public static int demo_feature_disabled = 2131952514;
  public static int demo_splash_title = 2131952515;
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
  public static int discount_available_codes = 2131952527;
  public static int drafts_action_new_draft = 2131952528;
  public static int drafts_subtitle = 2131952529;
  public static int drafts_subtitle_empty = 2131952530;
  /**
   * The numbers 2131952531 and 2131952532 between drafts_subtitle_empty and this field have no
   * field here.
   */
  public static int dropdown_menu = 2131952533;
  public static int editor_exit_full_screen = 2131952534;
  public static int editor_full_screen = 2131952535;
  public static int editor_last_change = 2131952536;
  public static int editor_last_saved_at = 2131952537;
  public static int editor_warning_empty_pages_description = 2131952538;
  public static int editor_warning_empty_pages_title = 2131952539;
  public static int editor_warning_low_quality_title = 2131952540;
  public static int editor_warning_tap_to_check = 2131952541;
  /**
   * The singular and plural warning labels are separate values. A caller must choose
   * editor_warning_x_warning for exactly one warning and editor_warning_x_warnings otherwise, or
   * the wording will not match the count.
   */
  public static int editor_warning_x_warning = 2131952542;
  public static int editor_warning_x_warnings = 2131952543;
  public static int melrebex_book_limit_reached_alert_title = 2131952544;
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
  public static int entry_add_new_entry = 2131952556;
  public static int entry_edit_add_description = 2131952557;
  public static int entry_edit_add_title = 2131952558;
  public static int entry_edit_add_to_journal = 2131952559;
  public static int entry_edit_block_multiple_message = 2131952560;
  public static int entry_edit_date_time = 2131952561;
  /**
   * The many and one variants of both the entry label and the save label are separate values, so
   * the caller must branch on the count for each pair.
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
   * Reaction counts are covered only for one, two and more than two. A count of zero has no entry
   * here, so a caller must handle it before choosing among these three.
   */
  public static int entry_reaction_count_more_than_two = 2131952578;
  public static int entry_reaction_count_one = 2131952579;
  public static int entry_reaction_count_two = 2131952580;
  public static int entry_secret_entry = 2131952581;
  /**
   * One comment and n comments are separate entries. A caller that passes a count of one to the n
   * form gets the general wording instead of the singular one.
   */
  public static int entry_show_1_comment = 2131952582;
  public static int entry_show_n_comments = 2131952583;
  public static int entry_show_on_map = 2131952584;
  public static int entry_successfully_added_to = 2131952585;
  public static int entry_suggestion_dismiss = 2131952586;
  public static int entry_suggestion_quick_add = 2131952587;
  public static int entry_suggestions_privacy_description = 2131952588;
  public static int entry_suggestions_privacy_title = 2131952589;
  public static int entry_suggestions_recent_suggestions = 2131952590;
  public static int entry_suggestions_swipe_info_description = 2131952591;
  public static int entry_suggestions_swipe_info_title = 2131952592;
  public static int entry_video_error_length_description = 2131952593;
  public static int entry_video_error_length_title = 2131952594;
  public static int entry_view_in_journal = 2131952595;
  public static int environment_commitment = 2131952596;
  public static int environment_reforestation = 2131952597;
  public static int error_a11y_label = 2131952598;
  public static int error_dialog_button = 2131952599;
  public static int error_dialog_title = 2131952600;
  public static int error_icon_content_description = 2131952601;
  /**
   * The exo_controls_, exo_download_ and exo_track_ groups keep the same prefix ordering as the
   * rest of the table. Their values are consecutive from 2131952602 to 2131952653 with no gaps.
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
  public static int explore_no_trips = 2131952654;
  public static int explore_search_placeholder = 2131952655;
  public static int explore_see_all = 2131952656;
  public static int explore_submit_button = 2131952657;
  public static int explore_submit_success = 2131952658;
  public static int exposed_dropdown_menu_content_description = 2131952659;
  public static int fab_transformation_scrim_behavior = 2131952660;
  public static int fab_transformation_sheet_behavior = 2131952661;
  /**
   * The numbers 2131952662 and 2131952663 before this field have no field here.
   */
  public static int facebook_error_no_permission = 2131952664;
  public static int facebook_error_no_permission_title = 2131952665;
  public static int fallback_menu_item_copy_link = 2131952666;
  public static int fallback_menu_item_open_in_browser = 2131952667;
  public static int fallback_menu_item_share_link = 2131952668;
  /**
   * The number 2131952669 before this field has no field here.
   */
  public static int fcm_fallback_notification_channel_label = 2131952670;
  public static int feature_title_story_as_map = 2131952671;
  public static int feature_title_unlimited_storage = 2131952672;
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
   * The number 2131952690 before this field has no field here.
   */
  public static int follower_remove_message = 2131952691;
  public static int follower_remove_title = 2131952692;
  public static int force_update_button = 2131952693;
  public static int force_update_description = 2131952694;
  public static int force_update_help = 2131952695;
  public static int force_update_title = 2131952696;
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
   * The numbers 2131952725 and 2131952726 before this field, and 2131952728 to 2131952730 after
   * it, have no field here.
   */
  public static int google_api_key = 2131952727;
  public static int graphic_product_designed_by_X = 2131952731;
  public static int hide_bottom_view_on_scroll_behavior = 2131952732;
  public static int ic_flip_24 = 2131952733;
  public static int ic_flip_24_horizontally = 2131952734;
  public static int ic_flip_24_vertically = 2131952735;
  public static int ic_rotate_left_24 = 2131952736;
  public static int ic_rotate_right_24 = 2131952737;
  public static int icon_content_description = 2131952738;
  public static int image_upload_error_title = 2131952739;
  public static int image_upload_low_disk_cancel_description = 2131952740;
  public static int image_upload_low_disk_popup_deny = 2131952741;
  public static int image_upload_low_disk_popup_description = 2131952742;
  public static int image_upload_low_disk_warning = 2131952743;
  public static int image_upload_progress = 2131952744;
  public static int import_album_empty = 2131952745;
  public static int import_source_empty = 2131952746;
  public static int import_source_permission_subtitle = 2131952747;
  public static int import_source_permission_title = 2131952748;
  public static int in_progress = 2131952749;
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
  public static int talretor_host = 2131952792;
  public static int talretor_host_iterable = 2131952793;
  public static int talretor_plus = 2131952794;
  public static int talretor_plus_badge_title = 2131952795;
  public static int talretor_plus_collaborate_selling_card_subtitle = 2131952796;
  public static int talretor_plus_collaborate_title = 2131952797;
  public static int talretor_plus_gallery_selling_card_subtitle = 2131952798;
  public static int talretor_plus_gallery_selling_card_title = 2131952799;
  /**
   * The subtitle comes in three entries that differ only by the suffix v1, v2 or v3, each with its
   * own value. Code that picks one must name the field directly, since nothing in this class
   * selects among them.
   */
  public static int talretor_plus_general_selling_card_subtitle_v1 = 2131952800;
  public static int talretor_plus_general_selling_card_subtitle_v2 = 2131952801;
  public static int talretor_plus_general_selling_card_subtitle_v3 = 2131952802;
}
