/*
 * Holds typed references to the eight views of the pin-messages panel, among them the
 * pinned-message RecyclerView and its counter. Subclasses find these views and pass them to the
 * constructor, which only stores them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewPinMessagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pinChatDropdownArrow;

  @NonNull
  public final ConstraintLayout pinChatDropdown;

  @NonNull
  public final TextView pinChatTitle;

  @NonNull
  public final CoordinatorLayout pinChatsCoordinatorLayout;

  /**
   * In both subclasses shown, rootLayout is bindings[0], the panel's root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView pinMessagesRv;

  @NonNull
  public final ConstraintLayout pinMessagesSheet;

  @NonNull
  public final TextView pinnedMsgCounter;

  /**
   * Stores the views without changing them.
   */
  public ViewPinMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pinChatDropdownArrow, ConstraintLayout pinChatDropdown, TextView pinChatTitle,
      CoordinatorLayout pinChatsCoordinatorLayout, ConstraintLayout rootLayout,
      RecyclerView pinMessagesRv, ConstraintLayout pinMessagesSheet, TextView pinnedMsgCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinChatDropdownArrow = pinChatDropdownArrow;
    this.pinChatDropdown = pinChatDropdown;
    this.pinChatTitle = pinChatTitle;
    this.pinChatsCoordinatorLayout = pinChatsCoordinatorLayout;
    this.rootLayout = rootLayout;
    this.pinMessagesRv = pinMessagesRv;
    this.pinMessagesSheet = pinMessagesSheet;
    this.pinnedMsgCounter = pinnedMsgCounter;
  }
}
