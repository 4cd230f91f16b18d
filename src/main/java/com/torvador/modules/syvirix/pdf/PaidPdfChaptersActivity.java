/*
 * Lists the chapters of one paid PDF subject, named by the in_pc_subject intent extra. Each time
 * the screen resumes or the bookmark action is clicked, LoadSubjectTask reads the course manifest
 * off the main thread and finds the subject by name. It hands that subject's chapter list to a
 * PaidPdfChapterAdapter, which is created once and afterwards only gets new items. Tapping a
 * chapter opens PaidPdfListActivity with the subject and chapter names, which that screen uses to
 * find the same chapter again.
 */
package com.torvador.modules.syvirix.pdf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.model.SyviRixCourse;
import com.torvador.modules.syvirix.model.SyviRixManifest;
import com.torvador.modules.syvirix.pdf.model.PaidPdfChapter;
import com.torvador.modules.syvirix.pdf.model.PaidPdfSubject;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import java.util.List;

import app.syvirix.SyviRixAuth;
import syvirix.pdf.ChapterViewHolder;

public class PaidPdfChaptersActivity extends BaseActivity implements PaidPdfChapterAdapter.ChapterClickListener, View.OnClickListener
{


	public RecyclerView recyclerView;
	public String subjectName;
	/**
	 * Set from the last loaded subject and read by onChapterClick, so a row position indexes the
	 * same list the adapter shows.
	 */
	public List<PaidPdfChapter> chapters;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getIntent() != null)
		{
			subjectName = getIntent().getStringExtra("in_pc_subject");
		}

		setContentView(R.layout.activity_paid_pdf_chapters);
		Toolbar toolbar = findViewById(R.id.toolbar);
		// The subject name becomes the title, and it is null when the extra is absent.
		toolbar.setTitle(subjectName);
		setSupportActionBar(toolbar);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	public int getDefaultPageId()
	{
		return R.string.AC_VideoCourse;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				FragmentManager fragmentManager = getSupportFragmentManager();
				// With an empty back stack this case falls through to default, leaving the up
				// button to the base activity.
				if (fragmentManager.getBackStackEntryCount() > 0)
				{
					fragmentManager.popBackStack();
					return true;
				}
			default:
				return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloading on every resume refreshes the chapters after returning from another screen.
		new LoadSubjectTask().execute();
	}

	@Override
	public void onChapterClick(View rootView, int position, ChapterViewHolder holder)
	{
		Intent intent = new Intent(PaidPdfChaptersActivity.this, PaidPdfListActivity.class);
		intent.putExtra("in_pc_subject", subjectName);
		intent.putExtra("in_pc_chapter", chapters.get(position).getName());
		Utils.startActivitySafely(getSelf(), intent, -1);
	}

	@Override
	public void onClick(View view)
	{
		int i = view.getId();
		if (i == R.id.action_bookmark)
		{
			new LoadSubjectTask().execute();
		}
	}

	public class LoadSubjectTask extends com.torvador.utils.AsyncTask<Void, Void, SyviRixManifest>
	{

		@Override
		public void onPreExecute()
		{
		}

		@Override
		public SyviRixManifest doInBackground(Void... voids)
		{
			return SyviRixAuth.getManifest();
		}

		@Override
		public void onPostExecute(SyviRixManifest manifest)
		{
			if (isDestroyed())
			{
				return;
			}

			if (manifest != null && manifest.getCourse() != null && manifest.getCourse().getPdfCourse() != null)
			{
				PaidPdfChapterAdapter adapter = (PaidPdfChapterAdapter) recyclerView.getAdapter();
				SyviRixCourse course = manifest.getCourse();
				// the last subject whose name matches wins
				PaidPdfSubject ps = null;
				for (PaidPdfSubject subject : course.getPdfCourse().getSubList())
				{
					// Matching ignores case, so a subject stored as "Physics" matches an extra of
					// "physics". A null subjectName never matches, and the task then returns
					// without changing the list.
					if (subject.getName().equalsIgnoreCase(subjectName))
					{
						ps = subject;
					}
				}

				if (ps == null)
				{
					return;
				}


				chapters = ps.getChapterList();
				// A missing chapter list counts as zero, which selects the plural subtitle string.
				int chapterCount = chapters == null ? 0 : chapters.size();
				getSupportActionBar().setSubtitle(Utils.getStringWithArgs(chapterCount == 1 ? R.string.count_section : R.string.count_sections, chapterCount));

				// The first successful load creates the adapter and hides the progress bar, and
				// later loads only replace the items.
				if (adapter == null)
				{
					adapter = new PaidPdfChapterAdapter(PaidPdfChaptersActivity.this, chapters);
					adapter.setChapterClickListener(PaidPdfChaptersActivity.this);
					recyclerView.setAdapter(adapter);
					findViewById(R.id.progressBar).setVisibility(View.GONE);
				}
				else
				{
					adapter.setItems(chapters);
				}
			}
			else
			{
				findViewById(R.id.progressBar).setVisibility(View.GONE);
				// When there is no manifest, the toast tells content that is not ready apart from
				// any other failure.
				if (!SyviRixAuth.isContentReady())
				{
					ToastUtils.show(PaidPdfChaptersActivity.this,
							Utils.getStringRes(R.string.sd_card_is_not_avaialable),
							ToastType.ERROR);
				}
				else
				{
					ToastUtils.show(PaidPdfChaptersActivity.this,
							Utils.getStringRes(R.string.something_went_wrong),
							ToastType.ERROR);
				}
			}
		}
	}
}
