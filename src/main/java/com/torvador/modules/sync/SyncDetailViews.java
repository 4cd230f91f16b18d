/*
 * Looks up the views of a sync item detail layout once and keeps them in public fields for callers
 * to fill. The constructor sets the web view's background from a color resource and hides the
 * bottom divider without keeping a field for it. The web view, progress bar, like button, count
 * text views and ad container are cast to their classes, so the layout must provide those ids with
 * matching view types. The webview and bottom_divider views are used directly, so a layout missing
 * either throws NullPointerException in the constructor.
 */
package com.torvador.modules.sync;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.utils.Utils;

public class SyncDetailViews {

    public ProgressBar progressBar;

    public WebView webView;

    public android.view.ViewGroup retryContainer;
    public View retryButton;

    public View likeContainer;
    public ImageView likeButton;
    public View commentButton;
    public View shareLinkButton;
    /**
     * Three separate count views; they are only looked up here.
     */
    public TextView likeCommentCountView;
    public TextView likeCountView;
    public TextView readCountView;
    public View dummyView;

    public View likeCommentShareView;
    public View dividerView;
    public ViewGroup adContainer;


    public SyncDetailViews(View layout) {

        webView = (WebView) layout.findViewById(R.id.webview);
        webView.setBackgroundColor(Utils.getColorCompat(layout.getResources(), R.color.synclistItemDetailWebviewBgColor, null));

        progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
        retryContainer = layout.findViewById(R.id.retryContainer);
        retryButton = layout.findViewById(R.id.retry);

        likeContainer = layout.findViewById(R.id.like_container);
        likeButton = (ImageView) layout.findViewById(R.id.like);
        commentButton = layout.findViewById(R.id.comment);

        shareLinkButton = layout.findViewById(R.id.share_link);
        likeCommentCountView = (TextView) layout.findViewById(R.id.like_comment_count);
        likeCountView = (TextView) layout.findViewById(R.id.like_count);
        readCountView = (TextView) layout.findViewById(R.id.read_count);
        dummyView = layout.findViewById(R.id.dummy_view);
        likeCommentShareView = layout.findViewById(R.id.like_comment_share);
        dividerView = layout.findViewById(R.id.divider);
        adContainer = (ViewGroup) layout.findViewById(R.id.ad_view);

        layout.findViewById(R.id.bottom_divider).setVisibility(View.GONE);

    }
}
