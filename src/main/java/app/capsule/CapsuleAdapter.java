/*
 * Adapts a mixed list of synced items for the capsule list screen, giving each item kind a view
 * type and holder: capsules 1, ads 2, the loading footer 3 and section headers 4.
 * getBaseItemViewType picks the number, createItemViewHolder inflates the matching layout, and
 * bindItem fills the holder by checking its class. The adapter itself is the click and long-click
 * listener handed to each capsule holder. It forwards taps to the registered listeners, using the
 * holder found in the view's tag and the capsule stored on it.
 */
package app.capsule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.capsule.model.CapsuleData;
import com.torvador.modules.capsule.model.CapsuleHeaderData;
import com.torvador.modules.capsule.model.CapsuleLoaderData;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.SyncListAdapter;
import com.torvador.utils.ImageUrlUtils;

import app.base.ItemViewHolder;

import java.util.ArrayList;

public class CapsuleAdapter extends SyncListAdapter<BaseSyncData, ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Receives taps on capsule rows only; while null, taps are ignored.
     */
    public ItemClickListener<CapsuleData, CapsuleViewHolder> clickListener;
    /**
     * Receives long presses on capsule rows; while null, long presses are reported as not handled.
     */
    public ItemLongClickListener<CapsuleData, CapsuleViewHolder> longClickListener;

    public CapsuleAdapter(BaseActivity activity, ArrayList<BaseSyncData> data) {
        super(activity, data, -1);
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {

        // These numbers must match getBaseItemViewType; any unknown type falls through to a
        // capsule row.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.list_ads_view, parent, false);
            return new CapsuleAdViewHolder(view);

        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.view_type_empty, parent, false);
            return new CapsuleFooterViewHolder(view);
        }
        else if (viewType == 4)
        {
            View view = inflater.inflate(R.layout.mazagine_header_tuple, parent, false);
            return new CapsuleHeaderViewHolder(view);
        }
        // Create a new view.
        View v = inflater.inflate(R.layout.capsule_tuple, parent, false);
        // The adapter is passed twice, once as click listener and once as long-click listener.
        return new CapsuleViewHolder(v, this ,this);
    }


    @Override
    public void bindItem(ItemViewHolder holder, int position, BaseSyncData item, int viewType) {
        // The holder's class decides the binding, and the casts of item rely on the holder having
        // been created for that same item's view type.
        if (holder instanceof CapsuleAdViewHolder) {
            ((CapsuleAdViewHolder) holder).bindAd((GoogleAdData) item,getActivity());
        }
        else if (holder instanceof CapsuleHeaderViewHolder) {
            ((CapsuleHeaderViewHolder) holder).title.setText((item.getTitle()));
            ((CapsuleHeaderViewHolder) holder).title.setTypeface(4);
        }
        else if (holder instanceof CapsuleFooterViewHolder) {
            // the loader footer has nothing to bind
        }
        else {

            // Reached for view type 1, so item is taken to be CapsuleData.
            CapsuleData capsule = (CapsuleData) item;
            CapsuleViewHolder viewHolder = (CapsuleViewHolder) holder;

            viewHolder.titleView.setText(item.getTitle());
            viewHolder.titleView.setTypeface(2);

            viewHolder.descriptionView.setText(capsule.getDescription());

            // Kept on the holder so onClick and onLongClick can pass the capsule to listeners
            // without looking it up by position.
            viewHolder.capsule = capsule;
            ImageUrlUtils.loadImage(capsule.getThumbnail(), viewHolder.thumbView, 6);

            // Both branches set visibility because recycled rows would otherwise keep the previous
            // capsule's read state.
            if (capsule.isRead()) {
                viewHolder.readIndicator.setVisibility(View.VISIBLE);
            } else {
                viewHolder.readIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getBaseItemViewType(int position, BaseSyncData item) {
        if (item instanceof GoogleAdData) {
            return 2;
        } else if (item instanceof CapsuleLoaderData) {
            return 3;
        }
        else if (item instanceof CapsuleHeaderData)
        {
            return 4;
        }

        // Anything not matched above, including plain capsules, gets type 1.
        return 1;
    }


    /**
     * Removes the loading footer only when it is the last item. For example, with getDataCount()
     * of 11 it checks index 10 and, if that is a loader, removes it and notifies position 10. A
     * null or empty list is a no-op. A second call does nothing unless another loader is now last.
     */
    public void removeLoader() {
        if (getItems() == null || getItems().isEmpty()) {
            return;
        }
        if (getItems().get(getDataCount() - 1) instanceof CapsuleLoaderData) {
            int lastPosition = getDataCount() - 1;
            getItems().remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
    }


    @Override
    public void onClick(View v) {

        // Taps whose view tag is an ad holder are ignored. Any other tag is cast to
        // CapsuleViewHolder.
        if (v.getTag() instanceof CapsuleAdViewHolder) {
            return;
        } else {

            CapsuleViewHolder currHolder = (CapsuleViewHolder) v.getTag();
            if (clickListener != null && currHolder != null) {
                clickListener.onItemClick(this, v, currHolder.getPosition(), currHolder.capsule, currHolder);
            }
        }

    }

    /**
     * Takes a raw ItemClickListener, so its type arguments are not checked here.
     */
    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onLongClick(View v) {


        // Returning false for ads and for unhandled presses leaves the long press unconsumed.
        if (v.getTag() instanceof CapsuleAdViewHolder) {
            return false;
        } else {

            CapsuleViewHolder currHolder = (CapsuleViewHolder) v.getTag();

            if (longClickListener != null && currHolder != null) {
                longClickListener.onItemLongClick(this, v, currHolder.getPosition(), currHolder.capsule, currHolder);
                // The long press counts as consumed only when a listener actually received it.
                return true;

            }

        }
        return false;
    }

    public void setOnItemLongClickListener(ItemLongClickListener<CapsuleData, CapsuleViewHolder> listener) {
        this.longClickListener = listener;
    }
}
