/*
 * Runs a quiz, or its solutions, in a screen that stays awake. On a fresh creation it closes
 * itself if the quiz file for the book is missing. Otherwise it removes the saved user data file
 * when a restart is forced or the file is absent, then shows the question container with the
 * intent extras. Back presses first pass through visible fragments that implement BackPressGate.
 * Coach mark dismissals are forwarded to the question fragment.
 */
package com.torvador.modules.quiz.result;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import base.BackPressGate;
import app.base.CoachMarkDialogFragment;

import app.quiz.QuestionsContainerFragment;

import java.io.File;
import java.util.List;

public class QuizActivity extends BaseActivity implements CoachMarkDialogFragment.CoachMarkListener {
    /**
     * Set only by showTestFragment. After the activity is recreated from saved state it stays
     * null, so coach mark dismissals are then ignored.
     */
    public QuestionsContainerFragment testFragment;

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }

    @Override
    public void onBackPressed() {
        final List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // A visible BackPressGate fragment whose canProceed returns true consumes the back press.
        // Only when none does, or there are no fragments, does the normal back handling run.
        if (fragmentList != null && !fragmentList.isEmpty()) {
            boolean preventBack;

            for (final Fragment fragment : fragmentList) {
                if (fragment != null && fragment.isVisible()) {
                    if (fragment instanceof BackPressGate) {
                        preventBack = ((BackPressGate) fragment).canProceed();
                        if (preventBack) {
                            return;
                        }
                    }
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Keeps the display on while this window is showing, so the screen does not sleep during a
        // quiz.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was just set as the action bar, so getSupportActionBar is expected to be
        // non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boolean showSolutions = false;

        if (savedInstanceState == null) {
            showSolutions = getIntent().getBooleanExtra("in_q_is_res", false);
            final String bookId = getIntent().getStringExtra("in_book_id");
            final boolean forceRestart = getIntent().getBooleanExtra("in_force_res", false);
            ContentType contentType = ContentType.TEST_SERIES;
            String testFilePath = Utils.getTestBasePath(contentType, bookId);
            File fpa = new File(testFilePath);
            // The quiz content lives in this file, so without it there is nothing to show and the
            // activity closes at once.
            if (!fpa.exists()) {
                if (AppConfig.getInstance().isDebug()) {
                    Logger2.debugLog("QuizActivity", "problem : file not exist :" + fpa.getAbsolutePath());
                }
                finish();
                return;
            }

            String userPrefFilePath = Utils.getUserDataFilePath(contentType, bookId);
            File pref = new File(userPrefFilePath);
            // Both branches show the same fragment; they differ only in whether the saved user
            // file survives. The file is kept only when no restart is forced and it exists.
            // File.delete simply returns false when there is no file.
            if (forceRestart == false && pref.exists()) {
                showTestFragment();
            } else {
                pref.delete();
                showTestFragment();
            }
        }
        getSupportActionBar().setTitle(getString(showSolutions ? R.string.solutions : R.string.title_activity_test));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCoachMarkDismissed() {
        // isAdded guards against calling into a fragment that has been removed or has not yet been
        // attached.
        if (testFragment != null && testFragment.isAdded()) {
            testFragment.onCoachMarkDismissed();
        }
    }

    public final void showTestFragment() {
        testFragment = new QuestionsContainerFragment();
        // The fragment receives every intent extra as its arguments, including in_q_is_res and
        // in_force_res.
        replaceFragment(testFragment, R.id.test_container, getIntent().getExtras(), "qf");
    }


}
