/*
 * Lists posts as comment rows. A post whose id equals filterTag gets a reply-style CommentHolder
 * (type 0), and every other post gets a CommentViewHolder (type 1). One selected position is
 * highlighted only once: the first bind of that position uses up autoPlayPending, and
 * setSelectedPosition turns it back on. The list is replaced through setData, which leaves
 * refreshing to the caller, or through setDataAndRefresh, which rebinds every row.
 */
package timeline.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommentItemBinding2;
import app.binding.ReplyItemBinding;
import app.model.PostClickListener;
import app.quiz.timeline.CommentHolder;
import app.quiz.timeline.CommentViewHolder;
import app.quiz.timeline.PlaceholderViewHolder;
import app.timeline.expand.TimelineUtils;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.customeTextUtils.UrlClickListener;
import com.torvador.modules.timeline.model.PostData;

import java.util.List;

public class SimpleTimelineAdapter extends RecyclerView.Adapter<PlaceholderViewHolder> {

    public BaseActivity activity;
    public List<PostData> postList;
    public int selectedPosition;
    public PostClickListener postClickListener;
    public String filterTag;
    public String contextualTagPath;
    public int authorImageBorderColor;
    /**
     * Stays true until the selected row has been bound once or a -1 selection is seen, so the
     * highlight runs at most once for each setSelectedPosition.
     */
    public boolean autoPlayPending = true;
    public boolean containsWidget;
    public UrlClickListener commClickListener;

    public SimpleTimelineAdapter(BaseActivity activity, List<PostData> postList, int selectedPosition,
                                 PostClickListener postClickListener, int authorImageBorderColor, String filterTag, String contextualTagPath, boolean containsWidget, UrlClickListener commClickListener) {
        this.activity = activity;
        this.postList = postList;
        this.selectedPosition = selectedPosition;
        this.postClickListener = postClickListener;
        this.authorImageBorderColor = authorImageBorderColor;
        this.filterTag = filterTag;
        this.contextualTagPath = contextualTagPath;
        this.containsWidget = containsWidget;
        this.commClickListener = commClickListener;
    }

    @NonNull
    @Override
    public PlaceholderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for the post whose id matches filterTag.
        if (viewType == 0)
            return new CommentHolder(activity, ReplyItemBinding.inflate(activity.getLayoutInflater(), parent, false), postClickListener, authorImageBorderColor);
        return new CommentViewHolder(activity, CommentItemBinding2.inflate(activity.getLayoutInflater(), parent, false), postClickListener, authorImageBorderColor, filterTag, contextualTagPath, containsWidget, commClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceholderViewHolder holder, final int position) {
        // Repeats the getItemViewType test, so the CommentHolder cast matches the holder created
        // for type 0.
        if (TimelineUtils.equalsNullSafe(postList.get(position).getId(), filterTag)) {
            ((CommentHolder) holder).bindComment(postList.get(position));
        } else {
            // A selectedPosition of -1 means nothing is selected, so the pending highlight is
            // dropped until setSelectedPosition is called again.
            if (selectedPosition == -1) {
                autoPlayPending = false;
            }
            // Example: with selectedPosition 3, the first bind of row 3 highlights it and clears
            // the flag; a later rebind of row 3 takes the else branch and cancels the animation.
            if (selectedPosition == position && autoPlayPending) {
                autoPlayPending = false;
                // Changes the post inside postList itself, so the flag persists for later binds of
                // this row.
                postList.get(position).setHasImage(true);
                ((CommentViewHolder) holder).bind(postList.get(position), null, position);
                ((CommentViewHolder) holder).highlightBackground();
            } else {
                ((CommentViewHolder) holder).bind(postList.get(position), null, position);
                ((CommentViewHolder) holder).cancelAnimation();
            }
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Turns the one-time highlight back on; it shows up only once the new position is bound.
        autoPlayPending = true;
    }

    public void setDataAndRefresh(List<PostData> postList) {
        this.postList = postList;
        notifyDataSetChanged();
    }

    public void setData(List<PostData> postList) {
        // Sends no notification, so rows keep their old content until the caller triggers a
        // notify.
        this.postList = postList;
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (TimelineUtils.equalsNullSafe(postList.get(position).getId(),filterTag))
            return 0;
        else {
            return 1;
        }
    }
}
