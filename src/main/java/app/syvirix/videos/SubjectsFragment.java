/*
 * Lists the subjects of the video course as a vertical list. On every resume a background task
 * loads the course manifest, unless demo is disabled and content is not ready. A loaded manifest
 * sets the activity title to the course name and fills a new SubjectAdapter or refreshes the
 * existing one. Clicking a subject opens the chapters activity with the subject's name under
 * in_pc_subject, the key ChaptersFragment reads from its arguments.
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
import com.torvador.modules.syvirix.video.PaidVideosChaptersActivity;
import com.torvador.modules.syvirix.video.model.PaidVideosSubject;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.base.BaseFragment;
import app.syvirix.SyviRixAuth;

import java.util.List;

public class SubjectsFragment extends BaseFragment implements SubjectAdapter.OnSubjectClickListener {

    private RecyclerView recyclerView;

    private List<PaidVideosSubject> subjects;

    @Override
    public int getLayoutRes() {
        return R.layout.content_paid_videos_subjects;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
    }

    @Override
    public void onSubjectClick(View v, int position, SubjectHolder holder) {
        openChapters(position);
    }

    public final void openChapters(int position) {
        Intent intent=new Intent(getBaseActivity(), PaidVideosChaptersActivity.class);

        // subjects is set only by the loader, and position indexes the same list given to the
        // adapter.
        intent.putExtra("in_pc_subject",subjects.get(position).getName());

        Utils.startActivitySafely(getBaseActivity(),intent,-1);
    }

    @Override
    public void onResume() {
        super.onResume();

        new SubjectManifestLoader().execute();
    }

    private class SubjectManifestLoader extends AsyncTask<Void,Void,SyviRixManifest>{
        @Override
        public void onPreExecute() {
        }

        @Override
        public SyviRixManifest doInBackground(Void... voids) {

            // Returning null sends onPostExecute down the error path, which shows the
            // unavailable-storage message because content is not ready.
            if (SyviRixAuth.isDemoDisabled() && !SyviRixAuth.isContentReady()){
                return null;
            }

            return SyviRixAuth.getManifest();
        }

        @Override
        public void onPostExecute(SyviRixManifest syviRixManifest) {
            // Drops a result that arrives after the fragment has become invalid or lost its
            // activity.
            if (isInvalid() || !isAdded()) return;

            if (syviRixManifest==null || syviRixManifest.getCourse()==null || syviRixManifest.getCourse().getVideoCourse()==null){
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                if (!SyviRixAuth.isContentReady()) {
                    ToastHelper.show(getBaseActivity(), getString(R.string.sd_card_is_not_avaialable), ToastType.ERROR);
                } else {
                    ToastHelper.show(getBaseActivity(), getString(R.string.something_went_wrong), ToastType.ERROR);
                }
                return;
            }

            SyviRixCourse syviRixCourse = syviRixManifest.getCourse();

            getBaseActivity().setTitle(syviRixCourse.getCourseName());

            SubjectAdapter adapter=(SubjectAdapter)recyclerView.getAdapter();

            // Each reload replaces this reference, so click positions always index the latest
            // list.
            subjects=syviRixCourse.getVideoCourse().getSubjectList();

            // The progress bar is hidden only when the adapter is first created; later loads keep
            // the list on screen and swap its items in place.
            if (adapter==null){
                adapter=new SubjectAdapter(getBaseActivity(),subjects);
                adapter.setSubjectClickListener(SubjectsFragment.this);

                recyclerView.setAdapter(adapter);

                findViewById(R.id.progressBar).setVisibility(View.GONE);
            }else{
                adapter.setItems(subjects);
            }
        }
    }




}
