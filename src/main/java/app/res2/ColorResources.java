/*
 * Holds a flat set of 1343 named int values, one public static field per name, with no methods, no
 * logic and no state beyond the fields themselves, so other code reads a value as ColorResources
 * followed by the field name. Reading down the class, each value is exactly one more than the
 * value above it except at 12 places where it jumps further, so the values run without repeats
 * from 2131099648 up to 2131101017. Names mostly follow character-code order, which is why numbers
 * inside names do not line up with the numeric order of the values. No field is final, so every
 * read goes to the field at run time and sees the latest value stored there.
 */
package app.res2;

/**
 * Declared abstract, so no instance can be made with new. It has no abstract methods, relies on
 * the implicit constructor, and every member is static, so nothing here needs an instance. The
 * class is initialized the first time any field is read or assigned, and all initializers then run
 * top to bottom in one pass. After that first access, each field holds the value written here
 * until something assigns a new one.
 */
public abstract class ColorResources {
  /**
   * The abc_ run opens the class with 25 fields ending at abc_tint_switch_track, holding
   * 2131099648 through 2131099672 with no skipped value. Any of them therefore equals 2131099648
   * plus its position counted from zero; for example, abc_color_highlight_material at position 4
   * is 2131099652. No field in the class holds a smaller value than this one, so 2131099648 is the
   * lower bound of every value here.
   */
  public static int abc_background_cache_hint_selector_material_dark = 2131099648;

  /**
   * Like every other field here, this one is static but not final, so it is not a compile-time
   * constant. Java will not accept it as a case label in a switch or as an annotation element
   * value. Branching on these values therefore has to use if/else comparisons or a map keyed by
   * the int. A value copied into another variable will not follow a later assignment to the field.
   */
  public static int abc_background_cache_hint_selector_material_light = 2131099649;

  public static int abc_btn_colored_borderless_text_material = 2131099650;

  public static int abc_btn_colored_text_material = 2131099651;

  public static int abc_color_highlight_material = 2131099652;

  public static int abc_decor_view_status_guard = 2131099653;

  public static int abc_decor_view_status_guard_light = 2131099654;

  public static int abc_hint_foreground_material_dark = 2131099655;

  public static int abc_hint_foreground_material_light = 2131099656;

  public static int abc_primary_text_disable_only_material_dark = 2131099657;

  public static int abc_primary_text_disable_only_material_light = 2131099658;

  public static int abc_primary_text_material_dark = 2131099659;

  public static int abc_primary_text_material_light = 2131099660;

  /**
   * abc_search_url_text and the three fields after it that extend its name hold four consecutive
   * values, 2131099661 to 2131099664. A longer name does not mean a derived value: each is an
   * independent entry one step past the field above it.
   */
  public static int abc_search_url_text = 2131099661;

  public static int abc_search_url_text_normal = 2131099662;

  public static int abc_search_url_text_pressed = 2131099663;

  public static int abc_search_url_text_selected = 2131099664;

  public static int abc_secondary_text_material_dark = 2131099665;

  public static int abc_secondary_text_material_light = 2131099666;

  public static int abc_tint_btn_checkable = 2131099667;

  public static int abc_tint_default = 2131099668;

  public static int abc_tint_edittext = 2131099669;

  public static int abc_tint_seek_thumb = 2131099670;

  public static int abc_tint_spinner = 2131099671;

  public static int abc_tint_switch_track = 2131099672;

  /**
   * From accent_material_dark through background, the values keep climbing by one per field,
   * 2131099673 to 2131099681. This run of nine names continues straight on from the abc_ run
   * without any skip.
   */
  public static int accent_material_dark = 2131099673;

  public static int accent_material_light = 2131099674;

  public static int account_settings_third = 2131099675;

  public static int androidx_core_ripple_material_light = 2131099676;

  public static int androidx_core_secondary_text_default_material_light = 2131099677;

  public static int aqua_blue = 2131099678;

  public static int auth_checkbox_color = 2131099679;

  public static int auth_checkbox_error_color = 2131099680;

  /**
   * background, at 2131099681, is followed by background_floating_material_dark at 2131099683, so
   * no field holds 2131099682; this is the first of the 12 places where the run jumps. Code that
   * walks these values by adding one, or that indexes an array by value minus 2131099648, has to
   * allow for such holes, since index 34 here belongs to no field.
   */
  public static int background = 2131099681;

  /**
   * The four background_*_material fields take 2131099683 through 2131099686. Dark comes before
   * light in each pair because d sorts before l, and every *_material_dark and *_material_light
   * pair further down follows the same dark-then-light order.
   */
  public static int background_floating_material_dark = 2131099683;

  public static int background_floating_material_light = 2131099684;

  public static int background_material_dark = 2131099685;

  public static int background_material_light = 2131099686;

  public static int barbie_pink = 2131099687;

  /**
   * black is 2131099688, and the nine black_ fields with a number suffix below it take 2131099689
   * through 2131099697, before black_common at 2131099698. The number in each name has no
   * arithmetic link to the value: black_12 and black_20 differ by 1, not by 8, and black_87 is
   * only 9 above black.
   */
  public static int black = 2131099688;

  public static int black_12 = 2131099689;

  public static int black_20 = 2131099690;

  public static int black_24 = 2131099691;

  public static int black_30 = 2131099692;

  public static int black_37 = 2131099693;

  public static int black_40 = 2131099694;

  public static int black_55 = 2131099695;

  public static int black_75 = 2131099696;

  public static int black_87 = 2131099697;

  /**
   * black_common sorts after black_87 because the letter c has a higher character code than any
   * digit. For that reason, a word suffix lands after every numeric suffix that shares the same
   * stem, and the same placement recurs wherever a name mixes digit and letter endings.
   */
  public static int black_common = 2131099698;

  public static int blood_orange = 2131099699;

  /**
   * blue through blue_white form six consecutive values, 2131099700 to 2131099705, with
   * blue_basic_80 directly after blue_basic. The trailing 80 does not scale anything; it only
   * makes a separate name with a separate value.
   */
  public static int blue = 2131099700;

  public static int blue_basic = 2131099701;

  public static int blue_basic_80 = 2131099702;

  public static int blue_premium_plan = 2131099703;

  public static int blue_premium_popup_backup_bg = 2131099704;

  public static int blue_white = 2131099705;

  public static int book_empty_page_color = 2131099706;

  public static int bottom_sheet_bg = 2131099707;

  /**
   * The six bright_foreground_* fields hold 2131099708 to 2131099713 as three dark/light pairs. In
   * every _material_dark/_material_light pair in this class, the light value is exactly one above
   * the dark value, because no hole falls inside such a pair.
   */
  public static int bright_foreground_disabled_material_dark = 2131099708;

  public static int bright_foreground_disabled_material_light = 2131099709;

  public static int bright_foreground_inverse_material_dark = 2131099710;

  public static int bright_foreground_inverse_material_light = 2131099711;

  public static int bright_foreground_material_dark = 2131099712;

  public static int bright_foreground_material_light = 2131099713;

  public static int bright_yellow = 2131099714;

  /**
   * The browser_actions_* run is four consecutive values, 2131099715 to 2131099718. Nothing groups
   * them beyond the shared prefix, so assigning one field leaves the other three unchanged.
   */
  public static int browser_actions_bg_grey = 2131099715;

  public static int browser_actions_divider_color = 2131099716;

  public static int browser_actions_text_color = 2131099717;

  public static int browser_actions_title_color = 2131099718;

  public static int button_material_dark = 2131099719;

  public static int button_material_light = 2131099720;

  /**
   * calendar_month, at 2131099721, precedes the two call_notification_* fields at 2131099722 and
   * 2131099723 because the fourth letters compare as e before l.
   */
  public static int calendar_month = 2131099721;

  public static int call_notification_answer_color = 2131099722;

  public static int call_notification_decline_color = 2131099723;

  /**
   * The four cardview_* fields take 2131099724 to 2131099727. shadow_end sorts before shadow_start
   * because e precedes s, so the values follow spelling rather than the order the words suggest.
   */
  public static int cardview_dark_background = 2131099724;

  public static int cardview_light_background = 2131099725;

  public static int cardview_shadow_end_color = 2131099726;

  public static int cardview_shadow_start_color = 2131099727;

  /**
   * The cat_ run holds 14 consecutive fields, from cat_accomodation at 2131099728 to
   * cat_worth_seeing at 2131099741. Names are kept exactly as written, spelling included, because
   * every reader must use the identical identifier; renaming one here makes each reader that uses
   * the old name fail to compile.
   */
  public static int cat_accomodation = 2131099728;

  public static int cat_activity = 2131099729;

  public static int cat_architecture = 2131099730;

  public static int cat_coffee_drinks = 2131099731;

  public static int cat_culutre_art = 2131099732;

  public static int cat_entertainment = 2131099733;

  public static int cat_food = 2131099734;

  public static int cat_nature = 2131099735;

  public static int cat_nightlife = 2131099736;

  public static int cat_other = 2131099737;

  public static int cat_relax = 2131099738;

  public static int cat_shopping = 2131099739;

  public static int cat_transport = 2131099740;

  public static int cat_worth_seeing = 2131099741;

  /**
   * chive through cobalt are five consecutive values, 2131099742 to 2131099746, where chive_light
   * and clementine_warning sit one step after their stems. As with other suffixed names, the
   * values say nothing about how a name relates to its stem.
   */
  public static int chive = 2131099742;

  public static int chive_light = 2131099743;

  public static int clementine = 2131099744;

  public static int clementine_warning = 2131099745;

  public static int cobalt = 2131099746;

  /**
   * The six color_* fields run from 2131099747 to 2131099752. color_custom_form_input_box_stroke
   * comes before color_custom_form_input_hint because b sorts before h after the shared prefix.
   */
  public static int color_black_white = 2131099747;

  public static int color_btn_default_green = 2131099748;

  public static int color_custom_form_input_box_stroke = 2131099749;

  public static int color_custom_form_input_hint = 2131099750;

  public static int color_default_text = 2131099751;

  public static int color_text_btn_default_green = 2131099752;

  /**
   * The eleven fields that share this prefix hold 2131099753 to 2131099763. They are a plain _dark
   * entry with four _dark_ variants, the same shape for _light, and then _tint. Each _dark_x value
   * is exactly 5 below its matching _light_x value, for example 2131099754 against 2131099759 for
   * the _default pair.
   */
  public static int common_google_signin_btn_text_dark = 2131099753;

  public static int common_google_signin_btn_text_dark_default = 2131099754;

  public static int common_google_signin_btn_text_dark_disabled = 2131099755;

  public static int common_google_signin_btn_text_dark_focused = 2131099756;

  public static int common_google_signin_btn_text_dark_pressed = 2131099757;

  public static int common_google_signin_btn_text_light = 2131099758;

  public static int common_google_signin_btn_text_light_default = 2131099759;

  public static int common_google_signin_btn_text_light_disabled = 2131099760;

  public static int common_google_signin_btn_text_light_focused = 2131099761;

  public static int common_google_signin_btn_text_light_pressed = 2131099762;

  public static int common_google_signin_btn_tint = 2131099763;

  /**
   * dark_gray, at 2131099764, and dark_grey, at 2131099765, are two separate fields with separate
   * values, though the names differ by one letter. Swapping one for the other still compiles and
   * silently yields the other value, so readers must use the exact spelling they mean.
   */
  public static int dark_gray = 2131099764;

  public static int dark_grey = 2131099765;

  public static int dark_sea_green = 2131099766;

  public static int dark_white = 2131099767;

  /**
   * default_trip, at 2131099768, sits among the d names because of its first word. It is not part
   * of the trip_* run near the end; trip_baby there is 1212 higher.
   */
  public static int default_trip = 2131099768;

  public static int denim_blue = 2131099769;

  /**
   * design_bottom_navigation_shadow_color and design_box_stroke_color, at 2131099770 and
   * 2131099771, precede the longer design_ runs. design_bottom sorts first because t comes before
   * x.
   */
  public static int design_bottom_navigation_shadow_color = 2131099770;

  public static int design_box_stroke_color = 2131099771;

  /**
   * design_dark_default_color_* spans 13 fields, 2131099772 to 2131099784, and
   * design_default_color_* right after it spans the same 13 suffixes at 2131099785 to 2131099797.
   * Both runs list the same suffixes in the same order without holes, so each
   * design_default_color_x is exactly 13 above its dark twin; for _primary, the values are
   * 2131099779 and 2131099792.
   */
  public static int design_dark_default_color_background = 2131099772;

  public static int design_dark_default_color_error = 2131099773;

  public static int design_dark_default_color_on_background = 2131099774;

  public static int design_dark_default_color_on_error = 2131099775;

  public static int design_dark_default_color_on_primary = 2131099776;

  public static int design_dark_default_color_on_secondary = 2131099777;

  public static int design_dark_default_color_on_surface = 2131099778;

  public static int design_dark_default_color_primary = 2131099779;

  public static int design_dark_default_color_primary_dark = 2131099780;

  public static int design_dark_default_color_primary_variant = 2131099781;

  public static int design_dark_default_color_secondary = 2131099782;

  public static int design_dark_default_color_secondary_variant = 2131099783;

  public static int design_dark_default_color_surface = 2131099784;

  /**
   * Inside design_default_color_*, the on_ entries come between error and primary because o sorts
   * between e and p. To find a value by its meaning, search by name; position in the run reflects
   * spelling only.
   */
  public static int design_default_color_background = 2131099785;

  public static int design_default_color_error = 2131099786;

  public static int design_default_color_on_background = 2131099787;

  public static int design_default_color_on_error = 2131099788;

  public static int design_default_color_on_primary = 2131099789;

  public static int design_default_color_on_secondary = 2131099790;

  public static int design_default_color_on_surface = 2131099791;

  public static int design_default_color_primary = 2131099792;

  public static int design_default_color_primary_dark = 2131099793;

  public static int design_default_color_primary_variant = 2131099794;

  public static int design_default_color_secondary = 2131099795;

  public static int design_default_color_secondary_variant = 2131099796;

  public static int design_default_color_surface = 2131099797;

  /**
   * design_error, at 2131099798, is a separate entry from design_default_color_error at 2131099786
   * and from design_dark_default_color_error at 2131099773. The three share a word but hold
   * unrelated values.
   */
  public static int design_error = 2131099798;

  /**
   * The seven design_fab_* fields take 2131099799 to 2131099805. Three shadow entries come first,
   * ordered end, mid, start by spelling, followed by four stroke entries ordered end_inner,
   * end_outer, top_inner, top_outer.
   */
  public static int design_fab_shadow_end_color = 2131099799;

  public static int design_fab_shadow_mid_color = 2131099800;

  public static int design_fab_shadow_start_color = 2131099801;

  public static int design_fab_stroke_end_inner_color = 2131099802;

  public static int design_fab_stroke_end_outer_color = 2131099803;

  public static int design_fab_stroke_top_inner_color = 2131099804;

  public static int design_fab_stroke_top_outer_color = 2131099805;

  public static int design_icon_tint = 2131099806;

  public static int design_snackbar_background_color = 2131099807;

  /**
   * The eight design_system_* fields, 2131099808 to 2131099815, keep mixed-case tails such as
   * elevatedSurface and textPrimary. Java identifiers are case-sensitive, so a reader that spells
   * one with different capitals will not compile against these fields.
   */
  public static int design_system_background = 2131099808;

  public static int design_system_elevatedSurface = 2131099809;

  public static int design_system_error = 2131099810;

  public static int design_system_primary = 2131099811;

  public static int design_system_surface = 2131099812;

  public static int design_system_textNatural = 2131099813;

  public static int design_system_textOnContent = 2131099814;

  public static int design_system_textPrimary = 2131099815;

  /**
   * dim_foreground_* holds four values, 2131099816 to 2131099819, as two dark/light pairs. The
   * disabled pair comes first because d precedes m.
   */
  public static int dim_foreground_disabled_material_dark = 2131099816;

  public static int dim_foreground_disabled_material_light = 2131099817;

  public static int dim_foreground_material_dark = 2131099818;

  public static int dim_foreground_material_light = 2131099819;

  /**
   * disabled_button_color and disabled_color, at 2131099820 and 2131099821, are distinct entries.
   * The longer name sorts first because button starts with b while color starts with c.
   */
  public static int disabled_button_color = 2131099820;

  public static int disabled_color = 2131099821;

  /**
   * The four divider_* fields run from 2131099822 to 2131099825. divider_color_9f follows
   * divider_color_75 because 9 sorts after 7; its letter ending is only part of the identifier,
   * and its value is simply the next integer.
   */
  public static int divider_account = 2131099822;

  public static int divider_color = 2131099823;

  public static int divider_color_75 = 2131099824;

  public static int divider_color_9f = 2131099825;

  public static int emerald = 2131099826;

  public static int entry_line_color = 2131099827;

  /**
   * error_color_material_dark and _light, at 2131099828 and 2131099829, are unrelated to
   * design_error and to the m3_ error entries. The word error appears in many names here, and each
   * name holds its own value.
   */
  public static int error_color_material_dark = 2131099828;

  public static int error_color_material_light = 2131099829;

  /**
   * The seven exo_* fields hold 2131099830 to 2131099836. exo_white and exo_white_opacity_70 have
   * adjacent values, but the longer name is not computed from the shorter one.
   */
  public static int exo_black_opacity_60 = 2131099830;

  public static int exo_black_opacity_70 = 2131099831;

  public static int exo_bottom_bar_background = 2131099832;

  public static int exo_edit_mode_background_color = 2131099833;

  public static int exo_styled_error_message_background = 2131099834;

  public static int exo_white = 2131099835;

  public static int exo_white_opacity_70 = 2131099836;

  public static int facebook = 2131099837;

  /**
   * following, at 2131099838, and following_65, at 2131099839: the suffix makes a separate field
   * one step higher, nothing more.
   */
  public static int following = 2131099838;

  public static int following_65 = 2131099839;

  public static int foreground_material_dark = 2131099840;

  public static int foreground_material_light = 2131099841;

  public static int french_blue = 2131099842;

  public static int google_text_label = 2131099843;

  public static int grey = 2131099844;

  public static int haha = 2131099845;

  /**
   * highlighted_text_material_dark and _light hold 2131099846 and 2131099847, and the next field
   * jumps to 2131099850, so no field holds 2131099848 or 2131099849. The number of fields between
   * two values must therefore come from the fields themselves, not from the difference of their
   * values.
   */
  public static int highlighted_text_material_dark = 2131099846;

  public static int highlighted_text_material_light = 2131099847;

  /**
   * This field comes after the two skipped values, so its value minus that of
   * highlighted_text_material_light is 3, not 1. Code that measures the distance between
   * neighbouring entries by subtraction gets 3 here.
   */
  public static int instagram = 2131099850;

  public static int jade = 2131099851;

  /**
   * The seven talretor_* fields, 2131099852 to 2131099858, sit between jade and light_blue by
   * value even though t sorts after l. This is a place where value order and name order disagree,
   * so scanning names alphabetically will not find these fields next to tiffany or
   * tooltip_background_*.
   */
  public static int talretor_background = 2131099852;

  public static int talretor_label = 2131099853;

  public static int talretor_quaternary_label = 2131099854;

  public static int talretor_secondary_background = 2131099855;

  public static int talretor_secondary_label = 2131099856;

  public static int talretor_tertiary_background = 2131099857;

  public static int talretor_tertiary_label = 2131099858;

  /**
   * light_blue, at 2131099860, follows talretor_tertiary_label at 2131099858, leaving a single
   * hole at 2131099859. light_blue, light_gray, light_purple and like then run on to 2131099863.
   */
  public static int light_blue = 2131099860;

  public static int light_gray = 2131099861;

  public static int light_purple = 2131099862;

  public static int like = 2131099863;

  /**
   * m3_appbar_overlay_color, at 2131099865, follows a hole at 2131099864 and opens the m3_ run.
   * That run reaches m3_tonal_button_ripple_color_selector at 2131100299 without any hole: 435
   * fields in a row.
   */
  public static int m3_appbar_overlay_color = 2131099865;

  public static int m3_assist_chip_icon_tint_color = 2131099866;

  public static int m3_assist_chip_stroke_color = 2131099867;

  public static int m3_bottom_sheet_drag_handle_color = 2131099868;

  /**
   * The m3_button_* entries run from 2131099869 to 2131099873. m3_button_ripple_color sits just
   * before m3_button_ripple_color_selector because a name that is a prefix of a longer one always
   * sorts ahead of it.
   */
  public static int m3_button_background_color_selector = 2131099869;

  public static int m3_button_foreground_color_selector = 2131099870;

  public static int m3_button_outline_color_selector = 2131099871;

  public static int m3_button_ripple_color = 2131099872;

  public static int m3_button_ripple_color_selector = 2131099873;

  public static int m3_calendar_item_disabled_text = 2131099874;

  public static int m3_calendar_item_stroke_color = 2131099875;

  public static int m3_card_foreground_color = 2131099876;

  public static int m3_card_ripple_color = 2131099877;

  public static int m3_card_stroke_color = 2131099878;

  public static int m3_checkbox_button_icon_tint = 2131099879;

  public static int m3_checkbox_button_tint = 2131099880;

  public static int m3_chip_assist_text_color = 2131099881;

  public static int m3_chip_background_color = 2131099882;

  public static int m3_chip_ripple_color = 2131099883;

  public static int m3_chip_stroke_color = 2131099884;

  public static int m3_chip_text_color = 2131099885;

  /**
   * m3_dark_highlighted_text, at 2131099888, and m3_highlighted_text, at 2131099909, share a tail
   * but are 21 apart, because other m3_ names sort between them. Matching tails do not imply a
   * fixed offset in general; a fixed offset holds only where two runs list the same tails back to
   * back.
   */
  public static int m3_dark_default_color_primary_text = 2131099886;

  public static int m3_dark_default_color_secondary_text = 2131099887;

  public static int m3_dark_highlighted_text = 2131099888;

  public static int m3_dark_hint_foreground = 2131099889;

  public static int m3_dark_primary_text_disable_only = 2131099890;

  public static int m3_default_color_primary_text = 2131099891;

  public static int m3_default_color_secondary_text = 2131099892;

  /**
   * The five m3_dynamic_dark_* text entries, 2131099893 to 2131099897, are followed immediately by
   * the five m3_dynamic_* entries with the same tails in the same order. Each pair is therefore
   * exactly 5 apart; for highlighted_text, the values are 2131099895 and 2131099900.
   */
  public static int m3_dynamic_dark_default_color_primary_text = 2131099893;

  public static int m3_dynamic_dark_default_color_secondary_text = 2131099894;

  public static int m3_dynamic_dark_highlighted_text = 2131099895;

  public static int m3_dynamic_dark_hint_foreground = 2131099896;

  public static int m3_dynamic_dark_primary_text_disable_only = 2131099897;

  public static int m3_dynamic_default_color_primary_text = 2131099898;

  public static int m3_dynamic_default_color_secondary_text = 2131099899;

  public static int m3_dynamic_highlighted_text = 2131099900;

  public static int m3_dynamic_hint_foreground = 2131099901;

  public static int m3_dynamic_primary_text_disable_only = 2131099902;

  public static int m3_efab_ripple_color_selector = 2131099903;

  public static int m3_elevated_chip_background_color = 2131099904;

  public static int m3_fab_efab_background_color_selector = 2131099905;

  public static int m3_fab_efab_foreground_color_selector = 2131099906;

  public static int m3_fab_ripple_color_selector = 2131099907;

  public static int m3_filled_icon_button_container_color_selector = 2131099908;

  public static int m3_highlighted_text = 2131099909;

  public static int m3_hint_foreground = 2131099910;

  public static int m3_icon_button_icon_color_selector = 2131099911;

  /**
   * m3_navigation_bar_*, m3_navigation_item_* and m3_navigation_rail_* follow one another at
   * 2131099912 to 2131099921 in bar, item, rail order. Because the item entries sit in between,
   * bar_item_with_indicator_icon_tint and rail_item_with_indicator_icon_tint are 7 apart rather
   * than adjacent.
   */
  public static int m3_navigation_bar_item_with_indicator_icon_tint = 2131099912;

  public static int m3_navigation_bar_item_with_indicator_label_tint = 2131099913;

  public static int m3_navigation_bar_ripple_color_selector = 2131099914;

  public static int m3_navigation_item_background_color = 2131099915;

  public static int m3_navigation_item_icon_tint = 2131099916;

  public static int m3_navigation_item_ripple_color = 2131099917;

  public static int m3_navigation_item_text_color = 2131099918;

  public static int m3_navigation_rail_item_with_indicator_icon_tint = 2131099919;

  public static int m3_navigation_rail_item_with_indicator_label_tint = 2131099920;

  public static int m3_navigation_rail_ripple_color_selector = 2131099921;

  public static int m3_popupmenu_overlay_color = 2131099922;

  public static int m3_primary_text_disable_only = 2131099923;

  public static int m3_radiobutton_button_tint = 2131099924;

  public static int m3_radiobutton_ripple_tint = 2131099925;

  /**
   * The m3_ref_palette_* run holds 178 consecutive values, 2131099926 to 2131100103. It opens with
   * m3_ref_palette_black and closes with m3_ref_palette_white; between them come the dynamic_ runs
   * and then the plain ones, each ordered by the text of its names.
   */
  public static int m3_ref_palette_black = 2131099926;

  /**
   * The 24 m3_ref_palette_dynamic_neutral* fields sort by the characters of the number, not its
   * size: neutral0, neutral10, neutral100, neutral12 and so on. So neutral4, at 2131099936, lands
   * after neutral30 at 2131099935 and before neutral40 at 2131099937. There is no formula from the
   * number in a name to its value, so a reader must name the field directly.
   */
  public static int m3_ref_palette_dynamic_neutral0 = 2131099927;

  public static int m3_ref_palette_dynamic_neutral10 = 2131099928;

  public static int m3_ref_palette_dynamic_neutral100 = 2131099929;

  public static int m3_ref_palette_dynamic_neutral12 = 2131099930;

  public static int m3_ref_palette_dynamic_neutral17 = 2131099931;

  public static int m3_ref_palette_dynamic_neutral20 = 2131099932;

  public static int m3_ref_palette_dynamic_neutral22 = 2131099933;

  public static int m3_ref_palette_dynamic_neutral24 = 2131099934;

  public static int m3_ref_palette_dynamic_neutral30 = 2131099935;

  public static int m3_ref_palette_dynamic_neutral4 = 2131099936;

  public static int m3_ref_palette_dynamic_neutral40 = 2131099937;

  public static int m3_ref_palette_dynamic_neutral50 = 2131099938;

  public static int m3_ref_palette_dynamic_neutral6 = 2131099939;

  public static int m3_ref_palette_dynamic_neutral60 = 2131099940;

  public static int m3_ref_palette_dynamic_neutral70 = 2131099941;

  public static int m3_ref_palette_dynamic_neutral80 = 2131099942;

  public static int m3_ref_palette_dynamic_neutral87 = 2131099943;

  public static int m3_ref_palette_dynamic_neutral90 = 2131099944;

  public static int m3_ref_palette_dynamic_neutral92 = 2131099945;

  public static int m3_ref_palette_dynamic_neutral94 = 2131099946;

  public static int m3_ref_palette_dynamic_neutral95 = 2131099947;

  public static int m3_ref_palette_dynamic_neutral96 = 2131099948;

  public static int m3_ref_palette_dynamic_neutral98 = 2131099949;

  public static int m3_ref_palette_dynamic_neutral99 = 2131099950;

  /**
   * m3_ref_palette_dynamic_neutral_variant* repeats the same 24 suffixes in the same order at
   * 2131099951 to 2131099974. Each variant field is thus exactly 24 above the dynamic_neutral
   * field with the same number; for 50, the values are 2131099938 and 2131099962.
   */
  public static int m3_ref_palette_dynamic_neutral_variant0 = 2131099951;

  public static int m3_ref_palette_dynamic_neutral_variant10 = 2131099952;

  public static int m3_ref_palette_dynamic_neutral_variant100 = 2131099953;

  public static int m3_ref_palette_dynamic_neutral_variant12 = 2131099954;

  public static int m3_ref_palette_dynamic_neutral_variant17 = 2131099955;

  public static int m3_ref_palette_dynamic_neutral_variant20 = 2131099956;

  public static int m3_ref_palette_dynamic_neutral_variant22 = 2131099957;

  public static int m3_ref_palette_dynamic_neutral_variant24 = 2131099958;

  public static int m3_ref_palette_dynamic_neutral_variant30 = 2131099959;

  public static int m3_ref_palette_dynamic_neutral_variant4 = 2131099960;

  public static int m3_ref_palette_dynamic_neutral_variant40 = 2131099961;

  public static int m3_ref_palette_dynamic_neutral_variant50 = 2131099962;

  public static int m3_ref_palette_dynamic_neutral_variant6 = 2131099963;

  public static int m3_ref_palette_dynamic_neutral_variant60 = 2131099964;

  public static int m3_ref_palette_dynamic_neutral_variant70 = 2131099965;

  public static int m3_ref_palette_dynamic_neutral_variant80 = 2131099966;

  public static int m3_ref_palette_dynamic_neutral_variant87 = 2131099967;

  public static int m3_ref_palette_dynamic_neutral_variant90 = 2131099968;

  public static int m3_ref_palette_dynamic_neutral_variant92 = 2131099969;

  public static int m3_ref_palette_dynamic_neutral_variant94 = 2131099970;

  public static int m3_ref_palette_dynamic_neutral_variant95 = 2131099971;

  public static int m3_ref_palette_dynamic_neutral_variant96 = 2131099972;

  public static int m3_ref_palette_dynamic_neutral_variant98 = 2131099973;

  public static int m3_ref_palette_dynamic_neutral_variant99 = 2131099974;

  /**
   * The dynamic_primary, dynamic_secondary and dynamic_tertiary runs each have the same 13
   * suffixes, 0 through 99, and follow one another with no hole. Matching numbers are therefore 13
   * apart: dynamic_primary40 is 2131099980, dynamic_secondary40 is 2131099993 and
   * dynamic_tertiary40 is 2131100006.
   */
  public static int m3_ref_palette_dynamic_primary0 = 2131099975;

  public static int m3_ref_palette_dynamic_primary10 = 2131099976;

  public static int m3_ref_palette_dynamic_primary100 = 2131099977;

  public static int m3_ref_palette_dynamic_primary20 = 2131099978;

  public static int m3_ref_palette_dynamic_primary30 = 2131099979;

  public static int m3_ref_palette_dynamic_primary40 = 2131099980;

  public static int m3_ref_palette_dynamic_primary50 = 2131099981;

  public static int m3_ref_palette_dynamic_primary60 = 2131099982;

  public static int m3_ref_palette_dynamic_primary70 = 2131099983;

  public static int m3_ref_palette_dynamic_primary80 = 2131099984;

  public static int m3_ref_palette_dynamic_primary90 = 2131099985;

  public static int m3_ref_palette_dynamic_primary95 = 2131099986;

  public static int m3_ref_palette_dynamic_primary99 = 2131099987;

  public static int m3_ref_palette_dynamic_secondary0 = 2131099988;

  public static int m3_ref_palette_dynamic_secondary10 = 2131099989;

  public static int m3_ref_palette_dynamic_secondary100 = 2131099990;

  public static int m3_ref_palette_dynamic_secondary20 = 2131099991;

  public static int m3_ref_palette_dynamic_secondary30 = 2131099992;

  public static int m3_ref_palette_dynamic_secondary40 = 2131099993;

  public static int m3_ref_palette_dynamic_secondary50 = 2131099994;

  public static int m3_ref_palette_dynamic_secondary60 = 2131099995;

  public static int m3_ref_palette_dynamic_secondary70 = 2131099996;

  public static int m3_ref_palette_dynamic_secondary80 = 2131099997;

  public static int m3_ref_palette_dynamic_secondary90 = 2131099998;

  public static int m3_ref_palette_dynamic_secondary95 = 2131099999;

  public static int m3_ref_palette_dynamic_secondary99 = 2131100000;

  public static int m3_ref_palette_dynamic_tertiary0 = 2131100001;

  public static int m3_ref_palette_dynamic_tertiary10 = 2131100002;

  public static int m3_ref_palette_dynamic_tertiary100 = 2131100003;

  public static int m3_ref_palette_dynamic_tertiary20 = 2131100004;

  public static int m3_ref_palette_dynamic_tertiary30 = 2131100005;

  public static int m3_ref_palette_dynamic_tertiary40 = 2131100006;

  public static int m3_ref_palette_dynamic_tertiary50 = 2131100007;

  public static int m3_ref_palette_dynamic_tertiary60 = 2131100008;

  public static int m3_ref_palette_dynamic_tertiary70 = 2131100009;

  public static int m3_ref_palette_dynamic_tertiary80 = 2131100010;

  public static int m3_ref_palette_dynamic_tertiary90 = 2131100011;

  public static int m3_ref_palette_dynamic_tertiary95 = 2131100012;

  public static int m3_ref_palette_dynamic_tertiary99 = 2131100013;

  /**
   * m3_ref_palette_error* uses the same 13 suffixes at 2131100014 to 2131100026, continuing
   * straight after dynamic_tertiary99 at 2131100013. The 13-step pattern thus reaches one run
   * further: error40 is 2131100019, 13 above dynamic_tertiary40.
   */
  public static int m3_ref_palette_error0 = 2131100014;

  public static int m3_ref_palette_error10 = 2131100015;

  public static int m3_ref_palette_error100 = 2131100016;

  public static int m3_ref_palette_error20 = 2131100017;

  public static int m3_ref_palette_error30 = 2131100018;

  public static int m3_ref_palette_error40 = 2131100019;

  public static int m3_ref_palette_error50 = 2131100020;

  public static int m3_ref_palette_error60 = 2131100021;

  public static int m3_ref_palette_error70 = 2131100022;

  public static int m3_ref_palette_error80 = 2131100023;

  public static int m3_ref_palette_error90 = 2131100024;

  public static int m3_ref_palette_error95 = 2131100025;

  public static int m3_ref_palette_error99 = 2131100026;

  /**
   * m3_ref_palette_neutral* has 24 fields with the same suffix order as its dynamic counterpart,
   * 2131100027 to 2131100050. neutral50 here is 2131100038, exactly 100 above dynamic_neutral50 at
   * 2131099938; that round distance is just the total size of the six runs in between, not a rule
   * in the code.
   */
  public static int m3_ref_palette_neutral0 = 2131100027;

  public static int m3_ref_palette_neutral10 = 2131100028;

  public static int m3_ref_palette_neutral100 = 2131100029;

  public static int m3_ref_palette_neutral12 = 2131100030;

  public static int m3_ref_palette_neutral17 = 2131100031;

  public static int m3_ref_palette_neutral20 = 2131100032;

  public static int m3_ref_palette_neutral22 = 2131100033;

  public static int m3_ref_palette_neutral24 = 2131100034;

  public static int m3_ref_palette_neutral30 = 2131100035;

  public static int m3_ref_palette_neutral4 = 2131100036;

  public static int m3_ref_palette_neutral40 = 2131100037;

  public static int m3_ref_palette_neutral50 = 2131100038;

  public static int m3_ref_palette_neutral6 = 2131100039;

  public static int m3_ref_palette_neutral60 = 2131100040;

  public static int m3_ref_palette_neutral70 = 2131100041;

  public static int m3_ref_palette_neutral80 = 2131100042;

  public static int m3_ref_palette_neutral87 = 2131100043;

  public static int m3_ref_palette_neutral90 = 2131100044;

  public static int m3_ref_palette_neutral92 = 2131100045;

  public static int m3_ref_palette_neutral94 = 2131100046;

  public static int m3_ref_palette_neutral95 = 2131100047;

  public static int m3_ref_palette_neutral96 = 2131100048;

  public static int m3_ref_palette_neutral98 = 2131100049;

  public static int m3_ref_palette_neutral99 = 2131100050;

  /**
   * m3_ref_palette_neutral_variant* has only 13 fields, 2131100051 to 2131100063, with no suffixes
   * such as 12 or 4. The 24-step offset seen in the dynamic runs does not carry over:
   * neutral_variant50 is 2131100057, only 19 above neutral50.
   */
  public static int m3_ref_palette_neutral_variant0 = 2131100051;

  public static int m3_ref_palette_neutral_variant10 = 2131100052;

  public static int m3_ref_palette_neutral_variant100 = 2131100053;

  public static int m3_ref_palette_neutral_variant20 = 2131100054;

  public static int m3_ref_palette_neutral_variant30 = 2131100055;

  public static int m3_ref_palette_neutral_variant40 = 2131100056;

  public static int m3_ref_palette_neutral_variant50 = 2131100057;

  public static int m3_ref_palette_neutral_variant60 = 2131100058;

  public static int m3_ref_palette_neutral_variant70 = 2131100059;

  public static int m3_ref_palette_neutral_variant80 = 2131100060;

  public static int m3_ref_palette_neutral_variant90 = 2131100061;

  public static int m3_ref_palette_neutral_variant95 = 2131100062;

  public static int m3_ref_palette_neutral_variant99 = 2131100063;

  /**
   * The primary, secondary and tertiary runs of m3_ref_palette_ again use the 13-suffix set,
   * starting at 2131100064, 2131100077 and 2131100090 for their 0 entries. primary99, secondary99
   * and tertiary99 therefore end the runs at 2131100076, 2131100089 and 2131100102.
   */
  public static int m3_ref_palette_primary0 = 2131100064;

  public static int m3_ref_palette_primary10 = 2131100065;

  public static int m3_ref_palette_primary100 = 2131100066;

  public static int m3_ref_palette_primary20 = 2131100067;

  public static int m3_ref_palette_primary30 = 2131100068;

  public static int m3_ref_palette_primary40 = 2131100069;

  public static int m3_ref_palette_primary50 = 2131100070;

  public static int m3_ref_palette_primary60 = 2131100071;

  public static int m3_ref_palette_primary70 = 2131100072;

  public static int m3_ref_palette_primary80 = 2131100073;

  public static int m3_ref_palette_primary90 = 2131100074;

  public static int m3_ref_palette_primary95 = 2131100075;

  public static int m3_ref_palette_primary99 = 2131100076;

  public static int m3_ref_palette_secondary0 = 2131100077;

  public static int m3_ref_palette_secondary10 = 2131100078;

  public static int m3_ref_palette_secondary100 = 2131100079;

  public static int m3_ref_palette_secondary20 = 2131100080;

  public static int m3_ref_palette_secondary30 = 2131100081;

  public static int m3_ref_palette_secondary40 = 2131100082;

  public static int m3_ref_palette_secondary50 = 2131100083;

  public static int m3_ref_palette_secondary60 = 2131100084;

  public static int m3_ref_palette_secondary70 = 2131100085;

  public static int m3_ref_palette_secondary80 = 2131100086;

  public static int m3_ref_palette_secondary90 = 2131100087;

  public static int m3_ref_palette_secondary95 = 2131100088;

  public static int m3_ref_palette_secondary99 = 2131100089;

  public static int m3_ref_palette_tertiary0 = 2131100090;

  public static int m3_ref_palette_tertiary10 = 2131100091;

  public static int m3_ref_palette_tertiary100 = 2131100092;

  public static int m3_ref_palette_tertiary20 = 2131100093;

  public static int m3_ref_palette_tertiary30 = 2131100094;

  public static int m3_ref_palette_tertiary40 = 2131100095;

  public static int m3_ref_palette_tertiary50 = 2131100096;

  public static int m3_ref_palette_tertiary60 = 2131100097;

  public static int m3_ref_palette_tertiary70 = 2131100098;

  public static int m3_ref_palette_tertiary80 = 2131100099;

  public static int m3_ref_palette_tertiary90 = 2131100100;

  public static int m3_ref_palette_tertiary95 = 2131100101;

  public static int m3_ref_palette_tertiary99 = 2131100102;

  /**
   * m3_ref_palette_white, at 2131100103, closes the palette run. white sorts after tertiary, and
   * black at the start sorts before dynamic, so these two single entries bracket all 176 numbered
   * palette fields.
   */
  public static int m3_ref_palette_white = 2131100103;

  /**
   * m3_selection_control_ripple_color_selector through m3_switch_track_tint cover 2131100104 to
   * 2131100114. They include four m3_slider_ entries ending in _legacy, and three of those sort
   * directly after a plain twin, for example active_track_color at 2131100106 and
   * active_track_color_legacy at 2131100107.
   */
  public static int m3_selection_control_ripple_color_selector = 2131100104;

  public static int m3_simple_item_ripple_color = 2131100105;

  public static int m3_slider_active_track_color = 2131100106;

  public static int m3_slider_active_track_color_legacy = 2131100107;

  public static int m3_slider_halo_color_legacy = 2131100108;

  public static int m3_slider_inactive_track_color = 2131100109;

  public static int m3_slider_inactive_track_color_legacy = 2131100110;

  public static int m3_slider_thumb_color = 2131100111;

  public static int m3_slider_thumb_color_legacy = 2131100112;

  public static int m3_switch_thumb_tint = 2131100113;

  public static int m3_switch_track_tint = 2131100114;

  /**
   * m3_sys_color_dark_* has 34 fields, 2131100115 to 2131100148, from background through
   * tertiary_container. The dynamic_dark, dynamic_light and light runs below repeat these 34
   * suffixes in the same order, so a given suffix keeps the same position within each run. This
   * gives fixed offsets between runs for as long as each run keeps the same suffixes.
   */
  public static int m3_sys_color_dark_background = 2131100115;

  public static int m3_sys_color_dark_error = 2131100116;

  public static int m3_sys_color_dark_error_container = 2131100117;

  public static int m3_sys_color_dark_inverse_on_surface = 2131100118;

  public static int m3_sys_color_dark_inverse_primary = 2131100119;

  public static int m3_sys_color_dark_inverse_surface = 2131100120;

  public static int m3_sys_color_dark_on_background = 2131100121;

  public static int m3_sys_color_dark_on_error = 2131100122;

  public static int m3_sys_color_dark_on_error_container = 2131100123;

  public static int m3_sys_color_dark_on_primary = 2131100124;

  public static int m3_sys_color_dark_on_primary_container = 2131100125;

  public static int m3_sys_color_dark_on_secondary = 2131100126;

  public static int m3_sys_color_dark_on_secondary_container = 2131100127;

  public static int m3_sys_color_dark_on_surface = 2131100128;

  public static int m3_sys_color_dark_on_surface_variant = 2131100129;

  public static int m3_sys_color_dark_on_tertiary = 2131100130;

  public static int m3_sys_color_dark_on_tertiary_container = 2131100131;

  public static int m3_sys_color_dark_outline = 2131100132;

  public static int m3_sys_color_dark_outline_variant = 2131100133;

  public static int m3_sys_color_dark_primary = 2131100134;

  public static int m3_sys_color_dark_primary_container = 2131100135;

  public static int m3_sys_color_dark_secondary = 2131100136;

  public static int m3_sys_color_dark_secondary_container = 2131100137;

  public static int m3_sys_color_dark_surface = 2131100138;

  public static int m3_sys_color_dark_surface_bright = 2131100139;

  public static int m3_sys_color_dark_surface_container = 2131100140;

  public static int m3_sys_color_dark_surface_container_high = 2131100141;

  public static int m3_sys_color_dark_surface_container_highest = 2131100142;

  public static int m3_sys_color_dark_surface_container_low = 2131100143;

  public static int m3_sys_color_dark_surface_container_lowest = 2131100144;

  public static int m3_sys_color_dark_surface_dim = 2131100145;

  public static int m3_sys_color_dark_surface_variant = 2131100146;

  public static int m3_sys_color_dark_tertiary = 2131100147;

  public static int m3_sys_color_dark_tertiary_container = 2131100148;

  /**
   * m3_sys_color_dynamic_dark_* spans 2131100149 to 2131100182 and sits directly after the dark
   * run, so each entry is 34 above its m3_sys_color_dark_ match. For example, dark_primary is
   * 2131100134 and dynamic_dark_primary is 2131100168.
   */
  public static int m3_sys_color_dynamic_dark_background = 2131100149;

  public static int m3_sys_color_dynamic_dark_error = 2131100150;

  public static int m3_sys_color_dynamic_dark_error_container = 2131100151;

  public static int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100152;

  public static int m3_sys_color_dynamic_dark_inverse_primary = 2131100153;

  public static int m3_sys_color_dynamic_dark_inverse_surface = 2131100154;

  public static int m3_sys_color_dynamic_dark_on_background = 2131100155;

  public static int m3_sys_color_dynamic_dark_on_error = 2131100156;

  public static int m3_sys_color_dynamic_dark_on_error_container = 2131100157;

  public static int m3_sys_color_dynamic_dark_on_primary = 2131100158;

  public static int m3_sys_color_dynamic_dark_on_primary_container = 2131100159;

  public static int m3_sys_color_dynamic_dark_on_secondary = 2131100160;

  public static int m3_sys_color_dynamic_dark_on_secondary_container = 2131100161;

  public static int m3_sys_color_dynamic_dark_on_surface = 2131100162;

  public static int m3_sys_color_dynamic_dark_on_surface_variant = 2131100163;

  public static int m3_sys_color_dynamic_dark_on_tertiary = 2131100164;

  public static int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100165;

  public static int m3_sys_color_dynamic_dark_outline = 2131100166;

  public static int m3_sys_color_dynamic_dark_outline_variant = 2131100167;

  public static int m3_sys_color_dynamic_dark_primary = 2131100168;

  public static int m3_sys_color_dynamic_dark_primary_container = 2131100169;

  public static int m3_sys_color_dynamic_dark_secondary = 2131100170;

  public static int m3_sys_color_dynamic_dark_secondary_container = 2131100171;

  public static int m3_sys_color_dynamic_dark_surface = 2131100172;

  public static int m3_sys_color_dynamic_dark_surface_bright = 2131100173;

  public static int m3_sys_color_dynamic_dark_surface_container = 2131100174;

  public static int m3_sys_color_dynamic_dark_surface_container_high = 2131100175;

  public static int m3_sys_color_dynamic_dark_surface_container_highest = 2131100176;

  public static int m3_sys_color_dynamic_dark_surface_container_low = 2131100177;

  public static int m3_sys_color_dynamic_dark_surface_container_lowest = 2131100178;

  public static int m3_sys_color_dynamic_dark_surface_dim = 2131100179;

  public static int m3_sys_color_dynamic_dark_surface_variant = 2131100180;

  public static int m3_sys_color_dynamic_dark_tertiary = 2131100181;

  public static int m3_sys_color_dynamic_dark_tertiary_container = 2131100182;

  /**
   * m3_sys_color_dynamic_light_* follows at 2131100183 to 2131100216, 34 above dynamic_dark, so
   * dynamic_light_primary is 2131100202. Twelve dynamic fixed entries come next, which breaks the
   * chain of 34-field runs before the plain light run begins.
   */
  public static int m3_sys_color_dynamic_light_background = 2131100183;

  public static int m3_sys_color_dynamic_light_error = 2131100184;

  public static int m3_sys_color_dynamic_light_error_container = 2131100185;

  public static int m3_sys_color_dynamic_light_inverse_on_surface = 2131100186;

  public static int m3_sys_color_dynamic_light_inverse_primary = 2131100187;

  public static int m3_sys_color_dynamic_light_inverse_surface = 2131100188;

  public static int m3_sys_color_dynamic_light_on_background = 2131100189;

  public static int m3_sys_color_dynamic_light_on_error = 2131100190;

  public static int m3_sys_color_dynamic_light_on_error_container = 2131100191;

  public static int m3_sys_color_dynamic_light_on_primary = 2131100192;

  public static int m3_sys_color_dynamic_light_on_primary_container = 2131100193;

  public static int m3_sys_color_dynamic_light_on_secondary = 2131100194;

  public static int m3_sys_color_dynamic_light_on_secondary_container = 2131100195;

  public static int m3_sys_color_dynamic_light_on_surface = 2131100196;

  public static int m3_sys_color_dynamic_light_on_surface_variant = 2131100197;

  public static int m3_sys_color_dynamic_light_on_tertiary = 2131100198;

  public static int m3_sys_color_dynamic_light_on_tertiary_container = 2131100199;

  public static int m3_sys_color_dynamic_light_outline = 2131100200;

  public static int m3_sys_color_dynamic_light_outline_variant = 2131100201;

  public static int m3_sys_color_dynamic_light_primary = 2131100202;

  public static int m3_sys_color_dynamic_light_primary_container = 2131100203;

  public static int m3_sys_color_dynamic_light_secondary = 2131100204;

  public static int m3_sys_color_dynamic_light_secondary_container = 2131100205;

  public static int m3_sys_color_dynamic_light_surface = 2131100206;

  public static int m3_sys_color_dynamic_light_surface_bright = 2131100207;

  public static int m3_sys_color_dynamic_light_surface_container = 2131100208;

  public static int m3_sys_color_dynamic_light_surface_container_high = 2131100209;

  public static int m3_sys_color_dynamic_light_surface_container_highest = 2131100210;

  public static int m3_sys_color_dynamic_light_surface_container_low = 2131100211;

  public static int m3_sys_color_dynamic_light_surface_container_lowest = 2131100212;

  public static int m3_sys_color_dynamic_light_surface_dim = 2131100213;

  public static int m3_sys_color_dynamic_light_surface_variant = 2131100214;

  public static int m3_sys_color_dynamic_light_tertiary = 2131100215;

  public static int m3_sys_color_dynamic_light_tertiary_container = 2131100216;

  /**
   * The twelve m3_sys_color_dynamic_ fixed entries, 2131100217 to 2131100228, list all on_ names
   * first because o sorts before p, s and t. The m3_sys_color_ fixed run further down uses the
   * same twelve tails in the same order at 2131100263 to 2131100274, each exactly 46 higher.
   */
  public static int m3_sys_color_dynamic_on_primary_fixed = 2131100217;

  public static int m3_sys_color_dynamic_on_primary_fixed_variant = 2131100218;

  public static int m3_sys_color_dynamic_on_secondary_fixed = 2131100219;

  public static int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131100220;

  public static int m3_sys_color_dynamic_on_tertiary_fixed = 2131100221;

  public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131100222;

  public static int m3_sys_color_dynamic_primary_fixed = 2131100223;

  public static int m3_sys_color_dynamic_primary_fixed_dim = 2131100224;

  public static int m3_sys_color_dynamic_secondary_fixed = 2131100225;

  public static int m3_sys_color_dynamic_secondary_fixed_dim = 2131100226;

  public static int m3_sys_color_dynamic_tertiary_fixed = 2131100227;

  public static int m3_sys_color_dynamic_tertiary_fixed_dim = 2131100228;

  /**
   * m3_sys_color_light_* holds the fourth 34-field run, 2131100229 to 2131100262. Because the
   * twelve fixed entries sit between it and dynamic_light, the offset to dynamic_light is 46
   * rather than 34: light_primary is 2131100248, against 2131100202.
   */
  public static int m3_sys_color_light_background = 2131100229;

  public static int m3_sys_color_light_error = 2131100230;

  public static int m3_sys_color_light_error_container = 2131100231;

  public static int m3_sys_color_light_inverse_on_surface = 2131100232;

  public static int m3_sys_color_light_inverse_primary = 2131100233;

  public static int m3_sys_color_light_inverse_surface = 2131100234;

  public static int m3_sys_color_light_on_background = 2131100235;

  public static int m3_sys_color_light_on_error = 2131100236;

  public static int m3_sys_color_light_on_error_container = 2131100237;

  public static int m3_sys_color_light_on_primary = 2131100238;

  public static int m3_sys_color_light_on_primary_container = 2131100239;

  public static int m3_sys_color_light_on_secondary = 2131100240;

  public static int m3_sys_color_light_on_secondary_container = 2131100241;

  public static int m3_sys_color_light_on_surface = 2131100242;

  public static int m3_sys_color_light_on_surface_variant = 2131100243;

  public static int m3_sys_color_light_on_tertiary = 2131100244;

  public static int m3_sys_color_light_on_tertiary_container = 2131100245;

  public static int m3_sys_color_light_outline = 2131100246;

  public static int m3_sys_color_light_outline_variant = 2131100247;

  public static int m3_sys_color_light_primary = 2131100248;

  public static int m3_sys_color_light_primary_container = 2131100249;

  public static int m3_sys_color_light_secondary = 2131100250;

  public static int m3_sys_color_light_secondary_container = 2131100251;

  public static int m3_sys_color_light_surface = 2131100252;

  public static int m3_sys_color_light_surface_bright = 2131100253;

  public static int m3_sys_color_light_surface_container = 2131100254;

  public static int m3_sys_color_light_surface_container_high = 2131100255;

  public static int m3_sys_color_light_surface_container_highest = 2131100256;

  public static int m3_sys_color_light_surface_container_low = 2131100257;

  public static int m3_sys_color_light_surface_container_lowest = 2131100258;

  public static int m3_sys_color_light_surface_dim = 2131100259;

  public static int m3_sys_color_light_surface_variant = 2131100260;

  public static int m3_sys_color_light_tertiary = 2131100261;

  public static int m3_sys_color_light_tertiary_container = 2131100262;

  public static int m3_sys_color_on_primary_fixed = 2131100263;

  public static int m3_sys_color_on_primary_fixed_variant = 2131100264;

  public static int m3_sys_color_on_secondary_fixed = 2131100265;

  public static int m3_sys_color_on_secondary_fixed_variant = 2131100266;

  public static int m3_sys_color_on_tertiary_fixed = 2131100267;

  public static int m3_sys_color_on_tertiary_fixed_variant = 2131100268;

  public static int m3_sys_color_primary_fixed = 2131100269;

  public static int m3_sys_color_primary_fixed_dim = 2131100270;

  public static int m3_sys_color_secondary_fixed = 2131100271;

  public static int m3_sys_color_secondary_fixed_dim = 2131100272;

  public static int m3_sys_color_tertiary_fixed = 2131100273;

  public static int m3_sys_color_tertiary_fixed_dim = 2131100274;

  /**
   * The six m3_tabs_* fields come in plain/_secondary pairs, each _secondary one step above its
   * plain entry, from 2131100275 to 2131100280. Three m3_text_button_* selectors and five
   * m3_textfield_* entries follow; text_button sorts ahead because the underscore has a lower code
   * than f.
   */
  public static int m3_tabs_icon_color = 2131100275;

  public static int m3_tabs_icon_color_secondary = 2131100276;

  public static int m3_tabs_ripple_color = 2131100277;

  public static int m3_tabs_ripple_color_secondary = 2131100278;

  public static int m3_tabs_text_color = 2131100279;

  public static int m3_tabs_text_color_secondary = 2131100280;

  public static int m3_text_button_background_color_selector = 2131100281;

  public static int m3_text_button_foreground_color_selector = 2131100282;

  public static int m3_text_button_ripple_color_selector = 2131100283;

  public static int m3_textfield_filled_background_color = 2131100284;

  public static int m3_textfield_indicator_text_color = 2131100285;

  public static int m3_textfield_input_text_color = 2131100286;

  public static int m3_textfield_label_color = 2131100287;

  public static int m3_textfield_stroke_color = 2131100288;

  /**
   * The ten m3_timepicker_* fields run from 2131100289 to 2131100298.
   * m3_tonal_button_ripple_color_selector, at 2131100299, ends the m3_ run, and the material_
   * names begin at 2131100300 with no hole between them.
   */
  public static int m3_timepicker_button_background_color = 2131100289;

  public static int m3_timepicker_button_ripple_color = 2131100290;

  public static int m3_timepicker_button_text_color = 2131100291;

  public static int m3_timepicker_clock_text_color = 2131100292;

  public static int m3_timepicker_display_background_color = 2131100293;

  public static int m3_timepicker_display_ripple_color = 2131100294;

  public static int m3_timepicker_display_text_color = 2131100295;

  public static int m3_timepicker_secondary_text_button_ripple_color = 2131100296;

  public static int m3_timepicker_secondary_text_button_text_color = 2131100297;

  public static int m3_timepicker_time_input_stroke_color = 2131100298;

  public static int m3_tonal_button_ripple_color_selector = 2131100299;

  /**
   * material_blue_grey_800, _900 and _950 take 2131100300 to 2131100302. Their suffixes happen to
   * sort in numeric order because all three have three digits; in material_grey_* below, a
   * two-digit suffix breaks that.
   */
  public static int material_blue_grey_800 = 2131100300;

  public static int material_blue_grey_900 = 2131100301;

  public static int material_blue_grey_950 = 2131100302;

  public static int material_cursor_color = 2131100303;

  public static int material_deep_teal_200 = 2131100304;

  public static int material_deep_teal_500 = 2131100305;

  public static int material_divider_color = 2131100306;

  /**
   * The eight material_dynamic_color_* entries, 2131100307 to 2131100314, are a dark quartet
   * followed by a light quartet with identical tails. Each light entry is therefore 4 above its
   * dark counterpart; for on_error, the values are 2131100309 and 2131100313.
   */
  public static int material_dynamic_color_dark_error = 2131100307;

  public static int material_dynamic_color_dark_error_container = 2131100308;

  public static int material_dynamic_color_dark_on_error = 2131100309;

  public static int material_dynamic_color_dark_on_error_container = 2131100310;

  public static int material_dynamic_color_light_error = 2131100311;

  public static int material_dynamic_color_light_error_container = 2131100312;

  public static int material_dynamic_color_light_on_error = 2131100313;

  public static int material_dynamic_color_light_on_error_container = 2131100314;

  /**
   * The five material_dynamic_* tonal runs (neutral, neutral_variant, primary, secondary and
   * tertiary) each carry the 13 suffixes 0 through 99 in character order and sit back to back from
   * 2131100315 to 2131100379. The same suffix is thus 13 apart from run to run:
   * material_dynamic_primary50 is 2131100347 and material_dynamic_secondary50 is 2131100360.
   */
  public static int material_dynamic_neutral0 = 2131100315;

  public static int material_dynamic_neutral10 = 2131100316;

  public static int material_dynamic_neutral100 = 2131100317;

  public static int material_dynamic_neutral20 = 2131100318;

  public static int material_dynamic_neutral30 = 2131100319;

  public static int material_dynamic_neutral40 = 2131100320;

  public static int material_dynamic_neutral50 = 2131100321;

  public static int material_dynamic_neutral60 = 2131100322;

  public static int material_dynamic_neutral70 = 2131100323;

  public static int material_dynamic_neutral80 = 2131100324;

  public static int material_dynamic_neutral90 = 2131100325;

  public static int material_dynamic_neutral95 = 2131100326;

  public static int material_dynamic_neutral99 = 2131100327;

  public static int material_dynamic_neutral_variant0 = 2131100328;

  public static int material_dynamic_neutral_variant10 = 2131100329;

  public static int material_dynamic_neutral_variant100 = 2131100330;

  public static int material_dynamic_neutral_variant20 = 2131100331;

  public static int material_dynamic_neutral_variant30 = 2131100332;

  public static int material_dynamic_neutral_variant40 = 2131100333;

  public static int material_dynamic_neutral_variant50 = 2131100334;

  public static int material_dynamic_neutral_variant60 = 2131100335;

  public static int material_dynamic_neutral_variant70 = 2131100336;

  public static int material_dynamic_neutral_variant80 = 2131100337;

  public static int material_dynamic_neutral_variant90 = 2131100338;

  public static int material_dynamic_neutral_variant95 = 2131100339;

  public static int material_dynamic_neutral_variant99 = 2131100340;

  public static int material_dynamic_primary0 = 2131100341;

  public static int material_dynamic_primary10 = 2131100342;

  public static int material_dynamic_primary100 = 2131100343;

  public static int material_dynamic_primary20 = 2131100344;

  public static int material_dynamic_primary30 = 2131100345;

  public static int material_dynamic_primary40 = 2131100346;

  public static int material_dynamic_primary50 = 2131100347;

  public static int material_dynamic_primary60 = 2131100348;

  public static int material_dynamic_primary70 = 2131100349;

  public static int material_dynamic_primary80 = 2131100350;

  public static int material_dynamic_primary90 = 2131100351;

  public static int material_dynamic_primary95 = 2131100352;

  public static int material_dynamic_primary99 = 2131100353;

  public static int material_dynamic_secondary0 = 2131100354;

  public static int material_dynamic_secondary10 = 2131100355;

  public static int material_dynamic_secondary100 = 2131100356;

  public static int material_dynamic_secondary20 = 2131100357;

  public static int material_dynamic_secondary30 = 2131100358;

  public static int material_dynamic_secondary40 = 2131100359;

  public static int material_dynamic_secondary50 = 2131100360;

  public static int material_dynamic_secondary60 = 2131100361;

  public static int material_dynamic_secondary70 = 2131100362;

  public static int material_dynamic_secondary80 = 2131100363;

  public static int material_dynamic_secondary90 = 2131100364;

  public static int material_dynamic_secondary95 = 2131100365;

  public static int material_dynamic_secondary99 = 2131100366;

  public static int material_dynamic_tertiary0 = 2131100367;

  public static int material_dynamic_tertiary10 = 2131100368;

  public static int material_dynamic_tertiary100 = 2131100369;

  public static int material_dynamic_tertiary20 = 2131100370;

  public static int material_dynamic_tertiary30 = 2131100371;

  public static int material_dynamic_tertiary40 = 2131100372;

  public static int material_dynamic_tertiary50 = 2131100373;

  public static int material_dynamic_tertiary60 = 2131100374;

  public static int material_dynamic_tertiary70 = 2131100375;

  public static int material_dynamic_tertiary80 = 2131100376;

  public static int material_dynamic_tertiary90 = 2131100377;

  public static int material_dynamic_tertiary95 = 2131100378;

  public static int material_dynamic_tertiary99 = 2131100379;

  /**
   * The seven material_grey_* fields take 2131100380 to 2131100386 in the order 100, 300, 50, 600,
   * 800, 850, 900. material_grey_50, at 2131100382, is therefore greater than material_grey_300 at
   * 2131100381, even though 50 is the smaller number.
   */
  public static int material_grey_100 = 2131100380;

  public static int material_grey_300 = 2131100381;

  public static int material_grey_50 = 2131100382;

  public static int material_grey_600 = 2131100383;

  public static int material_grey_800 = 2131100384;

  public static int material_grey_850 = 2131100385;

  public static int material_grey_900 = 2131100386;

  /**
   * The four material_harmonized_color_* fields, 2131100387 to 2131100390, hold error,
   * error_container, on_error and on_error_container. These are the same tails in the same order
   * as each quartet in material_dynamic_color_*, but they are separate fields, and assigning one
   * quartet leaves the others unchanged.
   */
  public static int material_harmonized_color_error = 2131100387;

  public static int material_harmonized_color_error_container = 2131100388;

  public static int material_harmonized_color_on_error = 2131100389;

  public static int material_harmonized_color_on_error_container = 2131100390;

  /**
   * The ten material_on_* fields run from 2131100391 to 2131100400. background, primary and
   * surface each have three entries with disabled, emphasis_high_type and emphasis_medium tails,
   * and a lone material_on_surface_stroke comes last because stroke sorts after emphasis.
   */
  public static int material_on_background_disabled = 2131100391;

  public static int material_on_background_emphasis_high_type = 2131100392;

  public static int material_on_background_emphasis_medium = 2131100393;

  public static int material_on_primary_disabled = 2131100394;

  public static int material_on_primary_emphasis_high_type = 2131100395;

  public static int material_on_primary_emphasis_medium = 2131100396;

  public static int material_on_surface_disabled = 2131100397;

  public static int material_on_surface_emphasis_high_type = 2131100398;

  public static int material_on_surface_emphasis_medium = 2131100399;

  public static int material_on_surface_stroke = 2131100400;

  /**
   * material_personalized_* spans 52 fields, 2131100401 to 2131100452. The two names with a double
   * underscore come first because _ sorts before c, so material_personalized__highlighted_text
   * precedes material_personalized_color_background. A single-underscore spelling of that name is
   * a different identifier and will not compile against this field.
   */
  public static int material_personalized__highlighted_text = 2131100401;

  public static int material_personalized__highlighted_text_inverse = 2131100402;

  public static int material_personalized_color_background = 2131100403;

  public static int material_personalized_color_control_activated = 2131100404;

  public static int material_personalized_color_control_highlight = 2131100405;

  public static int material_personalized_color_control_normal = 2131100406;

  public static int material_personalized_color_error = 2131100407;

  public static int material_personalized_color_error_container = 2131100408;

  public static int material_personalized_color_on_background = 2131100409;

  public static int material_personalized_color_on_error = 2131100410;

  public static int material_personalized_color_on_error_container = 2131100411;

  public static int material_personalized_color_on_primary = 2131100412;

  public static int material_personalized_color_on_primary_container = 2131100413;

  public static int material_personalized_color_on_secondary = 2131100414;

  public static int material_personalized_color_on_secondary_container = 2131100415;

  public static int material_personalized_color_on_surface = 2131100416;

  public static int material_personalized_color_on_surface_inverse = 2131100417;

  public static int material_personalized_color_on_surface_variant = 2131100418;

  public static int material_personalized_color_on_tertiary = 2131100419;

  public static int material_personalized_color_on_tertiary_container = 2131100420;

  public static int material_personalized_color_outline = 2131100421;

  public static int material_personalized_color_outline_variant = 2131100422;

  /**
   * The material_personalized_color_* entries are ordered by their full tails. So primary,
   * primary_container, primary_inverse, primary_text and primary_text_inverse run from 2131100423
   * to 2131100427 in that order, and a name's position follows its spelling only.
   */
  public static int material_personalized_color_primary = 2131100423;

  public static int material_personalized_color_primary_container = 2131100424;

  public static int material_personalized_color_primary_inverse = 2131100425;

  public static int material_personalized_color_primary_text = 2131100426;

  public static int material_personalized_color_primary_text_inverse = 2131100427;

  public static int material_personalized_color_secondary = 2131100428;

  public static int material_personalized_color_secondary_container = 2131100429;

  public static int material_personalized_color_secondary_text = 2131100430;

  public static int material_personalized_color_secondary_text_inverse = 2131100431;

  public static int material_personalized_color_surface = 2131100432;

  public static int material_personalized_color_surface_bright = 2131100433;

  public static int material_personalized_color_surface_container = 2131100434;

  public static int material_personalized_color_surface_container_high = 2131100435;

  public static int material_personalized_color_surface_container_highest = 2131100436;

  public static int material_personalized_color_surface_container_low = 2131100437;

  public static int material_personalized_color_surface_container_lowest = 2131100438;

  public static int material_personalized_color_surface_dim = 2131100439;

  public static int material_personalized_color_surface_inverse = 2131100440;

  public static int material_personalized_color_surface_variant = 2131100441;

  public static int material_personalized_color_tertiary = 2131100442;

  public static int material_personalized_color_tertiary_container = 2131100443;

  public static int material_personalized_color_text_hint_foreground_inverse = 2131100444;

  public static int material_personalized_color_text_primary_inverse = 2131100445;

  public static int material_personalized_color_text_primary_inverse_disable_only = 2131100446;

  public static int material_personalized_color_text_secondary_and_tertiary_inverse = 2131100447;

  public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131100448;

  /**
   * The four closing material_personalized_ entries, 2131100449 to 2131100452, reuse words from
   * the color_ tails, such as hint_foreground and primary_text_disable_only. They are still
   * distinct fields with their own values.
   */
  public static int material_personalized_hint_foreground = 2131100449;

  public static int material_personalized_hint_foreground_inverse = 2131100450;

  public static int material_personalized_primary_inverse_text_disable_only = 2131100451;

  public static int material_personalized_primary_text_disable_only = 2131100452;

  /**
   * The six material_slider_* fields take 2131100453 to 2131100458, and the five
   * material_timepicker_* fields take 2131100459 to 2131100463. Neither run has _legacy twins,
   * unlike the m3_slider_* entries.
   */
  public static int material_slider_active_tick_marks_color = 2131100453;

  public static int material_slider_active_track_color = 2131100454;

  public static int material_slider_halo_color = 2131100455;

  public static int material_slider_inactive_tick_marks_color = 2131100456;

  public static int material_slider_inactive_track_color = 2131100457;

  public static int material_slider_thumb_color = 2131100458;

  public static int material_timepicker_button_background = 2131100459;

  public static int material_timepicker_button_stroke = 2131100460;

  public static int material_timepicker_clock_text_color = 2131100461;

  public static int material_timepicker_clockface = 2131100462;

  public static int material_timepicker_modebutton_tint = 2131100463;

  /**
   * middle_gray, at 2131100464, sits alone between the material_ and mtrl_ runs, since mi sorts
   * after ma and before mt.
   */
  public static int middle_gray = 2131100464;

  /**
   * The mtrl_ run spans 57 consecutive fields, from mtrl_blue at 2131100465 through
   * mtrl_textinput_hovered_box_stroke_color at 2131100521. Several tails also appear in the m3_
   * run, such as mtrl_chip_background_color at 2131100479 and m3_chip_background_color at
   * 2131099882, but the two prefixes name separate fields with unrelated values.
   */
  public static int mtrl_blue = 2131100465;

  public static int mtrl_blue_dark = 2131100466;

  public static int mtrl_btn_bg_color_selector = 2131100467;

  public static int mtrl_btn_ripple_color = 2131100468;

  public static int mtrl_btn_stroke_color_selector = 2131100469;

  public static int mtrl_btn_text_btn_bg_color_selector = 2131100470;

  public static int mtrl_btn_text_btn_ripple_color = 2131100471;

  public static int mtrl_btn_text_color_disabled = 2131100472;

  public static int mtrl_btn_text_color_selector = 2131100473;

  public static int mtrl_btn_transparent_bg_color = 2131100474;

  public static int mtrl_calendar_item_stroke_color = 2131100475;

  public static int mtrl_calendar_selected_range = 2131100476;

  public static int mtrl_card_view_foreground = 2131100477;

  public static int mtrl_card_view_ripple = 2131100478;

  public static int mtrl_chip_background_color = 2131100479;

  public static int mtrl_chip_close_icon_tint = 2131100480;

  public static int mtrl_chip_surface_color = 2131100481;

  public static int mtrl_chip_text_color = 2131100482;

  public static int mtrl_choice_chip_background_color = 2131100483;

  public static int mtrl_choice_chip_ripple_color = 2131100484;

  public static int mtrl_choice_chip_text_color = 2131100485;

  public static int mtrl_error = 2131100486;

  public static int mtrl_fab_bg_color_selector = 2131100487;

  public static int mtrl_fab_icon_text_color_selector = 2131100488;

  public static int mtrl_fab_ripple_color = 2131100489;

  public static int mtrl_filled_background_color = 2131100490;

  public static int mtrl_filled_icon_tint = 2131100491;

  public static int mtrl_filled_stroke_color = 2131100492;

  public static int mtrl_indicator_text_color = 2131100493;

  public static int mtrl_navigation_bar_colored_item_tint = 2131100494;

  public static int mtrl_navigation_bar_colored_ripple_color = 2131100495;

  public static int mtrl_navigation_bar_item_tint = 2131100496;

  public static int mtrl_navigation_bar_ripple_color = 2131100497;

  public static int mtrl_navigation_item_background_color = 2131100498;

  public static int mtrl_navigation_item_icon_tint = 2131100499;

  public static int mtrl_navigation_item_text_color = 2131100500;

  public static int mtrl_on_primary_text_btn_text_color_selector = 2131100501;

  public static int mtrl_on_surface_ripple_color = 2131100502;

  public static int mtrl_outlined_icon_tint = 2131100503;

  public static int mtrl_outlined_stroke_color = 2131100504;

  public static int mtrl_popupmenu_overlay_color = 2131100505;

  public static int mtrl_scrim_color = 2131100506;

  public static int mtrl_switch_thumb_icon_tint = 2131100507;

  public static int mtrl_switch_thumb_tint = 2131100508;

  public static int mtrl_switch_track_decoration_tint = 2131100509;

  public static int mtrl_switch_track_tint = 2131100510;

  public static int mtrl_tabs_colored_ripple_color = 2131100511;

  public static int mtrl_tabs_icon_color_selector = 2131100512;

  public static int mtrl_tabs_icon_color_selector_colored = 2131100513;

  public static int mtrl_tabs_legacy_text_color_selector = 2131100514;

  public static int mtrl_tabs_ripple_color = 2131100515;

  public static int mtrl_text_btn_text_color_selector = 2131100516;

  public static int mtrl_textinput_default_box_stroke_color = 2131100517;

  public static int mtrl_textinput_disabled_color = 2131100518;

  public static int mtrl_textinput_filled_box_default_background_color = 2131100519;

  public static int mtrl_textinput_focused_box_stroke_color = 2131100520;

  public static int mtrl_textinput_hovered_box_stroke_color = 2131100521;

  /**
   * navbar, navbar_dark and navbar_light take 2131100522 to 2131100524, and four notification_*
   * fields then take 2131100525 to 2131100528. The unsuffixed navbar comes first because a name
   * that is a prefix of another sorts ahead of it.
   */
  public static int navbar = 2131100522;

  public static int navbar_dark = 2131100523;

  public static int navbar_light = 2131100524;

  public static int notification_action_color_filter = 2131100525;

  public static int notification_background = 2131100526;

  public static int notification_icon_bg_color = 2131100527;

  public static int notification_material_background_media_default_color = 2131100528;

  /**
   * orchid, at 2131100529, is followed by papaya at 2131100531, so no field holds 2131100530. This
   * single hole is one of the 12 in the class.
   */
  public static int orchid = 2131100529;

  /**
   * papaya, papaya_80 and papaya_90 run from 2131100531 to 2131100533. The four picker_* fields
   * after them reach 2131100537, with each _half_transparent name one step after its shorter stem.
   */
  public static int papaya = 2131100531;

  public static int papaya_80 = 2131100532;

  public static int papaya_90 = 2131100533;

  public static int picker_bg = 2131100534;

  public static int picker_bg_half_transparent = 2131100535;

  public static int picker_primary = 2131100536;

  public static int picker_primary_half_transparent = 2131100537;

  public static int pinkred = 2131100538;

  public static int pinterest = 2131100539;

  /**
   * The 17 places_* fields take 2131100540 to 2131100556: eleven under places_autocomplete_, then
   * four places_text_* names and two places_ui_default_primary ones.
   * prediction_primary_text_highlight sits right after prediction_primary_text because it extends
   * that name.
   */
  public static int places_autocomplete_error_button = 2131100540;

  public static int places_autocomplete_error_message = 2131100541;

  public static int places_autocomplete_fullscreen_background = 2131100542;

  public static int places_autocomplete_list_background = 2131100543;

  public static int places_autocomplete_prediction_primary_text = 2131100544;

  public static int places_autocomplete_prediction_primary_text_highlight = 2131100545;

  public static int places_autocomplete_prediction_secondary_text = 2131100546;

  public static int places_autocomplete_progress_tint = 2131100547;

  public static int places_autocomplete_search_hint = 2131100548;

  public static int places_autocomplete_search_text = 2131100549;

  public static int places_autocomplete_separator = 2131100550;

  public static int places_text_black_alpha_26 = 2131100551;

  public static int places_text_black_alpha_87 = 2131100552;

  public static int places_text_white_alpha_26 = 2131100553;

  public static int places_text_white_alpha_87 = 2131100554;

  public static int places_ui_default_primary = 2131100555;

  public static int places_ui_default_primary_dark = 2131100556;

  public static int pool = 2131100557;

  public static int premium_bg = 2131100558;

  /**
   * primary, at 2131100559, is followed by primaryColor at 2131100560 and then primary_12 at
   * 2131100561. A capital C has a lower character code than the underscore, so a camelCase name
   * lands before underscore names with the same stem. primary and primaryColor are separate
   * fields, and the one a reader names decides which value it gets.
   */
  public static int primary = 2131100559;

  public static int primaryColor = 2131100560;

  public static int primary_12 = 2131100561;

  public static int primary_33 = 2131100562;

  public static int primary_64 = 2131100563;

  public static int primary_80 = 2131100564;

  public static int primary_90 = 2131100565;

  /**
   * primary_dark and its four numbered forms take 2131100566 to 2131100570, followed by
   * primary_dark_material_dark and _light at 2131100571 and 2131100572. Those two sort after the
   * numbered forms because a letter follows every digit.
   */
  public static int primary_dark = 2131100566;

  public static int primary_dark_12 = 2131100567;

  public static int primary_dark_25 = 2131100568;

  public static int primary_dark_50 = 2131100569;

  public static int primary_dark_75 = 2131100570;

  public static int primary_dark_material_dark = 2131100571;

  public static int primary_dark_material_light = 2131100572;

  /**
   * primary_material_dark and _light hold 2131100573 and 2131100574. They are distinct from
   * primary_dark_material_dark at 2131100571, which uses the same set of words; word order in a
   * name matters as much as spelling.
   */
  public static int primary_material_dark = 2131100573;

  public static int primary_material_light = 2131100574;

  /**
   * primary_text through primary_text_disabled_material_light cover 2131100575 to 2131100582. The
   * run is the stem, its three numbered forms, and then the default and disabled dark/light pairs,
   * eight fields in all.
   */
  public static int primary_text = 2131100575;

  public static int primary_text_25 = 2131100576;

  public static int primary_text_50 = 2131100577;

  public static int primary_text_75 = 2131100578;

  public static int primary_text_default_material_dark = 2131100579;

  public static int primary_text_default_material_light = 2131100580;

  public static int primary_text_disabled_material_dark = 2131100581;

  public static int primary_text_disabled_material_light = 2131100582;

  /**
   * purple_loading, at 2131100585, has a two-value hole below it, after
   * primary_text_disabled_material_light at 2131100582, and a one-value hole above it, before
   * quantum_amber100 at 2131100587. No field holds 2131100583, 2131100584 or 2131100586.
   */
  public static int purple_loading = 2131100585;

  /**
   * The quantum_ run has no hole across its 343 fields, 2131100587 to 2131100929. Many of its hue
   * runs have 15 entries: a plain stem, ten numbered shades from 50 to 900 in character order, and
   * four A-numbered entries. The A entries sort after the digits because capital letters have
   * higher codes than digits.
   */
  public static int quantum_amber100 = 2131100587;

  public static int quantum_amber200 = 2131100588;

  public static int quantum_amber300 = 2131100589;

  public static int quantum_amber400 = 2131100590;

  /**
   * quantum_amber50, at 2131100591, falls between amber400 and amber500 rather than first, because
   * names compare character by character: 4 before 5, and 50 before 500 as a prefix. Every
   * quantum_ run with a 50 entry places it the same way.
   */
  public static int quantum_amber50 = 2131100591;

  public static int quantum_amber500 = 2131100592;

  public static int quantum_amber600 = 2131100593;

  public static int quantum_amber700 = 2131100594;

  public static int quantum_amber800 = 2131100595;

  public static int quantum_amber900 = 2131100596;

  /**
   * quantum_amberA100 to A700, 2131100597 to 2131100600, close the amber run. There is no plain
   * quantum_amber stem, so amber has 14 fields, one fewer than the hue runs that do have a stem.
   */
  public static int quantum_amberA100 = 2131100597;

  public static int quantum_amberA200 = 2131100598;

  public static int quantum_amberA400 = 2131100599;

  public static int quantum_amberA700 = 2131100600;

  /**
   * quantum_black_100 and the four quantum_black_* word entries, 2131100601 to 2131100605, are
   * matched by quantum_white_100 and four identical tails at 2131100910 to 2131100914. The tails
   * line up one to one, 309 apart, because everything from bluegrey to vanillared sorts between
   * black and white.
   */
  public static int quantum_black_100 = 2131100601;

  public static int quantum_black_divider = 2131100602;

  public static int quantum_black_hint_text = 2131100603;

  public static int quantum_black_secondary_text = 2131100604;

  public static int quantum_black_text = 2131100605;

  /**
   * quantum_bluegrey* has no plain stem and no A entries but ends with bluegrey950, giving 11
   * fields from 2131100606 to 2131100616. bluegrey50 sits fifth, at 2131100610.
   */
  public static int quantum_bluegrey100 = 2131100606;

  public static int quantum_bluegrey200 = 2131100607;

  public static int quantum_bluegrey300 = 2131100608;

  public static int quantum_bluegrey400 = 2131100609;

  public static int quantum_bluegrey50 = 2131100610;

  public static int quantum_bluegrey500 = 2131100611;

  public static int quantum_bluegrey600 = 2131100612;

  public static int quantum_bluegrey700 = 2131100613;

  public static int quantum_bluegrey800 = 2131100614;

  public static int quantum_bluegrey900 = 2131100615;

  public static int quantum_bluegrey950 = 2131100616;

  /**
   * quantum_brown has 11 fields, a stem plus ten shades, from 2131100617 to 2131100627, with no A
   * entries. quantum_cyan therefore starts at 2131100628, and the offset between two hues depends
   * on the length of every run between them.
   */
  public static int quantum_brown = 2131100617;

  public static int quantum_brown100 = 2131100618;

  public static int quantum_brown200 = 2131100619;

  public static int quantum_brown300 = 2131100620;

  public static int quantum_brown400 = 2131100621;

  public static int quantum_brown50 = 2131100622;

  public static int quantum_brown500 = 2131100623;

  public static int quantum_brown600 = 2131100624;

  public static int quantum_brown700 = 2131100625;

  public static int quantum_brown800 = 2131100626;

  public static int quantum_brown900 = 2131100627;

  /**
   * quantum_cyan is the first full 15-field run, 2131100628 to 2131100642, and quantum_deeporange
   * and quantum_deeppurple follow with the same layout. cyan500, deeporange500 and deeppurple500
   * therefore sit 15 apart, at 2131100634, 2131100649 and 2131100664.
   */
  public static int quantum_cyan = 2131100628;

  public static int quantum_cyan100 = 2131100629;

  public static int quantum_cyan200 = 2131100630;

  public static int quantum_cyan300 = 2131100631;

  public static int quantum_cyan400 = 2131100632;

  public static int quantum_cyan50 = 2131100633;

  public static int quantum_cyan500 = 2131100634;

  public static int quantum_cyan600 = 2131100635;

  public static int quantum_cyan700 = 2131100636;

  public static int quantum_cyan800 = 2131100637;

  public static int quantum_cyan900 = 2131100638;

  public static int quantum_cyanA100 = 2131100639;

  public static int quantum_cyanA200 = 2131100640;

  public static int quantum_cyanA400 = 2131100641;

  public static int quantum_cyanA700 = 2131100642;

  public static int quantum_deeporange = 2131100643;

  public static int quantum_deeporange100 = 2131100644;

  public static int quantum_deeporange200 = 2131100645;

  public static int quantum_deeporange300 = 2131100646;

  public static int quantum_deeporange400 = 2131100647;

  public static int quantum_deeporange50 = 2131100648;

  public static int quantum_deeporange500 = 2131100649;

  public static int quantum_deeporange600 = 2131100650;

  public static int quantum_deeporange700 = 2131100651;

  public static int quantum_deeporange800 = 2131100652;

  public static int quantum_deeporange900 = 2131100653;

  public static int quantum_deeporangeA100 = 2131100654;

  public static int quantum_deeporangeA200 = 2131100655;

  public static int quantum_deeporangeA400 = 2131100656;

  public static int quantum_deeporangeA700 = 2131100657;

  public static int quantum_deeppurple = 2131100658;

  public static int quantum_deeppurple100 = 2131100659;

  public static int quantum_deeppurple200 = 2131100660;

  public static int quantum_deeppurple300 = 2131100661;

  public static int quantum_deeppurple400 = 2131100662;

  public static int quantum_deeppurple50 = 2131100663;

  public static int quantum_deeppurple500 = 2131100664;

  public static int quantum_deeppurple600 = 2131100665;

  public static int quantum_deeppurple700 = 2131100666;

  public static int quantum_deeppurple800 = 2131100667;

  public static int quantum_deeppurple900 = 2131100668;

  public static int quantum_deeppurpleA100 = 2131100669;

  public static int quantum_deeppurpleA200 = 2131100670;

  public static int quantum_deeppurpleA400 = 2131100671;

  public static int quantum_deeppurpleA700 = 2131100672;

  /**
   * quantum_error_dark and quantum_error_light, at 2131100673 and 2131100674, interrupt the
   * 15-field rhythm between the deeppurple and googblue runs. Offsets computed across this point
   * must add 2.
   */
  public static int quantum_error_dark = 2131100673;

  public static int quantum_error_light = 2131100674;

  /**
   * The four goog* runs (blue, green, red and yellow) each have 15 fields and follow one another
   * from 2131100675 to 2131100734. Matching shades are therefore 15 apart per run: googblue500 is
   * 2131100681 and googyellow500 is 2131100726.
   */
  public static int quantum_googblue = 2131100675;

  public static int quantum_googblue100 = 2131100676;

  public static int quantum_googblue200 = 2131100677;

  public static int quantum_googblue300 = 2131100678;

  public static int quantum_googblue400 = 2131100679;

  public static int quantum_googblue50 = 2131100680;

  public static int quantum_googblue500 = 2131100681;

  public static int quantum_googblue600 = 2131100682;

  public static int quantum_googblue700 = 2131100683;

  public static int quantum_googblue800 = 2131100684;

  public static int quantum_googblue900 = 2131100685;

  public static int quantum_googblueA100 = 2131100686;

  public static int quantum_googblueA200 = 2131100687;

  public static int quantum_googblueA400 = 2131100688;

  public static int quantum_googblueA700 = 2131100689;

  public static int quantum_googgreen = 2131100690;

  public static int quantum_googgreen100 = 2131100691;

  public static int quantum_googgreen200 = 2131100692;

  public static int quantum_googgreen300 = 2131100693;

  public static int quantum_googgreen400 = 2131100694;

  public static int quantum_googgreen50 = 2131100695;

  public static int quantum_googgreen500 = 2131100696;

  public static int quantum_googgreen600 = 2131100697;

  public static int quantum_googgreen700 = 2131100698;

  public static int quantum_googgreen800 = 2131100699;

  public static int quantum_googgreen900 = 2131100700;

  public static int quantum_googgreenA100 = 2131100701;

  public static int quantum_googgreenA200 = 2131100702;

  public static int quantum_googgreenA400 = 2131100703;

  public static int quantum_googgreenA700 = 2131100704;

  public static int quantum_googred = 2131100705;

  public static int quantum_googred100 = 2131100706;

  public static int quantum_googred200 = 2131100707;

  public static int quantum_googred300 = 2131100708;

  public static int quantum_googred400 = 2131100709;

  public static int quantum_googred50 = 2131100710;

  public static int quantum_googred500 = 2131100711;

  public static int quantum_googred600 = 2131100712;

  public static int quantum_googred700 = 2131100713;

  public static int quantum_googred800 = 2131100714;

  public static int quantum_googred900 = 2131100715;

  public static int quantum_googredA100 = 2131100716;

  public static int quantum_googredA200 = 2131100717;

  public static int quantum_googredA400 = 2131100718;

  public static int quantum_googredA700 = 2131100719;

  public static int quantum_googyellow = 2131100720;

  public static int quantum_googyellow100 = 2131100721;

  public static int quantum_googyellow200 = 2131100722;

  public static int quantum_googyellow300 = 2131100723;

  public static int quantum_googyellow400 = 2131100724;

  public static int quantum_googyellow50 = 2131100725;

  public static int quantum_googyellow500 = 2131100726;

  public static int quantum_googyellow600 = 2131100727;

  public static int quantum_googyellow700 = 2131100728;

  public static int quantum_googyellow800 = 2131100729;

  public static int quantum_googyellow900 = 2131100730;

  public static int quantum_googyellowA100 = 2131100731;

  public static int quantum_googyellowA200 = 2131100732;

  public static int quantum_googyellowA400 = 2131100733;

  public static int quantum_googyellowA700 = 2131100734;

  /**
   * quantum_grey has a stem and ten shades but no A entries, giving 11 fields from 2131100735 to
   * 2131100745. quantum_greyblack1000 and quantum_greywhite1000, at 2131100746 and 2131100747,
   * sort after grey900 because b and w follow the digit 9.
   */
  public static int quantum_grey = 2131100735;

  public static int quantum_grey100 = 2131100736;

  public static int quantum_grey200 = 2131100737;

  public static int quantum_grey300 = 2131100738;

  public static int quantum_grey400 = 2131100739;

  public static int quantum_grey50 = 2131100740;

  public static int quantum_grey500 = 2131100741;

  public static int quantum_grey600 = 2131100742;

  public static int quantum_grey700 = 2131100743;

  public static int quantum_grey800 = 2131100744;

  public static int quantum_grey900 = 2131100745;

  public static int quantum_greyblack1000 = 2131100746;

  public static int quantum_greywhite1000 = 2131100747;

  /**
   * From quantum_indigo through quantum_teal, eight full 15-field runs sit back to back from
   * 2131100748 to 2131100867, in the order indigo, lightblue, lightgreen, lime, orange, pink,
   * purple, teal. The two light runs precede lime because lig sorts before lim.
   */
  public static int quantum_indigo = 2131100748;

  public static int quantum_indigo100 = 2131100749;

  public static int quantum_indigo200 = 2131100750;

  public static int quantum_indigo300 = 2131100751;

  public static int quantum_indigo400 = 2131100752;

  public static int quantum_indigo50 = 2131100753;

  public static int quantum_indigo500 = 2131100754;

  public static int quantum_indigo600 = 2131100755;

  public static int quantum_indigo700 = 2131100756;

  public static int quantum_indigo800 = 2131100757;

  public static int quantum_indigo900 = 2131100758;

  public static int quantum_indigoA100 = 2131100759;

  public static int quantum_indigoA200 = 2131100760;

  public static int quantum_indigoA400 = 2131100761;

  public static int quantum_indigoA700 = 2131100762;

  public static int quantum_lightblue = 2131100763;

  public static int quantum_lightblue100 = 2131100764;

  public static int quantum_lightblue200 = 2131100765;

  public static int quantum_lightblue300 = 2131100766;

  public static int quantum_lightblue400 = 2131100767;

  public static int quantum_lightblue50 = 2131100768;

  public static int quantum_lightblue500 = 2131100769;

  public static int quantum_lightblue600 = 2131100770;

  public static int quantum_lightblue700 = 2131100771;

  public static int quantum_lightblue800 = 2131100772;

  public static int quantum_lightblue900 = 2131100773;

  public static int quantum_lightblueA100 = 2131100774;

  public static int quantum_lightblueA200 = 2131100775;

  public static int quantum_lightblueA400 = 2131100776;

  public static int quantum_lightblueA700 = 2131100777;

  public static int quantum_lightgreen = 2131100778;

  public static int quantum_lightgreen100 = 2131100779;

  public static int quantum_lightgreen200 = 2131100780;

  public static int quantum_lightgreen300 = 2131100781;

  public static int quantum_lightgreen400 = 2131100782;

  public static int quantum_lightgreen50 = 2131100783;

  public static int quantum_lightgreen500 = 2131100784;

  public static int quantum_lightgreen600 = 2131100785;

  public static int quantum_lightgreen700 = 2131100786;

  public static int quantum_lightgreen800 = 2131100787;

  public static int quantum_lightgreen900 = 2131100788;

  public static int quantum_lightgreenA100 = 2131100789;

  public static int quantum_lightgreenA200 = 2131100790;

  public static int quantum_lightgreenA400 = 2131100791;

  public static int quantum_lightgreenA700 = 2131100792;

  public static int quantum_lime = 2131100793;

  public static int quantum_lime100 = 2131100794;

  public static int quantum_lime200 = 2131100795;

  public static int quantum_lime300 = 2131100796;

  public static int quantum_lime400 = 2131100797;

  public static int quantum_lime50 = 2131100798;

  public static int quantum_lime500 = 2131100799;

  public static int quantum_lime600 = 2131100800;

  public static int quantum_lime700 = 2131100801;

  public static int quantum_lime800 = 2131100802;

  public static int quantum_lime900 = 2131100803;

  public static int quantum_limeA100 = 2131100804;

  public static int quantum_limeA200 = 2131100805;

  public static int quantum_limeA400 = 2131100806;

  public static int quantum_limeA700 = 2131100807;

  public static int quantum_orange = 2131100808;

  public static int quantum_orange100 = 2131100809;

  public static int quantum_orange200 = 2131100810;

  public static int quantum_orange300 = 2131100811;

  public static int quantum_orange400 = 2131100812;

  public static int quantum_orange50 = 2131100813;

  public static int quantum_orange500 = 2131100814;

  public static int quantum_orange600 = 2131100815;

  public static int quantum_orange700 = 2131100816;

  public static int quantum_orange800 = 2131100817;

  public static int quantum_orange900 = 2131100818;

  public static int quantum_orangeA100 = 2131100819;

  public static int quantum_orangeA200 = 2131100820;

  public static int quantum_orangeA400 = 2131100821;

  public static int quantum_orangeA700 = 2131100822;

  public static int quantum_pink = 2131100823;

  public static int quantum_pink100 = 2131100824;

  public static int quantum_pink200 = 2131100825;

  public static int quantum_pink300 = 2131100826;

  public static int quantum_pink400 = 2131100827;

  public static int quantum_pink50 = 2131100828;

  public static int quantum_pink500 = 2131100829;

  public static int quantum_pink600 = 2131100830;

  public static int quantum_pink700 = 2131100831;

  public static int quantum_pink800 = 2131100832;

  public static int quantum_pink900 = 2131100833;

  public static int quantum_pinkA100 = 2131100834;

  public static int quantum_pinkA200 = 2131100835;

  public static int quantum_pinkA400 = 2131100836;

  public static int quantum_pinkA700 = 2131100837;

  public static int quantum_purple = 2131100838;

  public static int quantum_purple100 = 2131100839;

  public static int quantum_purple200 = 2131100840;

  public static int quantum_purple300 = 2131100841;

  public static int quantum_purple400 = 2131100842;

  public static int quantum_purple50 = 2131100843;

  public static int quantum_purple500 = 2131100844;

  public static int quantum_purple600 = 2131100845;

  public static int quantum_purple700 = 2131100846;

  public static int quantum_purple800 = 2131100847;

  public static int quantum_purple900 = 2131100848;

  public static int quantum_purpleA100 = 2131100849;

  public static int quantum_purpleA200 = 2131100850;

  public static int quantum_purpleA400 = 2131100851;

  public static int quantum_purpleA700 = 2131100852;

  public static int quantum_teal = 2131100853;

  public static int quantum_teal100 = 2131100854;

  public static int quantum_teal200 = 2131100855;

  public static int quantum_teal300 = 2131100856;

  public static int quantum_teal400 = 2131100857;

  public static int quantum_teal50 = 2131100858;

  public static int quantum_teal500 = 2131100859;

  public static int quantum_teal600 = 2131100860;

  public static int quantum_teal700 = 2131100861;

  public static int quantum_teal800 = 2131100862;

  public static int quantum_teal900 = 2131100863;

  public static int quantum_tealA100 = 2131100864;

  public static int quantum_tealA200 = 2131100865;

  public static int quantum_tealA400 = 2131100866;

  public static int quantum_tealA700 = 2131100867;

  /**
   * The three quantum_vanilla* runs each have ten shades and four A entries but no plain stem, 14
   * fields apiece, from 2131100868 to 2131100909. vanillablue500 is 2131100873, vanillagreen500 is
   * 2131100887 and vanillared500 is 2131100901.
   */
  public static int quantum_vanillablue100 = 2131100868;

  public static int quantum_vanillablue200 = 2131100869;

  public static int quantum_vanillablue300 = 2131100870;

  public static int quantum_vanillablue400 = 2131100871;

  public static int quantum_vanillablue50 = 2131100872;

  public static int quantum_vanillablue500 = 2131100873;

  public static int quantum_vanillablue600 = 2131100874;

  public static int quantum_vanillablue700 = 2131100875;

  public static int quantum_vanillablue800 = 2131100876;

  public static int quantum_vanillablue900 = 2131100877;

  public static int quantum_vanillablueA100 = 2131100878;

  public static int quantum_vanillablueA200 = 2131100879;

  public static int quantum_vanillablueA400 = 2131100880;

  public static int quantum_vanillablueA700 = 2131100881;

  public static int quantum_vanillagreen100 = 2131100882;

  public static int quantum_vanillagreen200 = 2131100883;

  public static int quantum_vanillagreen300 = 2131100884;

  public static int quantum_vanillagreen400 = 2131100885;

  public static int quantum_vanillagreen50 = 2131100886;

  public static int quantum_vanillagreen500 = 2131100887;

  public static int quantum_vanillagreen600 = 2131100888;

  public static int quantum_vanillagreen700 = 2131100889;

  public static int quantum_vanillagreen800 = 2131100890;

  public static int quantum_vanillagreen900 = 2131100891;

  public static int quantum_vanillagreenA100 = 2131100892;

  public static int quantum_vanillagreenA200 = 2131100893;

  public static int quantum_vanillagreenA400 = 2131100894;

  public static int quantum_vanillagreenA700 = 2131100895;

  public static int quantum_vanillared100 = 2131100896;

  public static int quantum_vanillared200 = 2131100897;

  public static int quantum_vanillared300 = 2131100898;

  public static int quantum_vanillared400 = 2131100899;

  public static int quantum_vanillared50 = 2131100900;

  public static int quantum_vanillared500 = 2131100901;

  public static int quantum_vanillared600 = 2131100902;

  public static int quantum_vanillared700 = 2131100903;

  public static int quantum_vanillared800 = 2131100904;

  public static int quantum_vanillared900 = 2131100905;

  public static int quantum_vanillaredA100 = 2131100906;

  public static int quantum_vanillaredA200 = 2131100907;

  public static int quantum_vanillaredA400 = 2131100908;

  public static int quantum_vanillaredA700 = 2131100909;

  public static int quantum_white_100 = 2131100910;

  public static int quantum_white_divider = 2131100911;

  public static int quantum_white_hint_text = 2131100912;

  public static int quantum_white_secondary_text = 2131100913;

  public static int quantum_white_text = 2131100914;

  /**
   * quantum_yellow is the last quantum_ run: 15 fields from 2131100915 to quantum_yellowA700 at
   * 2131100929, which also ends the quantum_ run. It is separate from the quantum_googyellow run;
   * for the same shade, googyellow is 195 lower.
   */
  public static int quantum_yellow = 2131100915;

  public static int quantum_yellow100 = 2131100916;

  public static int quantum_yellow200 = 2131100917;

  public static int quantum_yellow300 = 2131100918;

  public static int quantum_yellow400 = 2131100919;

  public static int quantum_yellow50 = 2131100920;

  public static int quantum_yellow500 = 2131100921;

  public static int quantum_yellow600 = 2131100922;

  public static int quantum_yellow700 = 2131100923;

  public static int quantum_yellow800 = 2131100924;

  public static int quantum_yellow900 = 2131100925;

  public static int quantum_yellowA100 = 2131100926;

  public static int quantum_yellowA200 = 2131100927;

  public static int quantum_yellowA400 = 2131100928;

  public static int quantum_yellowA700 = 2131100929;

  /**
   * raspberry, at 2131100930, follows the quantum_ run with no hole, and the five reaction_*
   * fields continue to 2131100935.
   */
  public static int raspberry = 2131100930;

  public static int reaction_brown = 2131100931;

  public static int reaction_red = 2131100932;

  /**
   * reaction_text_color and reaction_text_color_55 are adjacent, at 2131100933 and 2131100934. The
   * numeric tail only makes a distinct name, and nothing in this class uses that number.
   */
  public static int reaction_text_color = 2131100933;

  public static int reaction_text_color_55 = 2131100934;

  public static int reaction_yellow = 2131100935;

  /**
   * red_premium_subs_selected, red_primary and red_primary_dark run from 2131100936 to 2131100938.
   * red_premium sorts before red_primary because e precedes i after pr.
   */
  public static int red_premium_subs_selected = 2131100936;

  public static int red_primary = 2131100937;

  public static int red_primary_dark = 2131100938;

  /**
   * ripple, at 2131100940, follows a hole at 2131100939, and ripple_material_dark and _light
   * follow at 2131100941 and 2131100942. The plain ripple entry is unrelated to the m3_ and mtrl_
   * ripple names above.
   */
  public static int ripple = 2131100940;

  public static int ripple_material_dark = 2131100941;

  public static int ripple_material_light = 2131100942;

  public static int sage = 2131100943;

  public static int sandstone = 2131100944;

  /**
   * sea_green and sea_green_transparent, at 2131100945 and 2131100946, come before search_view_bg
   * at 2131100947. The underscore in sea_ has a lower code than the r in sear.
   */
  public static int sea_green = 2131100945;

  public static int sea_green_transparent = 2131100946;

  public static int search_view_bg = 2131100947;

  /**
   * secondary through secondary_text_disabled_material_light are nine consecutive fields,
   * 2131100948 to 2131100956. The secondary_text stem comes first among the text names, followed
   * by its two numbered forms and then the default and disabled dark/light pairs.
   */
  public static int secondary = 2131100948;

  public static int secondary_light = 2131100949;

  public static int secondary_text = 2131100950;

  public static int secondary_text_50 = 2131100951;

  public static int secondary_text_75 = 2131100952;

  public static int secondary_text_default_material_dark = 2131100953;

  public static int secondary_text_default_material_light = 2131100954;

  public static int secondary_text_disabled_material_dark = 2131100955;

  public static int secondary_text_disabled_material_light = 2131100956;

  /**
   * shimmer_base_color and shimmer_highlight_color, at 2131100957 and 2131100958, are followed by
   * sky_blue, sky_blue_20 and some_pink up to 2131100961.
   */
  public static int shimmer_base_color = 2131100957;

  public static int shimmer_highlight_color = 2131100958;

  public static int sky_blue = 2131100959;

  public static int sky_blue_20 = 2131100960;

  public static int some_pink = 2131100961;

  /**
   * sustainable_green, at 2131100963, follows some_pink at 2131100961, so no field holds
   * 2131100962.
   */
  public static int sustainable_green = 2131100963;

  /**
   * The six switch_thumb_* fields run from 2131100964 to 2131100969 as three dark/light pairs:
   * disabled, plain and normal. The next field, theme_card_active_background, jumps to 2131100972,
   * so no field holds 2131100970 or 2131100971.
   */
  public static int switch_thumb_disabled_material_dark = 2131100964;

  public static int switch_thumb_disabled_material_light = 2131100965;

  public static int switch_thumb_material_dark = 2131100966;

  public static int switch_thumb_material_light = 2131100967;

  public static int switch_thumb_normal_material_dark = 2131100968;

  public static int switch_thumb_normal_material_light = 2131100969;

  public static int theme_card_active_background = 2131100972;

  public static int theme_card_inactive_background = 2131100973;

  /**
   * tiffany, the two tooltip_background_* fields, topics_blue and transparent continue one step at
   * a time from 2131100974 to 2131100978. tooltip_ precedes topics_ because the third letters
   * compare as o before p.
   */
  public static int tiffany = 2131100974;

  public static int tooltip_background_dark = 2131100975;

  public static int tooltip_background_light = 2131100976;

  public static int topics_blue = 2131100977;

  public static int transparent = 2131100978;

  /**
   * The seven trip_* fields take 2131100980 to 2131100986, after a hole at 2131100979 that follows
   * transparent.
   */
  public static int trip_baby = 2131100980;

  public static int trip_daily = 2131100981;

  public static int trip_family = 2131100982;

  public static int trip_getaway = 2131100983;

  public static int trip_other = 2131100984;

  public static int trip_pets = 2131100985;

  public static int trip_travel = 2131100986;

  public static int trustpilot_background = 2131100987;

  public static int twitter = 2131100988;

  /**
   * vector_tint_color and vector_tint_theme_color, at 2131100989 and 2131100990, are followed by
   * very_dark_gray, very_light_gray, very_light_gray_50 and very_light_purple, which end at
   * 2131100994.
   */
  public static int vector_tint_color = 2131100989;

  public static int vector_tint_theme_color = 2131100990;

  public static int very_dark_gray = 2131100991;

  public static int very_light_gray = 2131100992;

  public static int very_light_gray_50 = 2131100993;

  public static int very_light_purple = 2131100994;

  /**
   * warning_overlay, at 2131101008, follows very_light_purple at 2131100994, the widest hole here:
   * the 13 values 2131100995 through 2131101007 belong to no field. The other 11 holes add 14
   * more, giving 27 values held by no field. Together with the 1343 fields, that accounts for all
   * 1370 integers from 2131099648 to 2131101017.
   */
  public static int warning_overlay = 2131101008;

  /**
   * white, at 2131101009, and its seven numbered forms, white_20 through white_90 at 2131101010 to
   * 2131101016, are distinct from the quantum_white_* and exo_white fields. The digits again only
   * tell names apart.
   */
  public static int white = 2131101009;

  public static int white_20 = 2131101010;

  public static int white_25 = 2131101011;

  public static int white_33 = 2131101012;

  public static int white_50 = 2131101013;

  public static int white_60 = 2131101014;

  public static int white_75 = 2131101015;

  public static int white_90 = 2131101016;

  /**
   * white_purple closes the class with its largest value, 2131101017. All values are positive and
   * below Integer.MAX_VALUE, 2147483647, which leaves 16382630 of headroom above this one. Adding
   * more than that wraps to a negative int, so offsets are best taken as differences between two
   * fields, which stay below 1370.
   */
  public static int white_purple = 2131101017;
}
