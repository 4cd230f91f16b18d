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

import h20.m_2;

import h30.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import l20.c_2;

import l4.c0_2;

/**
 * Most reads return b_2 wrappers. Only observeFavorite, observeDownloaded, observeItemsFor and
 * observeLabel return LiveData.
 */
public interface PackageRepository {

   b_2<Integer> countPackages(int classId, PackageCategories subject, boolean forceRefresh);

   LiveData<Boolean> observeFavorite(RecentlyViewedModel item);

   LiveData<Boolean> observeDownloaded(RecentlyViewedModel item);

   /**
    * offset is a primitive int, so a page always needs an explicit start. fetchPackageFeed takes
    * the same arguments without it.
    */
   b_2<c0_2<PackageDomainModel>> fetchPackagePage(int classId, boolean isDash, boolean wantNewlyAdded, int offset, boolean byId);

   b_2<c0_2<PackageDomainModel>> fetchPackageFeed(int classId, boolean isDash, boolean wantNewlyAdded, boolean byId);

   b_2<c0_2<PackageDomainModel>> fetchPackagesSorted(int classId, PackageCategories subject);

   /**
    * Unlike the int offsets of the page methods, offset here is a boxed Integer and may be null.
    * fetchDefaultSection takes no offset.
    */
   b_2<SectionCategories> fetchSection(int id, Integer offset);

   b_2<SectionCategories> fetchDefaultSection(int id);

   b_2<m_2> refreshAll();

   /**
    * The first five parameters match fetchPackagePage in order, and keyword comes last.
    */
   b_2<c0_2<PackageDomainModel>> searchPackagePage(int classId, boolean isDash, boolean wantNewlyAdded, int offset, boolean byId, String keyword);

   b_2<PackageDomainModel> fetchPackageDetails(int sectionId, PackageCategories subject);

   b_2<c0_2<PackageDomainModel>> searchPackagesByQuery(int classId, PackageCategories subject, String query);

   b_2<m_2> refreshPackages(int classId, PackageCategories subject);

   b_2<Integer> fetchTotal();

   b_2<Integer> fetchItemCount();

   b_2<c0_2<PackageDomainModel>> fetchPackagesFiltered(int classId, PackageCategories subject, boolean isDash);

   b_2<c0_2<RecentlyViewedModel>> fetchAllFiles();

   b_2<c0_2<RecentlyViewedModel>> fetchRecentlyViewed();

   b_2<List<String>> fetchTitles(int classId, String name);

   b_2<List<String>> fetchTagNames(int classId, boolean isActive);

   b_2<PackageDomainModel> fetchPackage(int classId, PackageCategories subject);

   b_2<ParentPackageModel> fetchPackageInfo(int classId);

   b_2<ArrayList<ExamModel>> fetchExams(int classId);

   b_2<ArrayList<ExamModel>> fetchExamList(int classId);

   /**
    * Takes the same six parameters in the same order as updatePackage. includeBasic and
    * includeClass are both booleans, so swapping them still compiles.
    */
   void savePackage(PackageCategories subject, int classId, int packageId, boolean includeBasic, String priceLabel, boolean includeClass);

   b_2<List<String>> fetchNames(int classId);

   b_2<List<String>> fetchLabels(int classId);

   b_2<List<String>> fetchSubjectNames(int classId, boolean isActive);

   void setFlag(int id, boolean flag);

   Object saveSelection(int classId, int optionId, PackageCategories subject, c_2<? super m_2> continuation);

   /**
    * Two List<Long> parameters sit side by side, so passing them in the wrong order still
    * compiles.
    */
   void removeEntries(List<Long> downloadQueue, List<Long> timelineEntries, int id);

   Pair<Integer, Integer> getRange(int classId);

   b_2<c0_2<ParentPackageModel>> fetchPackageInfos(int classId);

   void insertRecord(DrmVideoLicenceEntity item);

   void storePackages(ArrayList<Packages> packages);

   List<ParentPackageModel> getCachedItems();

   b_2<c0_2<ParentPackageModel>> fetchAllInfos();

   void updatePackage(PackageCategories subject, int classId, int packageId, boolean includeBasic, String priceLabel, boolean includeClass);

   void updateSection(int courseId, SectionCategories subject);

   void updateSelection(int courseId, boolean isEnabled);

   /**
    * fetchPackageListAsync, loadPackageList, observePackageList and fetchPackageListSync take
    * identical parameter lists. Keep them aligned when one changes.
    */
   b_2<List<PackageDomainModel>> fetchPackageListAsync(int classId, PackageCategories subject, boolean isDash, String category, boolean includeUpcoming);

   b_2<c0_2<BatchPackageDomainModel>> fetchRecords(int classId, int examId);

   b_2<List<PackageDomainModel>> loadPackageList(int classId, PackageCategories subject, boolean isDash, String category, boolean includeUpcoming);

   b_2<List<BatchEntity>> fetchTeacherSlots(int id, int source);

   b_2<List<PackageDomainModel>> observePackageList(int classId, PackageCategories subject, boolean isDash, String category, boolean includeUpcoming);

   b_2<List<PackageDomainModel>> fetchPackageListSync(int classId, PackageCategories subject, boolean isDash, String category, boolean includeUpcoming);

   b_2<Integer> countByKey(int classId, String keyword, boolean isTeacher);

   void deletePackage(PackageDomainModel item);

   b_2<List<BatchEntity>> fetchSlots(int classId, int sourceId);

   b_2<c0_2<PackageDomainModel>> fetchPackageSnapshot(int classId);

   b_2<List<String>> fetchNamesByKey(int classId, String keyword);

   b_2<c0_2<PackageDomainModel>> fetchPackagesByKey(int classId, String key, boolean includeUpcoming);

   LiveData<List<DrmVideoLicenceEntity>> observeItemsFor(String fileName);

   LiveData<String> observeLabel(String label, int classId, String tag);

   Object syncPreferences(HashMap<String, String> hashMap, c_2<? super m_2> continuation);
}
