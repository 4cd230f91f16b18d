/*
 * Shows one timeline row for two data types, "CS" (capsule data) and "MZ" (magazine data), and
 * handles taps on it. bindData first runs the base binding, then fills in the title, the download
 * status, the type label, the icon and the thumbnail from the DataModel. A thumbnail tap builds a
 * reader intent for the bound item and logs an analytics event. A share-icon tap checks
 * connectivity, passes the item to DeepLinkHandler and opens a ShareBottomSheet. Every click path
 * reads the inherited dataModel and position fields, so it depends on a row having been bound
 * first.
 */
package app.quiz.timeline;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.binding.ViewTypeMediumImageBinding;
import app.exam.ExamDataHelper;
import app.feed.ShareBottomSheet;
import app.logging.AnalyticsLogger;
import app.model.TimelineListener;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;

import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.exam.model.Material;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import download.ContentDownloadManager;

import java.util.List;

public class ContentViewHolder extends TopicViewHolder {

    /**
     * Used for resources, toasts, the fragment manager and starting reader activities.
     */
    public final BaseActivity baseActivity;
    public ViewTypeMediumImageBinding binding;
    /**
     * Status of the bound item, looked up again on every bind from its content type and sync id.
     */
    public DownloadStatus downloadStatus;
    /**
     * Fetched once when the holder is built and reused on every bind to work out the type label.
     */
    public List<Material> materials;

    public ContentViewHolder(BaseActivity baseActivity, ViewTypeMediumImageBinding binding) {
        super(baseActivity, binding.getRoot());
        this.baseActivity = baseActivity;
        this.binding = binding;
        // Thumbnail taps open the reader. Share-icon taps go through the share flow in
        // openContent.
        binding.thumbnail.setOnClickListener(this::onHeaderClick);
        this.binding.likeCommentShare.shareIcon.setOnClickListener(this::handleCountClick);
        materials = ExamDataHelper.getInstance().getAllMaterials();
    }

    public void openContent() {

        // With no connection the method shows an error toast and stops before anything is resolved
        // or opened.
        if (!Utils.isInternetAvailable()) {
            ToastUtils.showToastRes(baseActivity, R.string.no_internate_connection, ToastType.ERROR);
            return;
        }

        String value = dataModel.getDataType();
        String topicId = null;
        String title = "";
        // For any type other than "CS" or "MZ", topicId stays null, so the check below skips both
        // the deep link and the sheet.
        switch (value) {
            case "CS":
                topicId = dataModel.getCapsuleData().getId();
                title = dataModel.getCapsuleData().getTitle();
                break;
            case "MZ":
                topicId = dataModel.getMagazineData().getId();
                title = dataModel.getMagazineData().getTitle();
                break;
        }

        if (!TextUtils.isEmpty(topicId)) {

            DeepLinkHandler.openSharedContent(baseActivity, value, topicId, title, "ws", "feed", null, false, "");
            // The bottom sheet is shown after the deep-link call, with an empty fragment tag.
            ShareBottomSheet fragment = new ShareBottomSheet();
            fragment.show(baseActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * For each known type, sets the label from TimelineUtils.findMaterialName, using the type
     * code, a localized label and the cached materials, then sets the icon and thumbnail. On
     * tablets it also tints the thumbnail and card with type colours. Other types leave these
     * views untouched.
     */
    public final void showContentType(DataModel dataModel) {
        switch (dataModel.getDataType()) {
            case "CS":
                viewTypeText.setText(TimelineUtils.findMaterialName("CS", baseActivity.getResources().getString(R.string.view_type_power_capsule), materials));
                viewIcon.setImageDrawable(baseActivity.getResources().getDrawable(R.drawable.ic_nav_currentaffairs));
                ImageUrlUtils.loadImage(dataModel.getCapsuleData().getThumbnail(), binding.thumbnail, 3);
                if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
                    binding.thumbnail.setBackgroundTintList(baseActivity.getResources().getColorStateList(R.color.pc_clr));
                    binding.likeCommentShare.cardLayout.setBackgroundTintList(baseActivity.getResources().getColorStateList(R.color.pc_clr_c));
                }
                break;
            case "MZ":
                viewTypeText.setText(TimelineUtils.findMaterialName("MZ", baseActivity.getResources().getString(R.string.view_type_magazines), materials));
                viewIcon.setImageDrawable(baseActivity.getResources().getDrawable(R.drawable.ic_nav_magazines));
                ImageUrlUtils.loadImage(dataModel.getMagazineData().getThumbnail(), binding.thumbnail, 3);
                if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
                    binding.thumbnail.setBackgroundTintList(baseActivity.getResources().getColorStateList(R.color.mz_clr));
                    binding.likeCommentShare.cardLayout.setBackgroundTintList(baseActivity.getResources().getColorStateList(R.color.mz_clr_c));
                }
                break;
        }
    }

    /**
     * bindTitle calls getContentType, which reads the inherited dataModel field rather than the
     * parameter, so super.bindData has to run first.
     */
    @Override
    public void bindData(DataModel dataModel, int position, TimelineListener timelineListener) {
        super.bindData(dataModel, position, timelineListener);
        bindTitle(dataModel);
        showContentType(dataModel);

        showHeaderFtue();
    }

    /**
     * The data type picks the reader intent. The activity is started through
     * Utils.startActivitySafely, and the click is logged afterwards.
     */
    public void openContentDetail() {
        Intent intent = null;
        switch (dataModel.getDataType()) {
            case "CS":
                intent = IntentFactory.createCapsuleReaderIntent(baseActivity, dataModel.getCapsuleData());
                break;
            case "MZ":
                intent = IntentFactory.createMagazineReaderIntent(baseActivity, dataModel.getMagazineData());
                break;
        }

        Utils.startActivitySafely(baseActivity, intent, -1);
        logContentClick();
    }

    /**
     * Maps the bound data type to the ContentType used for download lookups. It returns null for
     * any type other than "MZ" or "CS".
     */
    public final ContentType getContentType() {
        switch (dataModel.getDataType()) {
            case "MZ":
                return ContentType.MAGAZINES;
            case "CS":
                return ContentType.CAPSULES;
            default:
                return null;
        }
    }

    /**
     * Hides the bookmark view and shows the share link. The title and the download-status lookup
     * both come from the sync data, which gives the same id that getTopicId returns.
     */
    public final void bindTitle(DataModel dataModel) {
        bookMarks.setVisibility(View.GONE);
        shareLinkView.setVisibility(View.VISIBLE);
        binding.imageDescription.titleText.setText(dataModel.getSyncData().getTitle());
        downloadStatus = ContentDownloadManager.getInstance().getDownloadStatus(getContentType(), dataModel.getSyncData().getId());
    }

    /**
     * Logs a timeline position event whose event and category strings depend on the type. Other
     * types log nothing.
     */
    public final void logContentClick() {
        switch (dataModel.getDataType()) {
            case "MZ":
                AnalyticsLogger.logPositionEvent(baseActivity,
                        R.string.AE_Timeline,
                        position,
                        R.string.AE_Timeline_Magazines_Item_Click,
                        R.string.AC_Magazine,
                        R.string.A_EventType_ListEvent,
                        null);
                break;
            case "CS":
                AnalyticsLogger.logPositionEvent(baseActivity,
                        R.string.AE_Timeline,
                        position,
                        R.string.AE_Timeline_Power_Capsules_Item_Click,
                        R.string.AC_Capsule,
                        R.string.A_EventType_ListEvent,
                        null);
                break;
        }
    }

    private void onHeaderClick(View v) {
        openContentDetail();
    }

    private void handleCountClick(View v) {
        openContent();
    }

    /**
     * The topic id is always the synced item's id, whatever the data type.
     */
    @Override
    public String getTopicId() {
        return dataModel.getSyncData().getId();
    }

}
