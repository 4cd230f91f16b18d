package com.torvador.modules.article;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseToolbarAdapter;
import app.base.ItemViewHolder;

import com.torvador.app.R;
import com.torvador.modules.article.model.ArticleData;
import com.torvador.modules.article.model.ArticleLoaderData;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.utils.ImageUrlUtils;

import app.binding.AdsViewBinding;

import quiz.ListItem;

import app.model.named.NamedValue;

import app.article.viewholder.ArticleAdViewHolder;
import app.article.viewholder.ArticleViewHolder;
import app.article.viewholder.SimpleViewHolder;
import app.article.viewholder.TitleViewHolder;

import java.util.ArrayList;

/**
 * Adapter for a mixed list of ad rows, a trailing loader row, section titles and article rows. The
 * adapter itself is the click listener handed to each article row.
 */
public class ArticleAdapter extends BaseToolbarAdapter<ListItem, ItemViewHolder> implements View.OnClickListener {
    public OnItemClickListener listener;

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // View type codes must match getItemViewType: 2 is an ad, 3 the loader, 4 a title, and any
        // other value an article row.
        if (viewType == 2) {
            return new ArticleAdViewHolder(AdsViewBinding.inflate(inflater, parent, false));
        } else if (viewType == 3) {
            final View view = inflater.inflate(R.layout.view_type_empty, parent, false);
            return new SimpleViewHolder(view);
        } else if (viewType == 4) {
            final View view = inflater.inflate(R.layout.current_affair_header_tuple, parent, false);
            return new TitleViewHolder(view);
        } else {
            final View view = inflater.inflate(R.layout.article_tuple, parent, false);
            return new ArticleViewHolder(view, this);
        }
    }

    @Override
    public int getBaseItemViewType(int position, ListItem item) {
        // Type 1 is the fallback, so any item not matched here must be an ArticleData, because
        // binding casts it to that.
        if (item instanceof GoogleAdData) {
            return 2;
        } else if (item instanceof ArticleLoaderData) {
            return 3;
        } else if (item instanceof NamedValue) {
            return 4;
        } else {
            return 1;
        }
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, ListItem item, int viewType) {
        // Ad rows need the host activity to bind.
        if (viewType == 2) {
            ArticleAdViewHolder adHolder = (ArticleAdViewHolder) holder;
            adHolder.bind((GoogleAdData) item, getActivity());
        } else if (viewType == 3) {
            //ignore
        }else if(viewType == 4){
            // Title rows read the item from getItems() by position rather than using the item
            // argument.
            final NamedValue namedValue = (NamedValue) getItems().get(position);
            final TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.titleView.setText(namedValue.getName());

        }  else if (viewType == 1) {
            final ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
            final ArticleData article = (ArticleData) item;
            // The title is set before bindArticleContent runs, because that method reads the
            // current title text.
            articleHolder.titleView.setText(article.getTitle());
            articleHolder.descriptionView.setText(article.getDescription());
            articleHolder.descriptionView.setTypeface(4);
            articleHolder.article = article;
            bindArticleContent(articleHolder, article);
        }
    }


    /**
     * Removes the last item only if it is the loader placeholder. A null or empty list does
     * nothing. The index getDataCount() - 1 is treated as the last data item.
     */
    public void removeLoader() {
        if (getItems() != null && !(getItems().isEmpty())) {
            final ListItem item = getItems().get(getDataCount() - 1);
            if (item instanceof ArticleLoaderData) {
                int index = getDataCount() - 1;
                getItems().remove(index);
                notifyItemRemoved(toAdapterPosition(index));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, ArticleData article, ArticleViewHolder holder);
    }

    public ArticleAdapter(BaseActivity activity, ArrayList<ListItem> data) {
        super(activity, data, -1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the thumbnail and shows the read indicator only for read articles. The title is reset
     * to the article title in both cases.
     */
    public final void bindArticleContent(ArticleViewHolder holder, ArticleData article) {
        ImageUrlUtils.loadImage(article.getThumbnail(), holder.thumbView, 8);
        final boolean isViewed = article.isRead();

        String title = "";
        if (isViewed) {
            title = "  ";
        }

        title = title + holder.titleView.getText().toString();
        SpannableStringBuilder sb = new SpannableStringBuilder(title);

        if (isViewed) {
            holder.titleView.setTypeface(2);
            holder.titleView.setText(article.getTitle());
            holder.readIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTypeface(2);
            holder.titleView.setText(article.getTitle());
            holder.readIndicator.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Ad holders also route clicks here and are ignored. Any other tag must be an
        // ArticleViewHolder.
        if (v.getTag() instanceof ArticleAdViewHolder) return;
        final ArticleViewHolder holder = (ArticleViewHolder) v.getTag();
        // Clicks are dropped until setOnItemClickListener has been called.
        if(listener != null){
            listener.onItemClick(v, holder.getPosition(), holder.article, holder);
        }

    }
}
