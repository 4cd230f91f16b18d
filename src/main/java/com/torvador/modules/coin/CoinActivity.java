/*
 * Shows the user's coin balance, the coin-to-rupee rate and cards that lead to earning coins, plus
 * links to the terms page and the coin history. onCreate builds the screen and registers
 * observedEvents with the app event helper, and onDestroy unregisters the same array. While it is
 * registered, a rewards_points_updated event makes the activity re-read the balance on the UI
 * thread. A listener on the app bar swaps the back icon and title colour as the header collapses
 * and expands.
 */
package com.torvador.modules.coin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AnalyticsTracker;
import app.binding.ActivityCoinAccountBinding;
import coins.CoinsStore;
import app.exam.ExamDataHelper;
import app.navigation.DeepLinkHandler;
import app.storeutils.IntentFactory;
import app.storeutils.StoreUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.Utils;

public class CoinActivity extends BaseActivity
{
    /**
     * Inflated in onCreate; setTitle, the offset listener and updateCoinBalance all read it, so
     * they rely on onCreate having run.
     */
    public ActivityCoinAccountBinding binding;

    @Override
    public int getDefaultPageId() {
        return R.string.AC_COIN;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCoinAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registering in onCreate and unregistering in onDestroy with the same array keeps onEvent
        // live for the activity's whole life.
        MainApp.getInstance().getAppHelper().register(this, observedEvents);
        this.setSupportActionBar(binding.toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        AnalyticsTracker.trackSourceScreen("profile", "coin_screen_opened");
        setupCollapsingToolbar();

        updateCoinBalance();

        // Whole rates print without a decimal, so 10.0 gives 10, while 2.5 is kept as the text
        // 2.5. The line then reads as the points count, an equals sign, one rupee, and the
        // lowercased discount label.
        float perRupeeCoins = AppConfig.getInstance().getPerRupeeCoins();
        String pointDesc = getString(R.string.points_with_number, perRupeeCoins % 1 == 0 ?
                (int) perRupeeCoins : ("" + perRupeeCoins)) +
                " = \u20B91 " + getString(R.string.coin_discount).toLowerCase();
        binding.includeCoinScrolling.tvCoinConversion.setText(pointDesc);

        addInfoCards(binding.includeCoinScrolling.linearLayout);

        binding.viewTnc.setOnClickListener(this::onPrivacyClick);
        binding.includeCoinScrolling.tvCoinHistory.setOnClickListener(this::onHistoryClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApp.getInstance().getAppHelper().unregister(this, observedEvents);
    }

    /**
     * Null or empty titles are ignored. The title goes only to the collapsing toolbar, because
     * super.setTitle is not called.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title != null && !title.toString().isEmpty()) {
            String titleStr = title.toString();
            binding.collapsingToolbar.setTitle(titleStr);
        }
    }

    public final void setupCollapsingToolbar() {
        // Starts with a single-space title and the bar expanded; titles shown later come from
        // setTitle.
        binding.collapsingToolbar.setTitle(" ");
        binding.appBar.setExpanded(true);
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Records whether the last offset reached full collapse, so the expanded icon is
            // restored only once on the way back.
            public boolean collapsed = false;
            public int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first callback, where -1 marks it as unset, and
                // the white back icon is set for the expanded header.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
                    }
                }
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed. With a range of 300, an offset of -300 sums to 0 and means fully
                // collapsed, where the black title and dark icon are applied.
                if (scrollRange + verticalOffset == 0) {
                    binding.collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.adda_black));
                    collapsed = true;
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
                    }
                } else if (collapsed) {
                    collapsed = false;
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
                    }
                }
            }
        });
    }

    private void onPrivacyClick(View view) {
        openPrivacyPolicy();
    }

    private void onHistoryClick(View view) {
        openRewardsHistory();
    }

    public void openPrivacyPolicy() {
        WebViewActivity.start(this, getString(R.string.terms_and_privacy_policy), AppConfig.getInstance().getPrivacyPolicyUrl(), R.string.AE_PrivacyPolicy);
    }

    public void openRewardsHistory() {
        Utils.startActivitySafely(this, new Intent(this, CoinHistoryActivity.class), R.string.AE_Nav_Rewards_Points);
    }

    public final void addInfoCards(LinearLayout container) {
        // Adds types 0 and 1, the quiz card and the invite card, in that order.
        for (int i = 0; i < 2; i++) {
            addInfoCard(container, i);
        }
    }

    public final void addInfoCard(LinearLayout container, int type) {
        // Inflated without a parent, so its layout params are set explicitly below.
        View staticView = Utils.getLayoutInflater(this).inflate(R.layout.coin_static_view, null);
        ImageView imgStaticType = staticView.findViewById(R.id.img_icon);
        TextView tvStaticTitle = staticView.findViewById(R.id.tv_title);
        TextView tvStaticMsg = staticView.findViewById(R.id.tv_msg);
        TextView tvStaticAction = staticView.findViewById(R.id.tv_action);

        switch (type) {
            case 0: {
                imgStaticType.setImageResource(R.drawable.ic_attempt_quiz);
                tvStaticTitle.setText(getString(R.string.attempt_quizzes));
                tvStaticMsg.setText(getString(R.string.marks_coins, 1, AppConfig.getInstance().getPerQuestionCoins()));
                tvStaticAction.setText(getString(R.string.attempt_now));
                staticView.setOnClickListener(quizClickListener);
                break;
            }

            case 1: {
                imgStaticType.setImageResource(R.drawable.ic_invite);
                tvStaticTitle.setText(getString(R.string.invite_and_earn));
                tvStaticMsg.setText(getString(R.string.get_coins_on_referral, AppConfig.getInstance().getPerRefererCoins()));
                tvStaticAction.setText(getString(R.string.invite_friends));
                staticView.setOnClickListener(inviteClickListener);
                break;
            }

            case 2: {
                imgStaticType.setImageResource(R.drawable.ic_coin_consume);
                tvStaticTitle.setText(getString(R.string.get_discount_on_product));
                tvStaticMsg.setText(getString(R.string.use_coins_to_get_auto_discount));
                tvStaticAction.setText(getString(R.string.explore_product));
                staticView.setOnClickListener(storeClickListener);
                break;
            }

            case 3: {
                imgStaticType.setImageResource(R.drawable.ic_faq);
                tvStaticTitle.setText(getString(R.string.faq));
                tvStaticMsg.setText(getString(R.string.get_answer_question_faq));
                tvStaticAction.setText(getString(R.string.view_faqs));
                staticView.setOnClickListener(faqClickListener);
                break;
            }

            // Any other type leaves the card with its layout's default content and no click
            // listener, but the card is still added.
            default: {
                break;
            }
        }

        // Full width, content height and a 12 dp gap below each card.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, (int) Utils.dpToPx(12));
        staticView.setLayoutParams(params);
        container.addView(staticView);
    }

    /**
     * Listener fields are set when the activity is constructed, so they exist before onCreate
     * builds the cards.
     */
    public View.OnClickListener quizClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the quiz list for all test series types in the selected exam, with the
            // storefront header shown, after logging the list-open event.
            Intent quizIntent = new Intent(getSelf(), QuizListActivity.class);
            quizIntent.putExtra("testseries_type", "ALL");
            quizIntent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
            quizIntent.putExtra("in_show_storefront_header", true);
            AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.nav_home_daily_quiz), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "QUIZZES"));
            Utils.startActivitySafely(getSelf(), quizIntent, R.string.AC_None);
        }
    };

    public View.OnClickListener storeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = IntentFactory.createHomeIntent(CoinActivity.this);
            Utils.startActivitySafely(CoinActivity.this, intent, R.string.AE_Nav_Store_Home);
        }
    };

    public View.OnClickListener inviteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.shareApp(getSelf());
        }
    };

    public View.OnClickListener faqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String faqUrl;
            String examLang = ExamDataHelper.getInstance().getSelectedLanguageId();
            // Case is ignored, so hindi or Hindi also pick the Hindi page; any other language, or
            // null, gets the English page.
            if ("HINDI".equalsIgnoreCase(examLang)) {
                faqUrl = "https://cdn.example/coin_faq_hindi.html";
            } else {
                faqUrl = "https://cdn.example/coin_faq_english.html";
            }
            WebViewActivity.start(CoinActivity.this, getString(R.string.faq), faqUrl, R.string.A_NONE);
        }
    };

    public final void updateCoinBalance() {
        // Reads the current balance from the coin store on each call, so it reflects any update
        // made before the call.
        float coins = CoinsStore.getCoinBalance();
        binding.includeCoinScrolling.tvCoinBalance.setText(StoreUtils.formatAmount(coins));
    }

    /**
     * Passed to both register and unregister; onEvent acts only on this one event name.
     */
    public final String[] observedEvents = new String[]{
            "rewards_points_updated",
    };

    @Override
    public void onEvent(String event, Object data) {
        if ("rewards_points_updated".equals(event)) {
            // The view update is posted to the UI thread, whichever thread delivers the event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateCoinBalance();
                }
            });
        }
    }
}
