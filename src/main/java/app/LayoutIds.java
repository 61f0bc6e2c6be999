/*
 * Holds named int identifiers as public static final fields of a final class, read as
 * LayoutIds.name. All but one field are compile-time constants, which javac copies into any class
 * that reads them. comm_dialog_loading is instead set in the static initializer, so readers fetch
 * it from this class at run time after initialization. No two fields share a value, and the values
 * climb in runs of consecutive numbers with gaps between the runs.
 */
package app;

public final class LayoutIds {
    /**
     * Values from here through abc_tooltip rise by one per line, from 2131427329 to 2131427355,
     * giving 27 consecutive values.
     */
    public static final int abc_action_bar_title_item = 2131427329;
    public static final int abc_action_bar_up_container = 2131427330;
    public static final int abc_action_menu_item_layout = 2131427331;
    public static final int abc_action_menu_layout = 2131427332;
    public static final int abc_action_mode_bar = 2131427333;
    public static final int abc_action_mode_close_item_material = 2131427334;
    public static final int abc_activity_chooser_view = 2131427335;
    public static final int abc_activity_chooser_view_list_item = 2131427336;
    public static final int abc_alert_dialog_button_bar_material = 2131427337;
    public static final int abc_alert_dialog_material = 2131427338;
    public static final int abc_alert_dialog_title_material = 2131427339;
    public static final int abc_dialog_title_material = 2131427340;
    public static final int abc_expanded_menu_layout = 2131427341;
    public static final int abc_list_menu_item_checkbox = 2131427342;
    public static final int abc_list_menu_item_icon = 2131427343;
    public static final int abc_list_menu_item_layout = 2131427344;
    public static final int abc_list_menu_item_radio = 2131427345;
    public static final int abc_popup_menu_header_item_layout = 2131427346;
    public static final int abc_popup_menu_item_layout = 2131427347;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple = 2131427349;
    public static final int abc_screen_simple_overlay_action_mode = 2131427350;
    public static final int abc_screen_toolbar = 2131427351;
    public static final int abc_search_dropdown_item_icons_2line = 2131427352;
    public static final int abc_search_view = 2131427353;
    public static final int abc_select_dialog_material = 2131427354;
    public static final int abc_tooltip = 2131427355;
    /**
     * Numbering jumps from 2131427355 to 2131427476 here; comm_dialog_loading takes 2131427477,
     * and the design_ run then covers 2131427480 through 2131427493.
     */
    public static final int comm_dialog_edittext = 2131427476;
    /**
     * Declared final without an initializer, so Java requires exactly one assignment, made in the
     * static block below. Because this field is not a constant expression, other classes that read
     * it do not get the value copied at compile time.
     */
    public static final int comm_dialog_loading;
    public static final int design_bottom_navigation_item = 2131427480;
    public static final int design_bottom_sheet_dialog = 2131427481;
    public static final int design_layout_snackbar = 2131427482;
    public static final int design_layout_snackbar_include = 2131427483;
    public static final int design_layout_tab_icon = 2131427484;
    public static final int design_layout_tab_text = 2131427485;
    public static final int design_menu_item_action_area = 2131427486;
    public static final int design_navigation_item = 2131427487;
    public static final int design_navigation_item_header = 2131427488;
    public static final int design_navigation_item_separator = 2131427489;
    public static final int design_navigation_item_subheader = 2131427490;
    public static final int design_navigation_menu = 2131427491;
    public static final int design_navigation_menu_item = 2131427492;
    public static final int design_text_input_password_icon = 2131427493;
    /**
     * The notification_ run uses fifteen consecutive values, 2131427666 through 2131427680.
     */
    public static final int notification_action = 2131427666;
    public static final int notification_action_tombstone = 2131427667;
    public static final int notification_media_action = 2131427668;
    public static final int notification_media_cancel_action = 2131427669;
    public static final int notification_template_big_media = 2131427670;
    public static final int notification_template_big_media_custom = 2131427671;
    public static final int notification_template_big_media_narrow = 2131427672;
    public static final int notification_template_big_media_narrow_custom = 2131427673;
    public static final int notification_template_custom_big = 2131427674;
    public static final int notification_template_icon_group = 2131427675;
    public static final int notification_template_lines_media = 2131427676;
    public static final int notification_template_media = 2131427677;
    public static final int notification_template_media_custom = 2131427678;
    public static final int notification_template_part_chronometer = 2131427679;
    public static final int notification_template_part_time = 2131427680;
    /**
     * The three select_dialog_ entries take 2131427809 to 2131427811.
     * support_simple_spinner_dropdown_item follows at 2131427815, so this class assigns nothing
     * from 2131427812 to 2131427814.
     */
    public static final int select_dialog_item_material = 2131427809;
    public static final int select_dialog_multichoice_material = 2131427810;
    public static final int select_dialog_singlechoice_material = 2131427811;
    public static final int support_simple_spinner_dropdown_item = 2131427815;

    static {
        // Runs once, when the class is initialized, which the first read of a non-constant field
        // like this one triggers. The value cannot change after that.
        comm_dialog_loading = 2131427477;
    }
}
