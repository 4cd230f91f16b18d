/*
 * Immutable value that records whether the FCM token and a second token have been sent, with
 * equality and hashing over both flags.
 */
package app.token;

public final class TokenState {
    public final boolean hasSentFcmToken;
    public final boolean hasSentSecondaryToken;

    public TokenState(boolean hasSentFcmToken, boolean hasSentSecondaryToken) {
        this.hasSentFcmToken = hasSentFcmToken;
        this.hasSentSecondaryToken = hasSentSecondaryToken;
    }

    public final boolean getHasSentFcmToken() {
        return this.hasSentFcmToken;
    }

    public final boolean getHasSentSecondaryToken() {
        return this.hasSentSecondaryToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other type, null included, is unequal.
        if (other instanceof TokenState) {
            TokenState state = (TokenState) other;
            if (this.hasSentFcmToken != state.hasSentFcmToken) {
                return false;
            }
            if (this.hasSentSecondaryToken != state.hasSentSecondaryToken) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 0 or 1, so (true, false) hashes to 31, (false, true) to 1 and (true,
        // true) to 32. Equal states always share a hash.
        int result = this.hasSentFcmToken ? 1 : 0;
        result = result * 31 + (this.hasSentSecondaryToken ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TokenState(hasSentFcmToken=" + this.hasSentFcmToken + ", hasSentSecondaryToken=" + this.hasSentSecondaryToken + ")";
    }
}
