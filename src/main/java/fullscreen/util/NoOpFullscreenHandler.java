package fullscreen.util;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import t20.a_2;

/**
 * Handler that ignores fullscreen requests and holds no state, so the shared instance can be
 * reused.
 */
public final class NoOpFullscreenHandler implements vq.b_2 {
    public static final NoOpFullscreenHandler instance = new NoOpFullscreenHandler();

    @Override
    public void b(View fullscreenView, a_2<Unit> exitFullscreen) {
        Intrinsics.f(fullscreenView, "fullscreenView");
        Intrinsics.f(exitFullscreen, "exitFullscreen");
    }

    @Override
    public void a() {
    }
}
