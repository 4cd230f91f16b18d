/*
 * RecyclerView adapter for a mixed list of Labeled items: section titles, ads, empty placeholders
 * and PelvaZoData entries. getBaseItemViewType maps each item to a numeric view type,
 * createItemViewHolder inflates the matching holder, and bindItem fills it. Entry holders receive
 * this adapter as their click handler. onClick reads the holder from the view tag and forwards its
 * data and position to the registered OnItemClickListener. removeLoadingFooter drops a trailing
 * EmptyValue placeholder.
 */
package com.torvador.modules.pelvazo;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseToolbarAdapter;

import app.binding.AdsViewBinding;

import app.pelvazo.ui.BaseViewHolder;
import app.pelvazo.ui.PelvaZoAdViewHolder;
import app.pelvazo.ui.PelvaZoViewHolder;
import app.pelvazo.ui.PlainViewHolder;
import app.pelvazo.ui.TitleViewHolder;

import app.exam.ExamDataHelper;

import app.model2.EmptyValue;
import app.model2.Labeled;
import app.model2.NamePair;
import app.model2.SingleValue;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.pelvazo.model.PelvaZoData;
import com.torvador.utils.ImageUrlUtils;

import java.util.ArrayList;

public class PelvaZoAdapter extends BaseToolbarAdapter<Labeled, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * Null until setListener is called; onClick does nothing while it is null.
     */
    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public PelvaZoAdapter(BaseActivity activity,
                                ArrayList<Labeled> items) {
        super(activity,items, -1);
    }

    /**
     * Titles map to 1, ads to 4 and empty placeholders to 5. Anything else must be a
     * PelvaZoData, or the cast throws: daily items map to 3, all others to 2.
     */
    @Override
    public int getBaseItemViewType(int position, Labeled object) {
        if (object instanceof SingleValue) {
            return 1;
        } else if (object instanceof NamePair) {
            return 4;
        } else if (object instanceof EmptyValue) {
            return 5;
        } else {
            return ((PelvaZoData) object).isDaily() ? 3 : 2;
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, int rvType, Labeled object, int position) {
        // The branch is chosen by comparing the position argument with 1, 4 and 5. Position 1
        // binds as a title, 4 as an ad, 5 is left unbound, and every other position binds as an
        // entry. Each branch casts both holder and object, so the item at that position must have
        // the matching types.
        if (1 == position) {
            TitleViewHolder titleViewHolder = ((TitleViewHolder) holder);
            titleViewHolder.titleView.setText(((SingleValue) object).getValue());
            titleViewHolder.titleView.setTypeface(4);
        } else if (4 == position) {
            ((PelvaZoAdViewHolder) holder).loadAd((NamePair) object, getActivity());
        } else if (5 == position) {
            return;
        } else {
            PelvaZoViewHolder vh = (PelvaZoViewHolder) holder;
            PelvaZoData data = (PelvaZoData) object;
            bindTuple(vh, data, 8);
            // Stored on the holder so onClick can pass the data to the listener.
            vh.data = data;

            // Hides the play layout unless the selected language id equals ENGLISH, ignoring case.
            if (!"ENGLISH".equalsIgnoreCase(ExamDataHelper.getInstance().getSelectedLanguageId())) {
                vh.playLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup rvType, int viewType,
                                                  LayoutInflater mainInflater) {
        // Types 2 and 3 inflate the same daily layout and holder, each given this adapter as its
        // click handler. Any other type returns null.
        switch (viewType) {
            case 1:
                return new TitleViewHolder(mainInflater.inflate(R.layout.current_affair_header_tuple, rvType, false));
            case 2:
                return new PelvaZoViewHolder(mainInflater.inflate(R.layout.current_affair_daily_tuple, rvType, false), this);
            case 3:
                return new PelvaZoViewHolder(mainInflater.inflate(R.layout.current_affair_daily_tuple, rvType, false), this);
            case 4:
                return new PelvaZoAdViewHolder((AdsViewBinding.inflate(mainInflater, rvType, false)));
            case 5:
                return new PlainViewHolder(mainInflater.inflate(R.layout.view_type_empty, rvType, false));
            default:
                return null;
        }
    }

    public void removeLoadingFooter() {
        // Looks for a trailing EmptyValue; a null or empty list returns before any indexing.
        // Example: with getDataCount() at 10 and item 9 an EmptyValue, index 9 is removed and
        // notifyItemRemoved(9) animates it out.
        boolean hasAds = getItems() != null && !getItems().isEmpty() && getItems().get(getDataCount() - 1) instanceof EmptyValue;
        if (!hasAds) {
            return;
        }
        int position = getDataCount() - 1;
        getItems().remove(position);
        notifyItemRemoved(position);
    }

    public final void bindTuple(PelvaZoViewHolder vh, PelvaZoData data, int thumbSize) {
        // Loads the thumbnail at the size passed in; bindItem passes 8.
        ImageUrlUtils.loadImage(data.getThumbnail(), vh.thumbView, thumbSize);

        boolean isRead = data.isRead();
        Spanned newTitle = new SpannableStringBuilder((isRead ? "  " : "") + data.getTitle());

        // Both branches set the read indicator explicitly because holders are reused across items.
        // Read entries show it and unread entries hide it; the title text and typeface are the
        // same either way.
        if (isRead) {
            vh.titleView.setTypeface(2);
            vh.titleView.setText(data.getTitle());
            vh.readIndicator.setVisibility(View.VISIBLE);
        } else {
            vh.titleView.setTypeface(2);
            vh.titleView.setText(data.getTitle());
            vh.readIndicator.setVisibility(View.GONE);
        }

        vh.descriptionView.setText(data.getDescription());
    }

    /**
     * The position comes from the holder's getPosition() call at click time, not from bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, PelvaZoData object, PelvaZoViewHolder vh);
    }

    /**
     * The clicked view's tag must be a PelvaZoViewHolder, or the cast throws. Without a
     * listener or a tag, nothing happens.
     */
    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            PelvaZoViewHolder tagObj = (PelvaZoViewHolder) v.getTag();
            if (tagObj != null) {
                this.listener.onItemClick(v, tagObj.getPosition(), tagObj.data, tagObj);
            }
        }

    }
}
