/*
 * Adapts AppModule.provideSocketClient to the Provider interface. Each get() asks the module for a
 * new client, and a null result throws.
 */
package di;

import com.torvador.ivs.chat.repository.SocketClient;

public final class SocketClientFactory implements javax.inject.Provider<SocketClient> {

    public final AppModule module;

    public SocketClientFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SocketClient get() {
        // This does no caching itself; ChatComponent wraps it in DoubleCheck so one socket client
        // is reused.
        return provideSocketClient(module);
    }

    public static SocketClientFactory create(AppModule module) {
        return new SocketClientFactory(module);
    }

    public static SocketClient provideSocketClient(AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSocketClient());
    }
}
