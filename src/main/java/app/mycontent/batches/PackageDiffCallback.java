package app.mycontent.batches;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.torvador.feature.myContent.data.batch.Packages;

/**
 * Both checks rely on Packages.equals, and a returns exactly what b returns.
 */
public final class PackageDiffCallback extends DiffUtil.ItemCallback<Packages> {

    @Override
    public boolean a(@NonNull Packages oldItem, @NonNull Packages newItem) {
        return b(oldItem, newItem);    // Same equality check as below
    }

    @Override
    public boolean b(@NonNull Packages oldItem, @NonNull Packages newItem) {
        return oldItem.equals(newItem);
    }
}
