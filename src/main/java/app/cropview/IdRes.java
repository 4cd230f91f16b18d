/*
 * Holds a flat table of named int constants, one per field, with no methods. Fields are declared
 * in ASCII name order, with the three uppercase names first, and their values rise strictly in
 * that same order. As a result no two fields share a value, and a new entry keeps both orders only
 * if its value falls between those of its neighbours.
 */
package app.cropview;

/**
 * Every field is public static final and is set from a literal, which makes it a compile-time
 * constant. The Java compiler copies such a value into each class that reads it, and those classes
 * keep the old value until they are recompiled after a change here. Because the constants are all
 * distinct, any of them can serve as a case label in a single switch.
 */
public final class IdRes {
    public static final int CropOverlayView = 2131361798;
    public static final int CropProgressBar = 2131361799;
    public static final int ImageView_image = 2131361803;
    /**
     * action_bar through action_bar_title take seven consecutive values, one apart.
     */
    public static final int action_bar = 2131361864;
    public static final int action_bar_activity_content = 2131361865;
    public static final int action_bar_container = 2131361866;
    public static final int action_bar_root = 2131361867;
    public static final int action_bar_spinner = 2131361868;
    public static final int action_bar_subtitle = 2131361869;
    public static final int action_bar_title = 2131361870;
    public static final int action_container = 2131361872;
    public static final int action_context_bar = 2131361873;
    public static final int action_divider = 2131361874;
    public static final int action_image = 2131361877;
    public static final int action_menu_divider = 2131361879;
    public static final int action_menu_presenter = 2131361880;
    public static final int action_mode_bar = 2131361881;
    public static final int action_mode_bar_stub = 2131361882;
    public static final int action_mode_close_button = 2131361883;
    public static final int action_text = 2131361890;
    public static final int actions = 2131361893;
    public static final int activity_chooser_view_content = 2131361900;
    public static final int add = 2131361905;
    public static final int alertTitle = 2131361924;
    public static final int async = 2131361974;
    public static final int blocking = 2131362028;
    public static final int bottom = 2131362042;
    public static final int buttonPanel = 2131362114;
    public static final int center = 2131362185;
    public static final int centerCrop = 2131362186;
    public static final int centerInside = 2131362188;
    public static final int checkbox = 2131362229;
    public static final int chronometer = 2131362240;
    public static final int content = 2131362333;
    public static final int contentPanel = 2131362337;
    public static final int cropImageView = 2131362376;
    /**
     * The six crop_image_menu_ fields take consecutive values, directly after cropImageView.
     */
    public static final int crop_image_menu_crop = 2131362377;
    public static final int crop_image_menu_flip = 2131362378;
    public static final int crop_image_menu_flip_horizontally = 2131362379;
    public static final int crop_image_menu_flip_vertically = 2131362380;
    public static final int crop_image_menu_rotate_left = 2131362381;
    public static final int crop_image_menu_rotate_right = 2131362382;
    public static final int custom = 2131362388;
    public static final int customPanel = 2131362389;
    public static final int decor_content_parent = 2131362417;
    public static final int default_activity_button = 2131362418;
    public static final int edit_query = 2131362575;
    public static final int end = 2131362614;
    public static final int expand_activities_button = 2131362694;
    public static final int expanded_menu = 2131362707;
    public static final int fitCenter = 2131362772;
    public static final int forever = 2131362793;
    public static final int group_divider = 2131362860;
    public static final int home = 2131362901;
    public static final int icon = 2131362950;
    public static final int icon_group = 2131362955;
    public static final int image = 2131362971;
    public static final int info = 2131363051;
    public static final int italic = 2131363075;
    public static final int left = 2131363224;
    public static final int line1 = 2131363243;
    public static final int line3 = 2131363244;
    public static final int listMode = 2131363257;
    public static final int list_item = 2131363261;
    public static final int message = 2131363379;
    public static final int multiply = 2131363434;
    public static final int none = 2131363511;
    public static final int normal = 2131363512;
    public static final int notification_background = 2131363518;
    public static final int notification_main_column = 2131363523;
    public static final int notification_main_column_container = 2131363524;
    public static final int off = 2131363535;
    public static final int on = 2131363559;
    public static final int onTouch = 2131363563;
    public static final int oval = 2131363600;
    public static final int parentPanel = 2131363619;
    public static final int progress_circular = 2131363734;
    public static final int progress_horizontal = 2131363735;
    public static final int radio = 2131363773;
    public static final int rectangle = 2131363817;
    public static final int right = 2131363877;
    public static final int right_icon = 2131363883;
    public static final int right_side = 2131363884;
    public static final int screen = 2131363948;
    public static final int scrollIndicatorDown = 2131363950;
    public static final int scrollIndicatorUp = 2131363951;
    public static final int scrollView = 2131363952;
    /**
     * The search_ fields lie in one range but leave gaps, as between search_go_btn and
     * search_mag_icon, so a value cannot be worked out from a field's position in the list.
     */
    public static final int search_badge = 2131363966;
    public static final int search_bar = 2131363967;
    public static final int search_button = 2131363968;
    public static final int search_close_btn = 2131363969;
    public static final int search_edit_frame = 2131363970;
    public static final int search_go_btn = 2131363972;
    public static final int search_mag_icon = 2131363974;
    public static final int search_plate = 2131363976;
    public static final int search_src_text = 2131363977;
    public static final int search_voice_btn = 2131363980;
    public static final int select_dialog_listview = 2131363988;
    public static final int shortcut = 2131364031;
    public static final int spacer = 2131364075;
    public static final int split_action_bar = 2131364083;
    /**
     * src_atop, src_in and src_over hold three consecutive values.
     */
    public static final int src_atop = 2131364088;
    public static final int src_in = 2131364089;
    public static final int src_over = 2131364090;
    public static final int start = 2131364092;
    public static final int submenuarrow = 2131364142;
    public static final int submit_area = 2131364146;
    public static final int tabMode = 2131364179;
    /**
     * The three tag_ fields are likewise consecutive.
     */
    public static final int tag_transition_group = 2131364194;
    public static final int tag_unhandled_key_event_manager = 2131364195;
    public static final int tag_unhandled_key_listeners = 2131364196;
    public static final int text = 2131364217;
    public static final int text2 = 2131364219;
    public static final int textSpacerNoButtons = 2131364222;
    public static final int textSpacerNoTitle = 2131364223;
    public static final int time = 2131364287;
    public static final int title = 2131364296;
    public static final int titleDividerNoCustom = 2131364298;
    public static final int title_template = 2131364305;
    public static final int top = 2131364330;
    public static final int topPanel = 2131364334;
    public static final int uniform = 2131364534;
    public static final int up = 2131364537;
    /**
     * The last field in name order, and it holds the largest value in the table.
     */
    public static final int wrap_content = 2131364696;
}
