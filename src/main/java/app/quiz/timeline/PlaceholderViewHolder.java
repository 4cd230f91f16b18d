/*
 * Bare RecyclerView holder that only wraps its item view, with no binding or click logic.
 */
package app.quiz.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
