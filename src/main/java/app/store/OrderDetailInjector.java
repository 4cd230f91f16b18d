/*
 * Static helper that writes the given repository into a MyOrderDetailViewModel's public repository
 * field.
 */
package app.store;

import app.di.factory.MultiApiInterface;
import com.torvador.modules.nativestore.view_models.MyOrderDetailViewModel;

public final class OrderDetailInjector {

    public static void injectRepository(final MyOrderDetailViewModel instance, final MultiApiInterface repo) {
        instance.repository = repo;
    }

}
