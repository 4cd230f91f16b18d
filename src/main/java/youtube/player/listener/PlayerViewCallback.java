package youtube.player.listener;

import android.view.View;

import h20.m_2;

import t20.a_2;

/**
 * Contract for attaching a view along with a function, and for releasing.
 */
public interface PlayerViewCallback {
    void attachView(View view, a_2<m_2> function);

    void release();
}
