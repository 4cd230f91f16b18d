/*
 * Holds the views of one private chat message row and the ChatMessageResponse bound to it. A
 * subclass supplies the views through the constructor and implements setMessage to store the
 * message and schedule a rebind. inflate builds the row from the row_private_chat_message_item
 * layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.ivs.chat.repository.models.ChatMessageResponse;

public abstract class RowPrivateChatMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout pillLayout;

  @NonNull
  public final TextView userNameText;

  /**
   * In the subclass shown, replyContainer is bindings[0], the row's root view.
   */
  @NonNull
  public final ConstraintLayout replyContainer;

  @NonNull
  public final ConstraintLayout newMessageLayout;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final TextView replyPrivatelyTitle;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final View divider;

  /**
   * The subclass reads this in executeBindings(). It may be null, and every value derived from it
   * then falls back to its default.
   */
  public ChatMessageResponse mMessage;

  /**
   * Only stores the views and changes none of them. They keep their layout values until the first
   * bind.
   */
  public RowPrivateChatMessageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView avatarImage, TextView messageText,
      ConstraintLayout pillLayout, TextView userNameText, ConstraintLayout replyContainer,
      ConstraintLayout newMessageLayout, TextView placeholderText, TextView replyPrivatelyTitle,
      TextView tvNewMessage, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.messageText = messageText;
    this.pillLayout = pillLayout;
    this.userNameText = userNameText;
    this.replyContainer = replyContainer;
    this.newMessageLayout = newMessageLayout;
    this.placeholderText = placeholderText;
    this.replyPrivatelyTitle = replyPrivatelyTitle;
    this.tvNewMessage = tvNewMessage;
    this.divider = divider;
  }

  /**
   * Null is accepted and produces the defaults described in the subclass's executeBindings().
   */
  public abstract void setMessage(@Nullable ChatMessageResponse message);

  @NonNull
  public static RowPrivateChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPrivateChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is implicitly cast to RowPrivateChatMessageItemBinding. A binding of any other
    // class for this layout throws ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, com.torvador.app.R.layout.row_private_chat_message_item, root, attachToRoot, component);
  }
}
