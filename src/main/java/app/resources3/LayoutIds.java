/*
 * Holds 423 public static int fields, each mapping a layout name to a fixed integer id, and
 * nothing else. Callers read them statically, as in LayoutIds.abc_tooltip. Reading any field first
 * runs the class's static initialization, which assigns every value at once. No field refers to
 * another, and there are no methods, so no call order matters. Declaration order follows the
 * names, and the values rise down the list, so no two fields share a value.
 */
package app.resources3;

/**
 * Layout resource identifiers.
 */
public abstract class LayoutIds {
  /**
   * Lowest value in the class. The class is abstract with no abstract methods, so it can't be
   * created with new and serves only as a holder for these statics. None of the fields is final,
   * so none is a compile-time constant. Callers read the field at run time instead of having the
   * number inlined by javac, and no field can be used as a case label in a switch. Compare ids
   * with == or if/else chains instead.
   */
  public static int a3ds2_view_challenge_container = 2131558400;

  /**
   * The a3ds2_ entries run from 2131558400 to 2131558411 in steps of exactly one, matching their
   * declaration order.
   */
  public static int a3ds2_view_challenge_html_container = 2131558401;

  public static int a3ds2_view_challenge_loading = 2131558402;

  public static int a3ds2_view_challenge_native_container = 2131558403;

  public static int a3ds2_view_challenge_out_of_band = 2131558404;

  public static int a3ds2_view_challenge_select = 2131558405;

  public static int a3ds2_view_challenge_text = 2131558406;

  public static int a3ds2_view_multi_select_item = 2131558407;

  public static int a3ds2_view_single_select_item = 2131558408;

  public static int a3ds2_widget_expandable_info_text = 2131558409;

  public static int a3ds2_widget_progress_dialog = 2131558410;

  /**
   * Last of the a3ds2_ group; the next field, abc_action_bar_title_item, continues at 2131558412
   * with no gap.
   */
  public static int a3ds2_widget_toolbar = 2131558411;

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

  /**
   * Highest of the abc_ entries. The next value, 2131558441 for activity_address, skips
   * 2131558440. Values are distinct and increasing but not contiguous, so an id can't be turned
   * into a list position by subtracting 2131558400.
   */
  public static int abc_tooltip = 2131558439;

  public static int activity_address = 2131558441;

  public static int activity_article_info = 2131558442;

  public static int activity_article_map = 2131558443;

  public static int activity_article_title = 2131558444;

  public static int activity_book_elements = 2131558445;

  public static int activity_choose_airport = 2131558446;

  public static int activity_container = 2131558447;

  /**
   * Another jump in the sequence: activity_container is 2131558447 and this is 2131558449, so
   * neighbours in the list can differ by more than one.
   */
  public static int activity_digital_article = 2131558449;

  public static int activity_drop_in = 2131558450;

  public static int activity_element_picker = 2131558451;

  public static int activity_event_editor = 2131558454;

  public static int activity_fragment_container_view = 2131558458;

  public static int activity_image_edit = 2131558459;

  public static int activity_in_app_debug_tools = 2131558460;

  public static int activity_login_options = 2131558462;

  public static int activity_order_list = 2131558464;

  public static int activity_photo_cards_picker = 2131558465;

  public static int activity_photo_upload = 2131558466;

  public static int activity_product_picker = 2131558469;

  public static int activity_referral = 2131558470;

  public static int activity_register = 2131558471;

  public static int activity_shopping = 2131558473;

  public static int activity_suggestions = 2131558475;

  public static int activity_support_tree = 2131558476;

  public static int activity_text_edit = 2131558477;

  /**
   * This value is ten above the previous field, 2131558477, which shows the gaps can be wide as
   * well as single.
   */
  public static int activity_web_view = 2131558487;

  public static int activity_welcome_discount = 2131558488;

  /**
   * The address_form_ entries take 2131558489 to 2131558494 consecutively. The region-suffixed
   * ones and address_form_input sit together because the list is sorted by name.
   */
  public static int address_form_br = 2131558489;

  public static int address_form_ca = 2131558490;

  public static int address_form_default = 2131558491;

  public static int address_form_gb = 2131558492;

  public static int address_form_input = 2131558493;

  public static int address_form_us = 2131558494;

  public static int amu_info_window = 2131558495;

  public static int amu_text_bubble = 2131558496;

  public static int amu_webview = 2131558497;

  public static int await_view = 2131558498;

  public static int bacs_direct_debit_confirmation_view = 2131558499;

  public static int bacs_direct_debit_input_view = 2131558500;

  public static int bcmc_view = 2131558501;

  public static int blik_view = 2131558502;

  /**
   * The bottom_sheet_ entries span 2131558503 to 2131558526, with one skip between
   * bottom_sheet_elements (2131558513) and bottom_sheet_indicator (2131558515).
   */
  public static int bottom_sheet_book_border = 2131558503;

  public static int bottom_sheet_calendar_background_color = 2131558504;

  public static int bottom_sheet_calendar_cover_style = 2131558505;

  public static int bottom_sheet_calendar_event = 2131558506;

  public static int bottom_sheet_calendar_fonts = 2131558507;

  public static int bottom_sheet_calendar_holidays = 2131558508;

  public static int bottom_sheet_calendar_settings = 2131558509;

  public static int bottom_sheet_custom_color_picker = 2131558510;

  public static int bottom_sheet_days = 2131558511;

  public static int bottom_sheet_decision = 2131558512;

  public static int bottom_sheet_elements = 2131558513;

  public static int bottom_sheet_indicator = 2131558515;

  public static int bottom_sheet_informational = 2131558516;

  public static int bottom_sheet_layout_picker = 2131558517;

  public static int bottom_sheet_post_purchase = 2131558518;

  public static int bottom_sheet_prints_delete_size = 2131558519;

  public static int bottom_sheet_prints_move_to_size = 2131558520;

  public static int bottom_sheet_prints_quality_warning = 2131558521;

  public static int bottom_sheet_prints_quantity_or_copy = 2131558522;

  public static int bottom_sheet_prints_size_options = 2131558523;

  public static int bottom_sheet_prints_style_border = 2131558524;

  public static int bottom_sheet_prints_text_style = 2131558525;

  public static int bottom_sheet_shopping = 2131558526;

  public static int brand_logo = 2131558528;

  public static int browser_actions_context_menu_page = 2131558529;

  public static int browser_actions_context_menu_row = 2131558530;

  public static int button_option_talretor = 2131558531;

  /**
   * After button_option_talretor at 2131558531 the values jump to 2131558541 here, a gap of ten.
   * Ordering by name, not adjacency of numbers, is what this list keeps.
   */
  public static int card_polaroid_preview = 2131558541;

  public static int card_view = 2131558547;

  public static int cash_app_pay_view = 2131558548;

  public static int country_view = 2131558549;

  public static int crop_image_activity = 2131558550;

  public static int crop_image_view = 2131558551;

  public static int custom_dialog = 2131558552;

  public static int custom_form_input = 2131558553;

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

  public static int dialog_book_page_warning = 2131558570;

  public static int dialog_choose_country = 2131558571;

  public static int dialog_print = 2131558573;

  /**
   * The exo_ entries are consecutive, from 2131558574 to 2131558583.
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

  public static int fab_container = 2131558584;

  public static int fastscroll_default_bubble = 2131558585;

  public static int floating_action_button = 2131558586;

  public static int footer_shipping = 2131558587;

  /**
   * The fragment_ entries span 2131558589 to 2131558671 with several gaps. For example,
   * fragment_element_source is 2131558614 and fragment_feature_flag is 2131558619.
   */
  public static int fragment_action_component = 2131558589;

  public static int fragment_address_result = 2131558591;

  public static int fragment_albums_bottom_sheet_dialog = 2131558592;

  public static int fragment_bacs_direct_debit_component = 2131558593;

  public static int fragment_book_content_settings_bottom_sheet = 2131558594;

  public static int fragment_book_cover_title_style = 2131558595;

  public static int fragment_book_font_settings = 2131558596;

  public static int fragment_book_page_background_color = 2131558597;

  public static int fragment_book_preview = 2131558598;

  public static int fragment_book_preview_details = 2131558599;

  public static int fragment_book_settings_bottom_sheet = 2131558600;

  public static int fragment_calendar_details = 2131558602;

  public static int fragment_calendar_preview = 2131558603;

  public static int fragment_card_component = 2131558604;

  public static int fragment_cash_app_pay_component = 2131558605;

  public static int fragment_change_password = 2131558606;

  public static int fragment_check_address = 2131558607;

  public static int fragment_cover_title = 2131558609;

  public static int fragment_date_title_element_editor = 2131558610;

  public static int fragment_digital_article_preview = 2131558612;

  public static int fragment_discount = 2131558613;

  public static int fragment_element_source = 2131558614;

  public static int fragment_feature_flag = 2131558619;

  public static int fragment_flight_element = 2131558621;

  public static int fragment_full_screen_image_viewer = 2131558622;

  public static int fragment_full_screen_image_viewer_new = 2131558623;

  public static int fragment_generic_component = 2131558624;

  public static int fragment_gift_card_payment_confirmation = 2131558625;

  public static int fragment_giftcard_component = 2131558626;

  public static int fragment_google_pay_component = 2131558627;

  public static int fragment_graphic_elements_bottom_sheet = 2131558628;

  public static int fragment_input_email = 2131558630;

  public static int fragment_input_info = 2131558631;

  public static int fragment_login = 2131558632;

  public static int fragment_login_options_bottom_sheet = 2131558633;

  public static int fragment_map_element_search = 2131558636;

  public static int fragment_order_list = 2131558638;

  public static int fragment_payment_methods_list = 2131558639;

  public static int fragment_polaroid_preview_detailed = 2131558640;

  public static int fragment_polaroids_preview = 2131558641;

  public static int fragment_prints_preview = 2131558647;

  public static int fragment_prints_preview_detailed = 2131558648;

  public static int fragment_rearrange_pages = 2131558649;

  public static int fragment_remote_config = 2131558650;

  public static int fragment_report_damage = 2131558651;

  public static int fragment_shipping = 2131558655;

  public static int fragment_state_loading_and_error = 2131558657;

  public static int fragment_stickers_element = 2131558658;

  public static int fragment_stored_payment_method = 2131558659;

  public static int fragment_summary = 2131558660;

  public static int fragment_support = 2131558661;

  public static int fragment_text_element = 2131558662;

  public static int fragment_weather_element = 2131558671;

  /**
   * The value 2131558672 sits just above the last fragment_ field, 2131558671. Names that sort
   * between groups still get numbers in that same order.
   */
  public static int frame = 2131558672;

  public static int giftcard_view = 2131558673;

  public static int header_shipping = 2131558677;

  public static int ime_base_split_test_activity = 2131558679;

  public static int ime_secondary_split_test_activity = 2131558680;

  public static int include_prints_picker_controls = 2131558681;

  public static int input_method_extract_view = 2131558682;

  public static int installment_view = 2131558683;

  public static int issuer_list_recycler_view = 2131558684;

  public static int issuer_list_spinner_view = 2131558685;

  /**
   * The item_ entries form the longest run by name, from 2131558687 here to item_video at
   * 2131558795, with gaps such as 2131558789 to 2131558795 near the end.
   */
  public static int item_airport = 2131558687;

  public static int item_album_search_album = 2131558688;

  public static int item_app_rating = 2131558689;

  public static int item_article_font = 2131558690;

  public static int item_article_options_selected_sub_title = 2131558691;

  public static int item_article_options_selected_title = 2131558692;

  public static int item_article_options_warning = 2131558693;

  public static int item_body = 2131558694;

  public static int item_book_content = 2131558695;

  public static int item_book_footer = 2131558696;

  public static int item_book_inscription = 2131558697;

  public static int item_book_inscription_full = 2131558698;

  public static int item_book_page = 2131558699;

  public static int item_book_single_page = 2131558700;

  public static int item_book_single_page_layout = 2131558701;

  public static int item_book_spine_cover = 2131558702;

  public static int item_calendar_details = 2131558703;

  public static int item_calendar_details_cover = 2131558704;

  public static int item_calendar_event = 2131558705;

  public static int item_calendar_holiday = 2131558706;

  public static int item_calendar_preview = 2131558707;

  public static int item_calendar_preview_cover = 2131558708;

  public static int item_caption = 2131558709;

  public static int item_country_chooser = 2131558710;

  public static int item_delete_size_option = 2131558711;

  public static int item_discount_benefit = 2131558713;

  public static int item_discount_code_section = 2131558714;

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

  public static int item_feature_card = 2131558735;

  public static int item_feature_cards = 2131558736;

  public static int item_font = 2131558737;

  public static int item_full_screen_photo = 2131558738;

  public static int item_full_screen_sticker = 2131558739;

  public static int item_full_screen_weather = 2131558740;

  public static int item_graphic_elements_section = 2131558741;

  public static int item_headline = 2131558742;

  public static int item_html_box = 2131558743;

  public static int item_info_card = 2131558744;

  public static int item_info_item = 2131558745;

  public static int item_insert_page = 2131558746;

  public static int item_load_more_button = 2131558748;

  public static int item_map_style = 2131558749;

  public static int item_notification = 2131558750;

  public static int item_notification_content_group = 2131558751;

  public static int item_notification_group_content_others = 2131558752;

  public static int item_order_summary = 2131558753;

  public static int item_photo_card = 2131558754;

  public static int item_plant_tree = 2131558757;

  public static int item_polaroids_preview_page = 2131558758;

  public static int item_preview_header = 2131558761;

  public static int item_print_article = 2131558762;

  public static int item_print_order_list = 2131558763;

  public static int item_prints_border_style = 2131558764;

  public static int item_prints_element_picker_product = 2131558765;

  public static int item_prints_preview_detailed_page = 2131558766;

  public static int item_prints_preview_page = 2131558767;

  public static int item_prints_preview_section_header = 2131558768;

  public static int item_product_info = 2131558769;

  public static int item_product_shape = 2131558770;

  public static int item_products_info = 2131558771;

  public static int item_progress = 2131558772;

  public static int item_progress_layout_picker = 2131558773;

  public static int item_rating = 2131558774;

  public static int item_ratings = 2131558775;

  public static int item_shipping = 2131558777;

  public static int item_shop = 2131558778;

  public static int item_single_page_rearrange = 2131558780;

  public static int item_source_trip_store_image = 2131558781;

  public static int item_sticker = 2131558782;

  public static int item_sticker_category = 2131558783;

  public static int item_suggestion = 2131558784;

  public static int item_suggestion_progress = 2131558785;

  public static int item_suggestion_survey = 2131558786;

  public static int item_suggestion_title = 2131558787;

  public static int item_title_suggestion = 2131558789;

  public static int item_video = 2131558795;

  /**
   * The value rises by one from item_video, even though the prefix changes. Prefix groups don't
   * reserve their own number ranges.
   */
  public static int loading = 2131558796;

  /**
   * m3_ sorts before material_ because the character 3 orders before the letter a, so these values
   * come first. They run 2131558797 to 2131558801, directly ahead of material_chip_input_combo.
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

  public static int mbway_view = 2131558816;

  public static int menu_item = 2131558817;

  public static int menu_item_icon = 2131558818;

  /**
   * After menu_item_icon at 2131558818 this is 2131558820, a single-step gap. The mtrl_ entries
   * then climb by one through 2131558851.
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

  /**
   * The notification_ entries are consecutive, from 2131558852 to 2131558866, and continue
   * straight into the payment_methods_ fields.
   */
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

  public static int payment_methods_list_header = 2131558867;

  public static int payment_methods_list_item = 2131558868;

  public static int payment_methods_list_note = 2131558869;

  public static int pickable_layout = 2131558870;

  /**
   * The places_autocomplete_ entries hold 2131558871 to 2131558878 in a row.
   */
  public static int places_autocomplete_activity = 2131558871;

  public static int places_autocomplete_fragment = 2131558872;

  public static int places_autocomplete_impl_error = 2131558873;

  public static int places_autocomplete_impl_fragment_fullscreen = 2131558874;

  public static int places_autocomplete_impl_fragment_overlay = 2131558875;

  public static int places_autocomplete_impl_powered_by_google = 2131558876;

  public static int places_autocomplete_impl_search_bar = 2131558877;

  public static int places_autocomplete_prediction = 2131558878;

  public static int qrcode_view = 2131558880;

  public static int recycler_list_with_image = 2131558881;

  public static int removable_payment_methods_list_item = 2131558882;

  public static int select_dialog_item_material = 2131558883;

  public static int select_dialog_multichoice_material = 2131558884;

  public static int select_dialog_singlechoice_material = 2131558885;

  public static int sepa_view = 2131558886;

  public static int simple_text_item_view = 2131558887;

  public static int spinner_list_with_image = 2131558888;

  public static int stepper = 2131558889;

  public static int support_simple_spinner_dropdown_item = 2131558890;

  public static int toast_hint = 2131558891;

  /**
   * The view_ entries run from 2131558892 to 2131558923 with gaps, for instance view_marker
   * 2131558905 to view_offline 2131558906, then view_picker_permission_drop 2131558909 to
   * view_product 2131558912.
   */
  public static int view_animated_loading_button = 2131558892;

  public static int view_button_vertical = 2131558893;

  public static int view_element_filter = 2131558894;

  public static int view_element_picker_albums_album = 2131558895;

  public static int view_emoji = 2131558896;

  public static int view_empty = 2131558897;

  public static int view_event_picker = 2131558898;

  public static int view_flight = 2131558899;

  public static int view_handle = 2131558900;

  public static int view_image_upload_progress_bar = 2131558901;

  public static int view_main_preview_theme = 2131558904;

  public static int view_marker = 2131558905;

  public static int view_offline = 2131558906;

  public static int view_picker_empty_talretor = 2131558907;

  public static int view_picker_permission = 2131558908;

  public static int view_picker_permission_drop = 2131558909;

  public static int view_product = 2131558912;

  public static int view_progress = 2131558914;

  public static int view_rotation_slider = 2131558915;

  public static int view_share_options = 2131558916;

  public static int view_shimmer = 2131558917;

  public static int view_sticker_pack = 2131558919;

  public static int view_text_alignments = 2131558920;

  public static int view_toast = 2131558921;

  public static int view_weather = 2131558923;

  public static int voucher_view = 2131558924;

  /**
   * Highest value in the class. It lies 525 above the lowest, 2131558400, yet only 423 fields
   * exist, so 103 numbers inside that span belong to no field here. Checking that a value is
   * between the first and last does not prove it matches a field.
   */
  public static int wallet_test_layout = 2131558925;
}
