/*
 * Adapts AppModule.provideNetworkClient to the Provider interface. Each get() asks the module for
 * a new client, and a null result throws.
 */
package di;

import com.torvador.ivs.chat.repository.networking.NetworkClient;

public final class NetworkClientFactory implements javax.inject.Provider<NetworkClient> {

    public final AppModule module;

    public NetworkClientFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public NetworkClient get() {
        // This does no caching itself; ChatComponent adds caching with DoubleCheck.
        return provideNetworkClient(module);
    }

    public static NetworkClientFactory create(AppModule module) {
        return new NetworkClientFactory(module);
    }

    public static NetworkClient provideNetworkClient(AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNetworkClient());
    }
}
