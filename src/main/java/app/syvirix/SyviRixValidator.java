/*
 * Decides whether paid content may be opened by running SyviRixAuth checks in a fixed order and
 * stopping at the first failure, whose code goes into errorCode. Codes 464, 467 and 468 match the
 * server errors recorded by SyviRixSync, so a rejection keeps failing here until a later
 * successful sync clears it.
 */
package app.syvirix;

import android.content.Context;

public class SyviRixValidator {
    /**
     * Never reset on success, so after a true result it still holds the code from any earlier
     * failed call.
     */
    public int errorCode;
    public SyviRixValidator(Context context) {
    }

    public boolean checkEligibility() {
        // check manifest
        if (!SyviRixAuth.isContentReady()) {
            errorCode = 465;
            return false;
        }

        // check version
        int version = Integer.parseInt(SyviRixAuth.getManifest().getVersion());
        // Only versions up to 2 pass.
        if (version > 2) {
            errorCode = 463;
            return false;
        }

        if (SyviRixAuth.getAuthInfo().isValUid()) {
            errorCode = 464;
            return false;
        }

        if (SyviRixAuth.getAuthInfo().isBlocked()) {
            errorCode = 468;
            return false;
        }

        if (SyviRixAuth.isBlockedForDevice(SyviRixAuth.getUserId())) {
            errorCode = 467;
            return false;
        }

        if (SyviRixAuth.isAuthExpired()) {
            errorCode = 466;
            return false;
        }

        if (!SyviRixAuth.isUserActive(SyviRixAuth.getUserId())) {
            errorCode = -1;
            return false;
        }

        if (!SyviRixAuth.isAuthComplete(SyviRixAuth.getUserId())) {
            errorCode = -2;
            return false;
        }

        return true;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
