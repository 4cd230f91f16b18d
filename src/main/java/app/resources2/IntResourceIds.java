/*
 * Maps names to fixed int resource identifiers.
 */
package app.resources2;

public final class IntResourceIds {
   /**
    * These three are assigned in the static block instead of at declaration, so they are not
    * compile-time constants. Code that reads them gets the value when this class is initialized,
    * not a copy made when the reading class is compiled.
    */
   public static final int default_fiv_duration;
   public static final int default_circle_indicator_orientation;
   public static final int default_fiv_rotations;
   /**
    * Declared with an initializer, so this and the following fields are compile-time constants
    * copied into any class that reads them; changing a value means rebuilding those classes.
    */
   public static final int google_play_services_version = 2131427354;
   public static final int show_password_duration = 2131427405;
   public static final int status_bar_notification_info_maxnum = 2131427408;
   public static final int abc_config_activityDefaultDur = 2131427329;
   public static final int abc_config_activityShortDur = 2131427330;
   public static final int bottom_sheet_slide_duration = 2131427335;
   public static final int cancel_button_image_alpha = 2131427336;
   public static final int cpv_default_anim_duration = 2131427339;
   public static final int cpv_default_anim_steps = 2131427340;
   public static final int cpv_default_anim_swoop_duration = 2131427341;
   public static final int cpv_default_anim_sync_duration = 2131427342;
   public static final int cpv_default_max_progress = 2131427343;
   public static final int cpv_default_progress = 2131427344;
   public static final int cpv_default_start_angle = 2131427345;
   public static final int int_1 = 2131427356;
   public static final int int_5 = 2131427357;
   public static final int int_duration_expandable_animation = 2131427358;
   public static final int design_snackbar_text_max_lines = 2131427350;
   public static final int app_bar_elevation_anim_duration = 2131427334;
   public static final int config_tooltipAnimTime = 2131427338;
   public static final int hide_password_duration = 2131427355;
   public static final int SMS_RECEIVE_PRIORITY = 2131427328;

   static {
      // Runs once, when the class is first initialized.
      default_fiv_duration = 2131427348;
      default_circle_indicator_orientation = 2131427347;
      default_fiv_rotations = 2131427349;
   }
}
