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

import kotlin.Unit;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * Remote-side contract. Some methods return Object and take a continuation parameter wrapping Response
 * or kotlinx.coroutines.flow.Flow results, while the others return kotlinx.coroutines.flow.Flow values directly.
 */
public interface MyContentRemoteDataSource {

  /**
   * Similar in shape to fetchChildPackages, but here the boolean is named pagination and the
   * result is wrapped in Response rather than kotlinx.coroutines.flow.Flow.
   */
  Object getChildPackages(int id, String filength, String categories,
      final int size, final boolean pagination, int page,
      Continuation<? super Response<ChildPackageCategoryResponseDto>> continuation);

  /**
   * The continuation accepts an kotlinx.coroutines.flow.Flow of any SectionCategories subtype.
   */
  Object fetchSectionType(SaveManageExamRequest request,
      Continuation<? super kotlinx.coroutines.flow.Flow<? extends SectionCategories>> continuation);

  kotlinx.coroutines.flow.Flow<List<String>> observeNamesByIds(int language, List<String> ids);

  kotlinx.coroutines.flow.Flow<Boolean> observeExists(RecentViewedDeleteRequest request);

  kotlinx.coroutines.flow.Flow<Boolean> observeSaved(List<RecentViewedPackageRequest> list);

  kotlinx.coroutines.flow.Flow<List<RecentlyViewedModel>> observeCategories();

  Object fetchFeatured(final int length, final int size, final int page, Continuation<? super Response<BatchFacetsResponse>> continuation);

  Object fetchLiveClasses(int language, String batchId, Continuation<? super Response<LIveClassPackageResponseDto>> continuation);

  kotlinx.coroutines.flow.Flow<List<BatchEntity>> observeItems(final int sort, final int keep);

  Object fetchChildPackages(int id, String category, String label,
      final int size, final boolean page, int length,
      Continuation<? super kotlinx.coroutines.flow.Flow<ChildPackageCategoryResponseDto>> continuation);

  kotlinx.coroutines.flow.Flow<List<ContinueLearningEntity>> observeBundles(int limit, PackageCategories sort, int ids);

  kotlinx.coroutines.flow.Flow<List<String>> observeTagsByIds(int hashId, List<String> sort);

  Object fetchParentPackage(int id,
      Continuation<? super Response<ParentPackageResponseDto>> continuation);

  /**
   * The parameter named limit carries the HashMap of string pairs. Its outcome type is Unit.
   */
  Object syncProgress(HashMap<String, String> limit,
      Continuation<? super Unit> continuation);

  /**
   * length is a boxed Integer, so the signature permits null, unlike the int parameters elsewhere.
   */
  kotlinx.coroutines.flow.Flow<Pair<SectionCategories, List<ExamModel>>> observePairs(final int id, final Integer length);

  Object fetchContinueLearning(int id, PackageCategories userId, int value,
      Continuation<? super Response<ContinueLearningResponseDto>> continuation);

  kotlinx.coroutines.flow.Flow<List<String>> observeNamesBySection(final int sort, final String array);
}
