/*
 * Builds package-search URLs on `PackageSearchQueryUrls.url` from facet query parameters. Each
 * builder fills a `LinkedHashMap` with facet keys plus `primaryFilter=true`, some builders then
 * merge every parameter of an incoming `Uri`, and `buildQueryUrl` or `buildQueryUrlFromBase`
 * appends the entries in insertion order. Some builders read the selected exam id from the
 * `ExamDataHelper` singleton instead of taking it as an argument.
 */
package app.storeutils;

import android.net.Uri;

import app.api.endpoints.PackageSearchQueryUrls;
import app.exam.ExamDataHelper;

import com.torvador.modules.nativestore.model.home.StoreCategoryData;
import com.torvador.modules.nativestore.model.home.StoreTabData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class StoreUrlBuilder {
    public static String buildQueryUrl(String baseUrl, LinkedHashMap<String, String> params) {
        Uri uri = Uri.parse(baseUrl);
        Uri.Builder builder = uri.buildUpon();
        // A null or empty map yields null rather than the bare base URL, so callers must handle a
        // null result.
        if (params == null || params.size() == 0) {
            return null;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Copies every query parameter of `uri` into `params`, which the caller owns and which is
     * mutated. For a key repeated in the URI, `getQueryParameter` returns only its first value.
     */
    public static void addQueryParams(LinkedHashMap<String, String> params, Uri uri) {
        Set<String> queryParams = uri.getQueryParameterNames();
        if (queryParams == null || queryParams.isEmpty()) {
            return;
        }
        for (String key : queryParams) {
            String values = uri.getQueryParameter(key);
            // A key already in the map is overwritten in place: the incoming value wins, but the
            // key keeps its earlier position in the generated query string.
            params.put(key, values);
        }
    }

    // ---------------- PRIMARY FILTER ----------------

    public static String buildPrimaryFilterUrl(Uri uri) {
        // With no extra query in `uri`, the result carries only `primaryFilter=true`.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("primaryFilter", "true");
        addQueryParams(params, uri);
        return buildQueryUrl(PackageSearchQueryUrls.url, params);
    }

    // ---------------- CATEGORY ----------------

    public static String buildCategoryUrl(StoreCategoryData category, boolean hideCourse) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // When the course facet is shown, it takes the globally selected exam id, not a value from
        // `category`.
        if (!hideCourse)
            params.put("coursesFacets", ExamDataHelper.getInstance().getSelectedExamId());

        params.put("categoryFacets", String.valueOf(category.getCategoryId()));
        params.put("primaryFilter", "true");

        // Uses `buildQueryUrlFromBase`, which behaves the same as `buildQueryUrl`. The map is
        // never empty here because `primaryFilter` is always added.
        return buildQueryUrlFromBase(PackageSearchQueryUrls.url, params);
    }

    public static String buildCategoryUrlWithQuery(
            String selectedCategoryId,
            String selectedExamId,
            boolean hideExamFilter,
            Uri uri) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        if (!hideExamFilter) {
            params.put("coursesFacets", selectedExamId);
        }

        params.put("categoryFacets", selectedCategoryId);
        params.put("primaryFilter", "true");

        // Merged after the fixed facets, so a `categoryFacets` or `coursesFacets` already present
        // in `uri` replaces the value passed in.
        addQueryParams(params, uri);

        return buildQueryUrl(PackageSearchQueryUrls.url, params);
    }

    /**
     * `isAll` is not read. The URL depends only on `category` and the selected exam id.
     */
    public static String buildCategoryCourseUrl(String category, boolean isAll) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("coursesFacets", ExamDataHelper.getInstance().getSelectedExamId());
        params.put("categoryFacets", category);
        params.put("primaryFilter", "true");
        return buildQueryUrl(PackageSearchQueryUrls.url, params);
    }

    // ---------------- COURSE ----------------

    public static String buildCourseCategoryUrl(String selectedCourseId, String selectedCategoryId, Uri uri) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("coursesFacets", selectedCourseId);
        params.put("categoryFacets", selectedCategoryId);
        params.put("primaryFilter", "true");
        // Incoming query values override the course and category ids passed in when the keys
        // match.
        addQueryParams(params, uri);
        return buildQueryUrl(PackageSearchQueryUrls.url, params);
    }

    public static String buildCourseUrl(String selectedCourseId, Uri uri) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("coursesFacets", selectedCourseId);
        params.put("primaryFilter", "true");
        addQueryParams(params, uri);
        return buildQueryUrl(PackageSearchQueryUrls.url, params);
    }

    // ---------------- EXAM ----------------

    public static String buildExamCategoryUrl(String selectedExamId, String selectedCategoryId, Uri uri) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("examTypesFacets", selectedExamId);
        params.put("categoryFacets", selectedCategoryId);
        params.put("primaryFilter", "true");
        // Same merge order as the other builders: the `Uri` parameters are applied last and win on
        // key clashes.
        addQueryParams(params, uri);
        return buildQueryUrl(PackageSearchQueryUrls.url, params);
    }

    public static String buildExamTabUrl(StoreTabData tab, boolean hideCourse) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (!hideCourse)
            params.put("coursesFacets", ExamDataHelper.getInstance().getSelectedExamId());

        // The exam-type facet comes from the tab, while the optional course facet comes from the
        // global selection.
        params.put("examTypesFacets", tab.getExamTypeId());
        params.put("primaryFilter", "true");

        return buildQueryUrlFromBase(PackageSearchQueryUrls.url, params);
    }

    public static String buildExamUrl(String selectedExamId, String selectedCourseId, boolean hideCourseFilter, Uri uri) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // With `hideCourseFilter` set, only `examTypesFacets`, `primaryFilter` and the `Uri`
        // parameters are sent.
        if (!hideCourseFilter)
            params.put("coursesFacets", selectedCourseId);

        params.put("examTypesFacets", selectedExamId);
        params.put("primaryFilter", "true");

        addQueryParams(params, uri);

        return buildQueryUrl(PackageSearchQueryUrls.url, params);
    }

    /**
     * Same contract as `buildQueryUrl`: it returns null for a null or empty map, and otherwise
     * appends the entries in order to the parsed base URL.
     */
    public static String buildQueryUrlFromBase(String baseUrl, LinkedHashMap<String, String> params) {
        Uri uri = Uri.parse(baseUrl);
        Uri.Builder builder = uri.buildUpon();

        if (params == null || params.size() == 0) {
            return null;
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return builder.toString();
    }
}
