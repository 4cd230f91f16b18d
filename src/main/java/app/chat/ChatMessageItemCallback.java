/*
 * Tells DiffUtil how to compare chat messages for PinnedMessageAdapter: rows match by equal id and
 * are left alone only when the full objects are equal.
 */
package app.chat;

import androidx.recyclerview.widget.DiffUtil;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageItemCallback extends DiffUtil.ItemCallback<ChatMessageResponse> {
   @Override
   public boolean areItemsTheSame(ChatMessageResponse oldItem, ChatMessageResponse newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Null-safe comparison, so two null ids are treated as the same item.
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
   }

   @Override
   public boolean areContentsTheSame(ChatMessageResponse oldItem, ChatMessageResponse newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Any difference that equals detects makes the matched row rebind.
      return Intrinsics.areEqual(oldItem, newItem);
   }
}
