/*
 * Represents one of the user's content packages and turns it into expiry text, a category icon and
 * an Intent that opens it. The first entry of categories acts as the primary category: it picks
 * the icon, feeds isLiveClass and selects which screen buildOpenIntent targets. expiry feeds
 * isExpired and isExpiringSoon, which in turn drive getExpiryText and shouldShowExpiryWarning.
 * sectionCategories decides whether parentPackageId or packageId identifies the package in those
 * intents, and equals and hashCode cover all 21 fields, including the writable ones.
 */
package app.model.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.torvador.app.R;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.modules.storefront.ui.StorefrontEBookListActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizListActivity;
import com.torvador.modules.videos.ui.VideoFragment;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.Utils;

import app.extensions.DateExtensionsKt;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PackagesModel {
    /**
     * Only index 0 is read, by getPrimaryCategory and buildOpenIntent; null means no category, but
     * a non-null list must hold at least one entry because get(0) is called on it.
     */
    public final List<String> categories;
    public final int childPackagesCount;
    public Integer contentId;
    public Integer eBookPageNo;
    public final Date expiry;
    public boolean isCoursePinned;
    public boolean isCourseSelected;
    public boolean isExamModeEnabled;
    public boolean isNotifyOn;
    public final boolean isParentPackage;
    public boolean isPublished;
    /**
     * Required non-null by the main constructor; hashCode relies on that and hashes it without a
     * null check.
     */
    public final Date lastAccessedAt;
    /**
     * Read only by isMahaPack, which counts its entries.
     */
    public final List<String> packageCategories;
    public final Integer packageId;
    public final String packageName;
    /**
     * Used in place of packageId whenever sectionCategories is PARENT_PACKAGES; see
     * getEffectivePackageId and the INTENT_PACKAGE_ID extras.
     */
    public final int parentPackageId;
    public final boolean repurchased;
    public final Integer scheduleId;
    /**
     * Kept non-null by the constructor and setter checks; it chooses the package id sent in
     * intents and marks rows from RECENTLY_VIEWED_PACKAGE for the opened screens.
     */
    public SectionCategories sectionCategories;
    public final String thumbnailUrl;
    public final String title;

    public PackagesModel() {
        // 2097151 is 2^21 - 1, so all 21 low bits of the mask are set and every argument given
        // here is replaced by its default.
        this(0, null, null, null, false, false, false, null, 0, null, false, false, null, false, null, null, null, null, null, false, null, 2097151, null);
    }

    // Each set bit of mask replaces the matching argument with its default value
    public PackagesModel(int parentPackageId, Integer packageId, String title, String thumbnailUrl, boolean isParentPackage, boolean isCoursePinned, boolean isCourseSelected, Date expiry, int childPackagesCount, List<String> categories, boolean isPublished, boolean isExamModeEnabled, List<String> packageCategories, boolean isNotifyOn, String packageName, Integer scheduleId, Integer contentId, Integer eBookPageNo, Date lastAccessedAt, boolean repurchased, SectionCategories sectionCategories, int mask, DefaultConstructorMarker marker) {
        // Bit 1 << n belongs to the nth parameter counting from zero, so bit 1 is parentPackageId
        // and bit 1048576 (1 << 20) is sectionCategories. Defaults: title and packageName become
        // "", packageId, scheduleId, contentId and eBookPageNo become 0, lastAccessedAt becomes
        // the current time, sectionCategories becomes PARENT_PACKAGES, and the rest become null,
        // false or 0. For example, mask 4 replaces only title with "".
        this((mask & 1) != 0 ? 0 : parentPackageId, (mask & 2) != 0 ? Integer.valueOf(0) : packageId, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? null : thumbnailUrl, (mask & 16) != 0 ? false : isParentPackage, (mask & 32) != 0 ? false : isCoursePinned, (mask & 64) != 0 ? false : isCourseSelected, (mask & 128) != 0 ? null : expiry, (mask & 256) != 0 ? 0 : childPackagesCount, (mask & 512) != 0 ? null : categories, (mask & 1024) != 0 ? false : isPublished, (mask & 2048) != 0 ? false : isExamModeEnabled, (mask & 4096) != 0 ? null : packageCategories, (mask & 8192) != 0 ? false : isNotifyOn, (mask & 16384) != 0 ? "" : packageName, (mask & 32768) != 0 ? Integer.valueOf(0) : scheduleId, (mask & 65536) != 0 ? Integer.valueOf(0) : contentId, (mask & 131072) != 0 ? Integer.valueOf(0) : eBookPageNo, (mask & 262144) != 0 ? new Date() : lastAccessedAt, (mask & 524288) != 0 ? false : repurchased, (mask & 1048576) != 0 ? SectionCategories.PARENT_PACKAGES : sectionCategories);
    }

    public final String getExpiryText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Expired is tested first because isExpiringSoon is also true for past expiry dates;
        // reversing the order would label a past date as expiring in a negative number of days.
        if (isExpired()) {
            String expiredOn = context.getString(R.string.expired_on);
            Date date = this.expiry;
            if (date == null) {
                date = new Date();
            }
            return expiredOn + Utils.formatDateWithYear(date.getTime());
        }
        if (isExpiringSoon()) {
            if (this.expiry != null) {
                Calendar today = Calendar.getInstance();
                Calendar expiryCalendar = Calendar.getInstance();
                expiryCalendar.setTime(this.expiry);
                // Calendar field 6 is DAY_OF_YEAR, so daysLeft is the calendar-day difference,
                // ignoring time of day. Example: today is day 360 of a 365-day year and expiry is
                // day 5 of the next year: 5 - 360 = -355, and adding 365 below gives 10.
                int daysLeft = expiryCalendar.get(6) - today.get(6);
                // The expiry may fall in the next year while still inside the 30-day window
                if (expiryCalendar.get(Calendar.YEAR) > today.get(Calendar.YEAR)) {
                    daysLeft += today.getActualMaximum(6);
                }
                String text;
                // Zero when the expiry is later today, so a few hours left still reads as expiring
                // today rather than in 0 days.
                if (daysLeft == 0) {
                    text = context.getString(R.string.expiring_today);
                    Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.expiring_today)");
                } else {
                    text = context.getString(R.string.expiring_in, daysLeft + " " + context.getString(R.string.days));
                }
                return text;
            }
            return "";
        }
        // Reached when expiry is null, at least 30 days away, or the package is repurchased and
        // not yet expired; a null expiry falls back to the current date, so the text then shows
        // today's date.
        String expiresOn = context.getString(R.string.expires_on);
        Date date = this.expiry;
        if (date == null) {
            date = new Date();
        }
        return expiresOn + Utils.formatDateWithYear(date.getTime());
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final Drawable getCategoryDrawable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String primaryCategory = getPrimaryCategory();
        // Live classes share the video icon with video courses; test series and e-books get their
        // own, and any other tag, including the "" returned for a missing category, falls back to
        // the video icon.
        return Intrinsics.areEqual(primaryCategory, PackageCategories.LIVE_CLASS.getTag()) ? context.getDrawable(R.drawable.ic_my_content_videos) : Intrinsics.areEqual(primaryCategory, PackageCategories.VIDEO_COURSES.getTag()) ? context.getDrawable(R.drawable.ic_my_content_videos) : Intrinsics.areEqual(primaryCategory, PackageCategories.E_BOOKS.getTag()) ? context.getDrawable(R.drawable.ic_my_content_ebooks) : Intrinsics.areEqual(primaryCategory, PackageCategories.TEST_SERIES.getTag()) ? context.getDrawable(R.drawable.ic_my_content_test) : context.getDrawable(R.drawable.ic_my_content_videos);
    }

    public final Intent buildOpenIntent(Context context) {
        Integer sectionTypeId;
        Intent activityIntent;
        Intrinsics.checkNotNullParameter(context, "context");
        // The section type comes from the SECTION_TYPE_ID extra of the hosting Activity's own
        // intent, defaulting to the MANAGE_EXAMS id; it is null when the context is not an
        // Activity, and only the live-class branch uses it, passing 0 for null.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null || (activityIntent = activity.getIntent()) == null) {
            sectionTypeId = null;
        } else {
            sectionTypeId = Integer.valueOf(activityIntent.getIntExtra("SECTION_TYPE_ID", SectionCategories.MANAGE_EXAMS.getId()));
        }
        // Returns null, opening nothing, when categories or its first entry is null; the first
        // entry alone decides the target screen.
        List<String> list = this.categories;
        if (list == null) {
            return null;
        }
        String category = list.get(0);
        if (category == null) {
            return null;
        }
        if (Intrinsics.areEqual(category, PackageCategories.VIDEO_COURSES.getTag())) {
            Integer contentId = this.contentId;
            Date date = this.expiry;
            // Video courses go through IntentFactory.createCourseDetailIntent keyed by
            // getEffectivePackageId; a null contentId is sent as 0 and a null expiry as 0 epoch
            // seconds.
            return IntentFactory.createCourseDetailIntent(context, getEffectivePackageId(), contentId != null ? contentId.intValue() : 0, this.parentPackageId, this.title, "", this.thumbnailUrl, this.title, false, isExpired(), date != null ? DateExtensionsKt.toEpochSeconds(date) : 0L, false, true, this.isPublished, this.sectionCategories == SectionCategories.RECENTLY_VIEWED_PACKAGE);
        } else if (Intrinsics.areEqual(category, PackageCategories.LIVE_CLASS.getTag())) {
            int effectivePackageId = getEffectivePackageId();
            String title = this.title;
            int parentPackageId = this.parentPackageId;
            String thumbnailUrl = this.thumbnailUrl;
            int sourceStore = VideoFragment.SOURCE_STORE;
            boolean expired = isExpired();
            Date date = this.expiry;
            long expiryTime = date != null ? DateExtensionsKt.toEpochSeconds(date) : 0L;
            // title fills several name arguments at once; the section type read above is passed as
            // 0 when it was null.
            return IntentFactory.createVideoIntentWithSection(context, effectivePackageId, title, parentPackageId, title, null, title, title, "", thumbnailUrl, sourceStore, true, expired, expiryTime, false, true, true, true, sectionTypeId == null ? 0 : sectionTypeId.intValue(), this.isPublished, this.sectionCategories == SectionCategories.RECENTLY_VIEWED_PACKAGE);
        } else if (Intrinsics.areEqual(category, PackageCategories.TEST_SERIES.getTag())) {
            Intent quizIntent = new Intent(context, StorefrontQuizListActivity.class);
            quizIntent.putExtra("INTENT_PACKAGE_THUMB", this.thumbnailUrl);
            // Sends packageId unless this is a non-parent row in the PARENT_PACKAGES section,
            // where parentPackageId is sent instead. This differs from getEffectivePackageId: a
            // parent row in PARENT_PACKAGES sends packageId here but parentPackageId there.
            quizIntent.putExtra("INTENT_PACKAGE_ID", (this.isParentPackage || this.sectionCategories != SectionCategories.PARENT_PACKAGES) ? String.valueOf(this.packageId) : String.valueOf(this.parentPackageId));
            quizIntent.putExtra("already_purchased", true);
            Integer bookContentId = this.contentId;
            // The condition reduces to contentId being non-null and non-zero: 42 gives "42", while
            // 0 or null give an empty string; the mapping-id extra below follows the same rule.
            quizIntent.putExtra("in_book_id", (bookContentId == null || bookContentId.intValue() != 0) && this.contentId != null ? String.valueOf(this.contentId) : "");
            Integer mappingContentId = this.contentId;
            quizIntent.putExtra("INTENT_QUIZ_MAPPING_ID", (mappingContentId == null || mappingContentId.intValue() != 0) && this.contentId != null ? String.valueOf(this.contentId) : "");
            quizIntent.putExtra("child_already_purchased", true);
            quizIntent.putExtra("intent_native_full_view", true);
            quizIntent.putExtra("from_native", false);
            quizIntent.putExtra("INTENT_PACKAGE_NAME", this.title);
            quizIntent.putExtra("INTENT_PACKAGE_EXPIRE", isExpired());
            Date date = this.expiry;
            quizIntent.putExtra("INTENT_PACKAGE_EXPIRE_TIME", date != null ? DateExtensionsKt.toEpochSeconds(date) : 0L);
            quizIntent.putExtra("INTENT_PARENT_PACKAGE_ID", String.valueOf(this.parentPackageId));
            quizIntent.putExtra("is_published", this.isPublished);
            quizIntent.putExtra("is_came_from_recently_viewed", this.sectionCategories == SectionCategories.RECENTLY_VIEWED_PACKAGE);
            return quizIntent;
        } else if (!Intrinsics.areEqual(category, PackageCategories.E_BOOKS.getTag())) {
            return null;
        } else {
            Intent eBookIntent = new Intent(context, StorefrontEBookListActivity.class);
            eBookIntent.putExtra("INTENT_PACKAGE_THUMB", this.thumbnailUrl);
            eBookIntent.putExtra("INTENT_PACKAGE_ID", (this.isParentPackage || this.sectionCategories != SectionCategories.PARENT_PACKAGES) ? String.valueOf(this.packageId) : String.valueOf(this.parentPackageId));
            eBookIntent.putExtra("INTENT_PACKAGE_NAME", this.title);
            Integer contentId = this.contentId;
            // Same non-null, non-zero rule as the quiz branch: only a real content id is sent,
            // otherwise an empty string.
            eBookIntent.putExtra("in_ebook_id", (contentId == null || contentId.intValue() != 0) && this.contentId != null ? String.valueOf(this.contentId) : "");
            eBookIntent.putExtra("ebook_page_no", this.eBookPageNo);
            eBookIntent.putExtra("child_already_purchased", true);
            eBookIntent.putExtra("intent_native_full_view", true);
            eBookIntent.putExtra("already_purchased", true);
            eBookIntent.putExtra("from_native", false);
            eBookIntent.putExtra("INTENT_PACKAGE_EXPIRE", isExpired());
            Date date = this.expiry;
            eBookIntent.putExtra("INTENT_PACKAGE_EXPIRE_TIME", date != null ? DateExtensionsKt.toEpochSeconds(date) : 0L);
            eBookIntent.putExtra("INTENT_PARENT_PACKAGE_ID", String.valueOf(this.parentPackageId));
            eBookIntent.putExtra("is_published", this.isPublished);
            eBookIntent.putExtra("is_came_from_recently_viewed", this.sectionCategories == SectionCategories.RECENTLY_VIEWED_PACKAGE);
            return eBookIntent;
        }
    }

    /**
     * Repurchase suppresses the warning for expired packages too; isExpiringSoon already returns
     * false when repurchased, but isExpired does not.
     */
    public final boolean shouldShowExpiryWarning() {
        return !this.repurchased && (isExpiringSoon() || isExpired());
    }

    public final int getChildPackagesCount() {
        return this.childPackagesCount;
    }

    public final Integer getContentId() {
        return this.contentId;
    }

    public final Integer getEBookPageNo() {
        return this.eBookPageNo;
    }

    public final Date getExpiry() {
        return this.expiry;
    }

    public final Date getLastAccessedAt() {
        return this.lastAccessedAt;
    }

    public final List<String> getPackageCategories() {
        return this.packageCategories;
    }

    public final Integer getPackageId() {
        return this.packageId;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int getParentPackageId() {
        return this.parentPackageId;
    }

    public final Integer getScheduleId() {
        return this.scheduleId;
    }

    public final SectionCategories getSectionCategories() {
        return this.sectionCategories;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isCoursePinned() {
        return this.isCoursePinned;
    }

    public final boolean isCourseSelected() {
        return this.isCourseSelected;
    }

    public final boolean isExamModeEnabled() {
        return this.isExamModeEnabled;
    }

    public final boolean isExpired() {
        Date date = this.expiry;
        // A null expiry never counts as expired, and an expiry equal to the current instant is not
        // yet expired.
        return date != null && date.before(new Date());
    }

    public final boolean isExpiringSoon() {
        if (this.repurchased || this.expiry == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        // Field 6 is DAY_OF_YEAR, and add rolls into the next year when needed, so the limit is 30
        // days ahead at the current time of day. Past dates also fall before the limit, so an
        // expired package counts as expiring soon here.
        limit.add(6, 30);
        Date date = this.expiry;
        return date != null && date.before(new Date(limit.getTimeInMillis()));
    }

    public final boolean isLiveClass() {
        // A row in the PARENT_PACKAGES section is never a live class here, even when its primary
        // category is the live-class tag.
        return this.sectionCategories != SectionCategories.PARENT_PACKAGES && Intrinsics.areEqual(getPrimaryCategory(), PackageCategories.LIVE_CLASS.getTag());
    }

    public final boolean isNotifyOn() {
        return this.isNotifyOn;
    }

    public final boolean isParentPackage() {
        return this.isParentPackage;
    }

    public final boolean isPublished() {
        return this.isPublished;
    }

    /** The package's type for analytics and purchase checks: its primary category tag. */
    public final String getPackageType() {
        return getPrimaryCategory();
    }

    /** These rows are the user's own packages: each opens with already_purchased set. */
    public final boolean isPurchased() {
        return true;
    }

    /** A parent package holding more than one child package. */
    public final boolean isMultiChildParent() {
        return this.isParentPackage && this.childPackagesCount > 1;
    }

    /** A bundle that spans more than one kind of content (videos, tests, e-books, live classes). */
    public final boolean isMahaPack() {
        // A null list, or one with a single entry, does not count.
        return this.packageCategories != null && this.packageCategories.size() > 1;
    }

    public final boolean isRepurchased() {
        return this.repurchased;
    }

    public final void setPublished(boolean published) {
        this.isPublished = published;
    }

    public final void setSectionCategories(SectionCategories sectionCategories) {
        // Rejecting null keeps hashCode, which calls sectionCategories.hashCode() directly, from
        // failing.
        Intrinsics.checkNotNullParameter(sectionCategories, "<set-?>");
        this.sectionCategories = sectionCategories;
    }

    public final List<String> getCategories() {
        return this.categories;
    }

    /**
     * Returns "" when categories or its first entry is null, so callers comparing against tags get
     * no match instead of a null; a non-null empty list still throws.
     */
    public final String getPrimaryCategory() {
        List<String> list = this.categories;
        if (list != null) {
            String category = list.get(0);
            if (category != null) {
                return category;
            }
        }
        return "";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PackagesModel)) {
            return false;
        }
        PackagesModel model = (PackagesModel) other;
        // Every field takes part, including the writable ones, so two rows that differ only in
        // isCourseSelected or isPublished are not equal.
        return this.parentPackageId == model.parentPackageId
                && Intrinsics.areEqual(this.packageId, model.packageId)
                && Intrinsics.areEqual(this.title, model.title)
                && Intrinsics.areEqual(this.thumbnailUrl, model.thumbnailUrl)
                && this.isParentPackage == model.isParentPackage
                && this.isCoursePinned == model.isCoursePinned
                && this.isCourseSelected == model.isCourseSelected
                && Intrinsics.areEqual(this.expiry, model.expiry)
                && this.childPackagesCount == model.childPackagesCount
                && Intrinsics.areEqual(this.categories, model.categories)
                && this.isPublished == model.isPublished
                && this.isExamModeEnabled == model.isExamModeEnabled
                && Intrinsics.areEqual(this.packageCategories, model.packageCategories)
                && this.isNotifyOn == model.isNotifyOn
                && Intrinsics.areEqual(this.packageName, model.packageName)
                && Intrinsics.areEqual(this.scheduleId, model.scheduleId)
                && Intrinsics.areEqual(this.contentId, model.contentId)
                && Intrinsics.areEqual(this.eBookPageNo, model.eBookPageNo)
                && Intrinsics.areEqual(this.lastAccessedAt, model.lastAccessedAt)
                && this.repurchased == model.repurchased
                && this.sectionCategories == model.sectionCategories;
    }

    @Override
    public int hashCode() {
        // Folds every field with the usual multiply-by-31 scheme, matching equals. Because the
        // pinned, selected, notify, exam-mode and published flags, contentId, eBookPageNo and
        // sectionCategories can change after construction, changing them alters the hash, so a
        // model should not be modified while it sits in a hash-based set or as a map key.
        int result = this.parentPackageId;
        result = result * 31 + (this.packageId == null ? 0 : this.packageId.hashCode());
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        result = result * 31 + (this.thumbnailUrl == null ? 0 : this.thumbnailUrl.hashCode());
        result = result * 31 + (this.isParentPackage ? 1 : 0);
        result = result * 31 + (this.isCoursePinned ? 1 : 0);
        result = result * 31 + (this.isCourseSelected ? 1 : 0);
        result = result * 31 + (this.expiry == null ? 0 : this.expiry.hashCode());
        result = result * 31 + this.childPackagesCount;
        result = result * 31 + (this.categories == null ? 0 : this.categories.hashCode());
        result = result * 31 + (this.isPublished ? 1 : 0);
        result = result * 31 + (this.isExamModeEnabled ? 1 : 0);
        result = result * 31 + (this.packageCategories == null ? 0 : this.packageCategories.hashCode());
        result = result * 31 + (this.isNotifyOn ? 1 : 0);
        result = result * 31 + (this.packageName == null ? 0 : this.packageName.hashCode());
        result = result * 31 + (this.scheduleId == null ? 0 : this.scheduleId.hashCode());
        result = result * 31 + (this.contentId == null ? 0 : this.contentId.hashCode());
        result = result * 31 + (this.eBookPageNo == null ? 0 : this.eBookPageNo.hashCode());
        result = result * 31 + this.lastAccessedAt.hashCode();
        result = result * 31 + (this.repurchased ? 1 : 0);
        return result * 31 + this.sectionCategories.hashCode();
    }

    public String toString() {
        // Prints the fields in constructor-parameter order; expiry and lastAccessedAt appear in
        // Date.toString form.
        return "PackagesModel(parentPackageId=" + this.parentPackageId + ", packageId=" + this.packageId + ", title=" + this.title + ", thumbnailUrl=" + this.thumbnailUrl + ", isParentPackage=" + this.isParentPackage + ", isCoursePinned=" + this.isCoursePinned + ", isCourseSelected=" + this.isCourseSelected + ", expiry=" + this.expiry + ", childPackagesCount=" + this.childPackagesCount + ", categories=" + this.categories + ", isPublished=" + this.isPublished + ", isExamModeEnabled=" + this.isExamModeEnabled + ", packageCategories=" + this.packageCategories + ", isNotifyOn=" + this.isNotifyOn + ", packageName=" + this.packageName + ", scheduleId=" + this.scheduleId + ", contentId=" + this.contentId + ", eBookPageNo=" + this.eBookPageNo + ", lastAccessedAt=" + this.lastAccessedAt + ", repurchased=" + this.repurchased + ", sectionCategories=" + this.sectionCategories + ')';
    }

    /**
     * PARENT_PACKAGES rows are identified by parentPackageId; any other section needs a non-null
     * packageId, and checkNotNull throws a NullPointerException when it is null.
     */
    public final int getEffectivePackageId() {
        if (this.sectionCategories == SectionCategories.PARENT_PACKAGES) {
            return this.parentPackageId;
        }
        Integer packageId = this.packageId;
        Intrinsics.checkNotNull(packageId);
        return packageId.intValue();
    }

    public PackagesModel(int parentPackageId, Integer packageId, String title, String thumbnailUrl, boolean isParentPackage, boolean isCoursePinned, boolean isCourseSelected, Date expiry, int childPackagesCount, List<String> categories, boolean isPublished, boolean isExamModeEnabled, List<String> packageCategories, boolean isNotifyOn, String packageName, Integer scheduleId, Integer contentId, Integer eBookPageNo, Date lastAccessedAt, boolean repurchased, SectionCategories sectionCategories) {
        // Only these two are checked; every other reference field may be null, and the methods
        // above handle a null expiry, categories or contentId.
        Intrinsics.checkNotNullParameter(lastAccessedAt, "lastAccessedAt");
        Intrinsics.checkNotNullParameter(sectionCategories, "sectionCategories");
        this.parentPackageId = parentPackageId;
        this.packageId = packageId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.isParentPackage = isParentPackage;
        this.isCoursePinned = isCoursePinned;
        this.isCourseSelected = isCourseSelected;
        this.expiry = expiry;
        this.childPackagesCount = childPackagesCount;
        this.categories = categories;
        this.isPublished = isPublished;
        this.isExamModeEnabled = isExamModeEnabled;
        this.packageCategories = packageCategories;
        this.isNotifyOn = isNotifyOn;
        this.packageName = packageName;
        this.scheduleId = scheduleId;
        this.contentId = contentId;
        this.eBookPageNo = eBookPageNo;
        this.lastAccessedAt = lastAccessedAt;
        this.repurchased = repurchased;
        this.sectionCategories = sectionCategories;
    }
}
