/*
 * Row holder for a bookmark list that keeps the row's web view and subject id. The constructor
 * makes the whole row clickable, tags the row with this holder so a shared click listener can
 * recover it, and routes clicks to the given listener.
 */
package app.quiz.bookmarks;

import android.view.View;

import app.base.ItemViewHolder;

import com.torvador.app.R;
import com.torvador.widget.TestSeriesOptionWebView;

public class BookmarkViewHolder extends ItemViewHolder {
    public String subjectId;
    public TestSeriesOptionWebView webView;

    public BookmarkViewHolder(View view, View.OnClickListener listener) {
        super(view);
        bindWebView(view);
        view.setClickable(true);
        view.setTag(this);
        view.setOnClickListener(listener);
    }

    public String getSubjectId() {
        return subjectId;
    }

    /**
     * Marked final because the constructor calls it; an override would run before a subclass's own
     * fields are initialised.
     */
    public final void bindWebView(View view) {
        webView = (TestSeriesOptionWebView)view.findViewById(R.id.webView);
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
