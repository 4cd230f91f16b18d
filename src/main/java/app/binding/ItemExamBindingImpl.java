/*
 * Data-binding implementation for an exam card that fills two text views and a thumbnail from an
 * Exam and hides the thumbnail when the exam has no image url. The constructor maps six view
 * slots, two of them found by id through sViewsWithIds. It then clears the bound views' tags and
 * calls invalidateAll. executeBindings reads the exam once and writes all four view properties
 * together whenever the low dirty bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindingadapters.ViewExtensionsKt;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.exam.model.Exam;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemExamBindingImpl extends ItemExamBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without binding tags are located by id and given fixed slots: constraint goes to
        // slot 4 and iv_exam_selected to slot 5. The constructor casts these slots to their view
        // types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint, 4);
        sViewsWithIds.put(R.id.iv_exam_selected, 5);
    }

    public long mDirtyFlags = -1L;

    public ItemExamBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5: four tagged views plus the two views mapped by id above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemExamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (CardView) bindings[0], (AppCompatTextView) bindings[3], (SimpleDraweeView) bindings[2], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[1]);
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3 used by executeBindings, so an invalidate makes the next
            // pass refresh every view.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Exam examVal = this.mExam;
        String desc = null;
        String imgUrl = null;
        int dir1 = 0;
        String displayTitle = null;
        boolean dirFlagVal = false;
        // For example, after invalidateAll the flags are 2, and 2&3 is 2, so the exam values are
        // read and the views updated.
        long dirFlags = dirtyFlags & 3;
        if (dirFlags != 0) {
            // A null exam leaves all three strings null, which also makes imgUrl null and hides
            // the thumbnail below.
            if (examVal != null) {
                desc = examVal.getDescription();
                imgUrl = examVal.getS3Url();
                displayTitle = examVal.getDisplayName();
            }
            // Only a null url hides the image; an empty string still counts as present and keeps
            // the thumbnail visible.
            dirFlagVal = imgUrl != null;
            if (dirFlags != 0) {
                if (dirFlagVal) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            // the thumbnail keeps its space but is hidden when there is no image url
            dir1 = dirFlagVal ? View.VISIBLE : View.INVISIBLE;
        }
        // All four updates share one condition, so the text, image and visibility always change
        // together from the same reading of the exam.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, desc);
            ViewExtensionsKt.setImageUrl(this.thumbnail, imgUrl);
            this.thumbnail.setVisibility(dir1);
            TextViewBindingAdapter.setText(this.subtitleText, displayTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
