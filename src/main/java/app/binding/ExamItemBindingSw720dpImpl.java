/*
 * Binds an Exam's image URL, description and display name onto a thumbnail and two text views for
 * one item layout. The constructor maps the layout's views into a seven-slot array and passes the
 * typed views to ExamItemBinding. Slots 0 to 3 are the root and the three bound views, and slots 4
 * to 6 are the views listed in sViewsWithIds. Pending work is tracked in mDirtyFlags:
 * invalidateAll sets bit 0x2 and requests a rebind, and executeBindings later reads and clears the
 * flags under the lock and pushes the exam's values to the views.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindingadapters.ViewExtensionsKt;
import com.facebook.drawee.view.SimpleDraweeView;
import app.api.ViewIds;
import com.torvador.modules.exam.model.Exam;
import com.torvador.widget.CPTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExamItemBindingSw720dpImpl extends ExamItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 4, 5 and 6; the constructor reads these slots as the card, the
     * item RelativeLayout and the selection image.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cv_exam, 4);
        sViewsWithIds.put(ViewIds.ll_exam_item, 5);
        sViewsWithIds.put(ViewIds.iv_exam_selected, 6);
    }
    public final FrameLayout rootLayout;

    public ExamItemBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6, which is every index the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    public ExamItemBindingSw720dpImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0, (CardView) bindings[4],
                (ImageView) bindings[6], (SimpleDraweeView) bindings[3],
                (RelativeLayout) bindings[5], (CPTextView) bindings[2],
                (CPTextView) bindings[1]);
        this.thumbnail.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Schedules the first bind from the constructor, so the views are cleared or filled even
        // if no exam is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask that executeBindings tests, so this forces the
                // exam values to be reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a change made while the bind
            // runs sets fresh bits and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        Exam item = exam;
        // exam.getS3Url()
        String examS3Url = null;
        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2 is non-zero, so
        // the views are written.
        long examDirtyFlags = dirtyFlags & 0x3L;
        // exam.getDisplayName()
        String examDisplayName;
        // exam.getDescription()
        String examDescription;

        // With a null exam all three values stay null, so the views are reset to null rather than
        // left showing an earlier exam.
        if (examDirtyFlags != 0 && item != null) {
                examDescription = item.getDescription();
                examDisplayName = item.getDisplayName();
                examS3Url = item.getS3Url();
        } else {
                examDescription = null;
                examDisplayName = null;
        }
        if (examDirtyFlags != 0) {
            ViewExtensionsKt.setImageUrl(this.thumbnail, examS3Url);
            // The title view receives the description, and the subtitle view receives the display
            // name.
            TextViewBindingAdapter.setText(this.titleView, examDescription);
            TextViewBindingAdapter.setText(this.subtitleView, examDisplayName);
        }
    }
    // dirty flag; 0x2 requests a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
