/*
 * Shows purchased ebook packages in a RecyclerView list, whose updates ListAdapter diffs off the
 * main thread using the item callback built in the constructor. Each row is inflated once per
 * holder and filled in onBindViewHolder from getItem. The click handlers are attached in the
 * holder, so they read the row's current position at click time rather than the position it was
 * bound at.
 */
package app.ebook.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.storage2.PurchasedItem;

import com.torvador.app.R;

import java.util.Objects;

/**
 * The downloaded-ebook packages: one row a package (its title and how many ebooks it holds). A
 * click opens the package, a long click asks to delete it.
 */
public final class EbookAdapter extends ListAdapter<PurchasedItem, EbookAdapter.PackageViewHolder> {

    public interface EbookClickListener {
        void onClick(PurchasedItem packageDownloadInfo);
    }

    public interface EbookLongClickListener {
        void onLongClick(int position);
    }

    private final EbookClickListener clickListener;
    private final EbookLongClickListener longClickListener;

    public EbookAdapter(EbookClickListener clickListener, EbookLongClickListener longClickListener) {
        // Rows match by product id, and a matching row is rebound only when its title, ebook count
        // or expiry date has changed. The expiry date is not shown in the row, yet a change in it
        // still triggers a rebind.
        super(new DiffUtil.ItemCallback<PurchasedItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull PurchasedItem oldItem, @NonNull PurchasedItem newItem) {
                return Objects.equals(oldItem.getProductId(), newItem.getProductId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull PurchasedItem oldItem, @NonNull PurchasedItem newItem) {
                return Objects.equals(oldItem.title, newItem.title) && oldItem.getEbookCount() == newItem.getEbookCount()
                        && oldItem.getExpireDate() == newItem.getExpireDate();
            }
        });
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ebook_package_tuple, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        PurchasedItem item = getItem(position);
        holder.title.setText(item.title);
        // The count both picks the plural form and fills its placeholder, so a count of 1 and a
        // count of 3 get different wording.
        holder.count.setText(holder.itemView.getResources().getQuantityString(R.plurals.ebook_package_count, item.getEbookCount(), item.getEbookCount()));
    }

    public final class PackageViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView count;

        PackageViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            count = view.findViewById(R.id.description);
            view.setOnClickListener(v -> {
                // NO_POSITION comes while the row is being removed or the list is waiting for
                // layout, and the click is then dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) clickListener.onClick(getItem(position));
            });
            view.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return false;
                longClickListener.onLongClick(position);
                // Returning true consumes the long press, so no plain click follows. The listener
                // gets only the position and must look the item up itself.
                return true;
            });
        }
    }
}
