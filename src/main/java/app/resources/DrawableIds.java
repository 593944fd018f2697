/*
 * Publishes a flat table of 460 named int values as public static fields of one abstract class
 * with no methods, so other code reads them only by qualified name, such as
 * DrawableIds.icon_plus_v2. The values rise strictly from top to bottom, from 2131230766 to
 * 2131231650, and no two fields share a value, so any value found here maps back to exactly one
 * name. Because the fields are not final, they are assigned when the class is initialized, on
 * first access, and any code may reassign them later, with the change seen by every later reader.
 */
package app.resources;

/**
 * Declared abstract with no constructor of its own, so new DrawableIds() does not compile. A
 * subclass could still be written, but a read such as Sub.icon_bell_v2 resolves to this same field
 * and initializes only this class, since static fields are not copied into subclasses.
 */
public abstract class DrawableIds {
	/**
	 * Lowest value in the table, 2131230766. The fields from here through abc_vector_test run
	 * without a break, each one more than the one before, so this opening block of 79 values is
	 * dense.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 2131230766;
	/**
	 * None of these fields is final, so none is a constant variable: javac does not inline the
	 * values into callers, each read loads the current field value, and no name here can serve as
	 * a switch case label.
	 */
	public static int abc_action_bar_item_background_material = 2131230767;
	/**
	 * The initializers run in declaration order during static initialization, which starts on the
	 * first read or write of any field in this class; a reassignment made elsewhere after that
	 * changes what every later read returns.
	 */
	public static int abc_btn_borderless_material = 2131230768;
	public static int abc_btn_check_material = 2131230769;
	public static int abc_btn_check_material_anim = 2131230770;
	public static int abc_btn_check_to_on_mtrl_000 = 2131230771;
	public static int abc_btn_check_to_on_mtrl_015 = 2131230772;
	public static int abc_btn_colored_material = 2131230773;
	public static int abc_btn_default_mtrl_shape = 2131230774;
	public static int abc_btn_radio_material = 2131230775;
	public static int abc_btn_radio_material_anim = 2131230776;
	public static int abc_btn_radio_to_on_mtrl_000 = 2131230777;
	public static int abc_btn_radio_to_on_mtrl_015 = 2131230778;
	public static int abc_btn_switch_to_on_mtrl_00001 = 2131230779;
	public static int abc_btn_switch_to_on_mtrl_00012 = 2131230780;
	public static int abc_cab_background_internal_bg = 2131230781;
	public static int abc_cab_background_top_material = 2131230782;
	public static int abc_cab_background_top_mtrl_alpha = 2131230783;
	public static int abc_control_background_material = 2131230784;
	public static int abc_dialog_material_background = 2131230785;
	public static int abc_edit_text_material = 2131230786;
	public static int abc_ic_ab_back_material = 2131230787;
	public static int abc_ic_arrow_drop_right_black_24dp = 2131230788;
	public static int abc_ic_clear_material = 2131230789;
	public static int abc_ic_commit_search_api_mtrl_alpha = 2131230790;
	public static int abc_ic_go_search_api_material = 2131230791;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230792;
	public static int abc_ic_menu_cut_mtrl_alpha = 2131230793;
	public static int abc_ic_menu_overflow_material = 2131230794;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230795;
	public static int abc_ic_menu_selectall_mtrl_alpha = 2131230796;
	public static int abc_ic_menu_share_mtrl_alpha = 2131230797;
	public static int abc_ic_search_api_material = 2131230798;
	public static int abc_ic_voice_search_api_material = 2131230799;
	public static int abc_item_background_holo_dark = 2131230800;
	public static int abc_item_background_holo_light = 2131230801;
	public static int abc_list_divider_material = 2131230802;
	public static int abc_list_divider_mtrl_alpha = 2131230803;
	public static int abc_list_focused_holo = 2131230804;
	public static int abc_list_longpressed_holo = 2131230805;
	public static int abc_list_pressed_holo_dark = 2131230806;
	public static int abc_list_pressed_holo_light = 2131230807;
	public static int abc_list_selector_background_transition_holo_dark = 2131230808;
	public static int abc_list_selector_background_transition_holo_light = 2131230809;
	public static int abc_list_selector_disabled_holo_dark = 2131230810;
	public static int abc_list_selector_disabled_holo_light = 2131230811;
	public static int abc_list_selector_holo_dark = 2131230812;
	public static int abc_list_selector_holo_light = 2131230813;
	public static int abc_menu_hardkey_panel_mtrl_mult = 2131230814;
	public static int abc_popup_background_mtrl_mult = 2131230815;
	public static int abc_ratingbar_indicator_material = 2131230816;
	public static int abc_ratingbar_material = 2131230817;
	public static int abc_ratingbar_small_material = 2131230818;
	public static int abc_scrubber_control_off_mtrl_alpha = 2131230819;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230820;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230821;
	public static int abc_scrubber_primary_mtrl_alpha = 2131230822;
	public static int abc_scrubber_track_mtrl_alpha = 2131230823;
	public static int abc_seekbar_thumb_material = 2131230824;
	public static int abc_seekbar_tick_mark_material = 2131230825;
	public static int abc_seekbar_track_material = 2131230826;
	public static int abc_spinner_mtrl_am_alpha = 2131230827;
	public static int abc_spinner_textfield_background_material = 2131230828;
	public static int abc_star_black_48dp = 2131230829;
	public static int abc_star_half_black_48dp = 2131230830;
	public static int abc_switch_thumb_material = 2131230831;
	public static int abc_switch_track_mtrl_alpha = 2131230832;
	public static int abc_tab_indicator_material = 2131230833;
	public static int abc_tab_indicator_mtrl_alpha = 2131230834;
	public static int abc_text_cursor_material = 2131230835;
	public static int abc_text_select_handle_left_mtrl = 2131230836;
	public static int abc_text_select_handle_middle_mtrl = 2131230837;
	public static int abc_text_select_handle_right_mtrl = 2131230838;
	public static int abc_textfield_activated_mtrl_alpha = 2131230839;
	public static int abc_textfield_default_mtrl_alpha = 2131230840;
	public static int abc_textfield_search_activated_mtrl_alpha = 2131230841;
	public static int abc_textfield_search_default_mtrl_alpha = 2131230842;
	public static int abc_textfield_search_material = 2131230843;
	/**
	 * Ends the dense opening block at 2131230844. The next field jumps to 2131230847, so
	 * 2131230845 and 2131230846 belong to no field here, and a lookup by value for either finds
	 * nothing in this class.
	 */
	public static int abc_vector_test = 2131230844;
	/**
	 * avd_hide_password and m3_avd_hide_password hold different values, 2131230847 and 2131231510,
	 * so a test like id == avd_hide_password does not match the m3_ field even though the two
	 * names differ only by a prefix.
	 */
	public static int avd_hide_password = 2131230847;
	public static int avd_show_password = 2131230848;
	/**
	 * Gap of 28 after avd_show_password, from 2131230848 to 2131230876; the four btn_checkbox_
	 * fields then run consecutively up to 2131230879.
	 */
	public static int btn_checkbox_checked_mtrl = 2131230876;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230877;
	public static int btn_checkbox_unchecked_mtrl = 2131230878;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230879;
	/**
	 * Gap of 6 after the checkbox fields, from 2131230879 to 2131230885. The four btn_radio_
	 * fields then run 2131230885 to 2131230888 in the order off, off-to-on, on, on-to-off.
	 */
	public static int btn_radio_off_mtrl = 2131230885;
	public static int btn_radio_off_to_on_mtrl_animation = 2131230886;
	public static int btn_radio_on_mtrl = 2131230887;
	public static int btn_radio_on_to_off_mtrl_animation = 2131230888;
	/**
	 * Largest jump so far, 59, from 2131230888 to 2131230947. design_password_eye in this group
	 * and m3_password_eye further down are distinct values, 2131230950 and 2131231513.
	 */
	public static int design_fab_background = 2131230947;
	public static int design_ic_visibility = 2131230948;
	public static int design_ic_visibility_off = 2131230949;
	public static int design_password_eye = 2131230950;
	public static int design_snackbar_background = 2131230951;
	/**
	 * Starts the longest unbroken run in the table: the 81 exo_ fields from here through
	 * exo_styled_controls_vr take every value from 2131230958 to 2131231038.
	 */
	public static int exo_edit_mode_logo = 2131230958;
	public static int exo_ic_audiotrack = 2131230959;
	public static int exo_ic_check = 2131230960;
	public static int exo_ic_chevron_left = 2131230961;
	public static int exo_ic_chevron_right = 2131230962;
	public static int exo_ic_default_album_image = 2131230963;
	public static int exo_ic_forward = 2131230964;
	/**
	 * Four fields with fullscreen_enter in their names hold four different values: exo_ic_ is
	 * 2131230965, exo_icon_ 2131230978, exo_legacy_controls_ 2131230993 and exo_styled_controls_
	 * 2131231018, so a value equal to one of them matches none of the other three.
	 */
	public static int exo_ic_fullscreen_enter = 2131230965;
	public static int exo_ic_fullscreen_exit = 2131230966;
	public static int exo_ic_pause_circle_filled = 2131230967;
	public static int exo_ic_play_circle_filled = 2131230968;
	public static int exo_ic_rewind = 2131230969;
	public static int exo_ic_settings = 2131230970;
	public static int exo_ic_skip_next = 2131230971;
	public static int exo_ic_skip_previous = 2131230972;
	public static int exo_ic_speed = 2131230973;
	public static int exo_ic_subtitle_off = 2131230974;
	public static int exo_ic_subtitle_on = 2131230975;
	public static int exo_icon_circular_play = 2131230976;
	public static int exo_icon_fastforward = 2131230977;
	public static int exo_icon_fullscreen_enter = 2131230978;
	public static int exo_icon_fullscreen_exit = 2131230979;
	public static int exo_icon_next = 2131230980;
	public static int exo_icon_pause = 2131230981;
	public static int exo_icon_play = 2131230982;
	public static int exo_icon_previous = 2131230983;
	public static int exo_icon_repeat_all = 2131230984;
	public static int exo_icon_repeat_off = 2131230985;
	public static int exo_icon_repeat_one = 2131230986;
	public static int exo_icon_rewind = 2131230987;
	public static int exo_icon_shuffle_off = 2131230988;
	public static int exo_icon_shuffle_on = 2131230989;
	public static int exo_icon_stop = 2131230990;
	public static int exo_icon_vr = 2131230991;
	/**
	 * The 14 exo_legacy_controls_ fields span 2131230992 to 2131231005 without a gap.
	 */
	public static int exo_legacy_controls_fastforward = 2131230992;
	public static int exo_legacy_controls_fullscreen_enter = 2131230993;
	public static int exo_legacy_controls_fullscreen_exit = 2131230994;
	public static int exo_legacy_controls_next = 2131230995;
	public static int exo_legacy_controls_pause = 2131230996;
	public static int exo_legacy_controls_play = 2131230997;
	public static int exo_legacy_controls_previous = 2131230998;
	public static int exo_legacy_controls_repeat_all = 2131230999;
	public static int exo_legacy_controls_repeat_off = 2131231000;
	public static int exo_legacy_controls_repeat_one = 2131231001;
	public static int exo_legacy_controls_rewind = 2131231002;
	public static int exo_legacy_controls_shuffle_off = 2131231003;
	public static int exo_legacy_controls_shuffle_on = 2131231004;
	public static int exo_legacy_controls_vr = 2131231005;
	/**
	 * The eight exo_notification_ fields run 2131231006 to 2131231013; exo_notification_small_icon
	 * sits among them, one below exo_notification_stop.
	 */
	public static int exo_notification_fastforward = 2131231006;
	public static int exo_notification_next = 2131231007;
	public static int exo_notification_pause = 2131231008;
	public static int exo_notification_play = 2131231009;
	public static int exo_notification_previous = 2131231010;
	public static int exo_notification_rewind = 2131231011;
	public static int exo_notification_small_icon = 2131231012;
	public static int exo_notification_stop = 2131231013;
	public static int exo_rounded_rectangle = 2131231014;
	/**
	 * The 24 exo_styled_controls_ fields take the consecutive values 2131231015 to 2131231038 and
	 * close the run that began at exo_edit_mode_logo.
	 */
	public static int exo_styled_controls_audiotrack = 2131231015;
	public static int exo_styled_controls_check = 2131231016;
	public static int exo_styled_controls_fastforward = 2131231017;
	public static int exo_styled_controls_fullscreen_enter = 2131231018;
	public static int exo_styled_controls_fullscreen_exit = 2131231019;
	public static int exo_styled_controls_next = 2131231020;
	public static int exo_styled_controls_overflow_hide = 2131231021;
	public static int exo_styled_controls_overflow_show = 2131231022;
	public static int exo_styled_controls_pause = 2131231023;
	public static int exo_styled_controls_play = 2131231024;
	public static int exo_styled_controls_previous = 2131231025;
	public static int exo_styled_controls_repeat_all = 2131231026;
	public static int exo_styled_controls_repeat_off = 2131231027;
	public static int exo_styled_controls_repeat_one = 2131231028;
	public static int exo_styled_controls_rewind = 2131231029;
	public static int exo_styled_controls_settings = 2131231030;
	public static int exo_styled_controls_shuffle_off = 2131231031;
	public static int exo_styled_controls_shuffle_on = 2131231032;
	public static int exo_styled_controls_simple_fastforward = 2131231033;
	public static int exo_styled_controls_simple_rewind = 2131231034;
	public static int exo_styled_controls_speed = 2131231035;
	public static int exo_styled_controls_subtitle_off = 2131231036;
	public static int exo_styled_controls_subtitle_on = 2131231037;
	public static int exo_styled_controls_vr = 2131231038;
	/**
	 * Gap of 27 after exo_styled_controls_vr, from 2131231038 to 2131231065. From here on, steps
	 * of more than one are common, so neighbouring fields are often not one apart.
	 */
	public static int ic_arrow_back_black_24 = 2131231065;
	/**
	 * The six ic_call_ fields fill 2131231078 to 2131231083 in pairs, with each plain name
	 * followed directly by its _low name, such as ic_call_decline at 2131231082 and
	 * ic_call_decline_low at 2131231083.
	 */
	public static int ic_call_answer = 2131231078;
	public static int ic_call_answer_low = 2131231079;
	public static int ic_call_answer_video = 2131231080;
	public static int ic_call_answer_video_low = 2131231081;
	public static int ic_call_decline = 2131231082;
	public static int ic_call_decline_low = 2131231083;
	/**
	 * Uneven steps: 2131231096 here, 2131231099 for ic_clock_black_24dp, then 2131231113 for
	 * ic_keyboard_black_24dp, which are gaps of 3 and 14.
	 */
	public static int ic_clear_black_24 = 2131231096;
	public static int ic_clock_black_24dp = 2131231099;
	public static int ic_keyboard_black_24dp = 2131231113;
	/**
	 * The ic_m3_chip_ trio is 2131231115 to 2131231117 and the ic_mtrl_ quartet is 2131231120 to
	 * 2131231123, with the two values between them unused.
	 */
	public static int ic_m3_chip_check = 2131231115;
	public static int ic_m3_chip_checked_circle = 2131231116;
	public static int ic_m3_chip_close = 2131231117;
	public static int ic_mtrl_checked_circle = 2131231120;
	public static int ic_mtrl_chip_checked_black = 2131231121;
	public static int ic_mtrl_chip_checked_circle = 2131231122;
	public static int ic_mtrl_chip_close_circle = 2131231123;
	public static int ic_redo = 2131231140;
	public static int ic_replace = 2131231141;
	public static int ic_search_black_24 = 2131231144;
	public static int ic_title_colored = 2131231155;
	public static int ic_undo = 2131231158;
	public static int ic_world_colored = 2131231172;
	/**
	 * icon_aa and icon_aa_v2 are one apart, at 2131231173 and 2131231174, but the icon_ block
	 * holds no such rule throughout: icon_add_flights_v2 follows at 2131231178, four higher.
	 */
	public static int icon_aa = 2131231173;
	public static int icon_aa_v2 = 2131231174;
	public static int icon_add_flights_v2 = 2131231178;
	public static int icon_add_photos_v2 = 2131231180;
	public static int icon_add_stickers_v2 = 2131231181;
	public static int icon_alert_circle_v2 = 2131231182;
	/**
	 * The icon_align_ fields step by 1, 2 and 2: center 2131231184, justified 2131231185, left
	 * 2131231187 and right 2131231189, so the spacing inside one family of names is uneven too.
	 */
	public static int icon_align_center_v2 = 2131231184;
	public static int icon_align_justified_v2 = 2131231185;
	public static int icon_align_left_v2 = 2131231187;
	public static int icon_align_right_v2 = 2131231189;
	public static int icon_arrows_bigger_v2 = 2131231191;
	public static int icon_arrows_smaller_v2 = 2131231193;
	public static int icon_bell_ringing_v2 = 2131231195;
	public static int icon_bell_v2 = 2131231196;
	public static int icon_bicycle_v2 = 2131231197;
	public static int icon_bold_v2 = 2131231198;
	public static int icon_book_landscape_small_v2 = 2131231199;
	public static int icon_book_landscape_v2 = 2131231200;
	public static int icon_book_portrait_v2 = 2131231201;
	public static int icon_book_square_large_v2 = 2131231202;
	public static int icon_book_square_v2 = 2131231203;
	public static int icon_book_streamline_v2 = 2131231205;
	public static int icon_book_v2 = 2131231206;
	public static int icon_bubble_v2 = 2131231208;
	public static int icon_bulb_v2 = 2131231209;
	public static int icon_bus_v2 = 2131231210;
	public static int icon_calendar_landscape_v2 = 2131231212;
	public static int icon_calendar_portrait_v2 = 2131231213;
	public static int icon_calendar_square_v2 = 2131231214;
	public static int icon_calendar_v2 = 2131231215;
	public static int icon_camera_streamline_v2 = 2131231218;
	public static int icon_camera_v2 = 2131231219;
	public static int icon_campervan_v2 = 2131231220;
	public static int icon_cancel_v2 = 2131231222;
	public static int icon_car_v2 = 2131231223;
	/**
	 * Four check names hold four values: icon_check 2131231224, icon_check_16 2131231225,
	 * icon_check_circle_v2 2131231227 and icon_check_v2 2131231228. The bare name and the _v2 name
	 * are separate fields, not aliases of one value.
	 */
	public static int icon_check = 2131231224;
	public static int icon_check_16 = 2131231225;
	public static int icon_check_circle_v2 = 2131231227;
	public static int icon_check_v2 = 2131231228;
	public static int icon_checkbox_selected_v2 = 2131231229;
	public static int icon_checkbox_v2 = 2131231230;
	public static int icon_chevron_down_v2 = 2131231233;
	public static int icon_chevron_left_v2 = 2131231235;
	public static int icon_chevron_right_16 = 2131231237;
	public static int icon_chevron_right_v2 = 2131231238;
	public static int icon_chevron_up_v2 = 2131231240;
	public static int icon_clock_v2 = 2131231243;
	public static int icon_close_v2 = 2131231244;
	public static int icon_cloudy_color_v2 = 2131231246;
	public static int icon_cloudy_streamline_v2 = 2131231248;
	public static int icon_collaborate_v2 = 2131231250;
	public static int icon_collapse_arrow_v2 = 2131231252;
	public static int icon_comment_outline_v2 = 2131231254;
	public static int icon_contacts_v2 = 2131231256;
	public static int icon_copy_v2 = 2131231258;
	public static int icon_credit_card_v2 = 2131231259;
	public static int icon_crop_v2 = 2131231261;
	public static int icon_date_birthday_v2 = 2131231264;
	public static int icon_delete_streamline_v2 = 2131231266;
	public static int icon_delete_v2 = 2131231267;
	public static int icon_details_v2 = 2131231269;
	public static int icon_down_v2 = 2131231270;
	public static int icon_download_streamline_v2 = 2131231271;
	public static int icon_duplicate_v2 = 2131231274;
	public static int icon_entertainment_streamline_v2 = 2131231276;
	public static int icon_facebook_colored_v2 = 2131231278;
	public static int icon_facebook_v2 = 2131231279;
	public static int icon_film_v2 = 2131231280;
	public static int icon_filters_v2 = 2131231281;
	public static int icon_foot_v2 = 2131231284;
	public static int icon_frame_style_v2 = 2131231286;
	public static int icon_gallery_v2 = 2131231287;
	public static int icon_gift_card_v2 = 2131231289;
	public static int icon_gps_streamline_v2 = 2131231292;
	public static int icon_gps_v2 = 2131231293;
	public static int icon_graphics_v2 = 2131231295;
	public static int icon_hand_swipe_left_v2 = 2131231298;
	public static int icon_hand_swipe_v2 = 2131231299;
	public static int icon_heart_v2 = 2131231301;
	public static int icon_help_v2 = 2131231302;
	/**
	 * icon_hide_profile and icon_hide_v2 are one apart, at 2131231304 and 2131231305, and
	 * icon_show_profile and icon_show_v2 follow the same spacing at 2131231443 and 2131231444.
	 */
	public static int icon_hide_profile = 2131231304;
	public static int icon_hide_v2 = 2131231305;
	public static int icon_info_circle_v2 = 2131231307;
	public static int icon_info_v2 = 2131231309;
	public static int icon_inscription_filled_v2 = 2131231310;
	public static int icon_invite_v2 = 2131231313;
	public static int icon_italic_v2 = 2131231314;
	public static int icon_talretor_streamline_v2 = 2131231316;
	public static int icon_journis_v2 = 2131231319;
	public static int icon_languages_v2 = 2131231321;
	public static int icon_layer_v2 = 2131231323;
	public static int icon_layout_v2 = 2131231325;
	public static int icon_lightning_v2 = 2131231327;
	public static int icon_locator_v2 = 2131231328;
	public static int icon_lock_streamline_v2 = 2131231331;
	public static int icon_lock_v2 = 2131231332;
	public static int icon_mail_streamline_v2 = 2131231335;
	public static int icon_mail_v2 = 2131231336;
	public static int icon_marker_streamline_v2 = 2131231339;
	public static int icon_marker_v2 = 2131231340;
	public static int icon_microphone_v2 = 2131231342;
	public static int icon_minus_v2 = 2131231344;
	public static int icon_moon_v2 = 2131231346;
	public static int icon_more_16 = 2131231348;
	public static int icon_more_v2 = 2131231349;
	public static int icon_motorbike_v2 = 2131231351;
	public static int icon_mouse_v2 = 2131231352;
	public static int icon_new_page_v2 = 2131231355;
	public static int icon_not_found_v2 = 2131231357;
	public static int icon_notification_streamline_v2 = 2131231360;
	public static int icon_notification_v2 = 2131231361;
	public static int icon_nowifi_v2 = 2131231363;
	public static int icon_palette_v2 = 2131231366;
	public static int icon_partly_cloudy_color_v2 = 2131231368;
	public static int icon_partly_cloudy_streamline_v2 = 2131231370;
	public static int icon_pen_v2 = 2131231373;
	public static int icon_phone_streamline_v2 = 2131231375;
	public static int icon_phone_turn_v2 = 2131231377;
	public static int icon_photos_v2 = 2131231379;
	public static int icon_pig_streamline_v2 = 2131231380;
	public static int icon_pig_v2 = 2131231381;
	public static int icon_play_v2 = 2131231383;
	public static int icon_plus_circle_v2 = 2131231386;
	public static int icon_plus_v2 = 2131231387;
	public static int icon_polaroid_v2 = 2131231388;
	public static int icon_present_v2 = 2131231390;
	/**
	 * The six icon_prints fields are consecutive, 2131231391 to 2131231396, and the four
	 * icon_profile_ fields right after them continue the run to 2131231400.
	 */
	public static int icon_prints10x10_v2 = 2131231391;
	public static int icon_prints10x15_v2 = 2131231392;
	public static int icon_prints13x18_v2 = 2131231393;
	public static int icon_prints20x20_v2 = 2131231394;
	public static int icon_prints21x30_v2 = 2131231395;
	public static int icon_prints30x40_v2 = 2131231396;
	public static int icon_profile_face_v2 = 2131231397;
	public static int icon_profile_initials_v2 = 2131231398;
	public static int icon_profile_selected_face_v2 = 2131231399;
	public static int icon_profile_selected_initials_v2 = 2131231400;
	public static int icon_rainy_color_v2 = 2131231403;
	public static int icon_rainy_streamline_v2 = 2131231405;
	public static int icon_ratio_v2 = 2131231407;
	public static int icon_remove_calendar = 2131231410;
	public static int icon_remove_marker_streamline_v2 = 2131231411;
	public static int icon_replace_v2 = 2131231413;
	public static int icon_reset_v2 = 2131231415;
	public static int icon_scale_down_v2 = 2131231418;
	public static int icon_scale_up_v2 = 2131231420;
	public static int icon_search_active_v2 = 2131231422;
	public static int icon_search_streamline_v2 = 2131231424;
	public static int icon_settings_streamline_v2 = 2131231427;
	public static int icon_settings_v2 = 2131231428;
	public static int icon_share_general_v2 = 2131231430;
	public static int icon_share_ios_v2 = 2131231431;
	public static int icon_ship_rocket_v2 = 2131231432;
	public static int icon_ship_standard_v2 = 2131231434;
	public static int icon_ship_v2 = 2131231435;
	public static int icon_shop_streamline_v2 = 2131231438;
	public static int icon_shop_v2 = 2131231439;
	public static int icon_shopping_bag_v2 = 2131231441;
	public static int icon_show_profile = 2131231443;
	public static int icon_show_v2 = 2131231444;
	public static int icon_shuffle_v2 = 2131231446;
	public static int icon_sidebar_v2 = 2131231447;
	public static int icon_snow_color_v2 = 2131231449;
	public static int icon_snow_streamline_v2 = 2131231451;
	public static int icon_sort_down_v2 = 2131231452;
	/**
	 * icon_star_streamline_plus, icon_star_streamline_v2, icon_star_v2 and icon_stars_v2 take the
	 * consecutive values 2131231455 to 2131231458; abc_star_black_48dp, near the top, is a
	 * separate value at 2131230829.
	 */
	public static int icon_star_streamline_plus = 2131231455;
	public static int icon_star_streamline_v2 = 2131231456;
	public static int icon_star_v2 = 2131231457;
	public static int icon_stars_v2 = 2131231458;
	public static int icon_sun_streamline_v2 = 2131231462;
	public static int icon_sun_v2 = 2131231463;
	public static int icon_tag_streamline_v2 = 2131231465;
	public static int icon_tag_v2 = 2131231466;
	public static int icon_test = 2131231467;
	public static int icon_text_v2 = 2131231469;
	public static int icon_thunder_streamline_v2 = 2131231472;
	public static int icon_thunder_v2 = 2131231473;
	public static int icon_toggle_v2 = 2131231474;
	public static int icon_tracked_v2 = 2131231476;
	public static int icon_train_v2 = 2131231477;
	public static int icon_transport_other_v2 = 2131231479;
	public static int icon_truck_v2 = 2131231482;
	public static int icon_turn_left_v2 = 2131231484;
	public static int icon_turn_right_v2 = 2131231486;
	public static int icon_up_down_v2 = 2131231489;
	public static int icon_user_v2 = 2131231490;
	public static int icon_warning_v2 = 2131231492;
	/**
	 * indeterminate_static, at 2131231495, is three above icon_warning_v2 and 15 below
	 * m3_avd_hide_password, so the values 2131231496 to 2131231509 match no field.
	 */
	public static int indeterminate_static = 2131231495;
	/**
	 * The 11 m3_ fields run without a gap from 2131231510 to 2131231520.
	 */
	public static int m3_avd_hide_password = 2131231510;
	public static int m3_avd_show_password = 2131231511;
	public static int m3_bottom_sheet_drag_handle = 2131231512;
	public static int m3_password_eye = 2131231513;
	public static int m3_popupmenu_background_overlay = 2131231514;
	public static int m3_radiobutton_ripple = 2131231515;
	public static int m3_selection_control_ripple = 2131231516;
	public static int m3_tabs_background = 2131231517;
	public static int m3_tabs_line_indicator = 2131231518;
	public static int m3_tabs_rounded_line_indicator = 2131231519;
	public static int m3_tabs_transparent_background = 2131231520;
	/**
	 * The ten material_ fields are consecutive, 2131231535 to 2131231544; the next field,
	 * mtrl_bottomsheet_drag_handle, skips 2131231545.
	 */
	public static int material_cursor_drawable = 2131231535;
	public static int material_ic_calendar_black_24dp = 2131231536;
	public static int material_ic_clear_black_24dp = 2131231537;
	public static int material_ic_edit_black_24dp = 2131231538;
	public static int material_ic_keyboard_arrow_left_black_24dp = 2131231539;
	public static int material_ic_keyboard_arrow_next_black_24dp = 2131231540;
	public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231541;
	public static int material_ic_keyboard_arrow_right_black_24dp = 2131231542;
	public static int material_ic_menu_arrow_down_black_24dp = 2131231543;
	public static int material_ic_menu_arrow_up_black_24dp = 2131231544;
	/**
	 * Begins a gap-free run of 38 fields through navigation_empty_icon, from 2131231546 to
	 * 2131231583. m3_bottom_sheet_drag_handle, at 2131231512, is a different value from this
	 * field.
	 */
	public static int mtrl_bottomsheet_drag_handle = 2131231546;
	/**
	 * The ten mtrl_checkbox_button fields occupy 2131231547 to 2131231556, and the two orders of a
	 * state pair are distinct: _checked_unchecked is 2131231548, while _unchecked_checked is
	 * 2131231556.
	 */
	public static int mtrl_checkbox_button = 2131231547;
	public static int mtrl_checkbox_button_checked_unchecked = 2131231548;
	public static int mtrl_checkbox_button_icon = 2131231549;
	public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231550;
	public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231551;
	public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231552;
	public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231553;
	public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231554;
	public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231555;
	public static int mtrl_checkbox_button_unchecked_checked = 2131231556;
	public static int mtrl_dialog_background = 2131231557;
	public static int mtrl_dropdown_arrow = 2131231558;
	public static int mtrl_ic_arrow_drop_down = 2131231559;
	public static int mtrl_ic_arrow_drop_up = 2131231560;
	public static int mtrl_ic_cancel = 2131231561;
	public static int mtrl_ic_check_mark = 2131231562;
	public static int mtrl_ic_checkbox_checked = 2131231563;
	public static int mtrl_ic_checkbox_unchecked = 2131231564;
	public static int mtrl_ic_error = 2131231565;
	public static int mtrl_ic_indeterminate = 2131231566;
	public static int mtrl_navigation_bar_item_background = 2131231567;
	public static int mtrl_popupmenu_background = 2131231568;
	public static int mtrl_popupmenu_background_overlay = 2131231569;
	/**
	 * The ten mtrl_switch_thumb fields run 2131231570 to 2131231579, and each order of a pair
	 * again gets its own value, such as _checked_unchecked at 2131231573 and _unchecked_checked at
	 * 2131231578.
	 */
	public static int mtrl_switch_thumb = 2131231570;
	public static int mtrl_switch_thumb_checked = 2131231571;
	public static int mtrl_switch_thumb_checked_pressed = 2131231572;
	public static int mtrl_switch_thumb_checked_unchecked = 2131231573;
	public static int mtrl_switch_thumb_pressed = 2131231574;
	public static int mtrl_switch_thumb_pressed_checked = 2131231575;
	public static int mtrl_switch_thumb_pressed_unchecked = 2131231576;
	public static int mtrl_switch_thumb_unchecked = 2131231577;
	public static int mtrl_switch_thumb_unchecked_checked = 2131231578;
	public static int mtrl_switch_thumb_unchecked_pressed = 2131231579;
	public static int mtrl_switch_track = 2131231580;
	public static int mtrl_switch_track_decoration = 2131231581;
	public static int mtrl_tabs_default_indicator = 2131231582;
	public static int navigation_empty_icon = 2131231583;
	/**
	 * After navigation_empty_icon at 2131231583, the value 2131231584 is skipped. The seven fields
	 * from here run 2131231585 to 2131231591, followed by a gap of two.
	 */
	public static int notification_action_background = 2131231585;
	public static int notification_bg = 2131231586;
	public static int notification_bg_low = 2131231587;
	public static int notification_bg_low_normal = 2131231588;
	public static int notification_bg_low_pressed = 2131231589;
	public static int notification_bg_normal = 2131231590;
	public static int notification_bg_normal_pressed = 2131231591;
	/**
	 * The six fields from here run 2131231594 to 2131231599, ending with
	 * notify_panel_notification_icon_bg.
	 */
	public static int notification_icon_background = 2131231594;
	public static int notification_oversize_large_icon_bg = 2131231595;
	public static int notification_template_icon_bg = 2131231596;
	public static int notification_template_icon_low_bg = 2131231597;
	public static int notification_tile_bg = 2131231598;
	public static int notify_panel_notification_icon_bg = 2131231599;
	/**
	 * Gap of 49 after notify_panel_notification_icon_bg, from 2131231599 to 2131231648; the last
	 * three fields are consecutive.
	 */
	public static int test_level_drawable = 2131231648;
	public static int tooltip_frame_dark = 2131231649;
	/**
	 * Highest value, 2131231650, so every field lies between 2131230766 and 2131231650. That span
	 * holds 885 values, of which these 460 fields use about 52 percent, and its top sits 16251997
	 * below Integer.MAX_VALUE.
	 */
	public static int tooltip_frame_light = 2131231650;
}
