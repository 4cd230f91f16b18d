/*
 * Gives typed access to the test-analysis screen. Its CoordinatorLayout root holds an app bar and
 * toolbar, a view pager, bottom views and several included sub-layouts, each wrapped in its own
 * binding class. inflate builds R.layout.activity_detail_test_analysis and passes its root to
 * bind. bind resolves sixteen required children in order, wraps the included ones, and throws
 * naming the first missing id. The constructor then fills a second group of fields itself through
 * RequiredViews.find, so those lookups run on every construction, not only through bind.
 */
package app.binding;

import android.widget.Button;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;
import com.torvador.widget.DeactivatableViewPager;

public final class DetailTestAnalysisBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Not looked up: bind passes the root cast to CoordinatorLayout, so this field and rootView are
   * the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView divider;

  @NonNull
  public final RelativeLayout dropDownValueContainer;

  @NonNull
  public final TextView dummyView;

  @NonNull
  public final FrameLayout quizSubmitFrame;

  /**
   * Nested bindings over included layouts; each wraps the subtree found under its include id
   * rather than a single view.
   */
  @NonNull
  public final NoInternetLayoutBinding internetConnectionBanner;

  @NonNull
  public final CommentItemBinding likeCommentShare;

  @NonNull
  public final LoadingBinding2 loadingScreen;

  @NonNull
  public final LoadingBinding loadingScreenContainer;

  @NonNull
  public final TimerBinding resultAwaited;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CPTextView toolbarSubText;

  @NonNull
  public final ImageView toolbarTitleArrow;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final CPTextView viewSolutionContainer;

  @NonNull
  public final DeactivatableViewPager viewPager;
  // The screen's own parts, looked up under the root like the views above.
  public final EmptyLayoutBinding downloadingLayout;
  public final ImageView dropDownArrow;
  public final ErrorLayoutBinding errorLayout;
  public final View lcsBottomDivider;
  public final TestAnalysisLcsBinding lcsLayout;
  public final View lcsTopDivider;
  public final TestAnalysisProgressBinding progressLayout;
  public final ResultAwaitedBinding resultAwaitedLayout;
  public final TextView toolbarTitle;
  public final Button viewSolutionButton;

  /**
   * Passed-in fields are stored as given; the rest are resolved afterward from rootView, so
   * rootView must be the whole screen tree for those lookups to find anything.
   */
  public DetailTestAnalysisBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView divider, @NonNull RelativeLayout dropDownValueContainer,
      @NonNull TextView dummyView, @NonNull FrameLayout quizSubmitFrame,
      @NonNull NoInternetLayoutBinding internetConnectionBanner,
      @NonNull CommentItemBinding likeCommentShare, @NonNull LoadingBinding2 loadingScreen,
      @NonNull LoadingBinding loadingScreenContainer, @NonNull TimerBinding resultAwaited,
      @NonNull Toolbar toolbar, @NonNull CPTextView toolbarSubText,
      @NonNull ImageView toolbarTitleArrow, @NonNull LinearLayout viewBottom,
      @NonNull CPTextView viewSolutionContainer, @NonNull DeactivatableViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.dropDownValueContainer = dropDownValueContainer;
    this.dummyView = dummyView;
    this.quizSubmitFrame = quizSubmitFrame;
    this.internetConnectionBanner = internetConnectionBanner;
    this.likeCommentShare = likeCommentShare;
    this.loadingScreen = loadingScreen;
    this.loadingScreenContainer = loadingScreenContainer;
    this.resultAwaited = resultAwaited;
    this.toolbar = toolbar;
    this.toolbarSubText = toolbarSubText;
    this.toolbarTitleArrow = toolbarTitleArrow;
    this.viewBottom = viewBottom;
    this.viewSolutionContainer = viewSolutionContainer;
    this.viewPager = viewPager;
    // These lookups start from the passed root and run after the stored fields are assigned. They
    // do not go through bind's break-and-name path, so a failure here does not produce bind's
    // missing-view message.
    this.downloadingLayout = EmptyLayoutBinding.bind(RequiredViews.find(rootView, R.id.downloading_layout));
    this.dropDownArrow = RequiredViews.find(rootView, R.id.drop_down_arrow);
    // Included layouts here are found as views and passed to their own binding's bind. It is the
    // same wrapping bind applies to the five included layouts it resolves.
    this.errorLayout = ErrorLayoutBinding.bind(RequiredViews.find(rootView, R.id.errorLayout));
    this.lcsBottomDivider = RequiredViews.find(rootView, R.id.lcs_bottom_divider);
    this.lcsLayout = TestAnalysisLcsBinding.bind(RequiredViews.find(rootView, R.id.lcs_layout));
    this.lcsTopDivider = RequiredViews.find(rootView, R.id.lcs_top_divider);
    this.progressLayout = TestAnalysisProgressBinding.bind(RequiredViews.find(rootView, R.id.progress_layout));
    this.resultAwaitedLayout = ResultAwaitedBinding.bind(RequiredViews.find(rootView, R.id.result_awaited_layout));
    this.toolbarTitle = RequiredViews.find(rootView, R.id.toolbar_title);
    this.viewSolutionButton = RequiredViews.find(rootView, R.id.view_solution_button);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTestAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is built without parent layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTestAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind expects. The
    // parent is only dereferenced when attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.activity_detail_test_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTestAnalysisBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root itself serves as coordinatorLayout, so no lookup or id update is needed. The cast
      // throws ClassCastException if the root is another kind of view.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drop_down_value_container;
      RelativeLayout dropDownValueContainer = ViewBindings.findChildViewById(rootView, R.id.drop_down_value_container);
      if (dropDownValueContainer == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      TextView dummyView = ViewBindings.findChildViewById(rootView, R.id.dummy_view);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.frameLayout_quiz_submit;
      FrameLayout quizSubmitFrame = ViewBindings.findChildViewById(rootView, R.id.frameLayout_quiz_submit);
      if (quizSubmitFrame == null) {
        break missingId;
      }

      id = R.id.internet_is_not_connected_container;
      // Found as a plain View because it is the root of an included layout;
      // NoInternetLayoutBinding.bind then builds the nested binding from it.
      View internetConnectionBanner = ViewBindings.findChildViewById(rootView, R.id.internet_is_not_connected_container);
      if (internetConnectionBanner == null) {
        break missingId;
      }
      NoInternetLayoutBinding binding_internetConnectionBanner = NoInternetLayoutBinding.bind(internetConnectionBanner);

      id = R.id.like_comment_share;
      View likeCommentShare = ViewBindings.findChildViewById(rootView, R.id.like_comment_share);
      if (likeCommentShare == null) {
        break missingId;
      }
      CommentItemBinding binding_likeCommentShare = CommentItemBinding.bind(likeCommentShare);

      id = R.id.loading_screen;
      View loadingScreen = ViewBindings.findChildViewById(rootView, R.id.loading_screen);
      if (loadingScreen == null) {
        break missingId;
      }
      LoadingBinding2 binding_loadingScreen = LoadingBinding2.bind(loadingScreen);

      id = R.id.loading_screen_container;
      View loadingScreenContainer = ViewBindings.findChildViewById(rootView, R.id.loading_screen_container);
      if (loadingScreenContainer == null) {
        break missingId;
      }
      LoadingBinding binding_loadingScreenContainer = LoadingBinding.bind(loadingScreenContainer);

      id = R.id.result_awaited;
      View resultAwaited = ViewBindings.findChildViewById(rootView, R.id.result_awaited);
      if (resultAwaited == null) {
        break missingId;
      }
      // The result_awaited id is wrapped by TimerBinding. The separate result_awaited_layout id is
      // wrapped by ResultAwaitedBinding in the constructor.
      TimerBinding binding_resultAwaited = TimerBinding.bind(resultAwaited);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_sub_text;
      CPTextView toolbarSubText = ViewBindings.findChildViewById(rootView, R.id.toolbar_sub_text);
      if (toolbarSubText == null) {
        break missingId;
      }

      id = R.id.toolbar_title_arrow;
      ImageView toolbarTitleArrow = ViewBindings.findChildViewById(rootView, R.id.toolbar_title_arrow);
      if (toolbarTitleArrow == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, R.id.view_bottom);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_solution_container;
      CPTextView viewSolutionContainer = ViewBindings.findChildViewById(rootView, R.id.view_solution_container);
      if (viewSolutionContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The generic lookup casts to DeactivatableViewPager at assignment, so a view with this id
      // of another type throws ClassCastException instead of reaching the null check.
      DeactivatableViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all sixteen looked-up ids resolve; the constructor's own lookups then
      // run as part of this call.
      return new DetailTestAnalysisBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, divider, dropDownValueContainer, dummyView, quizSubmitFrame,
          binding_internetConnectionBanner, binding_likeCommentShare, binding_loadingScreen,
          binding_loadingScreenContainer, binding_resultAwaited, toolbar, toolbarSubText,
          toolbarTitleArrow, viewBottom, viewSolutionContainer, viewPager);
    }
    // Example: if every id before toolbar resolved but toolbar is absent, id holds R.id.toolbar
    // here, and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
