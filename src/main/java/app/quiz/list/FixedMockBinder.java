/*
 * Injects the fixed-mock use case into the list activity by assigning the activity's field
 * directly, with no checks.
 */
package app.quiz.list;

import com.torvador.modules.quiz.list.FixedMockListActivity;
import com.torvador.modules.quiz.usecase.FixedMockUseCase;

public final class FixedMockBinder {
    public static void bindUseCase(FixedMockListActivity fixedMockListActivity, FixedMockUseCase newsPaperUseCase) {
        fixedMockListActivity.fixedMockUseCase = newsPaperUseCase;
    }
}
