/*
 * Wraps a placeholder row view; the adapter binds no data to it.
 */
package app.quiz.list;

import android.view.View;

import app.base.ItemViewHolder;

public class EmptyViewHolder extends ItemViewHolder {
  public EmptyViewHolder(View itemView) {
    super(itemView);
  }
}
