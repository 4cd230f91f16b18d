/*
 * Holds one named int compile-time constant, crop_image_menu.
 */
package app.cropview;

public final class MenuRes {
    public static final int crop_image_menu = 2131623936;
}
