/*
 * Puts a formatted connecting message into the text view of a Lottie loading layout, with the same
 * logic as ConnectingBindingImpl. setViewModel keeps an ElmeVioViewModel, ORs bit 0x1 into
 * dirtyFlags and requests a rebind. executeBindings reads the topic display name and start time
 * and formats them with connecting_you_to into connectingText. Bit 0x2 stands for a full
 * invalidation, and both bits pass mask 0x3. Access to dirtyFlags is serialized with
 * synchronized(this).
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.ConfigValues;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.torvador.ivs.player.ui.viewModel.ElmeVioViewModel;

public class ConnectingBindingSw600dpImpl extends LottieLoadingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // loadingProgress is found by id into slot 2; slots 0 and 1 are the root and
        // connectingText.
        sViewsWithIds.put(ViewIds.loadingProgress, 2);
    }
    /**
     * Every bit is set until invalidateAll in the constructor replaces the value with 0x2.
     */
    public long dirtyFlags = -1L;
    // views
    public final TextView connectingText;

    public ConnectingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ConnectingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The animation view and root layout go to the base class; connectingText is the only view
        // this class binds.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.connectingText = (TextView) bindings[1];
        this.connectingText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first pass finds connectingText already assigned.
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
                // Because 0x2 lies in mask 0x3, invalidating everything reformats the message even
                // with no view model.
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
            // Any new model, including null, sets 0x1 and so triggers reformatting on the next
            // pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConfigValues.valueThree);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them inside the lock means a concurrent setViewModel is
            // picked up by a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String valueOftitleDisplayName = null;
        java.lang.String stringValueOftitleStartTime = null;
        java.lang.String connectingYouToValueOftitle = null;
        ElmeVioViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model leaves both arguments null, but formatting and setText still run,
            // clearing any earlier message.
            if (viewModel != null) {
                // read viewModel.topicDisplayName
                valueOftitleDisplayName = viewModel.getTopicDisplayName();
                // read viewModel.topicStartTime
                stringValueOftitleStartTime = viewModel.getTopicStartTime();
            }
                // read connectingText.resources.getString(connecting_you_to, viewModel.topicDisplayName, viewModel.topicStartTime)
                connectingYouToValueOftitle = connectingText.getResources().getString(StringResources.connecting_you_to, valueOftitleDisplayName, stringValueOftitleStartTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.connectingText, connectingYouToValueOftitle);
        }
    }

    /**
     * Only ConfigValues.valueThree is handled, by casting to ElmeVioViewModel; other ids yield
     * false.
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
