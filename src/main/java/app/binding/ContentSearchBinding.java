/*
 * Binds the content search screen's views from a mapped array and keeps the search field's hint
 * equal to the view model's title. setViewModel stores the model, sets bit 0x1 and requests a
 * rebind, and the later executeBindings reads the title and writes it as the hint. Every other
 * view is only exposed through the superclass fields and receives no bound values here.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torvador.app.R;
import com.torvador.modules.search.content.ContentSearchActivityViewModel;

public class ContentSearchBinding extends ContentSearchActivityBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Ids map to slots 2 through 8 of the nine-slot array. Slot 0 is the root and slot 1 is
        // the search input; neither has an entry here.
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.actionBar, 2);
        sparseIntArray.put(R.id.backButton, 3);
        sparseIntArray.put(R.id.titleSwitcher, 4);
        sparseIntArray.put(R.id.rightIconSwitcher, 5);
        sparseIntArray.put(R.id.voiceButton, 6);
        sparseIntArray.put(R.id.searchButton, 7);
        sparseIntArray.put(com.torvador.app.R.id.container, 8);
    }

    public ContentSearchBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside mask 0x3 in executeBindings(), so the first pass sets the hint.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ContentSearchActivityViewModel viewModel) {
        this.viewModel = viewModel;
        // The bit is set under the same lock that executeBindings holds when it clears the flags.
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setViewModel during the pass is kept for the
            // next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = null;
        ContentSearchActivityViewModel contentSearchActivityViewModel = this.viewModel;
        // Either bit passes: 0x1 from setViewModel or 0x2 from invalidateAll. With a null view
        // model the hint is set to null.
        long viewModelFlags = flags & 0x3;
        if (viewModelFlags != 0 && contentSearchActivityViewModel != null) {
            str = contentSearchActivityViewModel.getTitle();
        }
        if (viewModelFlags != 0) {
            searchInput.setHint(str);
        }
    }

    public ContentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The superclass takes the views in its own order, so the slots are not passed in
        // sequence; for example, the container from slot 8 comes third. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0, (CardView) objects[2], (AppCompatImageButton) objects[3],
                (FragmentContainerView) objects[8], (ViewSwitcher) objects[5], (AppCompatImageButton) objects[7],
                (AppCompatEditText) objects[1], (ViewSwitcher) objects[4], (AppCompatImageButton) objects[6]);
        // invalidateAll() below replaces this -1 with 0x2.
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        searchInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((ContentSearchActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
