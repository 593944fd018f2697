/*
 * Binds 188 names to int constants through public static fields, which callers read directly as
 * DrawableResources.name, with no methods or other state. The values rise strictly in declaration
 * order, which is also the alphabetical order of the names, so no two fields share a value. Unlike
 * AnimResources, the values are not contiguous: runs of consecutive numbers are broken by gaps,
 * and a number inside a gap matches no field here. The smallest value, 2131230766, is above the
 * largest in AnimResources, 2130837539, so the two sets never overlap and a value identifies which
 * class it came from.
 */
package app.resource;

/**
 * Abstract with no declared constructor, so the type is never instantiated and only holds static
 * fields.
 */
public abstract class DrawableResources {

	/**
	 * Like every field in this class, this one is not final: any code can reassign it, later reads
	 * see the new value, and it cannot be a switch case label. From here through abc_vector_test
	 * each value is one above the previous one, 79 fields for 79 values.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 2131230766;
	public static int abc_action_bar_item_background_material = 2131230767;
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
	 * Ends the first run at 2131230844. The next field jumps to 2131230847, so 2131230845 and
	 * 2131230846 belong to no field.
	 */
	public static int abc_vector_test = 2131230844;
	public static int avd_hide_password = 2131230847;
	public static int avd_show_password = 2131230848;
	/**
	 * Comes after 27 unbound values following avd_show_password at 2131230848. The four
	 * btn_checkbox fields then run consecutively from 2131230876 to 2131230879.
	 */
	public static int btn_checkbox_checked_mtrl = 2131230876;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230877;
	public static int btn_checkbox_unchecked_mtrl = 2131230878;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230879;
	/**
	 * Jumps from 2131230879 to 2131230885, leaving five values unbound. The four btn_radio fields
	 * then run from 2131230885 to 2131230888.
	 */
	public static int btn_radio_off_mtrl = 2131230885;
	public static int btn_radio_off_to_on_mtrl_animation = 2131230886;
	public static int btn_radio_on_mtrl = 2131230887;
	public static int btn_radio_on_to_off_mtrl_animation = 2131230888;
	/**
	 * The five design fields form their own run, 2131230947 to 2131230951, after 58 unbound
	 * values.
	 */
	public static int design_fab_background = 2131230947;
	public static int design_ic_visibility = 2131230948;
	public static int design_ic_visibility_off = 2131230949;
	public static int design_password_eye = 2131230950;
	public static int design_snackbar_background = 2131230951;
	/**
	 * Widest gap in the first half of the class: the step from 2131230951 to 2131231065 leaves 113
	 * values without a field.
	 */
	public static int ic_arrow_back_black_24 = 2131231065;
	/**
	 * The six ic_call fields are consecutive, 2131231078 to 2131231083, after 12 unbound values.
	 */
	public static int ic_call_answer = 2131231078;
	public static int ic_call_answer_low = 2131231079;
	public static int ic_call_answer_video = 2131231080;
	public static int ic_call_answer_video_low = 2131231081;
	public static int ic_call_decline = 2131231082;
	public static int ic_call_decline_low = 2131231083;
	/**
	 * From here the ic fields are sparse (2131231096, then 2131231099, then 2131231113), so a
	 * lookup of any value between them finds nothing.
	 */
	public static int ic_clear_black_24 = 2131231096;
	public static int ic_clock_black_24dp = 2131231099;
	public static int ic_keyboard_black_24dp = 2131231113;
	/**
	 * One value, 2131231114, is skipped before the three ic_m3_chip fields, which run from
	 * 2131231115 to 2131231117.
	 */
	public static int ic_m3_chip_check = 2131231115;
	public static int ic_m3_chip_checked_circle = 2131231116;
	public static int ic_m3_chip_close = 2131231117;
	/**
	 * The four ic_mtrl fields run from 2131231120 to 2131231123, two values above the run before
	 * them.
	 */
	public static int ic_mtrl_checked_circle = 2131231120;
	public static int ic_mtrl_chip_checked_black = 2131231121;
	public static int ic_mtrl_chip_checked_circle = 2131231122;
	public static int ic_mtrl_chip_close_circle = 2131231123;
	/**
	 * Stands alone between two gaps: 20 unbound values below it and 350 above it before
	 * indeterminate_static.
	 */
	public static int ic_search_black_24 = 2131231144;
	/**
	 * Followed by 14 unbound values before the m3 fields begin.
	 */
	public static int indeterminate_static = 2131231495;
	/**
	 * The eleven m3 fields run consecutively from 2131231510 to 2131231520.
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
	 * The ten material fields run from 2131231535 to 2131231544, after another gap of 14.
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
	 * One value, 2131231545, is skipped. From here the mtrl fields and navigation_empty_icon run
	 * without a break up to 2131231583, 38 fields for 38 values.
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
	/**
	 * Worked offset within this run: mtrl_switch_thumb at 2131231570 is 24 above
	 * mtrl_bottomsheet_drag_handle at 2131231546, matching the 24 declarations between them.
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
	 * One value, 2131231584, is skipped before the notification fields, which then run from
	 * 2131231585 to 2131231591.
	 */
	public static int notification_action_background = 2131231585;
	public static int notification_bg = 2131231586;
	public static int notification_bg_low = 2131231587;
	public static int notification_bg_low_normal = 2131231588;
	public static int notification_bg_low_pressed = 2131231589;
	public static int notification_bg_normal = 2131231590;
	public static int notification_bg_normal_pressed = 2131231591;
	/**
	 * Two values, 2131231592 and 2131231593, are skipped. The remaining notification and notify
	 * fields continue consecutively up to 2131231599.
	 */
	public static int notification_icon_background = 2131231594;
	public static int notification_oversize_large_icon_bg = 2131231595;
	public static int notification_template_icon_bg = 2131231596;
	public static int notification_template_icon_low_bg = 2131231597;
	public static int notification_tile_bg = 2131231598;
	public static int notify_panel_notification_icon_bg = 2131231599;
	/**
	 * After a gap of 48 unbound values, the last three fields run consecutively from 2131231648.
	 */
	public static int test_level_drawable = 2131231648;
	public static int tooltip_frame_dark = 2131231649;
	/**
	 * Highest value in the class, 2131231650. The span from 2131230766 covers 885 values but only
	 * 188 fields exist, so 697 values inside the range map to no field; that is the sum of all the
	 * gaps above.
	 */
	public static int tooltip_frame_light = 2131231650;
}
