/*
 * Binds a timeline feed card for three data types, "CA", "AR" and "JA", on top of TopicViewHolder,
 * using the inherited dataModel, position and the views bookMarks, viewTypeText, viewIcon and
 * shareLinkView. The constructor wires the title and thumbnail to openItem, both bookmark controls
 * to toggleBookmark, and the share button to shareItem. bindData(DataModel, int, TimelineListener)
 * calls the superclass, then showContent. showContent sets control visibility for phone or tablet,
 * and the no-argument bindData then fills the label, icon, thumbnail, tint, title and bookmark
 * icon by data type. toggleBookmark flips the in-memory flag first, then stores it in
 * ContentDatabase, shows a toast and logs analytics from the new value.
 */
package app.quiz.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsTracker;
import app.binding.ViewTypeFullImageBinding;
import app.exam.ExamDataHelper;
import app.feed.ShareBottomSheet;
import app.logging.AnalyticsLogger;
import app.model.TimelineListener;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;

import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.exam.model.Material;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.util.List;

public class FeedItemViewHolder extends TopicViewHolder {
    public ViewTypeFullImageBinding binding;
    /**
     * Loaded once per holder in the constructor; bindData passes it to
     * TimelineUtils.findMaterialName to pick each type's label, with a string resource as the
     * fallback.
     */
    public List<Material> materials;
    public final BaseActivity hostActivity;

    public FeedItemViewHolder(BaseActivity  activity, ViewTypeFullImageBinding itemView) {
        super(activity, itemView.getRoot());
        hostActivity = activity;
        materials = ExamDataHelper.getInstance().getAllMaterials();
        binding = itemView;
        // The title and thumbnail both open the item. The header bookmark button and the footer
        // bookmark icon both toggle the bookmark, although showContent sets the header button to
        // GONE on every device.
        binding.imageDescription.titleText.setOnClickListener(view -> onHeaderClick(view));
        binding.thumbnail.setOnClickListener(view -> handleCountClick(view));
        binding.typeHeader.bookmarkButton.setOnClickListener(view -> handleCommentClick(view));
        binding.likeCommentShare.shareButton.setOnClickListener(view -> handleMessageClick(view));
        binding.likeCommentShare.bookmarkIcon.setOnClickListener(view -> onBookmarkIconClick(view));
    }

    /**
     * Needs dataModel set beforehand, because it ends in bindData, which reads the model's type
     * and sync data.
     */
    public final void showContent() {
        shareLinkView.setVisibility(View.VISIBLE);
        binding.likeCommentShare.actionRow.setVisibility(View.VISIBLE);
        // On tablets both bookmark controls are hidden; on phones only the footer bookmark icon shows.
        if (hostActivity.getResources().getBoolean(R.bool.isTablet)) {
            binding.typeHeader.bookmarkButton.setVisibility(View.GONE);
            binding.likeCommentShare.bookmarkIcon.setVisibility(View.GONE);
        } else {
            binding.likeCommentShare.bookmarkIcon.setVisibility(View.VISIBLE);
            binding.typeHeader.bookmarkButton.setVisibility(View.GONE);
        }
        bindData();
    }

    /**
     * Logs a position event whose event and category resources depend on the item's type; any type
     * other than "CA", "AR" or "JA" logs nothing.
     */
    public final void logBookmarkClick(boolean isBook) {

        Bundle params = new Bundle();
        params.putBoolean("is_bookmark", isBook);
        switch (dataModel.getDataType()) {
            case "CA":
                AnalyticsLogger.logPositionEvent(hostActivity, R.string.AE_Timeline,
                        position, R.string.AE_Timeline_Current_Affair_BookMark_Click,
                        R.string.AC_Current_Affair, R.string.A_EventType_ListEvent, null);
                break;
            case "AR":
                AnalyticsLogger.logPositionEvent(hostActivity, R.string.AE_Timeline,
                        position, R.string.AE_Timeline_Notes_Articles_BookMark_Click,
                        R.string.AC_Article, R.string.A_EventType_ListEvent, null);
                break;
            case "JA":
                AnalyticsLogger.logPositionEvent(hostActivity, R.string.AE_Timeline,
                        position, R.string.AE_Timeline_Job_Alert_BookMark_Click,
                        R.string.AC_Job_Alert, R.string.A_EventType_ListEvent, null);
                break;
            default:
                break;
        }
    }

    /**
     * Each case builds that type's detail intent from -1, the sync id and the source "feed", and
     * starts it through Utils.startActivitySafely. It then logs the same event resource it passed
     * there. Other types do nothing.
     */
    public void openItem() {
        switch (dataModel.getDataType()) {
            case "CA":
                Intent ca = IntentFactory.getPelvaZoIntent(hostActivity, -1,
                        dataModel.getSyncData().getId(), "feed");
                Utils.startActivitySafely(hostActivity, ca, R.string.AE_Timeline_Current_Affair_Item_Click);
                AnalyticsLogger.logPositionEvent(hostActivity, R.string.AE_Timeline,
                        position, R.string.AE_Timeline_Current_Affair_Item_Click,
                        R.string.AC_Current_Affair, R.string.A_EventType_ListEvent, null);
                break;
            case "AR":
                Intent articles = IntentFactory.getArticleIntent(hostActivity, -1,
                        dataModel.getSyncData().getId(), "feed");
                Utils.startActivitySafely(hostActivity, articles, R.string.AE_Timeline_Notes_Articles_Item_Click);
                AnalyticsLogger.logPositionEvent(hostActivity, R.string.AE_Timeline,
                        position, R.string.AE_Timeline_Notes_Articles_Item_Click,
                        R.string.AC_Article, R.string.A_EventType_ListEvent, null);
                break;
            case "JA":
                Intent jobAlert = IntentFactory.getJobAlertIntent(hostActivity, -1,
                        dataModel.getSyncData().getId(), "feed");
                Utils.startActivitySafely(hostActivity, jobAlert, R.string.AE_Timeline_Job_Alert_Item_Click);
                AnalyticsLogger.logPositionEvent(hostActivity, R.string.AE_Timeline,
                        position, R.string.AE_Timeline_Job_Alert_Item_Click,
                        R.string.AC_Job_Alert, R.string.A_EventType_ListEvent, null);
                break;
            default:
                break;
        }
    }

    /**
     * Every step after the flip reads isBookMarked again, so the database, toast, analytics and
     * click log all see the new value. Example: an unbookmarked "AR" item becomes true, the icon
     * switches to ic_bookmarked, t_article stores it as bookmarked, and the added-to-bookmark
     * toast shows.
     */
    public void toggleBookmark() {
        dataModel.getSyncData().setBookMarked(!dataModel.getSyncData().isBookMarked());
        updateBookmarkIcon(dataModel.getSyncData().isBookMarked());

        // Times only the synchronous database call and reports the elapsed milliseconds under a
        // fixed label.
        long dbStartTime = System.currentTimeMillis();
        ContentDatabase.getInstance().setBookmarked(getContentTable(dataModel.getDataType()),
                dataModel.getSyncData().getId(),
                dataModel.getDataType(),
                dataModel.getSyncData().isBookMarked());
        AnalyticsTracker.trackResponseTime("FullImageViewHolderDBTime > setBookmark",
                System.currentTimeMillis() - dbStartTime);
        if (dataModel.getSyncData().isBookMarked()) {
            Toast.makeText(hostActivity, hostActivity.getString(R.string.added_to_bookmark), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(hostActivity, hostActivity.getString(R.string.removed_from_bookmark), Toast.LENGTH_SHORT).show();
        // Stays empty for any type other than "AR", "CA" or "JA".
        String feedTag = "";
        switch (dataModel.getDataType()) {
            case "AR":
                feedTag = hostActivity.getString(R.string.notesNarticles);
                break;
            case "CA":
                feedTag = hostActivity.getString(R.string.current_affairs);
                break;
            case "JA":
                feedTag = hostActivity.getString(R.string.job_alerts);
                break;
        }
        // Built from the data type and getTopicId, which is the item's sync id.
        String deeplinkUri = DeepLinkHandler.buildWebUrl(dataModel.getDataType(), getTopicId());
        AnalyticsTracker.trackBookmark("feed", "free", feedTag,
                dataModel.getSyncData().getId(), dataModel.getSyncData().getContentLink(),
                dataModel.getSyncData().getTitle(),
                dataModel.getSyncData().getCreatedAt(), dataModel.getSyncData().getUpdatedAt(),
                dataModel.getSyncData().getLanguageId(),
                dataModel.getSyncData().isBookMarked(), deeplinkUri);

        logBookmarkClick(dataModel.getSyncData().isBookMarked());
    }

    /**
     * Without an active network only an error toast shows and nothing is shared.
     */
    public void shareItem() {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(hostActivity, R.string.no_internate_connection, ToastType.ERROR);
            return;
        }
        String itemType = dataModel.getDataType();
        String ItemId = dataModel.getSyncData().getId();
        String title = dataModel.getSyncData().getTitle();
        String referral = "ws";
        String source = "feed";
        boolean isAd = false;
        String pagePosition = "";
        // An empty or null id skips both the share call and the bottom sheet.
        if (!TextUtils.isEmpty(ItemId)) {
            DeepLinkHandler.openSharedContent(hostActivity, itemType, ItemId, title, referral, source, null, isAd, pagePosition);
            ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
            shareBottomSheet.show(hostActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Tablets update the inherited bookMarks view, since showContent hides the footer icon there;
     * phones update the footer bookmark icon.
     */
    public final void updateBookmarkIcon(boolean isBook) {
        if (hostActivity.getResources().getBoolean(R.bool.isTablet)) {
            if (isBook) {
                bookMarks.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.ic_bookmarked));
            } else {
                bookMarks.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.ic_bookmark));
            }
        } else {
            if (isBook) {
                binding.likeCommentShare.bookmarkIcon.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.ic_bookmarked));
            } else
                binding.likeCommentShare.bookmarkIcon.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.ic_bookmark));
        }


    }

    /**
     * Each type takes its thumbnail from a different sub-model: PelvaZo data for "CA", article
     * data for "AR" and job-alert data for "JA". On tablets it also tints the main card and the
     * footer with that type's colour pair. An unknown type skips the switch but still sets the
     * title and bookmark icon and calls updateView.
     */
    public final void bindData() {
        switch (dataModel.getDataType()) {
            case "CA":
                viewTypeText.setText(TimelineUtils.findMaterialName("CA", hostActivity.getResources().getString(R.string.view_type_daily_news), materials));
                viewIcon.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.ic_nav_currentaffairs));
                ImageUrlUtils.loadImage(dataModel.getPelvaZoData().getThumbnail(), binding.thumbnail, 4);
                if (hostActivity.getResources().getBoolean(R.bool.isTablet)) {
                    binding.mainLayout.setBackgroundTintList(hostActivity.getResources().getColorStateList(R.color.ca_clr));
                    binding.likeCommentShare.cardFooter.setBackgroundTintList(hostActivity.getResources().getColorStateList(R.color.ca_clr_c));
                }
                break;
            case "AR":
                viewTypeText.setText(TimelineUtils.findMaterialName("AR", hostActivity.getResources().getString(R.string.view_type_notes_articles), materials));
                viewIcon.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.ic_nav_articles));
                ImageUrlUtils.loadImage(dataModel.getArticleData().getThumbnail(), binding.thumbnail, 4);
                if (hostActivity.getResources().getBoolean(R.bool.isTablet)) {
                    binding.mainLayout.setBackgroundTintList(hostActivity.getResources().getColorStateList(R.color.na_clr));
                    binding.likeCommentShare.cardFooter.setBackgroundTintList(hostActivity.getResources().getColorStateList(R.color.na_clr_c));
                }
                break;
            case "JA":
                viewTypeText.setText(TimelineUtils.findMaterialName("JA", hostActivity.getResources().getString(R.string.view_type_job_alert), materials));
                viewIcon.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.ic_nav_jobalerts));
                ImageUrlUtils.loadImage(dataModel.getJobAlertData().getThumbnail(), binding.thumbnail, 4);
                if (hostActivity.getResources().getBoolean(R.bool.isTablet)) {
                    binding.mainLayout.setBackgroundTintList(hostActivity.getResources().getColorStateList(R.color.ja_clr));
                    binding.likeCommentShare.cardFooter.setBackgroundTintList(hostActivity.getResources().getColorStateList(R.color.ja_clr_c));
                }
                break;
            default:
                break;
        }

        binding.imageDescription.titleText.setText(dataModel.getSyncData().getTitle());

        updateBookmarkIcon(dataModel.getSyncData().isBookMarked());
        updateView();
    }

    /**
     * The superclass call runs before showContent, which reads dataModel throughout.
     */
    @Override
    public void bindData(DataModel dataModel, int position, TimelineListener listener) {
        super.bindData(dataModel, position, listener);
        showContent();
    }

    private void onBookmarkIconClick(View v) {
        toggleBookmark();
    }

    private void onHeaderClick(View v) {
        openItem();
    }

    private void handleCountClick(View v) {
        openItem();
    }

    private void handleCommentClick(View v) {
        toggleBookmark();
    }

    private void handleMessageClick(View v) {
        shareItem();
    }

    /**
     * Also feeds the web URL that toggleBookmark builds for bookmark analytics.
     */
    @Override
    public String getTopicId() {
        return dataModel.getSyncData().getId();
    }

    // Maps a feed data type to the table that stores its bookmark state
    public final String getContentTable(String dataType) {
        switch (dataType) {
            case "AR":
                return "t_article";
            case "CA":
                return "t_ca";
            case "JA":
                return "t_ja";
        }
        // Any other type yields null, which toggleBookmark then passes to
        // ContentDatabase.setBookmarked as the table name.
        return null;
    }


}
