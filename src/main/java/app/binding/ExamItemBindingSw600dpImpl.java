/*
 * Binds an Exam to a tablet-width exam card: the thumbnail gets the exam's s3Url, titleView its
 * description and subtitleView its display name. The constructor maps seven views from the layout,
 * three by the ids in sViewsWithIds and the rest by index, passes them to ExamItemBinding, then
 * calls invalidateAll() so the first executeBindings() pass fills every view. The dirty-flag long
 * is guarded by synchronized(this): invalidateAll() sets bits under the lock, and
 * executeBindings() copies and clears them under the same lock before reading the exam field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.exam.model.Exam;
import com.torvador.widget.CPTextView;

import app.ui.bindingadapters.ViewExtensionsKt;

public class ExamItemBindingSw600dpImpl extends ExamItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cv_exam, 4);
        sViewsWithIds.put(R.id.ll_exam_item, 5);
        sViewsWithIds.put(R.id.iv_exam_selected, 6);
    }

    @NonNull
    public final FrameLayout itemFrame;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ExamItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array to indices 0 to 6, matching the highest index, 6,
        // used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ExamItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[4]
                , (ImageView) bindings[6]
                , (SimpleDraweeView) bindings[3]
                , (RelativeLayout) bindings[5]
                , (CPTextView) bindings[2]
                , (CPTextView) bindings[1]
        );
        // Resets the tags on the views at indices 0 to 3 once they are mapped; the id-mapped views
        // at 4 to 6 are left as they are.
        this.thumbnail.setTag(null);
        this.itemFrame = (FrameLayout) bindings[0];
        this.itemFrame.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 on its own still satisfies the 0x3 checks in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock before any view is touched, so a change made during
            // executeBindings() keeps its bits for the next pass.
            mDirtyFlags = 0;
        }
        Exam exam = this.exam;
        java.lang.String examDisplayName = null;
        java.lang.String examS3Url = null;
        java.lang.String examDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null exam leaves all three strings null, and those nulls are still passed to the
            // three views below.
            if (exam != null) {
                // read exam.displayName
                examDisplayName = exam.getDisplayName();
                // read exam.s3Url
                examS3Url = exam.getS3Url();
                // read exam.description
                examDescription = exam.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setImageUrl(this.thumbnail, examS3Url);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, examDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, examDisplayName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
