package app.myorder;

import com.torvador.modules.myorder.MyOrdersListActivity;
import com.torvador.modules.myorder.MyOrdersUseCase;

/**
 * Sets the use case on the orders list activity.
 */
public final class MyOrdersInjector {
    public static void injectUseCase(MyOrdersListActivity activity, MyOrdersUseCase useCase) {
        // Assigns the field directly, so it must run before the activity reads myOrdersUseCase.
        activity.myOrdersUseCase = useCase;
    }
}
