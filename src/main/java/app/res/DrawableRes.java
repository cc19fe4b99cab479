/*
 * Maps drawable names to fixed int identifiers, kept as public static final constants on a final
 * class with no methods or state of its own. Each field is a compile-time constant, so javac
 * copies its value into every class that reads it, and a changed number here only reaches those
 * callers once they are recompiled. The values rise strictly in the order in which the names sort
 * alphabetically, so every identifier is unique within the class. None of them falls in the
 * 2131558400 to 2131558579 range used by LayoutRes.
 */
package app.res;

/**
 * The class has only static fields, so callers use it by name as a namespace, as in
 * DrawableRes.abc_ic_clear_material. Because the values are constants, they can also serve as case
 * labels in a switch over an int.
 */
public final class DrawableRes {
    /**
     * The first run is dense: from 2131230914 here to 2131230999 at abc_vector_test, each value is
     * exactly one above the one before it, giving 86 names over 86 consecutive values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230914;
    public static final int abc_action_bar_item_background_material = 2131230915;
    public static final int abc_btn_borderless_material = 2131230916;
    public static final int abc_btn_check_material = 2131230917;
    /**
     * A name with the _anim suffix sorts directly after its base name, so it gets the base value
     * plus one: 2131230917 + 1 = 2131230918.
     */
    public static final int abc_btn_check_material_anim = 2131230918;
    /**
     * Numeric suffixes in names sort as text, so _000 comes before _015 and takes the lower value,
     * 2131230919 against 2131230920.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230919;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230920;
    public static final int abc_btn_colored_material = 2131230921;
    public static final int abc_btn_default_mtrl_shape = 2131230922;
    public static final int abc_btn_radio_material = 2131230923;
    public static final int abc_btn_radio_material_anim = 2131230924;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230925;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230926;
    /**
     * Here too, the order of the values follows the text of the names, _00001 before _00012, and
     * not the size of the numbers inside them.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230927;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230928;
    public static final int abc_cab_background_internal_bg = 2131230929;
    public static final int abc_cab_background_top_material = 2131230930;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230931;
    public static final int abc_control_background_material = 2131230932;
    public static final int abc_dialog_material_background = 2131230933;
    public static final int abc_edit_text_material = 2131230934;
    public static final int abc_ic_ab_back_material = 2131230935;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230936;
    public static final int abc_ic_clear_material = 2131230937;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230938;
    public static final int abc_ic_go_search_api_material = 2131230939;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230940;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230941;
    public static final int abc_ic_menu_overflow_material = 2131230942;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230943;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230944;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230945;
    public static final int abc_ic_search_api_material = 2131230946;
    public static final int abc_ic_star_black_16dp = 2131230947;
    public static final int abc_ic_star_black_36dp = 2131230948;
    public static final int abc_ic_star_black_48dp = 2131230949;
    public static final int abc_ic_star_half_black_16dp = 2131230950;
    public static final int abc_ic_star_half_black_36dp = 2131230951;
    public static final int abc_ic_star_half_black_48dp = 2131230952;
    public static final int abc_ic_voice_search_api_material = 2131230953;
    public static final int abc_item_background_holo_dark = 2131230954;
    public static final int abc_item_background_holo_light = 2131230955;
    public static final int abc_list_divider_material = 2131230956;
    public static final int abc_list_divider_mtrl_alpha = 2131230957;
    public static final int abc_list_focused_holo = 2131230958;
    public static final int abc_list_longpressed_holo = 2131230959;
    public static final int abc_list_pressed_holo_dark = 2131230960;
    public static final int abc_list_pressed_holo_light = 2131230961;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230962;
    public static final int abc_list_selector_background_transition_holo_light = 2131230963;
    public static final int abc_list_selector_disabled_holo_dark = 2131230964;
    public static final int abc_list_selector_disabled_holo_light = 2131230965;
    public static final int abc_list_selector_holo_dark = 2131230966;
    public static final int abc_list_selector_holo_light = 2131230967;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230968;
    public static final int abc_popup_background_mtrl_mult = 2131230969;
    public static final int abc_ratingbar_indicator_material = 2131230970;
    public static final int abc_ratingbar_material = 2131230971;
    public static final int abc_ratingbar_small_material = 2131230972;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230973;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230974;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230975;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230976;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230977;
    public static final int abc_seekbar_thumb_material = 2131230978;
    public static final int abc_seekbar_tick_mark_material = 2131230979;
    public static final int abc_seekbar_track_material = 2131230980;
    public static final int abc_spinner_mtrl_am_alpha = 2131230981;
    public static final int abc_spinner_textfield_background_material = 2131230982;
    public static final int abc_switch_thumb_material = 2131230983;
    public static final int abc_switch_track_mtrl_alpha = 2131230984;
    public static final int abc_tab_indicator_material = 2131230985;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230986;
    public static final int abc_text_cursor_material = 2131230987;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230988;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230989;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230990;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230991;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230992;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230993;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230994;
    public static final int abc_textfield_default_mtrl_alpha = 2131230995;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230996;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230997;
    public static final int abc_textfield_search_material = 2131230998;
    /**
     * This closes the dense run at 2131230999. The next value in the class, 2131231040, is 41
     * higher, so no drawable constant here lies between them.
     */
    public static final int abc_vector_test = 2131230999;
    /**
     * The btn_ group fills 2131231040 through 2131231047 without gaps, with each plain checked,
     * unchecked, on or off name followed directly by its _to_ animation name.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231040;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231041;
    public static final int btn_checkbox_unchecked_mtrl = 2131231042;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231043;
    public static final int btn_radio_off_mtrl = 2131231044;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231045;
    public static final int btn_radio_on_mtrl = 2131231046;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231047;
    /**
     * A jump of 155, from 2131231047 to 2131231202, comes before the notification group. Its 12
     * entries run consecutively up to 2131231213.
     */
    public static final int notification_action_background = 2131231202;
    public static final int notification_bg = 2131231203;
    public static final int notification_bg_low = 2131231204;
    public static final int notification_bg_low_normal = 2131231205;
    public static final int notification_bg_low_pressed = 2131231206;
    public static final int notification_bg_normal = 2131231207;
    public static final int notification_bg_normal_pressed = 2131231208;
    public static final int notification_icon_background = 2131231209;
    public static final int notification_template_icon_bg = 2131231210;
    public static final int notification_template_icon_low_bg = 2131231211;
    public static final int notification_tile_bg = 2131231212;
    /**
     * notify_ sorts after every notification_ name because 'y' follows 'i', so it takes the last
     * value of the run, 2131231213.
     */
    public static final int notify_panel_notification_icon_bg = 2131231213;
    /**
     * The two tooltip frames sit at 2131231288 and 2131231289, 75 above the notification run, and
     * are the highest drawable values in the class.
     */
    public static final int tooltip_frame_dark = 2131231288;
    public static final int tooltip_frame_light = 2131231289;
}
