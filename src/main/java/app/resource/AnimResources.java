/*
 * Binds 34 names to int constants through public static fields, which callers read directly as
 * AnimResources.name. The class has no methods and no state beyond these fields. The values run
 * consecutively from 2130837506 to 2130837539, one per field in declaration order, and that order
 * is also the alphabetical order of the names. So every value is distinct, and the whole set lies
 * below the lowest value in DrawableResources.
 */
package app.resource;

/**
 * Declared abstract with no constructor, so it is never created with new; all use goes through its
 * static fields.
 */
public abstract class AnimResources {

	/**
	 * No field here is final, so an assignment anywhere changes what every later read sees.
	 * Because none is a constant expression, none can serve as a switch case label.
	 */
	public static int design_appbar_state_list_animator = 2130837506;
	public static int design_fab_hide_motion_spec = 2130837507;
	public static int design_fab_show_motion_spec = 2130837508;
	public static int fragment_close_enter = 2130837509;
	public static int fragment_close_exit = 2130837510;
	public static int fragment_fade_enter = 2130837511;
	public static int fragment_fade_exit = 2130837512;
	public static int fragment_open_enter = 2130837513;
	public static int fragment_open_exit = 2130837514;
	public static int m3_appbar_state_list_animator = 2130837515;
	public static int m3_btn_elevated_btn_state_list_anim = 2130837516;
	public static int m3_btn_state_list_anim = 2130837517;
	public static int m3_card_elevated_state_list_anim = 2130837518;
	public static int m3_card_state_list_anim = 2130837519;
	public static int m3_chip_state_list_anim = 2130837520;
	public static int m3_elevated_chip_state_list_anim = 2130837521;
	public static int m3_extended_fab_change_size_collapse_motion_spec = 2130837522;
	public static int m3_extended_fab_change_size_expand_motion_spec = 2130837523;
	public static int m3_extended_fab_hide_motion_spec = 2130837524;
	public static int m3_extended_fab_show_motion_spec = 2130837525;
	public static int m3_extended_fab_state_list_animator = 2130837526;
	public static int mtrl_btn_state_list_anim = 2130837527;
	public static int mtrl_btn_unelevated_state_list_anim = 2130837528;
	public static int mtrl_card_state_list_anim = 2130837529;
	public static int mtrl_chip_state_list_anim = 2130837530;
	public static int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837531;
	public static int mtrl_extended_fab_change_size_expand_motion_spec = 2130837532;
	public static int mtrl_extended_fab_hide_motion_spec = 2130837533;
	public static int mtrl_extended_fab_show_motion_spec = 2130837534;
	public static int mtrl_extended_fab_state_list_animator = 2130837535;
	public static int mtrl_fab_hide_motion_spec = 2130837536;
	public static int mtrl_fab_show_motion_spec = 2130837537;
	public static int mtrl_fab_transformation_sheet_collapse_spec = 2130837538;
	/**
	 * Last and highest value: 2130837539 minus 2130837506 is 33, and adding one gives exactly the
	 * 34 fields, so no value in the range is skipped.
	 */
	public static int mtrl_fab_transformation_sheet_expand_spec = 2130837539;
}
