/*
 * Binds a private chat message row with the same flag scheme and view updates as
 * ChatMessageRowBinding. The constructor resolves ten views and schedules a first pass. setMessage
 * stores the message and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes the
 * flags, reads the message and its sender once, and writes the message text, the new-message
 * visibility and either the avatar image or the placeholder text. The flags are read and written
 * only while holding the object's lock.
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

public class RowPrivateChatMessageItemBindingSw600dpImpl extends RowPrivateChatMessageItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 5 to 9 are matched by view id. Slots 0 to 4 are missing here, so mapBindings finds
     * those views through their layout binding tags.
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

    public RowPrivateChatMessageItemBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, for the indices 0 to 9 read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    public RowPrivateChatMessageItemBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Removes the binding tags from the views that were located by tag, now that they are
        // resolved.
        this.avatarImage.setTag(null);
        this.messageText.setTag(null);
        this.replyContainer.setTag(null);
        this.newMessageLayout.setTag(null);
        this.placeholderText.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view later.
        setRootTag(root);
        // Schedules a full pass right away, so before any setMessage call the row shows null
        // texts, a visible avatar and a hidden new-message layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which is enough for the 0x3 check in
            // executeBindings to run every update.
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
        // The field is assigned without the lock. Setting bit 0x1 under the lock is what makes the
        // next pass read the new message.
        this.mMessage = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property observers of the binding before the rebind is requested.
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields, no observable can report a change.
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
            // Copying and clearing the flags together under the lock means a message set mid-pass
            // raises a new bit and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatMessageResponse message = this.mMessage;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null message leaves the sender null, the new-message flag false and the content
            // null.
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

            // Without a sender, the avatar URL and placeholder text stay null and the empty-avatar
            // flag stays false, so the avatar view shows and the placeholder hides.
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
        // Worked case: when isNewMessage is false and the sender's avatar is empty,
        // newMessageLayout is GONE, avatarImage is GONE and placeholderText is VISIBLE with the
        // sender's placeholder text. Because the two visibilities come from opposite ternaries,
        // the avatar and the placeholder are never both visible.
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
        // Accepts only BR.message. A null variable passes the cast, a value of another type throws
        // ClassCastException, and any other id returns false.
        if (BR.message == variableId) {
            setMessage((com.torvador.ivs.chat.repository.models.ChatMessageResponse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
