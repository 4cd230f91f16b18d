/*
 * Recycler adapter that lays out an optional header row, then the data rows, then an optional
 * footer row; the header and footer are spacers sized for toolbars and the status bar.
 * headerPosition and footerPosition hold the view-type codes of those rows, with -1 and -3 meaning
 * absent. getItemCount, getItemViewType and onBindViewHolder all shift positions by one when a
 * header exists. Subclasses supply the data view holders, the binding, and the data view types
 * through getBaseItemViewType.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.util.List;

public abstract class BaseToolbarAdapter<T, VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View-type code of the header row, or -1 for none; it is not an index.
     */
    public int headerPosition;

    public boolean collapsePlaceholders = false;

    public List<T> items;

    /**
     * View-type code of the footer row, or -3 for none.
     */
    public int footerPosition = -3;

    public final BaseActivity activity;

    /**
     * Recomputed only in the constructors and setItems, so a list that was empty and is later
     * filled in place still shows no rows until setItems is called.
     */
    public boolean hasItems;

    public BaseToolbarAdapter(final BaseActivity fragmentActivity, final List<T> items, final int headerPosition) {
        this(fragmentActivity, items, headerPosition, -3);
    }

    /**
     * footerPosition stays at -3, so this form never has a footer.
     */
    public BaseToolbarAdapter(final BaseActivity fragmentActivity, final List<T> items, final int headerPosition, boolean collapsePlaceholders) {
        this.headerPosition = headerPosition;
        this.activity = fragmentActivity;
        this.items = items;
        this.hasItems = ListUtils.isNotEmpty(items);
        this.collapsePlaceholders = collapsePlaceholders;
    }

    public BaseToolbarAdapter(final BaseActivity fragmentActivity, final List<T> items, final int headerPosition, final int footerPosition) {
        this.headerPosition = headerPosition;
        this.footerPosition = footerPosition;
        this.activity = fragmentActivity;
        this.items = items;
        this.hasItems = ListUtils.isNotEmpty(items);
    }

    public BaseToolbarAdapter(final BaseActivity fragmentActivity, final List<T> items, final int headerPosition, final int footerPosition, boolean collapsePlaceholders) {
        this.headerPosition = headerPosition;
        this.footerPosition = footerPosition;
        this.activity = fragmentActivity;
        this.items = items;
        this.collapsePlaceholders = collapsePlaceholders;
        this.hasItems = ListUtils.isNotEmpty(items);
    }


    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
        final View placement;

        // Placeholder rows that reserve space for toolbars; collapsed to zero height when requested
        switch (viewType) {
            // Type -4 is a spacer as tall as the status bar.
            case -4:
                placement = inflater.inflate(R.layout.footer_toolbar_replacement, parent, false);

                final float statusBarHeight = getStatusBarHeight();

                placement.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) statusBarHeight));
                if (collapsePlaceholders) {
                    placement.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
                }
                break;
            // Type -5 is a spacer covering the toolbar dimension plus the status bar, for example
            // 56 + 24 = 80 px.
            case -5:
                final float toolbarHeight = getToolbarHeight();

                placement = inflater.inflate(R.layout.toolbar_size_replacement, parent, false);

                final float height = toolbarHeight + Utils.getStatusBarHeight(getActivity());

                placement.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) height));
                if (collapsePlaceholders) {
                    placement.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
                }
                break;
            // Type -2 keeps the height its layout declares unless collapsed.
            case -2:
                placement = inflater.inflate(R.layout.toolbar_size_replacement, parent, false);

                if (collapsePlaceholders) {
                    placement.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
                }
                break;
            // Every other type goes to the subclass, including 0 from the default
            // getBaseItemViewType, so data view types must avoid -2, -4 and -5.
            default:
                placement = null;
                break;
        }

        if (placement != null) {
            return (VH) new ItemViewHolder(placement);
        } else {
            return createItemViewHolder(parent, viewType, inflater);
        }
    }

    public void setHeaderPosition(int headerPosition) {
        this.headerPosition = headerPosition;
    }

    public float getStatusBarHeight() {
        return Utils.getStatusBarHeight(getActivity());
    }

    public abstract void bindItem(VH vh, int position, T item, int viewType);

    @Override
    public final void onBindViewHolder(VH holder, int position) {

        final int viewType = getItemViewType(position);

        // Types -2 and -4 are spacers with nothing to bind; a -5 header is caught by the position
        // check below.
        if (viewType == -2 || viewType == -4) {
            return;
        }


        if (headerPosition != -1) {
            // Removes the header offset; adapter position 0 is the header itself.
            if (--position == -1) {
                return;
            }
        }

        // The footer row sits right after the last item and has no data to bind.
        if (footerPosition != -3 && position == items.size()) {
            return;
        }

        final T item = items.get(position);

        // The holder records the data index, not the adapter position.
        holder.setPosition(position);
        bindItem(holder, position, item, getBaseItemViewType(position, item));
    }

    public abstract VH createItemViewHolder(@NonNull ViewGroup parent, int viewType, LayoutInflater inflater);

    public T getItem(int position) {
        return items.get(position);
    }

    public int getBaseItemViewType(int position, T item) {
        return super.getItemViewType(position);
    }

    public void setItems(final List<T> items) {
        this.items = items;
        this.hasItems = ListUtils.isNotEmpty(items);
        notifyDataSetChanged();
    }

    public int getHeaderPosition() {
        return headerPosition;
    }

    public List<T> getItems() {
        return items;
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    public BaseActivity getActivity() {
        return activity;
    }

    @Override
    public final int getItemCount() {
        // Example: 5 items with header -5 and footer -4 gives 7 rows. With no items the count is
        // 0, and no header or footer is shown.
        return hasItems ? getDataCount() + (headerPosition == -1 ? 0 : 1) + (footerPosition == -3 ? 0 : 1) : 0;
    }

    public int toAdapterPosition(int position) {
        // Maps a data index to its adapter row; for example, index 2 becomes row 3 when a header
        // exists.
        return headerPosition != -1 ? position + 1 : position;
    }

    public void notifyDataItemChanged(int index) {

        final int adapterPosition = toAdapterPosition(index);

        notifyItemChanged(adapterPosition);
    }

    @Override
    public final int getItemViewType(int position) {

        // getItemCount is 0 in this state, so RecyclerView has no rows to query.
        if (!hasItems || ListUtils.isEmpty(items)) {
            return -111;
        }

        if (headerPosition != -1) {
            if (position == 0) {
                return headerPosition;
            }

            // Continuing the example, adapter positions 1 to 5 map to data indexes 0 to 4, and
            // position 6 equals items.size() and is the footer.
            position--;
        }

        if (footerPosition != -3) {
            if (position == items.size()) {
                return footerPosition;
            }
        }

        return getBaseItemViewType(position, getItems().get(position));
    }

    /**
     * Reads the second_toolbar dimension, in pixels, from the activity's resources.
     */
    public float getToolbarHeight() {
        return getActivity().getResources().getDimension(R.dimen.second_toolbar);
    }
}
