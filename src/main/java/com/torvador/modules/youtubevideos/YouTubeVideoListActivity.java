/*
 * Hosts the video list screen. onCreate sets up the toolbar as the action bar, then hands off to
 * initContent. initContent picks the title from the launching intent and attaches the list
 * fragment, passing it the intent's extras. onNewIntent stores the new intent and reruns
 * initContent with a null state, so a relaunch of this activity gets a new title and a fresh
 * fragment.
 */
package com.torvador.modules.youtubevideos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

import app.youtube.YoutubeVideosListFragment;

import app.exam.ExamDataHelper;

public class YouTubeVideoListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_with_single_frame_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.adda_black));

        // The night popup theme is applied only when night mode is forced on as the app default; a
        // follow-system setting does not match this check.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay_Night);
        }

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }

        initContent(savedInstanceState);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initContent(null);
    }

    public final void initContent(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // The bookmarked flag takes precedence over any playlist id. A missing or empty
            // playlist id falls back to the all-videos title; otherwise the playlist's display
            // name is looked up for the selected language.
            if (intent.getBooleanExtra("show_only_bookmarked", false)) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(getString(R.string.favourites));
                }
            } else {
                String playListId = intent.getStringExtra("in_playlist_id");
                if (TextUtils.isEmpty(playListId)) {
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(getString(R.string.all_videos));
                    }
                } else {
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(ExamDataHelper.getPlaylistDisplayName(playListId,
                                ExamDataHelper.getInstance().getSelectedLanguageId()));
                    }
                }
            }
        }
        // On recreation the restored fragment is kept; a null state, whether from a fresh start or
        // from onNewIntent, puts a new list fragment in the container.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            replaceFragment(new YoutubeVideosListFragment(), R.id.fragment_container, bundle,
                    "FRAGMENT_TAG_QUIZ_LIST");
        }

    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_YoutubeVideo;
    }

}
