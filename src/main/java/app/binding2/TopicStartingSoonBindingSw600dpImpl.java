/*
 * Fills the title of a starting-soon frame built on PlayerFrameBinding, with logic matching
 * TopicStartingSoonBinding. The view model's topic display name and start time are formatted into
 * one string for titleText. Setting the view model marks bit 0x1 and a full refresh marks 0x2;
 * executeBindings consumes both under the object lock. The other views are only located and passed
 * to the base class.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ConfigValues;
import app.resources.StringResources;
import app.resources.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.torvador.ivs.player.ui.viewModel.ElmeVioViewModel;

public class TopicStartingSoonBindingSw600dpImpl extends PlayerFrameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two guidelines and the loading view are found by id in slots 2 to 4; tagged views fill
        // slots 0 and 1.
        sViewsWithIds.put(ViewIds.guidelineTop, 2);
        sViewsWithIds.put(ViewIds.loadingProgress, 3);
        sViewsWithIds.put(ViewIds.guideline, 4);
    }

    /**
     * The constructor's invalidateAll overwrites this with 0x2 before the first pass.
     */
    public long mDirtyFlags = -1L;

    public TopicStartingSoonBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching the highest index 4 cast in the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    public TopicStartingSoonBindingSw600dpImpl(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot 0 becomes the container and slot 1 the title; each cast must match the view
        // actually in that slot.
        super(bindingComponent,
                root,
                0,
                (Guideline) bindings[4],
                (Guideline) bindings[2],
                (LottieAnimationView) bindings[3],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);
        // Drops the lookup tags from the two tagged views now held in fields.
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Guarantees one full pass, so the title is set even if setViewModel is never called.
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
            // Inside mask 0x3, so the title is rebuilt on a full refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ElmeVioViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks the title for rebuilding on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for this id; nothing in this class listens.
        notifyPropertyChanged(ConfigValues.valueThree);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags together means a concurrent setViewModel sets bits for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the view model fixed for this pass.
        ElmeVioViewModel viewModel = this.viewModel;

        String viewModelGetTopicTitle = null;
        String videoDateText = null;
        String startingSoonText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // When the view model is null, both arguments remain null and are still passed to the
            // formatter below.
            if (viewModel != null) {
                viewModelGetTopicTitle = viewModel.getTopicDisplayName();

                videoDateText = viewModel.getTopicStartTime();
            }
            // Formats topic_will_start_soon with the display name first and the start time second;
            // the resource's placeholders must follow that order.
            startingSoonText = this.titleText.getResources().getString(StringResources.topic_will_start_soon, new Object[]{viewModelGetTopicTitle, videoDateText});
        }

        // Skips the text update when neither bit was set, so an unchanged title is not reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, startingSoonText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A matching id calls setViewModel; other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (ConfigValues.valueThree == variableId) {
            setViewModel((ElmeVioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
