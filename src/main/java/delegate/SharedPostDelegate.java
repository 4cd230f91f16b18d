/*
 * Inflates the invite-card layout into referral banner holders and binds them through bind with
 * item, position and listener.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.ViewTypeInviteCardBinding;
import app.model.TimelineListener;
import app.quiz.timeline.ReferralBannerViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 5 in MultiTypeTimelineAdapter: the invite-and-share card. */
public class SharedPostDelegate implements ItemDelegate<DataModel, ReferralBannerViewHolder> {
    public BaseActivity activity;

    public SharedPostDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ReferralBannerViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent false leaves adding the row to RecyclerView; viewType does not change
        // which layout is used.
        return new ReferralBannerViewHolder(activity, ViewTypeInviteCardBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull ReferralBannerViewHolder holder, int position, TimelineListener listener) {
        // All three bind arguments go to the holder as given.
        holder.bind(item, position, listener);
    }
}
