/*
 * Builds a vertical home-feed card of daily quizzes: a header with a view-all control, then one
 * fixed-width tile per quiz in a container. The widget is its own click listener for the header
 * control, a view_all view and every tile. Each tile carries its list position as a tag, which
 * onItemClick uses to open the quiz list at that position and log analytics. The quiz list and
 * host activity are kept in fields, and onDestroy drops the activity reference.
 */
package app.feed2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DailyQuizWidget extends LinearLayout implements View.OnClickListener, Destroyable {

    public BaseActivity activity;
    public List<StorefrontQuizData> quizzes;

    public DailyQuizWidget(BaseActivity activity) {
        // With null quizzes the container stays empty, because setItems returns early on null.
        this(activity, null);
    }

    /**
     * Returns null only while quizzes is unset; a position outside the list throws from List.get.
     */
    public final String getIdAt(int position) {
        if (quizzes != null) {
            return quizzes.get(position).getId();
        }
        return null;
    }

    private int getAnalyticCategory() {
        return R.string.AC_Quiz;
    }

    public DailyQuizWidget(BaseActivity activity, ArrayList<StorefrontQuizData> quizzes) {
        // The layout is built on the application context, while the activity is kept for inflating
        // and for launching intents.
        super(activity.getApplicationContext());
        this.activity = activity;
        initViews(quizzes);
    }

    public final void initViews(ArrayList<StorefrontQuizData> quizzes) {
        setOrientation(LinearLayout.VERTICAL);
        final LayoutInflater inflater = Utils.getLayoutInflater(getActivity());

        // Inflating with this as root attaches the layout and returns this widget, so the lookups
        // below search the whole widget.
        final View headerView = inflater.inflate(R.layout.feed_list_item_header, this);
        ((TextView) headerView.findViewById(com.razorpay.R.id.title)).setText(R.string.dail_quiz);
        ((ImageView) headerView.findViewById(R.id.ic_header)).setImageResource(R.drawable.ic_nav_quiz);
        headerView.findViewById(R.id.header_view_all).setOnClickListener(this);

        // Must be inflated before setItems runs, because setItems then looks up the container
        // inside this widget.
        inflater.inflate(R.layout.feed_item_daily_quizzes, this);

        setItems(quizzes);
    }

    public void onResume() {
    }

    private Activity getActivity() {
        return activity;
    }

    public void onPause() {
    }

    @Override
    public void onDestroy() {
        activity = null;
    }

    @Override
    public void onClick(View v) {
        // The header control and view_all both open the list but log different event ids, so the
        // two entry points stay distinct in analytics.
        switch (v.getId()) {
            case R.id.header_view_all:
                final String title = Utils.getStringRes(R.string.dail_quiz);
                final String deepLink = DeepLinkHandler.buildWebUrl("adda_activity", "DAILY_QUIZZES");
                AnalyticsTracker.trackListOpened(title, "old_feed_hp", deepLink);
                openQuizList(v, R.string.AE_Home_Feed_Quiz_Widget_ViewAll);
                break;
            case R.id.view_all:
                final String listTitle = Utils.getStringRes(R.string.dail_quiz);
                final String listDeepLink = DeepLinkHandler.buildWebUrl("adda_activity", "DAILY_QUIZZES");
                AnalyticsTracker.trackListOpened(listTitle, "old_feed_hp", listDeepLink);
                openQuizList(v, R.string.AE_Home_Feed_Quiz_Widget_List_ViewAll);
                break;
            case R.id.widget_list_item:
                onItemClick(v);
                break;
        }
    }

    public final void onItemClick(View view) {
        // The tag is the index set in setItems; a view without an Integer tag would fail this
        // cast.
        int position = (Integer) view.getTag();
        final Intent intent = new Intent(activity, QuizListActivity.class);
        intent.putExtra("in_pos", position);
        // Without quizzes the intent still carries the position but no book id.
        if (quizzes != null) {
            StorefrontQuizData quiz = quizzes.get(position);
            if (quiz != null) {
                intent.putExtra("in_book_id", quiz.getId());
            }
        }
        intent.putExtra("testseries_type", "ALL");
        Utils.startActivitySafely(activity, intent, R.string.AE_Home_Feed_Quiz_Widget_OnItemClick);
        AnalyticsLogger
                .logListItemEvent(activity, R.string.AE_Home_Feed_Quiz_Widget_OnItemClick, getAnalyticCategory(), getIdAt(position), position);
    }

    /**
     * The same eventId is passed to the launch helper and to the logged event, tying both to the
     * control that was clicked.
     */
    public final void openQuizList(View view, int eventId) {
        final Intent intent = new Intent(activity, QuizListActivity.class);
        intent.putExtra("testseries_type", "ALL");
        intent.putExtra("in_ex_id",
                ExamDataHelper.getInstance().getSelectedExamId());
        intent.putExtra("in_show_storefront_header", true);
        Utils.startActivitySafely(activity, intent, eventId);
        AnalyticsLogger.logSimpleEvent(activity, eventId, getAnalyticCategory());
    }

    public void setItems(List<StorefrontQuizData> quizzes) {
        // A null list leaves the current tiles and list untouched; an empty list clears the
        // container.
        if (quizzes == null) {
            return;
        }
        this.quizzes = quizzes;

        final ViewGroup container = (ViewGroup) findViewById(com.karumi.dexter.R.id.container);
        // Clears the old tiles so that a second call to setItems replaces them instead of
        // appending.
        container.removeAllViews();
        final LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
        int position = 0;
        int itemWidth = (int) getResources().getDimension(R.dimen.feed_job_alert_item_single_width);
        for (StorefrontQuizData quiz : quizzes) {

            // Inflated with no parent, so the layout params set below decide the tile's size.
            final View view = inflater.inflate(R.layout.feed_daily_quizzes_item_single, null);
            view.setOnClickListener(this);
            // Position starts at 0 and rises by one per quiz, so the tag equals the quiz's index;
            // e.g. the third tile gets tag 2.
            view.setTag(position);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
            int leftMargin = (int) getResources().getDimension(R.dimen.feed_jobalert_item_left_margin);
            // The margin goes on the right side only (third argument), spacing each tile from the
            // next.
            params.setMargins(0, 0, leftMargin, 0);
            view.setLayoutParams(params);

            container.addView(view);
            ((TextView) view.findViewById(com.razorpay.R.id.title)).setText(quiz.getTitle());
            Utils.loadQuizImage((SimpleDraweeView) view.findViewById(R.id.thumb), quiz.getTitle(), quiz.getExamId(), quiz.getSubjectId(), quiz);
            position++;
        }
    }
}
