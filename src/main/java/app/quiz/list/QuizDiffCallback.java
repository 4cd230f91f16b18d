/*
 * Compares storefront items for list diffing, using equals for both identity and contents, so an
 * item whose fields change counts as a different item.
 */
package app.quiz.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import quiz.StorefrontItem;

public final class QuizDiffCallback extends DiffUtil.ItemCallback<StorefrontItem> {

    @Override
    public boolean areContentsTheSame(StorefrontItem oldItem, StorefrontItem newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(StorefrontItem oldItem, StorefrontItem newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
