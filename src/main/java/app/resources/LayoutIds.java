/*
 * Gathers the layout resource ids for the player, chat, report, feedback and loading views into
 * static int constants, so callers can use them from one place. All but one are copied from the
 * generated R.layout class.
 */
package app.resources;

import com.torvador.app.R;

/**
 * The live-class screens' layouts, as R.layout names them.
 */
public final class LayoutIds{

    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private LayoutIds() {
    }

    /**
     * Kept as a fixed literal rather than read from R.layout, so this id keeps its value whatever
     * ids the resource build assigns.
     */
    public static final int ivs_reporting_dialog_list = 2130903044;

    public static final int activity_ivs_player = R.layout.activity_ivs_player;
    public static final int answer_list_item = R.layout.answer_list_item;
    public static final int error_layout = R.layout.error_layout;
    public static final int fragment_chat = R.layout.fragment_chat;
    public static final int fragment_feedback = R.layout.fragment_feedback;
    public static final int fragment_report = R.layout.fragment_report;
    public static final int player_chat_window = R.layout.player_chat_window;
    public static final int player_quality_sheet = R.layout.player_quality_sheet;
    public static final int row_chat_message_item = R.layout.row_chat_message_item;
    public static final int row_chat_pin_message_item = R.layout.row_chat_pin_message_item;
    public static final int row_private_chat_message_item = R.layout.row_private_chat_message_item;
    public static final int row_report_single_item = R.layout.row_report_single_item;
    public static final int selector_list_item = R.layout.selector_list_item;
    public static final int video_off_layout = R.layout.video_off_layout;
    public static final int view_connecting = R.layout.view_connecting;
    public static final int view_loading = R.layout.view_loading;
    public static final int view_pin_messages = R.layout.view_pin_messages;
    public static final int view_player_controls = R.layout.view_player_controls;
    public static final int view_video_player = R.layout.view_video_player;
}
