/*
 * Abstract binding for a pinned chat message row. It holds the message and the leading icon,
 * message text, trailing icon and root views. Its static inflate methods build a concrete instance
 * from the row_chat_pin_message_item layout: the three-argument form passes the default
 * DataBindingComponent to the four-argument form, which calls inflateInternal. Subclasses
 * implement setMessage to decide how a message reaches the views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;

public abstract class PinnedMessageItemBinding extends ViewDataBinding {
    /**
     * Set by subclass setMessage implementations.
     */
    public ChatMessageResponse message;

    public final AppCompatImageView leadingIcon;
    public final TextView messageText;
    public final AppCompatImageView trailingIcon;
    public final ConstraintLayout rootLayout;

    public PinnedMessageItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView leadingIcon, TextView messageText, AppCompatImageView trailingIcon, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.leadingIcon = leadingIcon;
        this.messageText = messageText;
        this.trailingIcon = trailingIcon;
        this.rootLayout = rootLayout;
    }

    /**
     * With attachToParent true the inflated row is added to parent; with false, parent only
     * supplies layout parameters.
     */
    public static PinnedMessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast to PinnedMessageItemBinding is implied by the generic return type of
     * inflateInternal.
     */
    @Deprecated
    public static PinnedMessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, com.torvador.app.R.layout.row_chat_pin_message_item, parent, attachToParent, bindingComponent);
    }

    public abstract void setMessage(ChatMessageResponse message);

}
