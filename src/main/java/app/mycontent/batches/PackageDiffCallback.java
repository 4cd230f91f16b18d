package app.mycontent.batches;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.torvador.feature.myContent.data.batch.Packages;

/**
 * Both checks rely on Packages.equals, and areContentsTheSame returns exactly what areItemsTheSame returns.
 */
public final class PackageDiffCallback extends DiffUtil.ItemCallback<Packages> {

    @Override
    public boolean areContentsTheSame(@NonNull Packages oldItem, @NonNull Packages newItem) {
        return areItemsTheSame(oldItem, newItem);    // Same equality check as below
    }

    @Override
    public boolean areItemsTheSame(@NonNull Packages oldItem, @NonNull Packages newItem) {
        return oldItem.equals(newItem);
    }
}
