/*
 * Lists the subjects of the PDF course found in the SyviRix manifest and opens a chapters screen
 * for the one tapped. Every onResume starts a LoadManifestTask. doInBackground fetches the
 * manifest, and onPostExecute either creates the adapter on the first successful load or hands the
 * new subject list to the existing adapter. The subjects field holds the list loaded last and is
 * what click positions index into.
 */
package syvirix.pdf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.modules.syvirix.model.SyviRixCourse;
import com.torvador.modules.syvirix.model.SyviRixManifest;
import com.torvador.modules.syvirix.pdf.PaidPdfChaptersActivity;
import com.torvador.modules.syvirix.pdf.model.PaidPdfSubject;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import app.base.BaseFragment;
import app.syvirix.SyviRixAuth;

import java.util.List;

public class PaidPdfSubjectsFragment extends BaseFragment implements PaidPdfSubjectAdapter.OnSubjectClickListener {

    public RecyclerView recyclerView;
    public List<PaidPdfSubject> subjects;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again each time the fragment returns to
        // the foreground.
        new LoadManifestTask().execute();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.content_paid_content_pdf_subjects;
    }

    @Override
    public void onSubjectClicked(View view, int position, SubjectViewHolder viewHolder) {
        Intent intent = new Intent(getBaseActivity(), PaidPdfChaptersActivity.class);
        // Only the subject name is passed on. position indexes the same list the adapter was last
        // given, so the two line up.
        intent.putExtra("in_pc_subject", subjects.get(position).getName());
        Utils.startActivitySafely(getBaseActivity(), intent, -1);
    }

    public class LoadManifestTask extends AsyncTask<Void, Void, SyviRixManifest> {
        @Override
        public SyviRixManifest doInBackground(Void... params) {
            // Returns null without reading when demo is disabled and content is not ready, and
            // onPostExecute treats that like a failed load.
            if (SyviRixAuth.isDemoDisabled() && !SyviRixAuth.isContentReady()) {
                return null;
            }
            return SyviRixAuth.getManifest();
        }

        @Override
        public void onPostExecute(SyviRixManifest manifest) {
            // If the fragment was detached or invalidated while loading, the result is dropped
            // before any view is touched.
            if (isInvalid() || !isAdded()) {
                return;
            }
            // A missing manifest, course or PDF course all count as failure. The toast separates
            // missing content from other errors by checking isContentReady again.
            if (manifest == null || manifest.getCourse() == null || manifest.getCourse().getPdfCourse() == null) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                if (!SyviRixAuth.isContentReady()) {
                    ToastUtils.showToast(getBaseActivity(), Utils.getStringRes(R.string.sd_card_is_not_avaialable), ToastType.ERROR);
                } else {
                    ToastUtils.showToast(getBaseActivity(), Utils.getStringRes(R.string.something_went_wrong), ToastType.ERROR);
                }
                return;
            }
            PaidPdfSubjectAdapter adapter = (PaidPdfSubjectAdapter) recyclerView.getAdapter();
            SyviRixCourse course = manifest.getCourse();
            subjects = course.getPdfCourse().getSubList();
            // On the first successful load this builds the adapter, registers the fragment for
            // clicks and hides the spinner. Later loads reuse the adapter, so the spinner is
            // already hidden.
            if (adapter == null) {
                adapter = new PaidPdfSubjectAdapter(getBaseActivity(), subjects);
                adapter.setOnItemClickListener(PaidPdfSubjectsFragment.this);
                recyclerView.setAdapter(adapter);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                adapter.setItems(subjects);
            }
        }

        @Override
        public void onPreExecute() {
        }
    }

}
