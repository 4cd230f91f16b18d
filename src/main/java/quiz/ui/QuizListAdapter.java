/*
 * Shows exam entries in a RecyclerView and narrows them by a typed query. submitItems keeps the
 * full list in items and shows it. QuizFilter reads that full list on each query and passes the
 * matching subset to submitList, leaving items intact so that an empty query brings every entry
 * back. Each row's click reads the exam bound to that row and hands it to the listener from
 * setItemClickListener. Matching is a case-insensitive substring test on the exam name.
 */
package quiz.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.domain.ExamModel;

import app.binding.ManageExamListItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

public final class QuizListAdapter extends ListAdapter<ExamModel, QuizListAdapter.QuizViewHolder> implements Filterable {
    private final QuizFilter filter = new QuizFilter();

    /**
     * The unfiltered source for filtering. submitList may later show a filtered subset, but this
     * field changes only in submitItems.
     */
    private List<ExamModel> items;
    private Function1<? super ExamModel, Unit> itemClickListener;

    /**
     * Holds no state, so one shared instance serves every filter.
     */
    public static final SearchMatcher SEARCH_MATCHER = new SearchMatcher(null);
    public static final int visibleLimit = 8;

    public QuizListAdapter() {
        super(new QuizItemDiffCallback());
    }

    public final void setItemClickListener(Function1<? super ExamModel, Unit> listener) {
        this.itemClickListener = listener;
    }

    public final void submitItems(List<ExamModel> items) {
        this.items = items;
        submitList(items);
        // The diff callback compares only exam names, so an entry whose other fields changed would
        // keep its old row; this call rebinds every row regardless.
        notifyDataSetChanged();
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ManageExamListItemBinding binding = ManageExamListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …rent, false\n            )");
        return new QuizViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ExamModel item = getItem(position);
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public final class QuizViewHolder extends RecyclerView.ViewHolder {
        private final ManageExamListItemBinding binding;

        QuizViewHolder(ManageExamListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The handler reads the exam from the binding at click time, so a recycled row reports
            // whichever exam it was last bound to.
            binding.setClickHandler(view -> handleItemClick(binding, QuizListAdapter.this, view));
        }

        public final void bind(ExamModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ManageExamListItemBinding $this$bind = binding;
            $this$bind.setExamHandler(item);
            // Applies the new exam to the views now instead of on the next frame, so a recycled
            // row does not briefly show its previous exam.
            $this$bind.executePendingBindings();
        }

        private static void handleItemClick(ManageExamListItemBinding $this_apply, QuizListAdapter this$0, View view) {
            Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            ExamModel item = $this_apply.getExamHandler();
            // A click before any bind, or with no listener set, does nothing.
            if (item == null) return;
            Function1<? super ExamModel, Unit> listener = this$0.itemClickListener;
            if (listener != null) {
                listener.invoke(item);
            }
        }
    }

    public final class QuizFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            Intrinsics.checkNotNullParameter(constraint, "constraint");
            FilterResults results = new FilterResults();
            // An empty query returns the full list itself, while any other query builds a new list
            // of matches. For example, query "po" keeps "Bank PO" and drops "SSC CGL".
            boolean hasQuery = constraint.length() > 0;
            if (hasQuery) {
                List<ExamModel> filtered = new ArrayList<>();
                Iterable<ExamModel> source = items;
                // Before the first submitItems call items is null, so any query yields an empty
                // result.
                if (source != null) {
                    for (ExamModel item : source) {
                        if (SEARCH_MATCHER.matches(item.getExamName(), constraint.toString())) {
                            filtered.add(item);
                        }
                    }
                }
                results.count = filtered.size();
                results.values = filtered;
            } else {
                List<ExamModel> source = items;
                results.count = source != null ? source.size() : 0;
                results.values = items;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            Intrinsics.checkNotNullParameter(constraint, "constraint");
            Intrinsics.checkNotNullParameter(results, "results");
            submitList(TypeIntrinsics.asMutableList(results.values));
            // Rebinds all rows for the same reason as in submitItems, since name-only diffing
            // would skip entries whose other fields changed.
            notifyDataSetChanged();
        }
    }

    public static final class SearchMatcher {

        public SearchMatcher() {
        }
        public /* synthetic */ SearchMatcher(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns false for a null name. Both strings are lower-cased with the default locale
         * before the substring test, so "Bank PO" against "po" compares "bank po" with "po" and
         * matches.
         */
        public final boolean matches(String text, String subString) {
            Intrinsics.checkNotNullParameter(subString, "subString");
            boolean result = false;
            if (text != null) {
                String $this$lowerCase$iv = text;
                Locale locale$iv = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale$iv, "getDefault()");
                String lowerCase = $this$lowerCase$iv.toLowerCase(locale$iv);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                String $this$lowerCase$iv2 = lowerCase;
                if ($this$lowerCase$iv2 != null) {
                    Locale locale$iv2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale$iv2, "getDefault()");
                    String lowerCase2 = subString.toLowerCase(locale$iv2);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                    String query = lowerCase2;
                    result = StringsKt.contains($this$lowerCase$iv2, query, false);
                }
            }
            return result;
        }
    }
}
