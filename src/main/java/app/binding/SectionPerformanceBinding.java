/*
 * View binding for a LinearLayout section whose only looked-up child is the performance card list;
 * bind throws a NullPointerException naming that ID when the list is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class SectionPerformanceBinding implements ViewBinding {
    public final LinearLayout performanceCardList;
    public final LinearLayout rootLayout;
    /**
     * Same view as rootLayout, since bind passes the root to both.
     */
    public final LinearLayout rootView;

    public SectionPerformanceBinding(LinearLayout root, LinearLayout rootLayout, LinearLayout performanceCardList) {
        this.rootView = root;
        this.rootLayout = rootLayout;
        this.performanceCardList = performanceCardList;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SectionPerformanceBinding bind(View rootView) {
        // The cast runs before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than with the missing-view message.
        LinearLayout root = (LinearLayout) rootView;
        LinearLayout performanceCardList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_wise_performance_card_list);
        if (performanceCardList == null) {
            String missingId = rootView.getResources().getResourceName(R.id.section_wise_performance_card_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SectionPerformanceBinding(root, root, performanceCardList);
    }
}
