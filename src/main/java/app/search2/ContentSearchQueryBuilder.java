/*
 * Assembles a raw SQLite query string for content search from the typed text and a map from filter
 * type id to selected ids. buildQuery matches content whose title contains the text and whose
 * expiry date is no earlier than 30 days before today. It then appends the category clause and the
 * intersected filter clause as AND conditions, and wraps the result to group by id and apply the
 * chosen sort. The map's category and sort entries are handled by their own builders and skipped
 * by buildFilterClause.
 */
package app.search2;

import com.torvador.modules.search.content.db.filter.FilterMap;
import com.torvador.modules.search.content.db.filter.SortMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

public final class ContentSearchQueryBuilder {
    public final String buildCategoryClause(
            Map<Integer, Set<Long>> filterMap) {
        FilterMap categoryFilter = FilterMap.CATEGORY;
        // Returns null when there is no category entry; a present entry with a null or empty id
        // set still yields an empty IN () list, because the trim below only removes a trailing
        // comma.
        if (!filterMap.containsKey(categoryFilter.getId())) return null;
        StringBuilder mainQuery = new StringBuilder();
        mainQuery.append(" AND").append(" (categoryId");
        StringBuilder queryToAppend = new StringBuilder();
        queryToAppend.append(" IN (");
        Set<Long> categoryIds = filterMap.get(categoryFilter.getId());
        if (categoryIds != null) {
            for (Number n : categoryIds) {
                long categoryId = n.longValue();
                queryToAppend.append(categoryId);
                queryToAppend.append(",");
            }
        }
        if (queryToAppend.charAt(queryToAppend.length() - 1) == ',') {
            queryToAppend.deleteCharAt(queryToAppend.length() - 1);
        }
        queryToAppend.append(")");
        // The same id list is used twice, matching content whose own category or any mapped
        // subcategory is selected, e.g. ids 3 and 7 give " AND (categoryId IN (3,7) OR id IN
        // (SELECT contentId FROM ContentCategoryMapping WHERE subCategoryId IN (3,7)))".
        mainQuery.append(queryToAppend)
                .append(" OR")
                .append(" id IN (SELECT contentId FROM ContentCategoryMapping WHERE subCategoryId")
                .append(queryToAppend)
                .append("))");
        return mainQuery.toString();
    }

    public final String buildFilterClause(
            Map<Integer, Set<Long>> filterMap) {
        // Returns null for an empty map but an empty string when only category, sort or empty sets
        // are present; buildQuery treats both as no clause.
        if (filterMap.isEmpty()) return null;
        StringBuilder queryToAppend = new StringBuilder();
        for (Map.Entry<Integer, Set<Long>> entry : filterMap.entrySet()) {
            if (entry.getKey() == FilterMap.SORT_BY.getId() || entry.getKey() == FilterMap.CATEGORY.getId()) {
                continue;
            }
            boolean isEmpty = entry.getValue() == null || entry.getValue().isEmpty();
            if (!isEmpty) {
                // Each non-empty filter type becomes one subquery, e.g. type 4 with ids 10 and 11
                // gives " SELECT contentId FROM ContentFilterMapping WHERE filterTypeId = 4 AND id
                // IN (10,11) INTERSECT", so content must match every filter type.
                queryToAppend.append(" SELECT contentId FROM ContentFilterMapping WHERE");
                queryToAppend.append(" filterTypeId = ").append(entry.getKey()).append(" AND id IN (");
                for (long id : entry.getValue()) queryToAppend.append(id).append(",");
                // Removes the comma after the last id; the set is non-empty here, so a comma is
                // always present.
                queryToAppend.deleteCharAt(queryToAppend.length() - 1);
                queryToAppend.append(")");
                queryToAppend.append(" INTERSECT");
            }
        }
        // Drop the trailing " INTERSECT" (10 characters)
        if (!StringsKt.isBlank(queryToAppend)) {
            int stringLength = queryToAppend.length();
            if (stringLength < 10) {
                return queryToAppend.toString();
            }
            queryToAppend.delete(stringLength + -10, stringLength);
        }
        return queryToAppend.toString();
    }

    public final String buildQuery(String searchQueryText,
                                   Map<Integer, Set<Long>> filterMap) {

        // Single quotes are doubled for the SQL string literal, so it's becomes it''s.
        String searchText = StringsKt.contains(searchQueryText, "'", false)
                ? StringsKt.replace(searchQueryText, "'", "''", false) : searchQueryText;
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM (SELECT * FROM Content");
        query.append(" WHERE");
        query.append(" title LIKE '%" + searchText + "%'");
        query.append(" AND DATE(expiryAt) >= DATE('now', '-30 day')");
        String categoryClause = buildCategoryClause(filterMap);
        boolean isEmpty = categoryClause == null || StringsKt.isBlank(categoryClause);
        if (!isEmpty) {
            query.append(categoryClause);
        }
        String filterClause = buildFilterClause(filterMap);
        isEmpty = filterClause == null || StringsKt.isBlank(filterClause);
        if (!isEmpty) {
            query.append(" AND");
            query.append(" id");
            query.append(" IN (");
            query.append(filterClause);
            query.append(")");

        }
        // The inner ORDER BY runs before GROUP BY id, and the optional sort clause follows the
        // grouping so it orders the outer result.
        String sortedQuery = query
                .append(" ORDER BY expiryAt DESC")
                .append(") GROUP BY id")
                .append(buildSortClause(filterMap)).toString();
        return sortedQuery;
    }

    public final String buildSortClause(Map<Integer, Set<Long>> filterMap) {
        StringBuilder sortQuery = new StringBuilder();
        FilterMap sortFilter = FilterMap.SORT_BY;
        if (filterMap.containsKey(sortFilter.getId())) {
            Set<Long> sortFilterIds = filterMap.get(sortFilter.getId());
            if (sortFilterIds != null) {
                // Only the first selected sort option is applied
                Iterator<Long> iterator = sortFilterIds.iterator();
                if (iterator.hasNext()) {
                    int sortFilterId = (int) iterator.next().longValue();
                    // An id that matches neither sort option yields an empty string, leaving the
                    // outer query without an ORDER BY.
                    if (sortFilterId == SortMap.ALPHABETICAL.getId()) {
                        sortQuery.append(" ORDER BY LOWER(" + "title" + ")");
                        sortQuery.append(" ASC");
                    } else if (sortFilterId == SortMap.RECENTLY_ADDED.getId()) {
                        sortQuery.append(" ORDER BY " + "updatedAt" + "");
                        sortQuery.append(" " + "DESC" + "");
                    }
                }
            }
        }
        String sortQueryText = sortQuery.toString();
        return sortQueryText;
    }

}
