/*
 * Shows the chapters of one subject, named by the in_pc_subject argument, as a vertical list. On
 * each resume a background task loads the course manifest and picks the subject whose name
 * matches, ignoring case. It then sets the action-bar subtitle to the chapter count and either
 * creates the ChapterAdapter or replaces its items. Clicking a chapter opens the video list
 * activity with the subject and chapter names. The loader and the click handler share the chapters
 * field, so clicks index the most recently loaded list.
 */
package app.syvirix.videos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.modules.syvirix.model.SyviRixCourse;
import com.torvador.modules.syvirix.model.SyviRixManifest;
import com.torvador.modules.syvirix.video.PaidVideoListActivity;
import com.torvador.modules.syvirix.video.model.PaidVideosChapter;
import com.torvador.modules.syvirix.video.model.PaidVideosSubject;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.base.BaseFragment;
import app.syvirix.SyviRixAuth;

import java.util.List;

public class ChaptersFragment extends BaseFragment implements ChapterAdapter.OnChapterClickListener {

    private RecyclerView recyclerView;

    private String subjectName;
    private List<PaidVideosChapter> chapters;

    @Override
    public int getLayoutRes() {
        return R.layout.content_paid_videos_chapters;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments subjectName stays null, equalsIgnoreCase never matches, and the
            // loader returns before any chapter is shown.
            subjectName = bundle.getString("in_pc_subject");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, not only the first, so coming back from a video list reloads
        // the manifest and refreshes the existing adapter.
        new ChapterManifestLoader().execute();
    }

    @Override
    public void onChapterClick(View v, int position, ChapterHolder holder) {
        Intent intent=new Intent(getBaseActivity(), PaidVideoListActivity.class);

        intent.putExtra("in_pc_subject",subjectName);
        // position is the holder's bound position, which indexes the same list the loader handed
        // to the adapter.
        intent.putExtra("in_pc_chapter",chapters.get(position).getName());

        Utils.startActivitySafely(getBaseActivity(),intent,-1);
    }

    private class ChapterManifestLoader extends AsyncTask<Void,Void,SyviRixManifest>{
        @Override
        public void onPreExecute() {
        }

        @Override
        public SyviRixManifest doInBackground(Void... voids) {

            return SyviRixAuth.getManifest();
        }

        @Override
        public void onPostExecute(SyviRixManifest syviRixManifest) {
            // The task can finish after the fragment is detached, and touching its views or
            // activity then would fail, so the result is dropped.
            if (isInvalid() || !isAdded()) return;

            if (syviRixManifest==null || syviRixManifest.getCourse()==null || syviRixManifest.getCourse().getVideoCourse()==null){
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                if (!SyviRixAuth.isContentReady()) {
                    ToastHelper.show(getBaseActivity(), Utils.getStringRes(R.string.sd_card_is_not_avaialable), ToastType.ERROR);
                } else {
                    ToastHelper.show(getBaseActivity(), Utils.getStringRes(R.string.something_went_wrong), ToastType.ERROR);
                }
                return;
            }

            ChapterAdapter adapter=(ChapterAdapter)recyclerView.getAdapter();

            SyviRixCourse syviRixCourse = syviRixManifest.getCourse();

            PaidVideosSubject subject=null;

            // The loop never breaks, so if several subjects match ignoring case, the last one
            // wins.
            for (PaidVideosSubject subject2:syviRixCourse.getVideoCourse().getSubjectList()){
                if (subject2.getName().equalsIgnoreCase(subjectName)){
                    subject=subject2;
                }
            }

            // With no match the progress bar stays visible and the list stays empty, with no
            // message.
            if (subject==null) return;

            chapters =subject.getChapterList();

            // Exactly one chapter picks count_section; 0 or 3 pick count_sections.
            getBaseActivity().getSupportActionBar().setSubtitle(Utils.getStringWithArgs(chapters.size()==1?R.string.count_section:R.string.count_sections,chapters.size()));

            if (adapter==null){
                adapter=new ChapterAdapter(getBaseActivity(), chapters);
                adapter.setChapterClickListener(ChaptersFragment.this);

                recyclerView.setAdapter(adapter);

                findViewById(R.id.progressBar).setVisibility(View.GONE);
            }else{
                adapter.setItems(chapters);
            }
        }
    }

}
