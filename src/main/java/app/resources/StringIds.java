/*
 * Holds six resource ids under the names shown, as fixed int literals rather than references to a
 * generated R class.
 */
package app.resources;

public final class StringIds{
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int isTablet = 2131034124;
    public static final int moeIsLand = 2131034126;
    public static final int moeIsTablet = 2131034127;
    public static final int mtrl_btn_textappearance_all_caps= 2131034128;
}
