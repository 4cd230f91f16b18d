/*
 * Lists the videos of one chapter and opens the chosen one in FinalVideoActivity. The subject and
 * chapter names come from intent extras. Every onResume runs LoadVideosTask, which reads the
 * manifest in the background, finds the matching subject and chapter, and then fills or refreshes
 * the adapter. A tap builds the absolute path from the content directory and the video's relative
 * path, and launches the player only if that file exists.
 */
package com.torvador.modules.syvirix.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.AppConfig;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.model.SyviRixManifest;
import com.torvador.modules.syvirix.video.model.PaidVideo;
import com.torvador.modules.syvirix.video.model.PaidVideosChapter;
import com.torvador.modules.syvirix.video.model.PaidVideosSubject;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import java.io.File;
import java.util.List;

import app.syvirix.SyviRixAuth;
import app.syvirix.videos.ChapterTitleHolder;

public class PaidVideoListActivity extends BaseActivity implements PaidVideoAdapter.OnVideoClickListener, View.OnClickListener {
    public RecyclerView recyclerView;
    /**
     * Read from the "in_pc_subject" and "in_pc_chapter" extras. A null name never matches in the
     * lookup, because equalsIgnoreCase(null) is false.
     */
    public String subjectName, chapterName;
    /**
     * Null until a load finds the chapter; rows only exist after that, so onVideoClick runs only
     * once this is set.
     */
    public List<PaidVideo> videoList;

    @Override
    public int getDefaultPageId() {
        return R.string.AC_VideoCourse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_video_list);

        if (getIntent() != null) {
            subjectName = getIntent().getStringExtra("in_pc_subject");
            chapterName = getIntent().getStringExtra("in_pc_chapter");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow pops the fragment back stack when it has entries; otherwise the base class
        // handles it.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up content that changed while the screen was hidden; the
        // task reuses the adapter if one exists.
        new LoadVideosTask().execute();
    }

    @Override
    public void onVideoClick(View view, int position, ChapterTitleHolder holder) {
        String rootPath = SyviRixAuth.getContentDir();
        String relPath = videoList.get(position).getPath();
        // For example, content directory "/data/c" and relative path "v/1.mp4" give
        // "/data/c/v/1.mp4", which is the path FinalVideoActivity receives.
        String photosRoot = rootPath + File.separator + relPath;

        // A missing file keeps the user on the list with an error toast instead of opening a
        // player that would close itself in onResume.
        if (new File(photosRoot).exists()==false) {
            if(AppConfig.getInstance().isStrictMode()){Logger2.debugLog("pvd","=== No file found at Path "+photosRoot+" so closing");}

            ToastUtils.show(this, "Video File Missing", ToastType.ERROR);
            return;
        }

        Intent intent = new Intent(this, FinalVideoActivity.class);
        intent.putExtra("CURRENT_PAID_VIDEO_PATH", photosRoot);
        Utils.startActivitySafely(getSelf(), intent, -1);
    }

    @Override
    public void onClick(View v) {
        // The bookmark action re-runs the same load.
        if (v.getId() == R.id.action_bookmark) {
            new LoadVideosTask().execute();
        }
    }

    public class LoadVideosTask extends AsyncTask<Void, Void, SyviRixManifest> {


        @Override
        public void onPreExecute() {
        }

        @Override
        public SyviRixManifest doInBackground(Void... voids) {
            // With the demo disabled and content not ready, null is returned without reading the
            // manifest, which leads to the storage message below.
            if(SyviRixAuth.isDemoDisabled() &&  !SyviRixAuth.isContentReady()) return  null;
            return SyviRixAuth.getManifest();
        }

        @Override
        public void onPostExecute(SyviRixManifest manifest) {
            // The task can finish after the activity is destroyed, and its views are then left
            // untouched.
            if (PaidVideoListActivity.this.isDestroyed())
                return;

            if (manifest == null || manifest.getCourse() == null || manifest.getCourse().getVideoCourse() == null) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                // Content that is not ready gets the storage message; ready content with no video
                // course gets the generic message.
                if ( !SyviRixAuth.isContentReady()) {
                    ToastUtils.show(PaidVideoListActivity.this, getString(R.string.sd_card_is_not_avaialable), ToastType.ERROR);
                } else {
                    ToastUtils.show(PaidVideoListActivity.this, getString(R.string.something_went_wrong), ToastType.ERROR);
                }
                return;
            }

            PaidVideoAdapter videoAdapter = (PaidVideoAdapter) recyclerView.getAdapter();
            PaidVideosChapter chapter = null;

            PaidVideosSubject subject = null;

            // Names match ignoring case, and the loop does not stop on a hit, so with subjects
            // "Maths" and "MATHS" the later one is used.
            for (PaidVideosSubject _subject : manifest.getCourse().getVideoCourse().getSubjectList()) {
                if (_subject.getName().equalsIgnoreCase(subjectName))
                    subject = _subject;
            }
            // A missing subject or chapter returns silently, leaving the progress bar and the list
            // as they were.
            if (subject == null)
                return;

            for (PaidVideosChapter _chapter : subject.getChapterList()) {
                if (_chapter.getName().equalsIgnoreCase(chapterName))
                    chapter = _chapter;
            }
            if (chapter == null)
                return;

           videoList = chapter.getVideoList();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(chapter.getName());
                // The singular string is chosen only for exactly one video: 1 gives count_video,
                // while 0 or 3 give count_videos.
                getSupportActionBar().setSubtitle(Utils.getStringWithArgs(videoList.size() == 1 ? R.string.count_video : R.string.count_videos, videoList.size()));
            }

            // The first load creates the adapter, registers this activity for taps and hides the
            // progress bar; later loads only swap the items.
            if (videoAdapter == null) {
                videoAdapter = new PaidVideoAdapter(PaidVideoListActivity.this, videoList);
                videoAdapter.setClickListener(PaidVideoListActivity.this);
                recyclerView.setAdapter(videoAdapter);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                videoAdapter.setItems(videoList);
            }
        }
    }
}
