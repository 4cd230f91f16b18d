package media;

import com.torvador.manager.EnvironmentManager;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Tells the player when a retried video can be loaded again: off the main thread, the check
 * succeeds once the app's server (the address EnvironmentManager names) accepts a connection,
 * and fails with the connection error otherwise.
 */
public final class ReadinessChecker {

    private static final int TIMEOUT_MS = 5000;

    private static final ReadinessChecker INSTANCE = new ReadinessChecker();

    private ReadinessChecker() {
    }

    public static ReadinessChecker getInstance() {
        return INSTANCE;
    }

    public Single<Boolean> checkReady() {
        return Single.fromCallable(() -> {
            URL server = new URL(EnvironmentManager.getServerUrl());
            int port = server.getPort() != -1 ? server.getPort() : server.getDefaultPort();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(server.getHost(), port), TIMEOUT_MS);
            }
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io());
    }
}
