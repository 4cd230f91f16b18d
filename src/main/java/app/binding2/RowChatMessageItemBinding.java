/*
 * Maps seven tagged views into slots, then tracks one nullable ChatMessageResponse. bindMessage,
 * or setVariable with the matching id, stores the message, raises dirty bit 0x1 and requests a
 * rebind. Later, executeBindings reads and clears the bits under the lock on this object, then
 * writes the avatar url and the message text. invalidateAll sets bit 0x2, and the 0x3 mask treats
 * either bit as a reason to rewrite both views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;
import com.torvador.ivs.chat.repository.models.Sender;

/**
 * Binding of the public chat row (row_chat_message_item). The root is the message layout; the
 * other views carry binding tags. The avatar and the message text follow the bound message, as in
 * the private chat row; the adapter fills the sender line and the attachment icon itself. The
 * sw600dp and sw720dp variants extend this class.
 */
public class RowChatMessageItemBinding extends ChatMessageItemBinding {
    /**
     * With no included layouts and no id map, every view must carry a binding tag to be found.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @Nullable
    public ChatMessageResponse mMessage;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public RowChatMessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the number of tagged slots, 0 to 6; slot 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public RowChatMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The tags served only to locate the views; clearing them frees getTag for other code.
        this.avatar.setTag(null);
        this.senderName.setTag(null);
        this.statusIcon.setTag(null);
        this.bubbleLayout.setTag(null);
        this.messageLayout.setTag(null);
        this.timeText.setTag(null);
        this.messageText.setTag(null);
        // Stores this binding on the root so that DataBindingUtil can find it from the view.
        setRootTag(root);
        // Schedules the first bind, so a row shows null text and avatar until a message is set.
        invalidateAll();
    }

    @NonNull
    public static RowChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, com.torvador.app.R.layout.row_chat_message_item,
            parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits rather than adding to them; 0x2 alone is enough to rewrite
            // both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the message both in mMessage, which executeBindings reads, and in the inherited
     * message field.
     */
    @Override
    public void bindMessage(@Nullable ChatMessageResponse message) {
        this.mMessage = message;
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, so listeners on that variable are told.
        notifyPropertyChanged(app.resources.ConfigValues.valueThirteen);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (app.resources.ConfigValues.valueThirteen == variableId) {
            bindMessage((ChatMessageResponse) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a bindMessage during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ChatMessageResponse message = mMessage;
        Sender sender = null;
        String avatarSrc = null;
        String content = null;
        // With a null message both values stay null. With a null sender only the avatar url stays
        // null; for example, a message with content "hi" and no sender shows "hi" and clears the
        // avatar.
        if ((dirtyFlags & 0x3L) != 0 && message != null) {
            sender = message.getSender();
            content = message.getContent();
            if (sender != null) {
                avatarSrc = sender.getAvatarSrc();
            }
        }
        // The views are written even when the values are null, which blanks a recycled row.
        if ((dirtyFlags & 0x3L) != 0) {
            app.player.DraweeViewKt.setImageUrl(this.avatar, avatarSrc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, content);
        }
    }
}
