package app.network.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

import com.squareup.okhttp.ConnectionSpec;

/**
 * Picks the next {@link ConnectionSpec} compatible with a socket and tracks whether a fallback is possible.
 */
public final class ConnectionSpecSelector {

    /**
     * Specs to try, in order.
     */
    public final List<ConnectionSpec> connectionSpecs;

    /**
     * Index of next {@link ConnectionSpec} to try, in {@link #connectionSpecs}
     */
    public int nextModeIndex = 0;

    /**
     * Whether another compatible spec remains after the one last selected.
     */
    public boolean isFallbackPossible;

    /**
     * Set once a failure has been reported through {@link #isRecoverable(IOException)}.
     */
    public boolean isFallback;

    /**
     * @param connectionSpecs list of {@link ConnectionSpec} to iterate through
     */
    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        // The list is kept, not copied. It must not change during use, because nextModeIndex
        // indexes into it.
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Applies the next compatible spec to the socket.
     *
     * @param sslSocket SSL socket to configure
     * @return the spec that was applied
     * @throws IOException if no compatible spec is left
     */
    public ConnectionSpec configureSecureSocket(SSLSocket sslSocket) throws IOException {

        ConnectionSpec connectionSpec = null;
        // Scanning resumes at nextModeIndex, so each call skips specs already passed over,
        // compatible or not.
        for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
            ConnectionSpec currentSpec = connectionSpecs.get(i);
            if (currentSpec.isCompatible(sslSocket)) {
                connectionSpec = currentSpec;
                // Moves past the chosen spec so that a retry picks a later one.
                nextModeIndex = i + 1;
                break;
            }
        }

        if (connectionSpec == null) {
            // There was no compatible spec available
            throw new UnknownServiceException("Unable to find acceptable protocols." +
                    " isFallback=" + isFallback +
                    ", modes=" + connectionSpecs +
                    ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }

        // Computed after nextModeIndex moves, so only specs after the chosen one count.
        isFallbackPossible = hasRemainingCompatibleSpec(sslSocket);
        // Passes whether any failure was already reported through isRecoverable.
        Internal.instance.applyConnectionSpec(connectionSpec, sslSocket, isFallback);
        return connectionSpec;
    }

    /**
     * Marks the selector as falling back and returns {@code true} if the failure may be retried with another spec.
     *
     * @param e exception to be verified
     * @return {@code true} to indicate that the exception is possibly recoverable
     */
    public boolean isRecoverable(IOException e) {
        // Set before classifying, so even a non-recoverable failure marks later attempts as
        // fallback.
        isFallback = true;

        // Protocol errors are never retried with another spec.
        if (e instanceof ProtocolException) {
            return false;
        }

        // Interruptions and timeouts are not retried.
        if (e instanceof InterruptedIOException) {
            return false;
        }

        // Certificate errors are not retried.
        if (e instanceof SSLHandshakeException && e.getCause() instanceof CertificateException) {
            return false;
        }

        // Peer verification failures are not retried.
        if (e instanceof SSLPeerUnverifiedException) {
            return false;
        }

        // Handshake and protocol failures are retried only while another compatible spec remains.
        return (e instanceof SSLHandshakeException || e instanceof SSLProtocolException) && isFallbackPossible;
    }

    /**
     * Leaves nextModeIndex unchanged; a spec counts only if it is compatible with this socket.
     */
    public final boolean hasRemainingCompatibleSpec(SSLSocket sslSocket) {
        for (int i = nextModeIndex; i < connectionSpecs.size(); i++) {
            if (connectionSpecs.get(i).isCompatible(sslSocket)) {
                return true;
            }
        }
        return false;
    }
}
