/*
 * Supplies list diffing for plain strings by treating a row's identity and its content as the same
 * thing: string equality. An edited string therefore appears as one removal plus one insertion,
 * not as an in-place change.
 */
package app.mycontent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class OptionDiffCallback extends DiffUtil.ItemCallback<String> {

    @Override
    public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
