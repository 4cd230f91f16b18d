/*
 * Declares the data contract for the content feature. Reads are exposed as Kotlin Flow streams,
 * Paging PagingSource objects or LiveData, writes are plain void calls, and a few lookups return
 * values directly. The two refresh methods are Kotlin suspend functions seen from Java: they take
 * a Continuation and return Object, which is either the result or the coroutine suspension marker.
 * Most keys combine an int id with a PackageCategories or SectionCategories value and a String.
 */
package mycontent.data;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.feature.myContent.data.mappings.SectionCategories;

import app.batch.BatchEntity;
import app.batch.BatchPackageEntity;

import app.data.entity.ChildPackagesEntity;
import app.data.entity.ChildPackagesMappedDTO;
import app.data.entity.ContinueLearningEntity;
import app.data.entity.DrmVideoLicenceEntity;
import app.data.entity.LiveClassesPackagesEntity;
import app.data.entity.ManageExamsEntity;
import app.data.entity.ParentPackagesEntity;
import app.data.entity.RecentlyViewedPackageEntity;

import app.domain.ExamModel;
import app.domain.ParentPackageModel;
import app.domain.RecentlyViewedModel;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import kotlin.coroutines.Continuation;

import androidx.paging.PagingData;

public interface MyContentRepository {

    kotlinx.coroutines.flow.Flow<ArrayList<ExamModel>> observeRecent(int axis);

    kotlinx.coroutines.flow.Flow<ArrayList<ExamModel>> observeTopics(int axis);

    /**
     * Returns Object rather than a typed value. The outcome type Unit appears only in the
     * continuation parameter, and refreshLesson follows the same pattern.
     */
    Object refreshPackages(int id, String slug, String filter, Continuation<? super Unit> continuation);

    /**
     * Has the same suspend shape as refreshPackages, but is keyed by two ints and a
     * PackageCategories value instead of two strings.
     */
    Object refreshLesson(int id, int innerId, PackageCategories category, Continuation<? super Unit> continuation);

    void insertSections(List<ParentPackagesEntity> categories);

    void insertPackages(List<LiveClassesPackagesEntity> packages);

    void insertItems(List<BatchPackageEntity> list);

    void markSection(int id, SectionCategories section);

    kotlinx.coroutines.flow.Flow<Integer> observeRecord(int id, String sort);

    void updateSections(int base, String slug, String filter, List<Integer> keep);

    void updateTimes(List<Integer> cursor, long added, long removed, int refresh);

    /**
     * PagingSource instances are single-use in the Paging library: once invalidated they cannot
     * load again. A Pager's source factory therefore has to call this method, and every other page
     * method here, for a fresh instance each time.
     */
    PagingSource<Integer, ParentPackagesEntity> pageSections();

    kotlinx.coroutines.flow.Flow<Integer> countAll();

    void updateOrder(int id, String sort, List<Integer> order);

    void insertCategories(List<ChildPackagesEntity> list);

    void insertSubjects(List<RecentlyViewedPackageEntity> subjects);

    void deleteSubjects(List<RecentlyViewedPackageEntity> subjects);

    kotlinx.coroutines.flow.Flow<Integer> observeTotal();

    kotlinx.coroutines.flow.Flow<PagingData<RecentlyViewedModel>> observeStatus();

    void clearAll();

    void clearPackage(int id);

    void insertKeywords(List<String> keywords, String section);

    /**
     * Takes the selected and unselected Long id lists separately, plus the exam id they apply to.
     */
    void updateLinkTimes(List<Long> selectedExamList, List<Long> unSelectedExamList, int examId);

    /**
     * Pairs the ManageExamsEntity rows with an exam id and a Long id list in one call.
     */
    void insertLinks(List<ManageExamsEntity> manageExamList, int examId, List<Long> examIds);

    kotlinx.coroutines.flow.Flow<List<RecentlyViewedPackageEntity>> observeAllSubjects();

    kotlinx.coroutines.flow.Flow<List<LiveClassesPackagesEntity>> observePackages(
            int id,
            PackageCategories category,
            String sort,
            boolean status
    );

    /**
     * Has the same parameter list and return type as observePackages, so only the method name
     * tells the two apart at a call site.
     */
    kotlinx.coroutines.flow.Flow<List<LiveClassesPackagesEntity>> observePackageList(
            int id,
            PackageCategories category,
            String sort,
            boolean status
    );

    kotlinx.coroutines.flow.Flow<List<ChildPackagesMappedDTO>> observeCategoryBundles(
            int id,
            PackageCategories category,
            String sort,
            boolean status
    );

    /**
     * Takes the same parameters as observeCategoryBundles, except that the boolean is named
     * trigger.
     */
    kotlinx.coroutines.flow.Flow<List<ChildPackagesMappedDTO>> observeBundles(
            int id,
            PackageCategories type,
            String sort,
            boolean trigger
    );

    PagingSource<Integer, ChildPackagesMappedDTO> pageCategoryBundles(
            int id,
            PackageCategories type,
            String sort
    );

    /**
     * Emits single ChildPackagesMappedDTO values rather than a list, keyed by the same id, type
     * and sort as pageCategoryBundles.
     */
    kotlinx.coroutines.flow.Flow<ChildPackagesMappedDTO> observeBundle(
            int id,
            PackageCategories type,
            String sort
    );

    kotlinx.coroutines.flow.Flow<List<String>> observeNames(int slug);

    kotlinx.coroutines.flow.Flow<List<String>> observeTags(int id);

    kotlinx.coroutines.flow.Flow<ParentPackagesEntity> observeSection(int id);

    kotlinx.coroutines.flow.Flow<ChildPackagesMappedDTO> observeLesson(
            int id,
            int innerId,
            PackageCategories category,
            String sort
    );

    kotlinx.coroutines.flow.Flow<Integer> countPackages(int packageId, PackageCategories category, String sid);

    /**
     * Returns LiveData rather than a Flow. The third parameter is written as java.lang.String,
     * which is the same type as String elsewhere.
     */
    LiveData<String> observeSetting(String value, int id, java.lang.String sort);

    kotlinx.coroutines.flow.Flow<ManageExamsEntity> observeDetail(int key, String sort);

    void insertProgress(List<BatchEntity> progress, int id, int slug);

    void removeItems(int id, String sort, List<Integer> nameKey);

    PagingSource<Integer, ContinueLearningEntity> pageLessons(int id, String sort);

    kotlinx.coroutines.flow.Flow<List<BatchEntity>> observeItems(int packageId, int packageUniqueId);

    kotlinx.coroutines.flow.Flow<BatchPackageEntity> observeItem(int id);

    PagingSource<Integer, ContinueLearningEntity> pageFavorites(final int pos);


    void removeSections(List<Integer> rem);

    void removeLinks(int id, String sort, List<Integer> subjectsList);

    PagingSource<Integer, LiveClassesPackagesEntity> pagePackages(int limit, String nameIds,final boolean isRefreshSection);

    PagingSource<Integer, LiveClassesPackagesEntity> pagePackagesByType(int id, String sort, int i);

    PagingSource<Integer,BatchPackageEntity> pageItemsByRange(int from,int to);
    PagingSource<Integer,LiveClassesPackagesEntity>pageItems(int slug, String sort);

    PagingSource<Integer,ParentPackagesEntity> pageSectionsByBlock(int section);


    /**
     * Exposes DrmVideoLicenceEntity rows through LiveData; insertLicence below writes one such row
     * at a time.
     */
    LiveData<List<DrmVideoLicenceEntity>> observeFavorites(String sort);
    void insertLicence(DrmVideoLicenceEntity licence);
    void insertFavorites(List<ContinueLearningEntity> packages);
    void deleteFavorites(List<ContinueLearningEntity> packages);

    /**
     * Returns the ParentPackagesEntity directly, with no Flow or continuation, unlike
     * observeSection, which streams the same type.
     */
    ParentPackagesEntity getSection(int id);


    void setRead(int id, int i);
    void setPinned(int id, boolean isPinned);
    void setDownloaded(int id, boolean isDownload);
    void saveProgress(PackageCategories value, int id, int sort, boolean order, String sort1);

    void insertTags(List<String> tags, int id);

    void deleteTags(List<String> tags, int id);

    /**
     * Has the same parameter list as saveProgress. The int sort and the String sort1 are separate
     * arguments, so positional order matters when calling either method.
     */
    void updateProgress(PackageCategories value, int id, int sort, boolean order, String sort1);

    List<String> getIds(int pos);

    /**
     * Returns a kotlin Pair, whose two Integer values are read from Java with getFirst() and
     * getSecond().
     */
    Pair<Integer, Integer> getPageRange(int sort);

    List<ParentPackageModel> getAllTypes();
}
