/*
 * Lists posts as comment rows. Posts with one of four reserved ids become CommentLoaderViewHolder
 * placeholders (type 0), and all other posts become CommentViewHolder rows (type 1) bound with
 * filterTag. The selected position is highlighted once after each setSelectedPosition, as
 * autoPlayPending is used up on its first bind. The list can be replaced with a refresh of one
 * row, a range of rows or every row, and a null list counts as empty.
 */
package timeline.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommentItemBinding2;
import app.binding.CommentLoaderViewBinding;
import app.model.PostClickListener;
import app.quiz.timeline.CommentLoaderViewHolder;
import app.quiz.timeline.CommentViewHolder;
import app.quiz.timeline.PlaceholderViewHolder;
import app.timeline.expand.TimelineUtils;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.customeTextUtils.UrlClickListener;
import com.torvador.modules.timeline.model.PostData;

import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<PlaceholderViewHolder> {

    public BaseActivity activity;
    public List<PostData> postList;
    public int selectedPosition;
    public PostClickListener postClickListener;
    public int authorImageBorderColor;
    public boolean autoPlayPending = true;
    public String contextualTagPath;

    /**
     * Affects only rows bound afterwards, since no notify is sent here.
     */
    public void setFilterTag(String filterTag) {
        this.filterTag = filterTag;
    }

    public String filterTag;
    public UrlClickListener commClickListener;
    public String flowType;
    public boolean containsWidget;

    public TimelineAdapter(BaseActivity activity, List<PostData> postList, int selectedPosition,
                           PostClickListener postClickListener, int authorImageBorderColor, String contextualTagPath, String filterTag, String flowType, boolean containsWidget, UrlClickListener commClickListener) {
        this.activity = activity;
        this.postList = postList;
        this.selectedPosition = selectedPosition;
        this.postClickListener = postClickListener;
        this.authorImageBorderColor = authorImageBorderColor;
        this.contextualTagPath = contextualTagPath;
        this.filterTag = filterTag;
        this.flowType = flowType;
        this.containsWidget = containsWidget;
        this.commClickListener = commClickListener;
    }

    @NonNull
    @Override
    public PlaceholderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The reserved-id posts from getItemViewType get the loader layout.
        if (viewType == 0)
            return new CommentLoaderViewHolder(CommentLoaderViewBinding.inflate(activity.getLayoutInflater(), parent, false), postClickListener);
        return new CommentViewHolder(activity, CommentItemBinding2.inflate(activity.getLayoutInflater(), parent, false), postClickListener, authorImageBorderColor, contextualTagPath, flowType, containsWidget, commClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceholderViewHolder holder, final int position) {
        // Chooses the branch by holder class rather than by post id; this agrees with
        // getItemViewType because each holder class is created for exactly one view type.
        if (holder instanceof CommentLoaderViewHolder) {
            ((CommentLoaderViewHolder) holder).bind(postList.get(position));
        } else {
            if (selectedPosition == -1) {
                autoPlayPending = false;
            }
            // Example: after setSelectedPosition(0), the first bind of row 0 highlights it;
            // binding row 0 again then only cancels the animation.
            if (selectedPosition == position && autoPlayPending) {
                autoPlayPending = false;
                postList.get(position).setHasImage(true);
                ((CommentViewHolder) holder).bind(postList.get(position), filterTag, position);
                ((CommentViewHolder) holder).highlightBackground();
            } else {
                // Skips bind when position lies past the current list, which can follow a partial
                // refresh after a shorter list is set; cancelAnimation runs either way.
                if (postList.size() > position)
                    ((CommentViewHolder) holder).bind(postList.get(position), filterTag, position);
                ((CommentViewHolder) holder).cancelAnimation();
            }
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        autoPlayPending = true;
    }

    /**
     * Only this one row is rebound, so other rows show the old list's content until they are bound
     * again.
     */
    public void setDataAndRefreshItem(int position, List<PostData> postList) {
        this.postList = postList;
        notifyItemChanged(position);
    }

    public void setData(List<PostData> postList) {
        this.postList = postList;
        notifyDataSetChanged();
    }

    /**
     * Example: posStart 5 and itemSize 3 rebind rows 5, 6 and 7, because the second argument is a
     * count, not an end index.
     */
    public void setDataAndRefreshRange(List<PostData> postList, int posStart, int itemSize) {
        this.postList = postList;
        notifyItemRangeChanged(posStart, itemSize);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) leaves the RecyclerView with no rows to
        // bind.
        return postList != null ? postList.size() : 0;
    }

    // Posts with these ids use the loader view type.
    @Override
    public int getItemViewType(int position) {
        if (TimelineUtils.equalsNullSafe(postList.get(position).getId(), "-10001")
                || TimelineUtils.equalsNullSafe(postList.get(position).getId(), "-10003")
                || TimelineUtils.equalsNullSafe(postList.get(position).getId(), "-10002")
                || TimelineUtils.equalsNullSafe(postList.get(position).getId(), "-10004"))
            return 0;
        else {
            return 1;
        }
    }
}
