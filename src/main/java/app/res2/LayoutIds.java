/*
 * Holds 217 public static int fields that map names to numbers, read directly as LayoutIds.name
 * without any instance; the class declares no methods, and being abstract it cannot be created
 * with new. Names run in alphabetical order and values rise strictly in that same order, from
 * 2131558412 to 2131558923, so no two fields share a value. No field is final, so these are not
 * compile-time constants: a read returns whatever the field holds at that moment, any code can
 * reassign it, and the fields cannot serve as switch case labels. Initial values are assigned when
 * the class is initialised.
 */
package app.res2;

/** A helper for the layout/ xml resource IDs. */
public abstract class LayoutIds {
    /**
     * The first 28 fields, through abc_tooltip, hold consecutive values with no gaps: 2131558412
     * here plus 27 steps of one reaches 2131558439. When adding a field, choose a value no other
     * field holds and place it so that both the alphabetical name order and the rising value order
     * still hold; a duplicate value would make two names indistinguishable to any code that
     * compares these ints.
     */
    public static int abc_action_bar_title_item = 2131558412;
    public static int abc_action_bar_up_container = 2131558413;
    public static int abc_action_menu_item_layout = 2131558414;
    public static int abc_action_menu_layout = 2131558415;
    public static int abc_action_mode_bar = 2131558416;
    public static int abc_action_mode_close_item_material = 2131558417;
    public static int abc_activity_chooser_view = 2131558418;
    public static int abc_activity_chooser_view_list_item = 2131558419;
    public static int abc_alert_dialog_button_bar_material = 2131558420;
    public static int abc_alert_dialog_material = 2131558421;
    public static int abc_alert_dialog_title_material = 2131558422;
    public static int abc_cascading_menu_item_layout = 2131558423;
    public static int abc_dialog_title_material = 2131558424;
    public static int abc_expanded_menu_layout = 2131558425;
    public static int abc_list_menu_item_checkbox = 2131558426;
    public static int abc_list_menu_item_icon = 2131558427;
    public static int abc_list_menu_item_layout = 2131558428;
    public static int abc_list_menu_item_radio = 2131558429;
    public static int abc_popup_menu_header_item_layout = 2131558430;
    public static int abc_popup_menu_item_layout = 2131558431;
    public static int abc_screen_content_include = 2131558432;
    public static int abc_screen_simple = 2131558433;
    public static int abc_screen_simple_overlay_action_mode = 2131558434;
    public static int abc_screen_toolbar = 2131558435;
    public static int abc_search_dropdown_item_icons_2line = 2131558436;
    public static int abc_search_view = 2131558437;
    public static int abc_select_dialog_material = 2131558438;
    public static int abc_tooltip = 2131558439;
    /**
     * A gap starts here: abc_tooltip holds 2131558439 and this field 2131558443, so 2131558440
     * through 2131558442 match no field in this class. Later gaps work the same way, for instance
     * 2131558452 through 2131558457 between activity_element_picker and
     * activity_fragment_container_view.
     */
    public static int activity_article_map = 2131558443;
    public static int activity_article_title = 2131558444;
    public static int activity_container = 2131558447;
    public static int activity_element_picker = 2131558451;
    public static int activity_fragment_container_view = 2131558458;
    public static int activity_image_edit = 2131558459;
    public static int activity_in_app_debug_tools = 2131558460;
    public static int activity_login_options = 2131558462;
    public static int activity_register = 2131558471;
    public static int activity_text_edit = 2131558477;
    public static int activity_web_view = 2131558487;
    public static int activity_welcome_discount = 2131558488;
    /**
     * The three amu_ fields are consecutive, 2131558495 to 2131558497, and follow a gap of
     * 2131558489 through 2131558494 after activity_welcome_discount at 2131558488.
     */
    public static int amu_info_window = 2131558495;
    public static int amu_text_bubble = 2131558496;
    public static int amu_webview = 2131558497;
    /**
     * The bottom_sheet_ values are spaced 2131558510, 2131558512 and 2131558516, so neighbouring
     * names need not hold neighbouring values; only the rising order is kept.
     */
    public static int bottom_sheet_custom_color_picker = 2131558510;
    public static int bottom_sheet_decision = 2131558512;
    public static int bottom_sheet_informational = 2131558516;
    public static int browser_actions_context_menu_page = 2131558529;
    public static int browser_actions_context_menu_row = 2131558530;
    public static int button_option_talretor = 2131558531;
    public static int crop_image_activity = 2131558550;
    public static int crop_image_view = 2131558551;
    public static int custom_dialog = 2131558552;
    /**
     * From here the design_ fields run unbroken from 2131558554 to 2131558568, fifteen values for
     * fifteen names, while custom_dialog above holds 2131558552, so 2131558553 belongs to no
     * field.
     */
    public static int design_bottom_navigation_item = 2131558554;
    public static int design_bottom_sheet_dialog = 2131558555;
    public static int design_layout_snackbar = 2131558556;
    public static int design_layout_snackbar_include = 2131558557;
    public static int design_layout_tab_icon = 2131558558;
    public static int design_layout_tab_text = 2131558559;
    public static int design_menu_item_action_area = 2131558560;
    public static int design_navigation_item = 2131558561;
    public static int design_navigation_item_header = 2131558562;
    public static int design_navigation_item_separator = 2131558563;
    public static int design_navigation_item_subheader = 2131558564;
    public static int design_navigation_menu = 2131558565;
    public static int design_navigation_menu_item = 2131558566;
    public static int design_text_input_end_icon = 2131558567;
    public static int design_text_input_start_icon = 2131558568;
    public static int dialog_print = 2131558573;
    /**
     * The ten exo_ fields take 2131558574 through 2131558583 in a single run, directly after
     * dialog_print at 2131558573; fastscroll_default_bubble then resumes at 2131558585, skipping
     * 2131558584.
     */
    public static int exo_legacy_player_control_view = 2131558574;
    public static int exo_list_divider = 2131558575;
    public static int exo_player_control_ffwd_button = 2131558576;
    public static int exo_player_control_rewind_button = 2131558577;
    public static int exo_player_control_view = 2131558578;
    public static int exo_player_view = 2131558579;
    public static int exo_styled_settings_list = 2131558580;
    public static int exo_styled_settings_list_item = 2131558581;
    public static int exo_styled_sub_settings_list_item = 2131558582;
    public static int exo_track_selection_dialog = 2131558583;
    public static int fastscroll_default_bubble = 2131558585;
    /**
     * The fragment_ values are widely spaced, from 2131558592 up to 2131558657, with a step as
     * large as 14 between fragment_albums_bottom_sheet_dialog and fragment_change_password.
     */
    public static int fragment_albums_bottom_sheet_dialog = 2131558592;
    public static int fragment_change_password = 2131558606;
    public static int fragment_element_source = 2131558614;
    public static int fragment_feature_flag = 2131558619;
    public static int fragment_full_screen_image_viewer = 2131558622;
    public static int fragment_full_screen_image_viewer_new = 2131558623;
    public static int fragment_input_email = 2131558630;
    public static int fragment_input_info = 2131558631;
    public static int fragment_login = 2131558632;
    public static int fragment_login_options_bottom_sheet = 2131558633;
    public static int fragment_map_element_search = 2131558636;
    public static int fragment_remote_config = 2131558650;
    public static int fragment_state_loading_and_error = 2131558657;
    public static int ime_base_split_test_activity = 2131558679;
    public static int ime_secondary_split_test_activity = 2131558680;
    public static int input_method_extract_view = 2131558682;
    public static int item_album_search_album = 2131558688;
    /**
     * The sixteen item_element_picker_ fields form one run, 2131558715 through 2131558730;
     * item_album_search_album before them sits at 2131558688, leaving 26 unused values between.
     */
    public static int item_element_picker_album = 2131558715;
    public static int item_element_picker_albums = 2131558716;
    public static int item_element_picker_albums_album = 2131558717;
    public static int item_element_picker_camera = 2131558718;
    public static int item_element_picker_flight = 2131558719;
    public static int item_element_picker_full_screen_pager_bottom = 2131558720;
    public static int item_element_picker_full_screen_pager_horizontal = 2131558721;
    public static int item_element_picker_full_screen_pager_vertical = 2131558722;
    public static int item_element_picker_image = 2131558723;
    public static int item_element_picker_items_section = 2131558724;
    public static int item_element_picker_loading = 2131558725;
    public static int item_element_picker_source = 2131558726;
    public static int item_element_picker_sticker = 2131558727;
    public static int item_element_picker_suggestion = 2131558728;
    public static int item_element_picker_text = 2131558729;
    public static int item_element_picker_video = 2131558730;
    /**
     * The item_full_screen_ fields take 2131558738 to 2131558740, leaving seven unused values
     * after item_element_picker_video at 2131558730.
     */
    public static int item_full_screen_photo = 2131558738;
    public static int item_full_screen_sticker = 2131558739;
    public static int item_full_screen_weather = 2131558740;
    public static int item_load_more_button = 2131558748;
    public static int item_notification = 2131558750;
    public static int item_notification_content_group = 2131558751;
    public static int item_notification_group_content_others = 2131558752;
    public static int item_progress = 2131558772;
    public static int item_source_trip_store_image = 2131558781;
    /**
     * One run of 19 values, 2131558797 through 2131558815, crosses from the m3_ names into the
     * material_ names, showing that the value order follows the full alphabetical name order
     * rather than the prefix.
     */
    public static int m3_alert_dialog = 2131558797;
    public static int m3_alert_dialog_actions = 2131558798;
    public static int m3_alert_dialog_title = 2131558799;
    public static int m3_auto_complete_simple_item = 2131558800;
    public static int m3_side_sheet_dialog = 2131558801;
    public static int material_chip_input_combo = 2131558802;
    public static int material_clock_display = 2131558803;
    public static int material_clock_display_divider = 2131558804;
    public static int material_clock_period_toggle = 2131558805;
    public static int material_clock_period_toggle_land = 2131558806;
    public static int material_clockface_textview = 2131558807;
    public static int material_clockface_view = 2131558808;
    public static int material_radial_view_group = 2131558809;
    public static int material_textinput_timepicker = 2131558810;
    public static int material_time_chip = 2131558811;
    public static int material_time_input = 2131558812;
    public static int material_timepicker = 2131558813;
    public static int material_timepicker_dialog = 2131558814;
    public static int material_timepicker_textinput_display = 2131558815;
    /**
     * The longest run starts here: 47 fields, 2131558820 through 2131558866, covering every mtrl_
     * and notification_ name with no gap.
     */
    public static int mtrl_alert_dialog = 2131558820;
    public static int mtrl_alert_dialog_actions = 2131558821;
    public static int mtrl_alert_dialog_title = 2131558822;
    public static int mtrl_alert_select_dialog_item = 2131558823;
    public static int mtrl_alert_select_dialog_multichoice = 2131558824;
    public static int mtrl_alert_select_dialog_singlechoice = 2131558825;
    public static int mtrl_auto_complete_simple_item = 2131558826;
    public static int mtrl_calendar_day = 2131558827;
    public static int mtrl_calendar_day_of_week = 2131558828;
    public static int mtrl_calendar_days_of_week = 2131558829;
    public static int mtrl_calendar_horizontal = 2131558830;
    public static int mtrl_calendar_month = 2131558831;
    public static int mtrl_calendar_month_labeled = 2131558832;
    public static int mtrl_calendar_month_navigation = 2131558833;
    public static int mtrl_calendar_months = 2131558834;
    public static int mtrl_calendar_vertical = 2131558835;
    public static int mtrl_calendar_year = 2131558836;
    public static int mtrl_layout_snackbar = 2131558837;
    public static int mtrl_layout_snackbar_include = 2131558838;
    public static int mtrl_navigation_rail_item = 2131558839;
    public static int mtrl_picker_actions = 2131558840;
    public static int mtrl_picker_dialog = 2131558841;
    public static int mtrl_picker_fullscreen = 2131558842;
    public static int mtrl_picker_header_dialog = 2131558843;
    public static int mtrl_picker_header_fullscreen = 2131558844;
    public static int mtrl_picker_header_selection_text = 2131558845;
    public static int mtrl_picker_header_title_text = 2131558846;
    public static int mtrl_picker_header_toggle = 2131558847;
    public static int mtrl_picker_text_input_date = 2131558848;
    public static int mtrl_picker_text_input_date_range = 2131558849;
    public static int mtrl_search_bar = 2131558850;
    public static int mtrl_search_view = 2131558851;
    public static int notification_action = 2131558852;
    public static int notification_action_tombstone = 2131558853;
    public static int notification_media_action = 2131558854;
    public static int notification_media_cancel_action = 2131558855;
    public static int notification_template_big_media = 2131558856;
    public static int notification_template_big_media_custom = 2131558857;
    public static int notification_template_big_media_narrow = 2131558858;
    public static int notification_template_big_media_narrow_custom = 2131558859;
    public static int notification_template_custom_big = 2131558860;
    public static int notification_template_icon_group = 2131558861;
    public static int notification_template_lines_media = 2131558862;
    public static int notification_template_media = 2131558863;
    public static int notification_template_media_custom = 2131558864;
    public static int notification_template_part_chronometer = 2131558865;
    public static int notification_template_part_time = 2131558866;
    /**
     * pickable_layout and the places_autocomplete_ fields form a run of nine, 2131558870 through
     * 2131558878, after a gap of 2131558867 through 2131558869.
     */
    public static int pickable_layout = 2131558870;
    public static int places_autocomplete_activity = 2131558871;
    public static int places_autocomplete_fragment = 2131558872;
    public static int places_autocomplete_impl_error = 2131558873;
    public static int places_autocomplete_impl_fragment_fullscreen = 2131558874;
    public static int places_autocomplete_impl_fragment_overlay = 2131558875;
    public static int places_autocomplete_impl_powered_by_google = 2131558876;
    public static int places_autocomplete_impl_search_bar = 2131558877;
    public static int places_autocomplete_prediction = 2131558878;
    public static int select_dialog_item_material = 2131558883;
    public static int select_dialog_multichoice_material = 2131558884;
    public static int select_dialog_singlechoice_material = 2131558885;
    /**
     * support_simple_spinner_dropdown_item at 2131558890 and toast_hint at 2131558891 are
     * consecutive, while the select_dialog_ run above ends at 2131558885.
     */
    public static int support_simple_spinner_dropdown_item = 2131558890;
    public static int toast_hint = 2131558891;
    public static int view_element_filter = 2131558894;
    public static int view_element_picker_albums_album = 2131558895;
    public static int view_emoji = 2131558896;
    public static int view_empty = 2131558897;
    /**
     * view_empty holds 2131558897 and view_flight 2131558899, so 2131558898 is unassigned between
     * them, unlike the unbroken run from view_element_filter at 2131558894 up to view_empty.
     */
    public static int view_flight = 2131558899;
    public static int view_handle = 2131558900;
    public static int view_image_upload_progress_bar = 2131558901;
    public static int view_marker = 2131558905;
    public static int view_offline = 2131558906;
    /**
     * The view_picker_ fields hold 2131558907 through 2131558909 right after view_offline at
     * 2131558906, then a gap reaches up to view_rotation_slider at 2131558915.
     */
    public static int view_picker_empty_talretor = 2131558907;
    public static int view_picker_permission = 2131558908;
    public static int view_picker_permission_drop = 2131558909;
    public static int view_rotation_slider = 2131558915;
    public static int view_share_options = 2131558916;
    public static int view_toast = 2131558921;
    /**
     * This is the largest value in the class, 2131558923; a field whose name sorts after
     * view_weather needs a value above it to keep the order, and every MenuIds value, starting at
     * 2131689472, is already larger.
     */
    public static int view_weather = 2131558923;
}
