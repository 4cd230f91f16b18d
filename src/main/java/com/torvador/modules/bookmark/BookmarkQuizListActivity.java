/*
 * Hosts the bookmarked-questions list. It sets up a toolbar with a back icon, stores the subjects
 * for the selected language in MainApp, and shows the name of the subject matching the "in_qb_sub"
 * extra as the toolbar subtitle. It then places BookmarkQuizListFragment in the container, passing
 * the intent's extras along.
 */
package com.torvador.modules.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import app.base.VisibilityCallback;
import app.quiz.bookmarks.BookmarkQuizListFragment;
import app.exam.ExamDataHelper;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.exam.model.Subject;
import com.torvador.utils.ListUtils;

import java.util.List;

public class BookmarkQuizListActivity extends BaseActivity implements VisibilityCallback {
    /**
     * The VisibilityCallback methods are implemented as no-ops.
     */
    @Override public void onShow() {

    }

    @Override
    public void onHide() {
    }

    @Override public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_quiz_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(getString(R.string.bookmaked_question));
        List<Subject> subjects = ExamDataHelper.getInstance().getSubjectsForLanguage(ExamDataHelper.getInstance().getSelectedLanguageId());
        // Stores the subject list app-wide before the fragment below is added.
        MainApp.getInstance().saveSubjectList(subjects);
        Intent intent = getIntent();
        String subjectId = null;
        if (intent != null && intent.hasExtra("in_qb_sub")) {
            subjectId = intent.getStringExtra("in_qb_sub");
        }
        // The subtitle is set only when both the subject list and the id are non-empty. The loop
        // does not stop at a match, so if several subjects share the id, the last one wins.
        if (!ListUtils.isEmpty(subjects) && !TextUtils.isEmpty(subjectId)) {
            for (Subject subject : subjects) {
                if (subjectId != null && subjectId.equals(subject.getId())) {
                    toolbar.setSubtitle(subject.getDisplayName());
                    toolbar.setSubtitleTextColor(getResources().getColor(R.color.blackWhite));
                }
            }
        }
        setupToolbar(toolbar);
        // getSupportActionBar can return null, hence the check before enabling the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        replaceFragment(new BookmarkQuizListFragment(), R.id.fragment_container, getIntent().getExtras(), "bookmarked_quiz_list");
    }
}
