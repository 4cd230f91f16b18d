/*
 * Checks that three Compose font families list their fonts in a fixed weight order and that each
 * font's raw resource opens and yields at least one byte. assertFaces casts the family to
 * FontListFontFamily and each font to ResourceFont, so a family or font of another kind fails with
 * ClassCastException.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.ResourceFont;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Compose screens' font families pick a bundled face for each weight they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppTypographyTest {

    @Test
    public void eachWeightHasABundledFace() throws Exception {
        // The expected order follows the family's declaration, not ascending weight: 700, 300,
        // 500, 100, 400.
        assertFaces(AppTypography.fontFamily, 700, 300, 500, 100, 400);
        assertFaces(app.theme.typography.AppTypography.latoFontFamily, 700, 300, 500, 100, 400);
        assertFaces(app.theme.typography.AppTypography.robotoFontFamily, 700);
    }

    /**
     * Weights are compared as an ordered list, so a missing, extra, duplicated or reordered face
     * fails.
     */
    private static void assertFaces(Object family, Integer... weights) throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        List<Integer> found = new ArrayList<>();
        for (Font font : ((FontListFontFamily) family).getFonts()) {
            found.add(font.getWeight().getWeight());
            try (InputStream in = resources.openRawResource(((ResourceFont) font).getResId())) {
                // read() returns -1 on an empty resource, so this rejects a zero-length font file.
                assertTrue(in.read() >= 0);
            }
        }
        assertEquals(Arrays.asList(weights), found);
    }
}
