/*
 * Holds a section header row: the constructor finds its title view once, and the adapter then sets
 * that title's text and typeface.
 */
package app.quiz.list;

import android.view.View;

import com.razorpay.R;
import com.torvador.widget.CPTextView;

import app.base.ItemViewHolder;

public class HeaderViewHolder extends ItemViewHolder {
  public CPTextView title;

  public HeaderViewHolder(View view) {
    super(view);
    initViews(view);
  }

  public final void initViews(View view) {
    title = (CPTextView) view.findViewById(R.id.title);
  }
}
