/*
 * Tells DiffUtil how to compare chat messages: two messages count as the same row when their ids
 * are equal, and that row is redrawn unless the whole objects are equal.
 */
package app.chat;

import androidx.recyclerview.widget.DiffUtil;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageDiffCallback extends DiffUtil.ItemCallback<ChatMessageResponse> {
    @Override
    public boolean areItemsTheSame(ChatMessageResponse oldItem, ChatMessageResponse newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual is null-safe, so two messages whose ids are both null are treated as
        // the same item.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(ChatMessageResponse oldItem, ChatMessageResponse newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Whatever the message type's equals compares decides whether a matched row is rebound.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
