/*
 * Binds bookmarked quiz questions from a cursor into recycler rows, each rendering its question as
 * HTML in a web view. onBindItem reads the question JSON and booklet id columns from the current
 * row, parses the JSON, wraps the question text and loads it. Each holder is created with this
 * adapter as its click listener. onClick forwards the tapped row's holder and position to the
 * listener set through setOnItemClickListener.
 */
package app.quiz.bookmarks;

import android.app.Activity;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvador.app.R;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.utils.Utils;
import com.torvador.widget.BaseWebViewClient;
import com.torvador.widget.TestSeriesOptionWebView;

import app.base.CursorRecyclerAdapter;

public class BookmarkCursorAdapter extends CursorRecyclerAdapter<BookmarkViewHolder> implements View.OnClickListener {

    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, BookmarkViewHolder holder);
    }

    public BookmarkCursorAdapter(Activity context, Cursor cursor) {
        super(context, cursor, -2);
    }

    @Override
    public BookmarkViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        BookmarkViewHolder holder =
                new BookmarkViewHolder(layoutInflater.inflate(R.layout.quiz_bookmark_list_item, parent, false), this);
        return holder;
    }

    @Override
    public void onBindItem(BookmarkViewHolder holder, int position, Cursor cursor, int viewType) {
        TestSeriesOptionWebView webView = holder.webView;
        // Holders are reused across rows, so the web view is reset and its touch listener disabled
        // before new content is loaded.
        Utils.loadBlankPage(webView);
        webView.setDisableWebViewTouchListener(true);

        // getColumnIndex returns -1 for an absent column, so the cursor must contain both
        // bm_quesjson and booklet_id.
        String quesJson = cursor.getString(cursor.getColumnIndex("bm_quesjson"));
        holder.setSubjectId(cursor.getString(cursor.getColumnIndex("booklet_id")));

        QuestionList.QuestionData.DisplayData data = Utils.fromJson(quesJson, QuestionList.QuestionData.class)
                .getQ();
        webView.setWebViewClient(new BaseWebViewClient());
        // The display text is wrapped in place on the parsed object, then loaded as UTF-8 HTML
        // with no base URL.
        data.t = Utils.wrapDarkSpan(data.t);
        webView.loadDataWithBaseURL(null, data.t, "text/html", "UTF-8", null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // A click is dropped when no listener is set or when the clicked view's tag holds no
            // holder.
            BookmarkViewHolder viewHolder = (BookmarkViewHolder) v.getTag();
            if (viewHolder != null) {
                listener.onItemClick(v, viewHolder.getPosition(), viewHolder);
            }
        }
    }
}
