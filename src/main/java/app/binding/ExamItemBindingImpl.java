/*
 * Fills one exam list item from an Exam: the thumbnail gets the item's S3 URL, the title view gets
 * its description and the subtitle view gets its display name. The constructor maps the inflated
 * views into seven slots and hands them to the superclass. It then calls invalidateAll, which sets
 * a dirty flag and requests a rebind. executeBindings later takes and clears the flags under the
 * object lock and writes the views; every read and write of dirtyFlags here happens inside
 * synchronized(this).
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindingadapters.ViewExtensionsKt;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.exam.model.Exam;
import com.torvador.widget.CPTextView;

public class ExamItemBindingImpl extends ExamItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have ids but no bound values, keyed to their slot in the bindings array. They
     * take slots 4 to 6, after the root frame (0) and the three bound views (1 to 3).
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cv_exam, 4);
        sViewsWithIds.put(R.id.ll_exam_item, 5);
        sViewsWithIds.put(R.id.iv_exam_selected, 6);
    }

    public final FrameLayout rootFrame;

    public ExamItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 is the slot count: index 0 holds the root frame and index 6 is the highest id slot
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ExamItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (ImageView) bindings[6]
            , (SimpleDraweeView) bindings[3]
            , (RelativeLayout) bindings[5]
            , (CPTextView) bindings[2]
            , (CPTextView) bindings[1]
            );
        this.thumbnail.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping below. It lies inside the 0x3 mask, so the next
                // executeBindings rewrites all three views even if no exam was ever set.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under one lock. A flag raised while this pass runs
            // therefore stays set and triggers a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        Exam item = exam;
        // item.getDescription()
        String itemDescription = null;
        // item.displayName
        String itemDisplayName = null;
        // item.getS3Url()
        String itemS3Url = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the three strings stay null. Those nulls are still handed to the
            // image and text setters below.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                itemDescription = item.getDescription();
                itemDisplayName = item.getDisplayName();
                itemS3Url = item.getS3Url();
            }
        }
        // Example: after invalidateAll the snapshot is 0x2, and 0x2 & 0x3 = 0x2, which is not
        // zero, so this block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setImageUrl(this.thumbnail, itemS3Url);
            TextViewBindingAdapter.setText(this.titleView, itemDescription);
            TextViewBindingAdapter.setText(this.subtitleView, itemDisplayName);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exam
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
