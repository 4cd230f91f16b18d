package mycontent.data;

import com.torvador.feature.myContent.data.api.ChildPackageCategoryResponseDto;
import com.torvador.feature.myContent.data.api.ContinueLearningResponseDto;
import com.torvador.feature.myContent.data.api.LIveClassPackageResponseDto;
import com.torvador.feature.myContent.data.api.ParentPackageResponseDto;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.feature.myContent.data.mappings.SectionCategories;

import app.batch.BatchEntity;

import app.data.entity.ContinueLearningEntity;

import app.domain.ExamModel;
import app.domain.RecentlyViewedModel;

import app.mycontent.batches.BatchFacetsResponse;

import app.request.dto.RecentViewedDeleteRequest;
import app.request.dto.RecentViewedPackageRequest;
import app.request.dto.SaveManageExamRequest;

import h20.m_2;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import l20.c_2;

import z40.r_2;

/**
 * Remote-side contract. Some methods return Object and take a continuation parameter wrapping r_2
 * or h30.b_2 results, while the others return h30.b_2 values directly.
 */
public interface MyContentRemoteDataSource {

  /**
   * Similar in shape to fetchChildPackages, but here the boolean is named pagination and the
   * result is wrapped in r_2 rather than h30.b_2.
   */
  Object getChildPackages(int id, String filength, String categories,
      final int size, final boolean pagination, int page,
      c_2<? super r_2<ChildPackageCategoryResponseDto>> continuation);

  /**
   * The continuation accepts an h30.b_2 of any SectionCategories subtype.
   */
  Object fetchSectionType(SaveManageExamRequest request,
      c_2<? super h30.b_2<? extends SectionCategories>> continuation);

  h30.b_2<List<String>> observeNamesByIds(int language, List<String> ids);

  h30.b_2<Boolean> observeExists(RecentViewedDeleteRequest request);

  h30.b_2<Boolean> observeSaved(List<RecentViewedPackageRequest> list);

  h30.b_2<List<RecentlyViewedModel>> observeCategories();

  Object fetchFeatured(final int length, final int size, final int page, c_2<? super r_2<BatchFacetsResponse>> continuation);

  Object fetchLiveClasses(int language, String batchId, c_2<? super r_2<LIveClassPackageResponseDto>> continuation);

  h30.b_2<List<BatchEntity>> observeItems(final int sort, final int keep);

  Object fetchChildPackages(int id, String category, String label,
      final int size, final boolean page, int length,
      c_2<? super h30.b_2<ChildPackageCategoryResponseDto>> continuation);

  h30.b_2<List<ContinueLearningEntity>> observeBundles(int limit, PackageCategories sort, int ids);

  h30.b_2<List<String>> observeTagsByIds(int hashId, List<String> sort);

  Object fetchParentPackage(int id,
      c_2<? super r_2<ParentPackageResponseDto>> continuation);

  /**
   * The parameter named limit carries the HashMap of string pairs. Its outcome type is m_2.
   */
  Object syncProgress(HashMap<String, String> limit,
      c_2<? super m_2> continuation);

  /**
   * length is a boxed Integer, so the signature permits null, unlike the int parameters elsewhere.
   */
  h30.b_2<Pair<SectionCategories, List<ExamModel>>> observePairs(final int id, final Integer length);

  Object fetchContinueLearning(int id, PackageCategories userId, int value,
      c_2<? super r_2<ContinueLearningResponseDto>> continuation);

  h30.b_2<List<String>> observeNamesBySection(final int sort, final String array);
}
