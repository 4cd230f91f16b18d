package app.storage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable set of query arguments. Only projection goes through Intrinsics.f; every other field is
 * stored exactly as given, null included.
 */
public final class QueryOptions {
    public final String groupBy;
    /**
     * -1 is the limit that the mask's bit 32 substitutes.
     */
    public final int limit;
    public final String orderBy;
    public final String[] projection;
    public final String selection;
    public final WhereClause where;

    // Default-argument constructor: bits in mask mark the arguments to replace with their defaults.
    public QueryOptions(String[] projection, WhereClause where, String selection, String orderBy, String groupBy, int limit, int mask, DefaultConstructorMarker marker) {
        // Bit 4 clears selection, 8 orderBy and 16 groupBy, and 32 sets limit to -1. Projection
        // and where always pass through. Example: mask 36 (4 + 32) gives a null selection and
        // limit -1.
        this(projection, where, (mask & 4) != 0 ? null : selection, (mask & 8) != 0 ? null : orderBy, (mask & 16) != 0 ? null : groupBy, (mask & 32) != 0 ? -1 : limit);
    }

    public final String getGroupBy() {
        return this.groupBy;
    }

    public final String getOrderBy() {
        return this.orderBy;
    }

    public final String[] getProjection() {
        return this.projection;
    }

    public final String getSelection() {
        return this.selection;
    }

    public final WhereClause getWhere() {
        return this.where;
    }

    public final int getLimit() {
        return this.limit;
    }

    public QueryOptions(String[] projection, WhereClause where, String selection, String orderBy, String groupBy, int limit) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        this.projection = projection;
        this.where = where;
        this.selection = selection;
        this.orderBy = orderBy;
        this.groupBy = groupBy;
        this.limit = limit;
    }
}
