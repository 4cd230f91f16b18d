package avatar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.torvador.modules.nativestore.util.avatar.AvatarView;

/**
 * The placeholder the teacher list uses when a teacher has no picture: the initials of the name,
 * white on a grey disc that the avatar view crops to a circle. With an image address nothing is
 * drawn here, since the caller loads the picture itself.
 */
public class DefaultAvatarPlaceholder implements AvatarPlaceholder {

    @Override
    public void setPlaceholder(AvatarView avatarView, String imageUrl, String name) {
        if (!TextUtils.isEmpty(imageUrl)) {
            return;
        }
        avatarView.setImageDrawable(new InitialsDrawable(initials(name)));
    }

    /** First letters of the first two words, upper-cased: "ravi kumar singh" gives "RK". */
    static String initials(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && out.length() < 2) {
                out.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return out.toString();
    }

    static final class InitialsDrawable extends Drawable {
        private final String text;
        private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint letters = new Paint(Paint.ANTI_ALIAS_FLAG);

        InitialsDrawable(String text) {
            this.text = text;
            background.setColor(Color.rgb(0x75, 0x75, 0x75));
            letters.setColor(Color.WHITE);
            letters.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            canvas.drawRect(bounds, background);
            letters.setTextSize(bounds.height() * 0.4f);
            float y = bounds.exactCenterY() - (letters.descent() + letters.ascent()) / 2;
            canvas.drawText(text, bounds.exactCenterX(), y, letters);
        }

        @Override
        public int getIntrinsicWidth() {
            return 96;
        }

        @Override
        public int getIntrinsicHeight() {
            return 96;
        }

        @Override
        public void setAlpha(int alpha) {
            background.setAlpha(alpha);
            letters.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            letters.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
