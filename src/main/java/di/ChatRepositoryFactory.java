/*
 * Adapts AppModule.provideChatRepository to the Provider interface. Each get() reads both client
 * providers and then calls the module. Uncached on its own, it is reused only when ChatComponent
 * wraps it in DoubleCheck. The static provide method can also be called directly with ready-made
 * clients.
 */
package di;

import com.torvador.ivs.chat.repository.ChatRepository;
import com.torvador.ivs.chat.repository.SocketClient;
import com.torvador.ivs.chat.repository.networking.NetworkClient;

public final class ChatRepositoryFactory implements javax.inject.Provider<ChatRepository> {

    public final AppModule module;

    public final javax.inject.Provider<SocketClient> socketClientProvider;

    public final javax.inject.Provider<NetworkClient> networkClientProvider;

    public ChatRepositoryFactory(
            AppModule module,
            javax.inject.Provider<SocketClient> socketClientProvider,
            javax.inject.Provider<NetworkClient> networkClientProvider) {
        this.module = module;
        this.socketClientProvider = socketClientProvider;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public ChatRepository get() {
        // Both client providers are read on every call, so the wrapped provider's caching decides
        // whether the clients are shared.
        return provideChatRepository(
                module, socketClientProvider.get(), networkClientProvider.get());
    }

    public static ChatRepositoryFactory create(
            AppModule module,
            javax.inject.Provider<SocketClient> socketClientProvider,
            javax.inject.Provider<NetworkClient> networkClientProvider) {
        return new ChatRepositoryFactory(module, socketClientProvider, networkClientProvider);
    }

    public static ChatRepository provideChatRepository(
            AppModule instance, SocketClient socketClient, NetworkClient networkClient) {
        // If the module method returns null, checkNotNullFromProvides throws NullPointerException
        // rather than letting a null reach a screen.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideChatRepository(socketClient, networkClient));
    }
}
