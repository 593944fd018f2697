package app.resources6;

// This file is one excerpt of a larger class that holds resource id constants. This part covers
// string ids from the picture chooser strings through the shopping bag strings. Other excerpts
// of the same class declare the remaining constants.
public abstract class StringIds {
    /**
     * Values rise by exactly one per field, in the alphabetical order of the names, from
     * 2131953621 here to 2131954013 at the end. Inserting a name in the middle while keeping that
     * pattern moves every later value by one. Anything that kept an old number would then point at
     * a different name.
     */
    public static int picturechooser_snackbar_photobook = 2131953621;

    public static int picturechooser_snackbar_polaroid = 2131953622;

    public static int picturechooser_swipe_info = 2131953623;

    public static int picturechooser_take_picture = 2131953624;

    public static int picturechooser_titleview_picture_selected = 2131953625;

    /**
     * The singular and plural titles are separate ids one apart (2131953625 and 2131953626), not
     * one quantity resource. Choosing between them by count falls to the caller.
     */
    public static int picturechooser_titleview_pictures_selected = 2131953626;

    public static int picturechooser_webdrop_description_main = 2131953627;

    public static int picturechooser_webdrop_description_step1 = 2131953628;

    public static int picturechooser_webdrop_description_step2 = 2131953629;

    public static int picturechooser_webdrop_description_step3 = 2131953630;

    public static int picturechooser_webdrop_title = 2131953631;

    public static int pictures_show_less = 2131953632;

    public static int pictures_show_more = 2131953633;

    public static int pictures_title = 2131953634;

    public static int picturesfailed_alert_message = 2131953635;

    public static int picturesfailed_alert_title = 2131953636;

    public static int places_autocomplete_clear_button = 2131953637;

    public static int places_autocomplete_label = 2131953638;

    public static int places_autocomplete_no_results_for_query = 2131953639;

    public static int places_autocomplete_search_hint = 2131953640;

    public static int places_cancel = 2131953641;

    public static int places_powered_by_google = 2131953642;

    public static int places_search_error = 2131953643;

    public static int places_try_again = 2131953644;

    public static int plus_best_value = 2131953645;

    public static int plus_feature_backup_description = 2131953646;

    public static int plus_feature_backup_title = 2131953647;

    public static int plus_feature_export_description = 2131953648;

    public static int plus_feature_export_title = 2131953649;

    public static int plus_feature_no_ads_description = 2131953650;

    public static int plus_feature_no_ads_title = 2131953651;

    public static int plus_feature_offers_description = 2131953652;

    public static int plus_feature_offers_title = 2131953653;

    public static int plus_feature_offline_description = 2131953654;

    public static int plus_feature_offline_title = 2131953655;

    public static int plus_feature_support_description = 2131953656;

    public static int plus_feature_support_title = 2131953657;

    public static int plus_get_talretor_plus = 2131953658;

    public static int polaroid_feature_size = 2131953659;

    public static int polaroid_feature_uv_coating = 2131953660;

    public static int polaroid_info_quantity = 2131953661;

    public static int polaroid_info_title = 2131953662;

    public static int polaroid_info_trademark = 2131953663;

    public static int polaroid_pop_up_desc = 2131953664;

    public static int polaroid_pop_up_title = 2131953665;

    public static int polaroid_preview_add_more = 2131953666;

    public static int polaroid_preview_customize_text = 2131953667;

    public static int polaroid_preview_extra_cost_per_print = 2131953668;

    public static int polaroid_preview_want_more = 2131953669;

    public static int polaroid_previewdetail_add_more_button = 2131953670;

    public static int polaroid_previewdetail_text_style_text = 2131953671;

    public static int premium_free_trial = 2131953672;

    public static int preposition_for_date = 2131953673;

    public static int preposition_for_time = 2131953674;

    public static int preview_and_share = 2131953675;

    public static int preview_card_click_to_apply = 2131953676;

    public static int preview_details_change_theme = 2131953677;

    public static int preview_details_graphics_insert_graphic = 2131953678;

    public static int preview_details_graphics_mandatory_theme = 2131953679;

    public static int preview_details_graphics_select_background = 2131953680;

    public static int preview_details_page_colors_graphics = 2131953681;

    public static int preview_details_see_all_graphics = 2131953682;

    public static int preview_details_themes_graphics_link = 2131953683;

    public static int preview_family_friends_add_photos = 2131953684;

    public static int preview_map_add_pin = 2131953685;

    public static int preview_map_click_add_pin = 2131953686;

    public static int preview_map_pin_remove_info = 2131953687;

    public static int preview_map_pin_remove_question = 2131953688;

    public static int preview_map_save_map = 2131953689;

    public static int preview_settings_themes_things_get_lost_info = 2131953690;

    public static int preview_settings_things_get_lost = 2131953691;

    public static int preview_settings_things_get_lost_continue_with = 2131953692;

    public static int preview_settings_things_get_lost_keep = 2131953693;

    public static int preview_your_product = 2131953694;

    public static int price_info_from = 2131953695;

    public static int print_credit = 2131953696;

    public static int print_notification_banner_action = 2131953697;

    public static int print_notification_banner_title = 2131953698;

    public static int print_orders = 2131953699;

    public static int print_products = 2131953700;

    public static int print_shop_header_my_ordered_products = 2131953701;

    public static int print_shop_header_my_products = 2131953702;

    public static int print_shop_header_select_product = 2131953703;

    public static int print_shop_title = 2131953704;

    public static int print_title = 2131953705;

    public static int prints_editor_border_style_text = 2131953706;

    /**
     * The trailing 2 is part of the name and is kept as it stands. The value is simply the next in
     * sequence after the field above.
     */
    public static int prints_editor_border_style_text2 = 2131953707;

    public static int prints_editor_border_style_title = 2131953708;

    public static int prints_editor_change_orientation = 2131953709;

    public static int prints_editor_change_size_text = 2131953710;

    public static int prints_editor_duplicate = 2131953711;

    public static int prints_editor_duplicate_size = 2131953712;

    public static int prints_editor_make_copies = 2131953713;

    public static int prints_editor_make_copies_text = 2131953714;

    public static int prints_editor_text_style_text = 2131953715;

    public static int prints_editor_text_style_title = 2131953716;

    public static int prints_info_border_styles_text = 2131953717;

    public static int prints_info_border_styles_title = 2131953718;

    public static int prints_info_feature_border_styles_text = 2131953719;

    public static int prints_info_feature_border_styles_title = 2131953720;

    public static int prints_info_feature_eco_packaging_text = 2131953721;

    public static int prints_info_feature_eco_packaging_title = 2131953722;

    public static int prints_info_feature_frame_size_text = 2131953723;

    public static int prints_info_feature_frame_size_title = 2131953724;

    public static int prints_info_feature_greeting_cards_text = 2131953725;

    public static int prints_info_feature_greeting_cards_title = 2131953726;

    public static int prints_info_feature_mix_sizes_text = 2131953727;

    public static int prints_info_feature_mix_sizes_title = 2131953728;

    public static int prints_info_main_description = 2131953729;

    public static int prints_info_paper_details = 2131953730;

    public static int prints_info_sizes_endless_styles = 2131953731;

    public static int prints_name_classic = 2131953732;

    public static int prints_name_square = 2131953733;

    public static int prints_preview_change_size_change_to = 2131953734;

    public static int prints_preview_change_size_text = 2131953735;

    public static int prints_preview_change_size_title = 2131953736;

    public static int prints_preview_delete_size = 2131953737;

    public static int prints_preview_delete_size_option1 = 2131953738;

    public static int prints_preview_delete_size_option2 = 2131953739;

    public static int prints_preview_delete_size_snackbar_warning = 2131953740;

    public static int prints_preview_delete_size_text = 2131953741;

    public static int prints_preview_delete_size_title = 2131953742;

    public static int prints_preview_description = 2131953743;

    public static int prints_preview_n_sizes_selected = 2131953744;

    public static int prints_preview_pick_size_text = 2131953745;

    public static int prints_preview_pick_size_title = 2131953746;

    public static int prints_preview_select_sizes = 2131953747;

    public static int prints_preview_size_options_text = 2131953748;

    public static int prints_preview_take_to_size = 2131953749;

    public static int product_calendar_name_photo_plural = 2131953750;

    public static int product_calendar_review1 = 2131953751;

    public static int product_calendar_review2 = 2131953752;

    public static int product_calendar_review3 = 2131953753;

    public static int product_cards_review1 = 2131953754;

    public static int product_cards_review2 = 2131953755;

    public static int product_cards_review3 = 2131953756;

    public static int product_description_extra = 2131953757;

    public static int product_description_extra_moment = 2131953758;

    public static int product_description_extra_sticker = 2131953759;

    public static int product_description_mom_activity = 2131953760;

    public static int product_description_mom_africa = 2131953761;

    public static int product_description_mom_animals = 2131953762;

    public static int product_description_mom_asia = 2131953763;

    public static int product_description_mom_europe = 2131953764;

    public static int product_description_mom_flight = 2131953765;

    public static int product_description_mom_food = 2131953766;

    public static int product_description_mom_nature = 2131953767;

    public static int product_description_mom_northamerica = 2131953768;

    public static int product_description_mom_occasions = 2131953769;

    public static int product_description_mom_oceania = 2131953770;

    public static int product_description_mom_smileys = 2131953771;

    public static int product_description_mom_southamerica = 2131953772;

    public static int product_description_mom_transport = 2131953773;

    public static int product_description_mom_weather = 2131953774;

    public static int product_description_rate = 2131953775;

    public static int product_feature_calendar_any_month_description = 2131953776;

    public static int product_feature_calendar_any_month_title = 2131953777;

    public static int product_feature_calendar_birthdays_description = 2131953778;

    public static int product_feature_calendar_birthdays_title = 2131953779;

    public static int product_feature_calendar_collages_description = 2131953780;

    public static int product_feature_calendar_collages_title = 2131953781;

    public static int product_feature_calendar_personalized_description = 2131953782;

    public static int product_feature_calendar_personalized_title = 2131953783;

    public static int product_feature_calendar_seconds_description = 2131953784;

    public static int product_info_calendar_color_or_white = 2131953785;

    public static int product_info_calendar_color_or_white_choose = 2131953786;

    public static int product_manage_product = 2131953787;

    public static int product_options_alternative_options = 2131953788;

    public static int product_options_remove = 2131953789;

    public static int product_polaroid_prints = 2131953790;

    public static int product_prints_review1 = 2131953791;

    public static int product_prints_review2 = 2131953792;

    public static int product_prints_review3 = 2131953793;

    public static int product_see_preview = 2131953794;

    public static int product_special_pack = 2131953795;

    public static int product_title_mom_activity = 2131953796;

    public static int product_title_mom_africa = 2131953797;

    public static int product_title_mom_animals = 2131953798;

    public static int product_title_mom_asia = 2131953799;

    public static int product_title_mom_europe = 2131953800;

    public static int product_title_mom_flight = 2131953801;

    public static int product_title_mom_food = 2131953802;

    public static int product_title_mom_nature = 2131953803;

    public static int product_title_mom_northamerica = 2131953804;

    public static int product_title_mom_occasions = 2131953805;

    public static int product_title_mom_oceania = 2131953806;

    public static int product_title_mom_smileys = 2131953807;

    public static int product_title_mom_southamerica = 2131953808;

    public static int product_title_mom_transport = 2131953809;

    public static int product_title_mom_weather = 2131953810;

    public static int profile_action_invited = 2131953811;

    public static int profile_friend_empty_journis = 2131953812;

    public static int profile_friend_empty_trips = 2131953813;

    public static int profile_get_pro = 2131953814;

    public static int profile_more_products = 2131953815;

    public static int profile_order_status_invoice = 2131953816;

    public static int profile_share_idea = 2131953817;

    public static int profile_trips_i_follow = 2131953818;

    public static int profile_user_empty_journis = 2131953819;

    public static int profile_user_empty_trips = 2131953820;

    /**
     * Only the name marks this id as different from its neighbours. Its value follows the same
     * one-step sequence as the user-facing strings around it.
     */
    public static int project_id = 2131953821;

    public static int promote_blog_button_cancel = 2131953822;

    public static int promote_blog_button_next = 2131953823;

    public static int promote_blog_description = 2131953824;

    public static int promote_blog_headline = 2131953825;

    public static int purchase_restoration_success = 2131953826;

    /**
     * range_end sorts before range_start alphabetically, so its number is the lower of the two
     * (2131953827 against 2131953828). The numeric order here says nothing about which comes first
     * in use.
     */
    public static int range_end = 2131953827;

    public static int range_start = 2131953828;

    public static int rating_ask_experience = 2131953829;

    public static int rating_bad_experience_desc = 2131953830;

    public static int rating_bad_experience_title = 2131953831;

    public static int rating_good_experience_desc = 2131953832;

    public static int rating_love_it = 2131953833;

    public static int rating_not_so_much = 2131953834;

    public static int received_from_someone_special = 2131953835;

    public static int recover_password_enter_email = 2131953836;

    public static int recover_password_title = 2131953837;

    public static int referral_credit = 2131953838;

    public static int referral_credit_description = 2131953839;

    public static int referral_credit_message = 2131953840;

    public static int referral_credit_save_up_to = 2131953841;

    public static int referral_credit_title = 2131953842;

    public static int referral_more_information_deducted = 2131953843;

    public static int referral_my_earned_credits = 2131953844;

    public static int referral_page_title = 2131953845;

    public static int referral_profile_invite_friends_save = 2131953846;

    public static int referral_shared_with_friend = 2131953847;

    public static int referral_snackbar_copied = 2131953848;

    public static int referral_step_one = 2131953849;

    public static int referral_step_three = 2131953850;

    public static int referral_step_two = 2131953851;

    public static int referral_subtitle_code = 2131953852;

    public static int referral_subtitle_order = 2131953853;

    public static int referral_subtitle_purchase = 2131953854;

    public static int referral_terms_and_conditions = 2131953855;

    public static int referral_title = 2131953856;

    public static int referral_title_invite_friends = 2131953857;

    public static int referral_title_they_get_discount = 2131953858;

    public static int referral_title_you_get_discount = 2131953859;

    public static int relative_time = 2131953860;

    public static int reminder_custom_message = 2131953861;

    public static int res_settings_enable = 2131953862;

    public static int res_settings_note = 2131953863;

    public static int res_settings_wifi = 2131953864;

    public static int roboto_black_font_family = 2131953865;

    public static int roboto_condensed_font_family = 2131953866;

    public static int roboto_light_font_family = 2131953867;

    public static int roboto_medium = 2131953868;

    public static int roboto_medium_font_family = 2131953869;

    public static int roboto_regular_font_family = 2131953870;

    public static int roboto_thin_font_family = 2131953871;

    public static int route_app_host_screens = 2131953872;

    public static int route_app_path_image_select = 2131953873;

    public static int route_app_scheme = 2131953874;

    public static int sales_book_discount_text = 2131953875;

    public static int sales_book_discount_title = 2131953876;

    public static int sales_free_trial = 2131953877;

    public static int sales_one_year_button = 2131953878;

    public static int sales_sticker_text = 2131953879;

    public static int sales_storage_text = 2131953880;

    public static int sales_super_power_title = 2131953881;

    public static int savings_invite_credits_info = 2131953882;

    public static int savings_my_earned_credits = 2131953883;

    public static int savings_title = 2131953884;

    public static int search_menu_title = 2131953885;

    public static int searchbar_scrolling_view_behavior = 2131953886;

    public static int searchview_clear_text_content_description = 2131953887;

    public static int searchview_navigation_content_description = 2131953888;

    public static int select_journal = 2131953889;

    public static int selected = 2131953890;

    public static int settings_about_title = 2131953891;

    public static int settings_aboutme_placeholder = 2131953892;

    public static int settings_app_version = 2131953893;

    public static int settings_birthday = 2131953894;

    public static int settings_birthday_subtitle = 2131953895;

    public static int settings_birthday_title = 2131953896;

    public static int settings_connected_apps = 2131953897;

    public static int settings_delete_account = 2131953898;

    public static int settings_delete_account_data = 2131953899;

    public static int settings_delete_account_message = 2131953900;

    public static int settings_emoji_contribution = 2131953901;

    public static int settings_first_name_placeholder = 2131953902;

    public static int settings_give_feedback = 2131953903;

    public static int settings_high_res_upload = 2131953904;

    public static int settings_invalid_email_warning = 2131953905;

    public static int settings_last_name_placeholder = 2131953906;

    public static int settings_location = 2131953907;

    public static int settings_location_placeholder = 2131953908;

    public static int settings_logout_error_continue = 2131953909;

    public static int settings_logout_error_message = 2131953910;

    public static int settings_system_title = 2131953911;

    public static int settings_update_error = 2131953912;

    public static int settings_update_success = 2131953913;

    public static int share_audience = 2131953914;

    public static int share_audience_private = 2131953915;

    public static int share_audience_public = 2131953916;

    public static int share_error_too_many_pictures = 2131953917;

    public static int share_notrips = 2131953918;

    public static int share_your_product = 2131953919;

    public static int shipping_address_add = 2131953920;

    public static int shipping_address_button_new_address = 2131953921;

    public static int shipping_address_change = 2131953922;

    public static int shipping_company_title = 2131953923;

    public static int shipping_delivery_to_country = 2131953924;

    public static int shipping_hint_no_house_number = 2131953925;

    public static int shipping_phone_description = 2131953926;

    public static int shipping_phone_invalid = 2131953927;

    public static int shipping_phone_title = 2131953928;

    public static int shipping_postal_code = 2131953929;

    public static int shipping_question_current_address = 2131953930;

    public static int shipping_region_province = 2131953931;

    public static int shipping_region_region = 2131953932;

    public static int shipping_region_state = 2131953933;

    public static int shipping_zip_code = 2131953934;

    public static int shop_address_title = 2131953935;

    public static int shop_banner_welcome_date = 2131953936;

    public static int shop_banner_welcome_offer = 2131953937;

    public static int shop_delivery_estimates_warning = 2131953938;

    public static int shop_delivery_method_select_instruction = 2131953939;

    /**
     * Plural is declared before singular here, and likewise for the shopping bag counts below,
     * because the ids follow name order. Each pair sits one apart, for example 2131953940 and
     * 2131953941.
     */
    public static int shop_drafts_count_plural = 2131953940;

    public static int shop_drafts_count_singular = 2131953941;

    public static int shop_login_slogan = 2131953942;

    public static int shop_navigation_add_more_products = 2131953943;

    public static int shop_navigation_address_shipping = 2131953944;

    public static int shop_navigation_no_worries_charge = 2131953945;

    public static int shop_navigation_review_pay = 2131953946;

    public static int shop_navigation_shopping_bag = 2131953947;

    public static int shop_new_layflat = 2131953948;

    public static int shop_new_layflat_details = 2131953949;

    public static int shop_product_duplicate = 2131953950;

    public static int shop_product_polaroid_pics_subtitle = 2131953951;

    public static int shop_product_polaroid_pics_title = 2131953952;

    public static int shop_product_remove_from_bag = 2131953953;

    public static int shop_review_pay_button_buy_now = 2131953954;

    public static int shop_review_pay_button_payment_options = 2131953955;

    public static int shop_review_pay_products_title = 2131953956;

    public static int shop_shopping_bag_count_plural = 2131953957;

    public static int shop_shopping_bag_count_singular = 2131953958;

    /**
     * The spelling of this name is kept as it stands. Correcting it would change every reference
     * to the field and move its place in the alphabetical sequence.
     */
    public static int shop_shopping_bag_darfts_subtitle = 2131953959;

    public static int shop_shopping_bag_hide_price = 2131953960;

    public static int shop_smart_suggestions_initial_state_subtitle = 2131953961;

    public static int shop_smart_suggestions_initial_state_title = 2131953962;

    public static int shop_smart_suggestions_no_results_state_subtitle = 2131953963;

    public static int shop_smart_suggestions_no_results_state_title = 2131953964;

    public static int shop_smart_suggestions_paused_state_subtitle = 2131953965;

    public static int shop_smart_suggestions_paused_state_title = 2131953966;

    /**
     * Suffixes 1 and n mark separate ids for one result and for many. Each step up the list adds
     * one, for example 2131953967 for subtitle_1 and 2131953968 for subtitle_n.
     */
    public static int shop_smart_suggestions_results_state_subtitle_1 = 2131953967;

    public static int shop_smart_suggestions_results_state_subtitle_n = 2131953968;

    public static int shop_smart_suggestions_results_state_title_1 = 2131953969;

    public static int shop_smart_suggestions_results_state_title_n = 2131953970;

    public static int shop_smart_suggestions_searching_results_state_subtitle = 2131953971;

    public static int shop_smart_suggestions_searching_results_state_title_1 = 2131953972;

    public static int shop_smart_suggestions_searching_results_state_title_n = 2131953973;

    public static int shop_smart_suggestions_searching_state_subtitle = 2131953974;

    public static int shop_smart_suggestions_searching_state_title = 2131953975;

    public static int shop_welcome_offer_body = 2131953976;

    public static int shop_welcome_offer_cta = 2131953977;

    public static int shop_welcome_offer_title = 2131953978;

    public static int shopping_bag_add_buy3get4 = 2131953979;

    public static int shopping_bag_add_buy3get4_subtitle = 2131953980;

    public static int shopping_bag_add_calendar = 2131953981;

    public static int shopping_bag_add_calendar_subtitle = 2131953982;

    public static int shopping_bag_add_cards = 2131953983;

    public static int shopping_bag_add_free_cards = 2131953984;

    public static int shopping_bag_add_free_gift_wrap = 2131953985;

    public static int shopping_bag_add_free_prints = 2131953986;

    public static int shopping_bag_add_free_shipping = 2131953987;

    public static int shopping_bag_add_highlights_prints = 2131953988;

    public static int shopping_bag_add_main_cards = 2131953989;

    public static int shopping_bag_add_only_before = 2131953990;

    public static int shopping_bag_add_order_by = 2131953991;

    public static int shopping_bag_add_other_copy = 2131953992;

    public static int shopping_bag_add_other_copy_discount = 2131953993;

    public static int shopping_bag_add_other_copy_subtitle = 2131953994;

    public static int shopping_bag_add_prints = 2131953995;

    public static int shopping_bag_card_subtitle_plural = 2131953996;

    public static int shopping_bag_card_subtitle_singular = 2131953997;

    public static int shopping_bag_card_title = 2131953998;

    public static int shopping_bag_cards_add_cards = 2131953999;

    public static int shopping_bag_cards_add_easter = 2131954000;

    public static int shopping_bag_cards_add_free_easter = 2131954001;

    public static int shopping_bag_cards_add_mother = 2131954002;

    public static int shopping_bag_cards_add_valentines = 2131954003;

    public static int shopping_bag_cards_add_women = 2131954004;

    public static int shopping_bag_discounts_apply_code = 2131954005;

    public static int shopping_bag_discounts_benefits = 2131954006;

    /**
     * The 1_available and n_available ids are not next to each other, because manage_codes sorts
     * between them. 2131954007 and 2131954009 differ by two for that reason.
     */
    public static int shopping_bag_discounts_benefits_1_available = 2131954007;

    public static int shopping_bag_discounts_benefits_manage_codes = 2131954008;

    public static int shopping_bag_discounts_benefits_n_available = 2131954009;

    public static int shopping_bag_discounts_current_discount = 2131954010;

    public static int shopping_bag_discounts_remove_code = 2131954011;

    public static int shopping_bag_enter_discount = 2131954012;

    public static int shopping_bag_more_benefits = 2131954013;
}
