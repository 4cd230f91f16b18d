/*
 * Builds sized image URLs and loads them into Fresco's SimpleDraweeView. loadImage passes the URL
 * through buildImageUrl, sets the URI and then sets a controller that carries the built request.
 * buildImageUrl follows one of two schemes: with a configured image path prefix, http URLs get the
 * prefix and a tr=w-<width> parameter from getSizeParam; otherwise only /image?p= URLs get w, h
 * and q parameters from buildResizedImageUrl. Both schemes turn an imageSize code into pixels with
 * the scale helpers and the two screen-width buckets.
 */
package com.torvador.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torvador.app.AppConfig;

public final class ImageUrlUtils {

    public static void loadImage(String imageUrl, SimpleDraweeView draweeView, int imageSize) {
        // Nothing is loaded for an empty URL, a null view or any URL containing ".epub", and the
        // view is left untouched.
        if (TextUtils.isEmpty(imageUrl) || draweeView == null || imageUrl.contains(".epub")) {
            return;
        }

        imageUrl = buildImageUrl(imageUrl, imageSize);
        Uri uri = Uri.parse(imageUrl);

        draweeView.setImageURI(uri);

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setProgressiveRenderingEnabled(false)
                .build();

        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build());
    }

    /**
     * Maps an imageSize code to a width in pixels as text. For code 3 where dpToPx(100) gives 200,
     * 200 is not below 100 or 200 but is below 300, so the result is "200". Unknown codes give
     * "0".
     */
    public static String getSizeParam(int imageSize, String imageUrl) {
        int sizeWidth;
        switch (imageSize) {
            case 48:
                sizeWidth = scaleUpDimension(48);
                break;
            case 1:
            case 2:
                sizeWidth = scaleDownDimension(62);
                break;
            case 3:
                sizeWidth = scaleDownDimension(100);
                break;
            case 4:
            case 5:
                sizeWidth = getScreenHeightBucket();
                break;
            case 6:
                sizeWidth = scaleUpDimension(82);
                break;
            case 7:
                sizeWidth = scaleDownDimension(120);
                break;
            case 8:
            case 9:
                sizeWidth = scaleUpDimension(100);
                break;
            case 10:
                sizeWidth = scaleUpDimension(128);
                break;
            case 11:
            case 12:
            case 13:
                sizeWidth = getScreenHeightBucketLarge();
                break;
            case 14:
                sizeWidth = scaleUpDimension(165);
                break;
            case 15:
                sizeWidth = scaleUpDimension(84);
                break;
            case 16:
                sizeWidth = scaleDownDimension(165);
                break;
            case 17:
                sizeWidth = scaleDownDimension(160);
                break;
            case 18:
                sizeWidth = scaleUpDimension(75);
                break;
            default:
                sizeWidth = 0;
        }
        return sizeWidth + "";
    }

    public static String buildImageUrl(String imageUrl, int imageSize) {
         final String queryParameterClient = "tr",actualUrl = "http";
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        } else if (!TextUtils.isEmpty(AppConfig.getInstance().getStImagePath()) && imageUrl.contains(actualUrl)) {
                if (imageUrl.contains("/image?p=")) {
                    imageUrl = extractPathParam(imageUrl);
                }

                if (imageUrl.contains("?")) {
                    imageUrl = AppConfig.getInstance().getStImagePath() + imageUrl + "&" + queryParameterClient + "=w-" + getSizeParam(imageSize, imageUrl);
                } else {
                    imageUrl = AppConfig.getInstance().getStImagePath() + imageUrl + "?" + queryParameterClient + "=w-" + getSizeParam(imageSize, imageUrl);
                }

            return imageUrl;
        } else {
            // Without a configured prefix only "/image?p=" URLs change; any other URL is returned
            // as given.
            if (imageUrl.contains("/image?p=")) {
                imageUrl = buildResizedImageUrl(imageSize, imageUrl);
            }

            return imageUrl;
        }
    }

    /**
     * split drops trailing empty pieces, so a URL ending in "p=" or holding "p=" twice does not
     * give exactly two parts and is returned unchanged.
     */
    public static String extractPathParam(String url) {
        String[] sp = url.split("p=");
        return sp.length == 2 ? sp[1] : url;
    }

    /**
     * Appends w, h and q with "&", relying on the query already opened by "?p=". q is always
     * BALANCED, and an unknown code leaves both sizes 0. This table is kept apart from
     * getSizeParam and differs from it for some codes, 6 and 17 among them.
     */
    public static String buildResizedImageUrl(int imageSize, String imageUrl) {
        StringBuilder buffer = new StringBuilder(imageUrl);
        int w = 0, h;
        String q;
        switch (imageSize) {
            case 48:
                w = scaleUpDimension(48);
                h = scaleUpDimension(48);
                break;
            case 1:
            case 2:
                h = scaleDownDimension(62);
                w = scaleDownDimension(62);
                break;
            case 3:
                w = scaleDownDimension(100);
                h = scaleDownDimension(125);
                break;
            case 4:
            case 5:
                w = getScreenHeightBucket();
                // At screen width 800, w is 540 and h is 540 × 5 / 8 = 337 after integer division.
                h = w * 5 / 8;
                break;
            case 6:
                w = scaleUpDimension(100);
                h = scaleUpDimension(100);
                break;
            case 7:
                w = scaleDownDimension(120);
                h = scaleDownDimension(120);
                break;
            case 8:
            case 9:
                h = scaleUpDimension(100);
                w = scaleUpDimension(100);
                break;
            case 10:
                w = scaleUpDimension(128);
                h = scaleUpDimension(128);
                break;
            case 11:
                w = getScreenHeightBucketLarge();
                // At screen width 800, w is 460 and h is 460 × 9 / 16 = 258.
                h = w * 9 / 16;
                break;
            case 12:
            case 13:
                w = getScreenHeightBucketLarge();
                h = w;
                break;
            case 14:
            case 16:
                w = scaleUpDimension(165);
                h = scaleUpDimension(120);
                break;
            case 15:
                w = scaleUpDimension(84);
                h = scaleUpDimension(84);
                break;
            case 17:
                w = scaleUpDimension(160);
                h = scaleUpDimension(88);
                break;
            case 18:
                h = scaleUpDimension(75);
                w = scaleUpDimension(75);
                break;
            default:
                h = 0;
        }
        q = "BALANCED";
        buffer.append("&w=").append(w).append("&h=").append(h).append("&q=").append(q);
        return buffer.toString();
    }

    /**
     * Returns d times the whole part of dpToPx(d)/d, capped at 3, or 0.75d when that ratio is
     * below 1. Where dpToPx(62) is 124, 124 is not below 124 but is below 186, so the result is
     * 124.
     */
    public static int scaleDownDimension(int d) {
        int maxLimit = (int) Utils.dpToPx(d);
        if (maxLimit < d) {
            return (int) (d * 0.75);
        } else if (maxLimit < d * 2) {
            return d;
        } else if (maxLimit < d * 3) {
            return d * 2;
        } else {
            return d * 3;
        }
    }

    /**
     * Goes one step above scaleDownDimension: d below ratio 1, 2d below ratio 2, otherwise 3d.
     * Where dpToPx(48) is 96, 96 is not below 96, so the result is 144.
     */
    public static int scaleUpDimension(int d) {
        int maxLimit = (int) Utils.dpToPx(d);
        if (maxLimit < d) {
            return d;
        } else if (maxLimit < d * 2) {
            return d * 2;
        } else {
            return d * 3;
        }
    }


    /**
     * Buckets Utils.getScreenWidth(): up to 600 gives 360, up to 1080 gives 540, and anything
     * above gives 720.
     */
    public static int getScreenHeightBucket() {
        int smallSize = 360;
        int mediumSize = 540;
        int largeSize = 720;

        int density = Utils.getScreenWidth();
        if (density <= 600) {
            return smallSize;
        } else if (density <= 1080) {
            return mediumSize;
        } else {
            return largeSize;
        }
    }

    /**
     * Steps of 100 from 400 up to 1100; for width 720 the 800 step applies and returns 460.
     */
    public static int getScreenHeightBucketLarge() {
        int res440 = 280;
        int res500 = 300;
        int res600 = 350;
        int res700 = 400;
        int res800 = 460;
        int res900 = 550;
        int res1000 = 650;
        int res1100 = 700;
        int veryLargeSize = 800;

        int density = Utils.getScreenWidth();
        if (density <= 400) {
            return res440;
        } else if (density <= 500) {
            return res500;
        } else if (density <= 600) {
            return res600;
        } else if (density <= 700) {
            return res700;
        } else if (density <= 800) {
            return res800;
        } else if (density <= 900) {
            return res900;
        } else if (density <= 1000) {
            return res1000;
        } else if (density <= 1100) {
            return res1100;
        } else {
            return veryLargeSize;
        }
    }
}
