/*
 * Tells RecyclerView's diffing how to match ExamModel items: rows are matched by exam name. A
 * matched row is only redrawn when its selection flag differs, so toggling selection rebinds that
 * row in place rather than removing and re-inserting it.
 */
package app.list.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.domain.ExamModel;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayItemDiffCallback extends DiffUtil.ItemCallback<ExamModel> {
    @Override
    public boolean areItemsTheSame(ExamModel oldItem, ExamModel newItem) {
        return Intrinsics.areEqual(oldItem.getExamName(), newItem.getExamName());
    }

    @Override
    public boolean areContentsTheSame(ExamModel oldItem, ExamModel newItem) {
        return Intrinsics.areEqual(oldItem.getExamName(), newItem.getExamName()) && oldItem.isSelected() == newItem.isSelected();
    }
}
