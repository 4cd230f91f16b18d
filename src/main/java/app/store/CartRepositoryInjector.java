/*
 * Static helper that writes the given repository into a CartViewModel's public repository field.
 */
package app.store;

import app.di.factory.MultiApiInterface;
import com.torvador.modules.nativestore.view_models.CartViewModel;

public final class CartRepositoryInjector {

    public static void injectRepository(final CartViewModel instance, final MultiApiInterface repo) {
        instance.repository = repo;
    }

}
