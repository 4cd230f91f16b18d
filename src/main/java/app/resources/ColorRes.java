/*
 * Maps names to fixed int identifiers for colors, one public static final int field per name, with
 * no methods, so callers only ever read a field and pass its number on. Most fields get their
 * value from an inline literal, which makes them constant variables that the Java compiler copies
 * into every class that reads them. Ten fields are blank finals assigned exactly once in the
 * static initializer at the bottom, so code reading those fetches them from this class at run
 * time, and the first such read causes the class to be initialized. Fields are declared in order
 * of their names compared by character code, and the values rise strictly in that same order.
 * Nothing changes after class initialization.
 */
package app.resources;

/**
 * Final, so no subclass can add or shadow identifiers. There are no instance fields, so an
 * instance would carry no state. Each field's value differs from every other, which lets a caller
 * compare two values to tell which named entry it holds.
 */
public final class ColorRes {
	/**
	 * From this field through abc_tint_switch_track the values run 2131099791, 2131099792, and so
	 * on, each one more than the field before. Inline literals like these are constant
	 * expressions: javac writes the number itself into any class that uses the field. If a value
	 * here is ever changed, every class that reads it must be recompiled as well, or it keeps the
	 * old number.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131099791;
	public static final int abc_background_cache_hint_selector_material_light = 2131099792;
	public static final int abc_btn_colored_borderless_text_material = 2131099793;
	public static final int abc_btn_colored_text_material = 2131099794;
	public static final int abc_color_highlight_material = 2131099795;
	public static final int abc_decor_view_status_guard = 2131099796;
	public static final int abc_decor_view_status_guard_light = 2131099797;
	public static final int abc_hint_foreground_material_dark = 2131099798;
	public static final int abc_hint_foreground_material_light = 2131099799;
	public static final int abc_primary_text_disable_only_material_dark = 2131099800;
	public static final int abc_primary_text_disable_only_material_light = 2131099801;
	public static final int abc_primary_text_material_dark = 2131099802;
	public static final int abc_primary_text_material_light = 2131099803;
	public static final int abc_search_url_text = 2131099804;
	public static final int abc_search_url_text_normal = 2131099805;
	public static final int abc_search_url_text_pressed = 2131099806;
	public static final int abc_search_url_text_selected = 2131099807;
	public static final int abc_secondary_text_material_dark = 2131099808;
	public static final int abc_secondary_text_material_light = 2131099809;
	public static final int abc_tint_btn_checkable = 2131099810;
	public static final int abc_tint_default = 2131099811;
	public static final int abc_tint_edittext = 2131099812;
	public static final int abc_tint_seek_thumb = 2131099813;
	public static final int abc_tint_spinner = 2131099814;
	public static final int abc_tint_switch_track = 2131099815;
	/**
	 * After abc_tint_switch_track at 2131099815 the sequence continues with no gap to 2131099816
	 * and 2131099817.
	 */
	public static final int accent_material_dark = 2131099816;
	public static final int accent_material_light = 2131099817;
	/**
	 * The sequence jumps here from 2131099817 to 2131099825, then to 2131099827 for the next
	 * field. Values are not contiguous across the table, so no identifier can be found by adding
	 * an offset to another one; each must be read from its own field.
	 */
	public static final int activityBgColor = 2131099825;
	public static final int adda_black = 2131099827;
	public static final int androidx_core_ripple_material_light = 2131099833;
	public static final int androidx_core_secondary_text_default_material_light = 2131099834;
	public static final int background_chat_section = 2131099848;
	public static final int background_floating_material_dark = 2131099849;
	public static final int background_floating_material_light = 2131099850;
	public static final int background_material_dark = 2131099852;
	public static final int background_material_light = 2131099853;
	public static final int background_player_controls = 2131099854;
	/**
	 * Names are ordered by character code, not by case-blind spelling: blackWhite comes before
	 * black_70 because an uppercase W has a lower code than an underscore. The values follow the
	 * same order: 2131099864, then 2131099865.
	 */
	public static final int blackWhite = 2131099864;
	public static final int black_70 = 2131099865;
	public static final int bright_foreground_disabled_material_dark = 2131099873;
	public static final int bright_foreground_disabled_material_light = 2131099874;
	public static final int bright_foreground_inverse_material_dark = 2131099875;
	public static final int bright_foreground_inverse_material_light = 2131099876;
	public static final int bright_foreground_material_dark = 2131099877;
	public static final int bright_foreground_material_light = 2131099878;
	/**
	 * Blank final with no initializer, so this is not a constant variable. The static initializer
	 * assigns it 2131099883, which falls between bright_foreground_material_light at 2131099878
	 * and button_material_dark at 2131099888, keeping the ascending order. Because its value is
	 * not a compile-time constant, it cannot be used as a switch case label or as an annotation
	 * element value, while the literal-initialized fields can.
	 */
	public static final int btn_bg_grey;
	/**
	 * Value 2131099888, five above btn_bg_grey; the following field, button_material_light, is one
	 * more at 2131099889.
	 */
	public static final int button_material_dark = 2131099888;
	public static final int button_material_light = 2131099889;
	/**
	 * These four values run consecutively from 2131099900 to 2131099903.
	 */
	public static final int cardview_dark_background = 2131099900;
	public static final int cardview_light_background = 2131099901;
	public static final int cardview_shadow_end_color = 2131099902;
	public static final int cardview_shadow_start_color = 2131099903;
	public static final int chat_text_color = 2131099930;
	public static final int checkbox_themeable_attribute_color = 2131099932;
	/**
	 * colorAccent sorts before colorBackgroundDark because uppercase A has a lower code than
	 * uppercase B; its value 2131099942 is correspondingly lower.
	 */
	public static final int colorAccent = 2131099942;
	public static final int colorBackgroundDark = 2131099944;
	public static final int colorBackgroundLight = 2131099945;
	/**
	 * Blank final, assigned 2131099946 in the static initializer, one above colorBackgroundLight.
	 * A reader of this field triggers initialization of the class the first time, unlike a reader
	 * of a literal-initialized field, whose value is already compiled into the reader.
	 */
	public static final int colorBlack;
	public static final int colorOptionBackground = 2131099949;
	/**
	 * Blank final, assigned 2131099950 in the static initializer, between colorOptionBackground at
	 * 2131099949 and colorPrimaryDark at 2131099951. All three are therefore consecutive even
	 * though only the middle one is set at run time.
	 */
	public static final int colorPrimary;
	public static final int colorPrimaryDark = 2131099951;
	/**
	 * Value 2131099953 skips one number after colorPrimaryDark at 2131099951; colorTransparent
	 * follows at 2131099954.
	 */
	public static final int colorText = 2131099953;
	public static final int colorTransparent = 2131099954;
	/**
	 * This group of eleven fields spans 2131100010 to 2131100020 with no gaps, and the field after
	 * it jumps to 2131100034.
	 */
	public static final int common_google_signin_btn_text_dark = 2131100010;
	public static final int common_google_signin_btn_text_dark_default = 2131100011;
	public static final int common_google_signin_btn_text_dark_disabled = 2131100012;
	public static final int common_google_signin_btn_text_dark_focused = 2131100013;
	public static final int common_google_signin_btn_text_dark_pressed = 2131100014;
	public static final int common_google_signin_btn_text_light = 2131100015;
	public static final int common_google_signin_btn_text_light_default = 2131100016;
	public static final int common_google_signin_btn_text_light_disabled = 2131100017;
	public static final int common_google_signin_btn_text_light_focused = 2131100018;
	public static final int common_google_signin_btn_text_light_pressed = 2131100019;
	public static final int common_google_signin_btn_tint = 2131100020;
	public static final int controlsBackground = 2131100034;
	/**
	 * From here through design_snackbar_background_color the values run from 2131100055 to
	 * 2131100092, one apart. Within the group the name order places design_dark_default_color
	 * entries before design_default_color entries because dar compares lower than def.
	 */
	public static final int design_bottom_navigation_shadow_color = 2131100055;
	public static final int design_box_stroke_color = 2131100056;
	public static final int design_dark_default_color_background = 2131100057;
	public static final int design_dark_default_color_error = 2131100058;
	public static final int design_dark_default_color_on_background = 2131100059;
	public static final int design_dark_default_color_on_error = 2131100060;
	public static final int design_dark_default_color_on_primary = 2131100061;
	public static final int design_dark_default_color_on_secondary = 2131100062;
	public static final int design_dark_default_color_on_surface = 2131100063;
	public static final int design_dark_default_color_primary = 2131100064;
	public static final int design_dark_default_color_primary_dark = 2131100065;
	public static final int design_dark_default_color_primary_variant = 2131100066;
	public static final int design_dark_default_color_secondary = 2131100067;
	public static final int design_dark_default_color_secondary_variant = 2131100068;
	public static final int design_dark_default_color_surface = 2131100069;
	/**
	 * design_default_color_background continues directly at 2131100070, one above
	 * design_dark_default_color_surface at 2131100069.
	 */
	public static final int design_default_color_background = 2131100070;
	public static final int design_default_color_error = 2131100071;
	public static final int design_default_color_on_background = 2131100072;
	public static final int design_default_color_on_error = 2131100073;
	public static final int design_default_color_on_primary = 2131100074;
	public static final int design_default_color_on_secondary = 2131100075;
	public static final int design_default_color_on_surface = 2131100076;
	public static final int design_default_color_primary = 2131100077;
	public static final int design_default_color_primary_dark = 2131100078;
	public static final int design_default_color_primary_variant = 2131100079;
	public static final int design_default_color_secondary = 2131100080;
	public static final int design_default_color_secondary_variant = 2131100081;
	public static final int design_default_color_surface = 2131100082;
	public static final int design_error = 2131100083;
	public static final int design_fab_shadow_end_color = 2131100084;
	public static final int design_fab_shadow_mid_color = 2131100085;
	public static final int design_fab_shadow_start_color = 2131100086;
	public static final int design_fab_stroke_end_inner_color = 2131100087;
	public static final int design_fab_stroke_end_outer_color = 2131100088;
	public static final int design_fab_stroke_top_inner_color = 2131100089;
	public static final int design_fab_stroke_top_outer_color = 2131100090;
	public static final int design_icon_tint = 2131100091;
	public static final int design_snackbar_background_color = 2131100092;
	/**
	 * After design_snackbar_background_color at 2131100092 the values resume at 2131100096 for the
	 * next four fields.
	 */
	public static final int dim_foreground_disabled_material_dark = 2131100096;
	public static final int dim_foreground_disabled_material_light = 2131100097;
	public static final int dim_foreground_material_dark = 2131100098;
	public static final int dim_foreground_material_light = 2131100099;
	public static final int divider_color = 2131100103;
	public static final int error_color_material_dark = 2131100121;
	public static final int error_color_material_light = 2131100122;
	public static final int foreground_material_dark = 2131100162;
	public static final int foreground_material_light = 2131100163;
	/**
	 * Value 2131100177; grey, the next field, is 2131100178 and grey_medium2 is 2131100179, so the
	 * three are consecutive once the static initializer has run.
	 */
	public static final int green = 2131100177;
	/**
	 * Blank final, assigned 2131100178 in the static initializer. Its name is a prefix of
	 * grey_medium2, and a shorter prefix sorts first, which is why it sits above that field.
	 */
	public static final int grey;
	public static final int grey_medium2 = 2131100179;
	public static final int highlighted_text_material_dark = 2131100188;
	public static final int highlighted_text_material_light = 2131100189;
	/**
	 * Value 2131100197; icon_color_ below it takes the next number, 2131100198.
	 */
	public static final int icon_color = 2131100197;
	/**
	 * Blank final, assigned 2131100198 in the static initializer. The trailing underscore makes it
	 * a distinct name from icon_color, which sorts first as its prefix.
	 */
	public static final int icon_color_;
	/**
	 * Value 2131100210, a jump of twelve from icon_color_.
	 */
	public static final int joinedText = 2131100210;
	/**
	 * A long unbroken run starts here at 2131100228 and continues one step per field through
	 * m3_tonal_button_ripple_color_selector at 2131100545, 318 values in all. Code that needs one
	 * of these must still read the named field and not derive it from a neighbor.
	 */
	public static final int m3_appbar_overlay_color = 2131100228;
	public static final int m3_assist_chip_icon_tint_color = 2131100229;
	public static final int m3_assist_chip_stroke_color = 2131100230;
	public static final int m3_button_background_color_selector = 2131100231;
	public static final int m3_button_foreground_color_selector = 2131100232;
	public static final int m3_button_outline_color_selector = 2131100233;
	public static final int m3_button_ripple_color = 2131100234;
	public static final int m3_button_ripple_color_selector = 2131100235;
	public static final int m3_calendar_item_disabled_text = 2131100236;
	public static final int m3_calendar_item_stroke_color = 2131100237;
	public static final int m3_card_foreground_color = 2131100238;
	public static final int m3_card_ripple_color = 2131100239;
	public static final int m3_card_stroke_color = 2131100240;
	public static final int m3_chip_assist_text_color = 2131100241;
	public static final int m3_chip_background_color = 2131100242;
	public static final int m3_chip_ripple_color = 2131100243;
	public static final int m3_chip_stroke_color = 2131100244;
	public static final int m3_chip_text_color = 2131100245;
	/**
	 * The dark and dynamic text entries here continue the run, 2131100246 to 2131100262.
	 */
	public static final int m3_dark_default_color_primary_text = 2131100246;
	public static final int m3_dark_default_color_secondary_text = 2131100247;
	public static final int m3_dark_highlighted_text = 2131100248;
	public static final int m3_dark_hint_foreground = 2131100249;
	public static final int m3_dark_primary_text_disable_only = 2131100250;
	public static final int m3_default_color_primary_text = 2131100251;
	public static final int m3_default_color_secondary_text = 2131100252;
	public static final int m3_dynamic_dark_default_color_primary_text = 2131100253;
	public static final int m3_dynamic_dark_default_color_secondary_text = 2131100254;
	public static final int m3_dynamic_dark_highlighted_text = 2131100255;
	public static final int m3_dynamic_dark_hint_foreground = 2131100256;
	public static final int m3_dynamic_dark_primary_text_disable_only = 2131100257;
	public static final int m3_dynamic_default_color_primary_text = 2131100258;
	public static final int m3_dynamic_default_color_secondary_text = 2131100259;
	public static final int m3_dynamic_highlighted_text = 2131100260;
	public static final int m3_dynamic_hint_foreground = 2131100261;
	public static final int m3_dynamic_primary_text_disable_only = 2131100262;
	public static final int m3_elevated_chip_background_color = 2131100263;
	public static final int m3_highlighted_text = 2131100264;
	public static final int m3_hint_foreground = 2131100265;
	public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100266;
	public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100267;
	public static final int m3_navigation_bar_ripple_color_selector = 2131100268;
	public static final int m3_navigation_item_background_color = 2131100269;
	public static final int m3_navigation_item_icon_tint = 2131100270;
	public static final int m3_navigation_item_ripple_color = 2131100271;
	public static final int m3_navigation_item_text_color = 2131100272;
	public static final int m3_popupmenu_overlay_color = 2131100273;
	public static final int m3_primary_text_disable_only = 2131100274;
	public static final int m3_radiobutton_ripple_tint = 2131100275;
	/**
	 * m3_ref_palette_black is 2131100276 and m3_ref_palette_white, after the palette groups, is
	 * 2131100420; the groups between them fill every number in that range.
	 */
	public static final int m3_ref_palette_black = 2131100276;
	/**
	 * Within each palette group the numeric suffixes sort as text, so the order is 0, 10, 100, 20,
	 * 30 up to 99. For example neutral0 is 2131100277, neutral10 is 2131100278, neutral100 is
	 * 2131100279 and neutral20 is 2131100280. A loop that builds an identifier from a tone number
	 * by adding it to a base would pick the wrong field.
	 */
	public static final int m3_ref_palette_dynamic_neutral0 = 2131100277;
	public static final int m3_ref_palette_dynamic_neutral10 = 2131100278;
	public static final int m3_ref_palette_dynamic_neutral100 = 2131100279;
	public static final int m3_ref_palette_dynamic_neutral20 = 2131100280;
	public static final int m3_ref_palette_dynamic_neutral30 = 2131100281;
	public static final int m3_ref_palette_dynamic_neutral40 = 2131100282;
	public static final int m3_ref_palette_dynamic_neutral50 = 2131100283;
	public static final int m3_ref_palette_dynamic_neutral60 = 2131100284;
	public static final int m3_ref_palette_dynamic_neutral70 = 2131100285;
	public static final int m3_ref_palette_dynamic_neutral80 = 2131100286;
	public static final int m3_ref_palette_dynamic_neutral90 = 2131100287;
	public static final int m3_ref_palette_dynamic_neutral95 = 2131100288;
	public static final int m3_ref_palette_dynamic_neutral99 = 2131100289;
	/**
	 * neutral_variant0 follows neutral99 because the character 9 has a lower code than an
	 * underscore; the value steps from 2131100289 to 2131100290.
	 */
	public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100290;
	public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100291;
	public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100292;
	public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100293;
	public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100294;
	public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100295;
	public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100296;
	public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100297;
	public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100298;
	public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100299;
	public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100300;
	public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100301;
	public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100302;
	/**
	 * Each palette group holds thirteen fields, so each starts thirteen above the one before:
	 * dynamic_primary0 is 2131100303, dynamic_secondary0 is 2131100316 and dynamic_tertiary0 is
	 * 2131100329.
	 */
	public static final int m3_ref_palette_dynamic_primary0 = 2131100303;
	public static final int m3_ref_palette_dynamic_primary10 = 2131100304;
	public static final int m3_ref_palette_dynamic_primary100 = 2131100305;
	public static final int m3_ref_palette_dynamic_primary20 = 2131100306;
	public static final int m3_ref_palette_dynamic_primary30 = 2131100307;
	public static final int m3_ref_palette_dynamic_primary40 = 2131100308;
	public static final int m3_ref_palette_dynamic_primary50 = 2131100309;
	public static final int m3_ref_palette_dynamic_primary60 = 2131100310;
	public static final int m3_ref_palette_dynamic_primary70 = 2131100311;
	public static final int m3_ref_palette_dynamic_primary80 = 2131100312;
	public static final int m3_ref_palette_dynamic_primary90 = 2131100313;
	public static final int m3_ref_palette_dynamic_primary95 = 2131100314;
	public static final int m3_ref_palette_dynamic_primary99 = 2131100315;
	public static final int m3_ref_palette_dynamic_secondary0 = 2131100316;
	public static final int m3_ref_palette_dynamic_secondary10 = 2131100317;
	public static final int m3_ref_palette_dynamic_secondary100 = 2131100318;
	public static final int m3_ref_palette_dynamic_secondary20 = 2131100319;
	public static final int m3_ref_palette_dynamic_secondary30 = 2131100320;
	public static final int m3_ref_palette_dynamic_secondary40 = 2131100321;
	public static final int m3_ref_palette_dynamic_secondary50 = 2131100322;
	public static final int m3_ref_palette_dynamic_secondary60 = 2131100323;
	public static final int m3_ref_palette_dynamic_secondary70 = 2131100324;
	public static final int m3_ref_palette_dynamic_secondary80 = 2131100325;
	public static final int m3_ref_palette_dynamic_secondary90 = 2131100326;
	public static final int m3_ref_palette_dynamic_secondary95 = 2131100327;
	public static final int m3_ref_palette_dynamic_secondary99 = 2131100328;
	public static final int m3_ref_palette_dynamic_tertiary0 = 2131100329;
	public static final int m3_ref_palette_dynamic_tertiary10 = 2131100330;
	public static final int m3_ref_palette_dynamic_tertiary100 = 2131100331;
	public static final int m3_ref_palette_dynamic_tertiary20 = 2131100332;
	public static final int m3_ref_palette_dynamic_tertiary30 = 2131100333;
	public static final int m3_ref_palette_dynamic_tertiary40 = 2131100334;
	public static final int m3_ref_palette_dynamic_tertiary50 = 2131100335;
	public static final int m3_ref_palette_dynamic_tertiary60 = 2131100336;
	public static final int m3_ref_palette_dynamic_tertiary70 = 2131100337;
	public static final int m3_ref_palette_dynamic_tertiary80 = 2131100338;
	public static final int m3_ref_palette_dynamic_tertiary90 = 2131100339;
	public static final int m3_ref_palette_dynamic_tertiary95 = 2131100340;
	public static final int m3_ref_palette_dynamic_tertiary99 = 2131100341;
	/**
	 * The non-dynamic palette groups begin here at 2131100342 and keep the same thirteen-field
	 * layout and the same text order of tone suffixes.
	 */
	public static final int m3_ref_palette_error0 = 2131100342;
	public static final int m3_ref_palette_error10 = 2131100343;
	public static final int m3_ref_palette_error100 = 2131100344;
	public static final int m3_ref_palette_error20 = 2131100345;
	public static final int m3_ref_palette_error30 = 2131100346;
	public static final int m3_ref_palette_error40 = 2131100347;
	public static final int m3_ref_palette_error50 = 2131100348;
	public static final int m3_ref_palette_error60 = 2131100349;
	public static final int m3_ref_palette_error70 = 2131100350;
	public static final int m3_ref_palette_error80 = 2131100351;
	public static final int m3_ref_palette_error90 = 2131100352;
	public static final int m3_ref_palette_error95 = 2131100353;
	public static final int m3_ref_palette_error99 = 2131100354;
	public static final int m3_ref_palette_neutral0 = 2131100355;
	public static final int m3_ref_palette_neutral10 = 2131100356;
	public static final int m3_ref_palette_neutral100 = 2131100357;
	public static final int m3_ref_palette_neutral20 = 2131100358;
	public static final int m3_ref_palette_neutral30 = 2131100359;
	public static final int m3_ref_palette_neutral40 = 2131100360;
	public static final int m3_ref_palette_neutral50 = 2131100361;
	public static final int m3_ref_palette_neutral60 = 2131100362;
	public static final int m3_ref_palette_neutral70 = 2131100363;
	public static final int m3_ref_palette_neutral80 = 2131100364;
	public static final int m3_ref_palette_neutral90 = 2131100365;
	public static final int m3_ref_palette_neutral95 = 2131100366;
	public static final int m3_ref_palette_neutral99 = 2131100367;
	public static final int m3_ref_palette_neutral_variant0 = 2131100368;
	public static final int m3_ref_palette_neutral_variant10 = 2131100369;
	public static final int m3_ref_palette_neutral_variant100 = 2131100370;
	public static final int m3_ref_palette_neutral_variant20 = 2131100371;
	public static final int m3_ref_palette_neutral_variant30 = 2131100372;
	public static final int m3_ref_palette_neutral_variant40 = 2131100373;
	public static final int m3_ref_palette_neutral_variant50 = 2131100374;
	public static final int m3_ref_palette_neutral_variant60 = 2131100375;
	public static final int m3_ref_palette_neutral_variant70 = 2131100376;
	public static final int m3_ref_palette_neutral_variant80 = 2131100377;
	public static final int m3_ref_palette_neutral_variant90 = 2131100378;
	public static final int m3_ref_palette_neutral_variant95 = 2131100379;
	public static final int m3_ref_palette_neutral_variant99 = 2131100380;
	public static final int m3_ref_palette_primary0 = 2131100381;
	public static final int m3_ref_palette_primary10 = 2131100382;
	public static final int m3_ref_palette_primary100 = 2131100383;
	public static final int m3_ref_palette_primary20 = 2131100384;
	public static final int m3_ref_palette_primary30 = 2131100385;
	public static final int m3_ref_palette_primary40 = 2131100386;
	public static final int m3_ref_palette_primary50 = 2131100387;
	public static final int m3_ref_palette_primary60 = 2131100388;
	public static final int m3_ref_palette_primary70 = 2131100389;
	public static final int m3_ref_palette_primary80 = 2131100390;
	public static final int m3_ref_palette_primary90 = 2131100391;
	public static final int m3_ref_palette_primary95 = 2131100392;
	public static final int m3_ref_palette_primary99 = 2131100393;
	public static final int m3_ref_palette_secondary0 = 2131100394;
	public static final int m3_ref_palette_secondary10 = 2131100395;
	public static final int m3_ref_palette_secondary100 = 2131100396;
	public static final int m3_ref_palette_secondary20 = 2131100397;
	public static final int m3_ref_palette_secondary30 = 2131100398;
	public static final int m3_ref_palette_secondary40 = 2131100399;
	public static final int m3_ref_palette_secondary50 = 2131100400;
	public static final int m3_ref_palette_secondary60 = 2131100401;
	public static final int m3_ref_palette_secondary70 = 2131100402;
	public static final int m3_ref_palette_secondary80 = 2131100403;
	public static final int m3_ref_palette_secondary90 = 2131100404;
	public static final int m3_ref_palette_secondary95 = 2131100405;
	public static final int m3_ref_palette_secondary99 = 2131100406;
	public static final int m3_ref_palette_tertiary0 = 2131100407;
	public static final int m3_ref_palette_tertiary10 = 2131100408;
	public static final int m3_ref_palette_tertiary100 = 2131100409;
	public static final int m3_ref_palette_tertiary20 = 2131100410;
	public static final int m3_ref_palette_tertiary30 = 2131100411;
	public static final int m3_ref_palette_tertiary40 = 2131100412;
	public static final int m3_ref_palette_tertiary50 = 2131100413;
	public static final int m3_ref_palette_tertiary60 = 2131100414;
	public static final int m3_ref_palette_tertiary70 = 2131100415;
	public static final int m3_ref_palette_tertiary80 = 2131100416;
	public static final int m3_ref_palette_tertiary90 = 2131100417;
	public static final int m3_ref_palette_tertiary95 = 2131100418;
	public static final int m3_ref_palette_tertiary99 = 2131100419;
	public static final int m3_ref_palette_white = 2131100420;
	public static final int m3_selection_control_button_tint = 2131100421;
	public static final int m3_selection_control_ripple_color_selector = 2131100422;
	public static final int m3_slider_active_track_color = 2131100423;
	public static final int m3_slider_halo_color = 2131100424;
	public static final int m3_slider_inactive_track_color = 2131100425;
	public static final int m3_slider_thumb_color = 2131100426;
	public static final int m3_switch_thumb_tint = 2131100427;
	public static final int m3_switch_track_tint = 2131100428;
	/**
	 * The dark group of system colors holds 26 fields, 2131100429 to 2131100454.
	 */
	public static final int m3_sys_color_dark_background = 2131100429;
	public static final int m3_sys_color_dark_error = 2131100430;
	public static final int m3_sys_color_dark_error_container = 2131100431;
	public static final int m3_sys_color_dark_inverse_on_surface = 2131100432;
	public static final int m3_sys_color_dark_inverse_primary = 2131100433;
	public static final int m3_sys_color_dark_inverse_surface = 2131100434;
	public static final int m3_sys_color_dark_on_background = 2131100435;
	public static final int m3_sys_color_dark_on_error = 2131100436;
	public static final int m3_sys_color_dark_on_error_container = 2131100437;
	public static final int m3_sys_color_dark_on_primary = 2131100438;
	public static final int m3_sys_color_dark_on_primary_container = 2131100439;
	public static final int m3_sys_color_dark_on_secondary = 2131100440;
	public static final int m3_sys_color_dark_on_secondary_container = 2131100441;
	public static final int m3_sys_color_dark_on_surface = 2131100442;
	public static final int m3_sys_color_dark_on_surface_variant = 2131100443;
	public static final int m3_sys_color_dark_on_tertiary = 2131100444;
	public static final int m3_sys_color_dark_on_tertiary_container = 2131100445;
	public static final int m3_sys_color_dark_outline = 2131100446;
	public static final int m3_sys_color_dark_primary = 2131100447;
	public static final int m3_sys_color_dark_primary_container = 2131100448;
	public static final int m3_sys_color_dark_secondary = 2131100449;
	public static final int m3_sys_color_dark_secondary_container = 2131100450;
	public static final int m3_sys_color_dark_surface = 2131100451;
	public static final int m3_sys_color_dark_surface_variant = 2131100452;
	public static final int m3_sys_color_dark_tertiary = 2131100453;
	public static final int m3_sys_color_dark_tertiary_container = 2131100454;
	/**
	 * The dynamic dark group has 22 fields, 2131100455 to 2131100476, four fewer than the dark
	 * group because it has no error entries.
	 */
	public static final int m3_sys_color_dynamic_dark_background = 2131100455;
	public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100456;
	public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100457;
	public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100458;
	public static final int m3_sys_color_dynamic_dark_on_background = 2131100459;
	public static final int m3_sys_color_dynamic_dark_on_primary = 2131100460;
	public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100461;
	public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100462;
	public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100463;
	public static final int m3_sys_color_dynamic_dark_on_surface = 2131100464;
	public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100465;
	public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100466;
	public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100467;
	public static final int m3_sys_color_dynamic_dark_outline = 2131100468;
	public static final int m3_sys_color_dynamic_dark_primary = 2131100469;
	public static final int m3_sys_color_dynamic_dark_primary_container = 2131100470;
	public static final int m3_sys_color_dynamic_dark_secondary = 2131100471;
	public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100472;
	public static final int m3_sys_color_dynamic_dark_surface = 2131100473;
	public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100474;
	public static final int m3_sys_color_dynamic_dark_tertiary = 2131100475;
	public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100476;
	/**
	 * The dynamic light group begins at 2131100477 and, like the dynamic dark group, has no error
	 * entries.
	 */
	public static final int m3_sys_color_dynamic_light_background = 2131100477;
	public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100478;

	/**
	 * The run continues across the blank line above with no skipped number: 2131100478 then
	 * 2131100479.
	 */
	public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100479;
	public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100480;
	public static final int m3_sys_color_dynamic_light_on_background = 2131100481;

	/**
	 * Again no number is skipped across the blank line: on_background is 2131100481 and on_primary
	 * is 2131100482.
	 */
	public static final int m3_sys_color_dynamic_light_on_primary = 2131100482;
	public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100483;
	public static final int m3_sys_color_dynamic_light_on_secondary = 2131100484;
	public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100485;
	public static final int m3_sys_color_dynamic_light_on_surface = 2131100486;
	public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100487;
	public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100488;
	public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100489;
	public static final int m3_sys_color_dynamic_light_outline = 2131100490;
	public static final int m3_sys_color_dynamic_light_primary = 2131100491;
	public static final int m3_sys_color_dynamic_light_primary_container = 2131100492;
	public static final int m3_sys_color_dynamic_light_secondary = 2131100493;
	public static final int m3_sys_color_dynamic_light_secondary_container = 2131100494;
	public static final int m3_sys_color_dynamic_light_surface = 2131100495;
	public static final int m3_sys_color_dynamic_light_surface_variant = 2131100496;
	public static final int m3_sys_color_dynamic_light_tertiary = 2131100497;
	public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100498;
	/**
	 * The light group of system colors starts at 2131100499 and, like the dark group, includes the
	 * error entries, ending at 2131100524.
	 */
	public static final int m3_sys_color_light_background = 2131100499;
	public static final int m3_sys_color_light_error = 2131100500;
	public static final int m3_sys_color_light_error_container = 2131100501;
	public static final int m3_sys_color_light_inverse_on_surface = 2131100502;
	public static final int m3_sys_color_light_inverse_primary = 2131100503;
	public static final int m3_sys_color_light_inverse_surface = 2131100504;
	public static final int m3_sys_color_light_on_background = 2131100505;
	public static final int m3_sys_color_light_on_error = 2131100506;
	public static final int m3_sys_color_light_on_error_container = 2131100507;
	public static final int m3_sys_color_light_on_primary = 2131100508;
	public static final int m3_sys_color_light_on_primary_container = 2131100509;
	public static final int m3_sys_color_light_on_secondary = 2131100510;
	public static final int m3_sys_color_light_on_secondary_container = 2131100511;
	public static final int m3_sys_color_light_on_surface = 2131100512;
	public static final int m3_sys_color_light_on_surface_variant = 2131100513;
	public static final int m3_sys_color_light_on_tertiary = 2131100514;
	public static final int m3_sys_color_light_on_tertiary_container = 2131100515;
	public static final int m3_sys_color_light_outline = 2131100516;
	public static final int m3_sys_color_light_primary = 2131100517;
	public static final int m3_sys_color_light_primary_container = 2131100518;
	public static final int m3_sys_color_light_secondary = 2131100519;
	public static final int m3_sys_color_light_secondary_container = 2131100520;
	public static final int m3_sys_color_light_surface = 2131100521;
	public static final int m3_sys_color_light_surface_variant = 2131100522;
	public static final int m3_sys_color_light_tertiary = 2131100523;
	public static final int m3_sys_color_light_tertiary_container = 2131100524;
	/**
	 * The remaining m3 entries continue without gaps from 2131100525 to the end of the run.
	 */
	public static final int m3_tabs_icon_color = 2131100525;
	public static final int m3_tabs_ripple_color = 2131100526;
	public static final int m3_text_button_background_color_selector = 2131100527;
	public static final int m3_text_button_foreground_color_selector = 2131100528;
	public static final int m3_text_button_ripple_color_selector = 2131100529;
	/**
	 * textfield sorts after text_button because an underscore has a lower code than the letter f.
	 */
	public static final int m3_textfield_filled_background_color = 2131100530;
	public static final int m3_textfield_indicator_text_color = 2131100531;
	public static final int m3_textfield_input_text_color = 2131100532;
	public static final int m3_textfield_label_color = 2131100533;
	public static final int m3_textfield_stroke_color = 2131100534;
	public static final int m3_timepicker_button_background_color = 2131100535;
	public static final int m3_timepicker_button_ripple_color = 2131100536;
	public static final int m3_timepicker_button_text_color = 2131100537;
	public static final int m3_timepicker_clock_text_color = 2131100538;
	public static final int m3_timepicker_display_background_color = 2131100539;
	public static final int m3_timepicker_display_ripple_color = 2131100540;
	public static final int m3_timepicker_display_stroke_color = 2131100541;
	public static final int m3_timepicker_display_text_color = 2131100542;
	public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100543;
	public static final int m3_timepicker_secondary_text_button_text_color = 2131100544;
	public static final int m3_tonal_button_ripple_color_selector = 2131100545;
	/**
	 * After the m3 run ends at 2131100545 one number is skipped, and a second unbroken run starts
	 * here at 2131100547, lasting through material_timepicker_modebutton_tint at 2131100650.
	 */
	public static final int material_blue_grey_800 = 2131100547;
	public static final int material_blue_grey_900 = 2131100548;
	public static final int material_blue_grey_950 = 2131100549;
	public static final int material_cursor_color = 2131100550;
	public static final int material_deep_teal_200 = 2131100551;
	public static final int material_deep_teal_500 = 2131100552;
	public static final int material_divider_color = 2131100553;
	/**
	 * The material_dynamic groups use the same thirteen-field layout and text order of tone
	 * suffixes as the palette groups above, starting at 2131100554.
	 */
	public static final int material_dynamic_neutral0 = 2131100554;
	public static final int material_dynamic_neutral10 = 2131100555;
	public static final int material_dynamic_neutral100 = 2131100556;
	public static final int material_dynamic_neutral20 = 2131100557;
	public static final int material_dynamic_neutral30 = 2131100558;
	public static final int material_dynamic_neutral40 = 2131100559;
	public static final int material_dynamic_neutral50 = 2131100560;
	public static final int material_dynamic_neutral60 = 2131100561;
	public static final int material_dynamic_neutral70 = 2131100562;
	public static final int material_dynamic_neutral80 = 2131100563;
	public static final int material_dynamic_neutral90 = 2131100564;
	public static final int material_dynamic_neutral95 = 2131100565;
	public static final int material_dynamic_neutral99 = 2131100566;
	public static final int material_dynamic_neutral_variant0 = 2131100567;
	public static final int material_dynamic_neutral_variant10 = 2131100568;
	public static final int material_dynamic_neutral_variant100 = 2131100569;
	public static final int material_dynamic_neutral_variant20 = 2131100570;
	public static final int material_dynamic_neutral_variant30 = 2131100571;
	public static final int material_dynamic_neutral_variant40 = 2131100572;
	public static final int material_dynamic_neutral_variant50 = 2131100573;
	public static final int material_dynamic_neutral_variant60 = 2131100574;
	public static final int material_dynamic_neutral_variant70 = 2131100575;
	public static final int material_dynamic_neutral_variant80 = 2131100576;
	public static final int material_dynamic_neutral_variant90 = 2131100577;
	public static final int material_dynamic_neutral_variant95 = 2131100578;
	public static final int material_dynamic_neutral_variant99 = 2131100579;
	public static final int material_dynamic_primary0 = 2131100580;
	public static final int material_dynamic_primary10 = 2131100581;
	public static final int material_dynamic_primary100 = 2131100582;
	public static final int material_dynamic_primary20 = 2131100583;
	public static final int material_dynamic_primary30 = 2131100584;
	public static final int material_dynamic_primary40 = 2131100585;
	public static final int material_dynamic_primary50 = 2131100586;
	public static final int material_dynamic_primary60 = 2131100587;
	public static final int material_dynamic_primary70 = 2131100588;
	public static final int material_dynamic_primary80 = 2131100589;
	public static final int material_dynamic_primary90 = 2131100590;
	public static final int material_dynamic_primary95 = 2131100591;
	public static final int material_dynamic_primary99 = 2131100592;
	public static final int material_dynamic_secondary0 = 2131100593;
	public static final int material_dynamic_secondary10 = 2131100594;
	public static final int material_dynamic_secondary100 = 2131100595;
	public static final int material_dynamic_secondary20 = 2131100596;
	public static final int material_dynamic_secondary30 = 2131100597;
	public static final int material_dynamic_secondary40 = 2131100598;
	public static final int material_dynamic_secondary50 = 2131100599;
	public static final int material_dynamic_secondary60 = 2131100600;
	public static final int material_dynamic_secondary70 = 2131100601;
	public static final int material_dynamic_secondary80 = 2131100602;
	public static final int material_dynamic_secondary90 = 2131100603;
	public static final int material_dynamic_secondary95 = 2131100604;
	public static final int material_dynamic_secondary99 = 2131100605;
	public static final int material_dynamic_tertiary0 = 2131100606;
	public static final int material_dynamic_tertiary10 = 2131100607;
	public static final int material_dynamic_tertiary100 = 2131100608;
	public static final int material_dynamic_tertiary20 = 2131100609;
	public static final int material_dynamic_tertiary30 = 2131100610;
	public static final int material_dynamic_tertiary40 = 2131100611;
	public static final int material_dynamic_tertiary50 = 2131100612;
	public static final int material_dynamic_tertiary60 = 2131100613;
	public static final int material_dynamic_tertiary70 = 2131100614;
	public static final int material_dynamic_tertiary80 = 2131100615;
	public static final int material_dynamic_tertiary90 = 2131100616;
	public static final int material_dynamic_tertiary95 = 2131100617;
	public static final int material_dynamic_tertiary99 = 2131100618;
	/**
	 * The grey suffixes also sort as text, so 100 and 300 come before 50: the values are
	 * 2131100619, 2131100620 and 2131100621 in that order.
	 */
	public static final int material_grey_100 = 2131100619;
	public static final int material_grey_300 = 2131100620;
	public static final int material_grey_50 = 2131100621;
	public static final int material_grey_600 = 2131100622;
	public static final int material_grey_800 = 2131100623;
	public static final int material_grey_850 = 2131100624;
	public static final int material_grey_900 = 2131100625;
	public static final int material_harmonized_color_error = 2131100626;
	public static final int material_harmonized_color_error_container = 2131100627;
	public static final int material_harmonized_color_on_error = 2131100628;
	public static final int material_harmonized_color_on_error_container = 2131100629;
	public static final int material_on_background_disabled = 2131100630;
	public static final int material_on_background_emphasis_high_type = 2131100631;
	public static final int material_on_background_emphasis_medium = 2131100632;
	public static final int material_on_primary_disabled = 2131100633;
	public static final int material_on_primary_emphasis_high_type = 2131100634;
	public static final int material_on_primary_emphasis_medium = 2131100635;
	public static final int material_on_surface_disabled = 2131100636;
	public static final int material_on_surface_emphasis_high_type = 2131100637;
	public static final int material_on_surface_emphasis_medium = 2131100638;
	public static final int material_on_surface_stroke = 2131100639;
	public static final int material_slider_active_tick_marks_color = 2131100640;
	public static final int material_slider_active_track_color = 2131100641;
	public static final int material_slider_halo_color = 2131100642;
	public static final int material_slider_inactive_tick_marks_color = 2131100643;
	public static final int material_slider_inactive_track_color = 2131100644;
	public static final int material_slider_thumb_color = 2131100645;
	public static final int material_timepicker_button_background = 2131100646;
	public static final int material_timepicker_button_stroke = 2131100647;
	public static final int material_timepicker_clock_text_color = 2131100648;
	public static final int material_timepicker_clockface = 2131100649;
	public static final int material_timepicker_modebutton_tint = 2131100650;
	/**
	 * Value 2131100652, between the material run and the next run.
	 */
	public static final int messageText = 2131100652;
	/**
	 * A third unbroken run, 2131100676 through myContentTabs at 2131100727, covers every field
	 * down to and including myContentTabs.
	 */
	public static final int mtrl_btn_bg_color_selector = 2131100676;
	public static final int mtrl_btn_ripple_color = 2131100677;
	public static final int mtrl_btn_stroke_color_selector = 2131100678;
	public static final int mtrl_btn_text_btn_bg_color_selector = 2131100679;
	public static final int mtrl_btn_text_btn_ripple_color = 2131100680;
	public static final int mtrl_btn_text_color_disabled = 2131100681;
	public static final int mtrl_btn_text_color_selector = 2131100682;
	public static final int mtrl_btn_transparent_bg_color = 2131100683;
	public static final int mtrl_calendar_item_stroke_color = 2131100684;
	public static final int mtrl_calendar_selected_range = 2131100685;
	public static final int mtrl_card_view_foreground = 2131100686;
	public static final int mtrl_card_view_ripple = 2131100687;
	public static final int mtrl_chip_background_color = 2131100688;
	public static final int mtrl_chip_close_icon_tint = 2131100689;
	public static final int mtrl_chip_surface_color = 2131100690;
	public static final int mtrl_chip_text_color = 2131100691;
	public static final int mtrl_choice_chip_background_color = 2131100692;
	public static final int mtrl_choice_chip_ripple_color = 2131100693;
	public static final int mtrl_choice_chip_text_color = 2131100694;
	public static final int mtrl_error = 2131100695;
	public static final int mtrl_fab_bg_color_selector = 2131100696;
	public static final int mtrl_fab_icon_text_color_selector = 2131100697;
	public static final int mtrl_fab_ripple_color = 2131100698;
	public static final int mtrl_filled_background_color = 2131100699;
	public static final int mtrl_filled_icon_tint = 2131100700;
	public static final int mtrl_filled_stroke_color = 2131100701;
	public static final int mtrl_indicator_text_color = 2131100702;
	public static final int mtrl_navigation_bar_colored_item_tint = 2131100703;
	public static final int mtrl_navigation_bar_colored_ripple_color = 2131100704;
	public static final int mtrl_navigation_bar_item_tint = 2131100705;
	public static final int mtrl_navigation_bar_ripple_color = 2131100706;
	public static final int mtrl_navigation_item_background_color = 2131100707;
	public static final int mtrl_navigation_item_icon_tint = 2131100708;
	public static final int mtrl_navigation_item_text_color = 2131100709;
	public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100710;
	public static final int mtrl_on_surface_ripple_color = 2131100711;
	public static final int mtrl_outlined_icon_tint = 2131100712;
	public static final int mtrl_outlined_stroke_color = 2131100713;
	public static final int mtrl_popupmenu_overlay_color = 2131100714;
	public static final int mtrl_scrim_color = 2131100715;
	public static final int mtrl_tabs_colored_ripple_color = 2131100716;
	public static final int mtrl_tabs_icon_color_selector = 2131100717;
	public static final int mtrl_tabs_icon_color_selector_colored = 2131100718;
	public static final int mtrl_tabs_legacy_text_color_selector = 2131100719;
	public static final int mtrl_tabs_ripple_color = 2131100720;
	public static final int mtrl_text_btn_text_color_selector = 2131100721;
	public static final int mtrl_textinput_default_box_stroke_color = 2131100722;
	public static final int mtrl_textinput_disabled_color = 2131100723;
	public static final int mtrl_textinput_filled_box_default_background_color = 2131100724;
	public static final int mtrl_textinput_focused_box_stroke_color = 2131100725;
	public static final int mtrl_textinput_hovered_box_stroke_color = 2131100726;
	/**
	 * Last value of that run; the next field, nav_button_gray, jumps to 2131100732.
	 */
	public static final int myContentTabs = 2131100727;
	public static final int nav_button_gray = 2131100732;
	public static final int notification_action_color_filter = 2131100744;
	public static final int notification_icon_bg_color = 2131100748;
	public static final int notification_material_background_media_default_color = 2131100749;
	/**
	 * The values from here on are scattered, with gaps of varying size between neighbors.
	 */
	public static final int pin_chat_background = 2131100776;
	public static final int pollsBgEndColor = 2131100785;
	public static final int pollsBgStartColor = 2131100786;
	public static final int primary_dark_material_dark = 2131100789;
	public static final int primary_dark_material_light = 2131100790;
	public static final int primary_material_dark = 2131100794;
	public static final int primary_material_light = 2131100795;
	public static final int primary_text_default_material_dark = 2131100797;
	public static final int primary_text_default_material_light = 2131100798;
	public static final int primary_text_disabled_material_dark = 2131100799;
	public static final int primary_text_disabled_material_light = 2131100800;
	public static final int privateTeacherChatBgColor = 2131100803;
	public static final int privateUserChatBgColor = 2131100804;
	/**
	 * Value 2131100822; the next two fields take 2131100823 and 2131100824, so the three radio
	 * entries are consecutive.
	 */
	public static final int radioActivated = 2131100822;
	/**
	 * Blank final, assigned 2131100823 in the static initializer. Its name sorts before
	 * radioDeactivated because C has a lower code than D.
	 */
	public static final int radioCorrectAnsActivated;
	public static final int radioDeactivated = 2131100824;
	/**
	 * radiobutton_ sorts after radioDeactivated because lowercase b has a higher code than
	 * uppercase D; the value 2131100825 follows 2131100824.
	 */
	public static final int radiobutton_themeable_attribute_color = 2131100825;
	public static final int ratingActivated = 2131100826;
	public static final int ratingDeactivated = 2131100827;
	/**
	 * Blank final, assigned 2131100828 in the static initializer, between ratingDeactivated at
	 * 2131100827 and red at 2131100831.
	 */
	public static final int readMore;
	public static final int red = 2131100831;
	public static final int replyPrivatelyHighlightColor = 2131100834;
	public static final int replyPrivatelyTitleColor = 2131100835;
	public static final int ripple_material_dark = 2131100844;
	public static final int ripple_material_light = 2131100845;
	/**
	 * Blank final, assigned 2131100846 in the static initializer. The three round_background
	 * fields are consecutive: 2131100846, 2131100847 and 2131100848.
	 */
	public static final int round_background;
	/**
	 * Only the middle one of the three round_background fields has an inline literal and so is a
	 * compile-time constant; its two neighbors are read at run time.
	 */
	public static final int round_background_ = 2131100847;
	/**
	 * Blank final, assigned 2131100848 in the static initializer, one above round_background_.
	 */
	public static final int round_background_selected;
	public static final int scrollBarBackgroundColor = 2131100852;
	public static final int scrollBarColor = 2131100853;
	public static final int secondary_text_default_material_dark = 2131100857;
	public static final int secondary_text_default_material_light = 2131100858;
	public static final int secondary_text_disabled_material_dark = 2131100859;
	public static final int secondary_text_disabled_material_light = 2131100860;
	public static final int sheetBackground = 2131100865;
	/**
	 * These six fields run from 2131100896 to 2131100901 without gaps.
	 */
	public static final int switch_thumb_disabled_material_dark = 2131100896;
	public static final int switch_thumb_disabled_material_light = 2131100897;
	public static final int switch_thumb_material_dark = 2131100898;
	public static final int switch_thumb_material_light = 2131100899;
	public static final int switch_thumb_normal_material_dark = 2131100900;
	public static final int switch_thumb_normal_material_light = 2131100901;
	public static final int teacher_thumb_background = 2131100908;
	public static final int test_color = 2131100914;
	/**
	 * test_mtrl_calendar_day and test_mtrl_calendar_day_selected are consecutive at 2131100917 and
	 * 2131100918.
	 */
	public static final int test_mtrl_calendar_day = 2131100917;
	public static final int test_mtrl_calendar_day_selected = 2131100918;
	/**
	 * The three fields here run 2131100938, 2131100939 and 2131100940.
	 */
	public static final int tooltip_background_dark = 2131100938;
	public static final int tooltip_background_light = 2131100939;
	public static final int top_bar_background = 2131100940;
	public static final int vector_tint_color = 2131100951;
	public static final int vector_tint_theme_color = 2131100952;
	/**
	 * Blank final, assigned 2131100981 in the static initializer, one below whiteBlack.
	 */
	public static final int white;
	/**
	 * whiteBlack sorts before white_30 because an uppercase B has a lower code than an underscore;
	 * its value 2131100982 is lower than 2131100984.
	 */
	public static final int whiteBlack = 2131100982;
	/**
	 * Last and largest identifier in the table.
	 */
	public static final int white_30 = 2131100984;

	// Assigned here rather than inline so these ids are not compile-time constants
	static {
		// Each blank final must be definitely assigned exactly once before the static initializer
		// finishes. Removing a line here, or assigning a field twice, is a compile error. Every
		// value assigned here also keeps the ascending order the inline fields follow.
		btn_bg_grey = 2131099883;
		// 2131099946 sits one above colorBackgroundLight.
		colorBlack = 2131099946;
		// 2131099950 sits between colorOptionBackground and colorPrimaryDark.
		colorPrimary = 2131099950;
		// 2131100178 sits between green and grey_medium2.
		grey = 2131100178;
		// 2131100198 sits one above icon_color.
		icon_color_ = 2131100198;
		// 2131100823 sits between radioActivated and radioDeactivated.
		radioCorrectAnsActivated = 2131100823;
		// 2131100828 sits one above ratingDeactivated.
		readMore = 2131100828;
		// 2131100846 sits one below round_background_.
		round_background = 2131100846;
		// 2131100848 sits one above round_background_.
		round_background_selected = 2131100848;
		// 2131100981 sits one below whiteBlack.
		white = 2131100981;
	}
}
