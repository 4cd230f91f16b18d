/*
 * Holds a flat table of named int constants, each an identifier value that other code compares
 * against or passes along. There is no behaviour, no mutable state and no required call order:
 * callers read a field and use its number. Every value here begins with the same 0x7f0a prefix and
 * lies between 0x7f0a0001 and 0x7f0a0b74, so every constant is positive and none is zero. The 576
 * fields are spread over that span of 2932 possible values, with gaps, so the numbers cannot be
 * produced by counting from a base.
 */
package app.resources;

/**
 * The class is final so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default public one, but an instance would carry nothing because every member is static. Each
 * field is a static final int set from a literal, which makes it a compile-time constant. The
 * compiler copies such values into the class files of any code that reads them. If a number here
 * changes, callers compiled earlier keep the old number until they are recompiled too.
 */
public final class ViewIds {
	/**
	 * Because these are constant expressions, they can serve as case labels in a switch. If two
	 * constants ever shared a value, a switch listing both would fail to compile with a duplicate
	 * label error. BOTTOM_END and BOTTOM_START take 0x7f0a0001 and 0x7f0a0002, the two smallest
	 * values in the table.
	 */
	public static final int BOTTOM_END = 0x7f0a0001;
	public static final int BOTTOM_START = 0x7f0a0002;
	/**
	 * The run breaks here: NO_DEBUG jumps from 0x7f0a0002 to 0x7f0a000d. Code that loops from one
	 * constant to another by adding 1 would therefore hit numbers that no field declares.
	 */
	public static final int NO_DEBUG = 0x7f0a000d;
	/**
	 * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS form a contiguous run of 0x7f0a0011 through
	 * 0x7f0a0013. NO_DEBUG is 0x7f0a000d and TOP_END is 0x7f0a0015, so the values on either side
	 * are unassigned.
	 */
	public static final int SHOW_ALL = 0x7f0a0011;
	public static final int SHOW_PATH = 0x7f0a0012;
	public static final int SHOW_PROGRESS = 0x7f0a0013;
	public static final int TOP_END = 0x7f0a0015;
	public static final int TOP_START = 0x7f0a0016;
	/**
	 * Fields are listed in code-point order of their names, and upper-case letters sort before
	 * lower-case ones. That is why the capitalised names above come first and accelerate follows
	 * at 0x7f0a0017. For most of the table, value order matches this listing order.
	 */
	public static final int accelerate = 0x7f0a0017;
	public static final int accessibility_action_clickable_span = 0x7f0a0019;
	/**
	 * The numeric suffixes here follow string order, not numeric order. After _0 and _1 come _10
	 * through _19, then _2 at 0x7f0a0026. An index cannot be turned into a constant by arithmetic.
	 * For example, 0x7f0a001a + 2 gives 0x7f0a001c, which is accessibility_custom_action_10, not
	 * _2.
	 */
	public static final int accessibility_custom_action_0 = 0x7f0a001a;
	public static final int accessibility_custom_action_1 = 0x7f0a001b;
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
	 * The run resumes with _2 at 0x7f0a0026 and continues with _20 to _29. This is the same string
	 * ordering, so neighbours in value differ by ten or more in their suffix.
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
	public static final int accessibility_custom_action_3 = 0x7f0a0031;
	public static final int accessibility_custom_action_30 = 0x7f0a0032;
	public static final int accessibility_custom_action_31 = 0x7f0a0033;
	public static final int accessibility_custom_action_4 = 0x7f0a0034;
	public static final int accessibility_custom_action_5 = 0x7f0a0035;
	public static final int accessibility_custom_action_6 = 0x7f0a0036;
	public static final int accessibility_custom_action_7 = 0x7f0a0037;
	public static final int accessibility_custom_action_8 = 0x7f0a0038;
	/**
	 * _9 at 0x7f0a0039 closes the group. Suffixes 0 to 31 cover exactly 0x7f0a001a to 0x7f0a0039,
	 * which is 0x1f + 1 = 32 contiguous values. The set is complete and gap-free, but mapping an
	 * index to a field still needs an explicit table because of the ordering shown above.
	 */
	public static final int accessibility_custom_action_9 = 0x7f0a0039;
	/**
	 * action0 and the actionDown family sort ahead of action_bar because digits and capital
	 * letters come before the underscore in code-point order. Their values, 0x7f0a003f and
	 * 0x7f0a0044 onward, ascend in that same order.
	 */
	public static final int action0 = 0x7f0a003f;
	public static final int actionDown = 0x7f0a0044;
	public static final int actionDownUp = 0x7f0a0045;
	public static final int actionUp = 0x7f0a0046;
	/**
	 * The action_bar names run 0x7f0a0048 through 0x7f0a004e without a gap, and action_container
	 * picks up at 0x7f0a0050. Any code that assumes the bar group is contiguous stops being
	 * correct at 0x7f0a004f, which no field uses.
	 */
	public static final int action_bar = 0x7f0a0048;
	public static final int action_bar_activity_content = 0x7f0a0049;
	public static final int action_bar_container = 0x7f0a004a;
	public static final int action_bar_root = 0x7f0a004b;
	public static final int action_bar_spinner = 0x7f0a004c;
	public static final int action_bar_subtitle = 0x7f0a004d;
	public static final int action_bar_title = 0x7f0a004e;
	public static final int action_container = 0x7f0a0050;
	public static final int action_context_bar = 0x7f0a0051;
	public static final int action_divider = 0x7f0a0052;
	public static final int action_image = 0x7f0a0055;
	public static final int action_menu_divider = 0x7f0a0057;
	public static final int action_menu_presenter = 0x7f0a0058;
	public static final int action_mode_bar = 0x7f0a0059;
	public static final int action_mode_bar_stub = 0x7f0a005a;
	public static final int action_mode_close_button = 0x7f0a005b;
	public static final int action_text = 0x7f0a0062;
	public static final int actions = 0x7f0a0065;
	public static final int activity_chooser_view_content = 0x7f0a006c;
	public static final int add = 0x7f0a0071;
	public static final int adjust_height = 0x7f0a0081;
	public static final int adjust_width = 0x7f0a0082;
	public static final int alertTitle = 0x7f0a0084;
	public static final int aligned = 0x7f0a0086;
	public static final int allStates = 0x7f0a008a;
	public static final int androidx_compose_ui_view_composition_context = 0x7f0a0098;
	public static final int animateToEnd = 0x7f0a0099;
	public static final int animateToStart = 0x7f0a009a;
	public static final int answerView = 0x7f0a009b;
	public static final int antiClockwise = 0x7f0a009d;
	public static final int anticipate = 0x7f0a009e;
	public static final int arc = 0x7f0a00ad;
	public static final int asConfigured = 0x7f0a00b5;
	public static final int async = 0x7f0a00b6;
	/**
	 * audioMuteIv and audioMuteTv are adjacent, at 0x7f0a00b9 and 0x7f0a00ba. dummyAudioMuteTv
	 * further down is a separate constant (0x7f0a02df), so choosing between the two names changes
	 * the number a caller passes.
	 */
	public static final int audioMuteIv = 0x7f0a00b9;
	public static final int audioMuteTv = 0x7f0a00ba;
	public static final int auto = 0x7f0a00be;
	public static final int autoComplete = 0x7f0a00bf;
	public static final int autoCompleteToEnd = 0x7f0a00c0;
	public static final int autoCompleteToStart = 0x7f0a00c1;
	public static final int automatic = 0x7f0a00c7;
	public static final int barrier = 0x7f0a00de;
	public static final int baseline = 0x7f0a00e0;
	public static final int bestChoice = 0x7f0a00e6;
	public static final int blocking = 0x7f0a00ec;
	public static final int blurView = 0x7f0a00ed;
	public static final int bottom = 0x7f0a00fa;
	public static final int bottomView = 0x7f0a00fd;
	public static final int bounce = 0x7f0a010b;
	/**
	 * Both camel-case names (btnDownload, btnExit) and snake-case names (btn_cancel, btn_ok)
	 * appear, and they sort by code point. The capital D and E in btnDownload and btnExit sort
	 * before the underscore, which places them at 0x7f0a0115 and 0x7f0a0116, ahead of btn_cancel
	 * at 0x7f0a011f.
	 */
	public static final int btnDownload = 0x7f0a0115;
	public static final int btnExit = 0x7f0a0116;
	public static final int btn_cancel = 0x7f0a011f;
	public static final int btn_ok = 0x7f0a012b;
	public static final int buttonPanel = 0x7f0a0142;
	public static final int cancel_action = 0x7f0a015c;
	public static final int cancel_button = 0x7f0a015d;
	public static final int carryVelocity = 0x7f0a017c;
	public static final int center = 0x7f0a0189;
	public static final int centerCrop = 0x7f0a018a;
	public static final int centerInside = 0x7f0a018c;
	public static final int chain = 0x7f0a0194;
	public static final int chatDisableBG = 0x7f0a01a7;
	/**
	 * The chat names from chatList to chatWindowLayout form a contiguous run, 0x7f0a01a8 to
	 * 0x7f0a01af. chatDisableBG at 0x7f0a01a7 directly precedes them. Field names are
	 * case-sensitive, so chatMessage and chatMessageUser are two different numbers, 0x7f0a01a9 and
	 * 0x7f0a01aa.
	 */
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
	public static final int checkbox = 0x7f0a01b5;
	public static final int checked = 0x7f0a01b7;
	/**
	 * chip is 0x7f0a01b8, and chip1 to chip3 follow at 0x7f0a01b9 to 0x7f0a01bb. Here the suffix
	 * happens to equal the offset from chip: chip2 − chip = 2. The accessibility group above shows
	 * that such a relationship is not a rule of this table.
	 */
	public static final int chip = 0x7f0a01b8;
	public static final int chip1 = 0x7f0a01b9;
	public static final int chip2 = 0x7f0a01ba;
	public static final int chip3 = 0x7f0a01bb;
	public static final int chip_group = 0x7f0a01bc;
	public static final int chronometer = 0x7f0a01c0;
	public static final int circle_center = 0x7f0a01c3;
	public static final int clear_text = 0x7f0a01d8;
	public static final int clockwise = 0x7f0a01db;
	public static final int closest = 0x7f0a01e0;
	public static final int compose_view_saveable_id_tag = 0x7f0a0206;
	public static final int compress = 0x7f0a0207;
	public static final int confirm_button = 0x7f0a0209;
	public static final int connectingLoadingView = 0x7f0a0210;
	public static final int constraint = 0x7f0a0211;
	public static final int consume_window_insets_tag = 0x7f0a0213;
	public static final int container = 0x7f0a0217;
	public static final int content = 0x7f0a021d;
	public static final int contentPanel = 0x7f0a0221;
	public static final int contiguous = 0x7f0a0229;
	public static final int continuousVelocity = 0x7f0a022b;
	/**
	 * This is the one place where listing order and value order disagree. controlsIndicators is
	 * 0x7f0a022d but is listed before controllersViewFlipper at 0x7f0a022c. Neither the names nor
	 * the position in the file can be used to predict ordering; only the literal value counts.
	 */
	public static final int controlsIndicators = 0x7f0a022d;
	public static final int controllersViewFlipper = 0x7f0a022c;
	/**
	 * Ascending order resumes with coordinator at 0x7f0a0230. Every field after this point is
	 * again larger than the one before it.
	 */
	public static final int coordinator = 0x7f0a0230;
	public static final int cos = 0x7f0a0235;
	public static final int counterclockwise = 0x7f0a0238;
	public static final int crossBtn = 0x7f0a0250;
	public static final int currentState = 0x7f0a0251;
	public static final int custom = 0x7f0a0254;
	public static final int customPanel = 0x7f0a0255;
	public static final int cut = 0x7f0a0258;
	public static final int dark = 0x7f0a0267;
	public static final int dataBinding = 0x7f0a0268;
	public static final int dataSaverTitle = 0x7f0a0269;
	public static final int date_picker_actions = 0x7f0a026b;
	public static final int decelerate = 0x7f0a026f;
	public static final int decelerateAndComplete = 0x7f0a0270;
	public static final int decor_content_parent = 0x7f0a0271;
	public static final int default_activity_button = 0x7f0a0272;
	public static final int deltaRelative = 0x7f0a0277;
	public static final int description = 0x7f0a027e;
	public static final int design_bottom_sheet = 0x7f0a0284;
	public static final int design_menu_item_action_area = 0x7f0a0285;
	public static final int design_menu_item_action_area_stub = 0x7f0a0286;
	public static final int design_menu_item_text = 0x7f0a0287;
	public static final int design_navigation_view = 0x7f0a0288;
	public static final int dialog_button = 0x7f0a0292;
	public static final int disjoint = 0x7f0a02a0;
	public static final int dragAnticlockwise = 0x7f0a02c9;
	public static final int dragClockwise = 0x7f0a02ca;
	public static final int dragDown = 0x7f0a02cb;
	public static final int dragEnd = 0x7f0a02cc;
	public static final int dragLeft = 0x7f0a02cd;
	public static final int dragRight = 0x7f0a02ce;
	public static final int dragStart = 0x7f0a02cf;
	public static final int dragUp = 0x7f0a02d0;
	public static final int dropdown_editable = 0x7f0a02da;
	public static final int dropdown_menu = 0x7f0a02db;
	public static final int dropdown_noneditable = 0x7f0a02dc;
	/**
	 * dummyAudioMuteTv and dummyRadioButton are 0x7f0a02df and 0x7f0a02e1. They are distinct from
	 * audioMuteTv and radioBtn, so code holding one of these numbers will not match the other in
	 * an equality test.
	 */
	public static final int dummyAudioMuteTv = 0x7f0a02df;
	public static final int dummyRadioButton = 0x7f0a02e1;
	public static final int easeIn = 0x7f0a02f0;
	public static final int easeInOut = 0x7f0a02f1;
	public static final int easeOut = 0x7f0a02f2;
	/**
	 * east, and later north, south and west, are unrelated constants spread over the table
	 * (0x7f0a02f3, 0x7f0a06b9, 0x7f0a08ea, 0x7f0a0b4b). Their values cannot be derived from one
	 * another.
	 */
	public static final int east = 0x7f0a02f3;
	public static final int edit_query = 0x7f0a030f;
	public static final int edittext_dropdown_editable = 0x7f0a0316;
	public static final int edittext_dropdown_noneditable = 0x7f0a0317;
	public static final int elastic = 0x7f0a0319;
	public static final int end = 0x7f0a0336;
	public static final int endToStart = 0x7f0a0337;
	public static final int end_padder = 0x7f0a0338;
	public static final int errorIv = 0x7f0a033e;
	public static final int errorView = 0x7f0a0340;
	public static final int errorViewRoot = 0x7f0a0341;
	public static final int expand_activities_button = 0x7f0a0386;
	public static final int expanded_menu = 0x7f0a0393;
	public static final int fade = 0x7f0a039c;
	public static final int feedbackET = 0x7f0a03ae;
	public static final int fill = 0x7f0a03b1;
	public static final int filled = 0x7f0a03b4;
	public static final int fitBottomStart = 0x7f0a03d3;
	public static final int fitCenter = 0x7f0a03d4;
	public static final int fitEnd = 0x7f0a03d5;
	public static final int fitStart = 0x7f0a03d6;
	public static final int fitXY = 0x7f0a03d8;
	public static final int fixed = 0x7f0a03db;
	public static final int flip = 0x7f0a03e3;
	public static final int floating = 0x7f0a03e4;
	public static final int focusCrop = 0x7f0a03e6;
	public static final int forever = 0x7f0a03e9;
	/**
	 * fragmentContainer (0x7f0a03ec) and fragment_container_view_tag (0x7f0a03ee) differ only in
	 * spelling style. Each is still its own constant, and a lookup keyed on one will not find an
	 * entry stored under the other.
	 */
	public static final int fragmentContainer = 0x7f0a03ec;
	public static final int fragment_container_view_tag = 0x7f0a03ee;
	public static final int frost = 0x7f0a0403;
	public static final int fullscreen_header = 0x7f0a040b;
	public static final int ghost_view = 0x7f0a040f;
	public static final int ghost_view_holder = 0x7f0a0410;
	public static final int gone = 0x7f0a0417;
	public static final int group_divider = 0x7f0a042c;
	public static final int guideline = 0x7f0a042f;
	public static final int guidelineTop = 0x7f0a0434;
	public static final int hangOutsView = 0x7f0a0438;
	public static final int hardware = 0x7f0a0439;
	public static final int hdTitle = 0x7f0a043a;
	public static final int header_title = 0x7f0a0444;
	public static final int hide_in_inspector_tag = 0x7f0a044e;
	public static final int home = 0x7f0a0455;
	public static final int honorRequest = 0x7f0a0458;
	public static final int horizontal_only = 0x7f0a047b;
	public static final int icon = 0x7f0a0486;
	public static final int icon_group = 0x7f0a048b;
	public static final int icon_only = 0x7f0a0491;
	public static final int ignore = 0x7f0a0499;
	public static final int ignoreRequest = 0x7f0a049a;
	public static final int image = 0x7f0a049b;
	public static final int img_arrow = 0x7f0a04b6;
	public static final int immediateStop = 0x7f0a04d2;
	public static final int included = 0x7f0a04e5;
	public static final int info = 0x7f0a04eb;
	public static final int inputContainer = 0x7f0a04ef;
	public static final int inputHolder = 0x7f0a04f0;
	public static final int inputSend = 0x7f0a04f1;
	public static final int inputText = 0x7f0a04f2;
	public static final int inspection_slot_table_set = 0x7f0a04f3;
	public static final int invisible = 0x7f0a04fe;
	public static final int inward = 0x7f0a0500;
	public static final int italic = 0x7f0a0503;
	public static final int item_touch_helper_previous_elevation = 0x7f0a0514;
	/**
	 * The ivBack to ivSettings names take 0x7f0a0519 to 0x7f0a051d without a gap. ivWindowResizer
	 * skips 0x7f0a051e and lands on 0x7f0a051f.
	 */
	public static final int ivBack = 0x7f0a0519;
	public static final int ivChat = 0x7f0a051a;
	public static final int ivError = 0x7f0a051b;
	public static final int ivRaiseHand = 0x7f0a051c;
	public static final int ivSettings = 0x7f0a051d;
	public static final int ivWindowResizer = 0x7f0a051f;
	public static final int iv_rate = 0x7f0a052e;
	public static final int jumpToEnd = 0x7f0a0532;
	public static final int jumpToStart = 0x7f0a0533;
	public static final int labeled = 0x7f0a0536;
	public static final int layout = 0x7f0a0572;
	public static final int left = 0x7f0a0598;
	public static final int leftToRight = 0x7f0a059a;
	public static final int light = 0x7f0a05a0;
	/**
	 * line1 and line3 sit at adjacent values, 0x7f0a05ab and 0x7f0a05ac, and no line2 field
	 * exists. Adjacent numbers therefore say nothing about how the names are sequenced.
	 */
	public static final int line1 = 0x7f0a05ab;
	public static final int line3 = 0x7f0a05ac;
	public static final int linear = 0x7f0a05ae;
	public static final int listMode = 0x7f0a05b9;
	public static final int list_item = 0x7f0a05bd;
	public static final int liveCount = 0x7f0a05be;
	public static final int liveTag = 0x7f0a05c3;
	public static final int ll_cta = 0x7f0a05cf;
	public static final int loadingProgress = 0x7f0a05e2;
	public static final int loadingRoot = 0x7f0a05e3;
	public static final int loadingView = 0x7f0a05e4;
	public static final int lottie_layer_name = 0x7f0a05f2;
	public static final int masked = 0x7f0a0612;
	public static final int match_constraint = 0x7f0a0613;
	public static final int match_parent = 0x7f0a0615;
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
	public static final int matrix = 0x7f0a062b;
	public static final int media_actions = 0x7f0a062c;
	public static final int message = 0x7f0a0633;
	public static final int message_pill = 0x7f0a0638;
	public static final int middle = 0x7f0a0639;
	public static final int mini = 0x7f0a063a;
	/**
	 * As everywhere in the table, the name stands as written. A reference must match it exactly,
	 * including case, or it will not compile.
	 */
	public static final int moeRichLandingWebView = 0x7f0a0644;
	public static final int month_grid = 0x7f0a0648;
	public static final int month_navigation_bar = 0x7f0a0649;
	public static final int month_navigation_fragment_toggle = 0x7f0a064a;
	public static final int month_navigation_next = 0x7f0a064b;
	public static final int month_navigation_previous = 0x7f0a064c;
	public static final int month_title = 0x7f0a064d;
	public static final int motion_base = 0x7f0a064e;
	/**
	 * The mtrl_ names run contiguously from 0x7f0a0652 to 0x7f0a0668. The list then skips
	 * 0x7f0a0669 before multiply at 0x7f0a066a.
	 */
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
	public static final int multiply = 0x7f0a066a;
	public static final int navigation_bar_item_active_indicator_view = 0x7f0a0690;
	public static final int navigation_bar_item_icon_container = 0x7f0a0691;
	public static final int navigation_bar_item_icon_view = 0x7f0a0692;
	public static final int navigation_bar_item_labels_group = 0x7f0a0693;
	public static final int navigation_bar_item_large_label_view = 0x7f0a0694;
	public static final int navigation_bar_item_small_label_view = 0x7f0a0695;
	public static final int navigation_header_container = 0x7f0a0699;
	public static final int neverCompleteToEnd = 0x7f0a06a3;
	public static final int neverCompleteToStart = 0x7f0a06a4;
	public static final int newMessageLayout = 0x7f0a06a6;
	public static final int newMessagesTv = 0x7f0a06a7;
	public static final int noState = 0x7f0a06af;
	public static final int none = 0x7f0a06b7;
	public static final int normal = 0x7f0a06b8;
	public static final int north = 0x7f0a06b9;
	public static final int notification_background = 0x7f0a06be;
	public static final int notification_main_column = 0x7f0a06c3;
	public static final int notification_main_column_container = 0x7f0a06c4;
	public static final int off = 0x7f0a06cf;
	public static final int on = 0x7f0a06e7;
	public static final int onAttachStateChangeListener = 0x7f0a06e8;
	public static final int onDateChanged = 0x7f0a06e9;
	public static final int optionTitle = 0x7f0a06fa;
	public static final int outline = 0x7f0a070d;
	public static final int outward = 0x7f0a070f;
	public static final int overshoot = 0x7f0a0717;
	public static final int packed = 0x7f0a071c;
	public static final int parallax = 0x7f0a0721;
	public static final int parent = 0x7f0a0722;
	public static final int parentPanel = 0x7f0a0723;
	public static final int parentRelative = 0x7f0a0724;
	public static final int parent_matrix = 0x7f0a0725;
	public static final int participantsCount = 0x7f0a0726;
	public static final int password_toggle = 0x7f0a072a;
	public static final int path = 0x7f0a072c;
	public static final int pathRelative = 0x7f0a072d;
	public static final int pbBuffering = 0x7f0a073a;
	public static final int pdfFragmentContainer = 0x7f0a073f;
	public static final int pdfView = 0x7f0a0740;
	public static final int percent = 0x7f0a0743;
	public static final int pin = 0x7f0a0747;
	public static final int pinChatDropdown = 0x7f0a0748;
	public static final int pinChatTitleTv = 0x7f0a0749;
	public static final int pinChatsCoordinatorLayout = 0x7f0a074a;
	public static final int pinMessagesLayout = 0x7f0a074b;
	public static final int pinMessagesRoot = 0x7f0a074c;
	public static final int pinMessagesRv = 0x7f0a074d;
	public static final int pinMessagesSheet = 0x7f0a074e;
	public static final int pinnedMsgCounterTV = 0x7f0a0754;
	public static final int placeholderTV = 0x7f0a075a;
	/**
	 * playerControls (0x7f0a0764) and player_controls (0x7f0a076a) are two separate constants
	 * whose names differ only in case and underscore. Using one where the other was meant produces
	 * a different number, with no compile error.
	 */
	public static final int playerControls = 0x7f0a0764;
	public static final int playerDummyView = 0x7f0a0765;
	public static final int playerQualitySheet = 0x7f0a0767;
	public static final int playerRoot = 0x7f0a0768;
	public static final int playerView = 0x7f0a0769;
	public static final int player_controls = 0x7f0a076a;
	public static final int player_controls_root = 0x7f0a076b;
	public static final int pollLeftGuideline = 0x7f0a076f;
	public static final int pollRightGuideline = 0x7f0a0770;
	public static final int position = 0x7f0a0777;
	public static final int postLayout = 0x7f0a0778;
	public static final int progressBar = 0x7f0a0789;
	public static final int progress_circular = 0x7f0a0796;
	public static final int progress_horizontal = 0x7f0a0797;
	public static final int qualityIndicatorTV = 0x7f0a07a4;
	public static final int qualitySettingBtn = 0x7f0a07a5;
	public static final int qualitySettingBtnIndicator = 0x7f0a07a6;
	public static final int quality_option_list = 0x7f0a07a7;
	public static final int quizRoot = 0x7f0a07af;
	public static final int quizTitle = 0x7f0a07b0;
	public static final int radio = 0x7f0a07bd;
	/**
	 * radioBtn and radioBtnCorrectAns are consecutive (0x7f0a07be and 0x7f0a07bf). They have the
	 * same prefix in their names but are separate values, so a test against radioBtn never matches
	 * the other.
	 */
	public static final int radioBtn = 0x7f0a07be;
	public static final int radioBtnCorrectAns = 0x7f0a07bf;
	public static final int raiseHandBtn = 0x7f0a07ca;
	public static final int raiseHandBtnIndicator = 0x7f0a07cb;
	/**
	 * The rb_ names are contiguous, from 0x7f0a07dc to 0x7f0a07df. rb_rate_content sorts after
	 * rb_rate because the shorter name is a prefix of the longer one.
	 */
	public static final int rb_issue = 0x7f0a07dc;
	public static final int rb_rate = 0x7f0a07dd;
	public static final int rb_rate_content = 0x7f0a07de;
	public static final int rb_rate_interface = 0x7f0a07df;
	public static final int rectangles = 0x7f0a07ea;
	public static final int replyPrivatelyTitle = 0x7f0a0805;
	public static final int reportIssue = 0x7f0a080a;
	public static final int restart = 0x7f0a0813;
	public static final int retryBtn = 0x7f0a0819;
	public static final int reverse = 0x7f0a081c;
	public static final int reverseSawtooth = 0x7f0a081d;
	public static final int right = 0x7f0a0825;
	public static final int rightToLeft = 0x7f0a0828;
	public static final int right_icon = 0x7f0a082b;
	public static final int right_side = 0x7f0a082c;
	public static final int rootLayout = 0x7f0a083b;
	public static final int rounded = 0x7f0a083c;
	public static final int row_index_key = 0x7f0a083d;
	public static final int rvLayout = 0x7f0a0841;
	public static final int rv_issues = 0x7f0a0848;
	public static final int save_non_transition_alpha = 0x7f0a0858;
	public static final int save_overlay_view = 0x7f0a0859;
	public static final int sawtooth = 0x7f0a0862;
	public static final int scale = 0x7f0a0863;
	public static final int screen = 0x7f0a086c;
	public static final int scrollIndicatorDown = 0x7f0a086e;
	public static final int scrollIndicatorUp = 0x7f0a086f;
	public static final int scrollView = 0x7f0a0870;
	public static final int scrollable = 0x7f0a0875;
	public static final int search_badge = 0x7f0a087e;
	public static final int search_bar = 0x7f0a087f;
	public static final int search_button = 0x7f0a0880;
	public static final int search_close_btn = 0x7f0a0881;
	public static final int search_edit_frame = 0x7f0a0882;
	public static final int search_go_btn = 0x7f0a0884;
	public static final int search_mag_icon = 0x7f0a0886;
	public static final int search_plate = 0x7f0a0888;
	public static final int search_src_text = 0x7f0a0889;
	public static final int search_voice_btn = 0x7f0a088c;
	public static final int select_dialog_listview = 0x7f0a0894;
	public static final int selected = 0x7f0a0897;
	public static final int selection_type = 0x7f0a089d;
	public static final int sharedValueSet = 0x7f0a08b4;
	public static final int sharedValueUnset = 0x7f0a08b5;
	public static final int sheetBackground = 0x7f0a08b7;
	public static final int shortcut = 0x7f0a08bf;
	public static final int sin = 0x7f0a08cc;
	public static final int skipped = 0x7f0a08d6;
	public static final int slide = 0x7f0a08d7;
	public static final int smallWindowResizerBtn = 0x7f0a08db;
	public static final int snackbar_action = 0x7f0a08dd;
	public static final int snackbar_text = 0x7f0a08de;
	public static final int software = 0x7f0a08e4;
	public static final int south = 0x7f0a08ea;
	public static final int spacer = 0x7f0a08eb;
	public static final int special_effects_controller_view_tag = 0x7f0a08ee;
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
	public static final int startToEnd = 0x7f0a0900;
	public static final int startVertical = 0x7f0a0901;
	public static final int staticLayout = 0x7f0a090a;
	public static final int staticPostLayout = 0x7f0a090b;
	public static final int status_bar_latest_event_content = 0x7f0a090f;
	public static final int stop = 0x7f0a0915;
	public static final int stretch = 0x7f0a091d;
	public static final int submenuarrow = 0x7f0a092e;
	public static final int submitBtn = 0x7f0a0930;
	public static final int submit_area = 0x7f0a0932;
	public static final int tabMode = 0x7f0a0953;
	/**
	 * The tag_ names cover 0x7f0a0959 through 0x7f0a0965 with no gaps. They sit in the same int
	 * space as every other field here, and nothing in this class separates one kind of name from
	 * another.
	 */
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
	public static final int test_checkbox_android_button_tint = 0x7f0a0971;
	public static final int test_checkbox_app_button_tint = 0x7f0a0972;
	public static final int test_radiobutton_android_button_tint = 0x7f0a0975;
	public static final int test_radiobutton_app_button_tint = 0x7f0a0976;
	/**
	 * text is 0x7f0a0979 and text2 is 0x7f0a097b. The value between them, 0x7f0a097a, belongs to
	 * no field, so text2 − text = 2.
	 */
	public static final int text = 0x7f0a0979;
	public static final int text2 = 0x7f0a097b;
	public static final int textSpacerNoButtons = 0x7f0a097e;
	public static final int textSpacerNoTitle = 0x7f0a097f;
	public static final int textWatcher = 0x7f0a098f;
	public static final int text_input_end_icon = 0x7f0a0994;
	public static final int text_input_error_icon = 0x7f0a0995;
	public static final int text_input_start_icon = 0x7f0a0997;
	public static final int textinput_counter = 0x7f0a09a6;
	public static final int textinput_error = 0x7f0a09a7;
	public static final int textinput_helper_text = 0x7f0a09a8;
	public static final int textinput_placeholder = 0x7f0a09a9;
	public static final int textinput_prefix_text = 0x7f0a09aa;
	public static final int textinput_suffix_text = 0x7f0a09ab;
	public static final int time = 0x7f0a09bf;
	public static final int title = 0x7f0a09c8;
	public static final int titleDividerNoCustom = 0x7f0a09ca;
	public static final int titlePrivateMessage = 0x7f0a09cb;
	public static final int title_template = 0x7f0a09d1;
	public static final int top = 0x7f0a09ea;
	public static final int topBar = 0x7f0a09eb;
	public static final int topPanel = 0x7f0a09ee;
	public static final int topView = 0x7f0a09f1;
	public static final int touch_outside = 0x7f0a0a04;
	public static final int transition_current_scene = 0x7f0a0a0d;
	public static final int transition_layout_save = 0x7f0a0a0e;
	public static final int transition_position = 0x7f0a0a0f;
	public static final int transition_scene_layoutid_cache = 0x7f0a0a10;
	public static final int transition_transform = 0x7f0a0a11;
	public static final int triangle = 0x7f0a0a13;
	public static final int tvDesc = 0x7f0a0a19;
	/**
	 * tvNewMEssage (0x7f0a0a1c) and newMessagesTv (0x7f0a06a7) are different fields with different
	 * values. References must use the exact capitalisation written here.
	 */
	public static final int tvNewMEssage = 0x7f0a0a1c;
	public static final int tvTitle = 0x7f0a0a20;
	public static final int tv_class_detail = 0x7f0a0a2d;
	public static final int tv_content = 0x7f0a0a36;
	public static final int tv_improve = 0x7f0a0a55;
	public static final int tv_interface = 0x7f0a0a56;
	public static final int tv_rate = 0x7f0a0a73;
	public static final int tv_report = 0x7f0a0a75;
	public static final int tv_select_issue = 0x7f0a0a79;
	public static final int tv_skip = 0x7f0a0a7c;
	public static final int tv_teacher = 0x7f0a0a86;
	public static final int unchecked = 0x7f0a0ab4;
	public static final int uniform = 0x7f0a0ab6;
	public static final int unlabeled = 0x7f0a0ab8;
	public static final int up = 0x7f0a0ab9;
	public static final int vertical_only = 0x7f0a0aee;
	public static final int videoOffView = 0x7f0a0af1;
	public static final int videoOffViewRoot = 0x7f0a0af2;
	public static final int videoPlayerRoot = 0x7f0a0af3;
	public static final int view = 0x7f0a0b08;
	public static final int viewFlipper = 0x7f0a0b10;
	public static final int view_offset_helper = 0x7f0a0b23;
	public static final int view_transition = 0x7f0a0b31;
	public static final int view_tree_lifecycle_owner = 0x7f0a0b32;
	public static final int view_tree_saved_state_registry_owner = 0x7f0a0b34;
	public static final int view_tree_view_model_store_owner = 0x7f0a0b35;
	public static final int visible = 0x7f0a0b3d;
	public static final int visible_removing_fragment_view_tag = 0x7f0a0b3e;
	/**
	 * west at 0x7f0a0b4b is near the top of the range. Values keep ascending from here to the
	 * final field.
	 */
	public static final int west = 0x7f0a0b4b;
	public static final int wide = 0x7f0a0b50;
	public static final int windowResizerBtn = 0x7f0a0b53;
	public static final int windowResizerBtnIndicator = 0x7f0a0b54;
	public static final int withinBounds = 0x7f0a0b56;
	public static final int wrap = 0x7f0a0b57;
	public static final int wrap_content = 0x7f0a0b58;
	public static final int wrap_content_constrained = 0x7f0a0b59;
	public static final int wrapped_composition_tag = 0x7f0a0b5a;
	/**
	 * x_left and x_right are consecutive at 0x7f0a0b63 and 0x7f0a0b64. Like the chip group, this
	 * pairing holds only for these two names.
	 */
	public static final int x_left = 0x7f0a0b63;
	public static final int x_right = 0x7f0a0b64;
	/**
	 * zero_corner_chip is the largest value in the table, 0x7f0a0b74. Together with BOTTOM_END at
	 * 0x7f0a0001 it bounds every constant, so a range check such as id >= 0x7f0a0001 && id <=
	 * 0x7f0a0b74 accepts all of them. It also accepts the many unassigned numbers in the gaps.
	 */
	public static final int zero_corner_chip = 0x7f0a0b74;
}
