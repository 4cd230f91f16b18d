/*
 * Shows downloaded EBook items in a RecyclerView, one inflated EbookDownloadTupleBinding row per
 * item, using ListAdapter so that submitted lists are diffed off the main thread. Each row shows
 * the title, a thumbnail and an "expires on" label built from the single expiryDate given to the
 * constructor. The row root and the status icon forward clicks to EbookClickListener, and a long
 * press on the root goes to EbookLongClickListener. EbookDiffCallback treats two items as the same
 * row when their ebook ids match, and as unchanged when their hash codes match.
 */
package ebook.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EbookDownloadTupleBinding;

import app.download.model.EBook;

import com.torvador.app.R;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import java.util.Objects;

public final class EbookDownloadAdapter extends ListAdapter<EBook,
        EbookDownloadAdapter.EbookViewHolder> {
    public final FragmentActivity activity;
    /**
     * One expiry timestamp shared by every row rather than read from each EBook.
     */
    public final long expiryDate;
    public final EbookClickListener clickListener;
    public final EbookLongClickListener longClickListener;

    public interface EbookClickListener {
        void onClick(View view, EBook ebookDownloadInfo, int position);
    }

    public interface EbookLongClickListener {
        void onLongClick(EBook ebookDownloadInfo, int position);
    }

    /**
     * activity may be passed as null, but bind reads string resources through it, so it must be
     * non-null by the time any row is bound.
     */
    public EbookDownloadAdapter(@Nullable FragmentActivity activity,
                                long expiryDate,
                                @NonNull EbookClickListener onEbookClick,
                                @NonNull EbookLongClickListener onEBookLongClick) {
        super(new EbookDiffCallback());
        this.activity = activity;
        this.expiryDate = expiryDate;
        this.clickListener = onEbookClick;
        this.longClickListener = onEBookLongClick;
    }

    @NonNull
    @Override
    public EbookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        EbookDownloadTupleBinding binding =
                EbookDownloadTupleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EbookViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull EbookViewHolder holder, int position) {
        // getItem reads from the list last given to submitList, so positions follow the most
        // recent diffed list.
        EBook eBook = getItem(position);
        holder.bind(eBook);
    }

    public final class EbookViewHolder extends RecyclerView.ViewHolder {
        public EbookDownloadTupleBinding binding;

        public EbookViewHolder(@NonNull EbookDownloadTupleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Listeners are replaced on every bind, so a recycled holder never fires for the item it
         * showed before. Each listener reads getAdapterPosition only when it fires, so the
         * position reflects moves since binding and may be NO_POSITION while the row is being
         * removed.
         */
        public final void bind(@NonNull EBook ebookDownloadInfo) {
            binding.title.setText(ebookDownloadInfo.getTitle());
            ImageUrlUtils.loadImage(ebookDownloadInfo.getThumbnail(), binding.thumb, 8);
            // The resource text acts as the format prefix, and "%s" appended to it is replaced by
            // the formatted date, so the date follows the label directly.
            String label = String.format(activity.getResources().getString(R.string.expires_on)+"%s",Utils.formatDateWithYear(expiryDate));
            binding.expireOn.setText(label);
            // The icon handler passes the icon view and the root handler passes the root view,
            // which lets one listener tell the two click targets apart.
            binding.downloadedStatusIcon.setOnClickListener(view -> {
                // The listener is called when clicked, not when bound.
                clickListener.onClick(binding.downloadedStatusIcon, ebookDownloadInfo, getAdapterPosition());
            });
            binding.getRoot().setOnClickListener(v -> {
                clickListener.onClick(binding.getRoot(), ebookDownloadInfo, getAdapterPosition());
            });
            binding.getRoot().setOnLongClickListener(v -> {
                longClickListener.onLongClick(ebookDownloadInfo, getAdapterPosition());
                // Returning true consumes the long press, so the root's normal click handler does
                // not also fire.
                return true;
            });
        }
    }

    // Contents are compared by hash code, items by ebook id
    public static final class EbookDiffCallback extends DiffUtil.ItemCallback<EBook> {
        /**
         * When the hash codes match, the row is kept as is and not rebound, so whether a changed
         * EBook refreshes depends on how EBook.hashCode is computed.
         */
        @Override
        public boolean areContentsTheSame(@NonNull EBook oldItem, @NonNull EBook newItem) {
            return oldItem.hashCode() == newItem.hashCode();
        }

        @Override
        public boolean areItemsTheSame(@NonNull EBook oldItem, @NonNull EBook newItem) {
            // Objects.equals accepts null ids, and two items whose ids are both null count as the
            // same item.
            return Objects.equals(oldItem.getEbookId(), newItem.getEbookId());
        }
    }
}
