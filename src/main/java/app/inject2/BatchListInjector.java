/*
 * Static setters that assign dependencies straight into the fields of a BatchListActivity. Each
 * writes one field and does no null check. The calls may come in any order, and a field holds
 * whatever value was set last.
 */
package app.inject2;

import com.torvador.feature.myContent.ui.core.activity.BatchListActivity;

import app.batch.BatchPackageUIMapper;
import app.batch.BatchUseCase;
import usecase.MyContentUseCase;

public final class BatchListInjector {

    public static void setBatchPackageUIMapper(BatchListActivity activity, BatchPackageUIMapper ui) {
        activity.batchPackageUIMapper = ui;
    }

    public static void setBatchUseCase(BatchListActivity activity, BatchUseCase useCase) {
        activity.batchUseCase = useCase;
    }
    public static void setMyContentUseCase(BatchListActivity activity, MyContentUseCase useCase) {
        activity.myContentUseCase = useCase;
    }
}
