/*
 * Wires the chat screen's views into FragmentChatBinding and drives the included pin-messages
 * binding. mapBindings fills a 17-slot array: the flipper at 0, the container at 1, the included
 * binding at 2, and the rest by id. The constructor casts each slot to its field. This binding has
 * no data of its own. Its dirty flags only record that it or the included binding changed,
 * hasPendingBindings also asks the included binding, and executeBindings clears the flags and runs
 * the included binding's pending work.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentChatBindingImpl extends FragmentChatBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 17 slots in all. The view_pin_messages include sits inside the view in slot 1
        // (rootContainer), and its binding goes into slot 2, built from the view_pin_messages
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[] {"view_pin_messages"}, new int[] {2}, new int[] {com.torvador.app.R.layout.view_pin_messages});
        // Ids place the remaining views in slots 3 to 16. Slots 0 and 1 are filled from the views'
        // binding tags, not from ids.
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

    public FragmentChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the filled array. The second
        // constructor only reads that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is passed: slot 0, which setContainedBinding below fills with the pin
        // binding.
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
        // rootContainer is the only view kept as a field in this subclass and not in the base
        // class.
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootContainer.setTag(null);
        // Registers the included binding as local field 0, so its changes arrive in onFieldChange
        // with localFieldId 0.
        this.setContainedBinding(this.pinMessagesBinding);

        // flipper is bindings[0], the root itself. Its binding tag is cleared just like
        // rootContainer's.
        this.flipper.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be found from
        // that view.
        setRootTag(root);
        // Starts fully dirty so the first pass of executeBindings() also reaches the included
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1 with 0x2, then invalidates the included binding too, so
            // both bindings rebuild on the next pass.
            this.mDirtyFlags = 0x2L;
        }
        pinMessagesBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first; the included binding is asked only when they are zero. Both
        // must be checked because executeBindings runs both.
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
                // Local field 0 is the included binding. Any other localFieldId is not watched and
                // returns false.
                return onChangeViewPinMessages((app.binding2.ViewPinMessagesBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewPinMessages(app.binding2.ViewPinMessagesBinding ViewPinMessages, int fieldId) {
        // Only a change reported with field id ConfigValues.valueZero marks this binding dirty.
        // Any other field id returns false and is ignored.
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
            // Flags are cleared before the included pass runs. A change reported during that pass
            // therefore sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings now, inside this same pass.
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
