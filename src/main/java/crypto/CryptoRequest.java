/*
 * Immutable input for a cryptography operation: the algorithm type, the key and the text to
 * process.
 */
package crypto;

import com.moengage.core.internal.model.cryptography.CryptographyType;

/**
 * Crypto request
 */
public final class CryptoRequest {
    public final CryptographyType cryptographyType;
    public final String key;
    public final String text;

    public CryptoRequest(CryptographyType cryptographyType2, String key, String text) {
        this.cryptographyType = cryptographyType2;
        this.key = key;
        this.text = text;
    }
}
