/*
 * Maps four tagged views, with the root in slot 0, and keeps the message set through setMessage or
 * setVariable. Setting it raises dirty bit 0x1 and requests a rebind. executeBindings then clears
 * the bits without writing any view, so hasPendingBindings turns false after each pass and the
 * views keep what the adapter wrote.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;

/**
 * Binding of the pinned chat row (row_chat_pin_message_item). The root is the row layout; the
 * icons and the text carry binding tags. The adapter writes the message text and the attachment
 * click itself, so the bound message is only kept for it. The sw600dp and sw720dp variants extend
 * this class.
 */
public class RowChatPinMessageItemBinding extends PinnedMessageItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public RowChatPinMessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, match the four casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RowChatPinMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the lookup tags leaves getTag free for the adapter.
        this.leadingIcon.setTag(null);
        this.messageText.setTag(null);
        this.trailingIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Only the inherited field is written; no view reads it during a rebind.
     */
    @Override
    public void setMessage(@Nullable ChatMessageResponse message) {
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the id that setVariable matches, so observers of that variable are told.
        notifyPropertyChanged(app.resources.ConfigValues.valueThirteen);
        super.requestRebind();
    }

    /**
     * Any other id returns false and leaves the message unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (app.resources.ConfigValues.valueThirteen == variableId) {
            setMessage((ChatMessageResponse) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written here, so a rebind never overwrites the text or click the adapter set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
