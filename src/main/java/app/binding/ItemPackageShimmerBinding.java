/*
 * Drives a package list item that switches between a shimmer placeholder and real content, using
 * five ObservableBoolean variables and a click handler. Each setter registers its observable under
 * a local field ID, sets a dirty bit and requests a rebind. Later in-place changes arrive through
 * onFieldChange, which maps the field ID back to that same bit. executeBindings snapshots the
 * bits, derives visibilities and the title text only for dirty groups and applies them, then runs
 * the included binding held in toolbar, which hasPendingBindings and invalidateAll also pass
 * through to.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvador.app.R;

public class ItemPackageShimmerBinding extends ItemMyContentComingSoonBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ConstraintLayout constraintRoot;
    /**
     * Bits: 1 mShowRetry, 2 mShowEmpty, 8 mShowError, 32 mShowLoading, 64 mClickHandler, 128
     * invalidateAll, and onFieldChange can also set 4 and 16. Bits from 256 up are set only on the
     * local copy inside executeBindings.
     */
    public long dirtyFlags;
    public final CardView cardView;
    public final ShimmerFrameLayout shimmerView1;
    public final ShimmerFrameLayout shimmerView2;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES = includedLayouts;
        // The layout in slot 8 includes tooltip_ppc_pin, whose root goes into slot 12 and becomes
        // the toolbar binding passed to the superclass.
        includedLayouts.setIncludes(8, new String[]{"tooltip_ppc_pin"}, new int[]{12}, new int[]{R.layout.tooltip_ppc_pin});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // These views are reached by ID, not by binding tag. The constructor wraps slots 9 to 11
        // in ShimmerHeaderBinding when they are present.
        sparseIntArray.put(R.id.itemPackageShimmerCollapsed, 9);
        sparseIntArray.put(R.id.itemPackageShimmerCollapsed2, 10);
        sparseIntArray.put(R.id.itemPackageShimmerCollapsed3, 11);
    }

    public ItemPackageShimmerBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Thirteen slots: 9 to 11 come from the ID map, 12 from the include, and the rest from
        // binding tags.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too; it is checked outside this lock because
        // that binding keeps its own.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 128 is part of every mask that executeBindings tests against setter bits, so this
            // forces every view update on the next pass.
            this.dirtyFlags = 128L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field IDs are the ones passed to updateRegistration: 0 mShowRetry, 1 mShowEmpty, 3
        // mShowError, 5 mShowLoading. Each handler sets that variable's setter bit, so an in-place
        // value change rebinds the same views as calling the setter again. ID 2 is cast to
        // TextViewDataBinding.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                return false;
                            }
                            return onHasDiscountChange((ObservableBoolean) object, fieldId);
                        }
                        return onLoadingChange((ObservableBoolean) object, fieldId);
                    }
                    return onCollapsibleChange((ObservableBoolean) object, fieldId);
                }
                return onTooltipChange((TextViewDataBinding) object, fieldId);
            }
            return onExpandedChange((ObservableBoolean) object, fieldId);
        }
        return onSelectedChange((ObservableBoolean) object, fieldId);
    }

    @Override // app.binding.ItemMyContentComingSoonBinding
    public void setShowLoading(ObservableBoolean mShowLoading) {
        // Registering under field ID 5 replaces any observable registered there before, so only
        // the latest mShowLoading reports to onFieldChange.
        updateRegistration(5, mShowLoading);
        this.mShowLoading = mShowLoading;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        // Property ID 11 is also the ID that setVariable routes to this setter; each setter below
        // pairs its ID the same way.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // app.binding.ItemMyContentComingSoonBinding
    public void setShowContent(ObservableBoolean mShowContent) {
        this.mShowContent = mShowContent;
    }

    @Override // app.binding.ItemMyContentComingSoonBinding
    public void setShowEmpty(ObservableBoolean mShowEmpty) {
        updateRegistration(1, mShowEmpty);
        this.mShowEmpty = mShowEmpty;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // app.binding.ItemMyContentComingSoonBinding
    public void setClickHandler(View.OnClickListener mClickHandler) {
        // The handler is not observable, so it gets a dirty bit but no registration.
        this.mClickHandler = mClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override // app.binding.ItemMyContentComingSoonBinding
    public void setShowError(ObservableBoolean mShowError) {
        updateRegistration(3, mShowError);
        this.mShowError = mShowError;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override // app.binding.ItemMyContentComingSoonBinding
    public void setShowRetry(ObservableBoolean mShowRetry) {
        updateRegistration(0, mShowRetry);
        this.mShowRetry = mShowRetry;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Handles field ID 5, the mShowLoading observable, and sets that setter's bit 32. Index 0 is
     * the observable's own value change; any other property ID is ignored and returns false.
     */
    public final boolean onHasDiscountChange(ObservableBoolean observableBoolean, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles field ID 1, mShowEmpty, so bit 2 recomputes the title text.
     */
    public final boolean onExpandedChange(ObservableBoolean observableBoolean, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles field ID 3, mShowError, and sets bit 8, which falls inside the 168 mask that
     * rechecks title visibility.
     */
    public final boolean onCollapsibleChange(ObservableBoolean observableBoolean, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingChange(ObservableBoolean observableBoolean, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The local names do not match the fields: collapsibleObservable is mShowRetry,
        // expandedObservable is mShowEmpty, hasDiscountObservable is mShowError and
        // selectedObservable is mShowLoading.
        ObservableBoolean collapsibleObservable = this.mShowRetry;
        ObservableBoolean expandedObservable = this.mShowEmpty;
        ObservableBoolean hasDiscountObservable = this.mShowError;
        String expandedTooltip = null;
        ObservableBoolean selectedObservable = this.mShowLoading;
        View.OnClickListener listener = this.mClickHandler;
        // 129 is bit 1 or bit 128. mShowRetry true shows the card (0), while false or a null
        // observable hides it (8, GONE).
        long collapsibleDirty = dirtyFlagsLocal & 129;
        int cardVisibility;
        if (collapsibleDirty != 0) {
            boolean show;
            if (collapsibleObservable != null) {
                show = collapsibleObservable.get();
            } else {
                show = false;
            }
            if (collapsibleDirty != 0) {
                dirtyFlagsLocal |= show ? 524288L : 262144L;
            }
            cardVisibility = show ? 0 : 8;
        } else {
            cardVisibility = 0;
        }
        long expandedDirty = dirtyFlagsLocal & 130;
        if (expandedDirty != 0) {
            boolean show;
            if (expandedObservable != null) {
                show = expandedObservable.get();
            } else {
                show = false;
            }
            if (expandedDirty != 0) {
                dirtyFlagsLocal |= show ? 32768L : 16384L;
            }
            // mShowEmpty true picks the show_more string and false or null picks show_less, both
            // read from comingSoonTitle's resources.
            expandedTooltip = show ? this.comingSoonTitle.getResources().getString(R.string.show_more) : this.comingSoonTitle.getResources().getString(R.string.show_less);
        }
        // 168 is bits 8, 32 and 128, so a change to mShowError alone still reads mShowLoading,
        // which the title visibility needs. The 160 check below then keeps the list and shimmer
        // views untouched.
        long selectedDirty = dirtyFlagsLocal & 168;
        boolean selectedValue;
        int contentVisibility;
        int shimmerVisibility;
        if (selectedDirty != 0) {
            if (selectedObservable != null) {
                selectedValue = selectedObservable.get();
            } else {
                selectedValue = false;
            }
            if (selectedDirty != 0) {
                // 256 is set only when the mShowLoading value is false. It gates the discount read
                // below, so that observable is read only while the title may show.
                dirtyFlagsLocal |= selectedValue ? 512L : 256L;
            }
            if ((dirtyFlagsLocal & 160) != 0) {
                dirtyFlagsLocal |= selectedValue ? 8192L : 4096L;
                dirtyFlagsLocal |= selectedValue ? 131072L : 65536L;
            }
            if ((dirtyFlagsLocal & 160) != 0) {
                // Example: mShowLoading true gives contentVisibility 8 and shimmerVisibility 0, so
                // the list and subtitle go GONE while both shimmers and the container show; false
                // reverses this.
                contentVisibility = selectedValue ? 8 : 0;
                shimmerVisibility = selectedValue ? 0 : 8;
            } else {
                contentVisibility = 0;
                shimmerVisibility = 0;
            }
        } else {
            contentVisibility = 0;
            selectedValue = false;
            shimmerVisibility = 0;
        }
        // Depends on bit 256 from above, not on a setter bit. Example: mShowLoading false and
        // hasDiscountObservable true set 256, the read gives true, and the title becomes GONE (8).
        long hasDiscountDirty = dirtyFlagsLocal & 256;
        int discountVisibility;
        if (hasDiscountDirty != 0) {
            boolean z;
            if (hasDiscountObservable != null) {
                z = hasDiscountObservable.get();
            } else {
                z = false;
            }
            if (hasDiscountDirty != 0) {
                dirtyFlagsLocal |= z ? 2048L : 1024L;
            }
            discountVisibility = z ? 8 : 0;
        } else {
            discountVisibility = 0;
        }
        long titleDirty = dirtyFlagsLocal & 168;
        // When titleDirty is set, loading wins: selectedValue true hides the title without
        // consulting mShowError, and otherwise the mShowError result decides.
        int titleVisibility = titleDirty != 0 ? (selectedValue ? 8 : discountVisibility) : 0;
        if ((160 & dirtyFlagsLocal) != 0) {
            this.recyclerView.setVisibility(contentVisibility);
            this.shimmerView1.setVisibility(shimmerVisibility);
            this.shimmerView2.setVisibility(shimmerVisibility);
            this.container.setVisibility(shimmerVisibility);
            this.comingSoonSubtitle.setVisibility(contentVisibility);
        }
        if ((dirtyFlagsLocal & 129) != 0) {
            this.cardView.setVisibility(cardVisibility);
        }
        // 192 is bit 64 or bit 128, so only a new handler or a full invalidation reassigns the
        // listener.
        if ((dirtyFlagsLocal & 192) != 0) {
            this.comingSoonTitle.setOnClickListener(listener);
        }
        if ((dirtyFlagsLocal & 130) != 0) {
            TextViewBindingAdapter.setText(this.comingSoonTitle, expandedTooltip);
        }
        if (titleDirty != 0) {
            this.comingSoonTitle.setVisibility(titleVisibility);
        }
        // Runs on every pass, even when none of this binding's own bits were set.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    public final boolean onSelectedChange(ObservableBoolean observableBoolean, int index) {
        // Handles field ID 0, mShowRetry, so bit 1 re-evaluates the card's visibility.
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onTooltipChange(TextViewDataBinding textViewDataBinding, int index) {
        // Handles field ID 2, the included TextViewDataBinding, and sets bit 4.
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public ItemPackageShimmerBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount 6 covers field IDs 0 to 5, which updateRegistration and onFieldChange
        // use.
        super(component, view, 6, (RecyclerView) bindings[3], bindings[9] != null ? ShimmerHeaderBinding.bind((View) bindings[9]) : null, bindings[10] != null ? ShimmerHeaderBinding.bind((View) bindings[10]) : null, bindings[11] != null ? ShimmerHeaderBinding.bind((View) bindings[11]) : null, (RelativeLayout) bindings[8], (LinearLayout) bindings[5], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[2], (TextViewDataBinding) bindings[12]);
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.root.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintRoot = constraintLayout;
        constraintLayout.setTag(null);
        CardView cardView = (CardView) bindings[1];
        this.cardView = cardView;
        cardView.setTag(null);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) bindings[4];
        this.shimmerView1 = shimmerFrameLayout;
        shimmerFrameLayout.setTag(null);
        ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) bindings[6];
        this.shimmerView2 = shimmerFrameLayout2;
        shimmerFrameLayout2.setTag(null);
        this.container.setTag(null);
        this.comingSoonTitle.setTag(null);
        this.comingSoonSubtitle.setTag(null);
        // Makes toolbar a child of this binding; the other methods here also drive it explicitly.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each ID here matches the notifyPropertyChanged call in the setter it reaches;
        // setShowContent has no ID and can only be called directly. Unknown IDs return false.
        if (11 == variableId) {
            setShowLoading((ObservableBoolean) variable);
        } else if (12 == variableId) {
            setShowEmpty((ObservableBoolean) variable);
        } else if (19 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (20 == variableId) {
            setShowError((ObservableBoolean) variable);
        } else if (22 == variableId) {
            setShowRetry((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
