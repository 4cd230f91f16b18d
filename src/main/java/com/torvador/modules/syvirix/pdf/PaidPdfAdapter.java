/*
 * Shows a list of paid PDFs and forwards row taps and long presses to one registered
 * PdfClickListener. Each row shows the PDF's name, a page count and an optional thumbnail.
 * createItemViewHolder builds each row and passes this adapter as both of its click handlers, and
 * bindItem fills it. A click handler reads the row's holder back from the tapped view's tag and
 * reports the holder's bound position.
 */
package com.torvador.modules.syvirix.pdf;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.pdf.model.PaidPdf;
import com.torvador.utils.ImageLoader;

import java.util.List;

import app.base.BaseToolbarAdapter;
import syvirix.pdf.LongPressSubjectViewHolder;

public class PaidPdfAdapter extends BaseToolbarAdapter<PaidPdf, LongPressSubjectViewHolder> implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * Stays null until setPdfClickListener is called, and while it is null, clicks and long
	 * presses are ignored.
	 */
	public PdfClickListener pdfClickListener;

	public PaidPdfAdapter(BaseActivity activity, List<PaidPdf> pdfs) {
		super(activity, pdfs, -1);
	}

	public void setPdfClickListener(PdfClickListener pdfClickListener) {
		this.pdfClickListener = pdfClickListener;
	}

	@Override
	public void bindItem(LongPressSubjectViewHolder holder, int position, PaidPdf data, int viewType) {

		final String name = data.getName();
		holder.title.setText(name);

		// The page count is formatted into the pages_count string resource, using the context of
		// the title view.
		holder.description.setText(holder.title.getContext().getString(R.string.pages_count, data.getNumberOfPages()));

		loadThumbnail(data, holder.thumb);
	}

	@Override
	public LongPressSubjectViewHolder createItemViewHolder(ViewGroup parent, int type, LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.paid_pdf_tuple, parent, false);
		return new LongPressSubjectViewHolder(view, this, this);
	}

	public final void loadThumbnail(PaidPdf data, SimpleDraweeView thumb) {
		// A missing or empty thumbnail path leaves the image view untouched.
		if (!TextUtils.isEmpty(data.getThumbnail())) {
			ImageLoader.loadImage(data.getThumbnail(), thumb, 2);
		}
	}

	@Override
	public void onClick(View view) {
		if (this.pdfClickListener != null) {
			LongPressSubjectViewHolder viewHolder = (LongPressSubjectViewHolder) view.getTag();
			if (viewHolder != null) {
				this.pdfClickListener.onPdfClick(view, viewHolder.getBoundPosition(), viewHolder);
			}
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (this.pdfClickListener != null) {
			LongPressSubjectViewHolder viewHolder = (LongPressSubjectViewHolder) view.getTag();
			if (viewHolder != null) {
				this.pdfClickListener.onPdfLongClick(view, viewHolder.getBoundPosition(), viewHolder);
				// The long press is consumed only when it reached the listener; otherwise false
				// lets the system keep handling it.
				return true;
			}
		}
		return false;
	}

	public interface PdfClickListener {
		void onPdfClick(View rootView, int position, LongPressSubjectViewHolder holder);

		void onPdfLongClick(View rootView, int position, LongPressSubjectViewHolder holder);
	}

}
