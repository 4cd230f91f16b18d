/*
 * Lists the PDFs of one chapter, chosen by the in_pc_subject and in_pc_chapter intent extras, and
 * opens a tapped PDF in a popup. On each resume or bookmark click, LoadPdfsTask loads the course
 * manifest in the background. It finds the subject and then the chapter by name, and shows that
 * chapter's PDFs through a PaidPdfAdapter. The popup returned by the opener is kept, so the back
 * key closes it before leaving the screen.
 */
package com.torvador.modules.syvirix.pdf;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.model.SyviRixManifest;
import com.torvador.modules.syvirix.pdf.model.PaidPdf;
import com.torvador.modules.syvirix.pdf.model.PaidPdfChapter;
import com.torvador.modules.syvirix.pdf.model.PaidPdfSubject;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import java.io.File;
import java.util.List;

import app.syvirix.SyviRixAuth;
import syvirix.pdf.LongPressSubjectViewHolder;
import syvirix.pdf.PaidPdfOpener;

public class PaidPdfListActivity extends BaseActivity implements PaidPdfAdapter.PdfClickListener, View.OnClickListener
{

	public RecyclerView recyclerView;
	public String subjectName;
	public String chapterName;
	/**
	 * Replaced on each load, and onPdfClick indexes it by the tapped row's position.
	 */
	public List<PaidPdf> pdfs;
	/**
	 * Holds the open PDF popup, and becomes null once back dismisses it.
	 */
	public PopupWindow popupWindow;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paid_pdf_list);

		if (getIntent() != null)
		{
			subjectName = getIntent().getStringExtra("in_pc_subject");
			chapterName = getIntent().getStringExtra("in_pc_chapter");
		}

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				FragmentManager fragmentManager = getSupportFragmentManager();
				// An empty back stack falls through to default, leaving the up button to the base
				// activity.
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
		new LoadPdfsTask().execute();
	}

	@Override
	public void onPdfClick(View rootView, int position, LongPressSubjectViewHolder holder)
	{
		PaidPdf pdf = pdfs.get(position);
		// The PDF's stored path is turned into a file through SyviRixAuth. If that file is absent
		// on disk, only a file_missing toast is shown.
		File file = SyviRixAuth.getFile(pdf.getPath());

		if (!file.exists())
		{
			ToastUtils.show(this, Utils.getStringRes(R.string.file_missing), ToastType.ERROR);
			return;
		}

		popupWindow = PaidPdfOpener.openPdf(this, Uri.parse(file.toString()), pdf.getName());
	}

	@Override
	public void onPdfLongClick(View rootView, int position, LongPressSubjectViewHolder holder)
	{

	}

	@Override
	public void onBackPressed()
	{
		// The first back press closes a showing popup and clears the reference, and only a later
		// one leaves the screen.
		if (popupWindow != null && popupWindow.isShowing())
		{
			popupWindow.dismiss();
			popupWindow = null;
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view)
	{
		int i = view.getId();
		if (i == R.id.action_bookmark)
		{
			new LoadPdfsTask().execute();
		}
	}

	@Override
	public int getDefaultPageId()
	{
		return R.string.AC_VideoCourse;
	}

	public class LoadPdfsTask extends AsyncTask<Void, Void, SyviRixManifest>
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
			// The manifest arrives after a background load, so the activity may already be gone,
			// and then no views are touched.
			if (isDestroyed())
			{
				return;
			}

			if (manifest != null && manifest.getCourse() != null && manifest.getCourse().getPdfCourse() != null)
			{
				PaidPdfAdapter adapter = (PaidPdfAdapter) recyclerView.getAdapter();

				// the last subject and chapter whose names match win
				PaidPdfSubject ps = null;
				for (PaidPdfSubject subject : manifest.getCourse().getPdfCourse().getSubList())
				{
					if (subject.getName().equalsIgnoreCase(subjectName))
					{
						ps = subject;
					}
				}

				if (ps == null)
				{
					return;
				}

				PaidPdfChapter pc = null;
				// The chapter search runs only inside the matched subject and also ignores case,
				// so chapters with the same name in other subjects are never picked.
				for (PaidPdfChapter chapter : ps.getChapterList())
				{
					if (chapter.getName().equalsIgnoreCase(chapterName))
					{
						pc = chapter;
					}
				}

				if (pc == null)
				{
					return;
				}

				pdfs = pc.getPdfList();

				if (getSupportActionBar() != null)
				{
					getSupportActionBar().setTitle(pc.getName());
					// One PDF selects count_book, and any other size, zero included, selects
					// count_books, so 4 PDFs give count_books with 4.
					getSupportActionBar().setSubtitle(Utils.getStringWithArgs(pdfs.size() == 1 ? R.string.count_book : R.string.count_books, pdfs.size()));
				}

				// Only the first successful load creates the adapter and hides the progress bar,
				// and later loads hand the new list to the existing adapter.
				if (adapter == null)
				{
					adapter = new PaidPdfAdapter(PaidPdfListActivity.this, pdfs);

					adapter.setPdfClickListener(PaidPdfListActivity.this);
					recyclerView.setAdapter(adapter);

					findViewById(R.id.progressBar).setVisibility(View.GONE);
				}
				else
				{
					adapter.setItems(pdfs);
				}
			}
			else
			{
				findViewById(R.id.progressBar).setVisibility(View.GONE);
				// When the manifest, its course or the PDF course is missing, the toast tells
				// content that is not ready apart from other failures.
				if (!SyviRixAuth.isContentReady())
				{
					ToastUtils.show(PaidPdfListActivity.this,
							Utils.getStringRes(R.string.sd_card_is_not_avaialable),
							ToastType.ERROR);
				}
				else
				{
					ToastUtils.show(PaidPdfListActivity.this,
							Utils.getStringRes(R.string.something_went_wrong),
							ToastType.ERROR);
				}
			}
		}
	}
}
