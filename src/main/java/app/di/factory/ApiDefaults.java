/*
 * Fills in defaults for selected APIInterface calls before delegating to them. Each bridge takes
 * the full argument list plus an int mask. For each position whose bit is set, it passes a fixed
 * default instead of the given argument, then returns whatever the interface method returns.
 * Arguments whose bits are clear, and the Continuation, pass through unchanged.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

/** Default-argument bridges for APIInterface calls; a set bit in the mask selects the default value. */
public final class ApiDefaults {
    public static Object childPackages(APIInterface api, int packageId, String examId, String fromDate,
        int page, boolean isJetApp, int pageSize, kotlin.coroutines.Continuation c, int defaultMask, Object superCall) {
        // Each bridge throws UnsupportedOperationException before touching the API when superCall
        // is non-null, so callers must pass null.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChildPackages");
        }
        // Bit 0x10 replaces isJetApp with false and bit 0x20 replaces pageSize with 10; other bits
        // are ignored. Example: mask 0x30 with isJetApp true and pageSize 25 sends false and 10,
        // while mask 0x10 sends false and 25.
        return api.getChildPackages(packageId, examId, fromDate, page,
            (defaultMask & 0x10) != 0 ? false : isJetApp, (defaultMask & 0x20) != 0 ? 10 : pageSize, c);
    }

    public static Object continueLearningEbooks(APIInterface api, int userId, int batchId, int take,
        kotlin.coroutines.Continuation c, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContinueLearningEbooks");
        }
        // Bit 4 replaces take with 30, and the three bridges below follow the same rule. Example:
        // mask 4 with take 5 sends 30, while mask 0 sends 5.
        return api.getContinueLearningEbooks(userId, batchId, (defaultMask & 4) != 0 ? 30 : take, c);
    }

    public static Object continueLearningLiveClasses(APIInterface api, int userId, int batchId, int take,
        kotlin.coroutines.Continuation c, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContinueLearningLiveClasses");
        }
        return api.getContinueLearningLiveClasses(userId, batchId, (defaultMask & 4) != 0 ? 30 : take, c);
    }

    public static Object continueLearningTestSeries(APIInterface api, int userId, int batchId, int take,
        kotlin.coroutines.Continuation c, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContinueLearningTestSeries");
        }
        return api.getContinueLearningTestSeries(userId, batchId, (defaultMask & 4) != 0 ? 30 : take, c);
    }

    public static Object continueLearningVideos(APIInterface api, int userId, int batchId, int take,
        kotlin.coroutines.Continuation c, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContinueLearningVideos");
        }
        return api.getContinueLearningVideos(userId, batchId, (defaultMask & 4) != 0 ? 30 : take, c);
    }

    public static Object packagesList(APIInterface api, int page, int pageSize,
        kotlin.coroutines.Continuation c, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPackagesList");
        }
        // Bit 2 replaces pageSize with 10, so mask 2 with pageSize 50 sends 10 and mask 0 sends
        // 50.
        return api.getPackagesList(page, (defaultMask & 2) != 0 ? 10 : pageSize, c);
    }
}
