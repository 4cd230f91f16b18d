/*
 * Shows a starting-soon title from an ElmeVioViewModel. setViewModel stores the model, marks bit
 * 0x1 and requests a rebind. executeBindings formats the topic_will_start_soon string with the
 * topic display name and start time and sets it on titleText. Bit 0x2 marks a full invalidation,
 * and mask 0x3 covers both bits. Two guidelines and the loadingProgress animation are found by id
 * and handed to the base class with the container and titleText, but only titleText receives data.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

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

public class TopicStartingBindingImpl extends PlayerFrameBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Guidelines land in slots 2 and 4 and loadingProgress in slot 3; slots 0 and 1 are the
        // container and titleText, and mapBindings is asked for 5 slots to fit indices 0 to 4.
        sViewsWithIds.put(ViewIds.guidelineTop, 2);
        sViewsWithIds.put(ViewIds.loadingProgress, 3);
        sViewsWithIds.put(ViewIds.guideline, 4);
    }
    /**
     * Stays all ones until the constructor's invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1L;

    public TopicStartingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TopicStartingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives all five views in this order: guideline, top guideline,
        // animation, container, title.
        super(bindingComponent, root, 0
            , (Guideline) bindings[4]
            , (Guideline) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Comes last, so the pass it schedules finds titleText ready for setText.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls under mask 0x3, so the title is formatted even before a view model is
                // assigned.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(ElmeVioViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Any new model, including null, sets 0x1 and so rebuilds the title on the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConfigValues.valueThree);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setViewModel call during the pass causes
            // another pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String valueOftitleDisplayName = null;
        java.lang.String stringValueOftitleStartTime = null;
        java.lang.String topicStartingSoonValueOftitle = null;
        ElmeVioViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model both format arguments remain null, but the string is still
            // formatted and set, replacing any earlier title.
            if (viewModel != null) {
                // read viewModel.topicDisplayName
                valueOftitleDisplayName = viewModel.getTopicDisplayName();
                // read viewModel.topicStartTime
                stringValueOftitleStartTime = viewModel.getTopicStartTime();
            }
                // read titleText.resources.getString(topic_will_start_soon, viewModel.topicDisplayName, viewModel.topicStartTime)
                topicStartingSoonValueOftitle = titleText.getResources().getString(StringResources.topic_will_start_soon, valueOftitleDisplayName, stringValueOftitleStartTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, topicStartingSoonValueOftitle);
        }
    }

    /**
     * Only ConfigValues.valueThree is recognised and cast to ElmeVioViewModel; other ids return
     * false and leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (ConfigValues.valueThree == variableId) {
            setViewModel((ElmeVioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
