package fullscreen.util;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;


/**
 * Handler that ignores fullscreen requests and holds no state, so the shared instance can be
 * reused.
 */
public final class NoOpFullscreenHandler implements vq.b_2 {
    public static final NoOpFullscreenHandler instance = new NoOpFullscreenHandler();

    @Override
    public void b(View fullscreenView, Function0<Unit> exitFullscreen) {
        Intrinsics.checkNotNullParameter(fullscreenView, "fullscreenView");
        Intrinsics.checkNotNullParameter(exitFullscreen, "exitFullscreen");
    }

    @Override
    public void a() {
    }
}
