/*
 * Fills an exam card from an Exam. executeBindings takes and clears the dirty mask under the lock.
 * When bit 1 or bit 2 is set, it reads the description, S3 URL and display name from mExam and
 * writes them to titleText, thumbnail and subtitleText. A null URL, including the one that results
 * from a null mExam, leaves the thumbnail INVISIBLE.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.exam.model.Exam;
import app.ui.bindingadapters.ViewExtensionsKt;

public class ItemExamBindingSw720dpImpl extends ItemExamBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit mask of pending changes, read and written only inside synchronized(this); 2 marks a full
     * rebind.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Views found by ID rather than by binding tag go into slots 4 and 5 of the array that the
        // other constructor casts from.
        sparseIntArray.put(R.id.constraint, 4);
        sparseIntArray.put(R.id.iv_exam_selected, 5);
    }

    public ItemExamBindingSw720dpImpl(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings fills a six-slot array from the view tree, and the slot indices must match
        // the casts in the three-argument constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlagMask;
        boolean showThumbnail;
        synchronized (this) {
            dirtyFlagMask = this.dirtyFlags;
            // Clearing the mask inside the lock means a change made while the rest of this method
            // runs sets a fresh bit for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        String examThumbnailUrl = null;
        int visibility = 0;
        Exam data = this.mExam;
        String description;
        String displayName;
        if ((dirtyFlagMask & 3) != 0) {
            if (data != null) {
                description = data.getDescription();
                examThumbnailUrl = data.getS3Url();
                displayName = data.getDisplayName();
            } else {
                description = null;
                displayName = null;
            }
            // Example: an Exam with a null S3 URL gives showThumbnail false and visibility 4,
            // View.INVISIBLE, so the image keeps its space. A non-null URL leaves visibility at 0.
            showThumbnail = examThumbnailUrl != null;
            if ((dirtyFlagMask & 3) != 0) {
                dirtyFlagMask |= showThumbnail ? 8L : 4L;
            }
            if (!showThumbnail) {
                visibility = 4;
            }
        } else {
            description = null;
            displayName = null;
        }
        if ((dirtyFlagMask & 3) != 0) {
            // The description goes to titleText and the display name goes to subtitleText.
            TextViewBindingAdapter.setText(this.titleText, description);
            ViewExtensionsKt.setImageUrl(this.thumbnail, examThumbnailUrl);
            this.thumbnail.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.subtitleText, displayName);
        }
    }

    public ItemExamBindingSw720dpImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ConstraintLayout) bindings[4], (CardView) bindings[0], (AppCompatTextView) bindings[3], (SimpleDraweeView) bindings[2], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[1]);
        // All bits are set until invalidateAll below replaces the mask with 2.
        this.dirtyFlags = -1L;
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // Queues the first bind, so the views are filled even before anything else triggers a
        // rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
