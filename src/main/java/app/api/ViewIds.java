/*
 * Holds a flat table of named int identifiers, with no methods and no mutable state; other code
 * reads the public static fields directly by name. Every value shares the high half 0x7f0a, and
 * the low halves count up by one from 0x0000 at ALT to 0x0b75 at zoom, so the 2934 fields fill
 * 2934 consecutive slots. The fields are laid out in character-code order of their names, and each
 * one's value is its position in that order. Most fields are compile-time constants, but 40 are
 * blank finals that get their values from the static initializer at the end when the class is
 * first initialized.
 */
package app.api;

/**
 * Declared final so no subclass can exist. Callers use the qualified form such as
 * ViewIds.accelerate. The class has no instance fields or methods, so an instance would carry
 * nothing.
 */
public final class ViewIds {

    /**
     * Slot zero. Names that start with an uppercase letter come first because 'A' to 'Z' (65 to
     * 90) sort below '_' (95) and 'a' to 'z' (97 to 122). That gives these 23 uppercase names the
     * values 0x7f0a0000 through 0x7f0a0016.
     */
    public static final int ALT = 0x7f0a0000;

    public static final int BOTTOM_END = 0x7f0a0001;

    public static final int BOTTOM_START = 0x7f0a0002;

    /**
     * The sort compares raw character codes rather than words. CPTextView therefore sits before
     * CTRL, since its second character 'P' (80) is below 'T' (84).
     */
    public static final int CPTextView = 0x7f0a0003;

    public static final int CPTextView2 = 0x7f0a0004;

    public static final int CTRL = 0x7f0a0005;

    /**
     * CropOverlayView comes after CTRL even though "Crop" would come first in a case-blind sort:
     * 'r' (114) is greater than 'T' (84), so mixed-case names interleave by code.
     */
    public static final int CropOverlayView = 0x7f0a0006;

    public static final int CropProgressBar = 0x7f0a0007;

    public static final int DOB_view = 0x7f0a0008;

    public static final int Enter_manually_gone = 0x7f0a0009;

    public static final int FUNCTION = 0x7f0a000a;

    public static final int ImageView_image = 0x7f0a000b;

    public static final int META = 0x7f0a000c;

    public static final int NO_DEBUG = 0x7f0a000d;

    public static final int ProgressBar01 = 0x7f0a000e;

    public static final int Regenerate_layout_gone = 0x7f0a000f;

    public static final int SHIFT = 0x7f0a0010;

    public static final int SHOW_ALL = 0x7f0a0011;

    public static final int SHOW_PATH = 0x7f0a0012;

    public static final int SHOW_PROGRESS = 0x7f0a0013;

    public static final int SYM = 0x7f0a0014;

    public static final int TOP_END = 0x7f0a0015;

    public static final int TOP_START = 0x7f0a0016;

    /**
     * First lowercase name. Its value 0x7f0a0017 (23) equals the number of uppercase names before
     * it.
     */
    public static final int accelerate = 0x7f0a0017;

    public static final int accelerateDecelerate = 0x7f0a0018;

    public static final int accessibility_action_clickable_span = 0x7f0a0019;

    /**
     * The 32 numbered entries run from 0x7f0a001a to 0x7f0a0039 in string order, not numeric
     * order, so the suffix cannot be added to a base to get an ID. For example, _2 is not
     * 0x7f0a001a + 2 = 0x7f0a001c, because that slot belongs to _10; _2 is 0x7f0a0026.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a001a;

    public static final int accessibility_custom_action_1 = 0x7f0a001b;

    /**
     * _10 follows _1 directly (0x7f0a001b then 0x7f0a001c) because "10" and "1" share the prefix
     * "1", and the shorter string sorts first.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a001c;

    public static final int accessibility_custom_action_11 = 0x7f0a001d;

    public static final int accessibility_custom_action_12 = 0x7f0a001e;

    public static final int accessibility_custom_action_13 = 0x7f0a001f;

    public static final int accessibility_custom_action_14 = 0x7f0a0020;

    public static final int accessibility_custom_action_15 = 0x7f0a0021;

    public static final int accessibility_custom_action_16 = 0x7f0a0022;

    public static final int accessibility_custom_action_17 = 0x7f0a0023;

    public static final int accessibility_custom_action_18 = 0x7f0a0024;

    public static final int accessibility_custom_action_19 = 0x7f0a0025;

    /**
     * _2 lands at 0x7f0a0026, after the ten entries _10 to _19 (0x7f0a001c to 0x7f0a0025).
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0026;

    public static final int accessibility_custom_action_20 = 0x7f0a0027;

    public static final int accessibility_custom_action_21 = 0x7f0a0028;

    public static final int accessibility_custom_action_22 = 0x7f0a0029;

    public static final int accessibility_custom_action_23 = 0x7f0a002a;

    public static final int accessibility_custom_action_24 = 0x7f0a002b;

    public static final int accessibility_custom_action_25 = 0x7f0a002c;

    public static final int accessibility_custom_action_26 = 0x7f0a002d;

    public static final int accessibility_custom_action_27 = 0x7f0a002e;

    public static final int accessibility_custom_action_28 = 0x7f0a002f;

    public static final int accessibility_custom_action_29 = 0x7f0a0030;

    /**
     * _3 is 0x7f0a0031 and is followed by _30 and _31. After those come _4 at 0x7f0a0034 through
     * _9 at 0x7f0a0039.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0031;

    public static final int accessibility_custom_action_30 = 0x7f0a0032;

    public static final int accessibility_custom_action_31 = 0x7f0a0033;

    public static final int accessibility_custom_action_4 = 0x7f0a0034;

    public static final int accessibility_custom_action_5 = 0x7f0a0035;

    public static final int accessibility_custom_action_6 = 0x7f0a0036;

    public static final int accessibility_custom_action_7 = 0x7f0a0037;

    public static final int accessibility_custom_action_8 = 0x7f0a0038;

    public static final int accessibility_custom_action_9 = 0x7f0a0039;

    public static final int accountHolderEmail = 0x7f0a003a;

    public static final int accountHolderName = 0x7f0a003b;

    public static final int accountHolderNumber = 0x7f0a003c;

    public static final int accountHolderPicture = 0x7f0a003d;

    public static final int accuracy = 0x7f0a003e;

    public static final int action0 = 0x7f0a003f;

    /**
     * actionBar (0x7f0a0040) comes before action_audio (0x7f0a0047) because 'B' (66) is below '_'
     * (95). Camel-case extensions of a word therefore come ahead of its underscore extensions.
     */
    public static final int actionBar = 0x7f0a0040;

    public static final int actionButton = 0x7f0a0041;

    public static final int actionButton1 = 0x7f0a0042;

    public static final int actionButton2 = 0x7f0a0043;

    public static final int actionDown = 0x7f0a0044;

    public static final int actionDownUp = 0x7f0a0045;

    public static final int actionUp = 0x7f0a0046;

    public static final int action_audio = 0x7f0a0047;

    public static final int action_bar = 0x7f0a0048;

    public static final int action_bar_activity_content = 0x7f0a0049;

    public static final int action_bar_container = 0x7f0a004a;

    public static final int action_bar_root = 0x7f0a004b;

    public static final int action_bar_spinner = 0x7f0a004c;

    public static final int action_bar_subtitle = 0x7f0a004d;

    public static final int action_bar_title = 0x7f0a004e;

    public static final int action_bookmark = 0x7f0a004f;

    public static final int action_container = 0x7f0a0050;

    public static final int action_context_bar = 0x7f0a0051;

    public static final int action_divider = 0x7f0a0052;

    public static final int action_filter = 0x7f0a0053;

    public static final int action_font_size = 0x7f0a0054;

    public static final int action_image = 0x7f0a0055;

    public static final int action_language_change = 0x7f0a0056;

    public static final int action_menu_divider = 0x7f0a0057;

    public static final int action_menu_presenter = 0x7f0a0058;

    public static final int action_mode_bar = 0x7f0a0059;

    public static final int action_mode_bar_stub = 0x7f0a005a;

    public static final int action_mode_close_button = 0x7f0a005b;

    public static final int action_pdf = 0x7f0a005c;

    public static final int action_privacy_policy = 0x7f0a005d;

    public static final int action_quiz_schedule = 0x7f0a005e;

    public static final int action_report_content = 0x7f0a005f;

    public static final int action_search = 0x7f0a0060;

    public static final int action_share = 0x7f0a0061;

    public static final int action_text = 0x7f0a0062;

    public static final int action_toc = 0x7f0a0063;

    public static final int action_video_solution = 0x7f0a0064;

    /**
     * actions (0x7f0a0065) follows the whole action_ run, which ends at action_video_solution
     * (0x7f0a0064), because 's' (115) is greater than '_' (95).
     */
    public static final int actions = 0x7f0a0065;

    public static final int activate = 0x7f0a0066;

    public static final int activate_course = 0x7f0a0067;

    public static final int activate_course_tv = 0x7f0a0068;

    public static final int activate_offline = 0x7f0a0069;

    public static final int activation_offline_info = 0x7f0a006a;

    public static final int activation_success_card_container = 0x7f0a006b;

    public static final int activity_chooser_view_content = 0x7f0a006c;

    public static final int activity_container = 0x7f0a006d;

    public static final int ad_layout = 0x7f0a006e;

    public static final int ad_view = 0x7f0a006f;

    public static final int ad_view_container = 0x7f0a0070;

    public static final int add = 0x7f0a0071;

    public static final int add_bank_logo = 0x7f0a0072;

    public static final int add_card_bankname = 0x7f0a0073;

    public static final int add_card_cardCvv = 0x7f0a0074;

    public static final int add_card_cardExpiry = 0x7f0a0075;

    public static final int add_card_cardNumber = 0x7f0a0076;

    public static final int add_card_cardType_image = 0x7f0a0077;

    public static final int add_card_card_view = 0x7f0a0078;

    public static final int add_code = 0x7f0a0079;

    public static final int add_delivery_address = 0x7f0a007a;

    public static final int add_image = 0x7f0a007b;

    public static final int add_mobile_number = 0x7f0a007c;

    public static final int add_new_card = 0x7f0a007d;

    public static final int add_new_card_itemView = 0x7f0a007e;

    public static final int adda247_ebook_reader = 0x7f0a007f;

    public static final int address_layout = 0x7f0a0080;

    public static final int adjust_height = 0x7f0a0081;

    public static final int adjust_width = 0x7f0a0082;

    public static final int agoTime = 0x7f0a0083;

    public static final int alertTitle = 0x7f0a0084;

    public static final int align = 0x7f0a0085;

    public static final int aligned = 0x7f0a0086;

    public static final int all = 0x7f0a0087;

    public static final int allFilterList = 0x7f0a0088;

    public static final int allFilterSubList = 0x7f0a0089;

    public static final int allStates = 0x7f0a008a;

    public static final int all_current_affair_container = 0x7f0a008b;

    public static final int all_filter = 0x7f0a008c;

    public static final int all_title = 0x7f0a008d;

    public static final int allow_button = 0x7f0a008e;

    public static final int alomost_there_composeview = 0x7f0a008f;

    public static final int always = 0x7f0a0090;

    public static final int amount_layout = 0x7f0a0091;

    public static final int amount_payable = 0x7f0a0092;

    public static final int amount_payable_amount = 0x7f0a0093;

    public static final int android_pay = 0x7f0a0094;

    public static final int android_pay_dark = 0x7f0a0095;

    public static final int android_pay_light = 0x7f0a0096;

    public static final int android_pay_light_with_border = 0x7f0a0097;

    public static final int androidx_compose_ui_view_composition_context = 0x7f0a0098;

    public static final int animateToEnd = 0x7f0a0099;

    public static final int animateToStart = 0x7f0a009a;

    public static final int answerView = 0x7f0a009b;

    public static final int answered = 0x7f0a009c;

    public static final int antiClockwise = 0x7f0a009d;

    public static final int anticipate = 0x7f0a009e;

    public static final int anticipateOvershoot = 0x7f0a009f;

    public static final int appBarLayout = 0x7f0a00a0;

    public static final int appInfo = 0x7f0a00a1;

    public static final int appName = 0x7f0a00a2;

    public static final int appVersion_value = 0x7f0a00a3;

    public static final int app_bar = 0x7f0a00a4;

    public static final int app_bar_layout = 0x7f0a00a5;

    public static final int apply = 0x7f0a00a6;

    public static final int applyButton = 0x7f0a00a7;

    public static final int applyFilter = 0x7f0a00a8;

    public static final int apply_coupon = 0x7f0a00a9;

    public static final int apply_filter = 0x7f0a00aa;

    public static final int apply_self_coupon = 0x7f0a00ab;

    public static final int approve = 0x7f0a00ac;

    public static final int arc = 0x7f0a00ad;

    public static final int area = 0x7f0a00ae;

    public static final int area_et = 0x7f0a00af;

    public static final int arr_image = 0x7f0a00b0;

    public static final int arrow = 0x7f0a00b1;

    public static final int arrowLeft = 0x7f0a00b2;

    public static final int arrowRight = 0x7f0a00b3;

    public static final int arrow_down = 0x7f0a00b4;

    public static final int asConfigured = 0x7f0a00b5;

    public static final int async = 0x7f0a00b6;

    public static final int attempt_txt = 0x7f0a00b7;

    public static final int attempted = 0x7f0a00b8;

    public static final int audioMuteIv = 0x7f0a00b9;

    public static final int audioMuteTv = 0x7f0a00ba;

    public static final int audio_container = 0x7f0a00bb;

    public static final int audio_icon = 0x7f0a00bc;

    public static final int audio_play_icon = 0x7f0a00bd;

    public static final int auto = 0x7f0a00be;

    public static final int autoComplete = 0x7f0a00bf;

    public static final int autoCompleteToEnd = 0x7f0a00c0;

    public static final int autoCompleteToStart = 0x7f0a00c1;

    public static final int autoFillerHelperButton = 0x7f0a00c2;

    public static final int autoFillerHelperEditText = 0x7f0a00c3;

    public static final int autoFillerHelperHeader = 0x7f0a00c4;

    public static final int autoLoadSwitch_cardView = 0x7f0a00c5;

    public static final int auto_fill_head = 0x7f0a00c6;

    public static final int automatic = 0x7f0a00c7;

    public static final int average = 0x7f0a00c8;

    public static final int averageLine = 0x7f0a00c9;

    public static final int averageTipLabel = 0x7f0a00ca;

    public static final int award_icon = 0x7f0a00cb;

    public static final int b_continue = 0x7f0a00cc;

    /**
     * back, backButton, backView and back_button are four distinct fields (0x7f0a00cd to
     * 0x7f0a00d0) that differ only in case or separator. Picking the wrong one compiles without
     * complaint.
     */
    public static final int back = 0x7f0a00cd;

    public static final int backButton = 0x7f0a00ce;

    public static final int backView = 0x7f0a00cf;

    public static final int back_button = 0x7f0a00d0;

    public static final int back_icon = 0x7f0a00d1;

    public static final int bank_filter_search_view = 0x7f0a00d2;

    public static final int bank_logo = 0x7f0a00d3;

    public static final int bar = 0x7f0a00d4;

    /**
     * A name sorts right after the names it is a prefix of: bar (0x7f0a00d4) is followed by bar1
     * (0x7f0a00d5), bar1Label (0x7f0a00d6) and bar1TipLabel (0x7f0a00d7), and only then by bar2
     * (0x7f0a00d8).
     */
    public static final int bar1 = 0x7f0a00d5;

    public static final int bar1Label = 0x7f0a00d6;

    public static final int bar1TipLabel = 0x7f0a00d7;

    public static final int bar2 = 0x7f0a00d8;

    public static final int bar2Label = 0x7f0a00d9;

    public static final int bar2TipLabel = 0x7f0a00da;

    public static final int bar3 = 0x7f0a00db;

    public static final int bar3Label = 0x7f0a00dc;

    public static final int bar3TipLabel = 0x7f0a00dd;

    /**
     * barrier (0x7f0a00de) comes after bar3TipLabel (0x7f0a00dd) because the digit '3' (51) sorts
     * below the letter 'r' (114).
     */
    public static final int barrier = 0x7f0a00de;

    public static final int baseLayout = 0x7f0a00df;

    public static final int baseline = 0x7f0a00e0;

    public static final int batch_card = 0x7f0a00e1;

    public static final int batch_title = 0x7f0a00e2;

    public static final int batch_view = 0x7f0a00e3;

    public static final int beginOnFirstDraw = 0x7f0a00e4;

    public static final int beginning = 0x7f0a00e5;

    public static final int bestChoice = 0x7f0a00e6;

    public static final int best_answer_icon = 0x7f0a00e7;

    public static final int best_answer_txt = 0x7f0a00e8;

    public static final int best_mark_view = 0x7f0a00e9;

    public static final int bl_title = 0x7f0a00ea;

    public static final int blocked_view = 0x7f0a00eb;

    public static final int blocking = 0x7f0a00ec;

    public static final int blurView = 0x7f0a00ed;

    public static final int body = 0x7f0a00ee;

    public static final int book_lay = 0x7f0a00ef;

    public static final int book_main_lay = 0x7f0a00f0;

    public static final int book_mark = 0x7f0a00f1;

    public static final int book_marks = 0x7f0a00f2;

    public static final int book_now = 0x7f0a00f3;

    public static final int book_thumb = 0x7f0a00f4;

    public static final int book_title = 0x7f0a00f5;

    public static final int bookmark_activity_container = 0x7f0a00f6;

    public static final int bookmark_container = 0x7f0a00f7;

    public static final int bookmark_txt = 0x7f0a00f8;

    public static final int bookmarks_title = 0x7f0a00f9;

    public static final int bottom = 0x7f0a00fa;

    public static final int bottomAppBar = 0x7f0a00fb;

    public static final int bottomBar = 0x7f0a00fc;

    public static final int bottomView = 0x7f0a00fd;

    public static final int bottom_divider = 0x7f0a00fe;

    public static final int bottom_line = 0x7f0a00ff;

    /**
     * The low half carries from 0x00ff (bottom_line) to 0x0100 here. The count simply continues;
     * the carry does not mark any boundary.
     */
    public static final int bottom_navigation_bar = 0x7f0a0100;

    public static final int bottom_navigation_container = 0x7f0a0101;

    public static final int bottom_navigation_item_icon = 0x7f0a0102;

    public static final int bottom_navigation_item_title = 0x7f0a0103;

    public static final int bottom_navigation_notification = 0x7f0a0104;

    public static final int bottom_navigation_small_container = 0x7f0a0105;

    public static final int bottom_navigation_small_item_icon = 0x7f0a0106;

    public static final int bottom_navigation_small_item_title = 0x7f0a0107;

    public static final int bottom_to_top = 0x7f0a0108;

    public static final int bottom_view = 0x7f0a0109;

    public static final int bottom_youtube_live = 0x7f0a010a;

    public static final int bounce = 0x7f0a010b;

    public static final int bounceBoth = 0x7f0a010c;

    public static final int bounceEnd = 0x7f0a010d;

    public static final int bounceStart = 0x7f0a010e;

    public static final int box_count = 0x7f0a010f;

    public static final int browser_actions_header_text = 0x7f0a0110;

    public static final int browser_actions_menu_item_icon = 0x7f0a0111;

    public static final int browser_actions_menu_item_text = 0x7f0a0112;

    public static final int browser_actions_menu_items = 0x7f0a0113;

    public static final int browser_actions_menu_view = 0x7f0a0114;

    public static final int btnDownload = 0x7f0a0115;

    public static final int btnExit = 0x7f0a0116;

    public static final int btnStartLearning = 0x7f0a0117;

    public static final int btnTestState = 0x7f0a0118;

    public static final int btnVerify = 0x7f0a0119;

    public static final int btn_all = 0x7f0a011a;

    public static final int btn_allBatches = 0x7f0a011b;

    public static final int btn_allCourse = 0x7f0a011c;

    public static final int btn_apply = 0x7f0a011d;

    public static final int btn_ca = 0x7f0a011e;

    public static final int btn_cancel = 0x7f0a011f;

    public static final int btn_continue_shopping = 0x7f0a0120;

    public static final int btn_done = 0x7f0a0121;

    public static final int btn_edit = 0x7f0a0122;

    public static final int btn_emi_tenure_change = 0x7f0a0123;

    public static final int btn_emi_tenure_continue = 0x7f0a0124;

    public static final int btn_fb_sign_in = 0x7f0a0125;

    public static final int btn_gk = 0x7f0a0126;

    public static final int btn_go_to_top = 0x7f0a0127;

    public static final int btn_help = 0x7f0a0128;

    public static final int btn_item_instruction = 0x7f0a0129;

    public static final int btn_item_my_content = 0x7f0a012a;

    public static final int btn_ok = 0x7f0a012b;

    public static final int btn_pay = 0x7f0a012c;

    public static final int btn_pay_now_otp_screen = 0x7f0a012d;

    public static final int btn_pay_quick_pay = 0x7f0a012e;

    public static final int btn_pay_quick_pay_emi = 0x7f0a012f;

    public static final int btn_proceed = 0x7f0a0130;

    public static final int btn_purchase_skip = 0x7f0a0131;

    public static final int btn_read = 0x7f0a0132;

    public static final int btn_register = 0x7f0a0133;

    public static final int btn_review_order_go_back = 0x7f0a0134;

    public static final int btn_search_instruction = 0x7f0a0135;

    public static final int btn_search_instruction_1 = 0x7f0a0136;

    public static final int btn_share = 0x7f0a0137;

    public static final int btn_show_att = 0x7f0a0138;

    public static final int btn_show_correct_ans = 0x7f0a0139;

    public static final int btn_skip = 0x7f0a013a;

    public static final int btn_test_state = 0x7f0a013b;

    public static final int btn_track_order = 0x7f0a013c;

    public static final int btn_unread = 0x7f0a013d;

    public static final int btn_update = 0x7f0a013e;

    public static final int btn_webview_review_order = 0x7f0a013f;

    public static final int button = 0x7f0a0140;

    public static final int buttonApproveOtp = 0x7f0a0141;

    public static final int buttonPanel = 0x7f0a0142;

    public static final int buttonProceed = 0x7f0a0143;

    public static final int buttonResendOtp = 0x7f0a0144;

    public static final int buttonShowPassword = 0x7f0a0145;

    public static final int button_cancel_transaction = 0x7f0a0146;

    public static final int button_go_back_snooze = 0x7f0a0147;

    public static final int button_login = 0x7f0a0148;

    public static final int button_retry_anyway = 0x7f0a0149;

    public static final int button_retry_transaction = 0x7f0a014a;

    public static final int button_snooze_transaction = 0x7f0a014b;

    public static final int button_submit_password = 0x7f0a014c;

    public static final int buy = 0x7f0a014d;

    public static final int buyButton = 0x7f0a014e;

    public static final int buy_mahapack = 0x7f0a014f;

    public static final int buy_now = 0x7f0a0150;

    public static final int buy_now_pb = 0x7f0a0151;

    public static final int buy_now_tv = 0x7f0a0152;

    public static final int buy_now_view = 0x7f0a0153;

    public static final int buy_with = 0x7f0a0154;

    public static final int buy_with_google = 0x7f0a0155;

    public static final int ca_icon = 0x7f0a0156;

    public static final int ca_txt = 0x7f0a0157;

    public static final int cache_measures = 0x7f0a0158;

    public static final int callMeasure = 0x7f0a0159;

    public static final int call_expert_title = 0x7f0a015a;

    public static final int cancel = 0x7f0a015b;

    public static final int cancel_action = 0x7f0a015c;

    public static final int cancel_button = 0x7f0a015d;

    public static final int cancel_retry = 0x7f0a015e;

    public static final int cancel_tv = 0x7f0a015f;

    public static final int card = 0x7f0a0160;

    /**
     * The numbered card fields cover the two-digit pairs 11; 21, 22; 31 to 33; 41 to 44; and 51 to
     * 55. That makes 15 fields at 0x7f0a0161 through 0x7f0a016f, with card at 0x7f0a0160 just
     * before them.
     */
    public static final int card11 = 0x7f0a0161;

    public static final int card21 = 0x7f0a0162;

    public static final int card22 = 0x7f0a0163;

    public static final int card31 = 0x7f0a0164;

    public static final int card32 = 0x7f0a0165;

    public static final int card33 = 0x7f0a0166;

    /**
     * card41 is 0x7f0a0167 and card42 is 0x7f0a0168. Within one leading digit, the values step by
     * one as the second digit rises.
     */
    public static final int card41 = 0x7f0a0167;

    public static final int card42 = 0x7f0a0168;

    public static final int card43 = 0x7f0a0169;

    public static final int card44 = 0x7f0a016a;

    public static final int card51 = 0x7f0a016b;

    public static final int card52 = 0x7f0a016c;

    public static final int card53 = 0x7f0a016d;

    public static final int card54 = 0x7f0a016e;

    public static final int card55 = 0x7f0a016f;

    /**
     * cardIcon (0x7f0a0170) comes after card55 because the digits '1' to '5' (49 to 53) sort below
     * 'I' (73).
     */
    public static final int cardIcon = 0x7f0a0170;

    public static final int cardView = 0x7f0a0171;

    public static final int cardViewFeedback = 0x7f0a0172;

    public static final int cardView_inner_saved_card = 0x7f0a0173;

    public static final int card_background = 0x7f0a0174;

    public static final int card_background_for_animation = 0x7f0a0175;

    public static final int card_bank_name = 0x7f0a0176;

    public static final int card_cardNumber = 0x7f0a0177;

    public static final int card_cardType_image = 0x7f0a0178;

    public static final int card_container = 0x7f0a0179;

    public static final int card_type = 0x7f0a017a;

    public static final int card_view = 0x7f0a017b;

    public static final int carryVelocity = 0x7f0a017c;

    public static final int cart_amount = 0x7f0a017d;

    public static final int category = 0x7f0a017e;

    public static final int categorySpinnerTV = 0x7f0a017f;

    public static final int category_labelView = 0x7f0a0180;

    public static final int category_spinner = 0x7f0a0181;

    public static final int category_tooltip = 0x7f0a0182;

    public static final int category_view = 0x7f0a0183;

    public static final int cb_blank_overlay = 0x7f0a0184;

    public static final int cb_do_not_send_otp = 0x7f0a0185;

    public static final int cb_emi_tenure = 0x7f0a0186;

    public static final int cb_progressbar = 0x7f0a0187;

    public static final int cb_send_otp = 0x7f0a0188;

    public static final int center = 0x7f0a0189;

    public static final int centerCrop = 0x7f0a018a;

    public static final int centerCropImage = 0x7f0a018b;

    public static final int centerInside = 0x7f0a018c;

    public static final int centerInsideImage = 0x7f0a018d;

    public static final int centerTravelHelperView = 0x7f0a018e;

    public static final int center_horizontal = 0x7f0a018f;

    public static final int center_vertical = 0x7f0a0190;

    public static final int ch_ans = 0x7f0a0191;

    public static final int ch_ans_admin = 0x7f0a0192;

    public static final int ch_ans_wrong = 0x7f0a0193;

    public static final int chain = 0x7f0a0194;

    public static final int chain2 = 0x7f0a0195;

    public static final int chains = 0x7f0a0196;

    public static final int change = 0x7f0a0197;

    public static final int changeContentLanguageButton = 0x7f0a0198;

    public static final int changeContentLanguageButtonContainer = 0x7f0a0199;

    public static final int changeContentLanguageButtonContainer_content = 0x7f0a019a;

    public static final int changeContentLanguageButtonContainer_overlay = 0x7f0a019b;

    public static final int changeContentLanguage_Title = 0x7f0a019c;

    public static final int changeContentLocationContainer_content = 0x7f0a019d;

    public static final int changeContentLocationContainer_overlay = 0x7f0a019e;

    public static final int changeContentLocation_SwitchCompat = 0x7f0a019f;

    public static final int changeContentLocation_Title = 0x7f0a01a0;

    public static final int changeExamContainer = 0x7f0a01a1;

    public static final int changeFontSizeContainer = 0x7f0a01a2;

    public static final int changeFontSizeContainer_content = 0x7f0a01a3;

    public static final int changeFontSizeContainer_overlay = 0x7f0a01a4;

    public static final int changeModeSwitchCompat = 0x7f0a01a5;

    public static final int change_password = 0x7f0a01a6;

    public static final int chatDisableBG = 0x7f0a01a7;

    public static final int chatList = 0x7f0a01a8;

    public static final int chatMessage = 0x7f0a01a9;

    public static final int chatMessageUser = 0x7f0a01aa;

    public static final int chatWindow = 0x7f0a01ab;

    public static final int chatWindowBtn = 0x7f0a01ac;

    public static final int chatWindowBtnIndicator = 0x7f0a01ad;

    public static final int chatWindowGuideline = 0x7f0a01ae;

    public static final int chatWindowLayout = 0x7f0a01af;

    public static final int chat_icon = 0x7f0a01b0;

    public static final int chat_message_pill = 0x7f0a01b1;

    /**
     * checkBox (0x7f0a01b2) and checkbox (0x7f0a01b5) are separate fields with different values,
     * because Java names are case-sensitive. check_later_text and check_list sit between them,
     * since '_' (95) falls between 'B' (66) and 'b' (98).
     */
    public static final int checkBox = 0x7f0a01b2;

    public static final int check_later_text = 0x7f0a01b3;

    public static final int check_list = 0x7f0a01b4;

    public static final int checkbox = 0x7f0a01b5;

    public static final int checkbox_citrus_wallet = 0x7f0a01b6;

    public static final int checked = 0x7f0a01b7;

    public static final int chip = 0x7f0a01b8;

    public static final int chip1 = 0x7f0a01b9;

    public static final int chip2 = 0x7f0a01ba;

    public static final int chip3 = 0x7f0a01bb;

    public static final int chip_group = 0x7f0a01bc;

    public static final int chk_img = 0x7f0a01bd;

    public static final int choose_text = 0x7f0a01be;

    public static final int chooser_footer = 0x7f0a01bf;

    public static final int chronometer = 0x7f0a01c0;

    public static final int chronometerLayout = 0x7f0a01c1;

    public static final int circle = 0x7f0a01c2;

    public static final int circle_center = 0x7f0a01c3;

    public static final int circular = 0x7f0a01c4;

    public static final int citrus_balance_label = 0x7f0a01c5;

    public static final int city = 0x7f0a01c6;

    public static final int city_et = 0x7f0a01c7;

    public static final int cl_ad = 0x7f0a01c8;

    public static final int cl_batch_view = 0x7f0a01c9;

    public static final int cl_btn = 0x7f0a01ca;

    public static final int cl_coach_mark = 0x7f0a01cb;

    public static final int cl_coachmark = 0x7f0a01cc;

    public static final int cl_coachmark_ppc_my_content = 0x7f0a01cd;

    public static final int cl_course_view = 0x7f0a01ce;

    public static final int cl_inner_course_view = 0x7f0a01cf;

    public static final int cl_live_class = 0x7f0a01d0;

    public static final int cl_main = 0x7f0a01d1;

    public static final int cl_test = 0x7f0a01d2;

    public static final int cl_test_series = 0x7f0a01d3;

    public static final int cl_video = 0x7f0a01d4;

    public static final int clamp = 0x7f0a01d5;

    public static final int classStatus = 0x7f0a01d6;

    public static final int classic = 0x7f0a01d7;

    public static final int clear_text = 0x7f0a01d8;

    public static final int clip_horizontal = 0x7f0a01d9;

    public static final int clip_vertical = 0x7f0a01da;

    public static final int clockwise = 0x7f0a01db;

    public static final int close = 0x7f0a01dc;

    public static final int closeButton = 0x7f0a01dd;

    public static final int close_icon = 0x7f0a01de;

    public static final int close_view = 0x7f0a01df;

    public static final int closest = 0x7f0a01e0;

    public static final int code = 0x7f0a01e1;

    public static final int code_text = 0x7f0a01e2;

    public static final int coil_request_manager = 0x7f0a01e3;

    public static final int coin_div = 0x7f0a01e4;

    public static final int coin_earned_view = 0x7f0a01e5;

    public static final int coins_discount = 0x7f0a01e6;

    public static final int coins_group = 0x7f0a01e7;

    public static final int coins_header = 0x7f0a01e8;

    public static final int coins_icon = 0x7f0a01e9;

    public static final int collapseActionView = 0x7f0a01ea;

    public static final int collapsedRootView = 0x7f0a01eb;

    public static final int collapsing_toolbar = 0x7f0a01ec;

    public static final int com_facebook_body_frame = 0x7f0a01ed;

    public static final int com_facebook_button_xout = 0x7f0a01ee;

    public static final int com_facebook_device_auth_instructions = 0x7f0a01ef;

    public static final int com_facebook_fragment_container = 0x7f0a01f0;

    public static final int com_facebook_login_fragment_progress_bar = 0x7f0a01f1;

    public static final int com_facebook_smart_instructions_0 = 0x7f0a01f2;

    public static final int com_facebook_smart_instructions_or = 0x7f0a01f3;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a01f4;

    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a01f5;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a01f6;

    public static final int comingSoonRv = 0x7f0a01f7;

    public static final int comment = 0x7f0a01f8;

    public static final int comment_container = 0x7f0a01f9;

    public static final int comment_thumb = 0x7f0a01fa;

    public static final int comment_txt = 0x7f0a01fb;

    public static final int comment_view = 0x7f0a01fc;

    public static final int commonRv = 0x7f0a01fd;

    public static final int communityFr = 0x7f0a01fe;

    public static final int compareCardAccuracy = 0x7f0a01ff;

    public static final int compareCardCorrect = 0x7f0a0200;

    public static final int compareCardInCorrect = 0x7f0a0201;

    public static final int compareCardScore = 0x7f0a0202;

    public static final int compareCardTimeSpent = 0x7f0a0203;

    public static final int compose_box = 0x7f0a0204;

    public static final int compose_view = 0x7f0a0205;

    public static final int compose_view_saveable_id_tag = 0x7f0a0206;

    public static final int compress = 0x7f0a0207;

    public static final int condensed_bold = 0x7f0a0208;

    public static final int confirm_button = 0x7f0a0209;

    public static final int confirm_new_pass = 0x7f0a020a;

    public static final int confirm_new_pass_layout = 0x7f0a020b;

    public static final int confirmation_code = 0x7f0a020c;

    public static final int confirmation_container = 0x7f0a020d;

    public static final int confirmation_msg = 0x7f0a020e;

    public static final int congratulations_tv = 0x7f0a020f;

    public static final int connectingLoadingView = 0x7f0a0210;

    public static final int constraint = 0x7f0a0211;

    public static final int constraint_layout = 0x7f0a0212;

    public static final int consume_window_insets_tag = 0x7f0a0213;

    public static final int contact = 0x7f0a0214;

    public static final int contact_name = 0x7f0a0215;

    public static final int contact_us = 0x7f0a0216;

    public static final int container = 0x7f0a0217;

    public static final int container_content = 0x7f0a0218;

    public static final int container_live_video = 0x7f0a0219;

    public static final int container_pager_saved_card = 0x7f0a021a;

    public static final int container_recent_video = 0x7f0a021b;

    public static final int container_view = 0x7f0a021c;

    public static final int content = 0x7f0a021d;

    public static final int contentContainer = 0x7f0a021e;

    public static final int contentFilterDialogFragment = 0x7f0a021f;

    public static final int contentHolder = 0x7f0a0220;

    public static final int contentPanel = 0x7f0a0221;

    public static final int contentRecentSearchFragment = 0x7f0a0222;

    public static final int contentSearchFragment = 0x7f0a0223;

    public static final int content_des_linear_layout = 0x7f0a0224;

    public static final int content_image = 0x7f0a0225;

    public static final int content_search = 0x7f0a0226;

    public static final int content_title = 0x7f0a0227;

    public static final int content_type = 0x7f0a0228;

    public static final int contiguous = 0x7f0a0229;

    public static final int continue_action = 0x7f0a022a;

    public static final int continuousVelocity = 0x7f0a022b;

    public static final int controllersViewFlipper = 0x7f0a022c;

    public static final int controlsIndicators = 0x7f0a022d;

    public static final int convenience_fee_amount = 0x7f0a022e;

    public static final int convenience_fee_title = 0x7f0a022f;

    public static final int coordinator = 0x7f0a0230;

    public static final int coordinatorLayout = 0x7f0a0231;

    public static final int correct = 0x7f0a0232;

    public static final int correct_ans = 0x7f0a0233;

    public static final int correct_count = 0x7f0a0234;

    public static final int cos = 0x7f0a0235;

    public static final int count = 0x7f0a0236;

    public static final int count_down_strip = 0x7f0a0237;

    public static final int counterclockwise = 0x7f0a0238;

    public static final int coupon_applied = 0x7f0a0239;

    public static final int coupon_applied_layout = 0x7f0a023a;

    public static final int coupon_code = 0x7f0a023b;

    public static final int coupon_code_description = 0x7f0a023c;

    public static final int coupon_container = 0x7f0a023d;

    public static final int coupon_discount = 0x7f0a023e;

    public static final int coupon_group = 0x7f0a023f;

    public static final int coupon_header = 0x7f0a0240;

    public static final int coupon_item = 0x7f0a0241;

    public static final int coupon_layout = 0x7f0a0242;

    public static final int coupon_timer = 0x7f0a0243;

    public static final int course_detail_lll = 0x7f0a0244;

    public static final int course_title = 0x7f0a0245;

    public static final int course_view = 0x7f0a0246;

    public static final int create_Pass_Composeview = 0x7f0a0247;

    public static final int cropImageView = 0x7f0a0248;

    public static final int crop_image_menu_crop = 0x7f0a0249;

    public static final int crop_image_menu_flip = 0x7f0a024a;

    public static final int crop_image_menu_flip_horizontally = 0x7f0a024b;

    public static final int crop_image_menu_flip_vertically = 0x7f0a024c;

    public static final int crop_image_menu_rotate_left = 0x7f0a024d;

    public static final int crop_image_menu_rotate_right = 0x7f0a024e;

    public static final int cross = 0x7f0a024f;

    public static final int crossBtn = 0x7f0a0250;

    public static final int currentState = 0x7f0a0251;

    public static final int current_pass = 0x7f0a0252;

    public static final int current_pass_layout = 0x7f0a0253;

    public static final int custom = 0x7f0a0254;

    public static final int customPanel = 0x7f0a0255;

    /**
     * Blank final, assigned 0x7f0a0256 in the static initializer. That fills the slot between
     * customPanel (0x7f0a0255) and custom_toolbar (0x7f0a0257). Because it is not a constant
     * variable, it cannot be a switch case label, and classes compiled against this one read it
     * from here at run time instead of carrying a copy of the number.
     */
    public static final int custom_controller;

    public static final int custom_toolbar = 0x7f0a0257;

    public static final int cut = 0x7f0a0258;

    public static final int cutOffLayout = 0x7f0a0259;

    public static final int cutoff_Layout = 0x7f0a025a;

    public static final int cutoff_marks = 0x7f0a025b;

    public static final int cutoff_marks_instruction = 0x7f0a025c;

    public static final int cutoffmarks = 0x7f0a025d;

    public static final int cv_exam = 0x7f0a025e;

    public static final int cv_iv = 0x7f0a025f;

    public static final int cv_iv1 = 0x7f0a0260;

    public static final int cv_iv2 = 0x7f0a0261;

    public static final int cv_iv3 = 0x7f0a0262;

    public static final int cv_main = 0x7f0a0263;

    public static final int cvvContainer = 0x7f0a0264;

    public static final int cvvDialogHeader = 0x7f0a0265;

    public static final int daily_gk_update__container = 0x7f0a0266;

    public static final int dark = 0x7f0a0267;

    public static final int dataBinding = 0x7f0a0268;

    public static final int dataSaverTitle = 0x7f0a0269;

    public static final int date = 0x7f0a026a;

    public static final int date_picker_actions = 0x7f0a026b;

    public static final int date_range_layout = 0x7f0a026c;

    public static final int ddSpinnerTV = 0x7f0a026d;

    public static final int ddSpinnerTVlyt = 0x7f0a026e;

    public static final int decelerate = 0x7f0a026f;

    public static final int decelerateAndComplete = 0x7f0a0270;

    public static final int decor_content_parent = 0x7f0a0271;

    public static final int default_activity_button = 0x7f0a0272;

    public static final int default_ebook_reader = 0x7f0a0273;

    public static final int delete = 0x7f0a0274;

    public static final int delete_container = 0x7f0a0275;

    public static final int delete_txt = 0x7f0a0276;

    public static final int deltaRelative = 0x7f0a0277;

    public static final int demo = 0x7f0a0278;

    public static final int demote_common_words = 0x7f0a0279;

    public static final int demote_rfc822_hostnames = 0x7f0a027a;

    public static final int dependency_ordering = 0x7f0a027b;

    public static final int depreciatedContainer = 0x7f0a027c;

    public static final int desc_view = 0x7f0a027d;

    public static final int description = 0x7f0a027e;

    public static final int descriptionTV = 0x7f0a027f;

    public static final int descriptionTitle = 0x7f0a0280;

    public static final int description_gp = 0x7f0a0281;

    public static final int description_title = 0x7f0a0282;

    public static final int description_txt = 0x7f0a0283;

    public static final int design_bottom_sheet = 0x7f0a0284;

    public static final int design_menu_item_action_area = 0x7f0a0285;

    public static final int design_menu_item_action_area_stub = 0x7f0a0286;

    public static final int design_menu_item_text = 0x7f0a0287;

    public static final int design_navigation_view = 0x7f0a0288;

    public static final int destination = 0x7f0a0289;

    public static final int destination_header = 0x7f0a028a;

    public static final int destination_pin = 0x7f0a028b;

    public static final int destination_pin_header = 0x7f0a028c;

    public static final int determinate = 0x7f0a028d;

    public static final int dfText = 0x7f0a028e;

    public static final int dfTil = 0x7f0a028f;

    public static final int df_result = 0x7f0a0290;

    public static final int dialogWindowBackgroundMask = 0x7f0a0291;

    public static final int dialog_button = 0x7f0a0292;

    public static final int dialog_desc = 0x7f0a0293;

    public static final int dialog_title = 0x7f0a0294;

    public static final int dimensions = 0x7f0a0295;

    public static final int direct = 0x7f0a0296;

    public static final int disableHome = 0x7f0a0297;

    public static final int disableIntraAutoTransition = 0x7f0a0298;

    public static final int disablePostScroll = 0x7f0a0299;

    public static final int disableScroll = 0x7f0a029a;

    public static final int discount = 0x7f0a029b;

    public static final int discount_amount = 0x7f0a029c;

    public static final int discount_group = 0x7f0a029d;

    public static final int discount_offer = 0x7f0a029e;

    public static final int discount_percentage = 0x7f0a029f;

    public static final int disjoint = 0x7f0a02a0;

    public static final int display = 0x7f0a02a1;

    public static final int display_always = 0x7f0a02a2;

    public static final int div1 = 0x7f0a02a3;

    public static final int div2 = 0x7f0a02a4;

    public static final int divider = 0x7f0a02a5;

    public static final int divider1 = 0x7f0a02a6;

    public static final int divider2 = 0x7f0a02a7;

    public static final int divider3 = 0x7f0a02a8;

    public static final int divider4 = 0x7f0a02a9;

    public static final int divider_1 = 0x7f0a02aa;

    public static final int divider_top = 0x7f0a02ab;

    public static final int divier2 = 0x7f0a02ac;

    public static final int dob_labelView = 0x7f0a02ad;

    public static final int dob_lyt = 0x7f0a02ae;

    public static final int dob_tooltip = 0x7f0a02af;

    public static final int donate_with = 0x7f0a02b0;

    public static final int donate_with_google = 0x7f0a02b1;

    public static final int donutProgressBar = 0x7f0a02b2;

    public static final int dot = 0x7f0a02b3;

    public static final int dotsProgressBar = 0x7f0a02b4;

    public static final int doubt_activity = 0x7f0a02b5;

    public static final int doubt_progress_bar = 0x7f0a02b6;

    public static final int doubt_title = 0x7f0a02b7;

    public static final int down = 0x7f0a02b8;

    public static final int down_hide = 0x7f0a02b9;

    public static final int down_show = 0x7f0a02ba;

    public static final int downloadBtnIcon = 0x7f0a02bb;

    public static final int downloadBtnTitle = 0x7f0a02bc;

    public static final int downloadOnWifiContainer = 0x7f0a02bd;

    public static final int downloadOnWifiTitle = 0x7f0a02be;

    public static final int downloadQualityButton = 0x7f0a02bf;

    public static final int downloadQualityContainer = 0x7f0a02c0;

    public static final int downloadQualityTitle = 0x7f0a02c1;

    public static final int downloaded_status = 0x7f0a02c2;

    public static final int downloaded_status_icon = 0x7f0a02c3;

    public static final int downloaded_status_icon_line1 = 0x7f0a02c4;

    public static final int downloaded_status_line1 = 0x7f0a02c5;

    public static final int downloaded_videos_ftue = 0x7f0a02c6;

    public static final int downloadingProgress = 0x7f0a02c7;

    public static final int downloads_title = 0x7f0a02c8;

    public static final int dragAnticlockwise = 0x7f0a02c9;

    public static final int dragClockwise = 0x7f0a02ca;

    public static final int dragDown = 0x7f0a02cb;

    public static final int dragEnd = 0x7f0a02cc;

    public static final int dragLeft = 0x7f0a02cd;

    public static final int dragRight = 0x7f0a02ce;

    public static final int dragStart = 0x7f0a02cf;

    public static final int dragUp = 0x7f0a02d0;

    public static final int drawee_item = 0x7f0a02d1;

    public static final int drawee_my_content = 0x7f0a02d2;

    public static final int drawee_search_pointer = 0x7f0a02d3;

    public static final int drawee_search_pointer_1 = 0x7f0a02d4;

    public static final int drawerOpener = 0x7f0a02d5;

    public static final int drawer_layout = 0x7f0a02d6;

    public static final int drop_down_recyclerView = 0x7f0a02d7;

    public static final int drop_down_title = 0x7f0a02d8;

    public static final int drop_down_value_container = 0x7f0a02d9;

    public static final int dropdown_editable = 0x7f0a02da;

    public static final int dropdown_menu = 0x7f0a02db;

    public static final int dropdown_noneditable = 0x7f0a02dc;

    public static final int dtb_editor = 0x7f0a02dd;

    public static final int dummy = 0x7f0a02de;

    public static final int dummyAudioMuteTv = 0x7f0a02df;

    public static final int dummyFrame = 0x7f0a02e0;

    public static final int dummyRadioButton = 0x7f0a02e1;

    public static final int dummyTextView = 0x7f0a02e2;

    public static final int dummyView = 0x7f0a02e3;

    public static final int dummy_autoLoadSwitch_card_layout = 0x7f0a02e4;

    public static final int dummy_card_bank_name = 0x7f0a02e5;

    public static final int dummy_card_cardExpiry = 0x7f0a02e6;

    public static final int dummy_card_cardNumber = 0x7f0a02e7;

    public static final int dummy_img1 = 0x7f0a02e8;

    public static final int dummy_space_bottom_nav = 0x7f0a02e9;

    public static final int dummy_text1 = 0x7f0a02ea;

    public static final int dummy_text2 = 0x7f0a02eb;

    public static final int dummy_text3 = 0x7f0a02ec;

    public static final int dummy_view = 0x7f0a02ed;

    public static final int duration = 0x7f0a02ee;

    public static final int dynamic = 0x7f0a02ef;

    public static final int easeIn = 0x7f0a02f0;

    public static final int easeInOut = 0x7f0a02f1;

    public static final int easeOut = 0x7f0a02f2;

    public static final int east = 0x7f0a02f3;

    public static final int easyPayTravelFrameLayout = 0x7f0a02f4;

    public static final int easy_pay_toolbar = 0x7f0a02f5;

    public static final int easy_pay_toolbar_tv = 0x7f0a02f6;

    public static final int easypay_icon_iv = 0x7f0a02f7;

    public static final int easypayrootlayout = 0x7f0a02f8;

    public static final int eb = 0x7f0a02f9;

    public static final int ebooks = 0x7f0a02fa;

    public static final int edit = 0x7f0a02fb;

    public static final int editText = 0x7f0a02fc;

    public static final int editTextMobile_layout = 0x7f0a02fd;

    public static final int editTextOtp = 0x7f0a02fe;

    public static final int editTextPassword = 0x7f0a02ff;

    public static final int editText_DOB = 0x7f0a0300;

    public static final int editText_activation_code = 0x7f0a0301;

    public static final int editText_activation_code_layout = 0x7f0a0302;

    public static final int editText_email = 0x7f0a0303;

    public static final int editText_email_layout = 0x7f0a0304;

    public static final int editText_feedback_text = 0x7f0a0305;

    public static final int editText_feedback_text_container = 0x7f0a0306;

    public static final int editText_fullName = 0x7f0a0307;

    public static final int editText_fullName_layout = 0x7f0a0308;

    public static final int editText_mobile_number = 0x7f0a0309;

    public static final int editText_mobile_number_layout = 0x7f0a030a;

    public static final int editText_number = 0x7f0a030b;

    public static final int edit_address = 0x7f0a030c;

    public static final int edit_container = 0x7f0a030d;

    public static final int edit_icon = 0x7f0a030e;

    public static final int edit_query = 0x7f0a030f;

    public static final int edit_thumb = 0x7f0a0310;

    public static final int edit_txt = 0x7f0a0311;

    public static final int edit_vpa = 0x7f0a0312;

    public static final int editor = 0x7f0a0313;

    public static final int editor_error = 0x7f0a0314;

    public static final int edittext_coupon = 0x7f0a0315;

    public static final int edittext_dropdown_editable = 0x7f0a0316;

    public static final int edittext_dropdown_noneditable = 0x7f0a0317;

    public static final int edittext_password = 0x7f0a0318;

    public static final int elastic = 0x7f0a0319;

    public static final int email = 0x7f0a031a;

    public static final int emi_add_card_details = 0x7f0a031b;

    public static final int emi_add_card_header = 0x7f0a031c;

    public static final int emi_amount_layout = 0x7f0a031d;

    public static final int emi_layout = 0x7f0a031e;

    public static final int emi_option_enable = 0x7f0a031f;

    public static final int emi_recycler_view = 0x7f0a0320;

    public static final int emi_selected_bank_name = 0x7f0a0321;

    public static final int emi_tenures_recycler_view = 0x7f0a0322;

    public static final int emptyContainer = 0x7f0a0323;

    public static final int emptyContentScreen = 0x7f0a0324;

    public static final int emptyImageView = 0x7f0a0325;

    public static final int emptyLayout = 0x7f0a0326;

    /**
     * Blank final, assigned 0x7f0a0327 at class initialization, between emptyLayout (0x7f0a0326)
     * and emptyView (0x7f0a0328). Java requires exactly one assignment before the static
     * initializer finishes, so deleting or duplicating its line there fails compilation.
     */
    public static final int emptyTextView;

    public static final int emptyView = 0x7f0a0328;

    public static final int emptyViewAll = 0x7f0a0329;

    public static final int emptyViewBuy = 0x7f0a032a;

    public static final int emptyViewContainer = 0x7f0a032b;

    public static final int emptyViewMessage = 0x7f0a032c;

    /**
     * Blank final, assigned 0x7f0a032d, between emptyViewMessage (0x7f0a032c) and empty_back
     * (0x7f0a032e). It is the last camel-case name before the underscore names of the empty run
     * begin.
     */
    public static final int emptyViewMessageTitle;

    public static final int empty_back = 0x7f0a032e;

    public static final int empty_img = 0x7f0a032f;

    public static final int empty_state = 0x7f0a0330;

    public static final int empty_subtitle_text = 0x7f0a0331;

    public static final int empty_text = 0x7f0a0332;

    public static final int empty_title_text = 0x7f0a0333;

    public static final int empty_view = 0x7f0a0334;

    public static final int enabled_bank_recycler_view = 0x7f0a0335;

    public static final int end = 0x7f0a0336;

    public static final int endToStart = 0x7f0a0337;

    public static final int end_padder = 0x7f0a0338;

    public static final int end_time = 0x7f0a0339;

    public static final int enterAlways = 0x7f0a033a;

    public static final int enterAlwaysCollapsed = 0x7f0a033b;

    public static final int enter_manually = 0x7f0a033c;

    public static final int enter_manually_button = 0x7f0a033d;

    public static final int errorIv = 0x7f0a033e;

    public static final int errorLayout = 0x7f0a033f;

    public static final int errorView = 0x7f0a0340;

    public static final int errorViewRoot = 0x7f0a0341;

    public static final int error_container = 0x7f0a0342;

    public static final int error_message = 0x7f0a0343;

    public static final int error_thumb = 0x7f0a0344;

    public static final int etEnterVpa = 0x7f0a0345;

    public static final int etEnterVpaLayout = 0x7f0a0346;

    public static final int etSearch = 0x7f0a0347;

    public static final int et_nb_password = 0x7f0a0348;

    public static final int et_nb_userId = 0x7f0a0349;

    public static final int examDescTextView = 0x7f0a034a;

    public static final int examImageView = 0x7f0a034b;

    public static final int examModeIV = 0x7f0a034c;

    public static final int examModeSwitch = 0x7f0a034d;

    public static final int examModeSwitchLayout = 0x7f0a034e;

    public static final int examName = 0x7f0a034f;

    public static final int exam_name = 0x7f0a0350;

    public static final int exam_title = 0x7f0a0351;

    public static final int exitUntilCollapsed = 0x7f0a0352;

    public static final int exo_ad_overlay = 0x7f0a0353;

    public static final int exo_artwork = 0x7f0a0354;

    public static final int exo_audio_track = 0x7f0a0355;

    public static final int exo_basic_controls = 0x7f0a0356;

    public static final int exo_bottom_bar = 0x7f0a0357;

    public static final int exo_buffering = 0x7f0a0358;

    public static final int exo_center_controls = 0x7f0a0359;

    public static final int exo_check = 0x7f0a035a;

    public static final int exo_content_frame = 0x7f0a035b;

    public static final int exo_controller = 0x7f0a035c;

    public static final int exo_controller_placeholder = 0x7f0a035d;

    public static final int exo_controls_background = 0x7f0a035e;

    public static final int exo_duration = 0x7f0a035f;

    public static final int exo_error_message = 0x7f0a0360;

    public static final int exo_extra_controls = 0x7f0a0361;

    public static final int exo_extra_controls_scroll_view = 0x7f0a0362;

    /**
     * Blank final, assigned 0x7f0a0363, between exo_extra_controls_scroll_view (0x7f0a0362) and
     * exo_ffwd_with_amount (0x7f0a0364).
     */
    public static final int exo_ffwd;

    public static final int exo_ffwd_with_amount = 0x7f0a0364;

    public static final int exo_fullscreen = 0x7f0a0365;

    /**
     * This field and the next are blank finals, assigned 0x7f0a0366 and 0x7f0a0367. Together they
     * fill the two slots between exo_fullscreen (0x7f0a0365) and exo_icon (0x7f0a0368).
     */
    public static final int exo_fullscreen_icon;

    public static final int exo_fullscreen_icon_land;

    public static final int exo_icon = 0x7f0a0368;

    public static final int exo_main_text = 0x7f0a0369;

    public static final int exo_minimal_controls = 0x7f0a036a;

    public static final int exo_minimal_fullscreen = 0x7f0a036b;

    public static final int exo_next = 0x7f0a036c;

    public static final int exo_overflow_hide = 0x7f0a036d;

    public static final int exo_overflow_show = 0x7f0a036e;

    public static final int exo_overlay = 0x7f0a036f;

    /**
     * This field and exo_play are blank finals, assigned 0x7f0a0370 and 0x7f0a0371, after
     * exo_overlay (0x7f0a036f). exo_play_pause (0x7f0a0372), the constant right after them, shares
     * exo_play as a prefix and so sorts next.
     */
    public static final int exo_pause;

    public static final int exo_play;

    public static final int exo_play_pause = 0x7f0a0372;

    public static final int exo_playback_speed = 0x7f0a0373;

    public static final int exo_position = 0x7f0a0374;

    public static final int exo_prev = 0x7f0a0375;

    /**
     * Blank final, assigned 0x7f0a0376, between exo_prev (0x7f0a0375) and exo_progress_placeholder
     * (0x7f0a0377).
     */
    public static final int exo_progress;

    public static final int exo_progress_placeholder = 0x7f0a0377;

    public static final int exo_repeat_toggle = 0x7f0a0378;

    /**
     * Blank final, assigned 0x7f0a0379, between exo_repeat_toggle (0x7f0a0378) and
     * exo_rew_with_amount (0x7f0a037a).
     */
    public static final int exo_rew;

    public static final int exo_rew_with_amount = 0x7f0a037a;

    public static final int exo_settings = 0x7f0a037b;

    public static final int exo_settings_listview = 0x7f0a037c;

    public static final int exo_shuffle = 0x7f0a037d;

    public static final int exo_shutter = 0x7f0a037e;

    public static final int exo_sub_text = 0x7f0a037f;

    public static final int exo_subtitle = 0x7f0a0380;

    public static final int exo_subtitles = 0x7f0a0381;

    public static final int exo_text = 0x7f0a0382;

    public static final int exo_time = 0x7f0a0383;

    public static final int exo_track_selection_view = 0x7f0a0384;

    public static final int exo_vr = 0x7f0a0385;

    public static final int expand_activities_button = 0x7f0a0386;

    public static final int expand_icon = 0x7f0a0387;

    /**
     * The six numbered fields run 0x7f0a0388 to 0x7f0a038d, so with one-digit suffixes the value
     * does rise with the number. expandableListView follows at 0x7f0a038e.
     */
    public static final int expandableLayout1 = 0x7f0a0388;

    public static final int expandableLayout2 = 0x7f0a0389;

    public static final int expandableLayout3 = 0x7f0a038a;

    public static final int expandableLayout4 = 0x7f0a038b;

    public static final int expandableLayout5 = 0x7f0a038c;

    public static final int expandableLayout6 = 0x7f0a038d;

    public static final int expandableListView = 0x7f0a038e;

    public static final int expandedImage = 0x7f0a038f;

    public static final int expandedListItem = 0x7f0a0390;

    public static final int expandedListView = 0x7f0a0391;

    public static final int expandedRootView = 0x7f0a0392;

    public static final int expanded_menu = 0x7f0a0393;

    public static final int expire_status = 0x7f0a0394;

    public static final int expiryDate = 0x7f0a0395;

    public static final int expiryTextView = 0x7f0a0396;

    public static final int explore = 0x7f0a0397;

    public static final int fab_calculator = 0x7f0a0398;

    public static final int fab_expand_menu_button = 0x7f0a0399;

    public static final int fab_label = 0x7f0a039a;

    public static final int faculty_name = 0x7f0a039b;

    public static final int fade = 0x7f0a039c;

    public static final int fastOutLinearIn = 0x7f0a039d;

    public static final int fastOutSlowIn = 0x7f0a039e;

    public static final int favourite = 0x7f0a039f;

    public static final int fbContent = 0x7f0a03a0;

    public static final int fbIcon = 0x7f0a03a1;

    public static final int fbLeftProgress = 0x7f0a03a2;

    public static final int fbMessage = 0x7f0a03a3;

    public static final int fbNegativeAction = 0x7f0a03a4;

    public static final int fbPositiveAction = 0x7f0a03a5;

    public static final int fbPrimaryAction = 0x7f0a03a6;

    public static final int fbRightProgress = 0x7f0a03a7;

    public static final int fbRoot = 0x7f0a03a8;

    public static final int fbSecondaryActionContainer = 0x7f0a03a9;

    public static final int fbTitle = 0x7f0a03aa;

    public static final int fb_btn = 0x7f0a03ab;

    public static final int feed_change_icon = 0x7f0a03ac;

    public static final int feedback = 0x7f0a03ad;

    public static final int feedbackET = 0x7f0a03ae;

    public static final int fifthOuterCircle = 0x7f0a03af;

    public static final int file_thumbnail = 0x7f0a03b0;

    public static final int fill = 0x7f0a03b1;

    public static final int fill_horizontal = 0x7f0a03b2;

    public static final int fill_vertical = 0x7f0a03b3;

    public static final int filled = 0x7f0a03b4;

    public static final int filter = 0x7f0a03b5;

    public static final int filterBtn = 0x7f0a03b6;

    public static final int filterButton = 0x7f0a03b7;

    public static final int filterGuideline = 0x7f0a03b8;

    public static final int filterIcon = 0x7f0a03b9;

    public static final int filterList = 0x7f0a03ba;

    public static final int filterScrollNavigatorLeft = 0x7f0a03bb;

    public static final int filterScrollNavigatorRight = 0x7f0a03bc;

    public static final int filterTextView = 0x7f0a03bd;

    public static final int filter_category = 0x7f0a03be;

    public static final int filter_flow_layout = 0x7f0a03bf;

    public static final int filter_icon = 0x7f0a03c0;

    public static final int filter_image = 0x7f0a03c1;

    public static final int filter_list = 0x7f0a03c2;

    public static final int filter_name = 0x7f0a03c3;

    public static final int filter_quiz_status_all = 0x7f0a03c4;

    public static final int filter_quiz_status_complete = 0x7f0a03c5;

    public static final int filter_quiz_status_expired = 0x7f0a03c6;

    public static final int filter_quiz_status_incomplete = 0x7f0a03c7;

    public static final int filter_quiz_status_not_started = 0x7f0a03c8;

    public static final int filter_topic = 0x7f0a03c9;

    public static final int filter_txt = 0x7f0a03ca;

    public static final int filter_view = 0x7f0a03cb;

    public static final int final_price = 0x7f0a03cc;

    public static final int finish = 0x7f0a03cd;

    public static final int firstOuterCircle = 0x7f0a03ce;

    public static final int first_message_layout = 0x7f0a03cf;

    public static final int first_q_relative_layout = 0x7f0a03d0;

    public static final int first_quiz_coins_tv = 0x7f0a03d1;

    public static final int fit = 0x7f0a03d2;

    public static final int fitBottomStart = 0x7f0a03d3;

    public static final int fitCenter = 0x7f0a03d4;

    public static final int fitEnd = 0x7f0a03d5;

    public static final int fitStart = 0x7f0a03d6;

    public static final int fitToContents = 0x7f0a03d7;

    public static final int fitXY = 0x7f0a03d8;

    public static final int fitb_ans = 0x7f0a03d9;

    public static final int fitb_ans1 = 0x7f0a03da;

    public static final int fixed = 0x7f0a03db;

    public static final int fixed_height = 0x7f0a03dc;

    public static final int fixed_width = 0x7f0a03dd;

    public static final int fl_container_doubt = 0x7f0a03de;

    public static final int fl_download_state = 0x7f0a03df;

    public static final int fl_progressBar = 0x7f0a03e0;

    public static final int flat_number = 0x7f0a03e1;

    public static final int flat_number_et = 0x7f0a03e2;

    public static final int flip = 0x7f0a03e3;

    public static final int floating = 0x7f0a03e4;

    public static final int flow_layout = 0x7f0a03e5;

    public static final int focusCrop = 0x7f0a03e6;

    public static final int footer = 0x7f0a03e7;

    public static final int footer_container = 0x7f0a03e8;

    public static final int forever = 0x7f0a03e9;

    public static final int forthOuterCircle = 0x7f0a03ea;

    public static final int forumwebview = 0x7f0a03eb;

    public static final int fragmentContainer = 0x7f0a03ec;

    public static final int fragment_container = 0x7f0a03ed;

    public static final int fragment_container_view_tag = 0x7f0a03ee;

    public static final int fragment_epub_reader = 0x7f0a03ef;

    public static final int fragment_home = 0x7f0a03f0;

    public static final int frameLayout = 0x7f0a03f1;

    public static final int frameLayout_full_screen_top_front = 0x7f0a03f2;

    public static final int frameLayout_quiz_submit = 0x7f0a03f3;

    public static final int frame_layout = 0x7f0a03f4;

    public static final int free_card_lay = 0x7f0a03f5;

    public static final int free_content = 0x7f0a03f6;

    public static final int free_content_lay = 0x7f0a03f7;

    public static final int free_content_title = 0x7f0a03f8;

    public static final int free_content_unlock = 0x7f0a03f9;

    public static final int free_sunday_header = 0x7f0a03fa;

    public static final int free_tv = 0x7f0a03fb;

    public static final int fromLeft = 0x7f0a03fc;

    public static final int fromRight = 0x7f0a03fd;

    public static final int from_calendar = 0x7f0a03fe;

    public static final int from_date_layout = 0x7f0a03ff;

    public static final int from_header = 0x7f0a0400;

    public static final int from_textview = 0x7f0a0401;

    public static final int frontView = 0x7f0a0402;

    public static final int frost = 0x7f0a0403;

    public static final int ftue_desc = 0x7f0a0404;

    public static final int ftue_view = 0x7f0a0405;

    public static final int full_description_icon = 0x7f0a0406;

    public static final int full_description_tv = 0x7f0a0407;

    public static final int full_name = 0x7f0a0408;

    public static final int full_name_et = 0x7f0a0409;

    public static final int full_name_layout = 0x7f0a040a;

    public static final int fullscreen_header = 0x7f0a040b;

    public static final int generateOTP_compose_view = 0x7f0a040c;

    public static final int get_free_test_series = 0x7f0a040d;

    public static final int get_score_button = 0x7f0a040e;

    public static final int ghost_view = 0x7f0a040f;

    public static final int ghost_view_holder = 0x7f0a0410;

    public static final int gk_icon = 0x7f0a0411;

    public static final int gk_txt = 0x7f0a0412;

    public static final int go_back = 0x7f0a0413;

    public static final int go_to_store = 0x7f0a0414;

    public static final int goldSettingContainer = 0x7f0a0415;

    public static final int gold_exam_title = 0x7f0a0416;

    public static final int gone = 0x7f0a0417;

    public static final int googleMaterial2 = 0x7f0a0418;

    public static final int google_wallet_classic = 0x7f0a0419;

    public static final int google_wallet_grayscale = 0x7f0a041a;

    public static final int google_wallet_monochrome = 0x7f0a041b;

    public static final int got_it = 0x7f0a041c;

    public static final int got_it_layout = 0x7f0a041d;

    public static final int gp_count = 0x7f0a041e;

    public static final int gp_faculty = 0x7f0a041f;

    public static final int gradient_view = 0x7f0a0420;

    public static final int graph = 0x7f0a0421;

    public static final int graph_wrap = 0x7f0a0422;

    public static final int graphs = 0x7f0a0423;

    public static final int grayscale = 0x7f0a0424;

    public static final int grid = 0x7f0a0425;

    public static final int gridViewAbove = 0x7f0a0426;

    public static final int gridViewBelow = 0x7f0a0427;

    public static final int gridView_header = 0x7f0a0428;

    public static final int group = 0x7f0a0429;

    public static final int groupName = 0x7f0a042a;

    public static final int groupNameFilterContainer = 0x7f0a042b;

    public static final int group_divider = 0x7f0a042c;

    public static final int grouping = 0x7f0a042d;

    public static final int groups = 0x7f0a042e;

    public static final int guideline = 0x7f0a042f;

    public static final int guideline2 = 0x7f0a0430;

    public static final int guideline3 = 0x7f0a0431;

    public static final int guideline4 = 0x7f0a0432;

    public static final int guideline5 = 0x7f0a0433;

    public static final int guidelineTop = 0x7f0a0434;

    /**
     * This field and handout_option_land are blank finals, assigned 0x7f0a0435 and 0x7f0a0436.
     * They sit between guidelineTop (0x7f0a0434) and handouts_frame (0x7f0a0437).
     */
    public static final int handout_option;

    public static final int handout_option_land;

    public static final int handouts_frame = 0x7f0a0437;

    public static final int hangOutsView = 0x7f0a0438;

    public static final int hardware = 0x7f0a0439;

    public static final int hdTitle = 0x7f0a043a;

    public static final int header = 0x7f0a043b;

    public static final int headerContainer = 0x7f0a043c;

    public static final int headerText = 0x7f0a043d;

    public static final int headerView = 0x7f0a043e;

    public static final int header_credit_debit_section = 0x7f0a043f;

    public static final int header_emi_section = 0x7f0a0440;

    public static final int header_net_banking_section = 0x7f0a0441;

    public static final int header_text = 0x7f0a0442;

    public static final int header_third_party_wallets_section = 0x7f0a0443;

    public static final int header_title = 0x7f0a0444;

    public static final int header_txt = 0x7f0a0445;

    public static final int header_upi_section = 0x7f0a0446;

    public static final int header_view = 0x7f0a0447;

    public static final int header_view_all = 0x7f0a0448;

    public static final int heading = 0x7f0a0449;

    public static final int headings = 0x7f0a044a;

    public static final int helpAndSupportBtn = 0x7f0a044b;

    public static final int help_view = 0x7f0a044c;

    public static final int hide_button = 0x7f0a044d;

    public static final int hide_in_inspector_tag = 0x7f0a044e;

    public static final int hideable = 0x7f0a044f;

    public static final int hider_marksUpdate = 0x7f0a0450;

    public static final int hider_updateRank = 0x7f0a0451;

    public static final int highlight_view_saved_card = 0x7f0a0452;

    public static final int holo_dark = 0x7f0a0453;

    public static final int holo_light = 0x7f0a0454;

    public static final int home = 0x7f0a0455;

    public static final int homeAsUp = 0x7f0a0456;

    public static final int home_coach_text = 0x7f0a0457;

    public static final int honorRequest = 0x7f0a0458;

    public static final int horizontal = 0x7f0a0459;

    /**
     * The unsuffixed name takes 0x7f0a045a. The same 15 two-digit suffixes as the card fields
     * follow, from 11 at 0x7f0a045b to 55 at 0x7f0a0469, and horizontalDivider closes the run at
     * 0x7f0a046a.
     */
    public static final int horizontalCenterCropImage = 0x7f0a045a;

    public static final int horizontalCenterCropImage11 = 0x7f0a045b;

    public static final int horizontalCenterCropImage21 = 0x7f0a045c;

    public static final int horizontalCenterCropImage22 = 0x7f0a045d;

    public static final int horizontalCenterCropImage31 = 0x7f0a045e;

    public static final int horizontalCenterCropImage32 = 0x7f0a045f;

    public static final int horizontalCenterCropImage33 = 0x7f0a0460;

    public static final int horizontalCenterCropImage41 = 0x7f0a0461;

    public static final int horizontalCenterCropImage42 = 0x7f0a0462;

    public static final int horizontalCenterCropImage43 = 0x7f0a0463;

    public static final int horizontalCenterCropImage44 = 0x7f0a0464;

    public static final int horizontalCenterCropImage51 = 0x7f0a0465;

    public static final int horizontalCenterCropImage52 = 0x7f0a0466;

    public static final int horizontalCenterCropImage53 = 0x7f0a0467;

    public static final int horizontalCenterCropImage54 = 0x7f0a0468;

    public static final int horizontalCenterCropImage55 = 0x7f0a0469;

    public static final int horizontalDivider = 0x7f0a046a;

    /**
     * The same suffix pattern repeats here: horizontalFitCenterImage is 0x7f0a046b, 11 is
     * 0x7f0a046c and 55 is 0x7f0a047a. The suffix therefore maps to different numbers in each
     * family.
     */
    public static final int horizontalFitCenterImage = 0x7f0a046b;

    public static final int horizontalFitCenterImage11 = 0x7f0a046c;

    public static final int horizontalFitCenterImage21 = 0x7f0a046d;

    public static final int horizontalFitCenterImage22 = 0x7f0a046e;

    public static final int horizontalFitCenterImage31 = 0x7f0a046f;

    public static final int horizontalFitCenterImage32 = 0x7f0a0470;

    public static final int horizontalFitCenterImage33 = 0x7f0a0471;

    public static final int horizontalFitCenterImage41 = 0x7f0a0472;

    public static final int horizontalFitCenterImage42 = 0x7f0a0473;

    public static final int horizontalFitCenterImage43 = 0x7f0a0474;

    public static final int horizontalFitCenterImage44 = 0x7f0a0475;

    public static final int horizontalFitCenterImage51 = 0x7f0a0476;

    public static final int horizontalFitCenterImage52 = 0x7f0a0477;

    public static final int horizontalFitCenterImage53 = 0x7f0a0478;

    public static final int horizontalFitCenterImage54 = 0x7f0a0479;

    public static final int horizontalFitCenterImage55 = 0x7f0a047a;

    public static final int horizontal_only = 0x7f0a047b;

    public static final int hsv_content = 0x7f0a047c;

    public static final int html = 0x7f0a047d;

    public static final int hybrid = 0x7f0a047e;

    public static final int i_payu_close_review = 0x7f0a047f;

    public static final int ic_back = 0x7f0a0480;

    public static final int ic_badge = 0x7f0a0481;

    public static final int ic_close = 0x7f0a0482;

    public static final int ic_downchevron_line_dblue = 0x7f0a0483;

    public static final int ic_header = 0x7f0a0484;

    public static final int ic_result_score_icon = 0x7f0a0485;

    public static final int icon = 0x7f0a0486;

    public static final int icon_bold = 0x7f0a0487;

    public static final int icon_bullet = 0x7f0a0488;

    public static final int icon_drop_down = 0x7f0a0489;

    public static final int icon_drop_down2 = 0x7f0a048a;

    public static final int icon_group = 0x7f0a048b;

    public static final int icon_line1 = 0x7f0a048c;

    public static final int icon_line2 = 0x7f0a048d;

    public static final int icon_line3 = 0x7f0a048e;

    public static final int icon_name = 0x7f0a048f;

    public static final int icon_number_bullet = 0x7f0a0490;

    public static final int icon_only = 0x7f0a0491;

    public static final int icon_result = 0x7f0a0492;

    public static final int icon_underline = 0x7f0a0493;

    public static final int icon_uri = 0x7f0a0494;

    public static final int icon_view = 0x7f0a0495;

    public static final int icons_view = 0x7f0a0496;

    public static final int id0 = 0x7f0a0497;

    public static final int ifRoom = 0x7f0a0498;

    public static final int ignore = 0x7f0a0499;

    public static final int ignoreRequest = 0x7f0a049a;

    public static final int image = 0x7f0a049b;

    public static final int imageBanner = 0x7f0a049c;

    /**
     * String order puts imageView10 (0x7f0a049e) and imageView18 (0x7f0a049f) ahead of imageView2
     * (0x7f0a04a0). imageView42 (0x7f0a04a3) sits between imageView4 and imageView5.
     */
    public static final int imageView = 0x7f0a049d;

    public static final int imageView10 = 0x7f0a049e;

    public static final int imageView18 = 0x7f0a049f;

    public static final int imageView2 = 0x7f0a04a0;

    public static final int imageView3 = 0x7f0a04a1;

    public static final int imageView4 = 0x7f0a04a2;

    public static final int imageView42 = 0x7f0a04a3;

    public static final int imageView5 = 0x7f0a04a4;

    public static final int imageView6 = 0x7f0a04a5;

    public static final int imageView9 = 0x7f0a04a6;

    public static final int image_camera = 0x7f0a04a7;

    public static final int image_ftue = 0x7f0a04a8;

    public static final int image_icon = 0x7f0a04a9;

    public static final int image_layout = 0x7f0a04aa;

    public static final int image_txt = 0x7f0a04ab;

    public static final int image_video_container = 0x7f0a04ac;

    public static final int image_view = 0x7f0a04ad;

    public static final int imageview_recyclerview_item = 0x7f0a04ae;

    public static final int img1 = 0x7f0a04af;

    public static final int img2 = 0x7f0a04b0;

    public static final int imgComment = 0x7f0a04b1;

    public static final int imgCross = 0x7f0a04b2;

    public static final int imgNotification = 0x7f0a04b3;

    public static final int imgStartLearning = 0x7f0a04b4;

    public static final int imgTick = 0x7f0a04b5;

    public static final int img_arrow = 0x7f0a04b6;

    public static final int img_circle = 0x7f0a04b7;

    public static final int img_cross = 0x7f0a04b8;

    public static final int img_dismiss_dialog = 0x7f0a04b9;

    public static final int img_dot = 0x7f0a04ba;

    public static final int img_dotted = 0x7f0a04bb;

    public static final int img_dropDown = 0x7f0a04bc;

    public static final int img_icon = 0x7f0a04bd;

    public static final int img_info_about_card = 0x7f0a04be;

    public static final int img_info_save_card = 0x7f0a04bf;

    public static final int img_live_share = 0x7f0a04c0;

    public static final int img_main = 0x7f0a04c1;

    public static final int img_offer = 0x7f0a04c2;

    public static final int img_pdf = 0x7f0a04c3;

    public static final int img_play = 0x7f0a04c4;

    public static final int img_pwd_show = 0x7f0a04c5;

    public static final int img_review = 0x7f0a04c6;

    public static final int img_share = 0x7f0a04c7;

    public static final int img_ship = 0x7f0a04c8;

    public static final int img_spin = 0x7f0a04c9;

    public static final int img_status = 0x7f0a04ca;

    public static final int img_test = 0x7f0a04cb;

    public static final int img_test1 = 0x7f0a04cc;

    public static final int img_thumb = 0x7f0a04cd;

    public static final int img_txt = 0x7f0a04ce;

    public static final int img_video_bookmark = 0x7f0a04cf;

    public static final int img_view = 0x7f0a04d0;

    public static final int img_webview_review_order_back = 0x7f0a04d1;

    public static final int immediateStop = 0x7f0a04d2;

    public static final int inboxFragment = 0x7f0a04d3;

    public static final int include_coin_scrolling = 0x7f0a04d4;

    public static final int include_coins_layout_cart = 0x7f0a04d5;

    public static final int include_content_loading = 0x7f0a04d6;

    public static final int include_content_loading_view = 0x7f0a04d7;

    public static final int include_coupon_view = 0x7f0a04d8;

    public static final int include_doubt_layout = 0x7f0a04d9;

    public static final int include_dtbres = 0x7f0a04da;

    public static final int include_error_view = 0x7f0a04db;

    public static final int include_internet_not_connected = 0x7f0a04dc;

    public static final int include_loading_order_view = 0x7f0a04dd;

    public static final int include_loading_view = 0x7f0a04de;

    public static final int include_not_connected = 0x7f0a04df;

    public static final int include_refer_and_earn = 0x7f0a04e0;

    public static final int include_test_analysis_rank_card = 0x7f0a04e1;

    public static final int include_type_header = 0x7f0a04e2;

    public static final int include_view_type = 0x7f0a04e3;

    public static final int include_view_type_header = 0x7f0a04e4;

    public static final int included = 0x7f0a04e5;

    public static final int incorrect_count = 0x7f0a04e6;

    public static final int indeterminate = 0x7f0a04e7;

    public static final int index_entity_types = 0x7f0a04e8;

    public static final int index_list = 0x7f0a04e9;

    public static final int indicator_pager_saved_card = 0x7f0a04ea;

    public static final int info = 0x7f0a04eb;

    public static final int info_icon = 0x7f0a04ec;

    public static final int info_lyt = 0x7f0a04ed;

    public static final int inline = 0x7f0a04ee;

    public static final int inputContainer = 0x7f0a04ef;

    public static final int inputHolder = 0x7f0a04f0;

    public static final int inputSend = 0x7f0a04f1;

    public static final int inputText = 0x7f0a04f2;

    public static final int inspection_slot_table_set = 0x7f0a04f3;

    public static final int instant_message = 0x7f0a04f4;

    public static final int instruction = 0x7f0a04f5;

    public static final int intent_action = 0x7f0a04f6;

    public static final int intent_activity = 0x7f0a04f7;

    public static final int intent_data = 0x7f0a04f8;

    public static final int intent_data_id = 0x7f0a04f9;

    public static final int intent_extra_data = 0x7f0a04fa;

    public static final int internet_is_not_connected_container = 0x7f0a04fb;

    public static final int internet_is_not_connected_msg = 0x7f0a04fc;

    public static final int internet_is_not_connected_title = 0x7f0a04fd;

    public static final int invisible = 0x7f0a04fe;

    public static final int invite_friend_n_earn = 0x7f0a04ff;

    public static final int inward = 0x7f0a0500;

    public static final int is_pooling_container_tag = 0x7f0a0501;

    public static final int is_read = 0x7f0a0502;

    public static final int italic = 0x7f0a0503;

    public static final int itemCheckBox = 0x7f0a0504;

    /**
     * itemPackageShimmer is 0x7f0a0505, and the numbered fields 1 to 7 take 0x7f0a0506 to
     * 0x7f0a050c. The Collapsed names come after them because 'C' (67) sorts above '7' (55).
     */
    public static final int itemPackageShimmer = 0x7f0a0505;

    public static final int itemPackageShimmer1 = 0x7f0a0506;

    public static final int itemPackageShimmer2 = 0x7f0a0507;

    public static final int itemPackageShimmer3 = 0x7f0a0508;

    public static final int itemPackageShimmer4 = 0x7f0a0509;

    public static final int itemPackageShimmer5 = 0x7f0a050a;

    public static final int itemPackageShimmer6 = 0x7f0a050b;

    public static final int itemPackageShimmer7 = 0x7f0a050c;

    /**
     * The unsuffixed Collapsed name takes 0x7f0a050d and the numbered ones start at 2
     * (0x7f0a050e), running to 6 at 0x7f0a0512. The table has no Collapsed1 field.
     */
    public static final int itemPackageShimmerCollapsed = 0x7f0a050d;

    public static final int itemPackageShimmerCollapsed2 = 0x7f0a050e;

    public static final int itemPackageShimmerCollapsed3 = 0x7f0a050f;

    public static final int itemPackageShimmerCollapsed4 = 0x7f0a0510;

    public static final int itemPackageShimmerCollapsed5 = 0x7f0a0511;

    public static final int itemPackageShimmerCollapsed6 = 0x7f0a0512;

    public static final int item_container = 0x7f0a0513;

    public static final int item_touch_helper_previous_elevation = 0x7f0a0514;

    public static final int iv = 0x7f0a0515;

    public static final int iv1 = 0x7f0a0516;

    public static final int iv2 = 0x7f0a0517;

    public static final int iv3 = 0x7f0a0518;

    /**
     * Blank final, assigned 0x7f0a0519 at class initialization, between iv3 (0x7f0a0518) and
     * ivChat (0x7f0a051a).
     */
    public static final int ivBack;

    public static final int ivChat = 0x7f0a051a;

    public static final int ivError = 0x7f0a051b;

    public static final int ivRaiseHand = 0x7f0a051c;

    public static final int ivSettings = 0x7f0a051d;

    public static final int ivVpaSuccess = 0x7f0a051e;

    public static final int ivWindowResizer = 0x7f0a051f;

    public static final int iv_back = 0x7f0a0520;

    public static final int iv_check = 0x7f0a0521;

    public static final int iv_check_mark = 0x7f0a0522;

    public static final int iv_coming_soon_tag = 0x7f0a0523;

    public static final int iv_doubt_icon = 0x7f0a0524;

    public static final int iv_downloaded = 0x7f0a0525;

    public static final int iv_empty = 0x7f0a0526;

    public static final int iv_exam_onboarding = 0x7f0a0527;

    public static final int iv_exam_selected = 0x7f0a0528;

    public static final int iv_highlight_item = 0x7f0a0529;

    public static final int iv_highlight_my_content = 0x7f0a052a;

    public static final int iv_highlight_search = 0x7f0a052b;

    public static final int iv_highlight_search_with_manage_exam = 0x7f0a052c;

    public static final int iv_icon = 0x7f0a052d;

    public static final int iv_rate = 0x7f0a052e;

    public static final int iv_selected_language = 0x7f0a052f;

    public static final int join_live = 0x7f0a0530;

    public static final int join_live_doubt = 0x7f0a0531;

    public static final int jumpToEnd = 0x7f0a0532;

    public static final int jumpToStart = 0x7f0a0533;

    public static final int l_convenience_fee = 0x7f0a0534;

    public static final int l_nativebutton = 0x7f0a0535;

    public static final int labeled = 0x7f0a0536;

    public static final int landmark = 0x7f0a0537;

    public static final int landmark_et = 0x7f0a0538;

    public static final int lang_error_msg_container = 0x7f0a0539;

    public static final int langaugaComposeView = 0x7f0a053a;

    public static final int language_popup_anchor = 0x7f0a053b;

    public static final int large = 0x7f0a053c;

    public static final int largeIcon = 0x7f0a053d;

    public static final int large_icon_uri = 0x7f0a053e;

    public static final int large_progress_bar = 0x7f0a053f;

    public static final int last_status = 0x7f0a0540;

    public static final int last_status_date = 0x7f0a0541;

    public static final int last_status_date_header = 0x7f0a0542;

    public static final int last_status_header = 0x7f0a0543;

    public static final int latestVideoView = 0x7f0a0544;

    public static final int launch_txt = 0x7f0a0545;

    public static final int launch_txt2 = 0x7f0a0546;

    public static final int lay = 0x7f0a0547;

    public static final int lay1 = 0x7f0a0548;

    public static final int lay2 = 0x7f0a0549;

    public static final int lay3 = 0x7f0a054a;

    public static final int lay4 = 0x7f0a054b;

    public static final int lay_already_purchased = 0x7f0a054c;

    public static final int lay_applied = 0x7f0a054d;

    public static final int lay_attempt = 0x7f0a054e;

    public static final int lay_bookmark = 0x7f0a054f;

    public static final int lay_browse_by_product = 0x7f0a0550;

    public static final int lay_child = 0x7f0a0551;

    public static final int lay_download = 0x7f0a0552;

    public static final int lay_earn_coin = 0x7f0a0553;

    public static final int lay_faq = 0x7f0a0554;

    public static final int lay_fb = 0x7f0a0555;

    public static final int lay_imge = 0x7f0a0556;

    public static final int lay_item = 0x7f0a0557;

    public static final int lay_line2 = 0x7f0a0558;

    public static final int lay_live_now = 0x7f0a0559;

    public static final int lay_main = 0x7f0a055a;

    public static final int lay_no_videos = 0x7f0a055b;

    public static final int lay_pdf = 0x7f0a055c;

    public static final int lay_percentile = 0x7f0a055d;

    public static final int lay_play = 0x7f0a055e;

    public static final int lay_post = 0x7f0a055f;

    public static final int lay_progressBar = 0x7f0a0560;

    public static final int lay_remove = 0x7f0a0561;

    public static final int lay_retry = 0x7f0a0562;

    public static final int lay_review = 0x7f0a0563;

    public static final int lay_right = 0x7f0a0564;

    public static final int lay_share = 0x7f0a0565;

    public static final int lay_teacher1 = 0x7f0a0566;

    public static final int lay_teacher2 = 0x7f0a0567;

    public static final int lay_teacher3 = 0x7f0a0568;

    public static final int lay_tg = 0x7f0a0569;

    public static final int lay_thumb = 0x7f0a056a;

    public static final int lay_track_view = 0x7f0a056b;

    public static final int lay_twt = 0x7f0a056c;

    public static final int lay_update_earn = 0x7f0a056d;

    public static final int lay_videos_progress_bar = 0x7f0a056e;

    public static final int lay_view = 0x7f0a056f;

    public static final int lay_view_test = 0x7f0a0570;

    public static final int lay_wa = 0x7f0a0571;

    public static final int layout = 0x7f0a0572;

    public static final int layoutCourseBoughtByMost = 0x7f0a0573;

    public static final int layoutRecentSearch = 0x7f0a0574;

    public static final int layoutTrendingSearch = 0x7f0a0575;

    public static final int layout_cardView_header = 0x7f0a0576;

    public static final int layout_card_bankName = 0x7f0a0577;

    public static final int layout_container = 0x7f0a0578;

    public static final int layout_df = 0x7f0a0579;

    public static final int layout_editor = 0x7f0a057a;

    public static final int layout_emi_header = 0x7f0a057b;

    public static final int layout_error = 0x7f0a057c;

    public static final int layout_footer = 0x7f0a057d;

    public static final int layout_format_text = 0x7f0a057e;

    public static final int layout_get_bank_list = 0x7f0a057f;

    public static final int layout_header = 0x7f0a0580;

    public static final int layout_internet_not_connected = 0x7f0a0581;

    public static final int layout_main = 0x7f0a0582;

    public static final int layout_main_editor = 0x7f0a0583;

    public static final int layout_model_ans = 0x7f0a0584;

    public static final int layout_multiple_view = 0x7f0a0585;

    public static final int layout_netBankView_header = 0x7f0a0586;

    public static final int layout_netbanking = 0x7f0a0587;

    /**
     * Blank final, assigned 0x7f0a0588, between layout_netbanking (0x7f0a0587) and
     * layout_no_result_found (0x7f0a0589).
     */
    public static final int layout_no_internet;

    public static final int layout_no_result_found = 0x7f0a0589;

    public static final int layout_repurchase_button = 0x7f0a058a;

    public static final int layout_saved_item_add_new_card = 0x7f0a058b;

    public static final int layout_scroll = 0x7f0a058c;

    public static final int layout_third_party_wallets_header = 0x7f0a058d;

    public static final int layout_upi_header = 0x7f0a058e;

    public static final int layout_wallet_view_saved_banks = 0x7f0a058f;

    public static final int layout_wallet_view_saved_card = 0x7f0a0590;

    public static final int layout_wallet_view_third_party_wallets = 0x7f0a0591;

    public static final int layout_wallet_view_user_balance = 0x7f0a0592;

    public static final int layout_wallet_view_user_balance_header = 0x7f0a0593;

    public static final int layout_your_ans = 0x7f0a0594;

    public static final int lcs_bottom_view = 0x7f0a0595;

    public static final int lcs_share = 0x7f0a0596;

    public static final int learn_more = 0x7f0a0597;

    public static final int left = 0x7f0a0598;

    public static final int leftIcon = 0x7f0a0599;

    public static final int leftToRight = 0x7f0a059a;

    public static final int leftTravelHelperView = 0x7f0a059b;

    public static final int left_divider = 0x7f0a059c;

    public static final int left_to_right = 0x7f0a059d;

    public static final int legacy = 0x7f0a059e;

    public static final int level = 0x7f0a059f;

    public static final int light = 0x7f0a05a0;

    public static final int like = 0x7f0a05a1;

    public static final int likeCommentShareDivider = 0x7f0a05a2;

    public static final int like_comment_count = 0x7f0a05a3;

    public static final int like_comment_share = 0x7f0a05a4;

    public static final int like_comment_share_revamp = 0x7f0a05a5;

    public static final int like_container = 0x7f0a05a6;

    public static final int like_count = 0x7f0a05a7;

    public static final int like_icon = 0x7f0a05a8;

    public static final int like_reply_count = 0x7f0a05a9;

    public static final int line = 0x7f0a05aa;

    public static final int line1 = 0x7f0a05ab;

    public static final int line3 = 0x7f0a05ac;

    public static final int line_img = 0x7f0a05ad;

    public static final int linear = 0x7f0a05ae;

    public static final int linearLayout = 0x7f0a05af;

    public static final int linearLayout2 = 0x7f0a05b0;

    public static final int linearLayout6 = 0x7f0a05b1;

    public static final int linearLayout_consume = 0x7f0a05b2;

    public static final int linearLayout_faq = 0x7f0a05b3;

    public static final int linearOutSlowIn = 0x7f0a05b4;

    public static final int linear_layout = 0x7f0a05b5;

    public static final int linear_layout_waiting_for_otp = 0x7f0a05b6;

    public static final int linear_view = 0x7f0a05b7;

    public static final int list = 0x7f0a05b8;

    public static final int listMode = 0x7f0a05b9;

    public static final int listTitle = 0x7f0a05ba;

    /**
     * Blank final, assigned 0x7f0a05bb, between listTitle (0x7f0a05ba) and list_container
     * (0x7f0a05bc).
     */
    public static final int listViewSwitcher;

    public static final int list_container = 0x7f0a05bc;

    public static final int list_item = 0x7f0a05bd;

    public static final int liveCount = 0x7f0a05be;

    public static final int liveNow = 0x7f0a05bf;

    public static final int liveNow_remaining = 0x7f0a05c0;

    public static final int liveScrollNavigatorLeft = 0x7f0a05c1;

    public static final int liveScrollNavigatorRight = 0x7f0a05c2;

    public static final int liveTag = 0x7f0a05c3;

    public static final int live_doubt_container = 0x7f0a05c4;

    public static final int live_doubt_cross = 0x7f0a05c5;

    public static final int live_doubt_discription = 0x7f0a05c6;

    public static final int live_doubt_title = 0x7f0a05c7;

    public static final int live_video_container = 0x7f0a05c8;

    public static final int live_video_layout = 0x7f0a05c9;

    public static final int llPayment = 0x7f0a05ca;

    public static final int ll_app_selector = 0x7f0a05cb;

    public static final int ll_btn_container = 0x7f0a05cc;

    public static final int ll_content_filter = 0x7f0a05cd;

    public static final int ll_content_item = 0x7f0a05ce;

    public static final int ll_cta = 0x7f0a05cf;

    public static final int ll_exam_item = 0x7f0a05d0;

    public static final int ll_footer = 0x7f0a05d1;

    public static final int ll_language = 0x7f0a05d2;

    public static final int ll_loader = 0x7f0a05d3;

    public static final int ll_nb_login = 0x7f0a05d4;

    public static final int ll_recyclerview_item = 0x7f0a05d5;

    public static final int ll_separator = 0x7f0a05d6;

    public static final int ll_status_filter = 0x7f0a05d7;

    public static final int ll_switch_compat = 0x7f0a05d8;

    public static final int ll_time_spent = 0x7f0a05d9;

    public static final int ll_timer = 0x7f0a05da;

    public static final int ll_vpa = 0x7f0a05db;

    public static final int lltop = 0x7f0a05dc;

    public static final int loader_container = 0x7f0a05dd;

    public static final int loader_icon = 0x7f0a05de;

    public static final int loader_txt = 0x7f0a05df;

    public static final int loading = 0x7f0a05e0;

    public static final int loadingPanel = 0x7f0a05e1;

    public static final int loadingProgress = 0x7f0a05e2;

    public static final int loadingRoot = 0x7f0a05e3;

    public static final int loadingView = 0x7f0a05e4;

    public static final int loading_message = 0x7f0a05e5;

    public static final int loading_screen = 0x7f0a05e6;

    public static final int loading_screen_container = 0x7f0a05e7;

    public static final int loading_view = 0x7f0a05e8;

    public static final int login = 0x7f0a05e9;

    public static final int loginUI = 0x7f0a05ea;

    public static final int login_button_fb = 0x7f0a05eb;

    public static final int login_composeview = 0x7f0a05ec;

    public static final int login_composeview1 = 0x7f0a05ed;

    public static final int login_options = 0x7f0a05ee;

    public static final int logo = 0x7f0a05ef;

    public static final int logo_only = 0x7f0a05f0;

    public static final int logout = 0x7f0a05f1;

    public static final int lottie_layer_name = 0x7f0a05f2;

    public static final int lv = 0x7f0a05f3;

    public static final int magic_retry_container = 0x7f0a05f4;

    /**
     * Blank final, assigned 0x7f0a05f5, between magic_retry_container (0x7f0a05f4) and mainTooltip
     * (0x7f0a05f6).
     */
    public static final int mainErrorLayout;

    public static final int mainTooltip = 0x7f0a05f6;

    public static final int main_content_container = 0x7f0a05f7;

    public static final int main_frame = 0x7f0a05f8;

    public static final int main_img = 0x7f0a05f9;

    public static final int main_layout = 0x7f0a05fa;

    public static final int main_layout_my_search = 0x7f0a05fb;

    public static final int main_mrp_lyt = 0x7f0a05fc;

    public static final int main_offer_lyt = 0x7f0a05fd;

    public static final int main_scroll_view = 0x7f0a05fe;

    public static final int main_view = 0x7f0a05ff;

    public static final int manageExamBtn = 0x7f0a0600;

    public static final int manageExamBtn1 = 0x7f0a0601;

    public static final int manageExamBtnBG = 0x7f0a0602;

    public static final int manageSubscriptionContainer = 0x7f0a0603;

    public static final int manageSubscriptionTitle = 0x7f0a0604;

    public static final int mark = 0x7f0a0605;

    public static final int mark_for_review = 0x7f0a0606;

    public static final int marked = 0x7f0a0607;

    /**
     * The five numbered fields take 0x7f0a0608 to 0x7f0a060c. markerLayout follows at 0x7f0a060d
     * because every digit sorts below 'L' (76).
     */
    public static final int marker1 = 0x7f0a0608;

    public static final int marker2 = 0x7f0a0609;

    public static final int marker3 = 0x7f0a060a;

    public static final int marker4 = 0x7f0a060b;

    public static final int marker5 = 0x7f0a060c;

    public static final int markerLayout = 0x7f0a060d;

    public static final int marksScored = 0x7f0a060e;

    public static final int marks_correct_answer = 0x7f0a060f;

    public static final int marks_scored = 0x7f0a0610;

    public static final int marquee = 0x7f0a0611;

    public static final int masked = 0x7f0a0612;

    public static final int match_constraint = 0x7f0a0613;

    public static final int match_global_nicknames = 0x7f0a0614;

    public static final int match_parent = 0x7f0a0615;

    public static final int material = 0x7f0a0616;

    public static final int material_clock_display = 0x7f0a0617;

    public static final int material_clock_face = 0x7f0a0618;

    public static final int material_clock_hand = 0x7f0a0619;

    public static final int material_clock_period_am_button = 0x7f0a061a;

    public static final int material_clock_period_pm_button = 0x7f0a061b;

    public static final int material_clock_period_toggle = 0x7f0a061c;

    public static final int material_hour_text_input = 0x7f0a061d;

    public static final int material_hour_tv = 0x7f0a061e;

    public static final int material_label = 0x7f0a061f;

    public static final int material_minute_text_input = 0x7f0a0620;

    public static final int material_minute_tv = 0x7f0a0621;

    public static final int material_textinput_timepicker = 0x7f0a0622;

    public static final int material_timepicker_cancel_button = 0x7f0a0623;

    public static final int material_timepicker_container = 0x7f0a0624;

    public static final int material_timepicker_edit_text = 0x7f0a0625;

    public static final int material_timepicker_mode_button = 0x7f0a0626;

    public static final int material_timepicker_ok_button = 0x7f0a0627;

    public static final int material_timepicker_view = 0x7f0a0628;

    public static final int material_value_index = 0x7f0a0629;

    public static final int mathView = 0x7f0a062a;

    public static final int matrix = 0x7f0a062b;

    public static final int media_actions = 0x7f0a062c;

    public static final int media_controller_compat_view_tag = 0x7f0a062d;

    public static final int medium = 0x7f0a062e;

    public static final int menu_container = 0x7f0a062f;

    public static final int menu_item_delete = 0x7f0a0630;

    public static final int menu_item_edit = 0x7f0a0631;

    public static final int menu_quiz_status_filter = 0x7f0a0632;

    public static final int message = 0x7f0a0633;

    public static final int message1 = 0x7f0a0634;

    public static final int message2 = 0x7f0a0635;

    public static final int messageText = 0x7f0a0636;

    public static final int message_layout = 0x7f0a0637;

    public static final int message_pill = 0x7f0a0638;

    public static final int middle = 0x7f0a0639;

    public static final int mini = 0x7f0a063a;

    public static final int mirror = 0x7f0a063b;

    public static final int moEChronometer = 0x7f0a063c;

    public static final int moEProgressbar = 0x7f0a063d;

    public static final int mobile_view = 0x7f0a063e;

    public static final int moeDate = 0x7f0a063f;

    public static final int moeInboxEmpty = 0x7f0a0640;

    public static final int moeInboxFragmentFrameLayout = 0x7f0a0641;

    public static final int moeInboxRecyclerView = 0x7f0a0642;

    public static final int moeMessage = 0x7f0a0643;

    public static final int moeRichLandingWebView = 0x7f0a0644;

    public static final int moeTitle = 0x7f0a0645;

    public static final int moeToolbar = 0x7f0a0646;

    public static final int monochrome = 0x7f0a0647;

    public static final int month_grid = 0x7f0a0648;

    public static final int month_navigation_bar = 0x7f0a0649;

    public static final int month_navigation_fragment_toggle = 0x7f0a064a;

    public static final int month_navigation_next = 0x7f0a064b;

    public static final int month_navigation_previous = 0x7f0a064c;

    public static final int month_title = 0x7f0a064d;

    public static final int motion_base = 0x7f0a064e;

    public static final int mrp_lyt = 0x7f0a064f;

    public static final int mrp_price = 0x7f0a0650;

    public static final int msg = 0x7f0a0651;

    public static final int mtrl_anchor_parent = 0x7f0a0652;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0653;

    public static final int mtrl_calendar_days_of_week = 0x7f0a0654;

    public static final int mtrl_calendar_frame = 0x7f0a0655;

    public static final int mtrl_calendar_main_pane = 0x7f0a0656;

    public static final int mtrl_calendar_months = 0x7f0a0657;

    public static final int mtrl_calendar_selection_frame = 0x7f0a0658;

    public static final int mtrl_calendar_text_input_frame = 0x7f0a0659;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0a065a;

    public static final int mtrl_card_checked_layer_id = 0x7f0a065b;

    public static final int mtrl_child_content_container = 0x7f0a065c;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0a065d;

    public static final int mtrl_motion_snapshot_view = 0x7f0a065e;

    public static final int mtrl_picker_fullscreen = 0x7f0a065f;

    public static final int mtrl_picker_header = 0x7f0a0660;

    public static final int mtrl_picker_header_selection_text = 0x7f0a0661;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0662;

    public static final int mtrl_picker_header_toggle = 0x7f0a0663;

    public static final int mtrl_picker_text_input_date = 0x7f0a0664;

    public static final int mtrl_picker_text_input_range_end = 0x7f0a0665;

    public static final int mtrl_picker_text_input_range_start = 0x7f0a0666;

    public static final int mtrl_picker_title_text = 0x7f0a0667;

    public static final int mtrl_view_tag_bottom_padding = 0x7f0a0668;

    public static final int multiLevelProgressBar = 0x7f0a0669;

    public static final int multiply = 0x7f0a066a;

    public static final int my_content = 0x7f0a066b;

    public static final int my_downloads = 0x7f0a066c;

    public static final int my_order = 0x7f0a066d;

    public static final int name = 0x7f0a066e;

    public static final int nav_chat = 0x7f0a066f;

    public static final int nav_controller_view_tag = 0x7f0a0670;

    public static final int nav_gold_fab = 0x7f0a0671;

    public static final int nav_header_home = 0x7f0a0672;

    public static final int nav_home_all_current_affairs = 0x7f0a0673;

    public static final int nav_home_articles = 0x7f0a0674;

    public static final int nav_home_bookmarked = 0x7f0a0675;

    public static final int nav_home_buy_ebook = 0x7f0a0676;

    public static final int nav_home_coaching_classes = 0x7f0a0677;

    public static final int nav_home_current_affairs = 0x7f0a0678;

    public static final int nav_home_daily_gk_updates = 0x7f0a0679;

    public static final int nav_home_daily_quiz = 0x7f0a067a;

    public static final int nav_home_feed = 0x7f0a067b;

    public static final int nav_home_feedback = 0x7f0a067c;

    public static final int nav_home_group_quizzes = 0x7f0a067d;

    public static final int nav_home_help = 0x7f0a067e;

    public static final int nav_home_job_alerts = 0x7f0a067f;

    public static final int nav_home_magazines = 0x7f0a0680;

    public static final int nav_home_my_downloads = 0x7f0a0681;

    public static final int nav_home_night_mode = 0x7f0a0682;

    public static final int nav_home_paid_content = 0x7f0a0683;

    public static final int nav_home_power_capsules = 0x7f0a0684;

    public static final int nav_home_quiz = 0x7f0a0685;

    public static final int nav_home_quiz_sub_items = 0x7f0a0686;

    public static final int nav_home_quiz_sub_items_container = 0x7f0a0687;

    public static final int nav_home_rate_us = 0x7f0a0688;

    public static final int nav_home_settings = 0x7f0a0689;

    public static final int nav_home_share_app = 0x7f0a068a;

    public static final int nav_home_videos = 0x7f0a068b;

    public static final int nav_host_fragment_container = 0x7f0a068c;

    public static final int nav_my_content = 0x7f0a068d;

    public static final int nav_store = 0x7f0a068e;

    public static final int nav_view_item_container = 0x7f0a068f;

    public static final int navigation_bar_item_active_indicator_view = 0x7f0a0690;

    public static final int navigation_bar_item_icon_container = 0x7f0a0691;

    public static final int navigation_bar_item_icon_view = 0x7f0a0692;

    public static final int navigation_bar_item_labels_group = 0x7f0a0693;

    public static final int navigation_bar_item_large_label_view = 0x7f0a0694;

    public static final int navigation_bar_item_small_label_view = 0x7f0a0695;

    public static final int navigation_community = 0x7f0a0696;

    public static final int navigation_content = 0x7f0a0697;

    public static final int navigation_gold = 0x7f0a0698;

    public static final int navigation_header_container = 0x7f0a0699;

    public static final int navigation_home = 0x7f0a069a;

    public static final int navigation_store = 0x7f0a069b;

    public static final int nb_bt_confirm = 0x7f0a069c;

    public static final int nb_bt_submit = 0x7f0a069d;

    public static final int negBtn = 0x7f0a069e;

    public static final int nestedScrollView = 0x7f0a069f;

    public static final int nested_scroll_view = 0x7f0a06a0;

    public static final int net_banking_layout = 0x7f0a06a1;

    public static final int never = 0x7f0a06a2;

    public static final int neverCompleteToEnd = 0x7f0a06a3;

    public static final int neverCompleteToStart = 0x7f0a06a4;

    public static final int never_display = 0x7f0a06a5;

    public static final int newMessageLayout = 0x7f0a06a6;

    public static final int newMessagesTv = 0x7f0a06a7;

    public static final int new_feed_view = 0x7f0a06a8;

    public static final int new_pass = 0x7f0a06a9;

    public static final int new_pass_layout = 0x7f0a06aa;

    public static final int next = 0x7f0a06ab;

    public static final int next_prev_view = 0x7f0a06ac;

    public static final int noResult = 0x7f0a06ad;

    public static final int noScroll = 0x7f0a06ae;

    public static final int noState = 0x7f0a06af;

    public static final int no_int_conn = 0x7f0a06b0;

    public static final int no_internet = 0x7f0a06b1;

    public static final int no_notifications_text = 0x7f0a06b2;

    public static final int no_products = 0x7f0a06b3;

    public static final int no_result = 0x7f0a06b4;

    public static final int no_videos = 0x7f0a06b5;

    public static final int no_videos_view = 0x7f0a06b6;

    public static final int none = 0x7f0a06b7;

    public static final int normal = 0x7f0a06b8;

    public static final int north = 0x7f0a06b9;

    public static final int notEval = 0x7f0a06ba;

    public static final int not_now = 0x7f0a06bb;

    public static final int notev_count = 0x7f0a06bc;

    public static final int notification = 0x7f0a06bd;

    public static final int notification_background = 0x7f0a06be;

    public static final int notification_container = 0x7f0a06bf;

    public static final int notification_icon = 0x7f0a06c0;

    public static final int notification_image = 0x7f0a06c1;

    public static final int notification_item = 0x7f0a06c2;

    public static final int notification_main_column = 0x7f0a06c3;

    public static final int notification_main_column_container = 0x7f0a06c4;

    public static final int notification_subtxt = 0x7f0a06c5;

    public static final int notification_txt = 0x7f0a06c6;

    public static final int notifyOnMobileContainer = 0x7f0a06c7;

    public static final int notifyOnMobileiTitle = 0x7f0a06c8;

    public static final int nt_bole = 0x7f0a06c9;

    public static final int nt_regular = 0x7f0a06ca;

    public static final int numOfQues = 0x7f0a06cb;

    public static final int number = 0x7f0a06cc;

    public static final int odr_lay = 0x7f0a06cd;

    public static final int odr_lays = 0x7f0a06ce;

    public static final int off = 0x7f0a06cf;

    public static final int offer_icon = 0x7f0a06d0;

    public static final int offer_image = 0x7f0a06d1;

    public static final int offer_layout = 0x7f0a06d2;

    public static final int offer_layout2 = 0x7f0a06d3;

    public static final int offer_number = 0x7f0a06d4;

    public static final int offers = 0x7f0a06d5;

    public static final int offers2 = 0x7f0a06d6;

    public static final int offers_layout = 0x7f0a06d7;

    public static final int offline_activation_number = 0x7f0a06d8;

    public static final int offline_card_container = 0x7f0a06d9;

    public static final int offline_info_card_container = 0x7f0a06da;

    public static final int offline_validate_activation_code = 0x7f0a06db;

    public static final int og_close = 0x7f0a06dc;

    public static final int og_container = 0x7f0a06dd;

    public static final int og_description = 0x7f0a06de;

    public static final int og_spinner = 0x7f0a06df;

    public static final int og_thumb = 0x7f0a06e0;

    public static final int og_title = 0x7f0a06e1;

    public static final int og_url = 0x7f0a06e2;

    public static final int oktext = 0x7f0a06e3;

    public static final int old_feed_view = 0x7f0a06e4;

    public static final int omnibox_title_section = 0x7f0a06e5;

    public static final int omnibox_url_section = 0x7f0a06e6;

    public static final int on = 0x7f0a06e7;

    public static final int onAttachStateChangeListener = 0x7f0a06e8;

    public static final int onDateChanged = 0x7f0a06e9;

    public static final int onInterceptTouchReturnSwipe = 0x7f0a06ea;

    public static final int onTouch = 0x7f0a06eb;

    public static final int onboarding_des = 0x7f0a06ec;

    public static final int onboarding_title = 0x7f0a06ed;

    public static final int one = 0x7f0a06ee;

    public static final int online_card_activationRetry = 0x7f0a06ef;

    public static final int online_card_container = 0x7f0a06f0;

    public static final int online_card_container_activationRetry = 0x7f0a06f1;

    public static final int online_card_container_progressBarContainer = 0x7f0a06f2;

    public static final int open_graph = 0x7f0a06f3;

    public static final int opt_ans = 0x7f0a06f4;

    public static final int opt_ans_txt = 0x7f0a06f5;

    public static final int opt_message = 0x7f0a06f6;

    public static final int opt_ques = 0x7f0a06f7;

    public static final int opt_ques_txt = 0x7f0a06f8;

    public static final int opt_verification_dialog_compose = 0x7f0a06f9;

    public static final int optionTitle = 0x7f0a06fa;

    public static final int option_index = 0x7f0a06fb;

    public static final int order_lay2 = 0x7f0a06fc;

    public static final int order_lay3 = 0x7f0a06fd;

    public static final int other_filters_flow_layout = 0x7f0a06fe;

    public static final int other_icon = 0x7f0a06ff;

    public static final int other_view = 0x7f0a0700;

    public static final int otp = 0x7f0a0701;

    /**
     * The four numbered fields take 0x7f0a0702 to 0x7f0a0705 in numeric order, since single-digit
     * suffixes sort the same way as strings and as numbers.
     */
    public static final int otpEdit_box1 = 0x7f0a0702;

    public static final int otpEdit_box2 = 0x7f0a0703;

    public static final int otpEdit_box3 = 0x7f0a0704;

    public static final int otpEdit_box4 = 0x7f0a0705;

    public static final int otpHelper = 0x7f0a0706;

    public static final int otp_error = 0x7f0a0707;

    public static final int otp_hint = 0x7f0a0708;

    public static final int otp_message = 0x7f0a0709;

    public static final int otp_recieved = 0x7f0a070a;

    public static final int otp_sms = 0x7f0a070b;

    public static final int otp_view = 0x7f0a070c;

    public static final int outline = 0x7f0a070d;

    public static final int outside = 0x7f0a070e;

    public static final int outward = 0x7f0a070f;

    public static final int oval = 0x7f0a0710;

    public static final int over_flow = 0x7f0a0711;

    public static final int overflow = 0x7f0a0712;

    public static final int overflow_icon = 0x7f0a0713;

    public static final int overflow_item = 0x7f0a0714;

    public static final int overlay_doubt_create = 0x7f0a0715;

    public static final int overlay_webview = 0x7f0a0716;

    public static final int overshoot = 0x7f0a0717;

    public static final int packageDescription = 0x7f0a0718;

    public static final int packageSpinnerTV = 0x7f0a0719;

    public static final int packageTitle = 0x7f0a071a;

    public static final int package_title = 0x7f0a071b;

    public static final int packed = 0x7f0a071c;

    public static final int page = 0x7f0a071d;

    public static final int page_position = 0x7f0a071e;

    public static final int pager = 0x7f0a071f;

    public static final int pager_current_affairs = 0x7f0a0720;

    public static final int parallax = 0x7f0a0721;

    public static final int parent = 0x7f0a0722;

    public static final int parentPanel = 0x7f0a0723;

    public static final int parentRelative = 0x7f0a0724;

    public static final int parent_matrix = 0x7f0a0725;

    public static final int participantsCount = 0x7f0a0726;

    public static final int pass = 0x7f0a0727;

    public static final int password = 0x7f0a0728;

    public static final int passwordHelper = 0x7f0a0729;

    public static final int password_toggle = 0x7f0a072a;

    public static final int password_view = 0x7f0a072b;

    public static final int path = 0x7f0a072c;

    public static final int pathRelative = 0x7f0a072d;

    public static final int pause_audio = 0x7f0a072e;

    public static final int pause_video_test = 0x7f0a072f;

    public static final int payButton = 0x7f0a0730;

    public static final int pay_using_header = 0x7f0a0731;

    public static final int payment_result_image = 0x7f0a0732;

    public static final int payment_result_text = 0x7f0a0733;

    public static final int payu_error_text = 0x7f0a0734;

    public static final int payu_review_order = 0x7f0a0735;

    public static final int payu_review_order_list = 0x7f0a0736;

    public static final int payu_review_order_view = 0x7f0a0737;

    public static final int payu_review_row = 0x7f0a0738;

    public static final int payumoney_amount = 0x7f0a0739;

    public static final int pbBuffering = 0x7f0a073a;

    public static final int pb_determinate = 0x7f0a073b;

    public static final int pb_indeterminate = 0x7f0a073c;

    public static final int pcErrorDialogDesc = 0x7f0a073d;

    public static final int pcErrorDialogTitle = 0x7f0a073e;

    public static final int pdfFragmentContainer = 0x7f0a073f;

    public static final int pdfView = 0x7f0a0740;

    public static final int peekHeight = 0x7f0a0741;

    public static final int penalty_incorrect_answer = 0x7f0a0742;

    public static final int percent = 0x7f0a0743;

    public static final int phone_number = 0x7f0a0744;

    public static final int phone_number_et = 0x7f0a0745;

    public static final int phone_number_layout = 0x7f0a0746;

    public static final int pin = 0x7f0a0747;

    public static final int pinChatDropdown = 0x7f0a0748;

    public static final int pinChatTitleTv = 0x7f0a0749;

    public static final int pinChatsCoordinatorLayout = 0x7f0a074a;

    public static final int pinMessagesLayout = 0x7f0a074b;

    public static final int pinMessagesRoot = 0x7f0a074c;

    public static final int pinMessagesRv = 0x7f0a074d;

    public static final int pinMessagesSheet = 0x7f0a074e;

    public static final int pin_code = 0x7f0a074f;

    public static final int pin_layout_gone = 0x7f0a0750;

    public static final int pincode_et = 0x7f0a0751;

    public static final int pincode_progress_bar = 0x7f0a0752;

    public static final int pinnedIcon = 0x7f0a0753;

    public static final int pinnedMsgCounterTV = 0x7f0a0754;

    public static final int pinned_btn_done = 0x7f0a0755;

    public static final int pinned_btn_item_instruction = 0x7f0a0756;

    public static final int pinned_cl_coach_mark = 0x7f0a0757;

    public static final int pinned_drawee_item = 0x7f0a0758;

    public static final int pinned_iv_highlight_item = 0x7f0a0759;

    public static final int placeholderTV = 0x7f0a075a;

    public static final int plain = 0x7f0a075b;

    public static final int plastic = 0x7f0a075c;

    public static final int play_audio = 0x7f0a075d;

    public static final int play_icon = 0x7f0a075e;

    public static final int play_lay = 0x7f0a075f;

    /**
     * This field and the next two are blank finals, assigned 0x7f0a0760, 0x7f0a0761 and
     * 0x7f0a0762. They sit between play_lay (0x7f0a075f) and playerCard (0x7f0a0763), and each
     * name is a prefix of the next.
     */
    public static final int playback_speed;

    public static final int playback_speed_land;

    public static final int playback_speed_land_arr;

    public static final int playerCard = 0x7f0a0763;

    public static final int playerControls = 0x7f0a0764;

    public static final int playerDummyView = 0x7f0a0765;

    public static final int playerItemList = 0x7f0a0766;

    public static final int playerQualitySheet = 0x7f0a0767;

    public static final int playerRoot = 0x7f0a0768;

    public static final int playerView = 0x7f0a0769;

    public static final int player_controls = 0x7f0a076a;

    public static final int player_controls_root = 0x7f0a076b;

    public static final int player_frame = 0x7f0a076c;

    public static final int playerview_state = 0x7f0a076d;

    public static final int playing_video_title = 0x7f0a076e;

    public static final int pollLeftGuideline = 0x7f0a076f;

    public static final int pollRightGuideline = 0x7f0a0770;

    public static final int polls_frame = 0x7f0a0771;

    public static final int polls_option = 0x7f0a0772;

    public static final int polls_option_land = 0x7f0a0773;

    public static final int pooling_container_listener_holder_tag = 0x7f0a0774;

    public static final int popup_container = 0x7f0a0775;

    public static final int posBtn = 0x7f0a0776;

    public static final int position = 0x7f0a0777;

    public static final int postLayout = 0x7f0a0778;

    public static final int post_in_comment = 0x7f0a0779;

    public static final int previous = 0x7f0a077a;

    public static final int price_details = 0x7f0a077b;

    public static final int price_details_view = 0x7f0a077c;

    public static final int price_relative_layout = 0x7f0a077d;

    public static final int primaryFilterLayout = 0x7f0a077e;

    public static final int prize_lay = 0x7f0a077f;

    public static final int product_discount_price = 0x7f0a0780;

    public static final int product_mrp_price = 0x7f0a0781;

    public static final int product_price = 0x7f0a0782;

    public static final int product_thumb = 0x7f0a0783;

    public static final int product_title = 0x7f0a0784;

    public static final int product_view = 0x7f0a0785;

    public static final int production = 0x7f0a0786;

    public static final int profilePicture = 0x7f0a0787;

    public static final int progress = 0x7f0a0788;

    /**
     * Blank final, assigned 0x7f0a0789, between progress (0x7f0a0788) and progressBar2
     * (0x7f0a078a). The similarly named progress_bar is a different constant at 0x7f0a0794.
     */
    public static final int progressBar;

    public static final int progressBar2 = 0x7f0a078a;

    public static final int progressBarContainer = 0x7f0a078b;

    public static final int progressBar_large = 0x7f0a078c;

    public static final int progressBar_marksUpdate = 0x7f0a078d;

    public static final int progressBar_message = 0x7f0a078e;

    public static final int progressBar_rankUpdate = 0x7f0a078f;

    public static final int progressBar_small = 0x7f0a0790;

    public static final int progressTextAccuracy = 0x7f0a0791;

    public static final int progressTextAttempted = 0x7f0a0792;

    public static final int progressTextPercentile = 0x7f0a0793;

    public static final int progress_bar = 0x7f0a0794;

    public static final int progress_bar_large = 0x7f0a0795;

    public static final int progress_circular = 0x7f0a0796;

    public static final int progress_horizontal = 0x7f0a0797;

    public static final int progress_view_group = 0x7f0a0798;

    public static final int progressbar_lyt = 0x7f0a0799;

    public static final int promotion_card = 0x7f0a079a;

    public static final int promotion_card_container = 0x7f0a079b;

    public static final int promotion_card_layout = 0x7f0a079c;

    public static final int provide_mobile_composeView = 0x7f0a079d;

    public static final int purchaseTitle = 0x7f0a079e;

    public static final int q_ins_view = 0x7f0a079f;

    public static final int q_instruction = 0x7f0a07a0;

    public static final int q_neg = 0x7f0a07a1;

    public static final int q_number = 0x7f0a07a2;

    public static final int q_pos = 0x7f0a07a3;

    public static final int qualityIndicatorTV = 0x7f0a07a4;

    public static final int qualitySettingBtn = 0x7f0a07a5;

    public static final int qualitySettingBtnIndicator = 0x7f0a07a6;

    public static final int quality_option_list = 0x7f0a07a7;

    /**
     * Blank final, assigned 0x7f0a07a8, between quality_option_list (0x7f0a07a7) and
     * question_and_time (0x7f0a07a9).
     */
    public static final int quality_options;

    public static final int question_and_time = 0x7f0a07a9;

    public static final int question_chooser = 0x7f0a07aa;

    public static final int question_desc = 0x7f0a07ab;

    public static final int question_desc_dummy = 0x7f0a07ac;

    public static final int question_number_container = 0x7f0a07ad;

    public static final int quick_pay_balance = 0x7f0a07ae;

    public static final int quizRoot = 0x7f0a07af;

    public static final int quizTitle = 0x7f0a07b0;

    public static final int quiz_downloading_tv = 0x7f0a07b1;

    public static final int quiz_language = 0x7f0a07b2;

    public static final int quiz_language_label = 0x7f0a07b3;

    public static final int quiz_progress_bar = 0x7f0a07b4;

    public static final int quiz_progress_layout = 0x7f0a07b5;

    public static final int quiz_solution_footer = 0x7f0a07b6;

    public static final int quiz_status_container = 0x7f0a07b7;

    public static final int quotesContainer = 0x7f0a07b8;

    public static final int r_amount_layout = 0x7f0a07b9;

    public static final int r_payu_constant_height = 0x7f0a07ba;

    public static final int r_payu_review_order = 0x7f0a07bb;

    public static final int radial = 0x7f0a07bc;

    public static final int radio = 0x7f0a07bd;

    public static final int radioBtn = 0x7f0a07be;

    public static final int radioBtnCorrectAns = 0x7f0a07bf;

    public static final int radioButton_fs_extraLarge = 0x7f0a07c0;

    public static final int radioButton_fs_large = 0x7f0a07c1;

    public static final int radioButton_fs_medium = 0x7f0a07c2;

    public static final int radioButton_fs_small = 0x7f0a07c3;

    public static final int radioGroup_fs = 0x7f0a07c4;

    public static final int radioHelper = 0x7f0a07c5;

    public static final int radioOption1 = 0x7f0a07c6;

    public static final int radioOption2 = 0x7f0a07c7;

    public static final int radio_button1 = 0x7f0a07c8;

    public static final int radio_button2 = 0x7f0a07c9;

    public static final int raiseHandBtn = 0x7f0a07ca;

    public static final int raiseHandBtnIndicator = 0x7f0a07cb;

    /**
     * rank (0x7f0a07cc) is followed by its camel-case extensions and then by rank_ (0x7f0a07cf).
     * rank_ has a trailing underscore and sorts before rank_img (0x7f0a07d0) as its prefix.
     */
    public static final int rank = 0x7f0a07cc;

    public static final int rankCardForShareContainer = 0x7f0a07cd;

    public static final int rankTotal = 0x7f0a07ce;

    public static final int rank_ = 0x7f0a07cf;

    public static final int rank_img = 0x7f0a07d0;

    public static final int rank_lay = 0x7f0a07d1;

    public static final int rank_progress_bar = 0x7f0a07d2;

    public static final int rank_scored = 0x7f0a07d3;

    public static final int rank_view = 0x7f0a07d4;

    public static final int rate_app = 0x7f0a07d5;

    public static final int rate_later = 0x7f0a07d6;

    public static final int rate_lay = 0x7f0a07d7;

    public static final int rate_now = 0x7f0a07d8;

    public static final int ratingBarFeedback = 0x7f0a07d9;

    public static final int rating_bar = 0x7f0a07da;

    public static final int ratio = 0x7f0a07db;

    public static final int rb_issue = 0x7f0a07dc;

    public static final int rb_rate = 0x7f0a07dd;

    public static final int rb_rate_content = 0x7f0a07de;

    public static final int rb_rate_interface = 0x7f0a07df;

    public static final int read_count = 0x7f0a07e0;

    public static final int reason_icon = 0x7f0a07e1;

    public static final int reason_linearLayout = 0x7f0a07e2;

    public static final int reason_textview = 0x7f0a07e3;

    public static final int reattempt = 0x7f0a07e4;

    /**
     * Blank final, assigned 0x7f0a07e5, between reattempt (0x7f0a07e4) and recentSearchText
     * (0x7f0a07e6).
     */
    public static final int recentSearchList;

    public static final int recentSearchText = 0x7f0a07e6;

    public static final int recent_header = 0x7f0a07e7;

    public static final int record_txt = 0x7f0a07e8;

    public static final int rectangle = 0x7f0a07e9;

    public static final int rectangles = 0x7f0a07ea;

    /**
     * recyclerView (0x7f0a07eb), recyclerViewTOC (0x7f0a07ec) and recycler_view (0x7f0a07ed) are
     * distinct fields. Code that looks up one of them does not match a value stored under another.
     */
    public static final int recyclerView = 0x7f0a07eb;

    public static final int recyclerViewTOC = 0x7f0a07ec;

    public static final int recycler_view = 0x7f0a07ed;

    public static final int recycler_view_review_orders = 0x7f0a07ee;

    public static final int recyclerview_payment = 0x7f0a07ef;

    public static final int refer_now = 0x7f0a07f0;

    public static final int refer_view = 0x7f0a07f1;

    public static final int refer_view_des = 0x7f0a07f2;

    public static final int refresh_progress_layout = 0x7f0a07f3;

    public static final int refresh_videos = 0x7f0a07f4;

    public static final int regenerate_layout = 0x7f0a07f5;

    public static final int regenerate_text = 0x7f0a07f6;

    public static final int rel = 0x7f0a07f7;

    public static final int rel_layout_bank_name = 0x7f0a07f8;

    public static final int rel_main = 0x7f0a07f9;

    public static final int relative = 0x7f0a07fa;

    public static final int relativeLayout = 0x7f0a07fb;

    public static final int reload_data = 0x7f0a07fc;

    public static final int reload_view = 0x7f0a07fd;

    public static final int remove_all_tv = 0x7f0a07fe;

    public static final int remove_coupon = 0x7f0a07ff;

    public static final int remove_item_progress_bar = 0x7f0a0800;

    public static final int remove_product_header = 0x7f0a0801;

    public static final int remove_tv = 0x7f0a0802;

    public static final int repeat = 0x7f0a0803;

    public static final int reply = 0x7f0a0804;

    public static final int replyPrivatelyTitle = 0x7f0a0805;

    public static final int reply_comment_txt = 0x7f0a0806;

    public static final int reply_count = 0x7f0a0807;

    public static final int reply_user_name = 0x7f0a0808;

    public static final int reply_user_thumb = 0x7f0a0809;

    public static final int reportIssue = 0x7f0a080a;

    public static final int report_content = 0x7f0a080b;

    public static final int representation_list = 0x7f0a080c;

    public static final int repurchaseBtn = 0x7f0a080d;

    public static final int repurchaseIcon = 0x7f0a080e;

    public static final int resView = 0x7f0a080f;

    public static final int res_id = 0x7f0a0810;

    /**
     * Blank final, assigned 0x7f0a0811, between res_id (0x7f0a0810) and reset_filter (0x7f0a0812).
     */
    public static final int resetButton;

    public static final int reset_filter = 0x7f0a0812;

    public static final int restart = 0x7f0a0813;

    public static final int result_awaited = 0x7f0a0814;

    public static final int result_card_title = 0x7f0a0815;

    public static final int result_split_line = 0x7f0a0816;

    public static final int resume_view = 0x7f0a0817;

    /**
     * Blank final, assigned 0x7f0a0818, between resume_view (0x7f0a0817) and retryBtn
     * (0x7f0a0819).
     */
    public static final int retry;

    public static final int retryBtn = 0x7f0a0819;

    public static final int retryContainer = 0x7f0a081a;

    public static final int retry_text = 0x7f0a081b;

    public static final int reverse = 0x7f0a081c;

    public static final int reverseSawtooth = 0x7f0a081d;

    public static final int review_order_item_key = 0x7f0a081e;

    public static final int review_order_item_value = 0x7f0a081f;

    public static final int review_order_menu = 0x7f0a0820;

    public static final int reward_point = 0x7f0a0821;

    public static final int reward_point_view = 0x7f0a0822;

    public static final int rfc822 = 0x7f0a0823;

    public static final int rh_bt_submit = 0x7f0a0824;

    public static final int right = 0x7f0a0825;

    public static final int rightIcon = 0x7f0a0826;

    public static final int rightIconSwitcher = 0x7f0a0827;

    public static final int rightToLeft = 0x7f0a0828;

    public static final int rightTravelHelperView = 0x7f0a0829;

    public static final int right_divider = 0x7f0a082a;

    public static final int right_icon = 0x7f0a082b;

    public static final int right_side = 0x7f0a082c;

    public static final int right_to_left = 0x7f0a082d;

    public static final int rlInputVpa = 0x7f0a082e;

    public static final int rl_ad_data = 0x7f0a082f;

    public static final int rl_apply = 0x7f0a0830;

    public static final int rl_df_res = 0x7f0a0831;

    public static final int rl_doubt = 0x7f0a0832;

    public static final int rl_download_view = 0x7f0a0833;

    public static final int rl_filter_video_bar = 0x7f0a0834;

    public static final int rl_highlight_item = 0x7f0a0835;

    public static final int rl_img = 0x7f0a0836;

    public static final int rl_instructions = 0x7f0a0837;

    public static final int rl_main = 0x7f0a0838;

    public static final int rl_register = 0x7f0a0839;

    public static final int rootCoordinatorLayout = 0x7f0a083a;

    public static final int rootLayout = 0x7f0a083b;

    public static final int rounded = 0x7f0a083c;

    public static final int row_index_key = 0x7f0a083d;

    public static final int rvApps = 0x7f0a083e;

    public static final int rvCommon = 0x7f0a083f;

    public static final int rvFixedMockList = 0x7f0a0840;

    public static final int rvLayout = 0x7f0a0841;

    public static final int rvMyContent = 0x7f0a0842;

    public static final int rvYourExamsSection = 0x7f0a0843;

    public static final int rv_batch_details = 0x7f0a0844;

    public static final int rv_content = 0x7f0a0845;

    public static final int rv_exam = 0x7f0a0846;

    public static final int rv_free = 0x7f0a0847;

    public static final int rv_issues = 0x7f0a0848;

    public static final int rv_mock_list = 0x7f0a0849;

    public static final int rv_option = 0x7f0a084a;

    public static final int rv_study_material = 0x7f0a084b;

    public static final int rv_top_seller = 0x7f0a084c;

    public static final int rzp_innerbox = 0x7f0a084d;

    public static final int rzp_outerbox = 0x7f0a084e;

    public static final int rzp_securedpayments = 0x7f0a084f;

    public static final int rzp_theMainMagicView = 0x7f0a0850;

    public static final int s_payu_review_details = 0x7f0a0851;

    public static final int sandbox = 0x7f0a0852;

    public static final int satellite = 0x7f0a0853;

    public static final int save = 0x7f0a0854;

    public static final int save_address = 0x7f0a0855;

    public static final int save_btn = 0x7f0a0856;

    public static final int save_btn_lyt = 0x7f0a0857;

    public static final int save_non_transition_alpha = 0x7f0a0858;

    public static final int save_overlay_view = 0x7f0a0859;

    public static final int saved_amount = 0x7f0a085a;

    public static final int saved_bank_option_enable = 0x7f0a085b;

    public static final int saved_card_highlighter_layout = 0x7f0a085c;

    public static final int saved_card_inner_layout = 0x7f0a085d;

    public static final int saved_card_layout = 0x7f0a085e;

    public static final int saved_card_option_enable = 0x7f0a085f;

    public static final int saved_third_party_wallets_option_enable = 0x7f0a0860;

    public static final int savenext = 0x7f0a0861;

    public static final int sawtooth = 0x7f0a0862;

    public static final int scale = 0x7f0a0863;

    public static final int scheduledForContainer = 0x7f0a0864;

    public static final int scheduledTime = 0x7f0a0865;

    public static final int score = 0x7f0a0866;

    public static final int scoreTotal = 0x7f0a0867;

    public static final int score_card_view = 0x7f0a0868;

    public static final int score_coins_tv = 0x7f0a0869;

    public static final int score_reward_relative_layout = 0x7f0a086a;

    public static final int score_view = 0x7f0a086b;

    public static final int screen = 0x7f0a086c;

    public static final int scroll = 0x7f0a086d;

    public static final int scrollIndicatorDown = 0x7f0a086e;

    public static final int scrollIndicatorUp = 0x7f0a086f;

    public static final int scrollView = 0x7f0a0870;

    public static final int scrollView_list_container = 0x7f0a0871;

    public static final int scrollView_pum_fragment = 0x7f0a0872;

    public static final int scrollView_questionChooser = 0x7f0a0873;

    public static final int scroll_view = 0x7f0a0874;

    public static final int scrollable = 0x7f0a0875;

    public static final int searchBtn = 0x7f0a0876;

    public static final int searchButton = 0x7f0a0877;

    public static final int searchDescription = 0x7f0a0878;

    public static final int searchEditText = 0x7f0a0879;

    public static final int searchFilter = 0x7f0a087a;

    public static final int searchIcon = 0x7f0a087b;

    public static final int searchList = 0x7f0a087c;

    public static final int searchView = 0x7f0a087d;

    public static final int search_badge = 0x7f0a087e;

    public static final int search_bar = 0x7f0a087f;

    public static final int search_button = 0x7f0a0880;

    public static final int search_close_btn = 0x7f0a0881;

    public static final int search_edit_frame = 0x7f0a0882;

    public static final int search_filter = 0x7f0a0883;

    public static final int search_go_btn = 0x7f0a0884;

    public static final int search_item = 0x7f0a0885;

    public static final int search_mag_icon = 0x7f0a0886;

    public static final int search_nav_host = 0x7f0a0887;

    public static final int search_plate = 0x7f0a0888;

    public static final int search_src_text = 0x7f0a0889;

    public static final int search_text = 0x7f0a088a;

    public static final int search_view = 0x7f0a088b;

    public static final int search_voice_btn = 0x7f0a088c;

    public static final int secondOuterCircle = 0x7f0a088d;

    public static final int second_message_layout = 0x7f0a088e;

    public static final int sectionName = 0x7f0a088f;

    public static final int section_wise_performance_card = 0x7f0a0890;

    public static final int section_wise_performance_card_list = 0x7f0a0891;

    public static final int see_offers = 0x7f0a0892;

    public static final int seekbar = 0x7f0a0893;

    public static final int select_dialog_listview = 0x7f0a0894;

    public static final int select_gallery = 0x7f0a0895;

    public static final int select_topic_textview = 0x7f0a0896;

    public static final int selected = 0x7f0a0897;

    public static final int selected_exam = 0x7f0a0898;

    public static final int selected_feed = 0x7f0a0899;

    public static final int selected_indicator = 0x7f0a089a;

    public static final int selected_lang_view = 0x7f0a089b;

    public static final int selectionDetails = 0x7f0a089c;

    public static final int selection_type = 0x7f0a089d;

    public static final int send = 0x7f0a089e;

    public static final int sendReport = 0x7f0a089f;

    public static final int send_audio = 0x7f0a08a0;

    public static final int send_img = 0x7f0a08a1;

    public static final int separator = 0x7f0a08a2;

    public static final int separatorSummary = 0x7f0a08a3;

    public static final int separatorTime = 0x7f0a08a4;

    public static final int separatorView = 0x7f0a08a5;

    public static final int settings = 0x7f0a08a6;

    public static final int settings_txt = 0x7f0a08a7;

    public static final int shadow = 0x7f0a08a8;

    public static final int shadow_solution = 0x7f0a08a9;

    public static final int share = 0x7f0a08aa;

    public static final int shareRank = 0x7f0a08ab;

    public static final int share_app = 0x7f0a08ac;

    public static final int share_container = 0x7f0a08ad;

    public static final int share_friends = 0x7f0a08ae;

    public static final int share_icon = 0x7f0a08af;

    public static final int share_link = 0x7f0a08b0;

    public static final int share_score = 0x7f0a08b1;

    public static final int share_txt = 0x7f0a08b2;

    public static final int share_with_friend = 0x7f0a08b3;

    public static final int sharedValueSet = 0x7f0a08b4;

    public static final int sharedValueUnset = 0x7f0a08b5;

    public static final int sharing_caring = 0x7f0a08b6;

    public static final int sheetBackground = 0x7f0a08b7;

    public static final int shimmerLayout = 0x7f0a08b8;

    public static final int shimmerLayout1 = 0x7f0a08b9;

    public static final int shimmerViewCollapsed = 0x7f0a08ba;

    public static final int shimmerViewExtended = 0x7f0a08bb;

    public static final int shimmer_view_container = 0x7f0a08bc;

    public static final int shipment_details_header = 0x7f0a08bd;

    public static final int shipment_status_header = 0x7f0a08be;

    public static final int shortcut = 0x7f0a08bf;

    public static final int showContentSearchFilter = 0x7f0a08c0;

    public static final int showContentSearchFragment = 0x7f0a08c1;

    public static final int showCustom = 0x7f0a08c2;

    public static final int showHome = 0x7f0a08c3;

    public static final int showMoreBtn = 0x7f0a08c4;

    public static final int showTitle = 0x7f0a08c5;

    public static final int show_button = 0x7f0a08c6;

    public static final int show_case_content = 0x7f0a08c7;

    public static final int show_case_doubt = 0x7f0a08c8;

    public static final int show_case_home = 0x7f0a08c9;

    public static final int show_case_store = 0x7f0a08ca;

    public static final int show_more = 0x7f0a08cb;

    public static final int sin = 0x7f0a08cc;

    public static final int single_btn_dialog_btn = 0x7f0a08cd;

    public static final int single_btn_dialog_header = 0x7f0a08ce;

    public static final int single_btn_dialog_message = 0x7f0a08cf;

    public static final int skip = 0x7f0a08d0;

    public static final int skipCollapsed = 0x7f0a08d1;

    public static final int skip_exam = 0x7f0a08d2;

    public static final int skip_message1 = 0x7f0a08d3;

    public static final int skip_message2 = 0x7f0a08d4;

    public static final int skip_title = 0x7f0a08d5;

    public static final int skipped = 0x7f0a08d6;

    public static final int slide = 0x7f0a08d7;

    public static final int sliding_tabs = 0x7f0a08d8;

    public static final int small = 0x7f0a08d9;

    public static final int smallIcon = 0x7f0a08da;

    public static final int smallWindowResizerBtn = 0x7f0a08db;

    public static final int small_bg = 0x7f0a08dc;

    public static final int snackbar_action = 0x7f0a08dd;

    public static final int snackbar_text = 0x7f0a08de;

    public static final int snap = 0x7f0a08df;

    public static final int snapMargins = 0x7f0a08e0;

    public static final int snooze_header_txt = 0x7f0a08e1;

    public static final int snooze_loader_view = 0x7f0a08e2;

    public static final int snooze_status_icon = 0x7f0a08e3;

    public static final int software = 0x7f0a08e4;

    public static final int solution_tv = 0x7f0a08e5;

    public static final int solution_view = 0x7f0a08e6;

    public static final int sortTextView = 0x7f0a08e7;

    public static final int sort_by_text = 0x7f0a08e8;

    public static final int sortedFilterList = 0x7f0a08e9;

    public static final int south = 0x7f0a08ea;

    public static final int spacer = 0x7f0a08eb;

    public static final int spam_icon = 0x7f0a08ec;

    public static final int spam_view = 0x7f0a08ed;

    public static final int special_effects_controller_view_tag = 0x7f0a08ee;

    public static final int spherical_gl_surface_view = 0x7f0a08ef;

    public static final int spinner = 0x7f0a08f0;

    public static final int spl_container = 0x7f0a08f1;

    public static final int spline = 0x7f0a08f2;

    public static final int split_action_bar = 0x7f0a08f3;

    public static final int spread = 0x7f0a08f4;

    public static final int spread_inside = 0x7f0a08f5;

    public static final int spring = 0x7f0a08f6;

    public static final int square = 0x7f0a08f7;

    public static final int src_atop = 0x7f0a08f8;

    public static final int src_in = 0x7f0a08f9;

    public static final int src_over = 0x7f0a08fa;

    public static final int standard = 0x7f0a08fb;

    public static final int start = 0x7f0a08fc;

    public static final int startHorizontal = 0x7f0a08fd;

    public static final int startLearningTitle = 0x7f0a08fe;

    public static final int startLearningView = 0x7f0a08ff;

    public static final int startToEnd = 0x7f0a0900;

    public static final int startVertical = 0x7f0a0901;

    public static final int start_record_audio = 0x7f0a0902;

    public static final int start_test = 0x7f0a0903;

    public static final int start_test_container = 0x7f0a0904;

    public static final int start_time = 0x7f0a0905;

    public static final int state = 0x7f0a0906;

    public static final int state_et = 0x7f0a0907;

    public static final int state_exam_composeview = 0x7f0a0908;

    public static final int state_layout = 0x7f0a0909;

    public static final int staticLayout = 0x7f0a090a;

    public static final int staticPostLayout = 0x7f0a090b;

    public static final int static_bank_item_layout = 0x7f0a090c;

    public static final int static_coin_container = 0x7f0a090d;

    public static final int statusBtn = 0x7f0a090e;

    public static final int status_bar_latest_event_content = 0x7f0a090f;

    public static final int status_icon = 0x7f0a0910;

    public static final int sticky_index = 0x7f0a0911;

    public static final int sticky_index_container = 0x7f0a0912;

    public static final int sticky_index_wrapper = 0x7f0a0913;

    public static final int sticky_row_index = 0x7f0a0914;

    public static final int stop = 0x7f0a0915;

    public static final int stop_record_audio = 0x7f0a0916;

    public static final int storefront_quiz_chooser_footer = 0x7f0a0917;

    public static final int streamDownloadContainer = 0x7f0a0918;

    public static final int streamOnWifiContainer = 0x7f0a0919;

    public static final int streamOnWifiTitle = 0x7f0a091a;

    public static final int streamingQualityContainer = 0x7f0a091b;

    public static final int streamingQualityTitle = 0x7f0a091c;

    public static final int stretch = 0x7f0a091d;

    public static final int strict_sandbox = 0x7f0a091e;

    public static final int strip_card = 0x7f0a091f;

    public static final int strip_card_layout = 0x7f0a0920;

    /**
     * Blank final, assigned 0x7f0a0921, between strip_card_layout (0x7f0a0920) and sub_script
     * (0x7f0a0922).
     */
    public static final int subCategorySwitcher;

    public static final int sub_script = 0x7f0a0922;

    public static final int sub_text = 0x7f0a0923;

    public static final int sub_title = 0x7f0a0924;

    public static final int subject = 0x7f0a0925;

    public static final int subject_complete_view = 0x7f0a0926;

    public static final int subject_flow_layout = 0x7f0a0927;

    public static final int subject_selector = 0x7f0a0928;

    public static final int subject_thumb = 0x7f0a0929;

    public static final int subject_title = 0x7f0a092a;

    public static final int subject_toolbar = 0x7f0a092b;

    public static final int subjectgridview = 0x7f0a092c;

    public static final int subjectlistview = 0x7f0a092d;

    public static final int submenuarrow = 0x7f0a092e;

    public static final int submit = 0x7f0a092f;

    public static final int submitBtn = 0x7f0a0930;

    public static final int submitBtnContainer = 0x7f0a0931;

    public static final int submit_area = 0x7f0a0932;

    public static final int submit_test = 0x7f0a0933;

    public static final int subscriptionInfo = 0x7f0a0934;

    public static final int subtotal = 0x7f0a0935;

    public static final int subtotal_amount = 0x7f0a0936;

    public static final int subtotal_title = 0x7f0a0937;

    public static final int success_icon = 0x7f0a0938;

    public static final int summaryText = 0x7f0a0939;

    public static final int super_script = 0x7f0a093a;

    public static final int supportScrollUp = 0x7f0a093b;

    public static final int sure_remove_header = 0x7f0a093c;

    public static final int surface_view = 0x7f0a093d;

    public static final int suspended_desc = 0x7f0a093e;

    public static final int suspended_txt = 0x7f0a093f;

    public static final int sv_filters = 0x7f0a0940;

    public static final int swipe_icon = 0x7f0a0941;

    public static final int swipe_icon_view = 0x7f0a0942;

    public static final int swipe_refresh_layout = 0x7f0a0943;

    public static final int swipe_text = 0x7f0a0944;

    public static final int swipe_tut_bg = 0x7f0a0945;

    public static final int switchDownloadOnWifiOnly = 0x7f0a0946;

    public static final int switchNotifyOnMobileData = 0x7f0a0947;

    public static final int switchStreamOnWifiOnly = 0x7f0a0948;

    public static final int switch_save_card = 0x7f0a0949;

    public static final int t_confirm = 0x7f0a094a;

    public static final int t_nconfirm = 0x7f0a094b;

    public static final int t_payu_review_option = 0x7f0a094c;

    public static final int t_payu_review_order = 0x7f0a094d;

    public static final int t_payu_review_order_cb = 0x7f0a094e;

    public static final int t_payu_review_order_information = 0x7f0a094f;

    public static final int t_review_order_details_key = 0x7f0a0950;

    public static final int t_review_order_details_value = 0x7f0a0951;

    public static final int tabLayoutPromotions = 0x7f0a0952;

    public static final int tabMode = 0x7f0a0953;

    public static final int tab_showcase = 0x7f0a0954;

    public static final int tab_title = 0x7f0a0955;

    public static final int tabs = 0x7f0a0956;

    /**
     * Blank final, assigned 0x7f0a0957, between tabs (0x7f0a0956) and tagTextView (0x7f0a0958).
     */
    public static final int tagErrorLayout;

    public static final int tagTextView = 0x7f0a0958;

    public static final int tag_accessibility_actions = 0x7f0a0959;

    public static final int tag_accessibility_clickable_spans = 0x7f0a095a;

    public static final int tag_accessibility_heading = 0x7f0a095b;

    public static final int tag_accessibility_pane_title = 0x7f0a095c;

    public static final int tag_on_apply_window_listener = 0x7f0a095d;

    public static final int tag_on_receive_content_listener = 0x7f0a095e;

    public static final int tag_on_receive_content_mime_types = 0x7f0a095f;

    public static final int tag_screen_reader_focusable = 0x7f0a0960;

    public static final int tag_state_description = 0x7f0a0961;

    public static final int tag_transition_group = 0x7f0a0962;

    public static final int tag_unhandled_key_event_manager = 0x7f0a0963;

    public static final int tag_unhandled_key_listeners = 0x7f0a0964;

    public static final int tag_window_insets_animation_callback = 0x7f0a0965;

    public static final int takeMeToStoreBtn = 0x7f0a0966;

    public static final int take_photo = 0x7f0a0967;

    /**
     * The next five fields are all blank finals, assigned the consecutive values 0x7f0a0968
     * through 0x7f0a096c in this order. They fill the gap between take_photo (0x7f0a0967) and
     * teacher_view (0x7f0a096d).
     */
    public static final int teacher_exp;

    public static final int teacher_name;

    public static final int teacher_subject;

    public static final int teacher_thumb;

    public static final int teacher_thumb_title;

    public static final int teacher_view = 0x7f0a096d;

    public static final int terrain = 0x7f0a096e;

    public static final int test = 0x7f0a096f;

    public static final int test_analysis_overview_feedback = 0x7f0a0970;

    public static final int test_checkbox_android_button_tint = 0x7f0a0971;

    public static final int test_checkbox_app_button_tint = 0x7f0a0972;

    public static final int test_container = 0x7f0a0973;

    public static final int test_feedback_title = 0x7f0a0974;

    public static final int test_radiobutton_android_button_tint = 0x7f0a0975;

    public static final int test_radiobutton_app_button_tint = 0x7f0a0976;

    public static final int test_section_report = 0x7f0a0977;

    public static final int test_state_tv = 0x7f0a0978;

    public static final int text = 0x7f0a0979;

    public static final int text1 = 0x7f0a097a;

    public static final int text2 = 0x7f0a097b;

    public static final int textContainer = 0x7f0a097c;

    public static final int textEnd = 0x7f0a097d;

    public static final int textSpacerNoButtons = 0x7f0a097e;

    public static final int textSpacerNoTitle = 0x7f0a097f;

    public static final int textStart = 0x7f0a0980;

    public static final int textTop = 0x7f0a0981;

    /**
     * textView is 0x7f0a0982, then textView11 (0x7f0a0983) and textView12 (0x7f0a0984) come before
     * textView2 (0x7f0a0985). textView9 ends the numbered run at 0x7f0a098c, and the underscore
     * names follow.
     */
    public static final int textView = 0x7f0a0982;

    public static final int textView11 = 0x7f0a0983;

    public static final int textView12 = 0x7f0a0984;

    public static final int textView2 = 0x7f0a0985;

    public static final int textView3 = 0x7f0a0986;

    public static final int textView4 = 0x7f0a0987;

    public static final int textView5 = 0x7f0a0988;

    public static final int textView6 = 0x7f0a0989;

    public static final int textView7 = 0x7f0a098a;

    public static final int textView8 = 0x7f0a098b;

    public static final int textView9 = 0x7f0a098c;

    public static final int textView_couponCode = 0x7f0a098d;

    public static final int textView_price = 0x7f0a098e;

    public static final int textWatcher = 0x7f0a098f;

    public static final int text_1 = 0x7f0a0990;

    public static final int text_dummy = 0x7f0a0991;

    public static final int text_expire = 0x7f0a0992;

    public static final int text_ftue = 0x7f0a0993;

    public static final int text_input_end_icon = 0x7f0a0994;

    public static final int text_input_error_icon = 0x7f0a0995;

    public static final int text_input_layout = 0x7f0a0996;

    public static final int text_input_start_icon = 0x7f0a0997;

    public static final int text_or = 0x7f0a0998;

    public static final int text_question = 0x7f0a0999;

    public static final int text_res = 0x7f0a099a;

    public static final int text_timer = 0x7f0a099b;

    public static final int text_view = 0x7f0a099c;

    public static final int text_view_ac_debited_twice = 0x7f0a099d;

    public static final int text_view_cancel_snooze_window = 0x7f0a099e;

    public static final int text_view_more = 0x7f0a099f;

    public static final int text_view_resend_otp = 0x7f0a09a0;

    public static final int text_view_retry_message_detail = 0x7f0a09a1;

    public static final int text_view_snooze_header = 0x7f0a09a2;

    public static final int text_view_snooze_message = 0x7f0a09a3;

    public static final int text_view_snooze_slow_user_header = 0x7f0a09a4;

    public static final int text_view_transaction_snoozed_message1 = 0x7f0a09a5;

    public static final int textinput_counter = 0x7f0a09a6;

    public static final int textinput_error = 0x7f0a09a7;

    public static final int textinput_helper_text = 0x7f0a09a8;

    public static final int textinput_placeholder = 0x7f0a09a9;

    public static final int textinput_prefix_text = 0x7f0a09aa;

    public static final int textinput_suffix_text = 0x7f0a09ab;

    public static final int textinstr = 0x7f0a09ac;

    public static final int texture_view = 0x7f0a09ad;

    public static final int textview_authenticate_your_account = 0x7f0a09ae;

    public static final int textview_card_type = 0x7f0a09af;

    public static final int textview_change_exam_category = 0x7f0a09b0;

    public static final int textview_dialogfragment_title = 0x7f0a09b1;

    public static final int textview_recyclerview_item = 0x7f0a09b2;

    public static final int thing_proto = 0x7f0a09b3;

    public static final int thirdOuterCircle = 0x7f0a09b4;

    public static final int third_party_wallets_layout = 0x7f0a09b5;

    public static final int third_party_wallets_recycler_view = 0x7f0a09b6;

    public static final int thumb = 0x7f0a09b7;

    public static final int thumb1 = 0x7f0a09b8;

    /**
     * Blank final, assigned 0x7f0a09b9, between thumb1 (0x7f0a09b8) and thumbnailCV (0x7f0a09ba).
     */
    public static final int thumbnail;

    public static final int thumbnailCV = 0x7f0a09ba;

    public static final int thumbnailIV = 0x7f0a09bb;

    public static final int thumbnail_container = 0x7f0a09bc;

    public static final int ti_title = 0x7f0a09bd;

    public static final int tick_icon = 0x7f0a09be;

    public static final int time = 0x7f0a09bf;

    public static final int timeSpent = 0x7f0a09c0;

    public static final int timeTotal = 0x7f0a09c1;

    public static final int time_spent = 0x7f0a09c2;

    public static final int time_status = 0x7f0a09c3;

    public static final int time_status_lcs = 0x7f0a09c4;

    public static final int timer = 0x7f0a09c5;

    public static final int timer_icon = 0x7f0a09c6;

    public static final int tip = 0x7f0a09c7;

    public static final int title = 0x7f0a09c8;

    public static final int title1 = 0x7f0a09c9;

    public static final int titleDividerNoCustom = 0x7f0a09ca;

    public static final int titlePrivateMessage = 0x7f0a09cb;

    public static final int titleSwitcher = 0x7f0a09cc;

    public static final int titleTV = 0x7f0a09cd;

    public static final int title_player = 0x7f0a09ce;

    public static final int title_recent_video = 0x7f0a09cf;

    public static final int title_sub = 0x7f0a09d0;

    public static final int title_template = 0x7f0a09d1;

    public static final int title_text_view = 0x7f0a09d2;

    public static final int title_top = 0x7f0a09d3;

    public static final int to_calendar = 0x7f0a09d4;

    public static final int to_date_layout = 0x7f0a09d5;

    public static final int to_header = 0x7f0a09d6;

    public static final int to_textview = 0x7f0a09d7;

    public static final int toc_container = 0x7f0a09d8;

    public static final int toc_header = 0x7f0a09d9;

    public static final int toc_header_page_number = 0x7f0a09da;

    public static final int toggle = 0x7f0a09db;

    public static final int toggle_instruction_view = 0x7f0a09dc;

    public static final int tool = 0x7f0a09dd;

    public static final int toolTipContainer = 0x7f0a09de;

    public static final int toolTipDescTextView = 0x7f0a09df;

    public static final int toolTipTitleTextView = 0x7f0a09e0;

    /**
     * toolbar (0x7f0a09e1) is followed by toolbarView (0x7f0a09e2) and only then by the toolbar_
     * names, because 'V' (86) sorts below '_' (95).
     */
    public static final int toolbar = 0x7f0a09e1;

    public static final int toolbarView = 0x7f0a09e2;

    /**
     * This field and toolbar_back_land are blank finals, assigned 0x7f0a09e3 and 0x7f0a09e4, ahead
     * of toolbar_review_order_screen (0x7f0a09e5).
     */
    public static final int toolbar_back;

    public static final int toolbar_back_land;

    public static final int toolbar_review_order_screen = 0x7f0a09e5;

    public static final int toolbar_sub_text = 0x7f0a09e6;

    public static final int toolbar_title = 0x7f0a09e7;

    public static final int toolbar_title_arrow = 0x7f0a09e8;

    public static final int tooltip = 0x7f0a09e9;

    public static final int top = 0x7f0a09ea;

    public static final int topBar = 0x7f0a09eb;

    public static final int topContainer = 0x7f0a09ec;

    public static final int topLine = 0x7f0a09ed;

    public static final int topPanel = 0x7f0a09ee;

    public static final int topRankerListContainer = 0x7f0a09ef;

    public static final int topTitle = 0x7f0a09f0;

    public static final int topView = 0x7f0a09f1;

    public static final int top_best_answer_icon = 0x7f0a09f2;

    public static final int top_divider = 0x7f0a09f3;

    public static final int top_lay = 0x7f0a09f4;

    public static final int top_line = 0x7f0a09f5;

    public static final int top_rankers_view = 0x7f0a09f6;

    public static final int top_to_bottom = 0x7f0a09f7;

    public static final int top_view = 0x7f0a09f8;

    public static final int topics_flow_layout = 0x7f0a09f9;

    public static final int total = 0x7f0a09fa;

    public static final int total_amount = 0x7f0a09fb;

    public static final int total_coins_earned_tv = 0x7f0a09fc;

    public static final int total_marks = 0x7f0a09fd;

    public static final int total_marks2 = 0x7f0a09fe;

    public static final int total_questions = 0x7f0a09ff;

    public static final int total_rank = 0x7f0a0a00;

    public static final int total_time = 0x7f0a0a01;

    public static final int total_title = 0x7f0a0a02;

    public static final int touch_blocker_overlay = 0x7f0a0a03;

    public static final int touch_outside = 0x7f0a0a04;

    public static final int tracking_id = 0x7f0a0a05;

    public static final int tracking_id__header = 0x7f0a0a06;

    public static final int tracking_link__header = 0x7f0a0a07;

    public static final int tracking_link__header_blue = 0x7f0a0a08;

    public static final int trans_overlay = 0x7f0a0a09;

    public static final int transaction_response_msg = 0x7f0a0a0a;

    public static final int transitionToEnd = 0x7f0a0a0b;

    public static final int transitionToStart = 0x7f0a0a0c;

    public static final int transition_current_scene = 0x7f0a0a0d;

    public static final int transition_layout_save = 0x7f0a0a0e;

    public static final int transition_position = 0x7f0a0a0f;

    public static final int transition_scene_layoutid_cache = 0x7f0a0a10;

    public static final int transition_transform = 0x7f0a0a11;

    public static final int travelHelper = 0x7f0a0a12;

    public static final int triangle = 0x7f0a0a13;

    public static final int ts = 0x7f0a0a14;

    public static final int tuple_container = 0x7f0a0a15;

    public static final int tv = 0x7f0a0a16;

    public static final int tv3 = 0x7f0a0a17;

    public static final int tvContent = 0x7f0a0a18;

    public static final int tvDesc = 0x7f0a0a19;

    public static final int tvHeading = 0x7f0a0a1a;

    public static final int tvMobileNumber = 0x7f0a0a1b;

    public static final int tvNewMEssage = 0x7f0a0a1c;

    public static final int tvSearch = 0x7f0a0a1d;

    public static final int tvSelectedDownloadQuality = 0x7f0a0a1e;

    public static final int tvSelectedStreamingQuality = 0x7f0a0a1f;

    /**
     * tvTitle (0x7f0a0a20), tv_title (0x7f0a0a8c) and tvtitle (0x7f0a0aa1) are three separate
     * fields whose values lie far apart. Capital 'T', underscore and lowercase 't' each put the
     * name in a different part of the order.
     */
    public static final int tvTitle = 0x7f0a0a20;

    public static final int tvVerifyVpa = 0x7f0a0a21;

    public static final int tvVpaName = 0x7f0a0a22;

    public static final int tv_1 = 0x7f0a0a23;

    public static final int tv_2 = 0x7f0a0a24;

    public static final int tv_Likes = 0x7f0a0a25;

    public static final int tv_action = 0x7f0a0a26;

    public static final int tv_address = 0x7f0a0a27;

    public static final int tv_ans_label = 0x7f0a0a28;

    public static final int tv_answer = 0x7f0a0a29;

    public static final int tv_answer_tag = 0x7f0a0a2a;

    public static final int tv_arrow = 0x7f0a0a2b;

    public static final int tv_bookmark_title = 0x7f0a0a2c;

    public static final int tv_class_detail = 0x7f0a0a2d;

    public static final int tv_clear_all = 0x7f0a0a2e;

    public static final int tv_coin = 0x7f0a0a2f;

    public static final int tv_coin_balance = 0x7f0a0a30;

    public static final int tv_coin_conversion = 0x7f0a0a31;

    public static final int tv_coin_history = 0x7f0a0a32;

    public static final int tv_coint_value = 0x7f0a0a33;

    public static final int tv_congts_text = 0x7f0a0a34;

    public static final int tv_contain = 0x7f0a0a35;

    public static final int tv_content = 0x7f0a0a36;

    public static final int tv_count = 0x7f0a0a37;

    public static final int tv_cta = 0x7f0a0a38;

    public static final int tv_date = 0x7f0a0a39;

    public static final int tv_date_range = 0x7f0a0a3a;

    public static final int tv_desc = 0x7f0a0a3b;

    public static final int tv_download = 0x7f0a0a3c;

    public static final int tv_drm_alert = 0x7f0a0a3d;

    public static final int tv_earn_coin = 0x7f0a0a3e;

    public static final int tv_eb = 0x7f0a0a3f;

    public static final int tv_emi_add_card_emi_bank_name = 0x7f0a0a40;

    public static final int tv_emi_add_card_emi_bank_tenure = 0x7f0a0a41;

    public static final int tv_emi_add_card_emi_details = 0x7f0a0a42;

    public static final int tv_emi_add_card_tnc = 0x7f0a0a43;

    public static final int tv_emi_amount = 0x7f0a0a44;

    public static final int tv_emi_interest = 0x7f0a0a45;

    public static final int tv_emi_selected_bank_name = 0x7f0a0a46;

    public static final int tv_emi_tenure = 0x7f0a0a47;

    public static final int tv_empty = 0x7f0a0a48;

    public static final int tv_error_card_number = 0x7f0a0a49;

    public static final int tv_error_cvv = 0x7f0a0a4a;

    public static final int tv_error_expiry_date = 0x7f0a0a4b;

    public static final int tv_exam = 0x7f0a0a4c;

    public static final int tv_exam_title = 0x7f0a0a4d;

    public static final int tv_expire_on = 0x7f0a0a4e;

    public static final int tv_faculty = 0x7f0a0a4f;

    public static final int tv_filters = 0x7f0a0a50;

    public static final int tv_greetings = 0x7f0a0a51;

    public static final int tv_header = 0x7f0a0a52;

    public static final int tv_header_FAQ = 0x7f0a0a53;

    public static final int tv_header_consule = 0x7f0a0a54;

    public static final int tv_improve = 0x7f0a0a55;

    public static final int tv_interface = 0x7f0a0a56;

    public static final int tv_issue = 0x7f0a0a57;

    public static final int tv_label = 0x7f0a0a58;

    public static final int tv_language_name = 0x7f0a0a59;

    public static final int tv_lc = 0x7f0a0a5a;

    public static final int tv_learv = 0x7f0a0a5b;

    public static final int tv_location = 0x7f0a0a5c;

    public static final int tv_mahapack = 0x7f0a0a5d;

    public static final int tv_message = 0x7f0a0a5e;

    public static final int tv_model_ans = 0x7f0a0a5f;

    public static final int tv_model_ans_fill = 0x7f0a0a60;

    public static final int tv_msg = 0x7f0a0a61;

    public static final int tv_multiple_view = 0x7f0a0a62;

    public static final int tv_name = 0x7f0a0a63;

    public static final int tv_notify_me = 0x7f0a0a64;

    public static final int tv_notify_no = 0x7f0a0a65;

    public static final int tv_notify_yes = 0x7f0a0a66;

    public static final int tv_number = 0x7f0a0a67;

    public static final int tv_orderId = 0x7f0a0a68;

    public static final int tv_orderTotal = 0x7f0a0a69;

    public static final int tv_order_id = 0x7f0a0a6a;

    public static final int tv_order_id_text = 0x7f0a0a6b;

    public static final int tv_order_status = 0x7f0a0a6c;

    public static final int tv_price_label = 0x7f0a0a6d;

    public static final int tv_price_mahapack = 0x7f0a0a6e;

    public static final int tv_purchsed = 0x7f0a0a6f;

    public static final int tv_question = 0x7f0a0a70;

    public static final int tv_question_tag = 0x7f0a0a71;

    public static final int tv_radio_label = 0x7f0a0a72;

    public static final int tv_rate = 0x7f0a0a73;

    public static final int tv_recommended = 0x7f0a0a74;

    public static final int tv_report = 0x7f0a0a75;

    public static final int tv_repurchase = 0x7f0a0a76;

    public static final int tv_result_published_tag = 0x7f0a0a77;

    public static final int tv_review = 0x7f0a0a78;

    public static final int tv_select_issue = 0x7f0a0a79;

    public static final int tv_share = 0x7f0a0a7a;

    public static final int tv_show_wallet_details = 0x7f0a0a7b;

    public static final int tv_skip = 0x7f0a0a7c;

    public static final int tv_status = 0x7f0a0a7d;

    public static final int tv_sub_item = 0x7f0a0a7e;

    public static final int tv_subject = 0x7f0a0a7f;

    public static final int tv_subjects = 0x7f0a0a80;

    public static final int tv_subtext = 0x7f0a0a81;

    public static final int tv_subtitle = 0x7f0a0a82;

    public static final int tv_support = 0x7f0a0a83;

    public static final int tv_supports = 0x7f0a0a84;

    public static final int tv_tag = 0x7f0a0a85;

    public static final int tv_teacher = 0x7f0a0a86;

    public static final int tv_test_details = 0x7f0a0a87;

    public static final int tv_test_timer = 0x7f0a0a88;

    public static final int tv_time = 0x7f0a0a89;

    public static final int tv_time_spent = 0x7f0a0a8a;

    public static final int tv_timer_title = 0x7f0a0a8b;

    public static final int tv_title = 0x7f0a0a8c;

    public static final int tv_topics = 0x7f0a0a8d;

    public static final int tv_topseller = 0x7f0a0a8e;

    public static final int tv_total_coin = 0x7f0a0a8f;

    public static final int tv_track_order = 0x7f0a0a90;

    public static final int tv_ts = 0x7f0a0a91;

    public static final int tv_type = 0x7f0a0a92;

    public static final int tv_update = 0x7f0a0a93;

    public static final int tv_value = 0x7f0a0a94;

    public static final int tv_vd = 0x7f0a0a95;

    public static final int tv_video_expire = 0x7f0a0a96;

    public static final int tv_view_detail = 0x7f0a0a97;

    public static final int tv_view_order_details = 0x7f0a0a98;

    public static final int tv_viewall = 0x7f0a0a99;

    public static final int tv_vpa_submit = 0x7f0a0a9a;

    public static final int tv_webview_review_order_title = 0x7f0a0a9b;

    public static final int tv_word_count = 0x7f0a0a9c;

    public static final int tv_word_limit_count = 0x7f0a0a9d;

    public static final int tv_your_ans = 0x7f0a0a9e;

    public static final int tv_your_ans_fill = 0x7f0a0a9f;

    public static final int tvprice = 0x7f0a0aa0;

    public static final int tvtitle = 0x7f0a0aa1;

    public static final int txtPassword = 0x7f0a0aa2;

    public static final int txt_count = 0x7f0a0aa3;

    public static final int txt_gotit = 0x7f0a0aa4;

    public static final int txt_layout_otp = 0x7f0a0aa5;

    public static final int txt_live = 0x7f0a0aa6;

    public static final int txt_ml = 0x7f0a0aa7;

    public static final int txt_new = 0x7f0a0aa8;

    public static final int txt_ship = 0x7f0a0aa9;

    /**
     * This field and the next two are blank finals, assigned 0x7f0a0aaa, 0x7f0a0aab and
     * 0x7f0a0aac. They sit between txt_ship (0x7f0a0aa9) and txt_time (0x7f0a0aad).
     */
    public static final int txt_stream_option;

    public static final int txt_stream_option_land;

    public static final int txt_stream_option_land_arr;

    public static final int txt_time = 0x7f0a0aad;

    public static final int txt_title = 0x7f0a0aae;

    public static final int type = 0x7f0a0aaf;

    public static final int type_thumb = 0x7f0a0ab0;

    public static final int uid = 0x7f0a0ab1;

    public static final int unanswered = 0x7f0a0ab2;

    public static final int unanswered_count = 0x7f0a0ab3;

    public static final int unchecked = 0x7f0a0ab4;

    public static final int undo_button = 0x7f0a0ab5;

    public static final int uniform = 0x7f0a0ab6;

    public static final int unknown = 0x7f0a0ab7;

    public static final int unlabeled = 0x7f0a0ab8;

    public static final int up = 0x7f0a0ab9;

    public static final int up_arrow_container = 0x7f0a0aba;

    public static final int update = 0x7f0a0abb;

    public static final int updateProgressBar = 0x7f0a0abc;

    public static final int updateRank = 0x7f0a0abd;

    public static final int update_text = 0x7f0a0abe;

    public static final int upi_layout = 0x7f0a0abf;

    public static final int upi_option_enable = 0x7f0a0ac0;

    public static final int upi_progressBar = 0x7f0a0ac1;

    public static final int upload_cancel = 0x7f0a0ac2;

    public static final int upload_image_view = 0x7f0a0ac3;

    public static final int url = 0x7f0a0ac4;

    public static final int usable_coins_count = 0x7f0a0ac5;

    public static final int useLogo = 0x7f0a0ac6;

    public static final int use_adda247_app = 0x7f0a0ac7;

    public static final int use_coins_layout = 0x7f0a0ac8;

    public static final int user__name = 0x7f0a0ac9;

    public static final int user_avatar = 0x7f0a0aca;

    public static final int user_citrus_wallet_layout = 0x7f0a0acb;

    public static final int user_email = 0x7f0a0acc;

    public static final int user_name = 0x7f0a0acd;

    public static final int user_name_text_view = 0x7f0a0ace;

    public static final int user_phone = 0x7f0a0acf;

    public static final int user_thumb = 0x7f0a0ad0;

    public static final int usernameLayout = 0x7f0a0ad1;

    public static final int v_payu_cb_horizontal_line = 0x7f0a0ad2;

    public static final int v_payu_review_line = 0x7f0a0ad3;

    public static final int v_payu_review_shadow = 0x7f0a0ad4;

    public static final int validaty_spinner_lyt = 0x7f0a0ad5;

    public static final int validity_spinner = 0x7f0a0ad6;

    public static final int validity_title = 0x7f0a0ad7;

    public static final int vc = 0x7f0a0ad8;

    public static final int verify = 0x7f0a0ad9;

    public static final int verify_number = 0x7f0a0ada;

    public static final int verifying_logo = 0x7f0a0adb;

    public static final int vertical = 0x7f0a0adc;

    public static final int verticalDivider = 0x7f0a0add;

    /**
     * verticalImage is 0x7f0a0ade, followed by the same 15 two-digit suffixes from 11 (0x7f0a0adf)
     * to 55 (0x7f0a0aed). Its third family repeats the suffix pattern with another base.
     */
    public static final int verticalImage = 0x7f0a0ade;

    public static final int verticalImage11 = 0x7f0a0adf;

    public static final int verticalImage21 = 0x7f0a0ae0;

    public static final int verticalImage22 = 0x7f0a0ae1;

    public static final int verticalImage31 = 0x7f0a0ae2;

    public static final int verticalImage32 = 0x7f0a0ae3;

    public static final int verticalImage33 = 0x7f0a0ae4;

    public static final int verticalImage41 = 0x7f0a0ae5;

    public static final int verticalImage42 = 0x7f0a0ae6;

    public static final int verticalImage43 = 0x7f0a0ae7;

    public static final int verticalImage44 = 0x7f0a0ae8;

    public static final int verticalImage51 = 0x7f0a0ae9;

    public static final int verticalImage52 = 0x7f0a0aea;

    public static final int verticalImage53 = 0x7f0a0aeb;

    public static final int verticalImage54 = 0x7f0a0aec;

    public static final int verticalImage55 = 0x7f0a0aed;

    public static final int vertical_only = 0x7f0a0aee;

    public static final int verticle_line = 0x7f0a0aef;

    public static final int videoExpiredTv = 0x7f0a0af0;

    public static final int videoOffView = 0x7f0a0af1;

    public static final int videoOffViewRoot = 0x7f0a0af2;

    public static final int videoPlayerRoot = 0x7f0a0af3;

    public static final int videoView = 0x7f0a0af4;

    public static final int video_container = 0x7f0a0af5;

    public static final int video_count = 0x7f0a0af6;

    public static final int video_course_iv = 0x7f0a0af7;

    public static final int video_course_iv_icon = 0x7f0a0af8;

    public static final int video_course_sub_text = 0x7f0a0af9;

    public static final int video_course_title_head = 0x7f0a0afa;

    public static final int video_decoder_gl_surface_view = 0x7f0a0afb;

    public static final int video_fl = 0x7f0a0afc;

    public static final int video_ftue = 0x7f0a0afd;

    public static final int video_iv = 0x7f0a0afe;

    public static final int video_play_icon = 0x7f0a0aff;

    public static final int video_progress_bar = 0x7f0a0b00;

    public static final int video_thumb_iv = 0x7f0a0b01;

    /**
     * This field and video_toolbar_land are blank finals, assigned 0x7f0a0b02 and 0x7f0a0b03,
     * between video_thumb_iv (0x7f0a0b01) and video_unpurchased (0x7f0a0b04).
     */
    public static final int video_toolbar;

    public static final int video_toolbar_land;

    public static final int video_unpurchased = 0x7f0a0b04;

    public static final int video_view = 0x7f0a0b05;

    public static final int videos_count = 0x7f0a0b06;

    public static final int videos_progress_bar = 0x7f0a0b07;

    /**
     * view is 0x7f0a0b08 and view2 to view7 follow at 0x7f0a0b09 to 0x7f0a0b0e. The table has no
     * view8, so view9 takes the next slot, 0x7f0a0b0f, and the sequence stays gap-free.
     */
    public static final int view = 0x7f0a0b08;

    public static final int view2 = 0x7f0a0b09;

    public static final int view3 = 0x7f0a0b0a;

    public static final int view4 = 0x7f0a0b0b;

    public static final int view5 = 0x7f0a0b0c;

    public static final int view6 = 0x7f0a0b0d;

    public static final int view7 = 0x7f0a0b0e;

    public static final int view9 = 0x7f0a0b0f;

    public static final int viewFlipper = 0x7f0a0b10;

    public static final int viewFlipperFive = 0x7f0a0b11;

    public static final int viewFlipperFour = 0x7f0a0b12;

    public static final int viewFlipperThree = 0x7f0a0b13;

    public static final int viewFlipperTwo = 0x7f0a0b14;

    public static final int viewPagerPromotions = 0x7f0a0b15;

    public static final int viewStartLearning = 0x7f0a0b16;

    /**
     * Blank final, assigned 0x7f0a0b17, between viewStartLearning (0x7f0a0b16) and viewTopperList
     * (0x7f0a0b18).
     */
    public static final int viewSwitcher;

    public static final int viewTopperList = 0x7f0a0b18;

    public static final int view_all = 0x7f0a0b19;

    public static final int view_bottom = 0x7f0a0b1a;

    public static final int view_container = 0x7f0a0b1b;

    public static final int view_content = 0x7f0a0b1c;

    public static final int view_date = 0x7f0a0b1d;

    public static final int view_external_storage = 0x7f0a0b1e;

    public static final int view_face_issue = 0x7f0a0b1f;

    public static final int view_icon = 0x7f0a0b20;

    public static final int view_more_bank = 0x7f0a0b21;

    public static final int view_my_test_series = 0x7f0a0b22;

    public static final int view_offset_helper = 0x7f0a0b23;

    public static final int view_option = 0x7f0a0b24;

    public static final int view_price_details = 0x7f0a0b25;

    public static final int view_repurchase = 0x7f0a0b26;

    public static final int view_sep = 0x7f0a0b27;

    public static final int view_share = 0x7f0a0b28;

    public static final int view_share_score_card = 0x7f0a0b29;

    public static final int view_solution_container = 0x7f0a0b2a;

    public static final int view_status = 0x7f0a0b2b;

    public static final int view_subjects = 0x7f0a0b2c;

    public static final int view_thumbnail = 0x7f0a0b2d;

    public static final int view_time = 0x7f0a0b2e;

    public static final int view_tnc = 0x7f0a0b2f;

    public static final int view_topics = 0x7f0a0b30;

    public static final int view_transition = 0x7f0a0b31;

    public static final int view_tree_lifecycle_owner = 0x7f0a0b32;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0b33;

    public static final int view_tree_saved_state_registry_owner = 0x7f0a0b34;

    public static final int view_tree_view_model_store_owner = 0x7f0a0b35;

    public static final int view_type = 0x7f0a0b36;

    public static final int view_type_header = 0x7f0a0b37;

    public static final int view_type_image_description = 0x7f0a0b38;

    public static final int viewflipper = 0x7f0a0b39;

    public static final int viewpager = 0x7f0a0b3a;

    public static final int viewpager_saved_card = 0x7f0a0b3b;

    public static final int viewpager_test_analysis_compare = 0x7f0a0b3c;

    public static final int visible = 0x7f0a0b3d;

    public static final int visible_removing_fragment_view_tag = 0x7f0a0b3e;

    public static final int voiceButton = 0x7f0a0b3f;

    public static final int vw = 0x7f0a0b40;

    public static final int waiting = 0x7f0a0b41;

    public static final int wallet_layout = 0x7f0a0b42;

    public static final int wallet_view_login_layout = 0x7f0a0b43;

    public static final int watch_time = 0x7f0a0b44;

    /**
     * Six separate names differ only by case, digit or underscore: webView 0x7f0a0b45, webView1
     * 0x7f0a0b46, webView_description 0x7f0a0b47, web_view 0x7f0a0b48, web_view_calc 0x7f0a0b49
     * and webview 0x7f0a0b4a.
     */
    public static final int webView = 0x7f0a0b45;

    public static final int webView1 = 0x7f0a0b46;

    public static final int webView_description = 0x7f0a0b47;

    public static final int web_view = 0x7f0a0b48;

    public static final int web_view_calc = 0x7f0a0b49;

    public static final int webview = 0x7f0a0b4a;

    public static final int west = 0x7f0a0b4b;

    public static final int what_you_get_gp = 0x7f0a0b4c;

    public static final int whatsapp = 0x7f0a0b4d;

    public static final int whatsapp_share = 0x7f0a0b4e;

    public static final int when_playing = 0x7f0a0b4f;

    public static final int wide = 0x7f0a0b50;

    public static final int widget_list_item = 0x7f0a0b51;

    public static final int widget_list_live_item = 0x7f0a0b52;

    public static final int windowResizerBtn = 0x7f0a0b53;

    public static final int windowResizerBtnIndicator = 0x7f0a0b54;

    public static final int withText = 0x7f0a0b55;

    public static final int withinBounds = 0x7f0a0b56;

    public static final int wrap = 0x7f0a0b57;

    public static final int wrap_content = 0x7f0a0b58;

    public static final int wrap_content_constrained = 0x7f0a0b59;

    public static final int wrapped_composition_tag = 0x7f0a0b5a;

    public static final int write_feedback = 0x7f0a0b5b;

    public static final int wrong = 0x7f0a0b5c;

    public static final int wrong_info_icon = 0x7f0a0b5d;

    public static final int wrong_info_view = 0x7f0a0b5e;

    public static final int wts_lyt = 0x7f0a0b5f;

    public static final int wts_share = 0x7f0a0b60;

    public static final int wvCollect = 0x7f0a0b61;

    public static final int x = 0x7f0a0b62;

    public static final int x_left = 0x7f0a0b63;

    public static final int x_right = 0x7f0a0b64;

    public static final int y = 0x7f0a0b65;

    public static final int you_did_great = 0x7f0a0b66;

    public static final int you_earned_header = 0x7f0a0b67;

    public static final int yourScoreHeadingActionContainer = 0x7f0a0b68;

    public static final int your_answer = 0x7f0a0b69;

    public static final int your_question = 0x7f0a0b6a;

    public static final int youtubeFragment = 0x7f0a0b6b;

    public static final int youtubeLiveVideosView = 0x7f0a0b6c;

    public static final int youtube_container = 0x7f0a0b6d;

    public static final int youtube_fragment = 0x7f0a0b6e;

    public static final int youtube_fragment_container = 0x7f0a0b6f;

    public static final int youtubefrag_fragment = 0x7f0a0b70;

    public static final int yr_ans = 0x7f0a0b71;

    public static final int yt_progress_bar = 0x7f0a0b72;

    public static final int z = 0x7f0a0b73;

    public static final int zero_corner_chip = 0x7f0a0b74;

    /**
     * Last slot. 0x0b75 is 2933, so slots 0 through 2933 give 2934 values for the 2934 fields.
     * Inserting a name in the middle while keeping this layout would shift every later value by
     * one. Classes compiled earlier keep copies of the old constant literals until they are
     * recompiled.
     */
    public static final int zoom = 0x7f0a0b75;

    static {
        // Runs once, when the class is first initialized, and writes each blank final exactly
        // once. The values drop into the open slots of the sequence, so the fields they fill keep
        // the run consecutive. Until this block runs, no other code can read these fields through
        // a completed class.
        custom_controller = 0x7f0a0256;
        emptyTextView = 0x7f0a0327;
        emptyViewMessageTitle = 0x7f0a032d;
        exo_ffwd = 0x7f0a0363;
        exo_fullscreen_icon = 0x7f0a0366;
        exo_fullscreen_icon_land = 0x7f0a0367;
        // Adjacent slots 0x7f0a0370 and 0x7f0a0371 follow the name order exo_pause before
        // exo_play, because 'u' (117) sorts above 'l' (108) only at the fourth character after
        // "exo_p", and 'a' comes before 'l' there.
        exo_pause = 0x7f0a0370;
        exo_play = 0x7f0a0371;
        exo_progress = 0x7f0a0376;
        exo_rew = 0x7f0a0379;
        handout_option = 0x7f0a0435;
        handout_option_land = 0x7f0a0436;
        ivBack = 0x7f0a0519;
        layout_no_internet = 0x7f0a0588;
        listViewSwitcher = 0x7f0a05bb;
        mainErrorLayout = 0x7f0a05f5;
        // The three playback_speed values are consecutive, in the same prefix order as their
        // declarations.
        playback_speed = 0x7f0a0760;
        playback_speed_land = 0x7f0a0761;
        playback_speed_land_arr = 0x7f0a0762;
        // 0x7f0a0789 sits one above progress at 0x7f0a0788, matching the declaration order.
        progressBar = 0x7f0a0789;
        quality_options = 0x7f0a07a8;
        recentSearchList = 0x7f0a07e5;
        resetButton = 0x7f0a0811;
        retry = 0x7f0a0818;
        subCategorySwitcher = 0x7f0a0921;
        tagErrorLayout = 0x7f0a0957;
        // Five consecutive values, 0x7f0a0968 to 0x7f0a096c, in the order exp, name, subject,
        // thumb, thumb_title.
        teacher_exp = 0x7f0a0968;
        teacher_name = 0x7f0a0969;
        teacher_subject = 0x7f0a096a;
        teacher_thumb = 0x7f0a096b;
        teacher_thumb_title = 0x7f0a096c;
        thumbnail = 0x7f0a09b9;
        toolbar_back = 0x7f0a09e3;
        toolbar_back_land = 0x7f0a09e4;
        // Three consecutive values, 0x7f0a0aaa to 0x7f0a0aac, matching the declared
        // txt_stream_option trio.
        txt_stream_option = 0x7f0a0aaa;
        txt_stream_option_land = 0x7f0a0aab;
        txt_stream_option_land_arr = 0x7f0a0aac;
        video_toolbar = 0x7f0a0b02;
        video_toolbar_land = 0x7f0a0b03;
        // The last assignment. It fills 0x7f0a0b17, the highest slot taken by any blank final.
        viewSwitcher = 0x7f0a0b17;
    }
}
