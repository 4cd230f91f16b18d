/*
 * Pairs a selection string with its argument array, storing both exactly as given with no null
 * checks. QueryOptions holds one as its where field.
 */
package app.storage;

public final class WhereClause {
    public final String selection;
    public final String[] selectionArgs;

    public final String getSelection() {
        return this.selection;
    }

    public final String[] getSelectionArgs() {
        return this.selectionArgs;
    }

    public WhereClause(String selection, String[] selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }
}
