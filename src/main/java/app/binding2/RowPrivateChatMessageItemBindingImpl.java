/*
 * Turns a ChatMessageResponse into the row's views: the avatar URL and visibility, the message
 * text, the placeholder text and visibility, and the new-message marker. setMessage stores the
 * message, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes
 * and clears the flags under the lock. When either bit is set, it reads the message and its sender
 * and writes all six view properties. Nothing is observed, so edits inside a message already set
 * appear only once bit 0x1 or 0x2 is set again, as setMessage and invalidateAll do.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;
import com.torvador.ivs.chat.repository.models.Sender;

public class RowPrivateChatMessageItemBindingImpl extends RowPrivateChatMessageItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The row has no nested binding, so mapBindings gets no include table.
        sIncludes = null;
        // The ids fill slots 5 to 9. Slots 0 to 4 are found through the views' binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.resources.ViewIds.tvNewMEssage, 5);
        sViewsWithIds.put(app.resources.ViewIds.replyPrivatelyTitle, 6);
        sViewsWithIds.put(app.resources.ViewIds.chat_message_pill, 7);
        sViewsWithIds.put(app.resources.ViewIds.view, 8);
        sViewsWithIds.put(app.resources.ViewIds.chatMessageUser, 9);
    }

    public RowPrivateChatMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: 0 to 4 from tags and 5 to 9 from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public RowPrivateChatMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, because the row observes no object.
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
        // Clears the binding tags that let mapBindings find the five tagged views, slots 0 to 4.
        this.avatarImage.setTag(null);
        this.messageText.setTag(null);
        this.replyContainer.setTag(null);
        this.newMessageLayout.setTag(null);
        this.placeholderText.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first executeBindings writes every view even before any message is set.
        // A null message gives the defaults described below.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 alone, discarding other pending flags, so the next executeBindings()
            // rewrites every view.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        // The flags are copied and zeroed together under the lock. A setMessage during this pass
        // therefore sets a fresh bit that stays pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Sender sender = null;
        java.lang.String usernameFirstCharacter = null;
        java.lang.String senderGetAvatarSrc = null;
        java.lang.String messageContent = null;
        boolean senderIsNewMessage = false;
        boolean senderIsUserAvatarIsEmptyOrNull = false;
        // mMessage is read once, so the whole pass uses one message even if setMessage runs
        // meanwhile.
        ChatMessageResponse message = mMessage;
        int newMessageLayoutVisibility = 0;
        int placeholderTextVisibility = 0;
        int avatarImageVisibility = 0;

        // 0x3 covers message changed (0x1) and invalidate all (0x2). With neither bit set, nothing
        // is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves sender null, content null and the new-message flag false.
                // The row then shows no text and hides the marker.
                if (message != null) {
                    // read sender
                    sender = message.getSender();
                    // read message.isNewMessage()
                    senderIsNewMessage = message.isNewMessage();
                    // read message.content
                    messageContent = message.getContent();
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(senderIsNewMessage) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

                // A null sender leaves the placeholder text null and the empty-avatar flag false.
                // The avatar is then VISIBLE with a null URL, and the placeholder is GONE.
                if (sender != null) {
                    // read sender.getUserPlaceholderText()
                    usernameFirstCharacter = sender.getUserPlaceholderText();
                    // read sender.isUserAvatarIsEmptyOrNull()
                    senderIsUserAvatarIsEmptyOrNull = sender.isUserAvatarIsEmptyOrNull();
                    // read sender.getAvatarSrc()
                    senderGetAvatarSrc = sender.getAvatarSrc();
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(senderIsUserAvatarIsEmptyOrNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(senderIsUserAvatarIsEmptyOrNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
                // read message.isNewMessage() ? View.VISIBLE : View.GONE
                newMessageLayoutVisibility = ((senderIsNewMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read sender.isUserAvatarIsEmptyOrNull() ? View.VISIBLE : View.GONE
                placeholderTextVisibility = ((senderIsUserAvatarIsEmptyOrNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read sender.isUserAvatarIsEmptyOrNull() ? View.GONE : View.VISIBLE
                avatarImageVisibility = ((senderIsUserAvatarIsEmptyOrNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All six properties are written together. For example, a sender whose avatar is empty
        // gives placeholder VISIBLE with its text and avatar GONE; a sender with an avatar gives
        // the reverse.
        if ((dirtyFlags & 0x3L) != 0) {
            // setImageUrl receives the sender's avatar URL, which is null when there is no sender.
            app.player.DraweeViewKt.setImageUrl(this.avatarImage, senderGetAvatarSrc);
            this.avatarImage.setVisibility(avatarImageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageContent);
            this.newMessageLayout.setVisibility(newMessageLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeholderText, usernameFirstCharacter);
            this.placeholderText.setVisibility(placeholderTextVisibility);
        }
    }

    @Override
    public void setMessage(@Nullable ChatMessageResponse Message) {
        // The field is written before the flag is set, so the pass that follows reads this
        // message.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners using ConfigValues.valueThirteen, the same id that setVariable
        // matches.
        notifyPropertyChanged(app.resources.ConfigValues.valueThirteen);
        // Schedules executeBindings rather than running it inline.
        super.requestRebind();
    }
    // dirty flag: 0x1L message changed, 0x2L invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ConfigValues.valueThirteen is accepted. The value is cast to ChatMessageResponse,
        // so any other type throws ClassCastException; null passes and clears the message.
        if (app.resources.ConfigValues.valueThirteen == variableId) {
            setMessage((ChatMessageResponse) variable);
        } else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }
}
