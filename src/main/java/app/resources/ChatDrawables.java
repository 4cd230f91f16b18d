package app.resources;

import com.torvador.app.R;

/**
 * Drawable ids of the live-class chat: the highlight pills that a referenced (replied-to or pinned)
 * message fades through.
 */
public final class ChatDrawables {
    public static final int bg_pill_chat_reference_highlight = R.drawable.bg_pill_chat_reference_highlight;
    public static final int bg_pill_chat_reference_highlight_light = R.drawable.bg_pill_chat_reference_highlight_light;
    public static final int bg_pill_chat_reference_pin_highlight_light = R.drawable.bg_pill_chat_reference_pin_highlight_light;

    private ChatDrawables() {
    }
}
