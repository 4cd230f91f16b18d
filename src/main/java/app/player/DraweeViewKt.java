/*
 * Passes an image URL string to a Fresco SimpleDraweeView, which loads and shows the image.
 */
package app.player;

import com.facebook.drawee.view.SimpleDraweeView;

/** @noinspection unused*/
public final class DraweeViewKt {
    public static final void setImageUrl(SimpleDraweeView view, String imageUrl) {
        view.setImageURI(imageUrl);
    }
}
