/*
 * Shows the chapters of one subject. The subject name from the "in_pc_subject" extra becomes the
 * toolbar title. The full set of intent extras is passed to a ChaptersFragment placed in the
 * content container under the tag "chapters".
 */
package com.torvador.modules.syvirix.video;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

import app.syvirix.videos.ChaptersFragment;

public class PaidVideosChaptersActivity extends BaseActivity {
    public String subjectName;

    @Override
    public int getDefaultPageId() {
        return R.string.AC_VideoCourse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            subjectName = getIntent().getStringExtra("in_pc_subject");
        }
        setContentView(R.layout.activity_paid_video_chapters);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(subjectName);
        setSupportActionBar(toolbar);

        // The action bar is used without a null check because setSupportActionBar has just
        // installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        replaceFragment(new ChaptersFragment(), R.id.contentContainer, getIntent().getExtras(), "chapters");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up pops one fragment back-stack entry when there is one, and otherwise falls through to
        // the base handling.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
}
