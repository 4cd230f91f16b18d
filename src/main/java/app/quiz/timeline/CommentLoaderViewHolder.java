/*
 * Shows a tappable row that loads earlier or later comments, choosing its look from the fixed id
 * of the PostData it is bound to. bind sets either the idle look or the loading look. A tap checks
 * for a network, switches the row to its loading look and tells the PostClickListener which way to
 * load, with action code 3 or 4.
 */
package app.quiz.timeline;

import android.view.View;

import app.binding.CommentLoaderViewBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.model.PostClickListener;
import app.timeline.expand.TimelineUtils;

public class CommentLoaderViewHolder extends PlaceholderViewHolder {
    /**
     * Set in bind; onLoadClick reads its id, so a row must be bound before it is tapped.
     */
    public CommentLoaderViewBinding binding;
    public PostClickListener listener;
    public PostData postData;

    public CommentLoaderViewHolder(CommentLoaderViewBinding binding, PostClickListener listener) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
        // One listener covers the whole row and is set once; the action it takes depends on
        // whichever PostData was last bound.
        this.binding.rootLayout.setOnClickListener(this::onLoadClick);
    }

    public void onLoadClick(View view) {
        // With no active network the row keeps its idle look and the listener is not called.
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(MainApp.getInstance(), R.string.no_internate_connection, ToastType.ERROR);
        } else {
            // Only the two idle ids react; a tap on a row already showing a loading look (any
            // other id) does nothing.
            if (TimelineUtils.equalsNullSafe(postData.getId(), "-10001")) {
                binding.loaderIcon.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.loaderText.setText(R.string.loading_previous_comment);
                // The loading look is set only on the views, not on postData, so a later bind with
                // this same id shows the idle look again.
                listener.onPostClicked(view, postData, 3);
            } else if (TimelineUtils.equalsNullSafe(postData.getId(), "-10003")) {
                binding.loaderIcon.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.loaderText.setText(R.string.loading_more_comment);
                listener.onPostClicked(view, postData, 4);
            }
        }
    }

    public void bind(PostData postData) {
        this.postData = postData;
        if (TimelineUtils.equalsNullSafe(postData.getId(), "-10001")) {
            binding.loaderIcon.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            // A recycled holder may have been mirrored by the -10003 case, so the scale is reset
            // to 1 here.
            binding.loaderIcon.setScaleX(1);
            binding.loaderText.setText(R.string.load_previous_comment);
        } else if (TimelineUtils.equalsNullSafe(postData.getId(), "-10002")) {
            binding.loaderIcon.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.loaderText.setText(R.string.loading_previous_comment);
        } else if (TimelineUtils.equalsNullSafe(postData.getId(), "-10003")) {
            binding.loaderIcon.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            // Mirrors the same icon horizontally so that it points the other way for the load-more
            // case.
            binding.loaderIcon.setScaleX(-1);
            binding.loaderText.setText(R.string.load_more_comment);
        } else {
            binding.loaderIcon.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.loaderText.setText(R.string.loading_more_comment);
        }
    }

}
