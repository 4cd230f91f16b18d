/*
 * Binds the sw600dp feedback form: a static table maps 14 view ids to slots 1 to 14, mapBindings
 * fills a 15-slot array whose slot 0 is the ViewFlipper, and the constructor casts those slots
 * into FeedbackBinding's fields. One long of dirty flags, guarded by synchronized(this), is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings. No variable or
 * observed field feeds any view, so a binding pass only resets the flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class FeedbackFormBindingSw600dpImpl extends FeedbackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Each slot number here must equal the index cast for that view in the three-argument
        // constructor; for example, feedbackET at 12 is the first view passed to FeedbackBinding.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.tv_improve, 1);
        viewsWithIds.put(ViewIds.tv_skip, 2);
        viewsWithIds.put(ViewIds.view, 3);
        viewsWithIds.put(ViewIds.tv_class_detail, 4);
        viewsWithIds.put(ViewIds.tv_rate, 5);
        viewsWithIds.put(ViewIds.tv_teacher, 6);
        viewsWithIds.put(ViewIds.rb_rate, 7);
        viewsWithIds.put(ViewIds.tv_content, 8);
        viewsWithIds.put(ViewIds.rb_rate_content, 9);
        viewsWithIds.put(ViewIds.tv_interface, 10);
        viewsWithIds.put(ViewIds.rb_rate_interface, 11);
        viewsWithIds.put(ViewIds.feedbackET, 12);
        viewsWithIds.put(ViewIds.iv_rate, 13);
        viewsWithIds.put(ViewIds.submitBtn, 14);
    }

    public FeedbackFormBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is slot 0 plus the 14 id slots; includes is null, so no included layout is
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    public FeedbackFormBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange returning false; the casts
        // follow FeedbackBinding's parameter order, so bindings[0] comes last.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (com.torvador.ivs.common.views.RatingBar) bindings[7]
                , (com.torvador.ivs.common.views.RatingBar) bindings[9]
                , (com.torvador.ivs.common.views.RatingBar) bindings[11]
                , (androidx.appcompat.widget.AppCompatButton) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.view.View) bindings[3]
                , (android.widget.ViewFlipper) bindings[0]
        );
        // Clears the flipper's tag, then setRootTag attaches this binding to root.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; any non-zero value counts as pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags without writing to any view.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
}
