/*
 * Pages PackagesModel items into a RecyclerView, picks one of three layouts from each item's
 * section category and routes taps back to callbacks set by the caller. getItemViewType maps the
 * category to a view type, onCreateViewHolder inflates the data-binding layout for that type, and
 * onBindViewHolder hands the item to the holder's bind. Each holder reads its item from the
 * binding, and the callback from the adapter, only when a click happens, so items and callbacks
 * set after a row is created still take effect. SectionDiffCallback decides which rows change when
 * new paged data is submitted.
 */
package app.mycontent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.feature.myContent.data.mappings.SectionCategories;

import app.binding.ComingSoonItemBinding;
import app.binding.ItemMyContentCollapsedBinding;
import app.binding.ItemMyContentExtendedBinding;

import kotlin.Unit;

import androidx.paging.PagingDataAdapter;

import app.model.live.PackagesModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SectionAdapter
extends PagingDataAdapter<PackagesModel, SectionAdapter.BaseViewHolder> {
    public static final Companion Companion = new Companion(null);
    public static final int COMING_SOON_SPAN_SIZE = 8;
    public boolean checkboxVisible;
    /**
     * This is read once, when an extended row's holder is created, and passed to its binding as
     * the selected state. A later change therefore shows only in holders created after it.
     */
    public boolean headerVisible;
    /**
     * Receives taps on the main area of extended rows, on header rows and on coming-soon buttons.
     * While it is null, those taps do nothing.
     */
    public Function1<? super PackagesModel, Unit> onItemClick;
    /**
     * Receives taps on the call control of extended rows.
     */
    public Function1<? super PackagesModel, Unit> onItemInfoClick;
    /**
     * Receives long presses on extended rows, under the selection rule in the long-press handler.
     */
    public Function1<? super PackagesModel, Unit> onItemLongClick;
    public Function2<? super PackagesModel, ? super View, Unit> onItemViewClick;
    /**
     * Receives taps on the share control of extended rows.
     */
    public Function1<? super PackagesModel, Unit> onLockedItemClick;
    public boolean selectionEnabled;

    // The main and worker dispatchers take the adapter's defaults.
    public SectionAdapter() {
        // SectionDiffCallback lets submitted data be diffed item by item instead of being redrawn
        // in full.
        super(new SectionDiffCallback());
    }

    /**
     * These static getters let the holders' static click handlers read the callback that is
     * current at click time, not one captured when the holder was built.
     */
    public static final Function1 getOnItemClick(SectionAdapter adapter) {
        return adapter.onItemClick;
    }

    public static final Function1 getOnItemInfoClick(SectionAdapter adapter) {
        return adapter.onItemInfoClick;
    }

    public static final Function1 getOnItemLongClick(SectionAdapter adapter) {
        return adapter.onItemLongClick;
    }

    public static final Function1 getOnLockedItemClick(SectionAdapter adapter) {
        return adapter.onLockedItemClick;
    }

    public static final boolean getHeaderVisible(SectionAdapter adapter) {
        return adapter.headerVisible;
    }

    // 0 = collapsed header, 1 = extended item, 2 = coming soon.
    @Override
    public int getItemViewType(int position) {
        // getItem returns null for a placeholder that is not loaded yet. Such a row gets the
        // header type 0, as does any category not listed below, such as CONTINUE_MATERIAL.
        PackagesModel item = this.getItem(position);
        int viewType = 0;
        if (item != null) {
            SectionCategories categories = item.getSectionCategories();
            switch (categories) {
                case PARENT_PACKAGES:
                case CHILD_PACKAGES:
                case CHILD_PINNED_PACKAGES:
                case PINNED_LIVE_CLASSES:
                // COMING_SOON_EXTENDED uses the extended layout. Only COMING_SOON maps to type 2.
                case COMING_SOON_EXTENDED:
                case LIVE_CLASSES:
                    viewType = 1;
                    break;
                case COMING_SOON:
                    viewType = 2;
                    break;
                default:
                    break;
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        PackagesModel item = this.getItem(position);
        // A null placeholder leaves the holder showing whatever it was last bound to.
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // These branches must match getItemViewType: 0 is the header, 1 the extended item and 2
        // coming soon. Any other value throws.
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) throw new IllegalArgumentException("Invalid view type");
                // Each layout is inflated with attachToRoot false and wrapped in the holder class
                // for its type.
                ComingSoonItemBinding comingSoonItemBinding = ComingSoonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(comingSoonItemBinding, "inflate(\n               \u2026lse\n                    )");
                baseViewHolder = new ButtonViewHolder(comingSoonItemBinding);
            } else {
                ItemMyContentExtendedBinding itemMyContentExtendedBinding = ItemMyContentExtendedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemMyContentExtendedBinding, "inflate(\n               \u2026lse\n                    )");
                baseViewHolder = new ContentItemViewHolder(itemMyContentExtendedBinding);
            }
        } else {
            ItemMyContentCollapsedBinding itemMyContentCollapsedBinding = ItemMyContentCollapsedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemMyContentCollapsedBinding, "inflate(\n               \u2026lse\n                    )");
            baseViewHolder = new HeaderViewHolder(itemMyContentCollapsedBinding);
        }
        return baseViewHolder;
    }

    public final boolean getCheckboxVisible() {
        return this.checkboxVisible;
    }

    public final boolean getSelectionEnabled() {
        return this.selectionEnabled;
    }

    public final void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }

    public final void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    public final void setOnItemClick(Function1<? super PackagesModel, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setOnItemInfoClick(Function1<? super PackagesModel, Unit> onItemInfoClick) {
        this.onItemInfoClick = onItemInfoClick;
    }

    public final void setOnItemLongClick(Function1<? super PackagesModel, Unit> onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public final void setOnItemViewClick(Function2<? super PackagesModel, ? super View, Unit> onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    public final void setOnLockedItemClick(Function1<? super PackagesModel, Unit> onLockedItemClick) {
        this.onLockedItemClick = onLockedItemClick;
    }

    public boolean purchasedMode;

    public final void setPurchasedMode(boolean purchasedMode) { this.purchasedMode = purchasedMode; }

    public final void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class ButtonViewHolder
    extends BaseViewHolder {
        public final ComingSoonItemBinding binding;

        public ButtonViewHolder(ComingSoonItemBinding binding) {
            super(binding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The listener reads the item from the binding when clicked, so it acts on the item
            // bound most recently.
            binding.setClickListener(clickedView -> onButtonClick(binding, SectionAdapter.this, clickedView));
        }

        public static final void onButtonClick(ComingSoonItemBinding binding, SectionAdapter adapter, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
            // A holder that has not been bound yet has no item, so the click is ignored. A missing
            // callback also drops it.
            PackagesModel item = binding.getItemData();
            if (item == null) {
                return;
            }
            Function1 listener = SectionAdapter.getOnItemClick(adapter);
            if (listener == null) return;
            listener.invoke(item);
        }

        @Override
        public void bind(Object item) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            // Only PackagesModel is bound; any other object leaves the row unchanged.
            if (!(item instanceof PackagesModel)) return;
            ComingSoonItemBinding binding = this.binding;
            binding.setItemData((PackagesModel) item);
            // executePendingBindings applies the new item at once instead of on the next frame, so
            // a recycled row is not drawn with the old item's data.
            binding.executePendingBindings();
        }
    }

    public final class ContentItemViewHolder
    extends BaseViewHolder {
        public final ItemMyContentExtendedBinding binding;

        public ContentItemViewHolder(ItemMyContentExtendedBinding binding) {
            super(binding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The share control goes to the locked-item callback and the call control to the info
            // callback. The main area goes to the click callback and the long press to the
            // long-press callback.
            binding.setShareClickListener(clickedView -> onLockedClick(binding, SectionAdapter.this, clickedView));
            binding.setPrimaryClickListener(clickedView -> onItemClick(binding, SectionAdapter.this, clickedView));
            binding.setCallClickListener(clickedView -> onInfoClick(binding, SectionAdapter.this, clickedView));
            binding.setLongClickListener(clickedView -> onItemLongClick(binding, SectionAdapter.this, clickedView));
            // headerVisible is read here once per holder, not on each bind.
            binding.setSelected(SectionAdapter.getHeaderVisible(SectionAdapter.this));
        }

        public static final void onLockedClick(ItemMyContentExtendedBinding binding, SectionAdapter adapter, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
            PackagesModel item = binding.getItem();
            if (item == null) {
                return;
            }
            // The callback is fetched at click time, so one set after this row was created is
            // still used.
            Function1 listener = SectionAdapter.getOnLockedItemClick(adapter);
            if (listener == null) return;
            listener.invoke(item);
        }

        public static final void onItemClick(ItemMyContentExtendedBinding binding, SectionAdapter adapter, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
            PackagesModel item = binding.getItem();
            if (item == null) {
                return;
            }
            Function1 listener = SectionAdapter.getOnItemClick(adapter);
            if (listener == null) return;
            listener.invoke(item);
        }

        public static final void onInfoClick(ItemMyContentExtendedBinding binding, SectionAdapter adapter, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
            PackagesModel item = binding.getItem();
            if (item == null) {
                return;
            }
            Function1 listener = SectionAdapter.getOnItemInfoClick(adapter);
            if (listener == null) return;
            listener.invoke(item);
        }

        // Not forwarded for items whose course is already selected.
        public static final void onItemLongClick(ItemMyContentExtendedBinding binding, SectionAdapter adapter, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
            PackagesModel item = binding.getItem();
            if (item == null) {
                return;
            }
            if (item.isCourseSelected()) {
                return;
            }
            Function1 listener = SectionAdapter.getOnItemLongClick(adapter);
            if (listener == null) return;
            listener.invoke(item);
        }

        @Override
        public void bind(Object item) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            if (!(item instanceof PackagesModel)) return;
            ItemMyContentExtendedBinding binding = this.binding;
            // The item set here is what the click handlers read back through getItem.
            binding.setItem((PackagesModel) item);
            binding.executePendingBindings();
        }
    }

    public final class HeaderViewHolder
    extends BaseViewHolder {
        public final ItemMyContentCollapsedBinding binding;

        public HeaderViewHolder(ItemMyContentCollapsedBinding binding) {
            super(binding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The header's tap goes to the same onItemClick callback as extended rows and
            // coming-soon buttons.
            binding.setClickHandler(clickedView -> onHeaderClick(binding, SectionAdapter.this, clickedView));
        }

        public static final void onHeaderClick(ItemMyContentCollapsedBinding binding, SectionAdapter adapter, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
            // The header keeps its item in the binding's view model, not in an item property.
            PackagesModel item = binding.getViewModel();
            if (item == null) {
                return;
            }
            Function1 listener = SectionAdapter.getOnItemClick(adapter);
            if (listener == null) return;
            listener.invoke(item);
        }

        @Override
        public void bind(Object item) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            if (!(item instanceof PackagesModel)) return;
            ItemMyContentCollapsedBinding binding = this.binding;
            binding.setViewModel((PackagesModel) item);
            binding.executePendingBindings();
        }
    }

    public abstract class BaseViewHolder
    extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        /**
         * Takes Object so the adapter can bind every holder the same way; each subclass ignores
         * anything that is not a PackagesModel.
         */
        public abstract void bind(Object item);
    }
}
