package app.solvarex;

import android.view.View;

/**
 * Implemented by row-list hosts. Receives the clicked row view and its position.
 */
public interface OnItemClickListener {
    //Click listener for click action on single row item
    void onItemClick(View view, int position);
}
