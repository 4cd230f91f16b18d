/*
 * Saves a server list of child packages into local storage, with the route chosen by the category
 * tag. Live-class and video-course packages become MyPackages rows, test series become storefront
 * Package rows and e-books become e-book rows. Each route also builds ChildPackagesEntity records
 * for MyContentRepository and returns the child package ids in input order. Before saving, the
 * MyPackages route merges in state already in the database: one DRM license, parent package ids
 * and notification-popup marks. Any other category writes nothing and returns an empty list.
 */
package app.packages;

import android.content.ContentValues;

import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.modules.storefront.model.StorefrontEBookPackage;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;

import app.content.models.LiveClassPackageResponse;
import app.data.entity.ChildPackagesEntity;
import app.resource.ResultHolder;
import mycontent.data.MyContentRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PackageSyncHelper {
    /**
     * The class keeps no fields, so each call works only on its arguments.
     */
    public static final PackageSyncHelper instance = new PackageSyncHelper();

    /**
     * When bit 128 of i is set, isVideoFlow is replaced by false so callers can leave it at its
     * default. For example, i = 128 ignores the passed flag, while i = 0 keeps it.
     */
    public static final ArrayList<Integer> syncPackages(PackageSyncHelper parent, List<LiveClassPackageResponse> myPackages, ContentDatabase contentDatabase, MyContentRepository localDataSource,
                                                        int classCategoryId, PackageCategories category, Long pkgExpiry, String videoListId, boolean isVideoFlow, int i, Object obj) {
        return parent.syncPackages(myPackages, contentDatabase, localDataSource, classCategoryId, category, pkgExpiry, videoListId, (i & 128) != 0 ? false : isVideoFlow);
    }

    public final ArrayList<Integer> syncPackages(List<LiveClassPackageResponse> myPackages, ContentDatabase contentDatabase, MyContentRepository localDataSource,
                                                 int classCategoryId, PackageCategories category, Long pkgExpiry, String videoListId, boolean isVideoFlow) {
        Intrinsics.checkNotNullParameter(myPackages, "myPackages");
        Intrinsics.checkNotNullParameter(contentDatabase, "contentDatabase");
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        Intrinsics.checkNotNullParameter(category, "category");
        // Categories are compared by their tag strings, not by enum identity.
        String tag = category.getTag();
        PackageCategories packageCategories = PackageCategories.LIVE_CLASS;
        if (Intrinsics.areEqual(tag, packageCategories.getTag()) || Intrinsics.areEqual(tag, PackageCategories.VIDEO_COURSES.getTag())) {
            // liveClass is true only for the live-class tag, so video courses take the same route
            // with liveClass false.
            return saveMyPackages(Intrinsics.areEqual(category.getTag(), packageCategories.getTag()), myPackages, contentDatabase, localDataSource, classCategoryId, category, pkgExpiry, videoListId, isVideoFlow);
        }
        if (Intrinsics.areEqual(tag, PackageCategories.TEST_SERIES.getTag())) {
            return saveTestSeriesPackages(myPackages, contentDatabase, localDataSource, classCategoryId, category, pkgExpiry, videoListId);
        }
        // An unrecognised tag writes nothing and returns an empty list.
        return Intrinsics.areEqual(tag, PackageCategories.E_BOOKS.getTag()) ? saveEBookPackages(myPackages, contentDatabase, localDataSource, classCategoryId, category, pkgExpiry, videoListId) : new ArrayList<>();
    }

    /**
     * Copies a non-null parent package id from stored packages onto new packages with the same id.
     * Each new package is checked against every stored row, so when several stored rows match, the
     * last one with a non-null parent wins. With no stored rows the new list is left as built.
     */
    public final void mergePackageData(List<? extends MyPackages> myPackages, boolean liveClass, ContentDatabase db) {
        List<MyPackages> list = db.getMyPackages(liveClass);
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = myPackages.size();
        for (int i = 0; i < size; i++) {
            int storedSize = list.size();
            for (int j = 0; j < storedSize; j++) {
                if (myPackages.get(i).getId() == list.get(j).getId() && list.get(j).getParentPackageId() != null) {
                    myPackages.get(i).setParentPackageId(list.get(j).getParentPackageId());
                }
            }
        }
    }

    /**
     * Clears the package flag on each element; null or empty input changes nothing.
     */
    public final void resetPackageFlags(List<? extends MyPackages> myPackages) {
        if (!(myPackages == null || myPackages.isEmpty())) {
            int size = myPackages.size();
            for (int i = 0; i < size; i++) {
                myPackages.get(i).setPackageFlag(false);
            }
        }
    }

    /**
     * Builds one e-book row and one child entity per input package, both with classCategoryId as
     * parent. The child entities are inserted first, then the e-book rows go to the
     * t_packages_ebooks table, and the child ids are returned in input order.
     */
    public final ArrayList<Integer> saveEBookPackages(List<LiveClassPackageResponse> myPackages, ContentDatabase contentDatabase, MyContentRepository localDataSource,
                                                      int classCategoryId, PackageCategories category, Long pkgExpiry, String videoListId) {
        ArrayList<Integer> idList = new ArrayList<>();
        List<StorefrontEBookPackage> packages = new ArrayList<>();
        List<ChildPackagesEntity> storePackages = new ArrayList<>();
        for (LiveClassPackageResponse liveClassPackageResponse : myPackages) {
            StorefrontEBookPackage storefrontEBookPackage = new StorefrontEBookPackage();
            storefrontEBookPackage.setId(String.valueOf(liveClassPackageResponse.getChildPackageId()));
            storefrontEBookPackage.setTitle(liveClassPackageResponse.getTitle());
            storefrontEBookPackage.setImageUrl(liveClassPackageResponse.getThumbnail());
            storefrontEBookPackage.setParentPackageId(String.valueOf(classCategoryId));
            // A null pkgExpiry is saved as 0.
            storefrontEBookPackage.setExpiryDate(pkgExpiry != null ? pkgExpiry.longValue() : 0L);
            packages.add(storefrontEBookPackage);
            ChildPackagesEntity childPackagesEntity = new ChildPackagesEntity(liveClassPackageResponse.getChildPackageId(), classCategoryId, liveClassPackageResponse.getTitle(), liveClassPackageResponse.getThumbnail(),
                    category.getTag(), videoListId == null ? "" : videoListId, false, pkgExpiry != null ? pkgExpiry.longValue() : 0L, liveClassPackageResponse.getBatchStartDate());
            storePackages.add(childPackagesEntity);
            idList.add(Integer.valueOf(liveClassPackageResponse.getChildPackageId()));
        }
        localDataSource.insertCategories(storePackages);
        // Sized to the input count because there is exactly one row per package.
        ArrayList<ContentValues> contentValues = new ArrayList<>(myPackages.size());
        for (StorefrontEBookPackage requiredData : packages) {
            contentValues.add(requiredData.toContentValues());
        }
        contentDatabase.populateTable("t_packages_ebooks", contentValues);
        return idList;
    }

    /**
     * Converts the input into MyPackages rows and child entities, then merges in stored state
     * before saving under liveClass. The stored list is read before the save, so the merges see
     * the rows from the previous sync.
     */
    public final ArrayList<Integer> saveMyPackages(boolean liveClass, List<LiveClassPackageResponse> myPackages,
                                                   ContentDatabase contentDatabase, MyContentRepository localDataSource,
                                                   int classCategoryId, PackageCategories category, Long pkgExpiry, String videoListId,
                                                   boolean isVideoFlow) {
        ArrayList<Integer> idList = new ArrayList<>();
        List<MyPackages> packages = new ArrayList<>();
        List<ChildPackagesEntity> storePackages = new ArrayList<>();
        for (LiveClassPackageResponse liveClassPackageResponse : myPackages) {
            MyPackages myPackage = new MyPackages();
            myPackage.setId(liveClassPackageResponse.getChildPackageId());
            myPackage.setTitle(liveClassPackageResponse.getTitle());
            myPackage.setThumbnail(liveClassPackageResponse.getThumbnail());
            myPackage.setParentPackageId(String.valueOf(classCategoryId));
            myPackage.setExpiry(pkgExpiry != null ? pkgExpiry.longValue() : 0L);
            // Only live-class rows carry the popup flag on MyPackages; the child entity below
            // records it for both categories.
            if (Intrinsics.areEqual(category.getTag(), PackageCategories.LIVE_CLASS.getTag())) {
                myPackage.setNotifPopup(liveClassPackageResponse.isOlcFlagNotification());
            }
            packages.add(myPackage);
            ChildPackagesEntity childPackagesEntity = new ChildPackagesEntity(liveClassPackageResponse.getChildPackageId(), classCategoryId, liveClassPackageResponse.getTitle(), liveClassPackageResponse.getThumbnail(), category.getTag(), videoListId == null ? "" : videoListId, liveClassPackageResponse.isOlcFlagNotification(), pkgExpiry != null ? pkgExpiry.longValue() : 0L, liveClassPackageResponse.getBatchStartDate());
            storePackages.add(childPackagesEntity);
            idList.add(Integer.valueOf(liveClassPackageResponse.getChildPackageId()));
        }
        // In the video flow the child entities are not inserted, but the ids are still returned.
        if (!isVideoFlow) {
            localDataSource.insertCategories(storePackages);
        }
        // Wraps the rows already stored for this category; the second constructor argument is
        // passed as shown.
        ResultHolder<List<MyPackages>> packagesResult = new ResultHolder<>(contentDatabase.getMyPackages(liveClass), 2);
        if (liveClass) {
            // Sorting the stored live-class rows decides which licensed row the scan below reaches
            // first.
            VideoClassUtil.sortPackages(packagesResult.getValue());
        }
        if (!liveClass) {
            // For video courses the flag on each new row is cleared before saving.
            resetPackageFlags(packages);
        }
        // only the first stored package with a DRM license is carried over
        int size = packagesResult.getValue().size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            } else if (packagesResult.getValue().get(i).getDrmLicense() != null) {
                int packageCount = packages.size();
                int j = 0;
                while (true) {
                    if (j >= packageCount) {
                        break;
                    } else if (packages.get(j).getId() == packagesResult.getValue().get(i).getId()) {
                        packages.get(j).setDrmLicense(packagesResult.getValue().get(i).getDrmLicense());
                        break;
                    } else {
                        j++;
                    }
                }
                // Leaves the outer loop after the first licensed stored row whether or not a new
                // package shared its id, so later licensed rows are never tried. For example, with
                // stored rows [A without a license, B with one, C with one], only B's license can
                // be copied.
                break;
            } else {
                i++;
            }
        }
        // Runs after the license copy and replaces the classCategoryId parent with the stored
        // parent id where one exists.
        mergePackageData(packages, liveClass, contentDatabase);
        ArrayList<String> notificationPackages = contentDatabase.getNotifPopupPackageIds();
        if (notificationPackages != null && notificationPackages.size() > 0) {
            int count = packages.size();
            for (int k = 0; k < count; k++) {
                // The id is turned into its decimal text so it can be matched against the stored
                // string ids.
                if (notificationPackages.contains(packages.get(k).getId() + "")) {
                    // Sets the field directly to 1; rows not in the list keep the value they had.
                    packages.get(k).showNotifPopup = 1;
                }
            }
        }
        // Saves the merged list for this category; the returned ids come from the input, not from
        // a re-read.
        contentDatabase.saveMyPackages(packages, liveClass);
        return idList;
    }

    /**
     * Builds storefront Package rows and child entities. When recent packages exist, a row with a
     * matching id takes that row's parent id and parent category, so a stored parent overrides
     * classCategoryId.
     */
    public final ArrayList<Integer> saveTestSeriesPackages(List<LiveClassPackageResponse> myPackages, ContentDatabase contentDatabase, MyContentRepository localDataSource,
                                                           int classCategoryId, PackageCategories category, Long pkgExpiry, String videoListId) {
        ArrayList<Integer> idList = new ArrayList<>();
        List<com.torvador.modules.storefront.model.Package> packages = new ArrayList<>();
        List<ChildPackagesEntity> storePackages = new ArrayList<>();
        for (LiveClassPackageResponse myPackage : myPackages) {
            com.torvador.modules.storefront.model.Package aPackage = new com.torvador.modules.storefront.model.Package();
            aPackage.setId(String.valueOf(myPackage.getChildPackageId()));
            aPackage.setTitle(myPackage.getTitle());
            aPackage.setThumbnail(myPackage.getThumbnail());
            aPackage.setParentPackageId(String.valueOf(classCategoryId));
            aPackage.setExpiryDate(pkgExpiry != null ? pkgExpiry.longValue() : 0L);
            packages.add(aPackage);
            ChildPackagesEntity childPackagesEntity = new ChildPackagesEntity(myPackage.getChildPackageId(), classCategoryId, myPackage.getTitle(), myPackage.getThumbnail(),
                    category.getTag(), videoListId == null ? "" : videoListId, false, pkgExpiry != null ? pkgExpiry.longValue() : 0L, myPackage.getBatchStartDate());
            storePackages.add(childPackagesEntity);
            idList.add(Integer.valueOf(myPackage.getChildPackageId()));
        }
        localDataSource.insertCategories(storePackages);
        ArrayList<ContentValues> contentValues = new ArrayList<>(packages.size());
        // Reads through ContentDatabase.getInstance() rather than the contentDatabase argument.
        List<com.torvador.modules.storefront.model.Package> recentPackages = ContentDatabase.getInstance().getRecentPackages();
        if (recentPackages == null || recentPackages.isEmpty()) {
            for (com.torvador.modules.storefront.model.Package aPackage : packages) {
                contentValues.add(aPackage.toContentValues());
            }
        } else {
            for (com.torvador.modules.storefront.model.Package requiredData : packages) {
                boolean containsPkg = false;
                for (com.torvador.modules.storefront.model.Package aPackage : recentPackages) {
                    // Ids are compared as strings with null-safe equality, and the first match
                    // wins. The parent category is copied only when the stored parent id is non-null.
                    if (Intrinsics.areEqual(aPackage.getId(), requiredData.getId())) {
                        containsPkg = true;
                        if (aPackage.getParentPackageId() != null) {
                            requiredData.setParentPackageId(aPackage.getParentPackageId());
                            requiredData.setParentPackageCategory(aPackage.getParentPackageCategory());
                        }
                        contentValues.add(requiredData.toContentValues());
                        break;
                    }
                }
                // A package with no match among the recent ones is written as built.
                if (!containsPkg) {
                    contentValues.add(requiredData.toContentValues());
                }
            }
        }
        // The table is refilled only when clearPackages reports success; otherwise nothing is
        // written to it, although the child entities were already inserted above.
        if (contentDatabase.clearPackages()) {
            contentDatabase.populateTable("t_package", contentValues);
        }
        return idList;
    }
}
