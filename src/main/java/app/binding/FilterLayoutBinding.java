/*
 * Holds direct references to the views of the fragment_filter_layout screen, so callers can reach
 * each button, date field, flow layout and divider view without looking them up again. Callers get
 * an instance from inflate, which builds the view tree and passes it to bind, or from bind on a
 * tree that is already inflated. bind looks up each required child by resource ID in a fixed
 * order. It stops at the first one it cannot find and throws an exception that names that ID. The
 * constructor runs only when every lookup succeeds, and bind also casts the root to
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.torvador.app.R;
import com.torvador.modules.youtubeRevamp.utils.CustomFlowLayout;
import com.torvador.widget.CPTextView;

/**
 * Implements ViewBinding, so getRoot exposes the RelativeLayout root. Every field is final and set
 * once in the constructor, so an instance always refers to one fixed view tree.
 */
public final class FilterLayoutBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The top view of the tree. bind passes in the view it was given, cast to RelativeLayout, so
   * this is the same object the caller inflated or supplied.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The six buttons come from the IDs btn_all, btn_apply, btn_ca, btn_gk, btn_read and btn_unread.
   * bind refuses a tree that lacks any of them, so none is null on a binding that bind returns.
   */
  @NonNull
  public final AppCompatButton btnAll;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnCa;

  @NonNull
  public final AppCompatButton btnGk;

  @NonNull
  public final AppCompatButton btnRead;

  @NonNull
  public final AppCompatButton btnUnread;

  /**
   * The date-range views come in pairs: each of the from and to sides has a layout, a calendar
   * FrameLayout, a header and a text view.
   */
  @NonNull
  public final LinearLayout dateRangeLayout;

  @NonNull
  public final FrameLayout fromCalendar;

  @NonNull
  public final RelativeLayout fromDateLayout;

  @NonNull
  public final CPTextView fromHeader;

  @NonNull
  public final CPTextView fromTextview;

  @NonNull
  public final LinearLayout llContentFilter;

  @NonNull
  public final LinearLayout llStatusFilter;

  /**
   * There are three CustomFlowLayout containers, for other filters, subjects and topics. bind only
   * checks that they exist and does not touch their children.
   */
  @NonNull
  public final CustomFlowLayout otherFiltersFlowLayout;

  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final RelativeLayout rlApply;

  @NonNull
  public final CPTextView selectTopicTextview;

  @NonNull
  public final CustomFlowLayout subjectFlowLayout;

  @NonNull
  public final NestedScrollView svFilters;

  @NonNull
  public final FrameLayout toCalendar;

  @NonNull
  public final RelativeLayout toDateLayout;

  /**
   * Typed as a plain TextView, unlike fromHeader, which is a CPTextView. Only TextView members are
   * reachable on it without a cast.
   */
  @NonNull
  public final TextView toHeader;

  @NonNull
  public final CPTextView toTextview;

  @NonNull
  public final CustomFlowLayout topicsFlowLayout;

  @NonNull
  public final CPTextView tvClearAll;

  @NonNull
  public final CPTextView tvContent;

  @NonNull
  public final CPTextView tvDateRange;

  @NonNull
  public final CPTextView tvFilters;

  @NonNull
  public final CPTextView tvStatus;

  @NonNull
  public final CPTextView tvSubjects;

  @NonNull
  public final CPTextView tvTopics;

  /**
   * These five divider-style fields are plain View. bind applies no cast to them, so a view of any
   * type with the matching ID is accepted.
   */
  @NonNull
  public final View viewContent;

  @NonNull
  public final View viewDate;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final View viewSubjects;

  @NonNull
  public final View viewTopics;

  /**
   * Stores each argument as given, with no lookups or checks. Going through bind is what ensures
   * that every argument was found under rootView.
   */
  public FilterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnAll,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnCa,
      @NonNull AppCompatButton btnGk, @NonNull AppCompatButton btnRead,
      @NonNull AppCompatButton btnUnread, @NonNull LinearLayout dateRangeLayout,
      @NonNull FrameLayout fromCalendar, @NonNull RelativeLayout fromDateLayout,
      @NonNull CPTextView fromHeader, @NonNull CPTextView fromTextview,
      @NonNull LinearLayout llContentFilter, @NonNull LinearLayout llStatusFilter,
      @NonNull CustomFlowLayout otherFiltersFlowLayout, @NonNull RelativeLayout relMain,
      @NonNull RelativeLayout rlApply, @NonNull CPTextView selectTopicTextview,
      @NonNull CustomFlowLayout subjectFlowLayout, @NonNull NestedScrollView svFilters,
      @NonNull FrameLayout toCalendar, @NonNull RelativeLayout toDateLayout,
      @NonNull TextView toHeader, @NonNull CPTextView toTextview,
      @NonNull CustomFlowLayout topicsFlowLayout, @NonNull CPTextView tvClearAll,
      @NonNull CPTextView tvContent, @NonNull CPTextView tvDateRange, @NonNull CPTextView tvFilters,
      @NonNull CPTextView tvStatus, @NonNull CPTextView tvSubjects, @NonNull CPTextView tvTopics,
      @NonNull View viewContent, @NonNull View viewDate, @NonNull View viewStatus,
      @NonNull View viewSubjects, @NonNull View viewTopics) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnApply = btnApply;
    this.btnCa = btnCa;
    this.btnGk = btnGk;
    this.btnRead = btnRead;
    this.btnUnread = btnUnread;
    this.dateRangeLayout = dateRangeLayout;
    this.fromCalendar = fromCalendar;
    this.fromDateLayout = fromDateLayout;
    this.fromHeader = fromHeader;
    this.fromTextview = fromTextview;
    this.llContentFilter = llContentFilter;
    this.llStatusFilter = llStatusFilter;
    this.otherFiltersFlowLayout = otherFiltersFlowLayout;
    this.relMain = relMain;
    this.rlApply = rlApply;
    this.selectTopicTextview = selectTopicTextview;
    this.subjectFlowLayout = subjectFlowLayout;
    this.svFilters = svFilters;
    this.toCalendar = toCalendar;
    this.toDateLayout = toDateLayout;
    this.toHeader = toHeader;
    this.toTextview = toTextview;
    this.topicsFlowLayout = topicsFlowLayout;
    this.tvClearAll = tvClearAll;
    this.tvContent = tvContent;
    this.tvDateRange = tvDateRange;
    this.tvFilters = tvFilters;
    this.tvStatus = tvStatus;
    this.tvSubjects = tvSubjects;
    this.tvTopics = tvTopics;
    this.viewContent = viewContent;
    this.viewDate = viewDate;
    this.viewStatus = viewStatus;
    this.viewSubjects = viewSubjects;
    this.viewTopics = viewTopics;
  }

  /**
   * Returns the same root that was passed to the constructor. It is never re-resolved, so it stays
   * valid for as long as the binding is held.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one call. When attachToParent is true, parent must be
   * non-null, because it receives the new view through addView.
   */
  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot means the parent only supplies layout parameters here; the
    // view is not yet added to it.
    View root = inflater.inflate(R.layout.fragment_filter_layout, parent, false);
    if (attachToParent) {
      // The view is attached by hand, and only on request. Either way, bind runs on the new root,
      // and any exception it throws reaches the caller.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required child of rootView and builds the binding. If any one is absent, it throws
   * instead of returning a partly filled binding.
   */
  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any break leaves this block early and skips the return, falling through to the exception
    // below. Finishing the block with no break is the only way to return.
    missingId: {
      id = R.id.btn_all;
      // findChildViewById searches the views beneath rootView. If the view found has a different
      // class, the cast throws ClassCastException rather than returning null.
      AppCompatButton btnAll = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // For example, if btn_all is absent, the method breaks here with id still equal to
      // R.id.btn_all, and none of the later lookups run.
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      AppCompatButton btnApply = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_ca;
      AppCompatButton btnCa = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCa == null) {
        break missingId;
      }

      id = R.id.btn_gk;
      AppCompatButton btnGk = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnGk == null) {
        break missingId;
      }

      id = R.id.btn_read;
      AppCompatButton btnRead = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_unread;
      AppCompatButton btnUnread = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnUnread == null) {
        break missingId;
      }

      id = R.id.date_range_layout;
      LinearLayout dateRangeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateRangeLayout == null) {
        break missingId;
      }

      id = R.id.from_calendar;
      FrameLayout fromCalendar = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fromCalendar == null) {
        break missingId;
      }

      id = R.id.from_date_layout;
      RelativeLayout fromDateLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fromDateLayout == null) {
        break missingId;
      }

      id = R.id.from_header;
      CPTextView fromHeader = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fromHeader == null) {
        break missingId;
      }

      id = R.id.from_textview;
      CPTextView fromTextview = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fromTextview == null) {
        break missingId;
      }

      id = R.id.ll_content_filter;
      LinearLayout llContentFilter = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llContentFilter == null) {
        break missingId;
      }

      id = R.id.ll_status_filter;
      LinearLayout llStatusFilter = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llStatusFilter == null) {
        break missingId;
      }

      id = R.id.other_filters_flow_layout;
      CustomFlowLayout otherFiltersFlowLayout = (CustomFlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otherFiltersFlowLayout == null) {
        break missingId;
      }

      id = R.id.rel_main;
      RelativeLayout relMain = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relMain == null) {
        break missingId;
      }

      id = R.id.rl_apply;
      RelativeLayout rlApply = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlApply == null) {
        break missingId;
      }

      id = R.id.select_topic_textview;
      CPTextView selectTopicTextview = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectTopicTextview == null) {
        break missingId;
      }

      id = R.id.subject_flow_layout;
      CustomFlowLayout subjectFlowLayout = (CustomFlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subjectFlowLayout == null) {
        break missingId;
      }

      id = R.id.sv_filters;
      NestedScrollView svFilters = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (svFilters == null) {
        break missingId;
      }

      id = R.id.to_calendar;
      FrameLayout toCalendar = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toCalendar == null) {
        break missingId;
      }

      id = R.id.to_date_layout;
      RelativeLayout toDateLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toDateLayout == null) {
        break missingId;
      }

      id = R.id.to_header;
      // This lookup casts only to TextView, so any TextView subclass with the ID to_header passes.
      TextView toHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toHeader == null) {
        break missingId;
      }

      id = R.id.to_textview;
      CPTextView toTextview = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toTextview == null) {
        break missingId;
      }

      id = R.id.topics_flow_layout;
      CustomFlowLayout topicsFlowLayout = (CustomFlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topicsFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      CPTextView tvClearAll = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CPTextView tvContent = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      CPTextView tvDateRange = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_filters;
      CPTextView tvFilters = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFilters == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CPTextView tvStatus = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subjects;
      CPTextView tvSubjects = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSubjects == null) {
        break missingId;
      }

      id = R.id.tv_topics;
      CPTextView tvTopics = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTopics == null) {
        break missingId;
      }

      id = R.id.view_content;
      // No cast is applied here, so any View with the ID view_content is accepted.
      View viewContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_date;
      View viewDate = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.view_subjects;
      View viewSubjects = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewSubjects == null) {
        break missingId;
      }

      id = R.id.view_topics;
      View viewTopics = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewTopics == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all the lookups. A root of any other type
      // fails with ClassCastException even when every child was found.
      return new FilterLayoutBinding((RelativeLayout) rootView, btnAll, btnApply, btnCa, btnGk,
          btnRead, btnUnread, dateRangeLayout, fromCalendar, fromDateLayout, fromHeader,
          fromTextview, llContentFilter, llStatusFilter, otherFiltersFlowLayout, relMain, rlApply,
          selectTopicTextview, subjectFlowLayout, svFilters, toCalendar, toDateLayout, toHeader,
          toTextview, topicsFlowLayout, tvClearAll, tvContent, tvDateRange, tvFilters, tvStatus,
          tvSubjects, tvTopics, viewContent, viewDate, viewStatus, viewSubjects, viewTopics);
    }
    // Turns the last attempted ID into its resource name for the message. For example, a tree
    // lacking tv_topics yields a message ending in the resource name of tv_topics.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view is reported with this NullPointerException, and no binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
