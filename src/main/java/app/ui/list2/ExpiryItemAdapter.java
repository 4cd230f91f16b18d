/*
 * Shows a paged list of content records as rows whose title states the expiry date and whose
 * subtitle names the category. The adapter creates one holder per inflated row binding. Binding a
 * holder pushes the record into the layout and formats the date. A click resolves the row's
 * current position back to its record and forwards it to the onItemClick function. Row identity
 * and change detection come from ExpiryDiffCallback.
 */
package app.ui.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContentItemSearchBinding;

import app.storefront.content.ContentRecord;

import com.torvador.app.R;
import com.torvador.modules.search.content.db.content.SearchTags;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiryItemAdapter extends PagedListAdapter<ContentRecord, ExpiryItemAdapter.ExpiryViewHolder> {

    /**
     * Click listener set through setOnItemClick; while it is null, clicks on rows do nothing.
     */
    public Function1<? super ContentRecord, Unit> onItemClick;

    /**
     * Shared by every row. The English locale keeps month abbreviations in English whatever the
     * device language, giving a three-letter month, two-digit day and four-digit year.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);

    public ExpiryItemAdapter() {
        super(new ExpiryDiffCallback());
    }

    public final void setOnItemClick(Function1<? super ContentRecord, Unit> relCb) {
        onItemClick = relCb;
    }

    @Override
    public ExpiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ContentItemSearchBinding binding = ContentItemSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new ExpiryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ExpiryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ContentRecord item = getItem(position);
        // A paged list can return null for a placeholder row that has not loaded yet; such a row
        // is not bound here.
        if (item != null) {
            holder.bind(item);
        }
    }

    public final class ExpiryViewHolder extends RecyclerView.ViewHolder {
        public final ContentItemSearchBinding binding;

        public static final void handleClick(ExpiryItemAdapter adapter, ExpiryViewHolder holder, View btn) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            // The position is read at click time, so a recycled or moved holder reports the record
            // it shows now, not the one it was created for.
            ContentRecord item = adapter.getItem(holder.getBindingAdapterPosition());
            if (item != null) {
                Function1 listener = adapter.onItemClick;
                if (listener != null) {
                    listener.invoke(item);
                }
            }
        }

        public ExpiryViewHolder(ContentItemSearchBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // Registered once per holder. The lambda captures both the adapter and this holder so
            // handleClick can look the record up when the click happens.
            binding.setClickListener(btn -> {
                ExpiryViewHolder.handleClick(ExpiryItemAdapter.this, this, btn);
            });
        }

        public final void bind(ContentRecord item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ContentItemSearchBinding biding = binding;
            biding.setSearchListener(item);
            Date expiryAt = item.getExpiryAt();
            if (expiryAt != null) {
                // Both branches set the colour as well as the text, because a reused view may
                // still carry the other state's red or black title.
                if (item.isExpired()) {
                    biding.title.setTextColor(ContextCompat.getColor(biding.title.getContext(), R.color.red));
                    biding.title.setText("Expired on " + dateFormat.format(expiryAt));
                } else {
                    biding.title.setTextColor(ContextCompat.getColor(biding.title.getContext(), R.color.content_black));
                    biding.title.setText("Expiry on " + dateFormat.format(expiryAt));
                }
            }
            // The subtitle is the display name looked up from the record's category id.
            biding.subtitle.setText(SearchTags.Companion.getDisplayNameById(item.getCategoryId()));
            // Applies pending data-binding changes immediately, so the row is complete before it
            // is drawn rather than on a later frame.
            biding.executePendingBindings();

        }
    }
}
