/*
 * A YouTube player fullscreen listener that does nothing on either event. Entering fullscreen only
 * checks that both arguments are non-null; it never attaches the view or calls exitFullscreen. One
 * shared instance is exposed.
 */
package fullscreen.util;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;


public final class NoOpFullscreenHandler implements FullscreenListener {
    public static final NoOpFullscreenHandler instance = new NoOpFullscreenHandler();

    @Override
    public void onEnterFullscreen(View fullscreenView, Function0<Unit> exitFullscreen) {
        Intrinsics.checkNotNullParameter(fullscreenView, "fullscreenView");
        Intrinsics.checkNotNullParameter(exitFullscreen, "exitFullscreen");
    }

    @Override
    public void onExitFullscreen() {
    }
}
