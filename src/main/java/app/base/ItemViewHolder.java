/*
 * View holder that also remembers the data index BaseToolbarAdapter bound into it. That index
 * excludes the header row, so it can differ from the adapter position.
 */
package app.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public int position;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public int getBoundPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
