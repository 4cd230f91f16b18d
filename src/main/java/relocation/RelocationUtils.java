package relocation;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class RelocationUtils {
    /**
     * Returns one requester per host View. A new one is stored only when the View changes or
     * nothing has been stored yet.
     */
    public static final RelocationParent rememberDefaultParent(final j0.g_2 composer, int changed) {
        composer.z(-1031410916);
        final View view = composer.o(AndroidCompositionLocals_androidKt.k());
        composer.z(1157296644);
        final boolean viewChanged = composer.P(view);
        Object cached = composer.A();
        // Reuse the remembered requester unless the view changed
        if (viewChanged || cached == j0.g_2.a.a()) {
            cached = new ViewRectRequester(view);
            composer.t(cached);
        }
        composer.O();
        final ViewRectRequester viewRectRequester = (ViewRectRequester) cached;
        composer.O();
        return viewRectRequester;
    }

    public static final Rect toRect(final y0.h_2 rect) {
        return toAndroidRect(rect);
    }

    /**
     * Casting truncates toward zero, e.g. 10.7 becomes 10 and -0.5 becomes 0. The arguments follow
     * Rect's left, top, right, bottom order.
     */
    public static final Rect toAndroidRect(final y0.h_2 rect) {
        return new Rect((int) rect.i(), (int) rect.l(), (int) rect.j(), (int) rect.e());
    }
}
