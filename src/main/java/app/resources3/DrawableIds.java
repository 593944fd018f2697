/*
 * Holds 823 named int ids as public static int fields of one class that has no methods, so the
 * only flow is a caller reading or assigning a field by name. Read top to bottom, the values rise
 * strictly from 2131230763 to 2131231671. That span covers 909 numbers, so 86 numbers inside it
 * belong to no field, and no two fields share a value. None of the fields is final, so each one is
 * shared mutable state: an assignment anywhere is seen by every later reader in the same class
 * loader.
 */
package app.resources3;

/**
 * Declared abstract, so `new DrawableIds()` does not compile. No constructor is written, so Java
 * supplies a default one, and a subclass could still be declared; these fields would then be
 * reachable through the subclass name too. Every member is static, so callers read
 * DrawableIds.name directly without an instance. Reading any of these fields triggers
 * initialization of this class, because none of them is a constant variable.
 */
public abstract class DrawableIds {

  
  
  
  
  /**
   * The a3ds2_ fields take 2131230763, 2131230764 and 2131230765, one apart. These fields lack
   * final, so javac does not inline 2131230763 into the classes that read it, and no field here
   * can serve as a switch case label. Comparing an id against one of them needs an if/else on the
   * field's current value.
   */
  public static int a3ds2_ic_arrow_down_24 = 2131230763;
  
  public static int a3ds2_ic_error_outline_24 = 2131230764;
  
  public static int a3ds2_toolbar_background = 2131230765;
  
  /**
   * The abc_ run holds 79 fields from here to abc_vector_test, valued 2131230766 through
   * 2131230844. Since 2131230844 − 2131230766 + 1 = 79, every number in that range belongs to
   * exactly one abc_ field and none is skipped.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230766;
  
  public static int abc_action_bar_item_background_material = 2131230767;
  
  public static int abc_btn_borderless_material = 2131230768;
  
  public static int abc_btn_check_material = 2131230769;
  
  public static int abc_btn_check_material_anim = 2131230770;
  
  /**
   * The _000 and _015 endings, like _000 and _005 further down, are just part of the names; the
   * values still step by one, 2131230771 then 2131230772, so nothing in the number follows the
   * suffix.
   */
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
  
  /**
   * The holo_dark and holo_light pairs sit on consecutive values, dark first: 2131230800 then
   * 2131230801 here, and 2131230812 then 2131230813 for abc_list_selector_holo_. As written, each
   * light field is its dark partner plus one, but that relation holds only while no field is
   * reassigned.
   */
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
  
  public static int abc_vector_test = 2131230844;
  
  /**
   * The next prefix, amu_, carries on at 2131230845 straight after abc_vector_test at 2131230844,
   * so a change of prefix does not by itself leave an unused number.
   */
  public static int amu_bubble_mask = 2131230845;
  
  public static int amu_bubble_shadow = 2131230846;
  
  public static int avd_hide_password = 2131230847;
  
  public static int avd_show_password = 2131230848;
  
  public static int background_book_cover = 2131230849;
  
  public static int background_payment_methods_note = 2131230850;
  
  /**
   * The six banner_ fields run unbroken from 2131230851 to 2131230856. The _20 and _30 in their
   * names have no link to the values, which rise by one per line.
   */
  public static int banner_promotional_email_20 = 2131230851;
  
  public static int banner_promotional_email_30 = 2131230852;
  
  public static int banner_promotional_email_generic = 2131230853;
  
  public static int banner_welcome_discount_20 = 2131230854;
  
  public static int banner_welcome_discount_30 = 2131230855;
  
  public static int banner_welcome_discount_generic = 2131230856;
  
  /**
   * The bg_ group is not unbroken. bg_bottom_sheet_dialog_fragment takes 2131230859 and the next
   * field takes 2131230861, so 2131230860 lies between them with no field holding it. A loop from
   * a group's first value to its last would meet that number.
   */
  public static int bg_bottom_border = 2131230857;
  
  public static int bg_bottom_border_dark = 2131230858;
  
  public static int bg_bottom_sheet_dialog_fragment = 2131230859;
  
  public static int bg_rounded_8dp_white_20 = 2131230861;
  
  public static int bg_rounded_8dp_white_25 = 2131230862;
  
  public static int bg_rounded_8dp_white_50 = 2131230863;
  
  public static int bg_rounded_grey = 2131230864;
  
  public static int bg_rounded_separator = 2131230865;
  
  public static int bg_rounded_separator_1dp = 2131230866;
  
  public static int bg_rounded_separator_2dp = 2131230867;
  
  public static int bg_rounded_separator_3dp = 2131230868;
  
  public static int bg_toast = 2131230869;
  
  public static int binder_middle = 2131230870;
  
  public static int binder_top = 2131230871;
  
  public static int books = 2131230872;
  
  public static int border_stroke2_corner8 = 2131230873;
  
  public static int bottom_sheet_indicator = 2131230874;
  
  public static int bottom_sheet_rounded_bg = 2131230875;
  
  /**
   * The 13 btn_ fields run from 2131230876 to 2131230888 with none skipped, since 2131230888 −
   * 2131230876 + 1 = 13.
   */
  public static int btn_checkbox_checked_mtrl = 2131230876;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230877;
  
  public static int btn_checkbox_unchecked_mtrl = 2131230878;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230879;
  
  public static int btn_element_selected = 2131230880;
  
  public static int btn_element_unselected = 2131230881;
  
  public static int btn_nav_profile = 2131230882;
  
  public static int btn_picker_bg = 2131230883;
  
  public static int btn_picker_bg_ripple = 2131230884;
  
  public static int btn_radio_off_mtrl = 2131230885;
  
  public static int btn_radio_off_to_on_mtrl_animation = 2131230886;
  
  public static int btn_radio_on_mtrl = 2131230887;
  
  public static int btn_radio_on_to_off_mtrl_animation = 2131230888;
  
  /**
   * button_bottom_border takes 2131230891 right after btn_radio_on_to_off_mtrl_animation at
   * 2131230888. That leaves two numbers, 2131230889 and 2131230890, between these neighbours with
   * no field.
   */
  public static int button_bottom_border = 2131230891;
  
  public static int button_goto_bottom = 2131230892;
  
  public static int button_quantity_rounded = 2131230893;
  
  public static int button_rounded_corners_disabled = 2131230894;
  
  public static int button_rounded_corners_enabled = 2131230895;
  
  public static int button_rounded_corners_purple = 2131230896;
  
  public static int button_square_borders = 2131230897;
  
  public static int button_transparent = 2131230898;
  
  public static int cap_btn_background_dark = 2131230899;
  
  public static int cap_btn_background_light = 2131230900;
  
  public static int cap_logo_dark = 2131230901;
  
  public static int cap_logo_light = 2131230902;
  
  /**
   * celebration takes 2131230917 after cap_logo_light at 2131230902. The 14 numbers from
   * 2131230903 to 2131230916 belong to no field, the first of four 14-number stretches in this
   * file.
   */
  public static int celebration = 2131230917;
  
  public static int chip_background = 2131230918;
  
  /**
   * circle_basic_grey takes 2131230920, one past the 2131230919 that follows chip_background at
   * 2131230918, so one number is left unused here.
   */
  public static int circle_basic_grey = 2131230920;
  
  public static int circle_talretor_default = 2131230921;
  
  public static int circle_talretor_default_empty = 2131230922;
  
  /**
   * common_full_open_on_phone takes 2131230924 after circle_talretor_default_empty at 2131230922,
   * so 2131230923 belongs to no field.
   */
  public static int common_full_open_on_phone = 2131230924;
  
  /**
   * The common_google_signin_btn_ fields split into two runs of nine: the icon_ run from
   * 2131230925 to 2131230933 and the text_ run from 2131230934 to 2131230942. Within each run the
   * order is dark, dark_focused, dark_normal, dark_normal_background, disabled, then the four
   * light counterparts. So text_X is icon_X plus 9, e.g. 2131230928 + 9 = 2131230937 for
   * dark_normal_background.
   */
  public static int common_google_signin_btn_icon_dark = 2131230925;
  
  public static int common_google_signin_btn_icon_dark_focused = 2131230926;
  
  public static int common_google_signin_btn_icon_dark_normal = 2131230927;
  
  public static int common_google_signin_btn_icon_dark_normal_background = 2131230928;
  
  public static int common_google_signin_btn_icon_disabled = 2131230929;
  
  public static int common_google_signin_btn_icon_light = 2131230930;
  
  public static int common_google_signin_btn_icon_light_focused = 2131230931;
  
  public static int common_google_signin_btn_icon_light_normal = 2131230932;
  
  public static int common_google_signin_btn_icon_light_normal_background = 2131230933;
  
  public static int common_google_signin_btn_text_dark = 2131230934;
  
  public static int common_google_signin_btn_text_dark_focused = 2131230935;
  
  public static int common_google_signin_btn_text_dark_normal = 2131230936;
  
  public static int common_google_signin_btn_text_dark_normal_background = 2131230937;
  
  public static int common_google_signin_btn_text_disabled = 2131230938;
  
  public static int common_google_signin_btn_text_light = 2131230939;
  
  public static int common_google_signin_btn_text_light_focused = 2131230940;
  
  public static int common_google_signin_btn_text_light_normal = 2131230941;
  
  public static int common_google_signin_btn_text_light_normal_background = 2131230942;
  
  public static int content_cover_circle = 2131230943;
  
  public static int cursor_shape = 2131230944;
  
  public static int dashed_bg_radius_10dp = 2131230945;
  
  public static int dashed_line = 2131230946;
  
  /**
   * The five design_ fields run from 2131230947 to 2131230951. divider_timeline below jumps to
   * 2131230953, so 2131230952 belongs to no field.
   */
  public static int design_fab_background = 2131230947;
  
  public static int design_ic_visibility = 2131230948;
  
  public static int design_ic_visibility_off = 2131230949;
  
  public static int design_password_eye = 2131230950;
  
  public static int design_snackbar_background = 2131230951;
  
  public static int divider_timeline = 2131230953;
  
  public static int dot_notification = 2131230954;
  
  public static int eden_project_asset = 2131230955;
  
  public static int eden_trees_asset = 2131230956;
  
  public static int empty_stamp = 2131230957;
  
  /**
   * The exo_ block is 81 fields valued 2131230958 through 2131231038 with no gap, since 2131231038
   * − 2131230958 + 1 = 81. It splits into sub-runs by the word after exo_: ic, icon,
   * legacy_controls, notification and styled_controls. Similar names in different sub-runs are
   * distinct fields with distinct values, so picking the wrong sub-run yields a different id, not
   * an error.
   */
  public static int exo_edit_mode_logo = 2131230958;
  
  /**
   * The exo_ic_ sub-run is 17 fields from 2131230959 to 2131230975. For example,
   * exo_ic_fullscreen_enter is 2131230965, while exo_icon_fullscreen_enter below is 2131230978, a
   * difference of 13.
   */
  public static int exo_ic_audiotrack = 2131230959;
  
  public static int exo_ic_check = 2131230960;
  
  public static int exo_ic_chevron_left = 2131230961;
  
  public static int exo_ic_chevron_right = 2131230962;
  
  public static int exo_ic_default_album_image = 2131230963;
  
  public static int exo_ic_forward = 2131230964;
  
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
  
  /**
   * The exo_icon_ sub-run holds 16 fields from 2131230976 to 2131230991. Where one of its names
   * also appears under exo_legacy_controls_, the legacy value is 16 higher, e.g. exo_icon_play
   * 2131230982 against exo_legacy_controls_play 2131230997. That holds only where both names exist
   * and nothing is reassigned.
   */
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
   * The 14 exo_legacy_controls_ fields run from 2131230992 to 2131231005. Their order matches
   * exo_icon_ minus circular_play and stop, which is why the offset against exo_icon_ is 15 for
   * fastforward (2131230977 to 2131230992) and grows to 16 from fullscreen_enter onward.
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
   * The eight exo_notification_ fields take 2131231006 to 2131231013. exo_rounded_rectangle then
   * takes 2131231014 between this sub-run and the styled one.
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
   * The exo_styled_controls_ sub-run is the largest, with 24 fields from 2131231015 to 2131231038.
   * It includes overflow_hide, overflow_show, simple_fastforward and simple_rewind, which have no
   * counterpart in the other exo_ sub-runs.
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
  
  public static int fastscroll_default_bubble = 2131231039;
  
  public static int fastscroll_handle_bg = 2131231040;
  
  /**
   * As written, flight_color_n equals 2131231041 + n for n from 1 to 9, e.g. 2131231041 + 4 =
   * 2131231045 for flight_color_4. The number 2131231041 itself belongs to no field; it falls
   * between fastscroll_handle_bg at 2131231040 and flight_color_1.
   */
  public static int flight_color_1 = 2131231042;
  
  public static int flight_color_2 = 2131231043;
  
  public static int flight_color_3 = 2131231044;
  
  public static int flight_color_4 = 2131231045;
  
  public static int flight_color_5 = 2131231046;
  
  public static int flight_color_6 = 2131231047;
  
  public static int flight_color_7 = 2131231048;
  
  public static int flight_color_8 = 2131231049;
  
  public static int flight_color_9 = 2131231050;
  
  public static int googleg_disabled_color_18 = 2131231051;
  
  public static int googleg_standard_color_18 = 2131231052;
  
  public static int gradient_album_item = 2131231053;
  
  public static int gradient_black_transparent = 2131231054;
  
  public static int gradient_black_transparent_invert = 2131231055;
  
  public static int gradient_transparent_white = 2131231056;
  
  /**
   * The ic_ block holds 95 fields spread over the 116 numbers from 2131231057 to 2131231172. The
   * other 21 numbers belong to no field: four single numbers, one stretch of 14 and one stretch of
   * 3, each pointed out below.
   */
  public static int ic_add = 2131231057;
  
  public static int ic_add_flights = 2131231058;
  
  public static int ic_add_note = 2131231059;
  
  public static int ic_add_photo_no_padding = 2131231060;
  
  public static int ic_add_photos = 2131231061;
  
  public static int ic_add_stickers = 2131231062;
  
  public static int ic_add_weather = 2131231063;
  
  public static int ic_arrow_back = 2131231064;
  
  public static int ic_arrow_back_black_24 = 2131231065;
  
  public static int ic_arrow_back_dark = 2131231066;
  
  /**
   * ic_baseline_apps_24 takes 2131231068, skipping 2131231067 after ic_arrow_back_dark. The eight
   * ic_baseline_ fields then run unbroken to 2131231075.
   */
  public static int ic_baseline_apps_24 = 2131231068;
  
  public static int ic_baseline_bar_chart_24 = 2131231069;
  
  public static int ic_baseline_computer_24 = 2131231070;
  
  public static int ic_baseline_handyman_24 = 2131231071;
  
  public static int ic_baseline_keyboard_arrow_down_24 = 2131231072;
  
  public static int ic_baseline_multiple_stop_24 = 2131231073;
  
  public static int ic_baseline_toggle_on_24 = 2131231074;
  
  public static int ic_baseline_tune_24 = 2131231075;
  
  public static int ic_books_illustration = 2131231076;
  
  public static int ic_broken_image_48dp = 2131231077;
  
  /**
   * The six ic_call_ fields take 2131231078 to 2131231083 in pairs, each _low field one above its
   * partner. For example, ic_call_answer is 2131231078 and ic_call_answer_low is 2131231079.
   */
  public static int ic_call_answer = 2131231078;
  
  public static int ic_call_answer_low = 2131231079;
  
  public static int ic_call_answer_video = 2131231080;
  
  public static int ic_call_answer_video_low = 2131231081;
  
  public static int ic_call_decline = 2131231082;
  
  public static int ic_call_decline_low = 2131231083;
  
  public static int ic_card = 2131231084;
  
  /**
   * The eight ic_cat_ fields run unbroken from 2131231085 to 2131231092, in the same order as
   * their name suffixes.
   */
  public static int ic_cat_activity = 2131231085;
  
  public static int ic_cat_animals = 2131231086;
  
  public static int ic_cat_flags = 2131231087;
  
  public static int ic_cat_food = 2131231088;
  
  public static int ic_cat_objects = 2131231089;
  
  public static int ic_cat_smileys = 2131231090;
  
  public static int ic_cat_symbols = 2131231091;
  
  public static int ic_cat_travel = 2131231092;
  
  public static int ic_check = 2131231093;
  
  public static int ic_checked = 2131231094;
  
  public static int ic_clear_black = 2131231095;
  
  public static int ic_clear_black_24 = 2131231096;
  
  public static int ic_clear_dark = 2131231097;
  
  public static int ic_clear_white = 2131231098;
  
  public static int ic_clock_black_24dp = 2131231099;
  
  public static int ic_close = 2131231100;
  
  public static int ic_download = 2131231101;
  
  /**
   * ic_express_shipping takes 2131231103 after ic_download at 2131231101, so 2131231102 belongs to
   * no field. The same single skip occurs before ic_flip_24 (2131231106) and before ic_google_logo
   * (2131231108).
   */
  public static int ic_express_shipping = 2131231103;
  
  public static int ic_facebook = 2131231104;
  
  public static int ic_feature_flags_24 = 2131231105;
  
  public static int ic_flip_24 = 2131231107;
  
  public static int ic_google_logo = 2131231109;
  
  public static int ic_gps_fixed_dark = 2131231110;
  
  public static int ic_import_birthday = 2131231111;
  
  public static int ic_info = 2131231112;
  
  public static int ic_keyboard_black_24dp = 2131231113;
  
  public static int ic_layers_dark = 2131231114;
  
  /**
   * The three ic_m3_chip_ fields take 2131231115 to 2131231117. The four ic_mtrl_ fields further
   * down take 2131231120 to 2131231123, with ic_messages and ic_messenger between them.
   */
  public static int ic_m3_chip_check = 2131231115;
  
  public static int ic_m3_chip_checked_circle = 2131231116;
  
  public static int ic_m3_chip_close = 2131231117;
  
  public static int ic_messages = 2131231118;
  
  public static int ic_messenger = 2131231119;
  
  public static int ic_mtrl_checked_circle = 2131231120;
  
  public static int ic_mtrl_chip_checked_black = 2131231121;
  
  public static int ic_mtrl_chip_checked_circle = 2131231122;
  
  public static int ic_mtrl_chip_close_circle = 2131231123;
  
  public static int ic_placeholder_image = 2131231124;
  
  public static int ic_plant = 2131231125;
  
  /**
   * ic_redo takes 2131231140 after ic_plant at 2131231125. The 14 numbers from 2131231126 to
   * 2131231139 belong to no field, the largest break inside the ic_ block.
   */
  public static int ic_redo = 2131231140;
  
  public static int ic_replace = 2131231141;
  
  public static int ic_rotate_left_24 = 2131231142;
  
  public static int ic_rotate_right_24 = 2131231143;
  
  public static int ic_search_black_24 = 2131231144;
  
  public static int ic_search_dark = 2131231145;
  
  public static int ic_share = 2131231146;
  
  /**
   * ic_special_dates takes 2131231150 after ic_share at 2131231146, so three numbers, 2131231147
   * to 2131231149, lie unused between them.
   */
  public static int ic_special_dates = 2131231150;
  
  public static int ic_splitbook = 2131231151;
  
  public static int ic_standard_shipping = 2131231152;
  
  public static int ic_star_filled = 2131231153;
  
  public static int ic_star_streamline = 2131231154;
  
  public static int ic_title_colored = 2131231155;
  
  public static int ic_tracked_shipping = 2131231156;
  
  public static int ic_trash_bin = 2131231157;
  
  public static int ic_undo = 2131231158;
  
  /**
   * The 12 ic_weather_day_ fields alternate plain and _blog. Each plain field sits on an odd value
   * from 2131231159 to 2131231169, and its _blog partner is one higher, e.g. rain 2131231165 and
   * rain_blog 2131231166.
   */
  public static int ic_weather_day_clear = 2131231159;
  
  public static int ic_weather_day_clear_blog = 2131231160;
  
  public static int ic_weather_day_cloudy = 2131231161;
  
  public static int ic_weather_day_cloudy_blog = 2131231162;
  
  public static int ic_weather_day_partly_cloudy = 2131231163;
  
  public static int ic_weather_day_partly_cloudy_blog = 2131231164;
  
  public static int ic_weather_day_rain = 2131231165;
  
  public static int ic_weather_day_rain_blog = 2131231166;
  
  public static int ic_weather_day_snow = 2131231167;
  
  public static int ic_weather_day_snow_blog = 2131231168;
  
  public static int ic_weather_day_thunder = 2131231169;
  
  public static int ic_weather_day_thunder_blog = 2131231170;
  
  public static int ic_whats_app = 2131231171;
  
  public static int ic_world_colored = 2131231172;
  
  /**
   * The icon_ block is 321 fields over the 322 numbers from 2131231173 to 2131231494. Only
   * 2131231408 is left unused, just before icon_relax_streamline.
   */
  public static int icon_aa = 2131231173;
  
  public static int icon_aa_v2 = 2131231174;
  
  public static int icon_accommodation_streamline = 2131231175;
  
  public static int icon_activity_streamline = 2131231176;
  
  public static int icon_add = 2131231177;
  
  public static int icon_add_flights_v2 = 2131231178;
  
  public static int icon_add_photos = 2131231179;
  
  public static int icon_add_photos_v2 = 2131231180;
  
  public static int icon_add_stickers_v2 = 2131231181;
  
  public static int icon_alert_circle_v2 = 2131231182;
  
  public static int icon_align_center = 2131231183;
  
  public static int icon_align_center_v2 = 2131231184;
  
  public static int icon_align_justified_v2 = 2131231185;
  
  public static int icon_align_left = 2131231186;
  
  public static int icon_align_left_v2 = 2131231187;
  
  public static int icon_align_right = 2131231188;
  
  public static int icon_align_right_v2 = 2131231189;
  
  public static int icon_arrows_bigger = 2131231190;
  
  public static int icon_arrows_bigger_v2 = 2131231191;
  
  public static int icon_arrows_smaller = 2131231192;
  
  public static int icon_arrows_smaller_v2 = 2131231193;
  
  public static int icon_articles = 2131231194;
  
  public static int icon_bell_ringing_v2 = 2131231195;
  
  public static int icon_bell_v2 = 2131231196;
  
  public static int icon_bicycle_v2 = 2131231197;
  
  public static int icon_bold_v2 = 2131231198;
  
  public static int icon_book_landscape_small_v2 = 2131231199;
  
  public static int icon_book_landscape_v2 = 2131231200;
  
  public static int icon_book_portrait_v2 = 2131231201;
  
  public static int icon_book_square_large_v2 = 2131231202;
  
  public static int icon_book_square_v2 = 2131231203;
  
  public static int icon_book_streamline = 2131231204;
  
  public static int icon_book_streamline_v2 = 2131231205;
  
  public static int icon_book_v2 = 2131231206;
  
  public static int icon_bubble = 2131231207;
  
  public static int icon_bubble_v2 = 2131231208;
  
  public static int icon_bulb_v2 = 2131231209;
  
  public static int icon_bus_v2 = 2131231210;
  
  public static int icon_calendar = 2131231211;
  
  public static int icon_calendar_landscape_v2 = 2131231212;
  
  public static int icon_calendar_portrait_v2 = 2131231213;
  
  public static int icon_calendar_square_v2 = 2131231214;
  
  public static int icon_calendar_v2 = 2131231215;
  
  public static int icon_camera = 2131231216;
  
  public static int icon_camera_streamline = 2131231217;
  
  public static int icon_camera_streamline_v2 = 2131231218;
  
  public static int icon_camera_v2 = 2131231219;
  
  public static int icon_campervan_v2 = 2131231220;
  
  public static int icon_cancel = 2131231221;
  
  public static int icon_cancel_v2 = 2131231222;
  
  public static int icon_car_v2 = 2131231223;
  
  /**
   * Plain and _v2 names are separate fields, and the _v2 value is not always the plain value plus
   * one. For example, icon_check is 2131231224 but icon_check_v2 is 2131231228, because
   * icon_check_16, icon_check_circle and icon_check_circle_v2 come in between. So no id can be
   * found by adding an offset to its plain name's id.
   */
  public static int icon_check = 2131231224;
  
  public static int icon_check_16 = 2131231225;
  
  public static int icon_check_circle = 2131231226;
  
  public static int icon_check_circle_v2 = 2131231227;
  
  public static int icon_check_v2 = 2131231228;
  
  public static int icon_checkbox_selected_v2 = 2131231229;
  
  public static int icon_checkbox_v2 = 2131231230;
  
  public static int icon_chevron = 2131231231;
  
  public static int icon_chevron_down = 2131231232;
  
  public static int icon_chevron_down_v2 = 2131231233;
  
  public static int icon_chevron_left = 2131231234;
  
  public static int icon_chevron_left_v2 = 2131231235;
  
  public static int icon_chevron_right = 2131231236;
  
  public static int icon_chevron_right_16 = 2131231237;
  
  public static int icon_chevron_right_v2 = 2131231238;
  
  public static int icon_chevron_up = 2131231239;
  
  public static int icon_chevron_up_v2 = 2131231240;
  
  public static int icon_clear = 2131231241;
  
  public static int icon_clock = 2131231242;
  
  public static int icon_clock_v2 = 2131231243;
  
  public static int icon_close_v2 = 2131231244;
  
  public static int icon_cloudy = 2131231245;
  
  public static int icon_cloudy_color_v2 = 2131231246;
  
  public static int icon_cloudy_streamline = 2131231247;
  
  public static int icon_cloudy_streamline_v2 = 2131231248;
  
  public static int icon_coffee_drinks_streamline = 2131231249;
  
  public static int icon_collaborate_v2 = 2131231250;
  
  public static int icon_collapse_arrow = 2131231251;
  
  public static int icon_collapse_arrow_v2 = 2131231252;
  
  public static int icon_comment_outline = 2131231253;
  
  public static int icon_comment_outline_v2 = 2131231254;
  
  public static int icon_contacts = 2131231255;
  
  public static int icon_contacts_v2 = 2131231256;
  
  public static int icon_copy = 2131231257;
  
  public static int icon_copy_v2 = 2131231258;
  
  public static int icon_credit_card_v2 = 2131231259;
  
  public static int icon_crop = 2131231260;
  
  public static int icon_crop_v2 = 2131231261;
  
  public static int icon_culture_art_streamline = 2131231262;
  
  public static int icon_date_birthday = 2131231263;
  
  public static int icon_date_birthday_v2 = 2131231264;
  
  public static int icon_delete_streamline = 2131231265;
  
  public static int icon_delete_streamline_v2 = 2131231266;
  
  public static int icon_delete_v2 = 2131231267;
  
  public static int icon_details = 2131231268;
  
  public static int icon_details_v2 = 2131231269;
  
  public static int icon_down_v2 = 2131231270;
  
  public static int icon_download_streamline_v2 = 2131231271;
  
  public static int icon_dropbox = 2131231272;
  
  public static int icon_duplicate = 2131231273;
  
  public static int icon_duplicate_v2 = 2131231274;
  
  public static int icon_entertainment_streamline = 2131231275;
  
  public static int icon_entertainment_streamline_v2 = 2131231276;
  
  public static int icon_facebook = 2131231277;
  
  public static int icon_facebook_colored_v2 = 2131231278;
  
  public static int icon_facebook_v2 = 2131231279;
  
  public static int icon_film_v2 = 2131231280;
  
  public static int icon_filters_v2 = 2131231281;
  
  public static int icon_flights = 2131231282;
  
  public static int icon_food_cutlery = 2131231283;
  
  public static int icon_foot_v2 = 2131231284;
  
  public static int icon_frame_style = 2131231285;
  
  public static int icon_frame_style_v2 = 2131231286;
  
  public static int icon_gallery_v2 = 2131231287;
  
  public static int icon_gift_card = 2131231288;
  
  public static int icon_gift_card_v2 = 2131231289;
  
  public static int icon_google_photos_colored = 2131231290;
  
  public static int icon_gps = 2131231291;
  
  public static int icon_gps_streamline_v2 = 2131231292;
  
  public static int icon_gps_v2 = 2131231293;
  
  public static int icon_graphics = 2131231294;
  
  public static int icon_graphics_v2 = 2131231295;
  
  public static int icon_group = 2131231296;
  
  public static int icon_hand_swipe_left = 2131231297;
  
  public static int icon_hand_swipe_left_v2 = 2131231298;
  
  public static int icon_hand_swipe_v2 = 2131231299;
  
  public static int icon_heart = 2131231300;
  
  public static int icon_heart_v2 = 2131231301;
  
  public static int icon_help_v2 = 2131231302;
  
  public static int icon_hide = 2131231303;
  
  public static int icon_hide_profile = 2131231304;
  
  public static int icon_hide_v2 = 2131231305;
  
  public static int icon_info_circle = 2131231306;
  
  public static int icon_info_circle_v2 = 2131231307;
  
  public static int icon_info_text = 2131231308;
  
  public static int icon_info_v2 = 2131231309;
  
  public static int icon_inscription_filled_v2 = 2131231310;
  
  public static int icon_insert_here = 2131231311;
  
  public static int icon_instagram = 2131231312;
  
  public static int icon_invite_v2 = 2131231313;
  
  public static int icon_italic_v2 = 2131231314;
  
  /**
   * The values follow file order, not name order. icon_talretor takes 2131231315 between
   * icon_italic_v2 at 2131231314 and icon_journis at 2131231317, and sorting the names would not
   * reproduce these numbers.
   */
  public static int icon_talretor = 2131231315;
  
  public static int icon_talretor_streamline_v2 = 2131231316;
  
  public static int icon_journis = 2131231317;
  
  public static int icon_journis_streamline = 2131231318;
  
  public static int icon_journis_v2 = 2131231319;
  
  public static int icon_languages = 2131231320;
  
  public static int icon_languages_v2 = 2131231321;
  
  public static int icon_layer = 2131231322;
  
  public static int icon_layer_v2 = 2131231323;
  
  public static int icon_layout = 2131231324;
  
  public static int icon_layout_v2 = 2131231325;
  
  public static int icon_lightning = 2131231326;
  
  public static int icon_lightning_v2 = 2131231327;
  
  public static int icon_locator_v2 = 2131231328;
  
  public static int icon_lock = 2131231329;
  
  public static int icon_lock_streamline = 2131231330;
  
  public static int icon_lock_streamline_v2 = 2131231331;
  
  public static int icon_lock_v2 = 2131231332;
  
  public static int icon_mail = 2131231333;
  
  public static int icon_mail_streamline = 2131231334;
  
  public static int icon_mail_streamline_v2 = 2131231335;
  
  public static int icon_mail_v2 = 2131231336;
  
  public static int icon_marker = 2131231337;
  
  public static int icon_marker_streamline = 2131231338;
  
  public static int icon_marker_streamline_v2 = 2131231339;
  
  public static int icon_marker_v2 = 2131231340;
  
  public static int icon_marker_without_padding = 2131231341;
  
  public static int icon_microphone_v2 = 2131231342;
  
  public static int icon_minus = 2131231343;
  
  public static int icon_minus_v2 = 2131231344;
  
  public static int icon_moon = 2131231345;
  
  public static int icon_moon_v2 = 2131231346;
  
  public static int icon_more = 2131231347;
  
  public static int icon_more_16 = 2131231348;
  
  public static int icon_more_v2 = 2131231349;
  
  public static int icon_more_v2_16 = 2131231350;
  
  public static int icon_motorbike_v2 = 2131231351;
  
  public static int icon_mouse_v2 = 2131231352;
  
  public static int icon_nature_streamline = 2131231353;
  
  public static int icon_navigation_close = 2131231354;
  
  public static int icon_new_page_v2 = 2131231355;
  
  public static int icon_nightlife_streamline = 2131231356;
  
  public static int icon_not_found_v2 = 2131231357;
  
  public static int icon_notification = 2131231358;
  
  public static int icon_notification_streamline = 2131231359;
  
  public static int icon_notification_streamline_v2 = 2131231360;
  
  public static int icon_notification_v2 = 2131231361;
  
  public static int icon_nowifi = 2131231362;
  
  public static int icon_nowifi_v2 = 2131231363;
  
  public static int icon_other_pin = 2131231364;
  
  public static int icon_palette = 2131231365;
  
  public static int icon_palette_v2 = 2131231366;
  
  public static int icon_partly_cloudy = 2131231367;
  
  public static int icon_partly_cloudy_color_v2 = 2131231368;
  
  public static int icon_partly_cloudy_streamline = 2131231369;
  
  public static int icon_partly_cloudy_streamline_v2 = 2131231370;
  
  public static int icon_party_face = 2131231371;
  
  public static int icon_pen = 2131231372;
  
  public static int icon_pen_v2 = 2131231373;
  
  public static int icon_phone_streamline = 2131231374;
  
  public static int icon_phone_streamline_v2 = 2131231375;
  
  public static int icon_phone_turn = 2131231376;
  
  public static int icon_phone_turn_v2 = 2131231377;
  
  public static int icon_photos = 2131231378;
  
  public static int icon_photos_v2 = 2131231379;
  
  public static int icon_pig_streamline_v2 = 2131231380;
  
  public static int icon_pig_v2 = 2131231381;
  
  public static int icon_pinterest = 2131231382;
  
  public static int icon_play_v2 = 2131231383;
  
  public static int icon_plus = 2131231384;
  
  public static int icon_plus_circle = 2131231385;
  
  public static int icon_plus_circle_v2 = 2131231386;
  
  public static int icon_plus_v2 = 2131231387;
  
  public static int icon_polaroid_v2 = 2131231388;
  
  public static int icon_present = 2131231389;
  
  public static int icon_present_v2 = 2131231390;
  
  /**
   * The six icon_prints fields run from 2131231391 to 2131231396. The sizes in their names, such
   * as 10x15 or 30x40, have no link to the values, which rise by one per line.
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
  
  public static int icon_purchase_hurray = 2131231401;
  
  public static int icon_rainy = 2131231402;
  
  public static int icon_rainy_color_v2 = 2131231403;
  
  public static int icon_rainy_streamline = 2131231404;
  
  public static int icon_rainy_streamline_v2 = 2131231405;
  
  public static int icon_ratio = 2131231406;
  
  public static int icon_ratio_v2 = 2131231407;
  
  /**
   * icon_relax_streamline takes 2131231409 after icon_ratio_v2 at 2131231407, so 2131231408
   * belongs to no field.
   */
  public static int icon_relax_streamline = 2131231409;
  
  public static int icon_remove_calendar = 2131231410;
  
  public static int icon_remove_marker_streamline_v2 = 2131231411;
  
  public static int icon_replace = 2131231412;
  
  public static int icon_replace_v2 = 2131231413;
  
  public static int icon_reset = 2131231414;
  
  public static int icon_reset_v2 = 2131231415;
  
  public static int icon_rounded_close = 2131231416;
  
  public static int icon_scale_down = 2131231417;
  
  public static int icon_scale_down_v2 = 2131231418;
  
  public static int icon_scale_up = 2131231419;
  
  public static int icon_scale_up_v2 = 2131231420;
  
  public static int icon_search_active = 2131231421;
  
  public static int icon_search_active_v2 = 2131231422;
  
  public static int icon_search_streamline = 2131231423;
  
  public static int icon_search_streamline_v2 = 2131231424;
  
  public static int icon_settings = 2131231425;
  
  public static int icon_settings_streamline = 2131231426;
  
  public static int icon_settings_streamline_v2 = 2131231427;
  
  public static int icon_settings_v2 = 2131231428;
  
  public static int icon_share_general = 2131231429;
  
  public static int icon_share_general_v2 = 2131231430;
  
  public static int icon_share_ios_v2 = 2131231431;
  
  public static int icon_ship_rocket_v2 = 2131231432;
  
  public static int icon_ship_standard = 2131231433;
  
  public static int icon_ship_standard_v2 = 2131231434;
  
  public static int icon_ship_v2 = 2131231435;
  
  public static int icon_shop = 2131231436;
  
  public static int icon_shop_streamline = 2131231437;
  
  public static int icon_shop_streamline_v2 = 2131231438;
  
  public static int icon_shop_v2 = 2131231439;
  
  public static int icon_shopping_bag = 2131231440;
  
  public static int icon_shopping_bag_v2 = 2131231441;
  
  public static int icon_show = 2131231442;
  
  public static int icon_show_profile = 2131231443;
  
  public static int icon_show_v2 = 2131231444;
  
  public static int icon_shuffle = 2131231445;
  
  public static int icon_shuffle_v2 = 2131231446;
  
  public static int icon_sidebar_v2 = 2131231447;
  
  public static int icon_snow = 2131231448;
  
  public static int icon_snow_color_v2 = 2131231449;
  
  public static int icon_snow_streamline = 2131231450;
  
  public static int icon_snow_streamline_v2 = 2131231451;
  
  public static int icon_sort_down_v2 = 2131231452;
  
  public static int icon_star = 2131231453;
  
  public static int icon_star_streamline = 2131231454;
  
  public static int icon_star_streamline_plus = 2131231455;
  
  public static int icon_star_streamline_v2 = 2131231456;
  
  public static int icon_star_v2 = 2131231457;
  
  public static int icon_stars_v2 = 2131231458;
  
  public static int icon_stickers = 2131231459;
  
  public static int icon_sun = 2131231460;
  
  public static int icon_sun_streamline = 2131231461;
  
  public static int icon_sun_streamline_v2 = 2131231462;
  
  public static int icon_sun_v2 = 2131231463;
  
  public static int icon_tag = 2131231464;
  
  public static int icon_tag_streamline_v2 = 2131231465;
  
  public static int icon_tag_v2 = 2131231466;
  
  public static int icon_test = 2131231467;
  
  public static int icon_text = 2131231468;
  
  public static int icon_text_v2 = 2131231469;
  
  public static int icon_thunder = 2131231470;
  
  public static int icon_thunder_streamline = 2131231471;
  
  public static int icon_thunder_streamline_v2 = 2131231472;
  
  public static int icon_thunder_v2 = 2131231473;
  
  public static int icon_toggle_v2 = 2131231474;
  
  public static int icon_tracked = 2131231475;
  
  public static int icon_tracked_v2 = 2131231476;
  
  public static int icon_train_v2 = 2131231477;
  
  public static int icon_transport_other = 2131231478;
  
  public static int icon_transport_other_v2 = 2131231479;
  
  public static int icon_transport_streamline = 2131231480;
  
  public static int icon_tree_planted = 2131231481;
  
  public static int icon_truck_v2 = 2131231482;
  
  public static int icon_turn_left = 2131231483;
  
  public static int icon_turn_left_v2 = 2131231484;
  
  public static int icon_turn_right = 2131231485;
  
  public static int icon_turn_right_v2 = 2131231486;
  
  public static int icon_twitter = 2131231487;
  
  public static int icon_up_down = 2131231488;
  
  public static int icon_up_down_v2 = 2131231489;
  
  public static int icon_user_v2 = 2131231490;
  
  public static int icon_warning = 2131231491;
  
  public static int icon_warning_v2 = 2131231492;
  
  public static int icon_worth_seeing_streamline = 2131231493;
  
  public static int icon_wrapped_package = 2131231494;
  
  public static int indeterminate_static = 2131231495;
  
  /**
   * The five indicator_circle_ fields run from 2131231496 to 2131231500, the three selected
   * variants first and then the two unselected ones.
   */
  public static int indicator_circle_selected = 2131231496;
  
  public static int indicator_circle_selected_primary = 2131231497;
  
  public static int indicator_circle_selected_purple = 2131231498;
  
  public static int indicator_circle_unselected = 2131231499;
  
  public static int indicator_circle_unselected_primary = 2131231500;
  
  public static int item_insert_page_bottom = 2131231501;
  
  public static int item_insert_page_center = 2131231502;
  
  public static int item_insert_page_top = 2131231503;
  
  /**
   * talretor_signature takes 2131231505, which leaves 2131231504 unused before it and four
   * numbers, 2131231506 to 2131231509, unused before m3_avd_hide_password. It also sits out of
   * name order between item_ and m3_.
   */
  public static int talretor_signature = 2131231505;
  
  /**
   * The 11 m3_ fields run unbroken from 2131231510 to 2131231520. m3_avd_hide_password and
   * m3_avd_show_password are distinct from avd_hide_password and avd_show_password at 2131230847
   * and 2131230848.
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
   * material_cursor_drawable takes 2131231535 after m3_tabs_transparent_background at 2131231520.
   * The 14 numbers from 2131231521 to 2131231534 belong to no field, and the ten material_ fields
   * then run unbroken to 2131231544.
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
  
  public static int min_order_value_info_asset = 2131231545;
  
  /**
   * The 37 mtrl_ fields run unbroken from 2131231546 to 2131231582. Within them, the ten
   * mtrl_checkbox_button fields take 2131231547 to 2131231556 and the ten mtrl_switch_thumb fields
   * take 2131231570 to 2131231579.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131231546;
  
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
  
  /**
   * navigation_empty_icon takes 2131231583. notification_action_background then jumps to
   * 2131231585, so 2131231584 belongs to no field.
   */
  public static int navigation_empty_icon = 2131231583;
  
  public static int notification_action_background = 2131231585;
  
  public static int notification_bg = 2131231586;
  
  public static int notification_bg_low = 2131231587;
  
  public static int notification_bg_low_normal = 2131231588;
  
  public static int notification_bg_low_pressed = 2131231589;
  
  public static int notification_bg_normal = 2131231590;
  
  public static int notification_bg_normal_pressed = 2131231591;
  
  /**
   * notification_icon_background takes 2131231594 after notification_bg_normal_pressed at
   * 2131231591. That leaves 2131231592 and 2131231593 unused, splitting the notification_ names
   * into runs of seven and five.
   */
  public static int notification_icon_background = 2131231594;
  
  public static int notification_oversize_large_icon_bg = 2131231595;
  
  public static int notification_template_icon_bg = 2131231596;
  
  public static int notification_template_icon_low_bg = 2131231597;
  
  public static int notification_tile_bg = 2131231598;
  
  public static int notify_panel_notification_icon_bg = 2131231599;
  
  /**
   * option_background takes 2131231602 after notify_panel_notification_icon_bg at 2131231599, so
   * 2131231600 and 2131231601 belong to no field.
   */
  public static int option_background = 2131231602;
  
  public static int oval = 2131231603;
  
  public static int picker_back_button_bg = 2131231604;
  
  public static int picker_map_search_marker = 2131231605;
  
  public static int picker_ripple_oval_bg = 2131231606;
  
  /**
   * places_autocomplete_toolbar_shadow takes 2131231608, leaving 2131231607 unused after
   * picker_ripple_oval_bg. quantum_ic_arrow_back_grey600_24 then takes 2131231613 after
   * 2131231610, leaving 2131231611 and 2131231612 unused.
   */
  public static int places_autocomplete_toolbar_shadow = 2131231608;
  
  public static int places_powered_by_google_dark = 2131231609;
  
  public static int places_powered_by_google_light = 2131231610;
  
  public static int quantum_ic_arrow_back_grey600_24 = 2131231613;
  
  public static int quantum_ic_clear_grey600_24 = 2131231614;
  
  public static int quantum_ic_cloud_off_vd_theme_24 = 2131231615;
  
  public static int quantum_ic_search_grey600_24 = 2131231616;
  
  public static int ratingbar_star_selector = 2131231617;
  
  public static int rectangle_gradient_blue_to_purple = 2131231618;
  
  public static int referral_credit = 2131231619;
  
  public static int referral_screen_image = 2131231620;
  
  public static int ripple_colored = 2131231621;
  
  public static int ripple_colored_radius_8dp = 2131231622;
  
  public static int ripple_rounded_grey = 2131231623;
  
  public static int ripple_white = 2131231624;
  
  public static int rounded_bg = 2131231625;
  
  /**
   * rounded_gray_frame takes 2131231627 after rounded_bg at 2131231625, so 2131231626 belongs to
   * no field. The same single skip occurs at 2131231632, before shadow_book_page_left.
   */
  public static int rounded_gray_frame = 2131231627;
  
  public static int rounded_text_bg = 2131231628;
  
  public static int rounded_text_bg_5dp = 2131231629;
  
  public static int rounded_view_overlay = 2131231630;
  
  public static int selector_event = 2131231631;
  
  public static int shadow_book_page_left = 2131231633;
  
  public static int shadow_book_page_right = 2131231634;
  
  /**
   * The six shape_ fields take 2131231635 to 2131231640, and the five source_ fields follow
   * unbroken from 2131231641 to 2131231645.
   */
  public static int shape_bottom_sheet_handle = 2131231635;
  
  public static int shape_color_picker_thumb = 2131231636;
  
  public static int shape_grey = 2131231637;
  
  public static int shape_line_dashed_vertical = 2131231638;
  
  public static int shape_ring_basic_grey = 2131231639;
  
  public static int shape_transparent = 2131231640;
  
  public static int source_drop = 2131231641;
  
  public static int source_facebook = 2131231642;
  
  public static int source_gallery = 2131231643;
  
  public static int source_google = 2131231644;
  
  public static int source_talretor = 2131231645;
  
  public static int stamp_australia_02 = 2131231646;
  
  public static int state_pressed_ripple = 2131231647;
  
  public static int test_level_drawable = 2131231648;
  
  public static int tooltip_frame_dark = 2131231649;
  
  public static int tooltip_frame_light = 2131231650;
  
  /**
   * uploading_bar takes 2131231665 after tooltip_frame_light at 2131231650. The 14 numbers from
   * 2131231651 to 2131231664 belong to no field, the last of the four 14-number stretches.
   */
  public static int uploading_bar = 2131231665;
  
  public static int vector_filter = 2131231666;
  
  public static int view_action_info = 2131231667;
  
  public static int warning = 2131231668;
  
  /**
   * The three welcome_discount_header_ fields are separate from the banner_welcome_discount_
   * fields with matching suffixes. Each header value is 815 above its banner partner, e.g.
   * 2131231669 − 2131230854 = 815 for the _20 pair.
   */
  public static int welcome_discount_header_20 = 2131231669;
  
  public static int welcome_discount_header_30 = 2131231670;
  
  /**
   * This is the highest value here, 2131231671, which leaves 2147483647 − 2131231671 = 16251976
   * below Integer.MAX_VALUE. Any int sum of two of these ids wraps negative: 2131230763 +
   * 2131230763 = 4262461526, which as an int becomes −32505770.
   */
  public static int welcome_discount_header_generic = 2131231671;
}
