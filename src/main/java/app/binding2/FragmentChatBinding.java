/*
 * Holds typed references to the chat screen's views, so callers use fields instead of looking
 * views up by id. Subclasses find the views and pass them to the one constructor, which stores
 * them. Only `pr` is looked up here, by id under the root. The static inflate methods are the
 * entry point: they inflate the fragment_chat layout through ViewDataBinding.inflateInternal and
 * return the subclass that the data binding runtime builds for it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final View chatDisableBackground;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ConstraintLayout inputHolder;

  @NonNull
  public final ImageView inputSend;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatTextView newMessagesTv;

  /**
   * pinMessagesBinding is a binding object for the included pin-messages layout, not a view. Its
   * views are reached through its own fields.
   */
  @NonNull
  public final ViewPinMessagesBinding pinMessagesBinding;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final AppCompatTextView titlePrivateMessage;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Both subclasses shown pass the root view here (bindings[0]), so flipper is the screen's
   * top-level view.
   */
  @NonNull
  public final ViewFlipper flipper;

  /** The loader shown with the input while messages load. */
  @NonNull
  public final View pr;

  /**
   * _localFieldCount tells the base class how many observed slots to track. The subclasses shown
   * pass 1, for the included pin binding.
   */
  public FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView, View chatDisableBackground, RecyclerView chatList,
      ConstraintLayout inputContainer, ConstraintLayout inputHolder, ImageView inputSend,
      EditText inputText, AppCompatImageView ivError, AppCompatTextView newMessagesTv,
      ViewPinMessagesBinding pinMessagesBinding, AppCompatButton retryButton,
      AppCompatTextView titlePrivateMessage, View topView, AppCompatTextView tvDesc,
      AppCompatTextView tvTitle, ViewFlipper flipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.chatDisableBackground = chatDisableBackground;
    this.chatList = chatList;
    this.inputContainer = inputContainer;
    this.inputHolder = inputHolder;
    this.inputSend = inputSend;
    this.inputText = inputText;
    this.ivError = ivError;
    this.newMessagesTv = newMessagesTv;
    this.pinMessagesBinding = pinMessagesBinding;
    this.retryButton = retryButton;
    this.titlePrivateMessage = titlePrivateMessage;
    this.topView = topView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.flipper = flipper;
    // Unlike the other views, pr is not passed in. It is found by id under _root when the binding
    // is built.
    this.pr = _root.findViewById(com.torvador.app.R.id.pr);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's process-wide default component, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit binding component. The three-argument overload delegates here.
   */
  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The implied cast holds only if this layout id inflates to a FragmentChatBinding subclass. Any other
    // class fails here with a ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, com.torvador.app.R.layout.fragment_chat, root, attachToRoot, component);
  }
}
