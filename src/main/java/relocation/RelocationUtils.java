/*
 * Bridges Compose and Android views for relocation: it remembers a ViewRectRequester per hosting
 * View and converts Compose rects into android.graphics.Rect.
 */
package relocation;

import androidx.compose.runtime.Composer;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class RelocationUtils {
    /**
     * Must run inside composition. Every startReplaceableGroup is matched by an
     * endReplaceableGroup before return, and the inner group's remembered slot holds the
     * requester.
     */
    public static final RelocationParent rememberDefaultParent(final Composer composer, int changed) {
        composer.startReplaceableGroup(-1031410916);
        final View view = composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        composer.startReplaceableGroup(1157296644);
        final boolean viewChanged = composer.changed(view);
        Object cached = composer.rememberedValue();
        // Reuse the remembered requester unless the view changed
        if (viewChanged || cached == Composer.Companion.getEmpty()) {
            cached = new ViewRectRequester(view);
            composer.updateRememberedValue(cached);
        }
        composer.endReplaceableGroup();
        final ViewRectRequester viewRectRequester = (ViewRectRequester) cached;
        composer.endReplaceableGroup();
        return viewRectRequester;
    }

    public static final Rect toRect(final androidx.compose.ui.geometry.Rect rect) {
        return toAndroidRect(rect);
    }

    public static final Rect toAndroidRect(final androidx.compose.ui.geometry.Rect rect) {
        // Each float edge is cast to int, which truncates toward zero. For example, left 10.7
        // becomes 10 and top -3.5 becomes -3, so a rect can shrink or shift by less than a pixel.
        return new Rect((int) rect.getLeft(), (int) rect.getTop(), (int) rect.getRight(), (int) rect.getBottom());
    }
}
