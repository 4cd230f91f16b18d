/*
 * Holds the views of one ebook list row. The constructor looks up every child view once through
 * bindViews, then stores the holder as the row view's tag and attaches the given click and
 * long-click listeners to the row. A handler can therefore read the holder, and through it the
 * EBook last passed to setEbook, back from the clicked view.
 */
package app.download.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razorpay.R;

import app.base.ItemViewHolder;

public class EBookViewHolder extends ItemViewHolder {

    public TextView titleView, tvExpireOn, tvDownload;
    public SimpleDraweeView thumbView;
    /**
     * The item last passed to setEbook. It stays null until that call, and click handlers that
     * reach the holder through the view tag read it from here.
     */
    public EBook ebook;
    public LinearLayout layDownload;
    public RelativeLayout layViewTest;
    public ImageView downloadedStatusIcon;
    public TextView downloadedStatus;

    public FrameLayout flDownloadState;
    public ImageView ivDownloaded;
    public ProgressBar pbIndeterminate;
    public ProgressBar pbDeterminate;
    public FrameLayout flProgressBar;
    public RelativeLayout rlDownloadView;

    public EBookViewHolder(View convertView, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        super(convertView);
        bindViews(convertView);
        convertView.setClickable(true);

        // The tag is set before the listeners are attached, so a listener that receives this view
        // can get the holder back with getTag.
        convertView.setTag(this);
        convertView.setOnClickListener(clickListener);
        convertView.setOnLongClickListener(longClickListener);
    }

    /**
     * Each lookup returns null when the inflated layout has no view with that id, so a field stays
     * null for any layout that lacks it.
     */
    public final void bindViews(View convertView) {
        titleView = convertView.findViewById(R.id.title);
        thumbView = convertView.findViewById(com.torvador.app.R.id.thumb);
        tvExpireOn = convertView.findViewById(com.torvador.app.R.id.tv_expire_on);
        tvDownload = convertView.findViewById(com.torvador.app.R.id.tv_download);
        layDownload = convertView.findViewById(com.torvador.app.R.id.lay_download);
        layViewTest = convertView.findViewById(com.torvador.app.R.id.lay_view_test);
        downloadedStatusIcon = convertView.findViewById(com.torvador.app.R.id.downloaded_status_icon);
        downloadedStatus = convertView.findViewById(com.torvador.app.R.id.downloaded_status);

        flDownloadState = convertView.findViewById(com.torvador.app.R.id.fl_download_state);
        ivDownloaded = convertView.findViewById(com.torvador.app.R.id.iv_downloaded);
        flProgressBar = convertView.findViewById(com.torvador.app.R.id.fl_progressBar);
        pbIndeterminate = convertView.findViewById(com.torvador.app.R.id.pb_indeterminate);
        pbDeterminate = convertView.findViewById(com.torvador.app.R.id.pb_determinate);
        rlDownloadView = convertView.findViewById(com.torvador.app.R.id.rl_download_view);
    }

    public void setEbook(EBook ebook){
        this.ebook = ebook;
    }

}
