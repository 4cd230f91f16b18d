/*
 * Puts the promotion-card layout into banner holders; each bind calls bindBanner with item,
 * position and listener.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.PromotionCardBinding;
import app.model.TimelineListener;
import app.quiz.timeline.BannerAdHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 7 in MultiTypeTimelineAdapter: the storefront promotion banner. */
public class StorefrontDelegate implements ItemDelegate<DataModel, BannerAdHolder> {
    public BaseActivity activity;

    /**
     * The activity is kept in a public field, both for inflating and as the holder's first
     * constructor argument.
     */
    public StorefrontDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public BannerAdHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated unattached, with the parent only giving its layout params.
        return new BannerAdHolder(activity, PromotionCardBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull BannerAdHolder holder, int position, TimelineListener listener) {
        holder.bindBanner(item, position, listener);
    }
}
