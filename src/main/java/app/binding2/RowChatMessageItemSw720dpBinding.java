package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the sw720dp variant of row_chat_message_item: the same views and bindings as the
 * default row, so that the adapter's casts hold on every screen width.
 */
public class RowChatMessageItemSw720dpBinding extends RowChatMessageItemBinding {
    public RowChatMessageItemSw720dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
