/*
 * Displays pinned chat messages in a RecyclerView, diffing them with ChatMessageItemCallback.
 * Binding a row picks an HTML format string from the sender's role and from whether the message is
 * a join/leave notice or the current user's own. It escapes the sender name and content, parses
 * the result and hands it to LocaleWrapper for rendering. Touching a row calls onItemTouched, and
 * tapping the trailing icon passes the message's attachment link to onOpenDocuments. Messages
 * flagged as a replied reference get a background that cross-fades between two highlight drawables
 * over two seconds.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.ivs.chat.repository.models.ChatMessageResponse;
import com.torvador.ivs.chat.repository.models.MessageAttributes;
import com.torvador.ivs.common.enums.UserRole;

import app.binding2.PinnedMessageItemBinding;
import app.player.LocaleWrapper;
import app.resources.ChatDrawables;
import app.resources.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PinnedMessageAdapter extends ListAdapter<ChatMessageResponse, PinnedMessageAdapter.MessageViewHolder> {
   /**
    * Invoked for every touch event on a row, including down, move and up, not just for completed
    * taps.
    */
   public final Function0<Unit> onItemTouched;
   public final Function1<String, Unit> onOpenDocuments;

   public PinnedMessageAdapter(Function0<Unit> onItemTouched, Function1<? super String, Unit> onOpenDocuments) {
      super(new ChatMessageItemCallback());
      this.onItemTouched = onItemTouched;
      // The cast only drops the wildcard so the field can be invoked with a String argument.
      this.onOpenDocuments = (Function1<String, Unit>) onOpenDocuments;
   }

   public final void showMessageText(ChatMessageResponse message, Context context, TextView textView) {
      // A new renderer is made on each call, so nothing is shared between rows.
      LocaleWrapper messageRenderer = new LocaleWrapper();
      // Name and content are escaped before being placed into the format strings, so characters in
      // them show as text instead of being read as markup by Html.fromHtml.
      String userName = htmlText(message.getSender().getUserName());
      String content = htmlText(message.getContent());
      // The branches are tested in order: a teacher sender wins first, then the current user's own
      // join/leave, then anyone else's join/leave, then the current user's ordinary message, then
      // anyone else's. For example, a join notice from a current user with the teacher role uses
      // the teacher string.
      Spanned spanned = Html.fromHtml(Intrinsics.areEqual(message.getSender().getRoleKey(), UserRole.TEACHER.getId()) ? context.getString(StringResources.teacher_message, userName, content) : (message.isCurrentActiveUser() && message.isJoinedOrLeftMessage() ? context.getString(StringResources.sender_joined_message, content) : (message.isJoinedOrLeftMessage() ? context.getString(StringResources.receiver_joined_message, userName, content) : (message.isCurrentActiveUser() ? context.getString(StringResources.sender_message, content) : context.getString(StringResources.receiver_message, userName, content)))));
      Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(\n              …          )\n            )");
      messageRenderer.render(spanned, context, textView, message, false, false);
   }

   private static String htmlText(String text) {
      // Null is passed through. Otherwise markup characters are escaped, so "a<b" becomes
      // "a&lt;b".
      return text == null ? null : TextUtils.htmlEncode(text);
   }

   @Override
   @SuppressLint({"ClickableViewAccessibility"})
   public void onBindViewHolder(MessageViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Object item = this.getItem(position);
      Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
      holder.bind((ChatMessageResponse)item);
      // A new listener replaces the previous one on each bind. Returning false leaves the event
      // unconsumed, so clicks and link taps inside the row still get it.
      holder.getBinding().getRoot().setOnTouchListener((view, event) -> {
         this.onItemTouched.invoke();
         return false;
      });
   }

   @Override
   public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToParent is false because RecyclerView attaches the row itself.
      PinnedMessageItemBinding binding = PinnedMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
      return new MessageViewHolder(binding);
   }

   @Override
   public int getItemViewType(int position) {
      // The type comes from each message, but onCreateViewHolder ignores viewType and always
      // inflates the same layout, so the types only keep separate recycling pools.
      return this.getItem(position).getViewType().getIndex();
   }

   public final class MessageViewHolder extends RecyclerView.ViewHolder {
      public final PinnedMessageItemBinding binding;

      public MessageViewHolder(PinnedMessageItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      public final void bind(ChatMessageResponse item) {
         Intrinsics.checkNotNullParameter(item, "item");
         PinnedMessageItemBinding itemBinding = this.binding;
         PinnedMessageAdapter adapter = PinnedMessageAdapter.this;
         // Sets the binding variable first; the layout reads it when executePendingBindings runs
         // at the end of bind.
         itemBinding.setMessage(item);
         Context context = this.itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
         adapter.showMessageText(item, context, itemBinding.messageText);
         // Links in the rendered text only respond to taps once this movement method is set on the
         // TextView.
         itemBinding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
         // The listener captures this item, so it is replaced on every bind to keep the link tied
         // to the row's current message.
         itemBinding.trailingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // Nothing happens when the message has no attributes or its attachment link is
               // null.
               MessageAttributes attributes = item.getAttributes();
               if (attributes != null) {
                  String link = attributes.getHangOutAttachmentLink();
                  if (link != null) {
                     Function1<String, Unit> callback = adapter.onOpenDocuments;
                     callback.invoke(link);
                  }
               }
            }
         });
         Drawable[] drawables;
         // Only reference messages get the transition; for other messages this bind does not set
         // the background.
         if (item.isRepliedMessageReference()) {
            drawables = new Drawable[]{ContextCompat.getDrawable(this.itemView.getContext(), ChatDrawables.bg_pill_chat_reference_highlight), ContextCompat.getDrawable(this.itemView.getContext(), ChatDrawables.bg_pill_chat_reference_pin_highlight_light)};
            TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
            itemBinding.rootLayout.setBackground(transitionDrawable);
            // Fades from the first drawable to the second over 2000 ms, once per bind.
            transitionDrawable.startTransition(2000);
         }

         // Flushes pending data-binding updates now, so the row is complete before it is laid out.
         itemBinding.executePendingBindings();
      }

      public final PinnedMessageItemBinding getBinding() {
         return this.binding;
      }
   }
}
