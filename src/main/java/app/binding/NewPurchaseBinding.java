/*
 * Holds typed references to the views of the activity_new_purchase layout, so callers need no
 * repeated id lookups. inflate builds the view tree and passes its root to bind. bind looks every
 * view up, requires some of them and accepts null for others, wraps included sub-layouts in their
 * own bindings, and hands everything to the constructor. The first required view that is missing
 * ends bind with a NullPointerException naming that id. The constructor also resolves the empty
 * layout itself and exposes the exams list under a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class NewPurchaseBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final AppCompatButton doneButton;

  @Nullable
  public final AppCompatButton searchInstructionButton;

  @Nullable
  public final AppCompatButton searchInstructionButton2;

  @Nullable
  public final ConstraintLayout coachMarkLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView descriptionText;

  @Nullable
  public final SimpleDraweeView searchPointerImage;

  @Nullable
  public final SimpleDraweeView searchPointerImageSecond;

  @NonNull
  public final DescriptionEmptyBinding emptyContent;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final ImageView examModeIcon;

  @NonNull
  public final SwitchCompat examModeSwitch;

  @NonNull
  public final ConstraintLayout examModeSwitchLayout;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmer;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmer1;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmer2;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmer3;

  @NonNull
  public final ShimmerCollapsedItemBinding itemPackageShimmerCollapsed;

  @NonNull
  public final ShimmerCollapsedItemBinding itemPackageShimmerCollapsed2;

  @NonNull
  public final ShimmerCollapsedItemBinding itemPackageShimmerCollapsed3;

  @NonNull
  public final AppCompatImageView backButton;

  @Nullable
  public final ImageView highlightSearchIcon;

  @Nullable
  public final ImageView highlightSearchWithManageExamIcon;

  @NonNull
  public final CPTextView manageExamButton;

  @Nullable
  public final CPTextView manageExamButton1;

  @NonNull
  public final View manageExamBackground;

  @NonNull
  public final ViewPager2 pager;

  @Nullable
  public final AppCompatButton pinnedDoneButton;

  @Nullable
  public final AppCompatButton pinnedInstructionButton;

  @Nullable
  public final ConstraintLayout pinnedCoachMarkLayout;

  @Nullable
  public final SimpleDraweeView pinnedItemImage;

  @Nullable
  public final ImageView pinnedHighlightIcon;

  @NonNull
  public final RecyclerView examsList;

  /** The section results' empty state: a progress bar and a message. */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  /** The purchase screen's name for examsList, the your-exams section. */
  @NonNull
  public final RecyclerView rvYourExamsSection;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CPTextView title;

  @NonNull
  public final AppCompatTextView topTitle;

  @NonNull
  public final ViewFlipper viewFlipper;

  public NewPurchaseBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatButton doneButton, @Nullable AppCompatButton searchInstructionButton,
      @Nullable AppCompatButton searchInstructionButton2,
      @Nullable ConstraintLayout coachMarkLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView descriptionText, @Nullable SimpleDraweeView searchPointerImage,
      @Nullable SimpleDraweeView searchPointerImageSecond, @NonNull DescriptionEmptyBinding emptyContent,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull ImageView examModeIcon,
      @NonNull SwitchCompat examModeSwitch, @NonNull ConstraintLayout examModeSwitchLayout,
      @NonNull ShimmerItemBinding itemPackageShimmer,
      @NonNull ShimmerItemBinding itemPackageShimmer1,
      @NonNull ShimmerItemBinding itemPackageShimmer2,
      @NonNull ShimmerItemBinding itemPackageShimmer3,
      @NonNull ShimmerCollapsedItemBinding itemPackageShimmerCollapsed,
      @NonNull ShimmerCollapsedItemBinding itemPackageShimmerCollapsed2,
      @NonNull ShimmerCollapsedItemBinding itemPackageShimmerCollapsed3,
      @NonNull AppCompatImageView backButton, @Nullable ImageView highlightSearchIcon,
      @Nullable ImageView highlightSearchWithManageExamIcon, @NonNull CPTextView manageExamButton,
      @Nullable CPTextView manageExamButton1, @NonNull View manageExamBackground,
      @NonNull ViewPager2 pager, @Nullable AppCompatButton pinnedDoneButton,
      @Nullable AppCompatButton pinnedInstructionButton,
      @Nullable ConstraintLayout pinnedCoachMarkLayout,
      @Nullable SimpleDraweeView pinnedItemImage, @Nullable ImageView pinnedHighlightIcon,
      @NonNull RecyclerView examsList, @NonNull ImageView searchIcon, @NonNull TabLayout tabs,
      @NonNull CPTextView title, @NonNull AppCompatTextView topTitle,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.searchInstructionButton = searchInstructionButton;
    this.searchInstructionButton2 = searchInstructionButton2;
    this.coachMarkLayout = coachMarkLayout;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.searchPointerImage = searchPointerImage;
    this.searchPointerImageSecond = searchPointerImageSecond;
    this.emptyContent = emptyContent;
    this.errorLayout = errorLayout;
    this.examModeIcon = examModeIcon;
    this.examModeSwitch = examModeSwitch;
    this.examModeSwitchLayout = examModeSwitchLayout;
    this.itemPackageShimmer = itemPackageShimmer;
    this.itemPackageShimmer1 = itemPackageShimmer1;
    this.itemPackageShimmer2 = itemPackageShimmer2;
    this.itemPackageShimmer3 = itemPackageShimmer3;
    this.itemPackageShimmerCollapsed = itemPackageShimmerCollapsed;
    this.itemPackageShimmerCollapsed2 = itemPackageShimmerCollapsed2;
    this.itemPackageShimmerCollapsed3 = itemPackageShimmerCollapsed3;
    this.backButton = backButton;
    this.highlightSearchIcon = highlightSearchIcon;
    this.highlightSearchWithManageExamIcon = highlightSearchWithManageExamIcon;
    this.manageExamButton = manageExamButton;
    this.manageExamButton1 = manageExamButton1;
    this.manageExamBackground = manageExamBackground;
    this.pager = pager;
    this.pinnedDoneButton = pinnedDoneButton;
    this.pinnedInstructionButton = pinnedInstructionButton;
    this.pinnedCoachMarkLayout = pinnedCoachMarkLayout;
    this.pinnedItemImage = pinnedItemImage;
    this.pinnedHighlightIcon = pinnedHighlightIcon;
    this.examsList = examsList;
    // Aliases the same list. Setting an adapter or layout manager through either field affects the
    // one RecyclerView.
    this.rvYourExamsSection = examsList;
    // Unlike the other fields, this one is resolved in the constructor from rootView, so every
    // caller of the constructor triggers the lookup. A missing emptyLayout is handled by
    // RequiredViews.find rather than by bind's missingId block.
    this.emptyLayout = EmptyLayoutBinding.bind(RequiredViews.find(rootView, R.id.emptyLayout));
    this.searchIcon = searchIcon;
    this.tabs = tabs;
    this.title = title;
    this.topTitle = topTitle;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, which is the same object as contentLayout.
    return rootView;
  }

  @NonNull
  public static NewPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when attachToParent is true, so bind receives the layout
    // root itself instead of the parent. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_new_purchase, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPurchaseBinding bind(@NonNull View rootView) {
    // These four lookups have no required check: each yields the view or null, and none of them
    // can end bind early.
    AppCompatButton doneButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_done);
    AppCompatButton searchInstructionButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_search_instruction);
    AppCompatButton searchInstructionButton2 = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_search_instruction_1);
    ConstraintLayout coachMarkLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.cl_coach_mark);
    // The root itself is the content layout. A root that is not a ConstraintLayout fails this cast
    // with ClassCastException before any required check runs.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    // Holds the id of the most recent required lookup. Every break follows an assignment, so after
    // the block it names exactly the view that was missing.
    int id;
    // Each required lookup breaks out of this labeled block on null. Only a complete set of
    // required views reaches the return inside it.
    missingId: {
      // The id is stored before the lookup so the error message below can name this view if it is
      // absent.
      id = R.id.descriptionTV;
      AppCompatTextView descriptionText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      SimpleDraweeView searchPointerImage = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.drawee_search_pointer);
      SimpleDraweeView searchPointerImageSecond = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.drawee_search_pointer_1);

      id = R.id.emptyContentScreen;
      View emptyContentScreen = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyContentScreen == null) {
        break missingId;
      }
      // Each included layout is found as a plain View and then wrapped in its own binding class,
      // which is built from that view.
      DescriptionEmptyBinding emptyContent = DescriptionEmptyBinding.bind(emptyContentScreen);

      id = R.id.errorLayout;
      View errorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding errorLayoutBinding = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.examModeIV;
      ImageView examModeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (examModeIcon == null) {
        break missingId;
      }

      id = R.id.examModeSwitch;
      SwitchCompat examModeSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (examModeSwitch == null) {
        break missingId;
      }

      id = R.id.examModeSwitchLayout;
      ConstraintLayout examModeSwitchLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (examModeSwitchLayout == null) {
        break missingId;
      }

      id = R.id.itemPackageShimmer;
      View itemPackageShimmer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer == null) {
        break missingId;
      }
      ShimmerItemBinding itemPackageShimmerBinding = ShimmerItemBinding.bind(itemPackageShimmer);

      id = R.id.itemPackageShimmer1;
      View itemPackageShimmer1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer1 == null) {
        break missingId;
      }
      ShimmerItemBinding itemPackageShimmer1Binding = ShimmerItemBinding.bind(itemPackageShimmer1);

      id = R.id.itemPackageShimmer2;
      View itemPackageShimmer2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer2 == null) {
        break missingId;
      }
      ShimmerItemBinding itemPackageShimmer2Binding = ShimmerItemBinding.bind(itemPackageShimmer2);

      id = R.id.itemPackageShimmer3;
      View itemPackageShimmer3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer3 == null) {
        break missingId;
      }
      ShimmerItemBinding itemPackageShimmer3Binding = ShimmerItemBinding.bind(itemPackageShimmer3);

      id = R.id.itemPackageShimmerCollapsed;
      View itemPackageShimmerCollapsed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed == null) {
        break missingId;
      }
      ShimmerCollapsedItemBinding itemPackageShimmerCollapsedBinding = ShimmerCollapsedItemBinding.bind(itemPackageShimmerCollapsed);

      id = R.id.itemPackageShimmerCollapsed2;
      View itemPackageShimmerCollapsed2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed2 == null) {
        break missingId;
      }
      ShimmerCollapsedItemBinding itemPackageShimmerCollapsed2Binding = ShimmerCollapsedItemBinding.bind(itemPackageShimmerCollapsed2);

      id = R.id.itemPackageShimmerCollapsed3;
      View itemPackageShimmerCollapsed3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed3 == null) {
        break missingId;
      }
      ShimmerCollapsedItemBinding itemPackageShimmerCollapsed3Binding = ShimmerCollapsedItemBinding.bind(itemPackageShimmerCollapsed3);

      id = R.id.ivBack;
      AppCompatImageView backButton = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Optional lookups are interleaved with the required ones but never assign id, so they can
      // never appear in the error message.
      ImageView highlightSearchIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_highlight_search);
      ImageView highlightSearchWithManageExamIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_highlight_search_with_manage_exam);
      id = R.id.manageExamBtn;
      CPTextView manageExamButton = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (manageExamButton == null) {
        break missingId;
      }

      CPTextView manageExamButton1 = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.manageExamBtn1);
      id = R.id.manageExamBtnBG;
      View manageExamBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (manageExamBackground == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      AppCompatButton pinnedDoneButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pinned_btn_done);
      AppCompatButton pinnedInstructionButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pinned_btn_item_instruction);
      ConstraintLayout pinnedCoachMarkLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pinned_cl_coach_mark);
      SimpleDraweeView pinnedItemImage = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pinned_drawee_item);
      ImageView pinnedHighlightIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pinned_iv_highlight_item);
      id = R.id.rvYourExamsSection;
      RecyclerView examsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (examsList == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      ImageView searchIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.title;
      CPTextView title = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topTitle;
      AppCompatTextView topTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = (ViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // contentLayout is passed twice, filling both the rootView and contentLayout parameters.
      return new NewPurchaseBinding(contentLayout, doneButton, searchInstructionButton,
          searchInstructionButton2, coachMarkLayout, contentLayout, descriptionText,
          searchPointerImage, searchPointerImageSecond, emptyContent, errorLayoutBinding,
          examModeIcon, examModeSwitch, examModeSwitchLayout, itemPackageShimmerBinding,
          itemPackageShimmer1Binding, itemPackageShimmer2Binding, itemPackageShimmer3Binding,
          itemPackageShimmerCollapsedBinding, itemPackageShimmerCollapsed2Binding,
          itemPackageShimmerCollapsed3Binding, backButton, highlightSearchIcon,
          highlightSearchWithManageExamIcon, manageExamButton, manageExamButton1,
          manageExamBackground, pager, pinnedDoneButton, pinnedInstructionButton,
          pinnedCoachMarkLayout, pinnedItemImage, pinnedHighlightIcon, examsList, searchIcon, tabs,
          title, topTitle, viewFlipper);
    }
    // Reached only through a break. Example: if every view before tabs is found but tabs is
    // missing, id holds R.id.tabs here and the exception message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
