/*
 * Binds the main_content_layout tree, a FrameLayout root whose required children include buttons,
 * image views, a ConstraintLayout, a ViewPager2, a TabLayout, a Toolbar and a RelativeLayout. Both
 * inflate overloads end in bind. bind finds every required child by id and only then builds the
 * binding, throwing with the missing view's resource name otherwise. The constructor also exposes
 * the RelativeLayout under a second field, progressLayout, so the same view can be reached by
 * either name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.torvador.app.R;

public final class MainContentLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatButton btnItemInstruction;

  @NonNull
  public final AppCompatButton btnSearchInstruction;

  @NonNull
  public final ConstraintLayout clCoachmark;

  @NonNull
  public final SimpleDraweeView draweeItem;

  @NonNull
  public final SimpleDraweeView draweeSearchPointer;

  @NonNull
  public final ImageView ivHighlightItem;

  @NonNull
  public final ImageView ivHighlightSearch;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout updateProgressBar;

  // The quiz list reads this layout under the name of its role.
  public final RelativeLayout progressLayout;

  /**
   * Only stores the views and makes no null checks; bind is the path that guarantees each one is
   * present.
   */
  public MainContentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull AppCompatButton btnItemInstruction,
      @NonNull AppCompatButton btnSearchInstruction, @NonNull ConstraintLayout clCoachmark,
      @NonNull SimpleDraweeView draweeItem, @NonNull SimpleDraweeView draweeSearchPointer,
      @NonNull ImageView ivHighlightItem, @NonNull ImageView ivHighlightSearch,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout updateProgressBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnItemInstruction = btnItemInstruction;
    this.btnSearchInstruction = btnSearchInstruction;
    this.clCoachmark = clCoachmark;
    this.draweeItem = draweeItem;
    this.draweeSearchPointer = draweeSearchPointer;
    this.ivHighlightItem = ivHighlightItem;
    this.ivHighlightSearch = ivHighlightSearch;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.updateProgressBar = updateProgressBar;
    // progressLayout is assigned after updateProgressBar and refers to the very same object, so a
    // change made through one field is seen through the other.
    this.progressLayout = this.updateProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static MainContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no container-specific layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that inflate returns this layout's root and not the parent;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.main_content_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break it names the view that was not found.
    int id;
    missingId: {
      // The order of these checks decides which missing view gets reported when more than one is
      // absent.
      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_item_instruction;
      AppCompatButton btnItemInstruction = ViewBindings.findChildViewById(rootView, id);
      if (btnItemInstruction == null) {
        break missingId;
      }

      id = R.id.btn_search_instruction;
      AppCompatButton btnSearchInstruction = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInstruction == null) {
        break missingId;
      }

      id = R.id.cl_coachmark;
      ConstraintLayout clCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (clCoachmark == null) {
        break missingId;
      }

      id = R.id.drawee_item;
      SimpleDraweeView draweeItem = ViewBindings.findChildViewById(rootView, id);
      if (draweeItem == null) {
        break missingId;
      }

      id = R.id.drawee_search_pointer;
      SimpleDraweeView draweeSearchPointer = ViewBindings.findChildViewById(rootView, id);
      if (draweeSearchPointer == null) {
        break missingId;
      }

      id = R.id.iv_highlight_item;
      ImageView ivHighlightItem = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlightItem == null) {
        break missingId;
      }

      id = R.id.iv_highlight_search;
      ImageView ivHighlightSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlightSearch == null) {
        break missingId;
      }

      id = R.id.pager;
      // The pager and the tabs are looked up independently; this binding does not connect them to
      // each other.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.updateProgressBar;
      RelativeLayout updateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressBar == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeed; the cast requires the layout's root to be a
      // FrameLayout.
      return new MainContentLayoutBinding((FrameLayout) rootView, btnDone, btnItemInstruction,
          btnSearchInstruction, clCoachmark, draweeItem, draweeSearchPointer, ivHighlightItem,
          ivHighlightSearch, pager, tabs, toolbar, updateProgressBar);
    }
    // getResourceName gives the package:id/entry form, so the exception text identifies the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
