/*
 * Fresco postprocessor that draws the fetched bitmap into the destination with rounded corners.
 * The radius is converted from dp to pixels once, in the constructor.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.facebook.imagepipeline.request.BasePostprocessor;

/** Draws a fetched image with its corners rounded by the given radius in dp. */
public class RoundingPostprocessor extends BasePostprocessor {
    private final float radiusPx;

    public RoundingPostprocessor(Context context, int radiusDp) {
        // dp times screen density: 8 dp on a density-2 screen gives a 16 px radius.
        this.radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Clearing dest first leaves the cut-off corners transparent instead of holding old
        // pixels.
        dest.eraseColor(Color.TRANSPARENT);
        new Canvas(dest).drawRoundRect(new RectF(0, 0, dest.getWidth(), dest.getHeight()), radiusPx, radiusPx, paint);
    }

    @Override
    public String getName() {
        return "RoundingPostprocessor";
    }
}
