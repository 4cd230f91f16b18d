/*
 * Shows the user's video packages in a RecyclerView through ListAdapter, which diffs each
 * submitted list against the previous one using the nested callback. Each bound row shows a title,
 * image, live-or-course label and pluralized video count. It also wires click and long-click
 * handlers that pass the row's current adapter position to the two listeners given at
 * construction.
 */
package app.videos.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VideoCourseItemBinding;
import app.callbacks.IndexCallback;

import com.torvador.app.R;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.ImageUrlUtils;

public final class MyPackagesAdapter extends ListAdapter<MyPackages, MyPackagesAdapter.PackageViewHolder> {
    public final OnPackageClickListener courseClickListener;
    public final IndexCallback longCourseClickListener;

    public MyPackagesAdapter(OnPackageClickListener mCourseClick, IndexCallback mLongCourseClick) {
        // The diff callback decides which rows ListAdapter animates as moved, changed, inserted or
        // removed when a new list is submitted.
        super(new PackageDiffCallback());
        this.courseClickListener = mCourseClick;
        this.longCourseClickListener = mLongCourseClick;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoCourseItemBinding binding = VideoCourseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PackageViewHolder(binding);
    }

    public static final class PackageDiffCallback extends DiffUtil.ItemCallback<MyPackages> {
        @Override
        public boolean areContentsTheSame(MyPackages oldItem, MyPackages newItem) {
            // Contents count as equal when the hash codes match, so how the packages class
            // computes hashCode determines whether a row is rebound.
            return oldItem.hashCode() == newItem.hashCode();
        }

        @Override
        public boolean areItemsTheSame(MyPackages oldItem, MyPackages newItem) {
            // Identity needs both id and count to match. A package whose count changes, say from 3
            // to 4, is treated as a different item, which gives a remove and an insert rather than
            // an in-place change.
            return oldItem.getId() == newItem.getId() && oldItem.getCount() == newItem.getCount();
        }
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        MyPackages item = getItem(position);
        holder.bind(item);
    }

    public final class PackageViewHolder extends RecyclerView.ViewHolder {
        public final VideoCourseItemBinding binding;

        public PackageViewHolder(VideoCourseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each call resets visibility, text and both listeners, because recycled holders may still
         * carry state from a previous item.
         */
        public final void bind(MyPackages alraZo) {
            VideoCourseItemBinding binding = this.binding;
            MyPackagesAdapter adapter = MyPackagesAdapter.this;
            binding.videoCourseTitleHead.setText(alraZo.getTitle());
            ImageUrlUtils.loadImage(alraZo.getImageUrl(), binding.videoCourseIv, 8);
            binding.videoCourseSubText.setVisibility(View.GONE);
            binding.gradientView.setVisibility(View.VISIBLE);
            binding.txtLive.setVisibility(View.VISIBLE);
            // The label shows in upper case whichever string is chosen below.
            binding.txtLive.setAllCaps(true);
            if (alraZo.isLiveClass()) {
                binding.txtLive.setText(binding.txtLive.getResources().getText(R.string.live_class));
            } else {
                binding.txtLive.setText(binding.txtLive.getResources().getText(R.string.video_course));
            }
            // The count is used twice, once to select the plural form and once as the format
            // argument. A count of 1 therefore picks the singular form and formats the number 1
            // into it.
            binding.videoCount.setText(binding.videoCount.getContext().getResources().getQuantityString(R.plurals.video, alraZo.getCount(), Integer.valueOf(alraZo.getCount())));
            PackageViewHolder holder = this;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lambda captures the item from this bind. The next bind replaces the
                    // listener, so a recycled holder reports its new item.
                    PackageViewHolder.onClick(adapter, alraZo, holder, view);
                }
            });
            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return PackageViewHolder.onLongClick(adapter, holder, view);
                }
            });
        }

        public static final void onClick(MyPackagesAdapter adapter, MyPackages alraZo, PackageViewHolder holder, View view) {
            // The index passed is whatever holder.getAdapterPosition() returns at click time, not a
            // value captured during bind.
            MyPackagesAdapter.getCourseClickListener(adapter).onPackageClick(alraZo, holder.getAdapterPosition());
        }

        public static final boolean onLongClick(MyPackagesAdapter adapter, PackageViewHolder holder, View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, while the item
            // is being removed, and that value is passed to the listener as is.
            MyPackagesAdapter.getLongCourseClickListener(adapter).onPositionSelected(holder.getAdapterPosition());
            // Returning true consumes the long press, so no regular click fires after it.
            return true;
        }
    }

    public interface OnPackageClickListener {
        void onPackageClick(MyPackages myPackages, int index);
    }

    /**
     * A static accessor used by the holder's static click helpers to reach the adapter's listener.
     */
    public static final OnPackageClickListener getCourseClickListener(MyPackagesAdapter adapter) {
        return adapter.courseClickListener;
    }

    public static final IndexCallback getLongCourseClickListener(MyPackagesAdapter adapter) {
        return adapter.longCourseClickListener;
    }
}
