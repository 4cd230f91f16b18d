/*
 * Follows the invite-and-earn path against the stub server started once for the class. A saved
 * token and AppConfig.syncIfEnabled fetch the app config; the test polls until the request is
 * logged and the per-referrer coin figure reads 25. It then opens settings, taps the share row and
 * starts the invite screen from the intent that tap produced. The figure shows in the invite text,
 * the invite button starts a chooser wrapping a send intent, and the feed's referral card shows
 * the figure, shares from its banner and reports its dismiss through onLikeClicked with the bound
 * position.
 */
package com.torvador.modules.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.model.TimelineListener;
import app.quiz.timeline.ReferralBannerViewHolder;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.settings.SettingsActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.timeline.model.TopicData;

import delegate.SharedPostDelegate;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * Invite and earn: a signed-in start fetches the app config, whose figures the invite screen
 * (opened from settings' share row) and the feed's invite card show.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteNEarnAcitivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // serve gets this class's request log file and the stub data directory; requests() is then
        // searched for the calls the app made.
        StandInServer.serve("target/stand-in/requests-InviteNEarnAcitivityTest.txt", "stubs/server/data");
    }

    @Test
    public void showsTheServedFiguresSharesAndTheCardsCrossDismisses() throws Exception {
        // The saved token marks the user as signed in before the config sync is asked to run.
        MainApp.getInstance().saveString("cptoken", "jwt-asha-101");
        AppConfig.getInstance().syncIfEnabled();
        // Up to 200 rounds, each idling the looper 50 ms and sleeping 50 ms. Both conditions are
        // polled because the request can be logged before its response is applied to the coin
        // figure.
        for (int i = 0; i < 200 && !(StandInServer.requests().contains("GET /b7/appConfig/latest")
                && AppConfig.getInstance().getPerRefererCoins() == 25); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // The full path with its appVersion query is asserted after the loop, so a timed-out wait
        // fails here.
        assertTrue(StandInServer.requests().contains("GET /b7/appConfig/latest?appVersion=10"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.share_app).performClick();
        // The invite screen is built from the very intent the share row started, so it gets the
        // extras settings gives it.
        InviteNEarnAcitivity activity = Robolectric.buildActivity(InviteNEarnAcitivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("Prepare together, score together", ((TextView) activity.findViewById(R.id.sharing_caring)).getText().toString());
        assertEquals("Invite your friends to Torvador and get 25 coins for every friend who joins",
                ((TextView) activity.findViewById(R.id.share_friends)).getText().toString());

        activity.findViewById(R.id.invite_friend_n_earn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's EXTRA_INTENT carries the ACTION_SEND intent that does the sharing.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The feed's invite card: its text, the banner shares, the cross dismisses.
        int[] dismissed = {-1};
        // createViewHolder gets view type 5 and a FrameLayout parent; settings serves as the
        // context, so the banner's chooser is read from settings below.
        ReferralBannerViewHolder card = new SharedPostDelegate(settings).createViewHolder(new FrameLayout(settings), 5);
        // Bound at position 6, the card must pass 6 to onLikeClicked when its cross is tapped,
        // which the last assert checks.
        card.bind(new DataModel("CV"), 6, new TimelineListener() {
            public void onLikeClicked(int i) { dismissed[0] = i; }
            public void onQuizSelected(StorefrontQuizData data) { }
            public void onShareClicked(int i) { }
            public void onTopicClicked(DataModel model, TopicData topic, int i, String str) { }
        });
        assertEquals("Get 25 coins for every friend who joins", card.binding.includeReferAndEarn.referText.getText().toString());
        card.binding.includeReferAndEarn.referBanner.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        card.binding.includeReferAndEarn.imgCross.performClick();
        assertEquals(6, dismissed[0]);
    }
}
