/*
 * Adapts AppModule.providePlayerRepository to the Provider interface, drawing the network client
 * from the provider passed in. In ChatComponent that provider is the cached one also used for
 * chat, so both repositories get one client.
 */
package di;

import com.torvador.ivs.chat.repository.networking.NetworkClient;
import com.torvador.ivs.player.networking.PlayerRepository;

public final class PlayerRepositoryFactory implements javax.inject.Provider<PlayerRepository> {

    public final AppModule module;

    public final javax.inject.Provider<NetworkClient> networkClientProvider;

    public PlayerRepositoryFactory(AppModule module, javax.inject.Provider<NetworkClient> networkClientProvider) {
        this.module = module;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public PlayerRepository get() {
        // The network client provider is read on every call, so its caching decides whether the
        // client is shared across repositories.
        return providePlayerRepository(module, networkClientProvider.get());
    }

    public static PlayerRepositoryFactory create(
            AppModule module, javax.inject.Provider<NetworkClient> networkClientProvider) {
        return new PlayerRepositoryFactory(module, networkClientProvider);
    }

    public static PlayerRepository providePlayerRepository(
            AppModule instance, NetworkClient networkClient) {
        // A null from the module method makes checkNotNullFromProvides throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePlayerRepository(networkClient));
    }
}
