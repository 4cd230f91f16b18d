package di;

import com.torvador.ivs.chat.repository.ChatRepository;
import com.torvador.ivs.chat.repository.SocketClient;
import com.torvador.ivs.chat.repository.networking.NetworkClient;

/**
 * Keeps both client providers and resolves them only inside get(), so nothing is constructed until
 * a repository is requested.
 */
public final class ChatRepositoryFactory implements e20.a_2<ChatRepository> {

    public final AppModule module;

    public final e20.a_2<SocketClient> socketClientProvider;

    public final e20.a_2<NetworkClient> networkClientProvider;

    public ChatRepositoryFactory(
            AppModule module,
            e20.a_2<SocketClient> socketClientProvider,
            e20.a_2<NetworkClient> networkClientProvider) {
        this.module = module;
        this.socketClientProvider = socketClientProvider;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public ChatRepository get() {
        // Java evaluates the arguments left to right, so the socket client is obtained before the
        // network client on every call.
        return provideChatRepository(
                module, socketClientProvider.get(), networkClientProvider.get());
    }

    public static ChatRepositoryFactory create(
            AppModule module,
            e20.a_2<SocketClient> socketClientProvider,
            e20.a_2<NetworkClient> networkClientProvider) {
        return new ChatRepositoryFactory(module, socketClientProvider, networkClientProvider);
    }

    public static ChatRepository provideChatRepository(
            AppModule instance, SocketClient socketClient, NetworkClient networkClient) {
        return s00.b_2.f(instance.provideChatRepository(socketClient, networkClient));
    }
}
