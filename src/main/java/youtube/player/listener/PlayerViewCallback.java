/*
 * Callback pair: attachView takes a View with a no-argument Kotlin function, plus release.
 */
package youtube.player.listener;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface PlayerViewCallback {
    void attachView(View view, Function0<Unit> function);

    void release();
}
