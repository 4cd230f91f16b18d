/*
 * Holds drawable resource ids as static int fields for code that refers to them by name.
 */
package app.media2;

/**
 * Drawable resource identifiers.
 */
public final class NotificationResources {
    /**
     * These two are assigned in the static block, so they are not compile-time constants; callers
     * read them at class initialization instead of inlining them.
     */
    public static final int default_bank;
    public static final int default_card;
    /**
     * Initialized in its declaration, this field and the ones below are compile-time constants
     * that get copied into classes using them, so changing a value needs those classes recompiled.
     */
    public static final int notification_action_background = 2131231755;
    public static final int notification_bg = 2131231758;
    public static final int notification_bg_low = 2131231759;
    public static final int notification_bg_low_normal = 2131231760;
    public static final int notification_bg_low_pressed = 2131231761;
    public static final int notification_bg_normal = 2131231762;
    public static final int notification_bg_normal_pressed = 2131231763;
    public static final int notification_icon_background = 2131231764;
    public static final int notification_template_icon_bg = 2131231767;
    public static final int notification_template_icon_low_bg = 2131231768;
    public static final int notification_tile_bg = 2131231769;
    public static final int notify_panel_notification_icon_bg = 2131231770;

    static {
        default_bank = 2131231036;
        default_card = 2131231037;
    }
}
