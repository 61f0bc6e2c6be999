/*
 * Holds named int identifiers as public static final fields of a final class, in ascending order
 * with gaps. Most are compile-time constants copied into readers by javac. cancel, loading and
 * okay are blank finals set in the static initializer, so callers read them from this class at run
 * time.
 */
package app;

public final class StringIds {
    /**
     * This run holds 29 consecutive values, 2131689472 through 2131689500, one per line in
     * declaration order.
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_up_description = 2131689473;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
    public static final int abc_font_family_body_1_material = 2131689480;
    public static final int abc_font_family_body_2_material = 2131689481;
    public static final int abc_font_family_button_material = 2131689482;
    public static final int abc_font_family_caption_material = 2131689483;
    public static final int abc_font_family_display_1_material = 2131689484;
    public static final int abc_font_family_display_2_material = 2131689485;
    public static final int abc_font_family_display_3_material = 2131689486;
    public static final int abc_font_family_display_4_material = 2131689487;
    public static final int abc_font_family_headline_material = 2131689488;
    public static final int abc_font_family_menu_material = 2131689489;
    public static final int abc_font_family_subhead_material = 2131689490;
    public static final int abc_font_family_title_material = 2131689491;
    public static final int abc_search_hint = 2131689492;
    public static final int abc_searchview_description_clear = 2131689493;
    public static final int abc_searchview_description_query = 2131689494;
    public static final int abc_searchview_description_search = 2131689495;
    public static final int abc_searchview_description_submit = 2131689496;
    public static final int abc_searchview_description_voice = 2131689497;
    public static final int abc_shareactionprovider_share_with = 2131689498;
    public static final int abc_shareactionprovider_share_with_application = 2131689499;
    public static final int abc_toolbar_collapse_description = 2131689500;

    /**
     * Numbering resumes at 2131689502, skipping 2131689501.
     */
    public static final int app_name = 2131689502;
    public static final int appbar_scrolling_view_behavior = 2131689503;
    /**
     * 2131689504 is skipped before this field, and 2131689506 is skipped before cancel.
     */
    public static final int bottom_sheet_behavior = 2131689505;
    /**
     * These three blank finals must each be assigned exactly once in the static block, or
     * compilation fails.
     */
    public static final int cancel;
    public static final int character_counter_pattern = 2131689508;
    public static final int dialog_title = 2131689509;
    public static final int loading;
    public static final int okay;
    /**
     * The password fields run one apart from 2131689526 to 2131689530; the next field jumps to
     * 2131689850.
     */
    public static final int password_toggle_content_description = 2131689526;
    public static final int path_password_eye = 2131689527;
    public static final int path_password_eye_mask_strike_through = 2131689528;
    public static final int path_password_eye_mask_visible = 2131689529;
    public static final int path_password_strike_through = 2131689530;
    public static final int search_menu_title = 2131689850;
    public static final int status_bar_notification_info_overflow = 2131689851;

    static {
        // The values here fit between their neighbours' numbers, for example loading at 2131689515
        // sits between dialog_title at 2131689509 and okay at 2131689524.
        cancel = 2131689507;
        loading = 2131689515;
        okay = 2131689524;
    }
}
