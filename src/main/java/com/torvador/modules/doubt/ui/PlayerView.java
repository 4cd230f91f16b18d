package com.torvador.modules.doubt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * The doubt video player view: ExoPlayer's PlayerView that can also turn its video surface by the
 * rotation (in degrees) the video was recorded with. The rotation applies when the surface is a
 * TextureView (surface_type="texture_view" in the layout); another surface is left as it is.
 */
public class PlayerView extends com.google.android.exoplayer2.ui.PlayerView {

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextureViewRotation(int rotation) {
        View surface = getVideoSurfaceView();
        if (surface instanceof TextureView) {
            surface.setRotation(rotation);
        }
    }
}
