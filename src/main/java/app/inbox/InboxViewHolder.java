/*
 * Base RecyclerView holder for inbox rows that only wraps the row view and fails at once on a null
 * view.
 */
package app.inbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public class InboxViewHolder
extends RecyclerView.ViewHolder {
    public InboxViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
