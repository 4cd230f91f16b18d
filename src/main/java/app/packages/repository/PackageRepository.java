/*
 * Declares the package data contract that screens call, with no implementation here: counts, paged
 * package and file feeds as Flow of PagingData, sections, exams and name lists, plus writes for
 * packages, sections, selections, licence records and cached packages. Reads are streams the
 * caller collects, while writes such as savePackage, updatePackage, setFlag and storePackages
 * return nothing, and getRange and getCachedItems answer directly. saveSelection and
 * syncPreferences are Kotlin suspend functions seen from Java: the caller supplies a Continuation
 * and the returned Object is either Unit or the coroutine suspension marker.
 */
package app.packages.repository;

import androidx.lifecycle.LiveData;

import app.batch.BatchEntity;
import app.batch.BatchPackageDomainModel;
import app.data.entity.DrmVideoLicenceEntity;
import app.domain.ExamModel;
import app.domain.ParentPackageModel;
import app.domain.RecentlyViewedModel;

import com.torvador.feature.myContent.data.batch.Packages;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import kotlin.coroutines.Continuation;

import androidx.paging.PagingData;

/**
 * Most reads return Flow wrappers. Only observeFavorite, observeDownloaded, observeItemsFor and
 * observeLabel return LiveData.
 */
public interface PackageRepository {

   Flow<Integer> countPackages(int classId, PackageCategories subject, boolean forceRefresh);

   LiveData<Boolean> observeFavorite(RecentlyViewedModel item);

   LiveData<Boolean> observeDownloaded(RecentlyViewedModel item);

   /**
    * fetchPackagePage takes an explicit int offset; fetchPackageFeed below has the same flags
    * without one, and searchPackagePage adds a keyword after the same five parameters.
    */
   Flow<PagingData<PackageDomainModel>> fetchPackagePage(int classId, boolean isDash, boolean wantNewlyAdded, int offset, boolean byId);

   Flow<PagingData<PackageDomainModel>> fetchPackageFeed(int classId, boolean isDash, boolean wantNewlyAdded, boolean byId);

   Flow<PagingData<PackageDomainModel>> fetchPackagesSorted(int classId, PackageCategories subject);

   /**
    * offset is a boxed Integer, so unlike the int offsets elsewhere a caller can pass null;
    * fetchDefaultSection takes only the id.
    */
   Flow<SectionCategories> fetchSection(int id, Integer offset);

   Flow<SectionCategories> fetchDefaultSection(int id);

   /**
    * refreshAll and refreshPackages emit Unit, so a collector sees that an emission happened but
    * gets no data about what was refreshed.
    */
   Flow<Unit> refreshAll();

   Flow<PagingData<PackageDomainModel>> searchPackagePage(int classId, boolean isDash, boolean wantNewlyAdded, int offset, boolean byId, String keyword);

   Flow<PackageDomainModel> fetchPackageDetails(int sectionId, PackageCategories subject);

   Flow<PagingData<PackageDomainModel>> searchPackagesByQuery(int classId, PackageCategories subject, String query);

   Flow<Unit> refreshPackages(int classId, PackageCategories subject);

   Flow<Integer> fetchTotal();

   Flow<Integer> fetchItemCount();

   Flow<PagingData<PackageDomainModel>> fetchPackagesFiltered(int classId, PackageCategories subject, boolean isDash);

   Flow<PagingData<RecentlyViewedModel>> fetchAllFiles();

   Flow<PagingData<RecentlyViewedModel>> fetchRecentlyViewed();

   Flow<List<String>> fetchTitles(int classId, String name);

   Flow<List<String>> fetchTagNames(int classId, boolean isActive);

   Flow<PackageDomainModel> fetchPackage(int classId, PackageCategories subject);

   Flow<ParentPackageModel> fetchPackageInfo(int classId);

   Flow<ArrayList<ExamModel>> fetchExams(int classId);

   Flow<ArrayList<ExamModel>> fetchExamList(int classId);

   /**
    * savePackage and updatePackage take the same six parameters in the same order, so a caller
    * switching between them passes identical arguments.
    */
   void savePackage(PackageCategories subject, int classId, int packageId, boolean includeBasic, String priceLabel, boolean includeClass);

   Flow<List<String>> fetchNames(int classId);

   Flow<List<String>> fetchLabels(int classId);

   Flow<List<String>> fetchSubjectNames(int classId, boolean isActive);

   void setFlag(int id, boolean flag);

   Object saveSelection(int classId, int optionId, PackageCategories subject, Continuation<? super Unit> continuation);

   /**
    * Two id lists share the type List<Long>, so the compiler cannot catch a caller passing them in
    * swapped order.
    */
   void removeEntries(List<Long> downloadQueue, List<Long> timelineEntries, int id);

   /**
    * Returns a plain value rather than a stream, so the caller's thread waits for whatever work
    * the implementation does.
    */
   Pair<Integer, Integer> getRange(int classId);

   Flow<PagingData<ParentPackageModel>> fetchPackageInfos(int classId);

   void insertRecord(DrmVideoLicenceEntity item);

   void storePackages(ArrayList<Packages> packages);

   List<ParentPackageModel> getCachedItems();

   Flow<PagingData<ParentPackageModel>> fetchAllInfos();

   void updatePackage(PackageCategories subject, int classId, int packageId, boolean includeBasic, String priceLabel, boolean includeClass);

   void updateSection(int courseId, SectionCategories subject);

   void updateSelection(int courseId, boolean isEnabled);

   /**
    * fetchPackageListAsync, loadPackageList, observePackageList and fetchPackageListSync share one
    * signature and return type; nothing in the interface tells them apart, so each implementation
    * defines how they differ.
    */
   Flow<List<PackageDomainModel>> fetchPackageListAsync(int classId, PackageCategories subject, boolean isDash, String category, boolean includeUpcoming);

   Flow<PagingData<BatchPackageDomainModel>> fetchRecords(int classId, int examId);

   Flow<List<PackageDomainModel>> loadPackageList(int classId, PackageCategories subject, boolean isDash, String category, boolean includeUpcoming);

   Flow<List<BatchEntity>> fetchTeacherSlots(int id, int source);

   Flow<List<PackageDomainModel>> observePackageList(int classId, PackageCategories subject, boolean isDash, String category, boolean includeUpcoming);

   Flow<List<PackageDomainModel>> fetchPackageListSync(int classId, PackageCategories subject, boolean isDash, String category, boolean includeUpcoming);

   Flow<Integer> countByKey(int classId, String keyword, boolean isTeacher);

   void deletePackage(PackageDomainModel item);

   // Adds a package to continue learning: deletePackage's batch insert under the name callers use.
   default void insert(PackageDomainModel item) {
      // insert has no behaviour of its own: it hands the item straight to deletePackage, so
      // whatever an implementation puts in deletePackage is also what insert does.
      deletePackage(item);
   }

   Flow<List<BatchEntity>> fetchSlots(int classId, int sourceId);

   Flow<PagingData<PackageDomainModel>> fetchPackageSnapshot(int classId);

   Flow<List<String>> fetchNamesByKey(int classId, String keyword);

   Flow<PagingData<PackageDomainModel>> fetchPackagesByKey(int classId, String key, boolean includeUpcoming);

   LiveData<List<DrmVideoLicenceEntity>> observeItemsFor(String fileName);

   LiveData<String> observeLabel(String label, int classId, String tag);

   Object syncPreferences(HashMap<String, String> hashMap, Continuation<? super Unit> continuation);
}
