/*
 * Lists the chapters of a paid PDF subject, showing each chapter's name and how many books it
 * holds, and reports a tapped row to one ChapterClickListener. The row's holder is read back from
 * the clicked view's tag, and its bound position is passed on so the listener can look up the
 * chapter.
 */
package com.torvador.modules.syvirix.pdf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.pdf.model.PaidPdf;
import com.torvador.modules.syvirix.pdf.model.PaidPdfChapter;
import com.torvador.utils.Utils;

import java.util.List;

import app.base.BaseToolbarAdapter;
import syvirix.pdf.ChapterViewHolder;

public class PaidPdfChapterAdapter extends BaseToolbarAdapter<PaidPdfChapter, ChapterViewHolder> implements View.OnClickListener {
	public ChapterClickListener chapterClickListener;

	public PaidPdfChapterAdapter(BaseActivity activity, List<PaidPdfChapter> chapters) {
		super(activity, chapters, -1);
	}

	public void setChapterClickListener(ChapterClickListener chapterClickListener) {
		this.chapterClickListener = chapterClickListener;
	}

	@Override
	public void bindItem(ChapterViewHolder holder, int position, PaidPdfChapter data, int viewType) {
		final String name = data.getName();
		holder.title.setText(name);

		final List<PaidPdf> pdfs = data.getPdfList();
		if (pdfs != null) {
			final int size = pdfs.size();
			// Exactly one book picks the singular resource, and any other count, zero included,
			// picks the plural, so 3 books give count_books with 3.
			holder.description.setText(Utils.getStringWithArgs(size == 1 ? R.string.count_book : R.string.count_books, size));
		}
	}

	@Override
	public ChapterViewHolder createItemViewHolder(ViewGroup parent, int type, LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.paid_videos_chapter_tuple, parent, false);
		return new ChapterViewHolder(view, this);
	}

	@Override
	public void onClick(View view) {
		// With no listener, or when the view carries no holder tag, the click is dropped.
		if (this.chapterClickListener != null) {
			ChapterViewHolder viewHolder = (ChapterViewHolder) view.getTag();
			if (viewHolder != null) {
				this.chapterClickListener.onChapterClick(view, viewHolder.getBoundPosition(), viewHolder);
			}
		}
	}

	public interface ChapterClickListener {
		void onChapterClick(View rootView, int position, ChapterViewHolder holder);

	}

}
