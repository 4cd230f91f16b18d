/*
 * Wraps an inflated player-controls layout as a PlayerControlsBinding, finding its views once and
 * passing them to the base class; it writes nothing into them. invalidateAll, hasPendingBindings
 * and executeBindings share dirtyFlags under the object's lock: invalidateAll raises it and
 * schedules a rebind, hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.ivs.player.ui.viewModel.ElmeVioViewModel;

import app.resources.ViewIds;

public class PlayerControlsBindingSw600dpImpl extends PlayerControlsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Child view ids go to their slots 1 to 15 in the bindings array; no id maps to slot 0,
        // which the constructor takes as the root layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.controlsIndicators, 1);
        viewsWithIds.put(ViewIds.windowResizerBtnIndicator, 2);
        viewsWithIds.put(ViewIds.qualitySettingBtnIndicator, 3);
        viewsWithIds.put(ViewIds.chatWindowBtnIndicator, 4);
        viewsWithIds.put(ViewIds.raiseHandBtnIndicator, 5);
        viewsWithIds.put(ViewIds.player_controls, 6);
        viewsWithIds.put(ViewIds.windowResizerBtn, 7);
        viewsWithIds.put(ViewIds.ivWindowResizer, 8);
        viewsWithIds.put(ViewIds.qualitySettingBtn, 9);
        viewsWithIds.put(ViewIds.ivSettings, 10);
        viewsWithIds.put(ViewIds.qualityIndicatorTV, 11);
        viewsWithIds.put(ViewIds.chatWindowBtn, 12);
        viewsWithIds.put(ViewIds.ivChat, 13);
        viewsWithIds.put(ViewIds.raiseHandBtn, 14);
        viewsWithIds.put(ViewIds.ivRaiseHand, 15);
    }

    public PlayerControlsBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the fifteen ids above plus the root. mapBindings fills each slot with the
        // view it finds under root, leaving null where the layout lacks an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    public PlayerControlsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. Views follow the base constructor's parameter
        // order, not slot order: chatWindowBtn maps to 12, so bindings[12] goes first as a
        // FrameLayout.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[2]
        );
        // Clears the layout tag that mapBindings read, then setRootTag stores this binding on root
        // so it can be fetched from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirtyFlags initializer, with all bits set, has already run once super(...) returned,
        // so this call leaves 0x2 pending and a rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from the view model, so executing only marks the work done.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(@Nullable ElmeVioViewModel viewModel) {
        this.viewModel = viewModel;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, returning true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
}
