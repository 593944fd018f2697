/*
 * Holds a table of named integer values as public static fields, read straight through the class,
 * which has no methods. Every value shares the upper part 0x7f01. The lower part rises with the
 * names in alphabetical order, from 0x0000 for abc_fade_in to 0x0046 for top_exit.
 */
package app.res;

/**
 * Abstract only so that it is not created with new; the fields are static and need no instance.
 * They are not final, so they are not compile-time constants and cannot label a switch case. Any
 * code may also assign a new value, which every later reader then sees.
 */
public abstract class AnimResources {

  public static int abc_fade_in = 0x7f010000;
  public static int abc_fade_out = 0x7f010001;
  public static int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static int abc_popup_enter = 0x7f010003;
  public static int abc_popup_exit = 0x7f010004;
  public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static int abc_slide_in_bottom = 0x7f010006;
  public static int abc_slide_in_top = 0x7f010007;
  public static int abc_slide_out_bottom = 0x7f010008;
  public static int abc_slide_out_top = 0x7f010009;
  public static int abc_tooltip_enter = 0x7f01000A;
  public static int abc_tooltip_exit = 0x7f01000B;
  /**
   * The sequence is not dense: bottom_exit is 0x7f01000C and the next field is 0x7f01000E, so
   * 0x7f01000D matches no field here. A lookup by number must not assume that neighbouring names
   * hold consecutive values.
   */
  public static int bottom_exit = 0x7f01000C;
  public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000E;
  public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000F;
  public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010010;
  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010011;
  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010012;
  public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010013;
  public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010014;
  public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010015;
  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010016;
  public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010017;
  public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010018;
  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010019;
  public static int design_bottom_sheet_slide_in = 0x7f01001A;
  public static int design_bottom_sheet_slide_out = 0x7f01001B;
  public static int design_snackbar_in = 0x7f01001C;
  public static int design_snackbar_out = 0x7f01001D;
  public static int fade_in_custom = 0x7f01001E;
  public static int fade_in_fast = 0x7f01001F;
  /**
   * fade_in_fast is 0x7f01001F and fade_out_custom is 0x7f010021, skipping 0x7f010020. Likewise
   * 0x7f010024 falls between fragment_fast_out_extra_slow_in and the linear_ fields.
   */
  public static int fade_out_custom = 0x7f010021;
  public static int fade_out_fast = 0x7f010022;
  public static int fragment_fast_out_extra_slow_in = 0x7f010023;
  public static int linear_indeterminate_line1_head_interpolator = 0x7f010025;
  public static int linear_indeterminate_line1_tail_interpolator = 0x7f010026;
  public static int linear_indeterminate_line2_head_interpolator = 0x7f010027;
  public static int linear_indeterminate_line2_tail_interpolator = 0x7f010028;
  public static int m3_bottom_sheet_slide_in = 0x7f010029;
  public static int m3_bottom_sheet_slide_out = 0x7f01002A;
  public static int m3_motion_fade_enter = 0x7f01002B;
  public static int m3_motion_fade_exit = 0x7f01002C;
  public static int m3_side_sheet_enter_from_left = 0x7f01002D;
  public static int m3_side_sheet_enter_from_right = 0x7f01002E;
  public static int m3_side_sheet_exit_to_left = 0x7f01002F;
  public static int m3_side_sheet_exit_to_right = 0x7f010030;
  public static int mtrl_bottom_sheet_slide_in = 0x7f010031;
  public static int mtrl_bottom_sheet_slide_out = 0x7f010032;
  public static int mtrl_card_lowers_interpolator = 0x7f010033;
  public static int present_enter = 0x7f010034;
  public static int present_exit = 0x7f010035;
  public static int present_pop_enter = 0x7f010036;
  public static int present_pop_exit = 0x7f010037;
  public static int shake = 0x7f010038;
  public static int shake_cycle = 0x7f010039;
  public static int slide_down_custom = 0x7f01003A;
  public static int slide_in_bottom = 0x7f01003B;
  public static int slide_in_left = 0x7f01003C;
  /**
   * Among the slide_ fields the steps are uneven: 0x7f01003C, 0x7f01003E, 0x7f010040, 0x7f010041,
   * 0x7f010043, 0x7f010045. So 0x3D, 0x3F, 0x42 and 0x44 belong to no field.
   */
  public static int slide_in_right = 0x7f01003E;
  public static int slide_out_bottom = 0x7f010040;
  public static int slide_out_left = 0x7f010041;
  public static int slide_out_right = 0x7f010043;
  public static int slide_up_custom = 0x7f010045;
  public static int top_exit = 0x7f010046;

}
