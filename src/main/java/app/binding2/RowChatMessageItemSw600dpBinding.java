package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the sw600dp variant of row_chat_message_item: the same views and bindings as the
 * default row, so that the adapter's casts hold on every screen width.
 */
public class RowChatMessageItemSw600dpBinding extends RowChatMessageItemBinding {
    public RowChatMessageItemSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
