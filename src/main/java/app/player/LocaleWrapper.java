package app.player;

import android.content.Context;
import android.text.Spanned;
import android.text.util.Linkify;
import android.widget.TextView;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;

/**
 * Puts a chat message's formatted (HTML) text into its row's TextView. The chat adapters call it
 * as render and as setHtmlText, with the same arguments.
 */
public final class LocaleWrapper {

    /**
     * With linkify, web addresses in the text become links, which the row's LinkMovementMethod
     * makes tappable. Every caller passes false as the first flag, which changes nothing here.
     */
    public void render(Spanned text, Context context, TextView textView, ChatMessageResponse message,
                       boolean flag, boolean linkify) {
        textView.setText(text);
        if (linkify) {
            Linkify.addLinks(textView, Linkify.WEB_URLS);
        }
    }

    public void setHtmlText(Spanned text, Context context, TextView textView, ChatMessageResponse message,
                            boolean flag, boolean linkify) {
        render(text, context, textView, message, flag, linkify);
    }
}
