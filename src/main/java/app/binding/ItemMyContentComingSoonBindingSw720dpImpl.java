/*
 * Data binding for a list card that switches between a loading state and a loaded state. The
 * loading state shows two shimmer placeholders; the loaded state shows a recycler view, a tappable
 * title, a retry card and an included tooltip layout. Setters store ObservableBoolean or listener
 * values, mark bits in mDirtyFlags and request a rebind, and observable changes reach
 * onFieldChange and mark the same bits. executeBindings takes and clears the flags under the lock,
 * derives visibilities and the title text only for the dirty groups, applies them, and then runs
 * the included toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvador.app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Data binding for a package list with shimmer placeholders and an included {@code tooltip_ppc_pin} layout.
 */
public class ItemMyContentComingSoonBindingSw720dpImpl extends ItemMyContentComingSoonBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots. The include's parent view sits in slot 8, and its binding goes in slot 12,
        // which the constructor passes on as the TextViewDataBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(8
            , new String[] {"tooltip_ppc_pin"}
            , new int[] {12}
            , new int[] {R.layout.tooltip_ppc_pin});
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 11 are matched by id. Each is wrapped with ShimmerHeaderBinding only if found;
        // otherwise null is passed.
        sViewsWithIds.put(R.id.itemPackageShimmerCollapsed, 9);
        sViewsWithIds.put(R.id.itemPackageShimmerCollapsed2, 10);
        sViewsWithIds.put(R.id.itemPackageShimmerCollapsed3, 11);
    }
    @NonNull
    public final ConstraintLayout root2;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ShimmerFrameLayout shimmerCollapsed;
    @NonNull
    public final ShimmerFrameLayout shimmerCollapsed2;
    /**
     * Bits 0x1 mShowRetry, 0x2 mShowEmpty, 0x4 included binding, 0x8 mShowError, 0x10 local
     * field 4, 0x20 mShowLoading, 0x40 clickHandler, 0x80 full invalidation. Higher bits are set
     * only on the local copy in executeBindings.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and fills a 13-entry array by slot: tagged views by
     * their tag index, sViewsWithIds entries by id, and the include at slot 12. The second
     * constructor then reads its views out of that array.
     */
    public ItemMyContentComingSoonBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ItemMyContentComingSoonBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, matching the ids 0 to 5 that onFieldChange
        // dispatches.
        super(bindingComponent, root, 6
            , (RecyclerView) bindings[3]
            , bindings[9] != null ? ShimmerHeaderBinding.bind((View) bindings[9]) : null
            , bindings[10] != null ? ShimmerHeaderBinding.bind((View) bindings[10]) : null
            , bindings[11] != null ? ShimmerHeaderBinding.bind((View) bindings[11]) : null
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[2]
            , (TextViewDataBinding) bindings[12]
            );
        // The setTag(null) calls clear the binding tags that mapBindings used to locate these
        // views, so the tags do not stay on the views.
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.root2 = (ConstraintLayout) bindings[0];
        this.root2.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.shimmerCollapsed = (ShimmerFrameLayout) bindings[4];
        this.shimmerCollapsed.setTag(null);
        this.shimmerCollapsed2 = (ShimmerFrameLayout) bindings[6];
        this.shimmerCollapsed2.setTag(null);
        this.container.setTag(null);
        this.comingSoonTitle.setTag(null);
        this.comingSoonSubtitle.setTag(null);
        // Makes this binding the container of the included toolbar binding, so the toolbar's
        // rebind requests are routed through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // The first executeBindings pass therefore sees the 0x80 bit and writes every view, not
        // only views changed later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every group mask tested in executeBindings (0x81, 0x82, 0xa8,
                // 0xa0, 0xc0), so this bit alone forces each group to recompute. Plain assignment
                // drops any single-field bits, which 0x80 already covers.
                mDirtyFlags = 0x80L;
        }
        // Invalidates the included toolbar too, so its own views are rewritten when
        // executeBindingsOn runs at the end of the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included binding counts as pending here, even when this
        // binding's own flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setShowRetry(@Nullable ObservableBoolean ShowRetry) {
        // updateRegistration stops observing the previous value under local field 0 and listens to
        // the new one, so later changes call onFieldChange with id 0. A null value only removes
        // the listener.
        updateRegistration(0, ShowRetry);
        this.mShowRetry = ShowRetry;
        synchronized(this) {
            // Marks the retry group, which executeBindings tests through the 0x81 mask.
            mDirtyFlags |= 0x1L;
        }
        // 22 is the same id that setVariable routes to this setter, and the same pairing holds for
        // the other setters' ids.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setShowEmpty(@Nullable ObservableBoolean ShowEmpty) {
        updateRegistration(1, ShowEmpty);
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setShowError(@Nullable ObservableBoolean ShowError) {
        // Registered under local field 3, which onFieldChange maps to bit 0x8, the same bit this
        // setter marks.
        updateRegistration(3, ShowError);
        this.mShowError = ShowError;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setShowLoading(@Nullable ObservableBoolean ShowLoading) {
        // Local field 5 maps to bit 0x20 in onFieldChange, matching the bit set here.
        updateRegistration(5, ShowLoading);
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        // Not an observable, so there is no registration: only another call to this setter changes
        // the listener, and bit 0x40 applies it through the 0xc0 mask.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setShowContent(@Nullable ObservableBoolean ShowContent) {
        this.mShowContent = ShowContent;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given when the value was registered. Slot 2 receives a
        // TextViewDataBinding, the type of the included toolbar. Returning true makes the
        // framework schedule a rebind; unmatched ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModel((TextViewDataBinding) object, fieldId);
            case 3 :
                return onChangeCollapsed((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTooltip((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangePinned((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVisible(ObservableBoolean object, int fieldId) {
        // Only fieldId 0, which ObservableBoolean reports when its value changes, marks bit 0x1;
        // other property ids are ignored. The other onChange methods follow the same rule for
        // their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeExpanded(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModel(TextViewDataBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCollapsed(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTooltip(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePinned(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int ShowLoadingBooleanViewGONEViewVISIBLE = 0;
        int ShowLoadingBooleanViewVISIBLEViewGONE = 0;
        int ShowErrorBooleanViewGONEViewVISIBLE = 0;
        int comingSoonTitleVisibility = 0;
        String ShowEmptyStringJavaLangStringShowLessShowMore = null;
        boolean ShowEmpty = false;
        boolean ShowLoading = false;
        int ShowRetryBooleanViewVISIBLEViewGONE = 0;
        boolean ShowError_boolean = false;
        boolean ShowRetry_boolean = false;
        // Copies and clears the flags in one locked step. A setter running during this pass then
        // marks the cleared field and triggers a further pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean mShowRetry = this.mShowRetry;
        ObservableBoolean mShowEmpty = this.mShowEmpty;
        ObservableBoolean mShowError = this.mShowError;
        ObservableBoolean mShowLoading = this.mShowLoading;
        View.OnClickListener clickHandler = this.mClickHandler;

        // 0x81: mShowRetry changed, or full invalidation. A null observable reads as false, so
        // cardView becomes GONE.
        if ((dirtyFlags & 0x81L) != 0) {

                if (mShowRetry != null) {
                    // read mShowRetry.get()
                    ShowRetry_boolean = mShowRetry.get();
                }
            // Bits from 0x100 upward are added only to the local copy to record which branch a
            // value took. Of these, 0x100 is tested again below.
            if((dirtyFlags & 0x81L) != 0) {
                if(ShowRetry_boolean) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                ShowRetryBooleanViewVISIBLEViewGONE = ((ShowRetry_boolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x82L) != 0) {

                // Reset here as well; a null mShowEmpty leaves it false, which selects show_less.
                ShowEmpty = false;
                if (mShowEmpty != null) {
                    // read mShowEmpty.get()
                    ShowEmpty = mShowEmpty.get();
                }
            if((dirtyFlags & 0x82L) != 0) {
                if(ShowEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // True picks show_more and false picks show_less, both resolved through
                // comingSoonTitle's resources.
                ShowEmptyStringJavaLangStringShowLessShowMore = ((ShowEmpty) ? (comingSoonTitle.getResources().getString(R.string.show_more)) : (comingSoonTitle.getResources().getString(R.string.show_less)));
        }
        // 0xa8 covers mShowError, mShowLoading and full invalidation. mShowLoading is read on either
        // change because comingSoonTitle's visibility depends on both.
        if ((dirtyFlags & 0xa8L) != 0) {

                if (mShowLoading != null) {
                    // read mShowLoading.get()
                    ShowLoading = mShowLoading.get();
                }
            if((dirtyFlags & 0xa8L) != 0) {
                if(ShowLoading) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            // 0xa0 leaves out 0x8, so a mShowError change alone does not recompute the loading and
            // content visibilities.
            if((dirtyFlags & 0xa0L) != 0) {
                if(ShowLoading) {
                        dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                // Loading true yields GONE for the first value and VISIBLE for the second, and
                // false swaps them. Both are applied in the 0xa0 block below.
                ShowLoadingBooleanViewGONEViewVISIBLE = ((ShowLoading) ? (View.GONE) : (View.VISIBLE));
                ShowLoadingBooleanViewVISIBLEViewGONE = ((ShowLoading) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // set above when not loading: the pinned flag then decides the toggle's visibility
        if ((dirtyFlags & 0x100L) != 0) {

                // A null mShowError reads as false, which makes the title VISIBLE when not
                // loading.
                if (mShowError != null) {
                    // read mShowError.get()
                    ShowError_boolean = mShowError.get();
                }
            if((dirtyFlags & 0x100L) != 0) {
                if(ShowError_boolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // Computed only when bit 0x100 was set, that is, when not loading. While loading,
                // this variable keeps 0, but comingSoonTitleVisibility then uses GONE and never
                // reads it.
                ShowErrorBooleanViewGONEViewVISIBLE = ((ShowError_boolean) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: loading false with error true hides the title, loading false with error false
        // shows it, and loading true hides it.
        if ((dirtyFlags & 0xa8L) != 0) {
                // Loading true gives GONE whatever mShowError holds. Not loading with pinned true
                // gives GONE. Not loading with pinned false or null gives VISIBLE.
                comingSoonTitleVisibility = ((ShowLoading) ? (View.GONE) : (ShowErrorBooleanViewGONEViewVISIBLE));
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                // Loading true hides recyclerView and comingSoonSubtitle and shows both shimmers
                // and container; false does the reverse.
                this.recyclerView.setVisibility(ShowLoadingBooleanViewGONEViewVISIBLE);
            this.shimmerCollapsed.setVisibility(ShowLoadingBooleanViewVISIBLEViewGONE);
            this.shimmerCollapsed2.setVisibility(ShowLoadingBooleanViewVISIBLEViewGONE);
            this.container.setVisibility(ShowLoadingBooleanViewVISIBLEViewGONE);
            this.comingSoonSubtitle.setVisibility(ShowLoadingBooleanViewGONEViewVISIBLE);
        }
        // cardView is touched only for the retry group, so loading or error changes leave it as it
        // was last set.
        if ((dirtyFlags & 0x81L) != 0) {

                this.cardView.setVisibility(ShowRetryBooleanViewVISIBLEViewGONE);
        }
        // 0xc0 means clickHandler changed or a full invalidation happened. A null handler removes
        // the title's listener.
        if ((dirtyFlags & 0xc0L) != 0) {

                this.comingSoonTitle.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x82L) != 0) {

                // A show-empty change rewrites only the title text; the title's visibility follows
                // the 0xa8 group in the next step.
                TextViewBindingAdapter.setText(this.comingSoonTitle, ShowEmptyStringJavaLangStringShowLessShowMore);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

                this.comingSoonTitle.setVisibility(comingSoonTitleVisibility);
        }
        // Runs the included toolbar's pending bindings after this binding's own views, so both are
        // current when the pass ends.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids not listed return false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        if (22 == variableId) {
            setShowRetry((ObservableBoolean) variable);
        } else if (12 == variableId) {
            setShowEmpty((ObservableBoolean) variable);
        } else if (20 == variableId) {
            setShowError((ObservableBoolean) variable);
        } else if (11 == variableId) {
            setShowLoading((ObservableBoolean) variable);
        } else if (19 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
