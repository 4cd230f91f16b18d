/*
 * Declares how to build the networking and repository objects for the chat and player screens.
 * Each method returns a new object on every call. Sharing comes from the caching providers that
 * ChatComponent wraps around these methods, not from this class.
 */
package di;

import com.torvador.ivs.chat.repository.ChatRepository;
import com.torvador.ivs.chat.repository.SocketClient;
import com.torvador.ivs.chat.repository.networking.NetworkClient;
import com.torvador.ivs.player.networking.PlayerRepository;

/* Dependency Injection Modules */
public final class AppModule {

    public final NetworkClient provideNetworkClient() {
        return new NetworkClient();
    }

    /**
     * The socket and network clients are supplied by the caller, so the repository shares whatever
     * instances the component passes in.
     */
    public final ChatRepository provideChatRepository(
            SocketClient socketClient,
            NetworkClient networkClient
    ) {
        return new ChatRepository(socketClient, networkClient);
    }

    public final SocketClient provideSocketClient() {
        return new SocketClient();
    }

    public final PlayerRepository providePlayerRepository(NetworkClient networkClient) {
        return new PlayerRepository(networkClient);
    }
}
