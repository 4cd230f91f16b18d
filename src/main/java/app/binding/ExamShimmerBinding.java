/*
 * Binds an inflated tree rooted at a ShimmerFrameLayout. It finds the required examName and
 * topView children and throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvador.app.R;

public final class ExamShimmerBinding implements ViewBinding {

    public final ShimmerFrameLayout root;
    public final AppCompatTextView examName;
    /**
     * The same object as root, since bind() passes the root view for both parameters.
     */
    public final ShimmerFrameLayout shimmerContainer;
    public final SimpleDraweeView topView;

    public ExamShimmerBinding(ShimmerFrameLayout root, AppCompatTextView examName, ShimmerFrameLayout shimmerContainer, SimpleDraweeView topView) {
        this.root = root;
        this.examName = examName;
        this.shimmerContainer = shimmerContainer;
        this.topView = topView;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return this.root;
    }

    public static ExamShimmerBinding bind(View view) {
        int id = R.id.examName;
        AppCompatTextView examName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.examName);

        if (examName != null) {
            // The root cast runs between the two lookups. A root of another type therefore fails
            // with ClassCastException once examName is found, before topView is checked.
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
            id = R.id.topView;
            SimpleDraweeView topView = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.topView);

            if (topView != null) {
                return new ExamShimmerBinding(shimmerFrameLayout, examName, shimmerFrameLayout, topView);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
