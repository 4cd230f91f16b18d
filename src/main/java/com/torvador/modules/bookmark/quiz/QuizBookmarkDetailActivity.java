/*
 * Hosts the detail view of a bookmarked question. It sets up a toolbar with a back icon and the
 * bookmarked-questions title, then places BookmarkDetailFragment in the container, passing the
 * launching intent's extras under the tag "bookmark".
 */
package com.torvador.modules.bookmark.quiz;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.quiz.bookmarks.BookmarkDetailFragment;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

public class QuizBookmarkDetailActivity extends BaseActivity {
    @Override public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(getString(R.string.bookmaked_question));
        setupToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        replaceFragment(new BookmarkDetailFragment(), R.id.fragment_container, getIntent().getExtras(), "bookmark");
    }
}
