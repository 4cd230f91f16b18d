/*
 * Abstract base for a chat row binding. It holds seven view references from the inflated row, plus
 * a message field, and leaves filling them from a ChatMessageResponse to a subclass through
 * bindMessage. Both static factories end in inflateInternal with the row_chat_message_item layout;
 * inflate only supplies the default binding component first.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.ivs.chat.repository.models.ChatMessageResponse;

public abstract class ChatMessageItemBinding extends ViewDataBinding {


    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final TextView senderName;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final ConstraintLayout bubbleLayout;

    @NonNull
    public final ConstraintLayout messageLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView messageText;

    /**
     * Public and mutable; nothing in this class assigns it, so its value depends on subclasses or
     * callers.
     */
    public ChatMessageResponse message;

    /**
     * This constructor has a lot of params
     */
    public ChatMessageItemBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView avatar,
            TextView senderName, AppCompatImageView statusIcon,
            ConstraintLayout bubbleLayout, ConstraintLayout messageLayout, TextView timeText, TextView messageText) {
        // localFieldCount sizes the superclass's table of observed fields.
        super( bindingComponent, view, localFieldCount);
        this.avatar = avatar;
        this.senderName = senderName;
        this.statusIcon = statusIcon;
        this.bubbleLayout = bubbleLayout;
        this.messageLayout = messageLayout;
        this.timeText = timeText;
        this.messageText = messageText;
    }

    /**
     * Takes a nullable message, so each implementation decides how an empty row looks.
     */
    public abstract void bindMessage( @Nullable ChatMessageResponse message);

    @NonNull
    public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default DataBindingComponent, which is null unless one has been
        // set through DataBindingUtil.
        return inflateWithBinding( inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatMessageItemBinding inflateWithBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal's result is cast through the generic return type, so a binding of
        // another class for this layout fails with ClassCastException at the call.
        return ViewDataBinding.inflateInternal( inflater, com.torvador.app.R.layout.row_chat_message_item, parent, attachToParent, bindingComponent);
    }
}
