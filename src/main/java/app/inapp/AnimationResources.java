/*
 * Holds named int constants, an in and an out value for fade, flip and each of four slide
 * directions, so callers can refer to each animation by name rather than by its raw number.
 */
package app.inapp;

public final class AnimationResources {
    public static final int fade_in = 2130772010;
    public static final int fade_out = 2130772011;
    public static final int flip_in = 2130772015;
    public static final int flip_out = 2130772016;
    public static final int slide_down_in = 2130772041;
    public static final int slide_down_out = 2130772042;
    public static final int slide_left_in = 2130772048;
    public static final int slide_left_out = 2130772049;
    public static final int slide_right_in = 2130772055;
    public static final int slide_right_out = 2130772056;
    public static final int slide_up_in = 2130772060;
    public static final int slide_up_out = 2130772061;
}
