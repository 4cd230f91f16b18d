/*
 * Maps the same 17 slots into FragmentChatBinding as FragmentChatBindingImpl does, with an
 * identical id table, casts and cycle. Slot 0 holds the flipper, slot 1 the container and slot 2
 * the included pin-messages binding; ids fill the rest. The dirty flags only track this binding
 * and the included one. hasPendingBindings reports either being pending, and executeBindings
 * clears the flags and then runs the included binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentChatBindingSw600dpImpl extends FragmentChatBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The view_pin_messages include lives under the view in slot 1. Its binding is stored in
        // slot 2 and is inflated from the view_pin_messages layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[] {"view_pin_messages"}, new int[] {2}, new int[] {com.torvador.app.R.layout.view_pin_messages});
        // Slots 3 to 16 come from the ids below. Slots 0 and 1 are found through their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.resources.ViewIds.chatList, 3);
        sViewsWithIds.put(app.resources.ViewIds.newMessagesTv, 4);
        sViewsWithIds.put(app.resources.ViewIds.inputContainer, 5);
        sViewsWithIds.put(app.resources.ViewIds.topView, 6);
        sViewsWithIds.put(app.resources.ViewIds.titlePrivateMessage, 7);
        sViewsWithIds.put(app.resources.ViewIds.bottomView, 8);
        sViewsWithIds.put(app.resources.ViewIds.inputHolder, 9);
        sViewsWithIds.put(app.resources.ViewIds.inputText, 10);
        sViewsWithIds.put(app.resources.ViewIds.inputSend, 11);
        sViewsWithIds.put(app.resources.ViewIds.chatDisableBG, 12);
        sViewsWithIds.put(app.resources.ViewIds.ivError, 13);
        sViewsWithIds.put(app.resources.ViewIds.tvTitle, 14);
        sViewsWithIds.put(app.resources.ViewIds.tvDesc, 15);
        sViewsWithIds.put(app.resources.ViewIds.retryBtn, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    public FragmentChatBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array returned by mapBindings is the only input the second constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentChatBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here reserves local field 0 for the included binding registered below.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (app.binding2.ViewPinMessagesBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ViewFlipper) bindings[0]
            );
        // rootContainer is kept only in this subclass, in addition to the base class fields.
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootContainer.setTag(null);
        // From here on, changes in the pin binding reach onFieldChange as localFieldId 0.
        this.setContainedBinding(this.pinMessagesBinding);

        // flipper is bindings[0], the root, so its binding tag is cleared too.
        this.flipper.setTag(null);
        // Attaches this binding to the root view so it can be found from the view.
        setRootTag(root);
        // Starts dirty so the first executeBindings() pass also runs the included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 drops any pending 0x1. The included binding is then invalidated as
            // well, so both redo their work.
            this.mDirtyFlags = 0x2L;
        }
        pinMessagesBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending when this binding has any bit set. Otherwise it defers to the included
        // binding, since executeBindings also runs that one.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pinMessagesBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the included binding, the only field this binding observes.
                return onChangeViewPinMessages((app.binding2.ViewPinMessagesBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewPinMessages(app.binding2.ViewPinMessagesBinding ViewPinMessages, int fieldId) {
        // Only field id ConfigValues.valueZero sets bit 0x1. Any other field id leaves the flags
        // untouched and returns false.
        if (fieldId == app.resources.ConfigValues.valueZero) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        synchronized(this) {
            // The flags are zeroed first, so a change raised while the included binding runs stays
            // pending for another pass.
            mDirtyFlags = 0;
        }
        // Executes the included binding's pending work as part of this pass.
        ViewDataBinding.executeBindingsOn(pinMessagesBinding);
    }
    // dirty flag: 0x1L pin messages binding changed, 0x2L invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
