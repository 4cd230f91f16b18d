/*
 * Holds typed references to the views of an exam selector layout, so callers reach them without
 * repeated lookups. The static bind method searches the inflated root for each required child by
 * resource id in a fixed order. It either builds the binding or throws, naming the first id it
 * could not find. The constructor copies each reference into a final field and points examList and
 * containerLayout at views it already holds, so each alias and its source are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.modules.doubt.ui.CustomEDT;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DoubtExamSelectorBinding implements ViewBinding {
    public final RelativeLayout bottomView;
    public final LinearLayout containerLayout;
    public final LinearLayout divider1;
    public final CPTextView divider2;
    public final View leftDivider;
    public final CPTextView pagePosition;
    public final View rightDivider;
    public final RecyclerView rvExam;
    public final CustomEDT searchView;
    public final CPTextView selectedExam;
    public final CPTextView skipExam;
    /**
     * bind also passes this view as containerLayout, so both fields hold the same LinearLayout.
     */
    public final LinearLayout rootView;
    public final CPTextView yourQuestion;

    // The exam selector reads its list as examList.
    public final RecyclerView examList;

    /**
     * Parameter order differs from the field declaration order. Five parameters are CPTextView and
     * three are LinearLayout, so a swapped argument of the same type still compiles and binds the
     * wrong view.
     */
    public DoubtExamSelectorBinding(LinearLayout rootView, RelativeLayout bottomView, LinearLayout divider1, CPTextView divider2, View leftDivider, CPTextView pagePosition, View rightDivider, RecyclerView rvExam, CustomEDT searchView, CPTextView selectedExam, CPTextView skipExam, LinearLayout containerLayout, CPTextView yourQuestion) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.leftDivider = leftDivider;
        this.pagePosition = pagePosition;
        this.rightDivider = rightDivider;
        this.rvExam = rvExam;
        this.searchView = searchView;
        this.selectedExam = selectedExam;
        this.skipExam = skipExam;
        this.containerLayout = containerLayout;
        this.yourQuestion = yourQuestion;
        // Copied from the field rather than looked up again, so examList and rvExam are one
        // RecyclerView instance.
        this.examList = this.rvExam;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * view must be the layout's root LinearLayout; the cast at rootView throws ClassCastException
     * otherwise. findChildViewById searches the root's descendants, and any null result falls out
     * of the nested ifs to the exception at the end.
     */
    public static DoubtExamSelectorBinding bind(View view) {
        // Prefix of the failure message; the failed id's resource name is appended to it.
        String str = "Missing required view with ID: ";
        // i is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed. For example, if search_view is absent, the message ends with that id's
        // resource name.
        int i = R.id.bottom_view;
        RelativeLayout bottomView = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        if (bottomView != null) {
            i = R.id.divider1;
            LinearLayout divider1 = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (divider1 != null) {
                i = R.id.divider2;
                CPTextView divider2 = (CPTextView) ViewBindings.findChildViewById(view, i);
                if (divider2 != null) {
                    i = R.id.left_divider;
                    View leftDivider = ViewBindings.findChildViewById(view, i);
                    if (leftDivider != null) {
                        i = R.id.page_position;
                        CPTextView pagePosition = (CPTextView) ViewBindings.findChildViewById(view, i);
                        if (pagePosition != null) {
                            i = R.id.right_divider;
                            View rightDivider = ViewBindings.findChildViewById(view, i);
                            if (rightDivider != null) {
                                i = R.id.rv_exam;
                                RecyclerView rvExam = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (rvExam != null) {
                                    i = R.id.search_view;
                                    CustomEDT searchView = (CustomEDT) ViewBindings.findChildViewById(view, i);
                                    if (searchView != null) {
                                        i = R.id.selected_exam;
                                        CPTextView selectedExam = (CPTextView) ViewBindings.findChildViewById(view, i);
                                        if (selectedExam != null) {
                                            i = R.id.skip_exam;
                                            CPTextView skipExam = (CPTextView) ViewBindings.findChildViewById(view, i);
                                            if (skipExam != null) {
                                                // The root needs no lookup; it is cast here, only
                                                // after the ten earlier lookups succeed, and later
                                                // given as both rootView and containerLayout.
                                                LinearLayout rootView = (LinearLayout) view;
                                                i = R.id.your_question;
                                                CPTextView yourQuestion = (CPTextView) ViewBindings.findChildViewById(view, i);
                                                if (yourQuestion != null) {
                                                    DoubtExamSelectorBinding doubtExamSelectorBinding = new DoubtExamSelectorBinding(rootView, bottomView, divider1, divider2, leftDivider, pagePosition, rightDivider, rvExam, searchView, selectedExam, skipExam, rootView, yourQuestion);
                                                    return doubtExamSelectorBinding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        // getResourceName turns the failed id into its package:type/name form for the message.
        stringBuilder.append(view.getResources().getResourceName(i));
        throw new NullPointerException(stringBuilder.toString());
    }
}
