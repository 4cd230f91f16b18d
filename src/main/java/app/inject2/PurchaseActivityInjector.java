/*
 * Static setters that write a mapper or use case directly into a field of a PurchaseActivity. Each
 * call overwrites only its own field and checks nothing for null. Nothing ties the three calls to
 * an order, and each field keeps the value set last.
 */
package app.inject2;

import com.torvador.feature.myContent.ui.core.activity.PurchaseActivity;

import app.mapping.domain.ContinueMaterialMapper;
import app.mapping.domain.LiveClassesMaterialMapper;
import usecase.MyContentUseCase;

public final class PurchaseActivityInjector {

    public static void setContinueLearningUIMapper(PurchaseActivity activity, ContinueMaterialMapper ui) {
        activity.continueLearningUIMapper = ui;
    }

    public static void setLiveClassesContentUIMapper(PurchaseActivity activity, LiveClassesMaterialMapper ui) {
        activity.liveClassesContentUIMapper = ui;
    }

    public static void setMyContentUseCase(PurchaseActivity activity, MyContentUseCase useCase) {
        activity.myContentUseCase = useCase;
    }
}
