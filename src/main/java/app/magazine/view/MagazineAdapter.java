/*
 * Backs the magazine list: a SyncListAdapter over BaseSyncData that maps each item's class to one
 * of four view types, creates the matching holder and binds it. Loader rows bind nothing and are
 * removed by removeLoadingItem only from the last position. Ad rows delegate to
 * MagazineAdViewHolder.bindAd, and header rows show a title. Every other item is treated as a
 * MagazineData article row. The adapter itself listens for clicks and long clicks on article rows
 * and forwards them to the listeners set through the setters.
 */
package app.magazine.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.modules.magazine.model.MagazineData;
import com.torvador.modules.magazine.model.MagazineHeaderData;
import com.torvador.modules.magazine.model.MagazineLoaderData;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.SyncListAdapter;
import com.torvador.utils.ImageUrlUtils;

import app.base.ItemViewHolder;

import java.util.ArrayList;

public class MagazineAdapter extends SyncListAdapter<BaseSyncData, ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    public MagazineAdapter(BaseActivity context, ArrayList<BaseSyncData> typedCatalog) {
        super(context, typedCatalog, -1);
    }

    /**
     * getBaseItemViewType returns these view type ids, and createItemViewHolder and bindItem
     * branch on them, so all three must agree.
     */
    private static final int MAGAZINE_VIEW_HOLDER = 1;
    private static final int LOADING_VIEW_HOLDER = 2;
    private static final int AD_VIEW_HOLDER = 3;
    private static final int VIEW_TYPE_HEADER = 4;
    /**
     * Receives article-row clicks; while it is null, clicks are dropped.
     */
    public MagazineAdapter.ItemClickListener clickListener;
    public MagazineAdapter.ItemLongClickListener longClickListener;

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        if (viewType == AD_VIEW_HOLDER) {
            View view = inflater.inflate(R.layout.list_ads_view, parent, false);
            return new MagazineAdViewHolder(view);
        } else if (viewType == LOADING_VIEW_HOLDER) {
            View view = inflater.inflate(R.layout.view_type_empty, parent, false);
            return new MagazineLoaderViewHolder(view);
        } else if (viewType == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.mazagine_header_tuple, parent, false);
            return new MagazineHeaderViewHolder(view);
        }
        View view = inflater.inflate(R.layout.magazine_tuple, parent, false);
        return new MagazineViewHolder(view, this, this);
    }

    @Override
    public int getBaseItemViewType(int position, BaseSyncData magazineData) {
        if (magazineData instanceof MagazineLoaderData) {
            return LOADING_VIEW_HOLDER;
        }
        if (magazineData instanceof GoogleAdData) {
            return AD_VIEW_HOLDER;
        }
        if (magazineData instanceof MagazineHeaderData) {
            return VIEW_TYPE_HEADER;
        }
        return MAGAZINE_VIEW_HOLDER;
    }

    @Override
    public void bindItem(ItemViewHolder h, int position, BaseSyncData data, int viewType) {
        if (viewType == LOADING_VIEW_HOLDER) {
            // Nothing to bind
        } else if (h instanceof MagazineHeaderViewHolder) {
            MagazineHeaderViewHolder magazineHeaderViewHolder = (MagazineHeaderViewHolder) h;
            magazineHeaderViewHolder.titleView.setText(data.getTitle());
            magazineHeaderViewHolder.titleView.setTypeface(4);
        } else if (h instanceof MagazineAdViewHolder) {
            MagazineAdViewHolder magazineAdViewHolder = (MagazineAdViewHolder) h;
            magazineAdViewHolder.bindAd((GoogleAdData) data, getActivity());
        } else {
            // The fallback branch expects a MagazineData item in a MagazineViewHolder, which
            // matches the default type from getBaseItemViewType.
            MagazineViewHolder magazineViewHolder = (MagazineViewHolder) h;
            MagazineData magazineData = (MagazineData) data;
            magazineViewHolder.title.setText(magazineData.getTitle());
            magazineViewHolder.title.setTypeface(2);
            magazineViewHolder.description.setText(magazineData.getDescription());
            // Kept on the holder so onClick and onLongClick can pass the row's item to the
            // listeners.
            magazineViewHolder.magazineData = magazineData;
            ImageUrlUtils.loadImage(magazineData.getThumbnail(), magazineViewHolder.thumb, 6);
            // The marker is set in both directions because holders are recycled. Setting only
            // VISIBLE would leave the marker showing on an unread row that reuses a read row's
            // holder.
            if(magazineData.isRead())
                magazineViewHolder.isRead.setVisibility(View.VISIBLE);
            else
                magazineViewHolder.isRead.setVisibility(View.GONE);
        }
    }
    /**
     * Removes the loader only when it is the last item. For example, with getDataCount() of 10 and
     * a MagazineLoaderData at index 9, index 9 is removed and one removal is notified. A null or
     * empty list, or any other last item, leaves the list unchanged.
     */
    public void removeLoadingItem() {
        if (getItems() != null && !getItems().isEmpty() && getItems().get(getDataCount() - 1) instanceof MagazineLoaderData) {
            int index = getDataCount() - 1;
            getItems().remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view's tag to be its MagazineViewHolder; without a tag or a listener
        // the click is dropped.
        MagazineViewHolder holder = (MagazineViewHolder) v.getTag();
        if (clickListener != null && holder != null) {
            clickListener.onItemClick(this, v, holder.getPosition(), holder.magazineData, holder);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        MagazineViewHolder holder = (MagazineViewHolder) v.getTag();
        if (longClickListener != null && holder != null) {
            longClickListener.onItemLongClick(this, v, holder.getPosition(), holder.magazineData, holder);
            return true;
        }
        return false;
    }

    public void setClickListener(MagazineAdapter.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(MagazineAdapter.ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
