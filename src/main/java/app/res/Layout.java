/*
 * Holds a table of named integer values as public static fields, read through the class, with no
 * methods or shared state beyond the fields themselves. All values carry the upper part 0x7f0d.
 * They rise with the names in alphabetical order, from 0x7f0d000C for abc_action_bar_title_item to
 * 0x7f0d0209 for view_toast, and many values in that range match no field.
 */
package app.res;

/**
 * Abstract only so that it is not instantiated; callers read the fields as static members. They
 * are static but not final, so they are not compile-time constants and cannot label a switch case.
 * A reassignment made anywhere is seen by every later reader.
 */
public abstract class Layout {

  /**
   * The first value is 0x7f0d000C, so the twelve values 0x7f0d0000 through 0x7f0d000B match no
   * field in this class.
   */
  public static int abc_action_bar_title_item = 0x7f0d000C;
  public static int abc_action_bar_up_container = 0x7f0d000D;
  public static int abc_action_menu_item_layout = 0x7f0d000E;
  public static int abc_action_menu_layout = 0x7f0d000F;
  public static int abc_action_mode_bar = 0x7f0d0010;
  public static int abc_action_mode_close_item_material = 0x7f0d0011;
  public static int abc_activity_chooser_view = 0x7f0d0012;
  public static int abc_activity_chooser_view_list_item = 0x7f0d0013;
  public static int abc_alert_dialog_button_bar_material = 0x7f0d0014;
  public static int abc_alert_dialog_material = 0x7f0d0015;
  public static int abc_alert_dialog_title_material = 0x7f0d0016;
  public static int abc_cascading_menu_item_layout = 0x7f0d0017;
  public static int abc_dialog_title_material = 0x7f0d0018;
  public static int abc_expanded_menu_layout = 0x7f0d0019;
  public static int abc_list_menu_item_checkbox = 0x7f0d001A;
  public static int abc_list_menu_item_icon = 0x7f0d001B;
  public static int abc_list_menu_item_layout = 0x7f0d001C;
  public static int abc_list_menu_item_radio = 0x7f0d001D;
  public static int abc_popup_menu_header_item_layout = 0x7f0d001E;
  public static int abc_popup_menu_item_layout = 0x7f0d001F;
  public static int abc_screen_content_include = 0x7f0d0020;
  public static int abc_screen_simple = 0x7f0d0021;
  public static int abc_screen_simple_overlay_action_mode = 0x7f0d0022;
  public static int abc_screen_toolbar = 0x7f0d0023;
  public static int abc_search_dropdown_item_icons_2line = 0x7f0d0024;
  public static int abc_search_view = 0x7f0d0025;
  public static int abc_select_dialog_material = 0x7f0d0026;
  public static int abc_tooltip = 0x7f0d0027;
  /**
   * The abc_ fields run without gaps from 0x7f0d000C to 0x7f0d0027. This field then jumps to
   * 0x7f0d002C, leaving four values unnamed, and the activity_ fields are spread wider still; for
   * example, 0x7f0d002F to 0x7f0d003A is a step of eleven.
   */
  public static int activity_article_title = 0x7f0d002C;
  public static int activity_container = 0x7f0d002F;
  public static int activity_fragment_container_view = 0x7f0d003A;
  public static int activity_in_app_debug_tools = 0x7f0d003C;
  public static int activity_text_edit = 0x7f0d004D;
  public static int activity_web_view = 0x7f0d0057;
  public static int activity_welcome_discount = 0x7f0d0058;
  /**
   * From 0x7f0d006E to the next field at 0x7f0d0074 the step is six. A value therefore cannot be
   * derived from its neighbour by adding one.
   */
  public static int bottom_sheet_custom_color_picker = 0x7f0d006E;
  public static int bottom_sheet_informational = 0x7f0d0074;
  public static int browser_actions_context_menu_page = 0x7f0d0081;
  public static int browser_actions_context_menu_row = 0x7f0d0082;
  public static int button_option_talretor = 0x7f0d0083;
  public static int custom_dialog = 0x7f0d0098;
  /**
   * The design_ fields run without gaps from 0x7f0d009A to 0x7f0d00A8: fifteen fields for fifteen
   * values. The exo_ fields below do the same from 0x7f0d00AE to 0x7f0d00B7.
   */
  public static int design_bottom_navigation_item = 0x7f0d009A;
  public static int design_bottom_sheet_dialog = 0x7f0d009B;
  public static int design_layout_snackbar = 0x7f0d009C;
  public static int design_layout_snackbar_include = 0x7f0d009D;
  public static int design_layout_tab_icon = 0x7f0d009E;
  public static int design_layout_tab_text = 0x7f0d009F;
  public static int design_menu_item_action_area = 0x7f0d00A0;
  public static int design_navigation_item = 0x7f0d00A1;
  public static int design_navigation_item_header = 0x7f0d00A2;
  public static int design_navigation_item_separator = 0x7f0d00A3;
  public static int design_navigation_item_subheader = 0x7f0d00A4;
  public static int design_navigation_menu = 0x7f0d00A5;
  public static int design_navigation_menu_item = 0x7f0d00A6;
  public static int design_text_input_end_icon = 0x7f0d00A7;
  public static int design_text_input_start_icon = 0x7f0d00A8;
  public static int dialog_print = 0x7f0d00AD;
  public static int exo_legacy_player_control_view = 0x7f0d00AE;
  public static int exo_list_divider = 0x7f0d00AF;
  public static int exo_player_control_ffwd_button = 0x7f0d00B0;
  public static int exo_player_control_rewind_button = 0x7f0d00B1;
  public static int exo_player_control_view = 0x7f0d00B2;
  public static int exo_player_view = 0x7f0d00B3;
  public static int exo_styled_settings_list = 0x7f0d00B4;
  public static int exo_styled_settings_list_item = 0x7f0d00B5;
  public static int exo_styled_sub_settings_list_item = 0x7f0d00B6;
  public static int exo_track_selection_dialog = 0x7f0d00B7;
  /**
   * After exo_track_selection_dialog at 0x7f0d00B7 the next field is 0x7f0d00DB, so the
   * thirty-five values in between have no field here.
   */
  public static int fragment_feature_flag = 0x7f0d00DB;
  public static int fragment_remote_config = 0x7f0d00FA;
  public static int fragment_state_loading_and_error = 0x7f0d0101;
  public static int ime_base_split_test_activity = 0x7f0d0117;
  public static int ime_secondary_split_test_activity = 0x7f0d0118;
  public static int input_method_extract_view = 0x7f0d011A;
  /**
   * input_method_extract_view is 0x7f0d011A and this field is 0x7f0d015C, a step of sixty-six.
   * Further on, item_progress at 0x7f0d0174 sits twenty above
   * item_notification_group_content_others at 0x7f0d0160.
   */
  public static int item_load_more_button = 0x7f0d015C;
  public static int item_notification = 0x7f0d015E;
  public static int item_notification_content_group = 0x7f0d015F;
  public static int item_notification_group_content_others = 0x7f0d0160;
  public static int item_progress = 0x7f0d0174;
  /**
   * From here the m3_, material_, mtrl_ and notification_ fields cover 0x7f0d018D to 0x7f0d01D2
   * with a single gap. The values 0x7f0d01A0 to 0x7f0d01A3 fall between
   * material_timepicker_textinput_display and mtrl_alert_dialog.
   */
  public static int m3_alert_dialog = 0x7f0d018D;
  public static int m3_alert_dialog_actions = 0x7f0d018E;
  public static int m3_alert_dialog_title = 0x7f0d018F;
  public static int m3_auto_complete_simple_item = 0x7f0d0190;
  public static int m3_side_sheet_dialog = 0x7f0d0191;
  public static int material_chip_input_combo = 0x7f0d0192;
  public static int material_clock_display = 0x7f0d0193;
  public static int material_clock_display_divider = 0x7f0d0194;
  public static int material_clock_period_toggle = 0x7f0d0195;
  public static int material_clock_period_toggle_land = 0x7f0d0196;
  public static int material_clockface_textview = 0x7f0d0197;
  public static int material_clockface_view = 0x7f0d0198;
  public static int material_radial_view_group = 0x7f0d0199;
  public static int material_textinput_timepicker = 0x7f0d019A;
  public static int material_time_chip = 0x7f0d019B;
  public static int material_time_input = 0x7f0d019C;
  public static int material_timepicker = 0x7f0d019D;
  public static int material_timepicker_dialog = 0x7f0d019E;
  public static int material_timepicker_textinput_display = 0x7f0d019F;
  public static int mtrl_alert_dialog = 0x7f0d01A4;
  public static int mtrl_alert_dialog_actions = 0x7f0d01A5;
  public static int mtrl_alert_dialog_title = 0x7f0d01A6;
  public static int mtrl_alert_select_dialog_item = 0x7f0d01A7;
  public static int mtrl_alert_select_dialog_multichoice = 0x7f0d01A8;
  public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d01A9;
  public static int mtrl_auto_complete_simple_item = 0x7f0d01AA;
  public static int mtrl_calendar_day = 0x7f0d01AB;
  public static int mtrl_calendar_day_of_week = 0x7f0d01AC;
  public static int mtrl_calendar_days_of_week = 0x7f0d01AD;
  public static int mtrl_calendar_horizontal = 0x7f0d01AE;
  public static int mtrl_calendar_month = 0x7f0d01AF;
  public static int mtrl_calendar_month_labeled = 0x7f0d01B0;
  public static int mtrl_calendar_month_navigation = 0x7f0d01B1;
  public static int mtrl_calendar_months = 0x7f0d01B2;
  public static int mtrl_calendar_vertical = 0x7f0d01B3;
  public static int mtrl_calendar_year = 0x7f0d01B4;
  public static int mtrl_layout_snackbar = 0x7f0d01B5;
  public static int mtrl_layout_snackbar_include = 0x7f0d01B6;
  public static int mtrl_navigation_rail_item = 0x7f0d01B7;
  public static int mtrl_picker_actions = 0x7f0d01B8;
  public static int mtrl_picker_dialog = 0x7f0d01B9;
  public static int mtrl_picker_fullscreen = 0x7f0d01BA;
  public static int mtrl_picker_header_dialog = 0x7f0d01BB;
  public static int mtrl_picker_header_fullscreen = 0x7f0d01BC;
  public static int mtrl_picker_header_selection_text = 0x7f0d01BD;
  public static int mtrl_picker_header_title_text = 0x7f0d01BE;
  public static int mtrl_picker_header_toggle = 0x7f0d01BF;
  public static int mtrl_picker_text_input_date = 0x7f0d01C0;
  public static int mtrl_picker_text_input_date_range = 0x7f0d01C1;
  public static int mtrl_search_bar = 0x7f0d01C2;
  public static int mtrl_search_view = 0x7f0d01C3;
  public static int notification_action = 0x7f0d01C4;
  public static int notification_action_tombstone = 0x7f0d01C5;
  public static int notification_media_action = 0x7f0d01C6;
  public static int notification_media_cancel_action = 0x7f0d01C7;
  public static int notification_template_big_media = 0x7f0d01C8;
  public static int notification_template_big_media_custom = 0x7f0d01C9;
  public static int notification_template_big_media_narrow = 0x7f0d01CA;
  public static int notification_template_big_media_narrow_custom = 0x7f0d01CB;
  public static int notification_template_custom_big = 0x7f0d01CC;
  public static int notification_template_icon_group = 0x7f0d01CD;
  public static int notification_template_lines_media = 0x7f0d01CE;
  public static int notification_template_media = 0x7f0d01CF;
  public static int notification_template_media_custom = 0x7f0d01D0;
  public static int notification_template_part_chronometer = 0x7f0d01D1;
  public static int notification_template_part_time = 0x7f0d01D2;
  /**
   * select_dialog_item_material is 0x7f0d01E3, seventeen above notification_template_part_time at
   * 0x7f0d01D2, so sixteen values are skipped.
   */
  public static int select_dialog_item_material = 0x7f0d01E3;
  public static int select_dialog_multichoice_material = 0x7f0d01E4;
  public static int select_dialog_singlechoice_material = 0x7f0d01E5;
  public static int support_simple_spinner_dropdown_item = 0x7f0d01EA;
  public static int toast_hint = 0x7f0d01EB;
  /**
   * The view_ fields step by nine, ten and five (0x7f0d01F1, 0x7f0d01FA, 0x7f0d0204, 0x7f0d0209).
   * The last of these is the largest value in the class.
   */
  public static int view_empty = 0x7f0d01F1;
  public static int view_offline = 0x7f0d01FA;
  public static int view_share_options = 0x7f0d0204;
  public static int view_toast = 0x7f0d0209;

}
