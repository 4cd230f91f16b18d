/*
 * Shows the study materials of one exam as a card and opens the matching screen when a material is
 * tapped. When no exam id or material list is passed in, the constructors take them from
 * ExamDataHelper. setup then inflates the layout, and populateMaterials fills it: tablets get a
 * RecyclerView backed by MaterialAdapter, and other devices get one inflated row per supported
 * material. Both paths hand this card in as the click listener. onClick dispatches on the material
 * id to launch a screen, open a web link, do nothing, or show an update prompt.
 */
package app.feed2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.MaterialAdapter;
import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.Constants;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.article.ArticleListActivity;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.capsule.CapsuleListActivity;
import com.torvador.modules.pelvazo.PelvaZoListActivity;
import com.torvador.modules.exam.model.Material;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.jobalert.JobAlertListActivity;
import com.torvador.modules.magazine.MagazineListActivity;
import com.torvador.modules.quiz.SubjectListActivity;
import com.torvador.modules.quiz.list.FixedMockListActivity;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.modules.youtubeRevamp.YoutubeActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.util.List;

public class StudyMaterialCard extends LinearLayout implements OnClickListener, Destroyable {

    /**
     * Host activity used for inflation, dialogs, analytics and launches; onDestroy sets it to
     * null.
     */
    public BaseActivity activity;
    /**
     * Exam id put into most launched screens; DAILY-QUIZZES reads the selected exam from
     * ExamDataHelper instead.
     */
    public final String examId;

    public StudyMaterialCard(BaseActivity activity) {
        // Uses whatever exam ExamDataHelper reports as selected at construction time.
        this(activity, ExamDataHelper.getInstance().getSelectedExamId());
    }

    public StudyMaterialCard(BaseActivity activity, String examId) {
        // Materials are fetched once here; later changes in ExamDataHelper do not reach an
        // existing card.
        this(activity, examId, ExamDataHelper.getInstance().getMaterialsForExam(examId));
    }

    public StudyMaterialCard(BaseActivity activity, String examId, List<Material> materials) {
        // The view itself is built on the application context, while inflation, dialogs and
        // launches go through the activity field.
        super(activity.getApplicationContext());
        this.activity = activity;
        this.examId = examId;
        setup(materials);
    }


    public void setup(List<Material> materials) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
        inflater.inflate(R.layout.material_card, this);
        populateMaterials(materials);
    }


    /**
     * Cancel only closes the dialog. Update calls Utils.startAppUpdate with the activity read at
     * the moment of the click.
     */
    public final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        builder.setTitle(activity.getString(R.string.update_pending));
        builder.setMessage(activity.getString(R.string.update_for_this_feature_message));
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Reads the field through the static accessor at click time, so after onDestroy it
                // passes null.
                Utils.startAppUpdate(getBaseActivity(StudyMaterialCard.this));
            }
        });
        builder.show();
    }

    public final void bindThumbnail(Material material, SimpleDraweeView iconView) {
        // Picks the remote thumbnail by app mode: mode 2 needs a non-empty getThumbnail_n and mode
        // 1 a non-empty getThumbnail_d, and either one gets 10dp padding. Any other mode, or an
        // empty URL, falls back to the bundled icon from getIconRes with the padding left
        // unchanged.
        if (MainApp.getInstance().getAppMode() == 2 && !TextUtils.isEmpty(material.getThumbnail_n())) {
            int paddingDp = (int) Utils.dpToPx(10.0F);
            iconView.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
            ImageUrlUtils.loadImage(material.getThumbnail_n(), iconView, 2);
        } else if (MainApp.getInstance().getAppMode() == 1 && !TextUtils.isEmpty(material.getThumbnail_d())) {
            int paddingDp = (int) Utils.dpToPx(10.0F);
            iconView.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
            ImageUrlUtils.loadImage(material.getThumbnail_d(), iconView, 2);
        } else {
            iconView.setImageResource(getIconRes(material.getId()));
        }
    }
    
    public final void populateMaterials(List<Material> materials) {
        // A null or empty list leaves the inflated layout unfilled and both containers untouched.
        if (ListUtils.isEmpty(materials))
            return;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_study_material);
        // The isTablet resource chooses the path. The tablet path gives every material to
        // MaterialAdapter without the filtering done below.
        if (getResources().getBoolean(R.bool.isTablet)) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new MaterialAdapter(getActivity(), materials, this));
        } else {
            recyclerView.setVisibility(View.GONE);
            LinearLayout listContainer = (LinearLayout) findViewById(R.id.list_container);
            LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
            for (Material material : materials) {
                // Null entries and ids missing from Constants.SUPPORTED_MATERIAL_IDS are skipped,
                // so only supported materials get a row.
                if (material != null) {
                    if(Constants.SUPPORTED_MATERIAL_IDS.contains(material.getId())){
                        // Inflated without a parent, so the row's root layout attributes are
                        // dropped and addView applies the container's default params.
                        View item = inflater.inflate(R.layout.material_card_item, null);
                        ((TextView) item.findViewById(R.id.title)).setText(material.getDisplayName());
                        bindThumbnail(material, (SimpleDraweeView)item.findViewById(R.id.icon));
                        // onClick reads this tag back to decide what to open.
                        item.setTag(material);
                        item.setOnClickListener(this);
                        listContainer.addView(item);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view must carry a Material tag, as the phone rows do; a null tag makes getId
        // throw.
        Material material = (Material) v.getTag();
        Intent intent;
        // Cases that launch a screen build an Intent with extras and log through trackEvent and
        // AnalyticsTracker. The launch itself happens once, after the switch.
        switch ((material.getId())) {
            case "VIDEOS":
                intent = new Intent(activity, YoutubeActivity.class);
                intent.putExtra("in_ex_id", examId);
                intent.putExtra("display_name", material.getDisplayName());
                AnalyticsTracker.trackYoutubeVideoOpened("study_material", "yt_entry_button_clicked", null);
                AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.videos), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "VIDEOS"));
                trackEvent(R.string.AE_Material_Card_OnItemClick, R.string.AC_YoutubeVideo);
                break;
            case "MAGAZINES":
                intent = new Intent(activity, MagazineListActivity.class);
                intent.putExtra("in_ex_id", examId);
                intent.putExtra("display_name", material.getDisplayName());
                trackEvent(R.string.AE_Material_Card_OnItemClick, R.string.AC_Magazine);
                AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.magazines), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "MAGAZINES"));
                break;
            case "CURRENT-AFFAIRS":
                intent = new Intent(activity, PelvaZoListActivity.class);
                intent.putExtra("in_ex_id", examId);
                intent.putExtra("intent_source_screen", "study_material");
                AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.current_affairs), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "CURRENT-AFFAIRS"));
                trackEvent(R.string.AE_Material_Card_OnItemClick, R.string.AC_Current_Affair);
                break;
            case "JOB-ALERTS":
                intent = new Intent(activity, JobAlertListActivity.class);
                intent.putExtra("in_ex_id", examId);
                intent.putExtra("display_name", material.getDisplayName());
                intent.putExtra("intent_source_screen", "study_material");
                // Puts display_name a second time with the same value, so the extras end up
                // unchanged.
                intent.putExtra("display_name", material.getDisplayName());
                AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.job_alerts), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "JOB-ALERTS"));

                trackEvent(R.string.AE_Material_Card_OnItemClick, R.string.AC_Job_Alert);
                break;
            case "ARTICLES":
                intent = new Intent(activity, ArticleListActivity.class);
                intent.putExtra("in_ex_id", examId);
                intent.putExtra("intent_source_screen", "study_material");
                intent.putExtra("display_name", material.getDisplayName());
                trackEvent(R.string.AE_Material_Card_OnItemClick, R.string.AC_Article);
                AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.notesNarticles), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "ARTICLES"));
                break;
            case "QUIZZES":
                intent = new Intent(activity, SubjectListActivity.class);
                intent.putExtra("in_ex_id", examId);
                intent.putExtra("source_screen", "study_material");
                intent.putExtra("display_name", material.getDisplayName());
                trackEvent(R.string.AE_Material_Card_OnItemClick, R.string.AC_Quiz);
                AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.quizzes), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "QUIZZES"));
                break;
            case "DAILY-QUIZZES":
                intent = new Intent(activity, QuizListActivity.class);
                intent.putExtra("testseries_type", "ALL");
                // Uses the globally selected exam rather than examId, so a card built for another
                // exam still opens daily quizzes for the selected one.
                intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
                intent.putExtra("in_show_storefront_header", true);
                intent.putExtra("source_screen", "study_material");
                intent.putExtra("display_name", material.getDisplayName());
                trackEvent(R.string.AE_Material_Card_OnItemClick, R.string.AC_Daily_Quiz);
                // Logs the QUIZZES link as its list URL, not a DAILY-QUIZZES one.
                AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.nav_home_daily_quiz), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "QUIZZES"));
                break;
            case "FIXED-PERIOD-MOCK":
                // Sets only the display name and calls no trackEvent; the list-opened event reuses
                // the QUIZZES link.
                intent = new Intent(activity, FixedMockListActivity.class);
                intent.putExtra("display_name", material.getDisplayName());
                AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.events), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "QUIZZES"));
                break;
            case "POWER-CAPSULES":
                intent = new Intent(activity, CapsuleListActivity.class);
                intent.putExtra("in_ex_id", examId);
                intent.putExtra("display_name", material.getDisplayName());
                trackEvent(R.string.AE_Material_Card_OnItemClick, R.string.AC_Capsule);
                AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.power_capsule), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "POWER-CAPSULES"));
                break;
            case "WEB":
                // WEB opens its link itself. Depending on the link it either calls openHome on the
                // host, cast to HomeActivity, or starts WebViewActivity, and then nulls intent so
                // nothing more launches after the switch.
                trackEvent(R.string.AE_Material_Card_OnItemClick, R.string.AC_WebView);
                AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.AC_WebView), "study_material", DeepLinkHandler.buildWebUrl("adda_activity", "WEB"));
                // A link to the app's own site is handled inside the home screen instead of a web view
                if (!TextUtils.isEmpty(material.getWebLink()) && material.getWebLink().equalsIgnoreCase("https://www.learnhub.example/")) {
                    ((HomeActivity) activity).openHome(false);
                } else
                    WebViewActivity.start(activity, material.getDisplayName(), material.getWebLink(), R.string.AE_Material_Card_OnItemClick);
                intent=null;
                break;
            case "BOOKS":
                // Books open nothing from this card
                intent = null;
                break;
            // Any id not listed above opens nothing and shows the update prompt instead.
            default:
                intent = null;
                showUpdateDialog();
                break;
        }
        // Only cases that built an Intent reach this launch.
        if (intent != null)
            Utils.startActivitySafely(activity, intent, R.string.AE_Material_Card_OnItemClick);

    }

    /**
     * Maps material ids to bundled icons. QUIZZES and DAILY-QUIZZES share one icon, any other id
     * gets the placeholder, and a null id throws from the string switch.
     */
    public final int getIconRes(String id){
        switch (id){
            case "ARTICLES":
                return R.drawable.ic_sm_articles;
            case "BOOKS":
                return R.drawable.ic_sm_ba;
            case "POWER-CAPSULES":
                return R.drawable.ic_sm_capsules;
            case "CURRENT-AFFAIRS":
                return R.drawable.ic_sm_current_affairs;
            case "JOB-ALERTS":
                return R.drawable.ic_sm_job_alerts;
            case "MAGAZINES":
                return R.drawable.ic_sm_magazine;
            case "QUIZZES":
            case "DAILY-QUIZZES":
                return R.drawable.ic_sm_quiz;
            case "VIDEOS":
                return R.drawable.ic_sm_videos;
        }
        return R.drawable.ic_placeholder_subject;
    }

    /**
     * Logs event m under category c against the host activity.
     */
    public final void trackEvent(int m, int c) {
        AnalyticsLogger.logSimpleEvent(activity, m, c);
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Static accessor the update dialog's listener uses to reach the activity field.
     */
    public static BaseActivity getBaseActivity(StudyMaterialCard studyMaterialCard) {
        return studyMaterialCard.activity;
    }

    @Override
    public void onDestroy() {
        // Clears the reference unconditionally, so later taps or dialog callbacks pass null into
        // the calls that use it.
        activity = null;
    }
}
