/*
 * Holds one stored content row, keyed by content id plus order id, and turns it into an Android
 * Intent for the screen that matches its category. The constructor stores nine values as given.
 * The getters read them back. isExpired compares expiryAt with the current time, and
 * createLaunchIntent uses both isExpired and expiryAt to fill the expiry arguments and extras.
 * equals and hashCode cover all nine fields, so two records with the same keys still differ if any
 * other field, updatedAt included, differs.
 */
package app.storefront.content;

import android.content.Context;
import android.content.Intent;

import com.torvador.modules.search.content.db.content.SearchTags;
import com.torvador.modules.storefront.ui.StorefrontEBookListActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizListActivity;
import com.torvador.modules.videos.ui.VideoFragment;
import com.torvador.utils.IntentFactory;

import app.extensions.DateExtensionsKt;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Content details stored in the database.
 */
public final class ContentRecord {
    /**
     * Together with the order id this serves as an identifier of the row.
     */
    public final long contentId;

    /**
     * Together with the content id this serves as an identifier of the row.
     */
    public final String orderId;

    /**
     * Id of the parent package.
     */
    public final int parentId;

    /**
     * This categoryId is used to identify the content as a video, live class etc.
     */
    public final Integer categoryId;

    /**
     * Flag to indicate deletion.
     */
    public final boolean deleted;

    /**
     * Last updated time.
     */
    public final Date updatedAt;

    /**
     * Content expiry timestamp.
     */
    public final Date expiryAt;

    /**
     * Title of the content if any.
     */
    public final String title;

    /**
     * Image url of the content if any.
     */
    public final String imgUrl;

    /**
     * Creates new instance of {@link ContentRecord}.
     */
    public ContentRecord(
            long contentId,
            String orderId,
            int parentId,
            Integer categoryId,
            boolean deleted,
            Date updatedAt,
            Date expiryAt,
            String title,
            String imgUrl
    ) {
        // Values are stored without checks. categoryId, updatedAt, expiryAt, title and imgUrl may
        // each be null, and the later methods handle each of those nulls.
        this.contentId = contentId;
        this.orderId = orderId;
        this.parentId = parentId;
        this.categoryId = categoryId;
        this.deleted = deleted;
        this.updatedAt = updatedAt;
        this.expiryAt = expiryAt;
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public long getContentId() {
        return contentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getParentId() {
        return parentId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Date getExpiryAt() {
        return expiryAt;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns true only when an expiry date exists and lies before the current time, so a record
     * with no expiryAt never counts as expired. An expiryAt one second in the past gives true, and
     * one a day ahead gives false. The answer for the same record can change as time passes.
     */
    public boolean isExpired(){
        return expiryAt != null ? expiryAt.before(new Date()) : false;
    }

    @Override
    public boolean equals(Object other) {
        // Same instance is equal at once. Otherwise every field is compared, and
        // Intrinsics.areEqual treats two nulls as equal, so a null title matches only another null
        // title.
        if (this == other) return true;
        if (!(other instanceof ContentRecord)) return false;

        ContentRecord that = (ContentRecord) other;
        if (this.contentId != that.contentId) return false;
        if (!Intrinsics.areEqual(this.orderId, that.orderId)) return false;
        if (this.parentId != that.parentId) return false;
        if (!Intrinsics.areEqual(this.categoryId, that.categoryId)) return false;
        if (this.deleted != that.deleted) return false;
        if (!Intrinsics.areEqual(this.updatedAt, that.updatedAt)) return false;
        if (!Intrinsics.areEqual(this.expiryAt, that.expiryAt)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.imgUrl, that.imgUrl)) return false;

        return true;
    }

    @Override
    public String toString() {
        return "Content(" +
                "id="+contentId+
                ", orderId=" + orderId +
                ", parentId=" + parentId +
                ", categoryId=" + categoryId +
                ", deleted=" + deleted +
                ", updatedAt=" + updatedAt +
                ", expiryAt=" + expiryAt +
                ", title=" + title +
                ", imgUrl=" + imgUrl +
                ")";
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the usual multiply-by-31 step. Nullable fields add 0 when
        // null and deleted adds 1 or 0, so records that are equal by equals get the same hash.
        int result = Long.hashCode(contentId);
        result = result * 31 + orderId.hashCode();
        result = result * 31 + parentId;
        result = result * 31 + (categoryId == null ? 0 : categoryId.hashCode());
        result = result * 31 + (deleted ? 1 : 0);
        result = result * 31 + (updatedAt == null ? 0 : updatedAt.hashCode());
        result = result * 31 + (expiryAt == null ? 0 : expiryAt.hashCode());
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31 + (imgUrl == null ? 0 : imgUrl.hashCode());
        return result;
    }

    /**
     * Picks the target screen by comparing categoryId with four SearchTags ids in turn: video
     * courses, live classes, test series, then e-books. The first match returns. A null
     * categoryId, or one that matches none of them, yields null, so callers must handle a missing
     * intent.
     */
    public Intent createLaunchIntent(Context context) {
        if (categoryId != null) {
            int categoryIdValue = categoryId;
            // The long content id is cast to int here and in the live-class branch, which keeps
            // only the low 32 bits for ids above Integer.MAX_VALUE. A missing expiry date is sent
            // as 0 instead of calling toEpochSeconds.
            if (categoryIdValue == SearchTags.VIDEO_COURSES.getId()) {
                return IntentFactory.createVideoCourseIntent(
                        context,
                        (int) contentId,
                        0,
                        parentId,
                        title,
                        "",
                        imgUrl,
                        title,
                        false,
                        isExpired(),
                        expiryAt != null ? DateExtensionsKt.toEpochSeconds(expiryAt) : 0L,
                        false,
                        true,
                        true,
                        false
                );
            }

            // Live classes go through IntentFactory with VideoFragment.SOURCE_STORE as the source,
            // the same int cast of the id, and 0 as the expiry value when expiryAt is null.
            if (categoryIdValue == SearchTags.LIVE_CLASS.getId()) {
                return IntentFactory.createLiveClassIntent(
                        context,
                        (int) contentId,
                        null,
                        parentId,
                        title,
                        null,
                        title,
                        title,
                        "",
                        imgUrl,
                        VideoFragment.SOURCE_STORE,
                        true,
                        isExpired(),
                        expiryAt != null ? DateExtensionsKt.toEpochSeconds(expiryAt) : 0L,
                        false,
                        true,
                        true,
                        true,
                        0,
                        true,
                        false
                );
            }

            // Test series open the quiz list screen directly. Ids travel as strings, so content id
            // 42 becomes the extra "42", and the parent id is converted the same way.
            if (categoryIdValue == SearchTags.TEST_SERIES.getId()) {
                Intent intent = new Intent(context, StorefrontQuizListActivity.class);
                intent.putExtra("INTENT_PACKAGE_THUMB",imgUrl);
                intent.putExtra("INTENT_PACKAGE_ID",String.valueOf(contentId));
                intent.putExtra("already_purchased",true);
                intent.putExtra("child_already_purchased",true);
                intent.putExtra("intent_native_full_view",true);
                intent.putExtra("from_native",false);
                intent.putExtra("INTENT_PACKAGE_NAME",title);
                intent.putExtra("INTENT_PACKAGE_EXPIRE",isExpired());
                // Falls back to 0L when no expiry date is set, matching the other three branches.
                intent.putExtra("INTENT_PACKAGE_EXPIRE_TIME",expiryAt != null ? DateExtensionsKt.toEpochSeconds(expiryAt) : 0L);
                intent.putExtra("INTENT_PARENT_PACKAGE_ID",String.valueOf(parentId));
                return intent;
            }

            // E-books open the e-book list screen with the same package extras as test series,
            // except the thumbnail, which this branch does not set.
            if (categoryIdValue == SearchTags.E_BOOKS.getId()) {
                Intent intent = new Intent(context, StorefrontEBookListActivity.class);
                intent.putExtra("INTENT_PACKAGE_ID",String.valueOf(contentId));
                intent.putExtra("INTENT_PACKAGE_NAME",title);
                intent.putExtra("child_already_purchased",true);
                intent.putExtra("intent_native_full_view",true);
                intent.putExtra("already_purchased",true);
                intent.putExtra("from_native",false);
                intent.putExtra("INTENT_PACKAGE_EXPIRE",isExpired());
                intent.putExtra("INTENT_PACKAGE_EXPIRE_TIME",expiryAt != null ? DateExtensionsKt.toEpochSeconds(expiryAt) : 0L);
                intent.putExtra("INTENT_PARENT_PACKAGE_ID",String.valueOf(parentId));
                return intent;
            }
        }
        // Reached when categoryId is null or equals none of the four SearchTags ids.
        return null;
    }
}
