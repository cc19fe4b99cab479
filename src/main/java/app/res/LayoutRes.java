/*
 * Maps layout names to fixed int identifiers held as compile-time constants, so each value is
 * inlined into the classes that reference it, and an edit here needs those classes recompiled. The
 * values increase with the alphabetical order of the names, which keeps them unique. They all lie
 * between 2131558400 and 2131558579, clear of the 2131230914 to 2131231289 range in DrawableRes.
 */
package app.res;

public final class LayoutRes {
    /**
     * The abc_ layouts fill one consecutive block, 2131558400 through 2131558427, 28 names with no
     * gaps.
     */
    public static final int abc_action_bar_title_item = 2131558400;
    public static final int abc_action_bar_up_container = 2131558401;
    public static final int abc_action_menu_item_layout = 2131558402;
    public static final int abc_action_menu_layout = 2131558403;
    public static final int abc_action_mode_bar = 2131558404;
    public static final int abc_action_mode_close_item_material = 2131558405;
    public static final int abc_activity_chooser_view = 2131558406;
    public static final int abc_activity_chooser_view_list_item = 2131558407;
    public static final int abc_alert_dialog_button_bar_material = 2131558408;
    public static final int abc_alert_dialog_material = 2131558409;
    public static final int abc_alert_dialog_title_material = 2131558410;
    public static final int abc_cascading_menu_item_layout = 2131558411;
    public static final int abc_dialog_title_material = 2131558412;
    public static final int abc_expanded_menu_layout = 2131558413;
    public static final int abc_list_menu_item_checkbox = 2131558414;
    public static final int abc_list_menu_item_icon = 2131558415;
    public static final int abc_list_menu_item_layout = 2131558416;
    public static final int abc_list_menu_item_radio = 2131558417;
    public static final int abc_popup_menu_header_item_layout = 2131558418;
    public static final int abc_popup_menu_item_layout = 2131558419;
    public static final int abc_screen_content_include = 2131558420;
    public static final int abc_screen_simple = 2131558421;
    public static final int abc_screen_simple_overlay_action_mode = 2131558422;
    public static final int abc_screen_toolbar = 2131558423;
    public static final int abc_search_dropdown_item_icons_2line = 2131558424;
    public static final int abc_search_view = 2131558425;
    public static final int abc_select_dialog_material = 2131558426;
    public static final int abc_tooltip = 2131558427;
    /**
     * After abc_tooltip the values become sparse: custom_dialog is 33 higher at 2131558460, and
     * later jumps of 83, 7, 4 and 15 follow, so neighbouring names need not differ by one.
     */
    public static final int custom_dialog = 2131558460;
    public static final int notification_action = 2131558543;
    public static final int notification_action_tombstone = 2131558544;
    public static final int notification_template_custom_big = 2131558551;
    public static final int notification_template_icon_group = 2131558552;
    public static final int notification_template_part_chronometer = 2131558556;
    public static final int notification_template_part_time = 2131558557;
    /**
     * The three select_dialog_ entries are consecutive, 2131558572 to 2131558574.
     */
    public static final int select_dialog_item_material = 2131558572;
    public static final int select_dialog_multichoice_material = 2131558573;
    public static final int select_dialog_singlechoice_material = 2131558574;
    /**
     * At 2131558579, five above the select_dialog_ entries, this is the largest layout value.
     */
    public static final int support_simple_spinner_dropdown_item = 2131558579;
}
