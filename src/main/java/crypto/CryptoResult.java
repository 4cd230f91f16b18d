/*
 * Immutable outcome of a cryptography operation: a state plus an optional result string.
 */
package crypto;

import com.moengage.core.internal.model.cryptography.CryptographyState;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Crypto result
 */
public final class CryptoResult {
    public final CryptographyState state;
    public final String value;

    public CryptoResult(CryptographyState cryptographyState, String value) {
        this.state = cryptographyState;
        this.value = value;
    }

    /**
     * When bit 2 of mask is set, the value argument is ignored and null is stored; for example,
     * mask 2 gives a result with no value.
     */
    public CryptoResult(CryptographyState cryptographyState, String value, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(cryptographyState, (mask & 2) != 0 ? null : value);
    }

    public final CryptographyState getState() {
        return this.state;
    }

    public final String getValue() {
        return this.value;
    }
}
