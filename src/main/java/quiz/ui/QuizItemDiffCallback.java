/*
 * Diff rules for exam rows in which both identity and content reduce to the exam name. Two entries
 * with equal names, including two null names, count as the same unchanged item.
 */
package quiz.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.domain.ExamModel;

import kotlin.jvm.internal.Intrinsics;

public final class QuizItemDiffCallback extends DiffUtil.ItemCallback<ExamModel> {

    @Override
    public boolean areItemsTheSame(ExamModel oldItem, ExamModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getExamName(), newItem.getExamName());
    }

    @Override
    public boolean areContentsTheSame(ExamModel oldItem, ExamModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getExamName(), newItem.getExamName());
    }
}
