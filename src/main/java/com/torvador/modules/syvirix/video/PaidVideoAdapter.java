/*
 * RecyclerView adapter for the videos of one chapter. Each row shows the video name and its
 * duration. The adapter is itself a View.OnClickListener whose onClick forwards taps to an
 * OnVideoClickListener along with the row position.
 */
package com.torvador.modules.syvirix.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.video.model.PaidVideo;
import com.torvador.utils.DateUtils;
import com.torvador.utils.Utils;

import app.base.BaseToolbarAdapter;
import app.syvirix.videos.ChapterTitleHolder;

import java.util.List;

public class PaidVideoAdapter extends BaseToolbarAdapter<PaidVideo, ChapterTitleHolder> implements View.OnClickListener {
    public OnVideoClickListener clickListener;

    public PaidVideoAdapter(BaseActivity activity, List<PaidVideo> videoList) {
        super(activity, videoList, -1);
    }

    public void setClickListener(OnVideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bindItem(ChapterTitleHolder viewHolder, int dataSize, PaidVideo item, int position) {
        String title = item.getName();
        viewHolder.title.setText(title);

        // The duration in seconds is cast to int, formatted, and then placed into the duration
        // string resource.
        String duration = DateUtils.formatDuration((int)item.getTimeInSec());
        viewHolder.description.setText(Utils.getStringWithArgs(R.string.duration_dash_minutes, duration));
    }

    @Override
    public ChapterTitleHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.paid_videos_tuple, parent, false);
        ChapterTitleHolder viewHolder = new ChapterTitleHolder(v, this);
        return viewHolder;
    }

    @Override
    public void onClick(View v) {
        // A tap is dropped when no listener is set or the view's tag holds no holder. Otherwise
        // the holder's position is forwarded; for example, a tap on the third row reports position
        // 2.
        if (clickListener != null) {
            ChapterTitleHolder viewHolder = (ChapterTitleHolder) v.getTag();
            if (viewHolder != null) {
                clickListener.onVideoClick(v, viewHolder.getPosition(), viewHolder);
            }
        }
    }

    /**
     * Implemented by PaidVideoListActivity, which uses the position to index its own video list.
     */
    public interface OnVideoClickListener {
        void onVideoClick(View v, int position, ChapterTitleHolder holder);
    }
}
