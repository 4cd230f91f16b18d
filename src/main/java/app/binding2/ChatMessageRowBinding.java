/*
 * Binds one chat message row to a ChatMessageResponse. The constructor resolves the row's views
 * into the parent binding's fields. setMessage stores the message and marks it dirty, and
 * executeBindings later copies the message text, the new-message state and either the sender's
 * avatar or the placeholder text onto those views. dirtyFlags gates each pass: setMessage and
 * invalidateAll set it, and executeBindings reads and clears it, all under the object's own lock.
 * There are no observable fields, so only explicit setMessage or invalidateAll calls trigger
 * updates.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;
import com.torvador.ivs.chat.repository.models.Sender;

import app.player.DraweeViewKt;
import resources.BR;
import app.resources.ViewIds;

public class ChatMessageRowBinding extends RowPrivateChatMessageItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 to 4 are absent here, so
     * mapBindings finds those views through their binding tags in the layout instead.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.tvNewMEssage, 5);
        viewsWithIds.put(ViewIds.replyPrivatelyTitle, 6);
        viewsWithIds.put(ViewIds.chat_message_pill, 7);
        viewsWithIds.put(ViewIds.view, 8);
        viewsWithIds.put(ViewIds.chatMessageUser, 9);
    }

    public ChatMessageRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 must cover every index from 0 to 9 that the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    public ChatMessageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[8]
        );
        // Clears the binding tags left on the tag-located views once they have been resolved.
        this.avatarImage.setTag(null);
        this.messageText.setTag(null);
        this.replyContainer.setTag(null);
        this.newMessageLayout.setTag(null);
        this.placeholderText.setTag(null);
        // Records this binding on the root view so the binding can be retrieved from that view
        // later.
        setRootTag(root);
        // Forces a full first pass, so the row shows a null message (null texts, avatar shown,
        // new-message layout hidden) until setMessage is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops any pending bits; 0x2 alone still passes the
            // 0x3 test in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMessage(@Nullable com.torvador.ivs.chat.repository.models.ChatMessageResponse message) {
        // The field is written outside the lock. The 0x1 bit set under the lock is what makes the
        // next pass pick up the new message.
        this.mMessage = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the message property changed, before the view
        // update is scheduled.
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor passes a local field count of 0 and no observable
        // field is ever registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String messageSenderAvatarSrc = null;
        int userAvatarIsEmptyOrNullViewGoneViewVisible = 0;
        int messageIsNewMessageViewVisibleViewGone = 0;
        java.lang.String messageContent = null;
        int userAvatarIsEmptyOrNullViewVisibleViewGone = 0;
        boolean messageIsNewMessage = false;
        boolean messageSenderUserAvatarIsEmptyOrNull = false;
        Sender messageSender = null;
        java.lang.String messageSenderUserPlaceholderText = null;
        synchronized (this) {
            // Takes and clears the flags in one locked step. A setMessage call that arrives during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatMessageResponse message = this.mMessage;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null message every derived value keeps its default: no sender, not new and
            // null content.
            if (message != null) {
                // read message.sender
                messageSender = message.getSender();
                // read message.isNewMessage()
                messageIsNewMessage = message.isNewMessage();
                // read message.content
                messageContent = message.getContent();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= messageIsNewMessage ? 0x8L : 0x4L;
            }

            // A null sender leaves the avatar URL and placeholder text null and the empty-avatar
            // flag false, which shows the avatar view and hides the placeholder.
            if (messageSender != null) {
                messageSenderUserPlaceholderText = messageSender.getUserPlaceholderText();
                // read message.sender.userAvatarIsEmptyOrNull
                messageSenderUserAvatarIsEmptyOrNull = messageSender.isUserAvatarIsEmptyOrNull();
                messageSenderAvatarSrc = messageSender.getAvatarSrc();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (messageSenderUserAvatarIsEmptyOrNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // read View.VISIBLE : View.GONE
            messageIsNewMessageViewVisibleViewGone = messageIsNewMessage ? View.VISIBLE : View.GONE;
            // read View.VISIBLE : View.GONE
            userAvatarIsEmptyOrNullViewVisibleViewGone = messageSenderUserAvatarIsEmptyOrNull ? View.VISIBLE : View.GONE;
            // read View.GONE : View.VISIBLE
            userAvatarIsEmptyOrNullViewGoneViewVisible = messageSenderUserAvatarIsEmptyOrNull ? View.GONE : View.VISIBLE;
        }
        // Example: for a new message whose sender has an empty avatar, newMessageLayout becomes
        // VISIBLE, avatarImage GONE and placeholderText VISIBLE with the placeholder text. A
        // sender with an avatar flips the last two, so exactly one of avatar and placeholder is
        // shown.
        if ((dirtyFlags & 0x3L) != 0) {
            DraweeViewKt.setImageUrl(this.avatarImage, messageSenderAvatarSrc);
            this.avatarImage.setVisibility(userAvatarIsEmptyOrNullViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageContent);
            this.newMessageLayout.setVisibility(messageIsNewMessageViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeholderText, messageSenderUserPlaceholderText);
            this.placeholderText.setVisibility(userAvatarIsEmptyOrNullViewVisibleViewGone);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.message is accepted. The cast lets null through but throws ClassCastException
        // for any other type, and unknown ids return false without changing anything.
        if (BR.message == variableId) {
            setMessage((com.torvador.ivs.chat.repository.models.ChatMessageResponse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
