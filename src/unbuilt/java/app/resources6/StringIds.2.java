package app.resources6;

/**
 * Static integer resource identifiers for string resources, covering book,
 * button, calendar, card and checkout text.
 */
public abstract class StringIds
{

    /**
     * Values rise by exactly one per line in name order, with no gaps or repeats. This first entry
     * holds 2131951998 and the last holds 2131952401, so the 404 fields fill 404 consecutive
     * values. Adding or removing a name in the middle shifts every value after it. Any two fields
     * must never share a value, or lookups by identifier would land on the wrong text.
     */
    public static int book_previewdetail_hide_stats = 2131951998;
    public static int book_previewdetail_hidetutorial = 2131951999;
    public static int book_previewdetail_map_text = 2131952000;
    public static int book_previewdetail_map_title = 2131952001;
    public static int book_previewdetail_n_selectedelements = 2131952002;
    public static int book_previewdetail_photos_placement_chronologically = 2131952003;
    public static int book_previewdetail_photos_placement_end = 2131952004;
    public static int book_previewdetail_photos_placement_here = 2131952005;
    public static int book_previewdetail_photos_placement_title = 2131952006;
    public static int book_previewdetail_production_page = 2131952007;
    public static int book_previewdetail_remove_border = 2131952008;
    public static int book_previewdetail_show_stats = 2131952009;
    public static int book_previewdetail_shuffle_page = 2131952010;
    /**
     * Entries are ordered by name, not by screen or feature. Related text, such as the
     * preview-detail entries above and the price entries here, sits together only because the
     * names share a prefix.
     */
    public static int book_price_question = 2131952011;
    public static int book_price_toobig_error = 2131952012;
    public static int book_sample_page = 2131952013;
    public static int book_see_photobook = 2131952014;
    public static int book_settings_dates_titles_description = 2131952015;
    public static int book_settings_dates_titles_title = 2131952016;
    public static int book_settings_fonts_alignment_description = 2131952017;
    public static int book_settings_fonts_alignment_title = 2131952018;
    public static int book_settings_fullpage_photos_title = 2131952019;
    public static int book_settings_get_help_description = 2131952020;
    public static int book_settings_layout_borders = 2131952021;
    public static int book_settings_themes_styles_description = 2131952022;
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
    public static int book_shipping_address_description = 2131952036;
    public static int book_shipping_address_validation_warning = 2131952037;
    public static int book_shipping_delivery_details = 2131952038;
    public static int book_shipping_delivery_estimate = 2131952039;
    public static int book_shipping_delivery_info = 2131952040;
    public static int book_shipping_fastest = 2131952041;
    public static int book_shipping_free_shipping = 2131952042;
    public static int book_shipping_free_shipping_exceptions = 2131952043;
    public static int book_shipping_most_popular = 2131952044;
    /**
     * The option1 and option2 pairs each follow the same pattern: the name entry comes first, then
     * its description at the next value. For example, 2131952045 is followed by 2131952046.
     */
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
    public static int book_stype_hard_cover = 2131952068;
    public static int book_stype_premium_layflat = 2131952069;
    public static int book_stype_soft_cover = 2131952070;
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
    public static int book_tell_your_friends = 2131952086;
    public static int book_trip_settings_message = 2131952087;
    public static int book_warning_spine_softcover = 2131952088;
    /**
     * Names outside the book, button, calendar, card and checkout groups also appear here, such as
     * the bottom sheet, bubble and call notification entries. The ordering is purely by name, so
     * unrelated prefixes interleave wherever the sort puts them.
     */
    public static int bottom_sheet_behavior = 2131952089;
    public static int bottomsheet_action_collapse = 2131952090;
    public static int bottomsheet_action_expand = 2131952091;
    public static int bottomsheet_action_expand_halfway = 2131952092;
    public static int bottomsheet_drag_handle_clicked = 2131952093;
    public static int bottomsheet_drag_handle_content_description = 2131952094;
    public static int bubble_create_talretor = 2131952095;
    public static int bubble_create_moment = 2131952096;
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
     * The uppercase X in this name is kept as it stands. Any code referring to it must use the
     * exact same spelling, since Java field names are case-sensitive.
     */
    public static int button_select_X = 2131952145;
    public static int button_select_all = 2131952146;
    public static int button_share = 2131952147;
    public static int button_skip = 2131952148;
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
     * Mixed-case names such as addEvent and showHolidays sort by their characters as written.
     * Renaming one to a different case could move it to another place in the sequence and change
     * its value.
     */
    public static int calendar_preview_settings_addEvent = 2131952188;
    public static int calendar_preview_settings_showHolidays = 2131952189;
    public static int calendar_preview_title = 2131952190;
    public static int calendar_product_selector_title = 2131952191;
    public static int calendar_selection_n_pictures_selected = 2131952192;
    public static int calendar_settings_personalEvents_description = 2131952193;
    public static int calendar_settings_personalEvents_title = 2131952194;
    public static int calendar_settings_public_holidays = 2131952195;
    public static int calendar_settings_special_dates = 2131952196;
    public static int calendar_settings_start_date = 2131952197;
    public static int calendar_settings_start_day = 2131952198;
    public static int calendar_settings_style_preview = 2131952199;
    public static int calendar_special_dates_add_date = 2131952200;
    public static int calendar_special_dates_empty = 2131952201;
    public static int calendar_special_dates_event = 2131952202;
    public static int calendar_special_dates_import_birthdays = 2131952203;
    public static int calendar_special_dates_pick_date = 2131952204;
    public static int calendar_special_dates_pick_icon = 2131952205;
    public static int calendar_special_dates_what_about = 2131952206;
    public static int calendar_upload_limit_reached_message = 2131952207;
    public static int call_notification_answer_action = 2131952208;
    public static int call_notification_answer_video_action = 2131952209;
    public static int call_notification_decline_action = 2131952210;
    public static int call_notification_hang_up_action = 2131952211;
    public static int call_notification_incoming_text = 2131952212;
    public static int call_notification_ongoing_text = 2131952213;
    public static int call_notification_screening_text = 2131952214;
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
     * The spellings in this group are part of the field names as they stand. Correcting a spelling
     * is a rename, which breaks every reference to the old name.
     */
    public static int cards_baby_milestiones_Iamhere = 2131952228;
    public static int cards_baby_milestiones_discoveringtheworld = 2131952229;
    public static int cards_baby_milestiones_fristbath = 2131952230;
    public static int cards_baby_milestiones_happy = 2131952231;
    public static int cards_baby_milestiones_kisses = 2131952232;
    public static int cards_baby_milestiones_loved = 2131952233;
    public static int cards_baby_milestiones_myname = 2131952234;
    public static int cards_baby_milestiones_thatsme = 2131952235;
    public static int cards_big_card_number = 2131952236;
    public static int cards_birthday_happybirthday = 2131952237;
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
     * This name starts with a lowercase prefix followed by camel case. It still falls between the
     * cards and category entries because sorting compares "cash" with "cate" character by
     * character.
     */
    public static int cashAppPayView_loadingText = 2131952310;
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
    public static int celebration_captured_add_more = 2131952325;
    public static int celebration_captured_description = 2131952326;
    public static int celebration_captured_title = 2131952327;
    public static int celebration_followup_first_entry_description = 2131952328;
    public static int celebration_followup_first_entry_title = 2131952329;
    public static int celebration_journal_created_description = 2131952330;
    public static int celebration_journal_created_title = 2131952331;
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
    public static int character_counter_content_description = 2131952345;
    public static int character_counter_overflowed_content_description = 2131952346;
    public static int character_counter_pattern = 2131952347;
    /**
     * Most address-form hints come in pairs: a plain hint at one value and an _optional variant at
     * the next. For example, 2131952348 is the plain address hint and 2131952349 is its optional
     * variant. Code that picks between them by adding one to the plain value depends on this
     * pairing and on both entries keeping their order.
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
    public static int checkout_await_message_blik = 2131952370;
    public static int checkout_await_message_mbway = 2131952371;
    public static int checkout_await_waiting_confirmation = 2131952372;
    public static int checkout_blik_code = 2131952373;
    public static int checkout_blik_code_not_valid = 2131952374;
    public static int checkout_blik_helper_text = 2131952375;
    public static int checkout_card_brand_not_supported = 2131952376;
    /**
     * For the card expiry-date and security-code hints, the optional variant is named with
     * optional before _hint instead of after it. Unlike the address fields, these are still
     * adjacent, so the plain and optional entries sit one apart: 2131952377 and 2131952378, and
     * 2131952390 and 2131952391.
     */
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
    public static int checkout_expiry_date_not_valid = 2131952392;
    public static int checkout_free_from = 2131952393;
    public static int checkout_free_premium_shipping_from = 2131952394;
    public static int checkout_free_shipping_from_topup = 2131952395;
    public static int checkout_free_standard_shipping_from = 2131952396;
    public static int checkout_giftcard_error_currency = 2131952397;
    public static int checkout_giftcard_error_zero_balance = 2131952398;
    public static int checkout_giftcard_max_transaction_limit = 2131952399;
    public static int checkout_giftcard_number_hint = 2131952400;
    /**
     * This is the highest value in the class. A new name that sorts after this one would take
     * 2131952402, while a name inserted earlier would push this entry up by one.
     */
    public static int checkout_giftcard_number_not_valid = 2131952401;
}
