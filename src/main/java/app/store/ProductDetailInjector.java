/*
 * Static helper that writes the given repository into a ProductDetailViewModel's public repository
 * field.
 */
package app.store;

import app.di.factory.MultiApiInterface;
import com.torvador.modules.nativestore.view_models.ProductDetailViewModel;

public final class ProductDetailInjector {

    public static void injectRepository(final ProductDetailViewModel instance, final MultiApiInterface repo) {
        instance.repository = repo;
    }

}
