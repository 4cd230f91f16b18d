package fullscreen.util;

import android.view.View;

import h20.m_2;

import t20.a_2;

import u20.p_2;

/**
 * Handler that ignores fullscreen requests and holds no state, so the shared instance can be
 * reused.
 */
public final class NoOpFullscreenHandler implements vq.b_2 {
    public static final NoOpFullscreenHandler instance = new NoOpFullscreenHandler();

    @Override
    public void b(View fullscreenView, a_2<m_2> exitFullscreen) {
        p_2.f(fullscreenView, "fullscreenView");
        p_2.f(exitFullscreen, "exitFullscreen");
    }

    @Override
    public void a() {
    }
}
