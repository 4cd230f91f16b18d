package myorders;

/**
 * Member injection for MyOrdersListActivity: each method writes one injected field.
 */
public final class MyOrdersListActivityInjector {

    public static void injectMyOrdersUseCase(com.torvador.modules.myorder.MyOrdersListActivity instance, com.torvador.modules.myorder.MyOrdersUseCase value) {
        instance.myOrdersUseCase = value;
    }
}
