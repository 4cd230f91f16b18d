/*
 * Keeps one FcmController and one FcmRepository for each SDK instance id, in maps shared by the
 * whole process. Each getter first looks up without a lock and takes the class-wide lock only on a
 * miss. Under the lock it looks again before creating, so first callers racing for the same id get
 * one shared object.
 */
package app.push;

import android.content.Context;

import com.moengage.firebase.internal.FcmController;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import com.moengage.core.internal.model.SdkInstance;

import com.moengage.core.internal.push.TokenStore;
import com.moengage.firebase.internal.repository.FcmRepository;

public final class PushHandlerRegistry {
    public static final PushHandlerRegistry INSTANCE = new PushHandlerRegistry();
    public static final Map<String, FcmController> controllers = new LinkedHashMap<>();
    public static final Map<String, FcmRepository> pushHandlers = new LinkedHashMap<>();

    // One controller per SDK instance id, created lazily under a class-wide lock.
    public final FcmController getFcmController(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        FcmController fcmController = controllers.get(sdkInstance.getInstanceMeta().getInstanceId());
        if (fcmController == null) {
            synchronized (PushHandlerRegistry.class) {
                // The second lookup under the lock stops two threads that both missed from each
                // creating a controller.
                fcmController = controllers.get(sdkInstance.getInstanceMeta().getInstanceId());
                if (fcmController == null) {
                    fcmController = new FcmController(sdkInstance);
                }
                // The put also runs when the second lookup found an entry, storing the same object
                // again.
                controllers.put(sdkInstance.getInstanceMeta().getInstanceId(), fcmController);
            }
        }
        return fcmController;
    }

    /**
     * The repository wraps a TokenStore made from the context of the first call for an id. Later
     * calls with other contexts get that same repository.
     */
    public final FcmRepository getPushHandler(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        FcmRepository pushHandler = pushHandlers.get(sdkInstance.getInstanceMeta().getInstanceId());
        if (pushHandler == null) {
            synchronized (PushHandlerRegistry.class) {
                pushHandler = pushHandlers.get(sdkInstance.getInstanceMeta().getInstanceId());
                if (pushHandler == null) {
                    pushHandler = new FcmRepository(new TokenStore(context, sdkInstance));
                }
                pushHandlers.put(sdkInstance.getInstanceMeta().getInstanceId(), pushHandler);
            }
        }
        return pushHandler;
    }
}
