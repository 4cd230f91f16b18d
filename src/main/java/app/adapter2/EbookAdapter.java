/*
 * Shows a list of ebooks as rows with a title, a thumbnail and a download-status area, plus an
 * ask-a-doubt row chosen by its title. bindItem sets each row from three inputs: the list-wide
 * expired and unlocked flags given to the constructor, and the ebook's download state string.
 * Expired takes precedence over the state, and a locked list hides every download control at the
 * end. The adapter is itself the click and long-click listener of the row views. It gets the
 * holder back from the view's tag and passes the holder's bound position to the registered
 * listeners, or shows a purchase toast when the list is locked.
 */
package app.adapter2;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.base.BaseToolbarAdapter;
import app.base.ItemViewHolder;
import app.callbacks.DoneCallback;
import app.download.model.EBook;
import app.download.model.EBookViewHolder;

import com.torvador.app.AppConfig;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastUtils;

import java.util.List;

public class EbookAdapter extends BaseToolbarAdapter<EBook, ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Ebook most recently bound. bindItem overwrites it on every call and reads it for the rest of
     * that call. The click handlers don't use it, because the row they act on comes from the
     * view's tag.
     */
    public EBook currentItem;
    /**
     * These flags apply to the whole list, not to one ebook. When expired is set, every row's
     * download area becomes the expired label. When unlocked is false, every row takes its locked
     * look and taps show a purchase toast.
     */
    public boolean expired;
    public boolean unlocked;

    /**
     * Its only use in this adapter is the onDone() call made when the ask-doubt row is tapped.
     */
    public DoneCallback downloadManager;

    public EbookAdapter(BaseActivity baseActivity, DoneCallback cb, List<EBook> list, boolean expired, boolean isUnlocked) {
        super(baseActivity, list, -5);
        this.expired = expired;
        this.unlocked = isUnlocked;
        this.downloadManager = cb;
    }

    public EbookAdapter(BaseActivity baseActivity, DoneCallback cb, List<EBook> list, boolean expired, boolean isUnlocked, boolean headerEnabled) {
        // Same as the constructor above, but also forwards the caller's headerEnabled to the base
        // adapter. The -5 is passed through unchanged in both.
        super(baseActivity, list, -5, headerEnabled);
        this.expired = expired;
        this.unlocked = isUnlocked;
        this.downloadManager = cb;
    }

    /**
     * Holder for the ask-doubt row. Only doubtLayout is bound, and its tap goes to downloadManager
     * instead of the item listeners.
     */
    public static class AskDoubtViewHolder extends ItemViewHolder {
        public RelativeLayout doubtLayout;

        public AskDoubtViewHolder(View itemView) {
            super(itemView);
            this.doubtLayout = itemView.findViewById(R.id.rl_doubt);
        }
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflator) {
        // Builds its own inflater from the activity and ignores the one passed in. View type 2
        // comes from getBaseItemViewType for ask-doubt titles. Any other type gets the ebook row,
        // whose holder is handed this adapter twice.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.ask_doubt_layout, parent, false);
            return new AskDoubtViewHolder(view);
        } else {

            View view = inflater.inflate(R.layout.ebook_tuple, parent, false);
            return new EBookViewHolder(view, this, this);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an ebook's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    /**
     * Redraws the row of an ebook whose download state changed in place (the item is already in
     * the list; nothing is inserted). When getHeaderPosition() is not -1, a header row shifts
     * positions by one, e.g. list index 3 becomes adapter position 4.
     */
    public void insertItemAt(String link, int position) {
        if (link != null && position >= 0) {

            if (getHeaderPosition() != -1) {
                notifyItemChanged(position + 1);
            } else {
                notifyItemChanged(position);
            }

        }
    }

    @Override
    public void bindItem(ItemViewHolder itemViewHolder, int position, EBook eBook, int listIndex) {
        // Set first because every ebook branch below reads the item through this field.
        this.currentItem = eBook;
        // Ask-doubt rows skip all the ebook binding below. Their tap calls
        // downloadManager.onDone() with no position.
        if (itemViewHolder instanceof AskDoubtViewHolder) {
            AskDoubtViewHolder askDoubtViewHolder = (AskDoubtViewHolder) itemViewHolder;
            askDoubtViewHolder.doubtLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadManager.onDone();
                }
            });
            return;
        }
        // Fetched once for the status drawables that the branches below set.
        final Resources resources = itemViewHolder.itemView.getResources();
        EBookViewHolder eBookViewHolder = (EBookViewHolder) itemViewHolder;
        eBookViewHolder.titleView.setText(this.currentItem.getTitle());
        ImageUrlUtils.loadImage(this.currentItem.getThumbnail(), eBookViewHolder.thumbView, 8);
        eBookViewHolder.setEbook(this.currentItem);
        // Hidden here and shown again only by the locked block at the end, so a recycled holder
        // never keeps a locked look from an earlier row.
        eBookViewHolder.layViewTest.setVisibility(View.GONE);
        // Holders are recycled, so each branch sets every visibility and listener it relies on
        // instead of trusting what a previous row left behind. Expired takes precedence: the
        // download state is not read, and the download listeners are removed.
        if (this.expired) {
            eBookViewHolder.tvExpireOn.setVisibility(View.VISIBLE);
            eBookViewHolder.tvExpireOn.setTextColor(eBookViewHolder.tvExpireOn.getContext().getResources().getColor(R.color.adda_red));
            eBookViewHolder.tvExpireOn.setText(eBookViewHolder.titleView.getContext().getString(R.string.expired));
            eBookViewHolder.tvExpireOn.setAllCaps(false);
            eBookViewHolder.flDownloadState.setVisibility(View.GONE);
            eBookViewHolder.ivDownloaded.setVisibility(View.GONE);
            eBookViewHolder.layDownload.setVisibility(View.GONE);
            eBookViewHolder.layDownload.setOnClickListener(null);
            eBookViewHolder.ivDownloaded.setOnLongClickListener(null);
        } else if (this.currentItem.getDownloadState() != null) {
            eBookViewHolder.tvExpireOn.setVisibility(View.GONE);
            eBookViewHolder.layDownload.setVisibility(View.GONE);
            eBookViewHolder.flDownloadState.setVisibility(View.VISIBLE);

            // A queued download is shown as failed when Utils.hasActiveNetwork() is false. With a
            // network, QUEUED matches no branch and falls through to the DOWNLOAD button. The
            // holder is stored as the tag of ivDownloaded so onClick can find it, and the whole
            // row takes long clicks.
            if (this.currentItem.getDownloadState().equalsIgnoreCase("FAILED") || (this.currentItem.getDownloadState().equalsIgnoreCase("QUEUED") && !Utils.hasActiveNetwork())) {
                eBookViewHolder.tvExpireOn.setVisibility(View.GONE);
                eBookViewHolder.layDownload.setVisibility(View.GONE);
                eBookViewHolder.ivDownloaded.setVisibility(View.VISIBLE);
                // Stores the id of the drawable shown on the state frame, keyed by R.id.res_id.
                // Every branch that shows a status icon does the same.
                eBookViewHolder.flDownloadState.setTag(R.id.res_id, Integer.valueOf(R.drawable.ic_video_failed));
                eBookViewHolder.ivDownloaded.setTag(eBookViewHolder);
                eBookViewHolder.ivDownloaded.setBackground(resources.getDrawable(R.drawable.ic_video_failed));
                eBookViewHolder.flProgressBar.setVisibility(View.GONE);
                eBookViewHolder.itemView.setOnLongClickListener(this);
                eBookViewHolder.ivDownloaded.setOnClickListener(this);
            } else if (this.currentItem.getDownloadState().equalsIgnoreCase("ADDED")) {
                eBookViewHolder.flProgressBar.setTag(eBookViewHolder);
                eBookViewHolder.pbIndeterminate.setTag(eBookViewHolder);
                eBookViewHolder.tvExpireOn.setVisibility(View.GONE);
                eBookViewHolder.layDownload.setVisibility(View.GONE);
                eBookViewHolder.flDownloadState.setVisibility(View.VISIBLE);
                eBookViewHolder.ivDownloaded.setBackground(resources.getDrawable(R.drawable.ic_video_downloading));
                eBookViewHolder.flDownloadState.setTag(R.id.res_id, Integer.valueOf(R.drawable.ic_video_downloading));
                eBookViewHolder.ivDownloaded.setVisibility(View.VISIBLE);
                eBookViewHolder.flProgressBar.setVisibility(View.VISIBLE);
                eBookViewHolder.pbIndeterminate.setVisibility(View.VISIBLE);
                eBookViewHolder.pbDeterminate.setVisibility(View.GONE);
                eBookViewHolder.flProgressBar.setOnClickListener(this);
            } else if (this.currentItem.getDownloadState().equalsIgnoreCase("PAUSED")) {
                eBookViewHolder.tvExpireOn.setVisibility(View.GONE);
                eBookViewHolder.layDownload.setVisibility(View.GONE);
                eBookViewHolder.flProgressBar.setTag(eBookViewHolder);
                eBookViewHolder.flDownloadState.setVisibility(View.VISIBLE);
                eBookViewHolder.flDownloadState.setTag(R.id.res_id, Integer.valueOf(R.drawable.ic_video_downloading));
                eBookViewHolder.ivDownloaded.setVisibility(View.VISIBLE);
                eBookViewHolder.flProgressBar.setVisibility(View.VISIBLE);
                eBookViewHolder.pbIndeterminate.setVisibility(View.GONE);
                eBookViewHolder.pbDeterminate.setVisibility(View.VISIBLE);
                eBookViewHolder.ivDownloaded.setBackground(resources.getDrawable(R.drawable.ic_video_downloading));
                eBookViewHolder.pbDeterminate.setProgress(this.currentItem.getPosition());
                eBookViewHolder.flProgressBar.setOnClickListener(this);
            } else if (this.currentItem.getDownloadState().equalsIgnoreCase("DOWNLOADING")) {
                eBookViewHolder.tvExpireOn.setVisibility(View.GONE);
                eBookViewHolder.layDownload.setVisibility(View.GONE);
                eBookViewHolder.flProgressBar.setTag(eBookViewHolder);
                eBookViewHolder.flDownloadState.setVisibility(View.VISIBLE);
                eBookViewHolder.flDownloadState.setTag(R.id.res_id, Integer.valueOf(R.drawable.ic_video_downloading));
                eBookViewHolder.ivDownloaded.setVisibility(View.VISIBLE);
                eBookViewHolder.flProgressBar.setVisibility(View.VISIBLE);
                eBookViewHolder.pbIndeterminate.setVisibility(View.GONE);
                eBookViewHolder.pbDeterminate.setVisibility(View.VISIBLE);
                eBookViewHolder.ivDownloaded.setBackground(resources.getDrawable(R.drawable.ic_video_downloading));
                eBookViewHolder.pbDeterminate.setProgress(this.currentItem.getPosition());
                eBookViewHolder.flProgressBar.setOnClickListener(this);
            } else if (this.currentItem.getDownloadState().equalsIgnoreCase("COMPLETED")) {
                eBookViewHolder.tvExpireOn.setVisibility(View.GONE);
                eBookViewHolder.layDownload.setVisibility(View.GONE);
                eBookViewHolder.flProgressBar.setVisibility(View.GONE);
                eBookViewHolder.ivDownloaded.setTag(eBookViewHolder);
                eBookViewHolder.flDownloadState.setVisibility(View.VISIBLE);
                eBookViewHolder.ivDownloaded.setVisibility(View.VISIBLE);
                eBookViewHolder.ivDownloaded.setBackground(resources.getDrawable(R.drawable.ic_video_downloaded));
                eBookViewHolder.flDownloadState.setTag(R.id.res_id, Integer.valueOf(R.drawable.ic_video_downloaded));
                eBookViewHolder.ivDownloaded.setOnClickListener(this);
            } else {
                eBookViewHolder.layDownload.setVisibility(View.VISIBLE);
                eBookViewHolder.flDownloadState.setVisibility(View.GONE);
                eBookViewHolder.tvDownload.setAllCaps(true);
                eBookViewHolder.tvExpireOn.setVisibility(View.GONE);
                eBookViewHolder.flProgressBar.setVisibility(View.GONE);
                eBookViewHolder.ivDownloaded.setVisibility(View.GONE);
                eBookViewHolder.ivDownloaded.setOnClickListener(null);
                eBookViewHolder.layDownload.setOnClickListener(this);
                eBookViewHolder.layDownload.setTag(eBookViewHolder);
            }
        } else {
            eBookViewHolder.layDownload.setVisibility(View.VISIBLE);
            eBookViewHolder.flDownloadState.setVisibility(View.GONE);
            eBookViewHolder.tvDownload.setAllCaps(true);
            eBookViewHolder.tvExpireOn.setVisibility(View.GONE);
            eBookViewHolder.flProgressBar.setVisibility(View.GONE);
            eBookViewHolder.ivDownloaded.setVisibility(View.GONE);
            eBookViewHolder.layDownload.setOnClickListener(this);
            eBookViewHolder.layDownload.setTag(eBookViewHolder);
        }
        // Runs after the state branches and overrides their visibility, so a locked row shows only
        // layViewTest whatever its download state is. Listeners set above stay attached, and
        // onClick and onLongClick check unlocked themselves.
        if (!this.unlocked) {
            eBookViewHolder.tvExpireOn.setVisibility(View.GONE);
            eBookViewHolder.flProgressBar.setVisibility(View.GONE);
            eBookViewHolder.ivDownloaded.setVisibility(View.GONE);
            eBookViewHolder.layDownload.setVisibility(View.GONE);
            eBookViewHolder.flDownloadState.setVisibility(View.GONE);
            eBookViewHolder.layViewTest.setVisibility(View.VISIBLE);
            eBookViewHolder.downloadedStatus.setAllCaps(true);
            eBookViewHolder.downloadedStatus.setText(R.string.locked);
            eBookViewHolder.downloadedStatus.setVisibility(View.GONE);
            eBookViewHolder.downloadedStatus.setTextColor(eBookViewHolder.tvExpireOn.getContext().getResources().getColor(R.color.lg4));
            eBookViewHolder.downloadedStatusIcon.setImageResource(R.drawable.ic_lock_small);
            eBookViewHolder.downloadedStatusIcon.setVisibility(View.GONE);
        }
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("sf_pack", this.currentItem.toString());
        }
    }

    // Items titled "ask a doubt" use the ask-doubt layout (view type 2).
    @Override
    public int getBaseItemViewType(int position, EBook eBook) {

        // The match ignores case, so "Ask A Doubt" also gives type 2. Every other title gives 1.
        if (eBook.getTitle().equalsIgnoreCase("ask a doubt")) {
            return 2;
        } else {
            return 1;
        }
    }


    /**
     * Until this is set, onClick does nothing, not even the locked toast.
     */
    public void setClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    /**
     * Until this is set, onLongClick returns false and shows no toast.
     */
    public void setLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.longClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int i);
    }

    public void refreshItems() {
        // Rebinds every row, so each bindItem reads its ebook's current download state again. The
        // call is handed to Utils.postOnMain instead of notifying inline.
        Utils.postOnMain(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            // A locked list stops here with a purchase toast, before the tag is read.
            if (!this.unlocked) {
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.purchase_the_product), ToastType.ERROR);
                return;
            }
            // A tag of another type throws ClassCastException. A null tag is ignored. The listener
            // reads the ebook at the holder's data index (the header row is not an ebook).
            ItemViewHolder eBookViewHolder = (EBookViewHolder) view.getTag();
            if (eBookViewHolder != null) {
                this.clickListener.onItemClick(view, eBookViewHolder.getBoundPosition());
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The checks run in order: no listener, then locked (with toast), then an ask-doubt tag,
        // then a missing holder. Each of these returns false, which leaves the long click
        // unconsumed. Only a forwarded call returns true.
        if (this.longClickListener != null) {
            if (this.unlocked) {
                // An ask-doubt holder used as the tag is turned away here, before the
                // EBookViewHolder cast below.
                if (view.getTag() instanceof AskDoubtViewHolder) {
                    return false;
                }
                ItemViewHolder eBookViewHolder = (EBookViewHolder) view.getTag();
                if (eBookViewHolder != null) {
                    this.longClickListener.onItemLongClick(view, eBookViewHolder.getBoundPosition());
                    return true;
                }
                return false;
            }
            ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.purchase_the_product), ToastType.ERROR);
            return false;
        }
        return false;
    }

    /**
     * Public, and assigned either directly or through the setters. While null, taps are ignored.
     */
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;
}
