/*
 * Feeds a job alert list that mixes four kinds of rows: native ads, a trailing loader, date
 * headers and job alert articles. getBaseItemViewType maps each ListItem class to a type number,
 * createItemViewHolder inflates the holder for that number, and bindItem picks its branch by
 * holder class, so the three methods must agree. Article holders get this adapter as their click
 * listener. onClick reads the holder from the view tag and passes the position and alert to the
 * registered OnItemClickListener. removeLoader drops the loader row when it is the last item.
 */
package com.torvador.modules.jobalert;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.holder.ArticleViewHolder;
import app.ads.holder.BasicViewHolder;
import app.ads.holder.NativeAdViewHolder;
import app.ads.holder.TitleViewHolder;
import app.base.BaseToolbarAdapter;
import app.base.ItemViewHolder;
import app.binding.AdsViewBinding;
import notes.NoteText;
import quiz.ListItem;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.modules.jobalert.model.JobAlertLoaderData;
import com.torvador.utils.ImageUrlUtils;

import java.util.ArrayList;

public class JobAlertAdapter extends BaseToolbarAdapter<ListItem, ItemViewHolder> implements View.OnClickListener {

    /**
     * Set through setItemClickListener; while it is null, article clicks are ignored.
     */
    public JobAlertAdapter.OnItemClickListener itemClickListener;

    public JobAlertAdapter(BaseActivity context, ArrayList<ListItem> items) {
        super(context, items, -1);
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        if (viewType == 2) {
            AdsViewBinding adsViewBinding = AdsViewBinding.inflate(inflater, parent, false);
            return new NativeAdViewHolder(adsViewBinding);
        } else if (viewType == 3) {
            View loaderView = inflater.inflate(R.layout.view_type_empty, parent, false);
            return new BasicViewHolder(loaderView);
        } else if (viewType == 4) {
            View headerView = inflater.inflate(R.layout.current_affair_header_tuple, parent, false);
            return new TitleViewHolder(headerView);
        } else {
            View baseView = inflater.inflate(R.layout.article_tuple, parent, false);
            return new ArticleViewHolder(baseView, this);
        }
    }

    @Override
    public int getBaseItemViewType(int position, ListItem item) {
        // Any item that is not an ad, a loader or a NoteText falls to type 1 and is later cast to
        // JobAlertData in bindItem, so only these four item classes belong in the list.
        if (item instanceof GoogleAdData) {
            return 2;
        } else if (item instanceof JobAlertLoaderData) {
            return 3;
        } else if (item instanceof NoteText) {
            return 4;
        } else {
            return 1;
        }
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, ListItem item, int viewType) {
        // Branches on the holder class rather than on viewType, and the loader holder needs no
        // binding.
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder vh = ((NativeAdViewHolder) holder);
            vh.loadAd((GoogleAdData) item, getActivity());
        } else if (holder instanceof BasicViewHolder) {

        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder vh = ((TitleViewHolder) holder);
            vh.titleView.setTypeface(4);
            vh.titleView.setText(((NoteText) item).getText());
        } else {
            ArticleViewHolder vh = ((ArticleViewHolder) holder);
            JobAlertData jobAlertData = (JobAlertData)item;
            vh.titleView.setText(jobAlertData.getTitle());
            // Storing the alert on the holder lets onClick hand the same item back to the
            // listener.
            vh.alertData = jobAlertData;
            vh.descriptionView.setText(jobAlertData.getDescription());
            vh.descriptionView.setTypeface(4);
            ImageUrlUtils.loadImage(jobAlertData.getThumbnail(), vh.thumbView, 8);
            bindJobAlertItem(vh, jobAlertData);
        }
    }

    public void removeLoader() {
        // Removes only the last row, and only when it is a loader; a null or empty list is left as
        // it is.
        if (getItems() != null && !getItems().isEmpty() && getItems().get(getDataCount() - 1) instanceof JobAlertLoaderData) {
            int position = getDataCount() - 1;
            getItems().remove(position);
            this.notifyItemRemoved(position);
        }
    }

    /**
     * Refreshes the thumbnail, title and read marker from the alert; the read icon is visible only
     * when isRead is true.
     */
    public final void bindJobAlertItem(ArticleViewHolder vh, JobAlertData jobAlertData) {
	    ImageUrlUtils.loadImage(jobAlertData.getThumbnail(), vh.thumbView, 8);
	    boolean isRead = jobAlertData.isRead();

	    SpannableStringBuilder strBuilder = new SpannableStringBuilder((isRead?"  ":"") + vh.titleView.getText().toString());
	    if (isRead) {
	        vh.titleView.setTypeface(2);
	        vh.titleView.setText(jobAlertData.getTitle());
        } else {
            vh.titleView.setTypeface(2);
	        vh.titleView.setText(jobAlertData.getTitle());
        }

        if (isRead) {
            vh.readIcon.setVisibility(View.VISIBLE);
        } else {
            vh.readIcon.setVisibility(View.GONE);
        }

    }

	public interface OnItemClickListener {
        void onItemClick(View view, int position, JobAlertData item, ArticleViewHolder viewHolder);
    }

	public void setItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

    @Override
    public void onClick(View v) {
        // A NativeAdViewHolder tag means an ad was clicked, and the method returns without calling
        // the listener.
        Object tag = v.getTag();
        if (tag instanceof NativeAdViewHolder) {
            return;
        }

        ArticleViewHolder vh = (ArticleViewHolder) v.getTag();
        // A null tag passes the cast and is skipped by this check.
        if (itemClickListener != null && vh != null) {
            itemClickListener.onItemClick(v, vh.getPosition(), vh.alertData, vh);
        }
    }
}
