/*
 * Shows a list of quizzes under a toolbar. On creation it resets a per-exam integer preference,
 * sending a timeline update event only when the stored value was not already zero. It then sets
 * the toolbar title from the intent extras, enables the up arrow, and adds the list fragment only
 * on a fresh start. onNewIntent replaces the stored intent first, so the title and the fragment
 * both pick up the new extras.
 */
package com.torvador.modules.quiz.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import app.binding.ContentBookletBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import app.quiz.list.QuizListFragment;

import app.exam.ExamDataHelper;

/**
 * Hosts the quiz list fragment
 */

public class QuizListActivity extends BaseActivity {
    public ContentBookletBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ContentBookletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Reset the stored value for the selected exam and refresh the timeline strip
        final String key = "pdquc" + ExamDataHelper.getInstance().getSelectedExamId();
        // The preference defaults to -1 when absent, so a missing key also counts as nonzero. In
        // that case it is written as 0 and the event fires. Later creations for the same exam skip
        // both steps until the value becomes nonzero again.
        if(MainApp.getInstance().getIntPref(key, -1)!= 0){
            MainApp.getInstance().saveInt(key, 0);
            MainApp.getInstance().getAppHelper().sendEvent("time_line_strip_update", null);
        }

        // The title goes straight onto the toolbar view, so it does not depend on the action bar
        // being set up first.
        updateToolbarTitle();

        setSupportActionBar(binding.toolbar);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        addListFragment(savedInstanceState);

    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // setIntent must come before the next two calls because both read getIntent(); without it
        // they would still use the extras of the intent that first launched the activity.
        setIntent(intent);
        updateToolbarTitle();
        // Passing null makes addListFragment always build a new fragment, which replaces the one
        // in the container and uses the new extras.
        addListFragment(null);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * For "ALL" series the title is display_name, or the dail_quiz string when that is null or
     * empty. Otherwise the downloads flag selects mydownloads. Otherwise in_ex_name is used as it
     * stands, even when it is null.
     */
    public final void updateToolbarTitle() {
        final Intent intent = getIntent();
        if (intent != null) {
            final String testSeriesType = intent.getStringExtra("testseries_type");
            if ("ALL".equals(testSeriesType)) {
                final String subName = intent.getStringExtra("display_name");
                if (!Utils.isNullOrEmpty(subName)) {
                    binding.toolbar.setTitle(subName);
                }else{
                    binding.toolbar.setTitle(getString(R.string.dail_quiz));
                }
            } else if(intent.getBooleanExtra("in_is_downloads", false)){
                binding.toolbar.setTitle(getString(R.string.mydownloads));
            } else {
                final String exName = intent.getStringExtra("in_ex_name");
                binding.toolbar.setTitle(exName);
            }
        }
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }

    public final void addListFragment(final Bundle savedInstanceState) {
        // A non-null saved state means the fragment manager restores the fragment that was already
        // there, so a new one is built only on a fresh creation or from onNewIntent.
        if (savedInstanceState == null) {
            final QuizListFragment fragment = new QuizListFragment();
            replaceFragment(fragment, R.id.fragment_container, getIntent().getExtras(), "FRAGMENT_TAG_QUIZ_LIST");
        }
    }



}
