/*
 * Holds a flat table of named integer values for dimension entries, one public static int field
 * per name, with no methods and no logic. Callers read a field by name, such as
 * Dimen.standard_margin, and pass the number on; nothing in the class looks a value up, checks it
 * or converts it. Names are sorted in character order and the values rise strictly in that same
 * order, from 2131165203 to 2131166161, so no two fields share a number. The run has gaps, though,
 * so neighbouring names are not always one apart. All state is static and is set once, when the
 * class is initialized.
 */
package app.resources7;

/**
 * Declared abstract and given only static fields, so it is not instantiated itself and every
 * member is reached through the class name. Because the fields are public, static and not final,
 * they are not compile-time constants. The Java compiler does not inline them into callers, they
 * cannot be used as switch case labels, and any code can assign a new value that every later
 * reader then sees. The initializers run once, when the class is first actively used, for example
 * on the first read of any field.
 */
public abstract class Dimen {
    /**
     * First run: the 81 fields from here through abc_text_size_title_material_toolbar take
     * consecutive values 2131165203 to 2131165283, each exactly one above the previous. 2131165283
     * minus 2131165203 is 80, which matches 81 entries. Each value is its own literal, so adding,
     * removing or reordering a field changes no other field's number; only a repeated literal
     * would make two names share a value.
     */
    public static int abc_action_bar_content_inset_material = 2131165203;
    public static int abc_action_bar_content_inset_with_nav = 2131165204;
    public static int abc_action_bar_default_height_material = 2131165205;
    public static int abc_action_bar_default_padding_end_material = 2131165206;
    public static int abc_action_bar_default_padding_start_material = 2131165207;
    public static int abc_action_bar_elevation_material = 2131165208;
    public static int abc_action_bar_icon_vertical_padding_material = 2131165209;
    public static int abc_action_bar_overflow_padding_end_material = 2131165210;
    public static int abc_action_bar_overflow_padding_start_material = 2131165211;
    public static int abc_action_bar_stacked_max_height = 2131165212;
    public static int abc_action_bar_stacked_tab_max_width = 2131165213;
    public static int abc_action_bar_subtitle_bottom_margin_material = 2131165214;
    public static int abc_action_bar_subtitle_top_margin_material = 2131165215;
    public static int abc_action_button_min_height_material = 2131165216;
    public static int abc_action_button_min_width_material = 2131165217;
    public static int abc_action_button_min_width_overflow_material = 2131165218;
    public static int abc_alert_dialog_button_bar_height = 2131165219;
    public static int abc_alert_dialog_button_dimen = 2131165220;
    public static int abc_button_inset_horizontal_material = 2131165221;
    public static int abc_button_inset_vertical_material = 2131165222;
    public static int abc_button_padding_horizontal_material = 2131165223;
    public static int abc_button_padding_vertical_material = 2131165224;
    public static int abc_cascading_menus_min_smallest_width = 2131165225;
    /**
     * This name mixes camel case into the underscore style; it is used as it stands, and callers
     * must spell it exactly, since Java field names are case sensitive.
     */
    public static int abc_config_prefDialogWidth = 2131165226;
    public static int abc_control_corner_material = 2131165227;
    public static int abc_control_inset_material = 2131165228;
    public static int abc_control_padding_material = 2131165229;
    public static int abc_dialog_corner_radius_material = 2131165230;
    public static int abc_dialog_fixed_height_major = 2131165231;
    public static int abc_dialog_fixed_height_minor = 2131165232;
    public static int abc_dialog_fixed_width_major = 2131165233;
    public static int abc_dialog_fixed_width_minor = 2131165234;
    public static int abc_dialog_list_padding_bottom_no_buttons = 2131165235;
    public static int abc_dialog_list_padding_top_no_title = 2131165236;
    public static int abc_dialog_min_width_major = 2131165237;
    public static int abc_dialog_min_width_minor = 2131165238;
    public static int abc_dialog_padding_material = 2131165239;
    public static int abc_dialog_padding_top_material = 2131165240;
    public static int abc_dialog_title_divider_material = 2131165241;
    /**
     * The alpha in these names does not make the stored value a fraction. Like every field here it
     * holds a large int, 2131165242 for the dark variant and 2131165243 for the light one, so it
     * cannot be used directly as an opacity between 0 and 1.
     */
    public static int abc_disabled_alpha_material_dark = 2131165242;
    public static int abc_disabled_alpha_material_light = 2131165243;
    public static int abc_dropdownitem_icon_width = 2131165244;
    public static int abc_dropdownitem_text_padding_left = 2131165245;
    public static int abc_dropdownitem_text_padding_right = 2131165246;
    public static int abc_edit_text_inset_bottom_material = 2131165247;
    public static int abc_edit_text_inset_horizontal_material = 2131165248;
    public static int abc_edit_text_inset_top_material = 2131165249;
    public static int abc_floating_window_z = 2131165250;
    public static int abc_list_item_height_large_material = 2131165251;
    public static int abc_list_item_height_material = 2131165252;
    public static int abc_list_item_height_small_material = 2131165253;
    public static int abc_list_item_padding_horizontal_material = 2131165254;
    public static int abc_panel_menu_list_width = 2131165255;
    public static int abc_progress_bar_height_material = 2131165256;
    public static int abc_search_view_preferred_height = 2131165257;
    public static int abc_search_view_preferred_width = 2131165258;
    public static int abc_seekbar_track_background_height_material = 2131165259;
    public static int abc_seekbar_track_progress_height_material = 2131165260;
    public static int abc_select_dialog_padding_start_material = 2131165261;
    /**
     * Numeric order follows the alphabetical order of the names, not any size: big gets
     * 2131165262, medium 2131165263 and small 2131165264. Comparing these values therefore says
     * nothing about which one is larger.
     */
    public static int abc_star_big = 2131165262;
    public static int abc_star_medium = 2131165263;
    public static int abc_star_small = 2131165264;
    public static int abc_switch_padding = 2131165265;
    public static int abc_text_size_body_1_material = 2131165266;
    public static int abc_text_size_body_2_material = 2131165267;
    public static int abc_text_size_button_material = 2131165268;
    public static int abc_text_size_caption_material = 2131165269;
    public static int abc_text_size_display_1_material = 2131165270;
    public static int abc_text_size_display_2_material = 2131165271;
    public static int abc_text_size_display_3_material = 2131165272;
    public static int abc_text_size_display_4_material = 2131165273;
    public static int abc_text_size_headline_material = 2131165274;
    public static int abc_text_size_large_material = 2131165275;
    public static int abc_text_size_medium_material = 2131165276;
    public static int abc_text_size_menu_header_material = 2131165277;
    public static int abc_text_size_menu_material = 2131165278;
    public static int abc_text_size_small_material = 2131165279;
    public static int abc_text_size_subhead_material = 2131165280;
    public static int abc_text_size_subtitle_material_toolbar = 2131165281;
    public static int abc_text_size_title_material = 2131165282;
    public static int abc_text_size_title_material_toolbar = 2131165283;
    /**
     * The numbering skips here. abc_text_size_title_material_toolbar is 2131165283 and this field
     * is 2131165286, which leaves 2131165284 and 2131165285 unassigned in this class, and the next
     * field jumps again to 2131165292. Because of such gaps, code must not derive one field's
     * number from another by adding an offset; read each field by name.
     */
    public static int appcompat_dialog_background_inset = 2131165286;
    public static int browser_actions_context_menu_max_width = 2131165292;
    public static int browser_actions_context_menu_min_padding = 2131165293;
    /**
     * From here through copy_button_height the 12 values run without a gap, from 2131165307 to
     * 2131165318, even though the names span several prefixes.
     */
    public static int cardview_compat_inset_shadow = 2131165307;
    public static int cardview_default_elevation = 2131165308;
    public static int cardview_default_radius = 2131165309;
    public static int clock_face_margin_start = 2131165310;
    public static int compat_button_inset_horizontal_material = 2131165311;
    public static int compat_button_inset_vertical_material = 2131165312;
    public static int compat_button_padding_horizontal_material = 2131165313;
    public static int compat_button_padding_vertical_material = 2131165314;
    public static int compat_control_corner_material = 2131165315;
    /**
     * Height sorts before width, so the max height takes 2131165316 and the max width 2131165317.
     * The same ordering holds for every height and width pair in the class.
     */
    public static int compat_notification_large_icon_max_height = 2131165316;
    public static int compat_notification_large_icon_max_width = 2131165317;
    public static int copy_button_height = 2131165318;
    /**
     * The design_ run starts at 2131165323, a gap of five above copy_button_height. It climbs one
     * at a time except for a single hole after design_navigation_item_icon_padding.
     */
    public static int design_appbar_elevation = 2131165323;
    public static int design_bottom_navigation_active_item_max_width = 2131165324;
    public static int design_bottom_navigation_active_item_min_width = 2131165325;
    public static int design_bottom_navigation_active_text_size = 2131165326;
    public static int design_bottom_navigation_elevation = 2131165327;
    public static int design_bottom_navigation_height = 2131165328;
    public static int design_bottom_navigation_icon_size = 2131165329;
    public static int design_bottom_navigation_item_max_width = 2131165330;
    public static int design_bottom_navigation_item_min_width = 2131165331;
    public static int design_bottom_navigation_label_padding = 2131165332;
    public static int design_bottom_navigation_margin = 2131165333;
    public static int design_bottom_navigation_shadow_height = 2131165334;
    public static int design_bottom_navigation_text_size = 2131165335;
    public static int design_bottom_sheet_elevation = 2131165336;
    public static int design_bottom_sheet_modal_elevation = 2131165337;
    public static int design_bottom_sheet_peek_height_min = 2131165338;
    public static int design_fab_border_width = 2131165339;
    public static int design_fab_elevation = 2131165340;
    public static int design_fab_image_size = 2131165341;
    public static int design_fab_size_mini = 2131165342;
    public static int design_fab_size_normal = 2131165343;
    public static int design_fab_translation_z_hovered_focused = 2131165344;
    public static int design_fab_translation_z_pressed = 2131165345;
    public static int design_navigation_elevation = 2131165346;
    public static int design_navigation_icon_padding = 2131165347;
    public static int design_navigation_icon_size = 2131165348;
    public static int design_navigation_item_horizontal_padding = 2131165349;
    public static int design_navigation_item_icon_padding = 2131165350;
    /**
     * 2131165351 is skipped. The previous field holds 2131165350 and this one 2131165352, so the
     * two names are two apart even though they sit next to each other.
     */
    public static int design_navigation_max_width = 2131165352;
    public static int design_navigation_padding_bottom = 2131165353;
    public static int design_navigation_separator_vertical_padding = 2131165354;
    public static int design_snackbar_action_inline_max_width = 2131165355;
    public static int design_snackbar_action_text_color_alpha = 2131165356;
    public static int design_snackbar_background_corner_radius = 2131165357;
    public static int design_snackbar_elevation = 2131165358;
    public static int design_snackbar_extra_spacing_horizontal = 2131165359;
    public static int design_snackbar_max_width = 2131165360;
    public static int design_snackbar_min_width = 2131165361;
    public static int design_snackbar_padding_horizontal = 2131165362;
    public static int design_snackbar_padding_vertical = 2131165363;
    public static int design_snackbar_padding_vertical_2lines = 2131165364;
    public static int design_snackbar_text_size = 2131165365;
    public static int design_tab_max_width = 2131165366;
    public static int design_tab_scrollable_min_width = 2131165367;
    public static int design_tab_text_size = 2131165368;
    public static int design_tab_text_size_2line = 2131165369;
    public static int design_textinput_caption_translate_y = 2131165370;
    public static int disabled_alpha_material_dark = 2131165371;
    public static int disabled_alpha_material_light = 2131165372;
    /**
     * Another jump: disabled_alpha_material_light ends the previous run at 2131165372 and this
     * field starts at 2131165415, a difference of 43, with no fields declared between them.
     */
    public static int fastscroll_default_thickness = 2131165415;
    public static int fastscroll_margin = 2131165416;
    public static int fastscroll_minimum_range = 2131165417;
    public static int highlight_alpha_material_colored = 2131165418;
    public static int highlight_alpha_material_dark = 2131165419;
    public static int highlight_alpha_material_light = 2131165420;
    public static int hint_alpha_material_dark = 2131165421;
    public static int hint_alpha_material_light = 2131165422;
    public static int hint_pressed_alpha_material_dark = 2131165423;
    public static int hint_pressed_alpha_material_light = 2131165424;
    /**
     * Two values, 2131165425 and 2131165426, are skipped between the hint_ fields and
     * input_height.
     */
    public static int input_height = 2131165427;
    public static int input_layout_height = 2131165428;
    /**
     * The velocity and per-frame wording in these names describes the entries, but each field
     * still holds only a plain int from the same sequence, 2131165429 to 2131165431.
     */
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165429;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131165430;
    public static int item_touch_helper_swipe_escape_velocity = 2131165431;
    /**
     * The logo fields are numbered in name order, so the height and width of one variant are not
     * adjacent. logo_height is 2131165432 and logo_width is 2131165435, with the two large fields
     * between them at 2131165433 and 2131165434.
     */
    public static int logo_height = 2131165432;
    public static int logo_large_height = 2131165433;
    public static int logo_large_width = 2131165434;
    public static int logo_width = 2131165435;
    /**
     * The largest gap in the class: logo_width is 2131165435 and this field is 2131165832, which
     * is 397 higher, with nothing declared for the values between.
     */
    public static int material_bottom_sheet_max_width = 2131165832;
    public static int material_clock_display_padding = 2131165834;
    public static int material_clock_face_margin_top = 2131165837;
    public static int material_clock_hand_center_dot_radius = 2131165838;
    public static int material_clock_hand_padding = 2131165839;
    public static int material_clock_hand_stroke_width = 2131165840;
    public static int material_clock_number_text_size = 2131165841;
    public static int material_clock_period_toggle_height = 2131165842;
    /**
     * The toggle width follows the toggle height, 2131165842, but is numbered 2131165845, so
     * 2131165843 and 2131165844 are skipped.
     */
    public static int material_clock_period_toggle_width = 2131165845;
    public static int material_clock_size = 2131165846;
    public static int material_cursor_width = 2131165848;
    /**
     * material_emphasis_high_type, at 2131165852, sits two above this field at 2131165850, because
     * 2131165851 is not declared. material_emphasis_medium then follows directly at 2131165853.
     */
    public static int material_emphasis_disabled = 2131165850;
    public static int material_emphasis_high_type = 2131165852;
    public static int material_emphasis_medium = 2131165853;
    /**
     * The digit groups 1_3 and 2_0 are plain parts of the names. These four fields follow name
     * order, 2131165854 through 2131165857, with the 1_3 pair before the 2_0 pair.
     */
    public static int material_filled_edittext_font_1_3_padding_bottom = 2131165854;
    public static int material_filled_edittext_font_1_3_padding_top = 2131165855;
    public static int material_filled_edittext_font_2_0_padding_bottom = 2131165856;
    public static int material_filled_edittext_font_2_0_padding_top = 2131165857;
    public static int material_font_1_3_box_collapsed_padding_top = 2131165858;
    public static int material_font_2_0_box_collapsed_padding_top = 2131165859;
    public static int material_helper_text_default_padding_top = 2131165860;
    public static int material_helper_text_font_1_3_padding_horizontal = 2131165861;
    public static int material_helper_text_font_1_3_padding_top = 2131165862;
    public static int material_input_text_to_prefix_suffix_padding = 2131165863;
    public static int material_textinput_default_width = 2131165864;
    public static int material_textinput_max_width = 2131165865;
    public static int material_textinput_min_width = 2131165866;
    public static int material_time_picker_minimum_screen_height = 2131165867;
    public static int material_time_picker_minimum_screen_width = 2131165868;
    /**
     * The mtrl_ block begins at 2131165869, directly after
     * material_time_picker_minimum_screen_width at 2131165868. It ends at
     * mtrl_transition_shared_axis_slide_distance, 2131166066, and is the longest block here: 189
     * fields across 198 possible values, so nine values inside it are unused.
     */
    public static int mtrl_alert_dialog_background_inset_bottom = 2131165869;
    public static int mtrl_alert_dialog_background_inset_end = 2131165870;
    public static int mtrl_alert_dialog_background_inset_start = 2131165871;
    public static int mtrl_alert_dialog_background_inset_top = 2131165872;
    public static int mtrl_alert_dialog_picker_background_inset = 2131165873;
    public static int mtrl_badge_horizontal_edge_offset = 2131165874;
    public static int mtrl_badge_long_text_horizontal_padding = 2131165875;
    /**
     * 2131165876 is skipped: mtrl_badge_long_text_horizontal_padding holds 2131165875 and this
     * field holds 2131165877.
     */
    public static int mtrl_badge_text_horizontal_edge_offset = 2131165877;
    public static int mtrl_badge_text_size = 2131165878;
    public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131165879;
    public static int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131165880;
    /**
     * The upper-case letter inside this name sorts before the underscore of the following fab_
     * names, because 'O' comes before '_' in character order. That keeps values rising with the
     * names: this field is 2131165882 and the next is 2131165883. The value 2131165881 is not
     * declared.
     */
    public static int mtrl_bottomappbar_fabOffsetEndMode = 2131165882;
    public static int mtrl_bottomappbar_fab_bottom_margin = 2131165883;
    public static int mtrl_bottomappbar_fab_cradle_margin = 2131165884;
    public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165885;
    public static int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165886;
    public static int mtrl_bottomappbar_height = 2131165887;
    public static int mtrl_btn_corner_radius = 2131165888;
    public static int mtrl_btn_dialog_btn_min_width = 2131165889;
    public static int mtrl_btn_disabled_elevation = 2131165890;
    public static int mtrl_btn_disabled_z = 2131165891;
    public static int mtrl_btn_elevation = 2131165892;
    public static int mtrl_btn_focused_z = 2131165893;
    public static int mtrl_btn_hovered_z = 2131165894;
    public static int mtrl_btn_icon_btn_padding_left = 2131165895;
    public static int mtrl_btn_icon_padding = 2131165896;
    public static int mtrl_btn_inset = 2131165897;
    /**
     * As with the alpha fields, the name speaks of spacing, but the field holds 2131165898, an int
     * with no fractional part.
     */
    public static int mtrl_btn_letter_spacing = 2131165898;
    public static int mtrl_btn_max_width = 2131165899;
    public static int mtrl_btn_padding_bottom = 2131165900;
    public static int mtrl_btn_padding_left = 2131165901;
    public static int mtrl_btn_padding_right = 2131165902;
    public static int mtrl_btn_padding_top = 2131165903;
    public static int mtrl_btn_pressed_z = 2131165904;
    public static int mtrl_btn_snackbar_margin_horizontal = 2131165905;
    public static int mtrl_btn_stroke_size = 2131165906;
    public static int mtrl_btn_text_btn_icon_padding = 2131165907;
    public static int mtrl_btn_text_btn_padding_left = 2131165908;
    public static int mtrl_btn_text_btn_padding_right = 2131165909;
    public static int mtrl_btn_text_size = 2131165910;
    public static int mtrl_btn_z = 2131165911;
    /**
     * The 42 mtrl_calendar_ fields run without a gap from 2131165912 to 2131165953. Fullscreen
     * variants sort right after their plain names, for example header_height at 2131165928 and
     * header_height_fullscreen at 2131165929.
     */
    public static int mtrl_calendar_action_confirm_button_min_width = 2131165912;
    public static int mtrl_calendar_action_height = 2131165913;
    public static int mtrl_calendar_action_padding = 2131165914;
    public static int mtrl_calendar_bottom_padding = 2131165915;
    public static int mtrl_calendar_content_padding = 2131165916;
    public static int mtrl_calendar_day_corner = 2131165917;
    public static int mtrl_calendar_day_height = 2131165918;
    public static int mtrl_calendar_day_horizontal_padding = 2131165919;
    public static int mtrl_calendar_day_today_stroke = 2131165920;
    public static int mtrl_calendar_day_vertical_padding = 2131165921;
    public static int mtrl_calendar_day_width = 2131165922;
    public static int mtrl_calendar_days_of_week_height = 2131165923;
    public static int mtrl_calendar_dialog_background_inset = 2131165924;
    public static int mtrl_calendar_header_content_padding = 2131165925;
    public static int mtrl_calendar_header_content_padding_fullscreen = 2131165926;
    public static int mtrl_calendar_header_divider_thickness = 2131165927;
    public static int mtrl_calendar_header_height = 2131165928;
    public static int mtrl_calendar_header_height_fullscreen = 2131165929;
    public static int mtrl_calendar_header_selection_line_height = 2131165930;
    public static int mtrl_calendar_header_text_padding = 2131165931;
    public static int mtrl_calendar_header_toggle_margin_bottom = 2131165932;
    public static int mtrl_calendar_header_toggle_margin_top = 2131165933;
    public static int mtrl_calendar_landscape_header_width = 2131165934;
    public static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165935;
    public static int mtrl_calendar_month_horizontal_padding = 2131165936;
    public static int mtrl_calendar_month_vertical_padding = 2131165937;
    public static int mtrl_calendar_navigation_bottom_padding = 2131165938;
    public static int mtrl_calendar_navigation_height = 2131165939;
    public static int mtrl_calendar_navigation_top_padding = 2131165940;
    public static int mtrl_calendar_pre_l_text_clip_padding = 2131165941;
    public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165942;
    public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131165943;
    public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165944;
    public static int mtrl_calendar_selection_text_baseline_to_top = 2131165945;
    public static int mtrl_calendar_text_input_padding_top = 2131165946;
    public static int mtrl_calendar_title_baseline_to_top = 2131165947;
    public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165948;
    public static int mtrl_calendar_year_corner = 2131165949;
    public static int mtrl_calendar_year_height = 2131165950;
    public static int mtrl_calendar_year_horizontal_padding = 2131165951;
    public static int mtrl_calendar_year_vertical_padding = 2131165952;
    public static int mtrl_calendar_year_width = 2131165953;
    public static int mtrl_card_checked_icon_margin = 2131165954;
    public static int mtrl_card_checked_icon_size = 2131165955;
    public static int mtrl_card_corner_radius = 2131165956;
    public static int mtrl_card_dragged_z = 2131165957;
    public static int mtrl_card_elevation = 2131165958;
    public static int mtrl_card_spacing = 2131165959;
    public static int mtrl_chip_pressed_translation_z = 2131165960;
    public static int mtrl_chip_text_size = 2131165961;
    public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131165962;
    public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165963;
    public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165964;
    public static int mtrl_extended_fab_bottom_padding = 2131165965;
    public static int mtrl_extended_fab_disabled_elevation = 2131165966;
    public static int mtrl_extended_fab_disabled_translation_z = 2131165967;
    public static int mtrl_extended_fab_elevation = 2131165968;
    public static int mtrl_extended_fab_end_padding = 2131165969;
    public static int mtrl_extended_fab_end_padding_icon = 2131165970;
    public static int mtrl_extended_fab_icon_size = 2131165971;
    public static int mtrl_extended_fab_icon_text_spacing = 2131165972;
    /**
     * Min height precedes min width here as well: 2131165973 and 2131165974.
     */
    public static int mtrl_extended_fab_min_height = 2131165973;
    public static int mtrl_extended_fab_min_width = 2131165974;
    public static int mtrl_extended_fab_start_padding = 2131165975;
    public static int mtrl_extended_fab_start_padding_icon = 2131165976;
    public static int mtrl_extended_fab_top_padding = 2131165977;
    public static int mtrl_extended_fab_translation_z_base = 2131165978;
    public static int mtrl_extended_fab_translation_z_hovered_focused = 2131165979;
    public static int mtrl_extended_fab_translation_z_pressed = 2131165980;
    public static int mtrl_fab_elevation = 2131165981;
    public static int mtrl_fab_min_touch_target = 2131165982;
    public static int mtrl_fab_translation_z_hovered_focused = 2131165983;
    public static int mtrl_fab_translation_z_pressed = 2131165984;
    /**
     * The eight ripple fields are ordered high before low, and within each by default, focused,
     * hovered, pressed, which is alphabetical order. This gives 2131165985 through 2131165992.
     */
    public static int mtrl_high_ripple_default_alpha = 2131165985;
    public static int mtrl_high_ripple_focused_alpha = 2131165986;
    public static int mtrl_high_ripple_hovered_alpha = 2131165987;
    public static int mtrl_high_ripple_pressed_alpha = 2131165988;
    public static int mtrl_low_ripple_default_alpha = 2131165989;
    public static int mtrl_low_ripple_focused_alpha = 2131165990;
    public static int mtrl_low_ripple_hovered_alpha = 2131165991;
    public static int mtrl_low_ripple_pressed_alpha = 2131165992;
    public static int mtrl_min_touch_target_size = 2131165993;
    public static int mtrl_navigation_bar_item_default_icon_size = 2131165994;
    public static int mtrl_navigation_bar_item_default_margin = 2131165995;
    public static int mtrl_navigation_elevation = 2131165996;
    public static int mtrl_navigation_item_horizontal_padding = 2131165997;
    public static int mtrl_navigation_item_icon_padding = 2131165998;
    public static int mtrl_navigation_item_icon_size = 2131165999;
    /**
     * Values cross from 2131165999 to 2131166000 here. Nothing about the fields changes, and every
     * value in the class stays below the int maximum of 2147483647, so none of them overflows or
     * turns negative.
     */
    public static int mtrl_navigation_item_shape_horizontal_margin = 2131166000;
    public static int mtrl_navigation_item_shape_vertical_margin = 2131166001;
    public static int mtrl_navigation_rail_active_text_size = 2131166002;
    public static int mtrl_navigation_rail_compact_width = 2131166003;
    public static int mtrl_navigation_rail_default_width = 2131166004;
    public static int mtrl_navigation_rail_elevation = 2131166005;
    public static int mtrl_navigation_rail_icon_margin = 2131166006;
    public static int mtrl_navigation_rail_icon_size = 2131166007;
    public static int mtrl_navigation_rail_margin = 2131166008;
    public static int mtrl_navigation_rail_text_bottom_margin = 2131166009;
    public static int mtrl_navigation_rail_text_size = 2131166010;
    /**
     * Within these progress fields the size words sort alphabetically. The plain inset,
     * 2131166011, comes first, then extra_small, medium and small, so numeric order again carries
     * no size meaning.
     */
    public static int mtrl_progress_circular_inset = 2131166011;
    public static int mtrl_progress_circular_inset_extra_small = 2131166012;
    public static int mtrl_progress_circular_inset_medium = 2131166013;
    public static int mtrl_progress_circular_inset_small = 2131166014;
    public static int mtrl_progress_circular_radius = 2131166015;
    public static int mtrl_progress_circular_size = 2131166016;
    public static int mtrl_progress_circular_size_extra_small = 2131166017;
    public static int mtrl_progress_circular_size_medium = 2131166018;
    public static int mtrl_progress_circular_size_small = 2131166019;
    public static int mtrl_progress_circular_track_thickness_extra_small = 2131166020;
    public static int mtrl_progress_circular_track_thickness_medium = 2131166021;
    public static int mtrl_progress_circular_track_thickness_small = 2131166022;
    public static int mtrl_progress_indicator_full_rounded_corner_radius = 2131166023;
    public static int mtrl_progress_track_thickness = 2131166024;
    public static int mtrl_shape_corner_size_large_component = 2131166025;
    public static int mtrl_shape_corner_size_medium_component = 2131166026;
    public static int mtrl_shape_corner_size_small_component = 2131166027;
    public static int mtrl_slider_halo_radius = 2131166028;
    public static int mtrl_slider_label_padding = 2131166029;
    public static int mtrl_slider_label_radius = 2131166030;
    public static int mtrl_slider_label_square_side = 2131166031;
    public static int mtrl_slider_thumb_elevation = 2131166032;
    public static int mtrl_slider_thumb_radius = 2131166033;
    /**
     * 2131166034 and 2131166035 are skipped between mtrl_slider_thumb_radius, at 2131166033, and
     * this field at 2131166036.
     */
    public static int mtrl_slider_track_height = 2131166036;
    public static int mtrl_slider_track_side_padding = 2131166037;
    public static int mtrl_slider_widget_height = 2131166038;
    /**
     * Like the other alpha-named fields, these snackbar entries hold ints, 2131166039 and
     * 2131166041, with mtrl_snackbar_background_corner_radius between them at 2131166040.
     */
    public static int mtrl_snackbar_action_text_color_alpha = 2131166039;
    public static int mtrl_snackbar_background_corner_radius = 2131166040;
    public static int mtrl_snackbar_background_overlay_color_alpha = 2131166041;
    public static int mtrl_snackbar_margin = 2131166042;
    public static int mtrl_snackbar_message_margin_horizontal = 2131166043;
    public static int mtrl_snackbar_padding_horizontal = 2131166044;
    /**
     * 2131166045 is skipped before this field. Four more, 2131166047 to 2131166050, follow it
     * before mtrl_textinput_box_corner_radius_medium at 2131166051.
     */
    public static int mtrl_switch_thumb_elevation = 2131166046;
    public static int mtrl_textinput_box_corner_radius_medium = 2131166051;
    public static int mtrl_textinput_box_corner_radius_small = 2131166052;
    public static int mtrl_textinput_box_label_cutout_padding = 2131166053;
    public static int mtrl_textinput_box_stroke_width_default = 2131166054;
    public static int mtrl_textinput_box_stroke_width_focused = 2131166055;
    public static int mtrl_textinput_counter_margin_start = 2131166056;
    public static int mtrl_textinput_end_icon_margin_start = 2131166057;
    public static int mtrl_textinput_outline_box_expanded_padding = 2131166058;
    public static int mtrl_textinput_start_icon_margin_end = 2131166059;
    public static int mtrl_toolbar_default_height = 2131166060;
    /**
     * The camel case tooltip names sort by character order too: arrowSize, cornerSize, minHeight,
     * minWidth, padding, giving 2131166061 through 2131166065.
     */
    public static int mtrl_tooltip_arrowSize = 2131166061;
    public static int mtrl_tooltip_cornerSize = 2131166062;
    public static int mtrl_tooltip_minHeight = 2131166063;
    public static int mtrl_tooltip_minWidth = 2131166064;
    public static int mtrl_tooltip_padding = 2131166065;
    public static int mtrl_transition_shared_axis_slide_distance = 2131166066;
    /**
     * The 15 notification_ fields run without a gap, from 2131166067 to 2131166081.
     */
    public static int notification_action_icon_size = 2131166067;
    public static int notification_action_text_size = 2131166068;
    public static int notification_big_circle_margin = 2131166069;
    public static int notification_content_margin_start = 2131166070;
    public static int notification_large_icon_height = 2131166071;
    public static int notification_large_icon_width = 2131166072;
    public static int notification_main_column_padding_top = 2131166073;
    public static int notification_media_narrow_margin = 2131166074;
    public static int notification_right_icon_size = 2131166075;
    public static int notification_right_side_padding_top = 2131166076;
    public static int notification_small_icon_background_padding = 2131166077;
    public static int notification_small_icon_size_as_large = 2131166078;
    public static int notification_subtext_size = 2131166079;
    public static int notification_top_pad = 2131166080;
    public static int notification_top_pad_large_text = 2131166081;
    /**
     * After 2131166081 the numbering jumps to 2131166100, a gap of 19, and then skips 2131166101
     * before progress_track_height.
     */
    public static int primary_button_height = 2131166100;
    public static int progress_track_height = 2131166102;
    public static int progress_track_radius = 2131166103;
    public static int progress_track_width = 2131166104;
    public static int qr_code_timer_text_size = 2131166105;
    /**
     * The five margin fields are ordered by name, not by size: double is 2131166147, half
     * 2131166148, the plain margin 2131166149, quarter 2131166150 and three quarters 2131166151. A
     * larger number therefore does not mean a larger margin.
     */
    public static int standard_double_margin = 2131166147;
    public static int standard_half_margin = 2131166148;
    public static int standard_margin = 2131166149;
    public static int standard_quarter_margin = 2131166150;
    public static int standard_three_quarters_margin = 2131166151;
    /**
     * Last run: the eight tooltip_ fields hold 2131166154 through 2131166161, after two skipped
     * values, 2131166152 and 2131166153. 2131166161 is the highest value in the class, 958 above
     * the lowest, 2131165203, so the 415 fields use fewer than half of the 959 numbers in that
     * span.
     */
    public static int tooltip_corner_radius = 2131166154;
    public static int tooltip_horizontal_padding = 2131166155;
    public static int tooltip_margin = 2131166156;
    public static int tooltip_precise_anchor_extra_offset = 2131166157;
    public static int tooltip_precise_anchor_threshold = 2131166158;
    public static int tooltip_vertical_padding = 2131166159;
    public static int tooltip_y_offset_non_touch = 2131166160;
    public static int tooltip_y_offset_touch = 2131166161;
}
