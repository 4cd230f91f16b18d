/*
 * Runs a two-step bottom panel in which the user picks at most one exam and then at most one
 * subject for a doubt, and then passes both lists to DoubtCreateActivity. onViewInflated builds a
 * per-exam map of subject selections, fills the exam list and shows step one. The examStep flag
 * decides whether row taps and the search watcher act on exams or on subjects. The visible lists
 * hold the same TextToggle objects as the full lists, so toggling a shown row also marks it in
 * exams or topics. In edit mode, the exam that matches the post's sub-category and a subject that
 * matches its first tag start preselected.
 */
package com.torvador.modules.doubt.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.DoubtExamSelectorBinding;

import com.torvador.app.R;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.Utils;

import app.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.analytics.AnalyticsTracker;

import app.model3.TextToggle;

import app.solvarex.ExamSelectAdapter;

import doubt.util.DoubtUtils;

public class DoubtSelectExamFragment extends BaseDialogFragment {

  private final String tag = "DoubtSelectExamFragment";
  /**
   * Filtered copy of exams for the current search. It holds the same TextToggle objects, so
   * selection changes made through it show up in exams.
   */
  List<TextToggle> visibleExams;
  /**
   * Last search text typed during the exam step. showExamStep puts it back in the search field
   * when no exam matches.
   */
  String examQuery;
  List<TextToggle> exams;
  List<TextToggle> topics;
  List<TextToggle> visibleTopics;
  String topicQuery;
  /**
   * True while the exam list is shown. The search watcher and onItemClick branch on it to decide
   * which list they act on.
   */
  private boolean examStep = true;
  /**
   * Set once the closing animations start, so repeated back presses don't start them again.
   */
  private boolean isDismissing;
  private DoubtExamSelectorBinding binding;
  private String doubtType;
  private ExamSelectAdapter adapter;
  /**
   * Keyed by exam key, with a null key for choosing no exam. Each inner map holds that exam's
   * subject codes and whether each one is selected, so a subject choice survives leaving and
   * re-entering the topic step.
   */
  private HashMap<String, HashMap<String, Boolean>> topicSelections;
  private boolean isEditMode = false;
  private TopicData topicData;
  /**
   * Exam keys, null included, whose subjects have already been preselected from the post's tag in
   * edit mode.
   */
  private final Set<String> seededTopicExams = new HashSet<>();

  /**
   * The "type" argument is read back in onViewInflated as doubtType and is passed to each
   * analytics event.
   */
  public static DoubtSelectExamFragment newInstance(String doubtType) {
    DoubtSelectExamFragment fragment = new DoubtSelectExamFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", doubtType);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Adds the post being edited and the edit flag under the keys that onViewInflated reads.
   * buildLists and showTopicStep preselect only when the flag is set and topicData is non-null.
   */
  public static DoubtSelectExamFragment newInstanceWithTopic(String doubtType,
      boolean isDoubtEdit, TopicData topicData) {
    DoubtSelectExamFragment fragment = new DoubtSelectExamFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", doubtType);
    bundle.putParcelable("topic_data", topicData);
    bundle.putBoolean("is_doubt_edit", isDoubtEdit);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getStyleRes() {
    return 0;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.doubt_exam_fragment_layout;
  }

  @Override
  public void onViewInflated(View view, Bundle savedInstanceState) {
    binding = DoubtExamSelectorBinding.bind(view);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.examList.setLayoutManager(layoutManager);

    adapter = new ExamSelectAdapter(getActivity(), this::onItemClick, new ArrayList<>());
    binding.examList.setAdapter(adapter);
    doubtType = getArguments().getString("type");
    topicData = (TopicData) getArguments().getParcelable("topic_data");
    isEditMode = getArguments().getBoolean("is_doubt_edit", false);

    // Grows the bottom panel from zero to 560dp tall as the animation runs. At interpolatedTime
    // 0.5 on a density of 2.0, the height is 560 * 2.0 * 0.5 = 560 px. willChangeBounds returns
    // true because the animation resizes the view.
    Animation showAnim = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        binding.bottomView.setVisibility(View.VISIBLE);
        binding.bottomView.getLayoutParams().height =
            (int) (560 * getResources().getDisplayMetrics().density * interpolatedTime);
        binding.bottomView.requestLayout();
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };

    // Every exam starts with all of its subject codes unselected. The extra null entry covers the
    // case where the user skips the exam, and HashMap accepts null as a key.
    topicSelections = new HashMap<>();

    for (String exam : DoubtUtils.getExamKeyList()) {
      List<String> subjectCodes = DoubtUtils.getSubjectCodesForExam(exam);
      HashMap<String, Boolean> topicMap = new HashMap<>();
      for (String subjectCode : subjectCodes) {
        topicMap.put(subjectCode, false);
      }
      topicSelections.put(exam, topicMap);
    }
    List<String> subjectCodes = DoubtUtils.getSubjectCodesForExam(null);
    HashMap<String, Boolean> topicMap = new HashMap<>();
    for (String subjectCode : subjectCodes) {
      topicMap.put(subjectCode, false);
    }
    topicSelections.put(null, topicMap);
    showAnim.setDuration(300);
    binding.bottomView.startAnimation(showAnim);

    Animation fadeInAnim = new AlphaAnimation(0, 1);
    fadeInAnim.setDuration(300);
    binding.containerLayout.setAnimation(fadeInAnim);

    // buildLists must run before the watcher is attached and before showExamStep. showExamStep
    // sets the search text, which fires the watcher, and the watcher clears and refills
    // visibleExams, so that list must already exist.
    buildLists();
    setupSearchWatcher();

    showExamStep();

    // Returning false lets the field still handle the touch normally. The listener only brings
    // back a cursor that a back press hid.
    binding.searchView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (!binding.searchView.isCursorVisible()) {
          binding.searchView.setCursorVisible(true);
        }
        return false;
      }
    });

    // On a back press seen before the keyboard handles it, the field drops focus and hides its
    // cursor.
    binding.searchView.setOnKeyPreImeListener(new CustomEDT.KeyPreImeListener() {
      @Override
      public void onBackPressed() {
        binding.searchView.clearFocus();
        binding.searchView.setCursorVisible(false);
      }
    });

    // skipExam is the single action button: skip or continue in the exam step, post or update in
    // the topic step, all routed to onNextClicked.
    binding.skipExam.setOnClickListener(this::onNextClick);
    // Taps on the container act like back. Taps on the bottom panel go to dismissPanel, which does
    // nothing here.
    binding.containerLayout.setOnClickListener(this::onBackClick);
    binding.bottomView.setOnClickListener(this::onDismissClick);
  }

  /**
   * Handles back in three cases. From the topic step it returns to the exam step. While already
   * closing it does nothing more. Otherwise it hides the keyboard, fades the container, slides the
   * panel down and calls dismiss when the slide ends. It returns true in every case.
   */
  @Override
  public boolean canProceed() {
    if (!examStep) {
      showExamStep();
      return true;
    }
    if (isDismissing) {
      return true;
    }
    // Set before the animations start, so a second call during the slide returns early.
    isDismissing = true;
    Utils.hideKeyboardSafe(getBaseActivity());
    Animation slideDown = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
    slideDown.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        dismiss();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    Animation fadeOut = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
    binding.containerLayout.startAnimation(fadeOut);
    binding.bottomView.startAnimation(slideDown);
    return true;
  }

  public void dismissPanel() {
    // Override if needed
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the binding together with the view. Every method here that uses binding must run
    // while the view exists.
    binding = null;
  }

  private void setupSearchWatcher() {
    binding.searchView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters by case-insensitive substring. With entries "Alpha" and "Beta", typing "TA"
        // keeps only "Beta". An empty query restores the full list.
        if (examStep) {
          // Clearing the list in place, rather than making a new one, keeps the same list object
          // that the other methods hold.
          visibleExams.clear();
          examQuery = s.toString();
          if (!TextUtils.isEmpty(examQuery)) {
            for (int i = 0; i < exams.size(); i++) {
              if (exams.get(i).getText().toUpperCase()
                  .contains(examQuery.toUpperCase())) {
                visibleExams.add(exams.get(i));
              }
            }
          } else {
            visibleExams.addAll(exams);
          }
          updateAdapter(visibleExams);
        } else {
          visibleTopics.clear();
          topicQuery = s.toString();
          if (!TextUtils.isEmpty(topicQuery)) {
            for (int i = 0; i < topics.size(); i++) {
              if (topics.get(i).getText().toUpperCase()
                  .contains(topicQuery.toUpperCase())) {
                visibleTopics.add(topics.get(i));
              }
            }
          } else {
            visibleTopics.addAll(topics);
          }
          updateAdapter(visibleTopics);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Builds fresh exam and subject toggle lists. In edit mode with a post, the exam whose key
   * findExamKeyByCode returns for the post's sub-category id starts selected; the id is turned
   * into a string first, so 12 becomes "12". If no key is found, no exam starts selected. The
   * subject list starts from the no-exam codes and is replaced when showTopicStep runs.
   */
  private void buildLists() {
    exams = new ArrayList<>();
    topics = new ArrayList<>();

    List<String> examList = DoubtUtils.getExamKeyList();
    List<String> subjectCodes = DoubtUtils.getSubjectCodesForExam(null);

    if (isEditMode && topicData != null) {
      String examKey = DoubtUtils.findExamKeyByCode("" + topicData.getSubCategoryId());

      if (TextUtils.isEmpty(examKey)) {
        for (String exam : examList) {
          exams.add(new TextToggle(exam, false));
        }
      } else {
        for (String exam : examList) {
          if (exam.equals(examKey)) {
            exams.add(new TextToggle(exam, true));
          } else {
            exams.add(new TextToggle(exam, false));
          }
        }
      }
    } else {
      for (String exam : examList) {
        exams.add(new TextToggle(exam, false));
      }
    }

    for (String subjectCode : subjectCodes) {
      topics.add(new TextToggle(subjectCode, false));
    }

    visibleExams = new ArrayList<>();
    visibleTopics = new ArrayList<>();
    visibleExams.addAll(exams);
    visibleTopics.addAll(topics);

    updateAdapter(visibleExams);
  }

  private void updateAdapter(List<TextToggle> data) {
    adapter.setItems(data);
  }

  /**
   * Handles a row tap for whichever step is shown. Positions index into the visible, filtered
   * list. A tap outside that range changes nothing but still refreshes the adapter.
   */
  private void onItemClick(View view, int pos) {
    if (examStep && pos >= 0 && pos < visibleExams.size()) {
      // Cleared up front. The deselect branch below returns to the exam step, where showExamStep
      // sets it true again.
      examStep = false;

      boolean currentlySelected = visibleExams.get(pos).getEnabled();
      // Clearing every exam before toggling keeps at most one exam selected. Tapping the exam that
      // is already selected leaves none selected and stays on the exam step.
      clearSelection(exams);

      visibleExams.get(pos).setEnabled(!currentlySelected);
      binding.divider1.setVisibility(View.VISIBLE);

      if (!currentlySelected) {
        // The toggle was just enabled in this branch, so examKey is the tapped exam's text here.
        String examKey =
            visibleExams.get(pos).getEnabled() ? visibleExams.get(pos).getText() : null;
        showTopicStep(examKey);
        AnalyticsTracker.trackDoubtExamSelected(visibleExams.get(pos).getText(), doubtType);
      } else {
        showExamStep();
        examStep = true;
      }
    } else if (!examStep && pos >= 0 && pos < visibleTopics.size()) {
      // The previous state is read before clearing, so a second tap on the same subject deselects
      // it.
      boolean currentlySelected = visibleTopics.get(pos).getEnabled();
      clearSelection(topics);

      // The subject map is chosen by the exam selected in step one, or the null entry when none is
      // selected. When no entry exists, a fresh map is used only for this call and is not stored
      // in topicSelections.
      int examPos = findSelectedIndex(exams);
      HashMap<String, Boolean> topicsSelections;
      if (examPos == -1) {
        topicsSelections = topicSelections.get(null);
      } else {
        String exam = exams.get(examPos).getText();
        topicsSelections = topicSelections.get(exam);
      }

      if (topicsSelections == null) {
        topicsSelections = new HashMap<>();
      }

      // Resets every subject of that exam and every visible row, then records only the tapped one.
      // This keeps at most one selected subject per exam.
      clearSelections(topicsSelections, visibleTopics);
      topicsSelections.put(visibleTopics.get(pos).getText(), !currentlySelected);
      visibleTopics.get(pos).setEnabled(!currentlySelected);
      AnalyticsTracker.trackDoubtSubjectSelected(visibleTopics.get(pos).getText(), doubtType);

      // The post button appears only while some subject is selected.
      if (findSelectedIndex(topics) != -1) {
        binding.skipExam.setVisibility(View.VISIBLE);
        binding.divider1.setVisibility(View.VISIBLE);
      } else {
        binding.skipExam.setVisibility(View.GONE);
        binding.divider1.setVisibility(View.GONE);
      }
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Returns the index of the first enabled entry, or -1 when none is enabled or the list is null.
   */
  private int findSelectedIndex(List<TextToggle> data) {
    if (data != null) {
      for (int i = 0; i < data.size(); i++) {
        if (data.get(i).getEnabled()) {
          return i;
        }
      }
    }
    return -1;
  }

  private void clearSelection(List<TextToggle> data) {
    if (data != null) {
      for (int i = 0; i < data.size(); i++) {
        data.get(i).setEnabled(false);
      }
    }
  }

  public void goBack() {
    canProceed();
  }

  /**
   * In the exam step it continues with the first selected exam. If none is selected it continues
   * with no exam, and in edit mode it also clears the post's excerpt and sets its sub-category id
   * to 0. In the topic step it hands the full exam and subject lists and the post to the host,
   * which must be a DoubtCreateActivity or the cast throws ClassCastException.
   */
  public void onNextClicked() {
    if (examStep) {
      for (TextToggle texttoggle : exams) {
        if (texttoggle.getEnabled()) {
          String examKey = texttoggle.getText();
          showTopicStep(examKey);
          return;
        }
      }
      if (isEditMode) {
        topicData.setExcerpt("");
        topicData.setSubCategoryId(0);
      }
      AnalyticsTracker.trackDoubtExamSelected("skip_exam", doubtType);
      showTopicStep(null);
    } else {
      Utils.hideKeyboardSafe(getBaseActivity());
      if (isEditMode) {
        topicData.setVisible(isEditMode);
      }
      ((DoubtCreateActivity) getBaseActivity()).finishPosting(exams, topics, topicData);
    }
  }

  /**
   * Resets both the stored flags and the on-screen toggles. The toggles are separate objects built
   * from the map's values, so each must be cleared on its own.
   */
  private void clearSelections(HashMap<String, Boolean> topicsSelections,
      List<TextToggle> visibleTopics) {
    for (Map.Entry<String, Boolean> item : topicsSelections.entrySet()) {
      item.setValue(false);
    }
    for (TextToggle textToggle : visibleTopics) {
      textToggle.setEnabled(false);
    }
  }

  /**
   * Restores the exam step. In edit mode with a post, the button reads continue from the start.
   * Otherwise it reads skip until an exam is selected, then continue.
   */
  private void showExamStep() {
    binding.skipExam.setBackground(null);
    binding.skipExam.setTextColor(getResources().getColor(R.color.secondary_color));
    if (isEditMode && topicData != null) {
      binding.skipExam.setText(getBaseActivity().getResources().getString
          (R.string.btn_continue));
    } else {
      binding.skipExam.setText(getBaseActivity().getResources().getString
          (R.string.skip_exam));
    }
    binding.selectedExam.setText(getBaseActivity().getResources().getString
        (R.string.select_exam));
    binding.pagePosition.setText("1 / 2");
    // Set before the search text changes below, because setText fires the watcher, and the watcher
    // must filter exams, not subjects.
    examStep = true;
    binding.divider1.setVisibility(View.VISIBLE);
    binding.skipExam.setVisibility(View.VISIBLE);
    // If the last exam search matched nothing, the query is put back with the cursor at its end.
    // Otherwise the field is cleared, which makes the watcher show every exam.
    if (visibleExams == null || visibleExams.size() == 0) {
      getBaseActivity().getResources().getString(R.string.no_result_for, examQuery);
      binding.searchView.setText(examQuery);
      binding.searchView.setSelection(examQuery.length());
    } else {
      binding.searchView.setText("");
    }
    binding.leftDivider.setBackground(getResources().getDrawable(R.color.doubt_exam_progress_done));
    binding.rightDivider.setBackground(getResources().getDrawable(R.color.exam_progress_start));

    int topicPos = findSelectedIndex(topics);
    updateAdapter(visibleExams);

    int examPos = findSelectedIndex(exams);
    if (!isEditMode) {
      if (examPos != -1) {
        binding.skipExam.setText(getBaseActivity().getResources().getString
            (R.string.btn_continue));
      }
      binding.skipExam.setVisibility(View.VISIBLE);
      binding.divider1.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Rebuilds the subject list from the stored map for examKey, which is null for no exam, so an
   * earlier choice for that exam shows again. The row order follows HashMap iteration, not the
   * order in which DoubtUtils lists the subject codes.
   */
  private void showTopicStep(String examKey) {
    HashMap<String, Boolean> topicList = topicSelections.get(examKey);

    visibleTopics.clear();
    topics.clear();

    // Set.add returns true only the first time a key is added. The tag-based preselection
    // therefore runs once per exam, and later visits show whatever the user chose.
    if (isEditMode && topicData != null && seededTopicExams.add(examKey)) {
      for (Map.Entry<String, Boolean> item : topicList.entrySet()) {

        // In edit mode, on the first visit to an exam, a subject is preselected and stored when the
        // part of its code before "__" matches the post's first tag, ignoring case. This expects
        // topicData to have at least one tag.
        if (item.getKey().split("__")[0].equalsIgnoreCase(topicData.getTags().
            get(0))) {
          // Writing true into the map, not only into the toggle, makes the preselection last into
          // later visits and into the map that onItemClick updates.
          item.setValue(true);
          topics.add(new TextToggle(item.getKey(), true));
        } else {
          topics.add(new TextToggle(item.getKey(), item.getValue()));
        }
      }
    } else {

      for (Map.Entry<String, Boolean> item : topicList.entrySet()) {
        topics.add(new TextToggle(item.getKey(), item.getValue()));
      }
    }
    visibleTopics.addAll(topics);
    binding.skipExam.setBackground(getResources().getDrawable(R.drawable.bg_with_8dp_primary));
    binding.skipExam.setTextColor(getResources().getColor(R.color.white));
    if (isEditMode) {
      binding.skipExam.setText(getBaseActivity().getResources()
          .getString(R.string.update_your_question));
    } else {
      binding.skipExam.setText(getBaseActivity().getResources().getString
          (R.string.post_your_question));
    }
    // As in showExamStep, set before setText so the watcher filters subjects.
    examStep = false;
    binding.selectedExam.setText(getBaseActivity().getResources().getString
        (R.string.select_topic));
    binding.pagePosition.setText("2 / 2");
    if (visibleTopics == null || visibleTopics.size() == 0) {
      getBaseActivity().getResources().getString(R.string.no_result_for, topicQuery);
      binding.searchView.setText(topicQuery);
      binding.searchView.setSelection(topicQuery.length());
    } else {
      binding.searchView.setText("");
    }
    binding.leftDivider.setBackground(getResources().getDrawable(R.color.doubt_exam_progress_done));
    binding.rightDivider.setBackground(getResources().getDrawable
        (R.color.doubt_exam_progress_done));

    int examPos = findSelectedIndex(exams);
    int topicPos = findSelectedIndex(topics);
    // The post or update button shows only when a subject is already selected, such as one
    // restored from the map or preselected in edit mode.
    if (topicPos != -1) {
      binding.skipExam.setVisibility(View.VISIBLE);
      binding.divider1.setVisibility(View.VISIBLE);
    } else {
      binding.skipExam.setVisibility(View.GONE);
      binding.divider1.setVisibility(View.GONE);
    }
    updateAdapter(visibleTopics);
  }

  private void onBackClick(View view) {
    goBack();
  }

  private void onNextClick(View view) {
    onNextClicked();
  }

  private void onDismissClick(View view) {
    dismissPanel();
  }

}
