package di;

import com.torvador.ivs.chat.repository.networking.NetworkClient;
import com.torvador.ivs.player.networking.PlayerRepository;

/**
 * Holds a provider rather than a client, so the network client is resolved only when get() runs,
 * and again on each call.
 */
public final class PlayerRepositoryFactory implements e20.a_2<PlayerRepository> {

    public final AppModule module;

    public final e20.a_2<NetworkClient> networkClientProvider;

    public PlayerRepositoryFactory(AppModule module, e20.a_2<NetworkClient> networkClientProvider) {
        this.module = module;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public PlayerRepository get() {
        // The client comes from whichever provider was passed in. In ChatComponent that provider
        // is shared with the chat repository.
        return providePlayerRepository(module, networkClientProvider.get());
    }

    public static PlayerRepositoryFactory create(
            AppModule module, e20.a_2<NetworkClient> networkClientProvider) {
        return new PlayerRepositoryFactory(module, networkClientProvider);
    }

    public static PlayerRepository providePlayerRepository(
            AppModule instance, NetworkClient networkClient) {
        return s00.b_2.f(instance.providePlayerRepository(networkClient));
    }
}
