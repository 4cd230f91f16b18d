package com.torvador.utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads an image URL into a picture view; the same loading as ImageUrlUtils, under the name
 * that the list adapters use.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(String imageUrl, SimpleDraweeView view, int imageSize) {
        ImageUrlUtils.loadImage(imageUrl, view, imageSize);
    }
}
