/*
 * Fills the promotion slot at the top of the timeline with one of two promotion sources. A
 * promotion key of 1 selects the cached Google-ads path. That path shows the cached promotion
 * banners in the reusable HomeBannerAdView, or starts a fetch and keeps the slot hidden while none
 * are cached. Any other key selects a freshly built PromotionsCard that loads its own promotions
 * and auto-scrolls. Whenever a source has nothing to show, the strip cards of the selected exam
 * decide whether the slot is collapsed (GONE) or laid out at zero height.
 */
package app.quiz.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PromotionCardBinding;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.googleads.AdsSyncHelper;
import com.torvador.modules.googleads.GoogleDataModel;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.timeline.ui.HomeBannerAdView;
import com.torvador.utils.Utils;

import ads.cache.AdsCache;

import app.model.TimelineListener;

import app.exam.ExamDataHelper;

import app.feed2.PromotionsCard;

/**
 * Holds one HomeBannerAdView for the life of the holder; each bind re-attaches that same view
 * instead of creating a new one.
 */
public class BannerAdHolder extends TimelineViewHolder {
    public PromotionCardBinding binding;
    public HomeBannerAdView adView;

    public BannerAdHolder(BaseActivity activity,PromotionCardBinding binding) {
        super(activity, binding.getRoot());
        this.binding = binding;
        adView = new HomeBannerAdView(activity );
    }

    public void bindBanner(DataModel model, int tabSize, TimelineListener actionListener) {
        bookMarks.setVisibility(View.GONE);

        String key = "pref_selected_exam_id";
        // Reads the selected exam id from preferences, which can be null when none is stored; it
        // is only used to look up strip cards for the layout decisions below.
        String selectedExamId = MainApp.getInstance().getStringPref(key, null);

        // Checks for exactly 1; every other promotion key value falls through to the
        // PromotionsCard branch.
        if (AppConfig.getInstance().getPromotionKey() == 1) {

            GoogleDataModel googleDataModel = AdsSyncHelper.loadCachedAdsData();
            // Needs both cached ads data and its promotion section, otherwise the slot is sized
            // from the strip cards alone.
            if (googleDataModel != null && googleDataModel.getPromotion() != null) {
                if (AdsCache.getInstance().getPromotionBanners() != null && AdsCache.getInstance().getPromotionBanners().size() > 0) {
                    adView.setPromotions(AdsCache.getInstance().getPromotionBanners());
                    // Clears the container before adding adView; addView fails for a child that
                    // still has a parent, so a rebind of this recycled holder would fail without
                    // it.
                    binding.promotionCard.removeAllViews();
                    binding.promotionCard.addView(adView);
                    binding.promotionCard.setVisibility(View.VISIBLE);
                    // Fixes the banner slot at 161dp; dpToPx returns a float that is cast down to
                    // whole pixels.
                    binding.promotionCard.getLayoutParams().height = (int) Utils.dpToPx(161.0F);
                } else {
                    // No banners are cached yet: starts a fetch, adds a single-promotion layout
                    // and keeps the whole slot GONE for this bind.
                    AdsSyncHelper.fetchAdsBanners();
                    ViewGroup promotionSingleView;
                    LayoutInflater inflater = Utils.getLayoutInflater(activity);
                    promotionSingleView = (ViewGroup) inflater.inflate(R.layout.fragment_feed_ad_item_promotion_single, null);
                    binding.promotionCard.addView(promotionSingleView);
                    binding.promotionCard.setVisibility(View.GONE);
                }
                // The cast holds only while cardContainer's layout params are
                // RecyclerView.LayoutParams, that is, while it is the item root inside the
                // RecyclerView.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.cardContainer.getLayoutParams();
                // Either outcome gives the card an 8dp top margin and no side or bottom margin.
                if (ExamDataHelper.getInstance().getStripCards(selectedExamId) != null && !ExamDataHelper.getInstance().getStripCards(selectedExamId).isEmpty()) {
                    layoutParams.setMargins(0, (int) Utils.dpToPx(8.0F), 0, 0);
                } else {
                    layoutParams.setMargins(0, (int) Utils.dpToPx(8.0F), 0, 0);
                }
            } else {
                // With strip cards present the slot takes no space at all; without them it stays
                // VISIBLE but 0dp tall.
                if (ExamDataHelper.getInstance().getStripCards(selectedExamId) != null && ExamDataHelper.getInstance().getStripCards(selectedExamId).size() != 0) {
                    binding.promotionCard.setVisibility(View.GONE);
                } else {
                    binding.promotionCard.setVisibility(View.VISIBLE);
                    binding.promotionCard.getLayoutParams().height = (int) Utils.dpToPx(0.0F);
                }
            }
        } else {
            // Builds a new PromotionsCard on every bind and replaces whatever the slot held
            // before.
            PromotionsCard promotionsCard = new PromotionsCard(activity);
            binding.promotionCard.removeAllViews();
            binding.promotionCard.addView(promotionsCard);
            // Promotions are loaded before the visibility check, which reads the list from
            // AppConfig rather than from the card.
            promotionsCard.loadPromotions();
            if (AppConfig.getInstance().getPromotions() != null && AppConfig.getInstance().getPromotions().size() != 0) {
                binding.promotionCard.setVisibility(View.VISIBLE);
                binding.promotionCard.getLayoutParams().height = (int) Utils.dpToPx(161.0F);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.cardContainer.getLayoutParams();
                if (ExamDataHelper.getInstance().getStripCards(selectedExamId) != null && !ExamDataHelper.getInstance().getStripCards(selectedExamId).isEmpty()) {
                    layoutParams.setMargins(0, (int) Utils.dpToPx(8.0F), 0, 0);
                } else {
                    layoutParams.setMargins(0, (int) Utils.dpToPx(8.0F), 0, 0);
                }
                // Auto-scroll starts only when AppConfig holds at least one promotion.
                promotionsCard.startAutoScroll();
            } else {
                if (ExamDataHelper.getInstance().getStripCards(selectedExamId) != null && ExamDataHelper.getInstance().getStripCards(selectedExamId).size() != 0) {
                    binding.promotionCard.setVisibility(View.GONE);
                } else {
                    binding.promotionCard.setVisibility(View.VISIBLE);
                    binding.promotionCard.getLayoutParams().height = (int) Utils.dpToPx(0.0F);
                }
            }
        }
    }
}
