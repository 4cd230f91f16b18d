/*
 * Binds the refer-and-earn banner card. Its text shows the per-referrer coin amount from
 * AppConfig. A tap on the banner shares the app and logs an event, and a tap on the cross asks the
 * timeline listener to remove the card. bind stores the listener and position that dismissBanner
 * needs, so it must run before the cross has any effect.
 */
package app.quiz.timeline;

import android.view.View;

import app.binding.ViewTypeInviteCardBinding;

import com.torvador.app.AppConfig;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.model.TimelineListener;

public class ReferralBannerViewHolder extends TimelineViewHolder {
    public ViewTypeInviteCardBinding binding;
    public TimelineListener callback;
    public final BaseActivity referralActivity;

    public ReferralBannerViewHolder(BaseActivity activity, ViewTypeInviteCardBinding binding) {
        super(activity, binding.getRoot());
        referralActivity = activity;
        this.binding = binding;
        // Private methods are not overridden, so header_view still runs the base handler and opens
        // the list. The cross dismisses the banner (the banner itself, bound below, shares).
        this.binding.includeReferAndEarn.imgCross.setOnClickListener(this::onHeaderClick);
    }

    private void onReferBannerClick(View view) {
        Utils.shareApp(referralActivity);
        AnalyticsTracker.trackScreenEventWithSource("referNearn_bannerClicked", "feed");
    }

    public void bind(DataModel dataModel, int position, TimelineListener callback) {
        super.bind(dataModel, position);
        this.callback = callback;
        bookMarks.setVisibility(View.GONE);
        binding.includeReferAndEarn.referText.setText(referralActivity.getString(R.string.get_coins_on_referral, AppConfig.getInstance().getPerRefererCoins()));
        // Set on each bind rather than once in the constructor, although the handler does not
        // depend on the bound data.
        binding.includeReferAndEarn.referBanner.setOnClickListener(this::onReferBannerClick);
    }

    private void onHeaderClick(View view) {
        dismissBanner();
    }

    public void dismissBanner() {
        if (callback != null) {
            // Reuses the onLikeClicked callback and passes only the adapter position stored by the
            // base bind. Before bind the callback is null and nothing is removed, but the event
            // below is still logged.
            callback.onLikeClicked(position);
        }
        AnalyticsTracker.trackScreenEventWithSource("referNearn_banner_crossBtnClicked", "feed");
    }

}
