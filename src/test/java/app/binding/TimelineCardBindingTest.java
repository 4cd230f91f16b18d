/*
 * Inflates the small-image timeline card in Robolectric and checks that its two include bindings,
 * and the bookmark view inside the header, are the views found in the inflated tree.
 */
package app.binding;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A timeline card binds its layout with the included header and like/comment/share bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimelineCardBindingTest {

    @Test
    public void smallImageCardBindsItsIncludes() {
        // Fresco is set up before inflation, and only once per process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The FrameLayout parent, with attachToParent false, supplies layout params for the root
        // without adding the root to it.
        ViewTypeSmallImageBinding binding = ViewTypeSmallImageBinding.inflate(
                LayoutInflater.from(context), new FrameLayout(context), false);
        assertSame(binding.getRoot().findViewById(R.id.view_type_header),
                binding.viewTypeHeaderBinding.getRoot());
        // This lookup is scoped to the header's root, so the bookmark field must be the book_marks
        // view inside that include.
        assertSame(binding.viewTypeHeaderBinding.getRoot().findViewById(R.id.book_marks),
                binding.viewTypeHeaderBinding.bookmark);
        assertSame(binding.getRoot().findViewById(R.id.like_comment_share_revamp),
                binding.likeCommentShareBinding.getRoot());
    }
}
