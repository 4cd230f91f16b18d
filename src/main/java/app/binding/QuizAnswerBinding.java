/*
 * Binds a quiz answer item with a RelativeLayout root holding two panels, correct_ans and
 * your_answer, plus their text and image views. bind checks seven children in a fixed order and
 * builds the binding, taking the root from rootView itself; the same root object fills both root
 * and containerLayout. If a child is missing, binding stops there and throws a
 * NullPointerException naming that id, and no binding is created.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a quiz answer item showing the correct answer and the user's answer.
 */
public final class QuizAnswerBinding implements ViewBinding {
    /**
     * Root of the item, the same object as containerLayout.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout correctAns;
    @NonNull
    public final TextView fitbAns;
    @NonNull
    public final TextView fitbAns1;
    @NonNull
    public final ImageView imgTest;
    @NonNull
    public final ImageView imgTest1;
    @NonNull
    public final RelativeLayout yourAnswer;
    @NonNull
    public final TextView yrAns;

    public final RelativeLayout containerLayout;

    /**
     * containerLayout sits between imgTest1 and yourAnswer in the parameter list, matching where
     * bind casts the root during its walk.
     */
    public QuizAnswerBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout correctAns,
                             @NonNull TextView fitbAns, @NonNull TextView fitbAns1,
                             @NonNull ImageView imgTest, @NonNull ImageView imgTest1,
                             @NonNull RelativeLayout containerLayout,
                             @NonNull RelativeLayout yourAnswer, @NonNull TextView yrAns) {
        this.root = root;
        this.correctAns = correctAns;
        this.fitbAns = fitbAns;
        this.fitbAns1 = fitbAns1;
        this.imgTest = imgTest;
        this.imgTest1 = imgTest1;
        this.containerLayout = containerLayout;
        this.yourAnswer = yourAnswer;
        this.yrAns = yrAns;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }


    @NonNull
    public static QuizAnswerBinding bind(@NonNull View rootView) {
        // id is reassigned before each required lookup so the error below names the one that
        // failed; for example, with img_test present and img_test1 absent, the message names
        // img_test1.
        int id;
        id = R.id.correct_ans;
        RelativeLayout correctAns = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.correct_ans);
        if (correctAns != null) {
            id = R.id.fitb_ans;
            TextView fitbAns = (TextView) ViewBindings.findChildViewById(rootView, R.id.fitb_ans);
            if (fitbAns != null) {
                id = R.id.fitb_ans1;
                TextView fitbAns1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.fitb_ans1);
                if (fitbAns1 != null) {
                    id = R.id.img_test;
                    ImageView imgTest = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_test);
                    if (imgTest != null) {
                        id = R.id.img_test1;
                        ImageView imgTest1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_test1);
                        if (imgTest1 != null) {
                            // The cast happens after five lookups succeed, so a root that is not a
                            // RelativeLayout throws ClassCastException only at this point.
                            RelativeLayout containerLayout = (RelativeLayout) rootView;
                            id = R.id.your_answer;
                            RelativeLayout yourAnswer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.your_answer);
                            if (yourAnswer != null) {
                                id = R.id.yr_ans;
                                TextView yrAns = (TextView) ViewBindings.findChildViewById(rootView, R.id.yr_ans);
                                if (yrAns != null) {
                                    // Constructed only when all seven children were found;
                                    // containerLayout is passed as both the first and seventh
                                    // argument.
                                    return new QuizAnswerBinding(containerLayout, correctAns, fitbAns, fitbAns1, imgTest, imgTest1, containerLayout, yourAnswer, yrAns);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a required lookup returned null; getResourceName expands the saved id
        // into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
