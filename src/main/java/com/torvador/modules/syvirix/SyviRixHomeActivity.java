package com.torvador.modules.syvirix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseDrawerActivity;

import app.syvirix.SyviRixAuth;
import app.syvirix.SyviRixValidator;
import app.syvirix.videos.SubjectsFragment;
import syvirix.pdf.PaidPdfSubjectsFragment;

/**
 * Drawer home of the paid offline content: the video subjects and the PDF subjects, one tab each.
 * The content shows only while SyviRixValidator finds the user eligible; otherwise
 * SyviRixErrorDialog explains why, and closing it finishes this screen.
 */
public class SyviRixHomeActivity extends BaseDrawerActivity {

    @Override
    public int getDefaultPageId() {
        return R.string.AC_VideoCourse;
    }

    @Override
    public void setupContent(@NonNull ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater.from(this).inflate(R.layout.activity_syvirix_home, container, true);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.paid_content_videos));
        tabs.addTab(tabs.newTab().setText(R.string.paid_content_pdfs));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSubjects(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        SyviRixValidator validator = new SyviRixValidator(this);
        if (validator.checkEligibility()) {
            if (savedInstanceState == null) {
                showSubjects(0);
            }
        } else if (savedInstanceState == null) {
            SyviRixErrorDialog.newInstance(SyviRixAuth.getUserId(), validator.getErrorCode())
                    .show(getSupportFragmentManager(), "paid_content_error");
        }
    }

    /**
     * Position 0 shows the video subjects, 1 the PDF subjects.
     */
    public final void showSubjects(int position) {
        replaceFragment(position == 0 ? new SubjectsFragment() : new PaidPdfSubjectsFragment(),
                R.id.contentContainer, getIntent().getExtras(), position == 0 ? "videos" : "pdfs");
    }
}
