/*
 * Binds PaidPdfSubject items into subject rows that show the name, a section count, a book count
 * and an optional thumbnail. The adapter is itself the click listener for every row. It reads the
 * SubjectViewHolder back from the view tag and forwards the holder's position to the
 * OnSubjectClickListener set by the caller.
 */
package syvirix.pdf;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.pdf.model.PaidPdfChapter;
import com.torvador.modules.syvirix.pdf.model.PaidPdfSubject;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.util.List;

import app.base.BaseToolbarAdapter;
import app.syvirix.SyviRixAuth;

public class PaidPdfSubjectAdapter extends BaseToolbarAdapter<PaidPdfSubject, SubjectViewHolder> implements View.OnClickListener {

    public OnSubjectClickListener listener;

    public PaidPdfSubjectAdapter(BaseActivity activity, List<PaidPdfSubject> items) {
        super(activity, items, -1);
    }

    @Override
    public void bindItem(SubjectViewHolder holder, int position, PaidPdfSubject subject, int viewType) {
        String name = subject.getName();
        holder.title.setText(name);
        int totalBooks = 0;
        // The book total adds up PDF list sizes across chapters and skips null chapters and empty
        // lists. For example, chapters holding 2, no and 5 PDFs give 3 sections and 7 books.
        List<PaidPdfChapter> chapters = subject.getChapterList();
        if (ListUtils.isNotEmpty(chapters)) {
            for (PaidPdfChapter chapter : chapters) {
                if (chapter != null && ListUtils.isNotEmpty(chapter.getPdfList())) {
                    totalBooks += chapter.getPdfList().size();
                }
            }
        }
        // A missing chapter list counts as zero chapters.
        int chapterCount = chapters == null ? 0 : chapters.size();
        // The singular resource is used only when a count is exactly 1. Zero uses the plural, so
        // an empty subject shows plural labels for both counts.
        String chapterString = Utils.getStringWithArgs(chapterCount == 1 ? R.string.count_section : R.string.count_sections, chapterCount);
        String pdfString = Utils.getStringWithArgs(totalBooks == 1 ? R.string.count_book : R.string.count_books, totalBooks);
        holder.description.setText(chapterString + " | " + pdfString);
        loadThumb(subject, holder.thumb);
    }

    @Override
    public SubjectViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.paid_pdf_subject_tuple, parent, false);
        // Passing this makes the adapter receive the clicks of every row.
        return new SubjectViewHolder(view, this);
    }

    public final void loadThumb(PaidPdfSubject subject, SimpleDraweeView thumb) {
        // A null or empty thumbnail path skips loading; otherwise the path is turned into a URL
        // through SyviRixAuth.getFileUrl.
        if (!TextUtils.isEmpty(subject.getThumbnail())) {
            ImageUrlUtils.loadImage(SyviRixAuth.getFileUrl(subject.getThumbnail()), thumb, 2);
        }
    }

    @Override
    public void onClick(View v) {
        // Until a listener is set, clicks are dropped.
        if (listener == null) {
            return;
        }

        // The tag is the holder stored by the SubjectViewHolder constructor; a view without one is
        // ignored.
        SubjectViewHolder tag = (SubjectViewHolder) v.getTag();
        if (tag == null) {
            return;
        }

        listener.onSubjectClicked(v, tag.getPosition(), tag);
    }

    public void setOnItemClickListener(OnSubjectClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubjectClickListener {
        void onSubjectClicked(View view, int position, SubjectViewHolder viewHolder);
    }

}
