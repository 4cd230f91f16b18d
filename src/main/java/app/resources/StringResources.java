/*
 * Maps names to integer string resource identifiers through public static final int fields that
 * callers read directly; the class has no methods and no state beyond these constants. Most fields
 * get their value where they are declared, which makes each a constant expression usable as a
 * switch case label or an annotation argument, and reading one does not initialize the class.
 * Thirty fields are instead declared blank and assigned once in the static initializer at the end,
 * so reading any of them runs that initializer first, and none of them can appear where Java
 * demands a constant expression.
 */
package app.resources;

/**
 * <p>
 * StringResources
 * <p>
 * Integer identifiers of the app's string resources.
 */
public final class StringResources {

    /**
     * Each field from here through status_bar_notification_info_overflow carries its literal value
     * in the declaration. Because a constant variable's value is fixed into every class that uses
     * it when that class is compiled, changing a number here only reaches callers that are
     * recompiled.
     */
    public static final int _interface = 2131951880;
    public static final int appbar_scrolling_view_behavior = 2131951971;
    /**
     * Declarations are not kept in numeric order: bottomsheet_action_expand_halfway is 2131952043,
     * one above bottom_sheet_behavior on the next line. A field therefore cannot be found or
     * placed by its position in the list, only by its name.
     */
    public static final int bottomsheet_action_expand_halfway = 2131952043;
    public static final int bottom_sheet_behavior = 2131952042;
    public static final int fab_transformation_scrim_behavior = 2131952684;
    public static final int fab_transformation_sheet_behavior = 2131952685;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952796;
    /**
     * Name order and value order differ among the abc_ fields too: abc_action_mode_done is
     * 2131951891, while abc_action_bar_home_description further down is 2131951888.
     */
    public static final int abc_action_mode_done = 2131951891;
    public static final int abc_activity_chooser_view_see_all = 2131951892;
    public static final int abc_activitychooserview_choose_application = 2131951893;
    public static final int abc_capital_off = 2131951894;
    public static final int abc_capital_on = 2131951895;
    public static final int abc_search_hint = 2131951906;
    public static final int abc_shareactionprovider_share_with_application = 2131951913;
    public static final int abc_shareactionprovider_share_with = 2131951912;
    public static final int abc_toolbar_collapse_description = 2131951914;
    public static final int androidx_startup = 2131951966;
    /**
     * chip_text (2131952215) sits just above the character_counter_ fields further down
     * (2131952210 to 2131952212) in value, though they are far apart in the list.
     */
    public static final int chip_text = 2131952215;
    public static final int clear_text_end_icon_content_description = 2131952227;
    public static final int material_slider_range_end = 2131953060;
    public static final int material_slider_range_start = 2131953061;
    public static final int icon_content_description = 2131952820;
    public static final int item_view_role_description = 2131952848;
    public static final int exposed_dropdown_menu_content_description = 2131952682;
    public static final int search_menu_title = 2131953649;
    public static final int character_counter_content_description = 2131952210;
    public static final int character_counter_overflowed_content_description = 2131952211;
    public static final int character_counter_pattern = 2131952212;
    public static final int password_toggle_content_description = 2131953336;
    public static final int path_password_eye = 2131953338;
    public static final int path_password_strike_through = 2131953341;
    /**
     * The 31 mtrl_picker_ fields cover every value from 2131953116 to 2131953146 with no gap and
     * no repeat, although they are listed out of order. For example, mtrl_picker_a11y_next_month,
     * listed partway down, holds the lowest value. Nothing in this class depends on that span.
     */
    public static final int mtrl_picker_invalid_format = 2131953125;
    public static final int mtrl_picker_invalid_format_use = 2131953127;
    public static final int mtrl_picker_invalid_format_example = 2131953126;
    public static final int mtrl_picker_invalid_range = 2131953128;
    public static final int mtrl_picker_out_of_range = 2131953130;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131953143;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131953145;
    public static final int mtrl_picker_toggle_to_year_selection = 2131953146;
    public static final int mtrl_picker_toggle_to_day_selection = 2131953144;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131953139;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131953138;
    public static final int mtrl_picker_text_input_month_abbr = 2131953141;
    public static final int mtrl_picker_text_input_day_abbr = 2131953140;
    public static final int mtrl_picker_text_input_year_abbr = 2131953142;
    public static final int mtrl_picker_announce_current_selection = 2131953118;
    public static final int mtrl_picker_a11y_next_month = 2131953116;
    public static final int mtrl_picker_a11y_prev_month = 2131953117;
    public static final int mtrl_picker_navigate_to_year_description = 2131953129;
    public static final int mtrl_picker_text_input_date_hint = 2131953137;
    public static final int mtrl_picker_date_header_title = 2131953122;
    public static final int mtrl_picker_date_header_selected = 2131953121;
    public static final int mtrl_picker_date_header_unselected = 2131953123;
    public static final int mtrl_picker_day_of_week_column_header = 2131953124;
    public static final int mtrl_picker_save = 2131953136;
    public static final int mtrl_picker_cancel = 2131953119;
    public static final int mtrl_picker_confirm = 2131953120;
    public static final int mtrl_picker_range_header_only_start_selected = 2131953132;
    public static final int mtrl_picker_range_header_only_end_selected = 2131953131;
    public static final int mtrl_picker_range_header_title = 2131953134;
    public static final int mtrl_picker_range_header_selected = 2131953133;
    public static final int mtrl_picker_range_header_unselected = 2131953135;
    /**
     * These four badge and chip fields take the consecutive values 2131953112 to 2131953115 in the
     * order 2131953112, 2131953115, 2131953114, 2131953113.
     */
    public static final int mtrl_badge_numberless_content_description = 2131953112;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131953115;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131953114;
    public static final int mtrl_chip_close_icon_content_description = 2131953113;
    /**
     * The eleven m3_sys_motion_easing_ fields fill 2131953025 to 2131953035 exactly, each value
     * used once. The standard variants hold the top three values and the emphasized base name the
     * bottom one.
     */
    public static final int m3_sys_motion_easing_standard = 2131953033;
    public static final int m3_sys_motion_easing_emphasized = 2131953025;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131953028;
    public static final int m3_sys_motion_easing_linear = 2131953032;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131953035;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131953034;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131953027;
    public static final int m3_sys_motion_easing_legacy = 2131953029;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131953031;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131953030;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131953026;
    /**
     * The ten abc_ shortcut label fields fill 2131951896 to 2131951905. abc_search_hint
     * (2131951906), the abc_searchview_ fields below (2131951907 to 2131951911) and the
     * abc_shareactionprovider_ and abc_toolbar_ fields above (2131951912 to 2131951914) continue
     * that run.
     */
    public static final int abc_menu_function_shortcut_label = 2131951900;
    public static final int abc_menu_ctrl_shortcut_label = 2131951897;
    public static final int abc_menu_delete_shortcut_label = 2131951898;
    public static final int abc_menu_enter_shortcut_label = 2131951899;
    public static final int abc_menu_shift_shortcut_label = 2131951902;
    public static final int abc_menu_space_shortcut_label = 2131951903;
    public static final int abc_menu_alt_shortcut_label = 2131951896;
    public static final int abc_prepend_shortcut_label = 2131951905;
    public static final int abc_menu_meta_shortcut_label = 2131951901;
    public static final int abc_menu_sym_shortcut_label = 2131951904;
    public static final int abc_action_bar_up_description = 2131951889;
    public static final int abc_action_menu_overflow_description = 2131951890;
    public static final int abc_action_bar_home_description = 2131951888;
    public static final int abc_searchview_description_search = 2131951909;
    public static final int abc_searchview_description_query = 2131951908;
    public static final int abc_searchview_description_clear = 2131951907;
    public static final int abc_searchview_description_submit = 2131951910;
    public static final int abc_searchview_description_voice = 2131951911;
    /**
     * The eighteen common_ fields from here to common_signin_button_text_long cover 2131952273 to
     * 2131952290 without a gap. Only the notification pair is swapped: ticker is 2131952280 and
     * channel_name is 2131952279.
     */
    public static final int common_google_play_services_enable_button = 2131952273;
    public static final int common_google_play_services_enable_text = 2131952274;
    public static final int common_google_play_services_enable_title = 2131952275;
    public static final int common_google_play_services_install_button = 2131952276;
    public static final int common_google_play_services_install_text = 2131952277;
    public static final int common_google_play_services_install_title = 2131952278;
    public static final int common_google_play_services_notification_ticker = 2131952280;
    public static final int common_google_play_services_notification_channel_name = 2131952279;
    public static final int common_google_play_services_unknown_issue = 2131952281;
    public static final int common_google_play_services_unsupported_text = 2131952282;
    public static final int common_google_play_services_update_button = 2131952283;
    public static final int common_google_play_services_update_text = 2131952284;
    public static final int common_google_play_services_update_title = 2131952285;
    public static final int common_google_play_services_updating_text = 2131952286;
    public static final int common_google_play_services_wear_update_text = 2131952287;
    public static final int common_open_on_phone = 2131952288;
    public static final int common_signin_button_text = 2131952289;
    public static final int common_signin_button_text_long = 2131952290;
    public static final int default_popup_window_title = 2131952372;
    public static final int error_icon_content_description = 2131952597;
    /**
     * Clock, hour and minute fields here run from 2131953049 to 2131953054.
     * material_clock_toggle_content_description, declared much later with an initializer, takes
     * 2131953050 inside that run.
     */
    public static final int material_clock_display_divider = 2131953049;
    public static final int material_hour_selection = 2131953051;
    public static final int material_hour_suffix = 2131953052;
    public static final int material_minute_selection = 2131953053;
    public static final int material_minute_suffix = 2131953054;
    public static final int material_motion_easing_accelerated = 2131953055;
    public static final int material_motion_easing_decelerated = 2131953056;
    public static final int material_motion_easing_emphasized = 2131953057;
    public static final int material_motion_easing_linear = 2131953058;
    public static final int material_motion_easing_standard = 2131953059;
    public static final int material_timepicker_am = 2131953062;
    public static final int material_timepicker_clock_mode_description = 2131953063;
    public static final int material_timepicker_hour = 2131953064;
    public static final int material_timepicker_minute = 2131953065;
    public static final int material_timepicker_pm = 2131953066;
    public static final int material_timepicker_select_time = 2131953067;
    public static final int material_timepicker_text_input_mode_description = 2131953068;
    public static final int mtrl_timepicker_confirm = 2131953147;
    /**
     * The four m3_ref_typeface_ fields hold 2131953021 to 2131953024, directly below the
     * m3_sys_motion_easing_ block at 2131953025.
     */
    public static final int m3_ref_typeface_brand_medium = 2131953021;
    public static final int m3_ref_typeface_brand_regular = 2131953022;
    public static final int m3_ref_typeface_plain_medium = 2131953023;
    public static final int m3_ref_typeface_plain_regular = 2131953024;
    public static final int moe_core_rich_landing_title = 2131953091;
    public static final int app_name = 2131951969;
    /**
     * Every field from the top down to here has an initializer, so none of them needs a line in
     * the static block.
     */
    public static final int status_bar_notification_info_overflow = 2131953756;

    /**
     * From here the list mixes the two declaration styles. A field with no initializer, like this
     * one, is a blank final that Java requires to be definitely assigned exactly once in the
     * static block below. Deleting its declaration or its assignment alone stops the class from
     * compiling, and assigning it twice is also rejected.
     */
    public static final int you_are_already_logged_in;
    public static final int connecting_you_to;
    /**
     * please_help_us_improve, unlike its blank neighbours on either side, is a constant variable,
     * so a switch may use it as a case label while it may not use connecting_you_to or
     * please_select_one_issue.
     */
    public static final int please_help_us_improve = 2131953423;
    public static final int please_select_one_issue;
    /**
     * Names such as the _ivs suffixed ones below are the field names exactly as callers must write
     * them.
     */
    public static final int i_can_not_reply_in_chat = 2131952819;
    public static final int teacher_view_is_not_clear = 2131953811;
    public static final int teacher_screen_is_not_visible = 2131953809;
    public static final int audio_is_not_clear = 2131952002;
    public static final int teacher_is_at_mute = 2131953806;
    public static final int i_can_not_change_quality = 2131952817;
    public static final int can_not_connect_at_all = 2131952070;
    public static final int other_issue = 2131953301;
    public static final int retry = 2131953613;
    public static final int ok = 2131953266;
    public static final int cancel_ivs = 2131952076;
    /**
     * Because leave is blank, code that branches on it has to compare it with == rather than list
     * it as a case label.
     */
    public static final int leave;
    public static final int buffering = 2131952057;
    public static final int unable_to_load_chats = 2131953934;
    public static final int retry_to_load_chats = 2131953614;
    public static final int only_teacher_can_see_your_message = 2131953277;
    public static final int teacher = 2131953805;
    public static final int download_ivs = 2131952439;
    public static final int on = 2131953268;
    public static final int off = 2131953252;
    public static final int hd = 2131952790;
    public static final int auto_ivs;
    public static final int video_quality = 2131954001;
    public static final int your_class_with_teacher_name_for_topic_has_ended;
    public static final int data_saver = 2131952357;
    public static final int mic_muted = 2131953078;
    public static final int mic_un_muted = 2131953079;
    public static final int camera_turn_on = 2131952069;
    public static final int camera_turn_off = 2131952068;
    public static final int teacher_is_not_visible = 2131953807;
    public static final int my_session_is_disconnecting = 2131953155;
    public static final int live = 2131952986;
    public static final int topic_by_teacher;
    public static final int topic_will_start_soon;
    public static final int in_progress = 2131952824;
    public static final int selected = 2131953682;
    public static final int not_selected = 2131953235;
    public static final int replied_privately = 2131953569;
    public static final int teacher_turned_off_chats;
    public static final int leave_a_feedback_ivs = 2131952941;
    public static final int we_re_working_on_it = 2131954050;
    public static final int how_would_you_rate_the_followings = 2131952814;
    /**
     * thank_you_for_your_feedback through already_logged_in_ivs form the longest unbroken run of
     * blank finals, ending at already_logged_in_ivs. All of them get their values only when the
     * static block runs.
     */
    public static final int thank_you_for_your_feedback;
    public static final int download_completed_ivs;
    public static final int ended_by_teacher;
    public static final int sender_joined_message;
    public static final int receiver_joined_message;
    public static final int teacher_message;
    public static final int sender_message;
    public static final int receiver_message;
    public static final int message_deleted;
    public static final int show_less_ivs;
    public static final int read_more_ivs;
    public static final int something_went_wrong_ivs;
    public static final int already_logged_in_ivs;
    /**
     * close_drawer (2131952231) and close_sheet (2131952232) are consecutive in value, as are
     * range_end and range_start further down (2131953504 and 2131953505).
     */
    public static final int close_drawer = 2131952231;
    public static final int close_sheet = 2131952232;
    public static final int connected_to_chat = 2131952302;
    public static final int content = 2131952308;
    public static final int continue_ivs;
    public static final int default_error_message = 2131952371;
    public static final int downloading_started;
    public static final int dropdown_menu = 2131952455;
    public static final int error_template = 2131952609;
    public static final int exit_ivs;
    public static final int hint_send_message;
    public static final int i_can_not_here_audio = 2131952818;
    public static final int indeterminate = 2131952829;
    public static final int internet_is_not_connected_ivs;
    public static final int label = 2131952857;
    public static final int loading = 2131953004;
    public static final int material_clock_toggle_content_description = 2131953050;
    public static final int navigation_menu = 2131953184;
    public static final int new_message = 2131953194;
    /**
     * new_message is 2131953194 and the blank new_messages, set in the static block, is
     * 2131953195. Callers must pick the intended one by name, because the two differ by one letter
     * and by one in value.
     */
    public static final int new_messages;
    /**
     * These two values, 2131953339 and 2131953340, lie between path_password_eye (2131953338) and
     * path_password_strike_through (2131953341) declared near the top. This shows that the two
     * parts of the list share a single value range.
     */
    public static final int path_password_eye_mask_strike_through = 2131953339;
    public static final int path_password_eye_mask_visible = 2131953340;
    public static final int pinned = 2131953393;
    public static final int range_end = 2131953504;
    public static final int range_start = 2131953505;
    public static final int report = 2131953573;
    public static final int report_n_issue = 2131953578;
    public static final int select_the_issue = 2131953676;
    public static final int skip_ivs = 2131953721;
    public static final int submit_ivs = 2131953780;
    public static final int successfull_reported;
    public static final int tab = 2131953799;
    public static final int template_percent = 2131953813;
    public static final int user_kicked = 2131953970;
    /**
     * This is the last blank final. The static block assigns exactly as many fields (30) as are
     * declared without an initializer.
     */
    public static final int you_were_removed;

    static {
        // The static block runs once, when the class is first initialized, for example on the
        // first read of StringResources.leave. It assigns all 30 blank fields in one pass, so once
        // any of them has been read the others already hold their values. A constant variable such
        // as retry can be read without this block ever running. The assignments are in name order
        // and none reads another field, so reordering them changes nothing.
        already_logged_in_ivs = 2131951958;
        auto_ivs = 2131952005;
        connecting_you_to = 2131952303;
        continue_ivs = 2131952317;
        download_completed_ivs = 2131952435;
        downloading_started = 2131952453;
        ended_by_teacher = 2131952562;
        exit_ivs = 2131952617;
        hint_send_message = 2131952806;
        internet_is_not_connected_ivs = 2131952835;
        leave = 2131952939;
        message_deleted = 2131953073;
        new_messages = 2131953195;
        please_select_one_issue = 2131953432;
        read_more_ivs = 2131953527;
        receiver_joined_message = 2131953534;
        receiver_message = 2131953535;
        sender_joined_message = 2131953687;
        sender_message = 2131953688;
        show_less_ivs = 2131953709;
        something_went_wrong_ivs = 2131953733;
        successfull_reported = 2131953788;
        teacher_message = 2131953808;
        teacher_turned_off_chats = 2131953810;
        thank_you_for_your_feedback = 2131953854;
        topic_by_teacher = 2131953903;
        topic_will_start_soon = 2131953905;
        you_are_already_logged_in = 2131954095;
        you_were_removed = 2131954118;
        // This is the final assignment. Any field added above without an initializer needs its own
        // line in this block before the class will compile.
        your_class_with_teacher_name_for_topic_has_ended = 2131954130;
    }
}
