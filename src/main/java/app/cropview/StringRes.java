/*
 * Holds named int compile-time constants with no methods, declared in name order with values that
 * rise strictly in that order, so every value is distinct. As static final literals, they are
 * copied into the classes that read them at compile time, and those classes must be recompiled
 * before a changed value reaches them.
 */
package app.cropview;

public final class StringRes {
    /**
     * The 27 abc_ fields take consecutive values, one apart, from the first to
     * abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 2131951888;
    public static final int abc_action_bar_up_description = 2131951889;
    public static final int abc_action_menu_overflow_description = 2131951890;
    public static final int abc_action_mode_done = 2131951891;
    public static final int abc_activity_chooser_view_see_all = 2131951892;
    public static final int abc_activitychooserview_choose_application = 2131951893;
    public static final int abc_capital_off = 2131951894;
    public static final int abc_capital_on = 2131951895;
    public static final int abc_menu_alt_shortcut_label = 2131951896;
    public static final int abc_menu_ctrl_shortcut_label = 2131951897;
    public static final int abc_menu_delete_shortcut_label = 2131951898;
    public static final int abc_menu_enter_shortcut_label = 2131951899;
    public static final int abc_menu_function_shortcut_label = 2131951900;
    public static final int abc_menu_meta_shortcut_label = 2131951901;
    public static final int abc_menu_shift_shortcut_label = 2131951902;
    public static final int abc_menu_space_shortcut_label = 2131951903;
    public static final int abc_menu_sym_shortcut_label = 2131951904;
    public static final int abc_prepend_shortcut_label = 2131951905;
    public static final int abc_search_hint = 2131951906;
    public static final int abc_searchview_description_clear = 2131951907;
    public static final int abc_searchview_description_query = 2131951908;
    public static final int abc_searchview_description_search = 2131951909;
    public static final int abc_searchview_description_submit = 2131951910;
    public static final int abc_searchview_description_voice = 2131951911;
    public static final int abc_shareactionprovider_share_with = 2131951912;
    public static final int abc_shareactionprovider_share_with_application = 2131951913;
    public static final int abc_toolbar_collapse_description = 2131951914;
    /**
     * The eight crop_image_ fields form a second consecutive run.
     */
    public static final int crop_image_activity_no_permissions = 2131952339;
    public static final int crop_image_activity_title = 2131952340;
    public static final int crop_image_menu_crop = 2131952341;
    public static final int crop_image_menu_flip = 2131952342;
    public static final int crop_image_menu_flip_horizontally = 2131952343;
    public static final int crop_image_menu_flip_vertically = 2131952344;
    public static final int crop_image_menu_rotate_left = 2131952345;
    public static final int crop_image_menu_rotate_right = 2131952346;
    /**
     * The last three fields are spaced apart, so a value cannot be derived from its neighbours.
     */
    public static final int pick_image_intent_chooser_title = 2131953388;
    public static final int search_menu_title = 2131953649;
    public static final int status_bar_notification_info_overflow = 2131953756;
}
