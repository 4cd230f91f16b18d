/*
 * Reads a quiz question screen's state once from its argument Bundle and then serves it through
 * getters. Apart from parseArguments, setUserChoice is the only method that changes a field. Call
 * parseArguments before any getter, since until then every field holds its default (null, false or
 * 0).
 */
package questions;

import android.net.Uri;
import android.os.Bundle;

import app.base.BaseViewModel;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;

/**
 * The view model behind one question screen of a quiz: the question and the user's choice, read
 * from the arguments that the question fragments' newInstance puts in their Bundle.
 */
public class QuizQuestionArgs extends BaseViewModel {

    private QuestionList.QuestionData questionData;
    private UserChoiceData.StorefrontChoice userChoice;
    private int questionNo;
    private String mappingId;
    private String bookletId;
    private String questionLevel;
    private boolean isResponse;
    private boolean isBookmarked;
    private boolean isCalculator;
    private boolean isMarksHidden;

    /**
     * Same as the two-argument form with a null Uri, which that form never reads anyway.
     */
    public void parseArguments(Bundle bundle) {
        parseArguments(bundle, null);
    }

    @Override
    public void parseArguments(Bundle bundle, Uri data) {
        // A null bundle leaves every field as it was, so a later call with null keeps the values
        // from an earlier call.
        if (bundle == null) {
            return;
        }
        // Missing keys fall back to the Bundle defaults: null for strings and parcelables, false
        // for booleans and 0 for questionNo. A screen opened without in_q_no therefore reads
        // question 0.
        mappingId = bundle.getString("INTENT_QUIZ_MAPPING_ID");
        bookletId = bundle.getString("INTENT_QUIZ_BOOKLET_ID");
        isResponse = bundle.getBoolean("in_q_is_res");
        isBookmarked = bundle.getBoolean("in_q_is_bookmarked");
        questionNo = bundle.getInt("in_q_no");
        userChoice = bundle.getParcelable("in_user_choice");
        questionData = bundle.getParcelable("in_ques_data");
        questionLevel = bundle.getString("in_ques_level");
        isCalculator = bundle.getBoolean("INTENT_IS_CALCULATOR");
    }

    public QuestionList.QuestionData getQuestionData() {
        return questionData;
    }

    public UserChoiceData.StorefrontChoice getUserChoice() {
        return userChoice;
    }

    /**
     * Overwrites the choice read from in_user_choice, so later getUserChoice calls return the
     * user's new answer instead of the argument.
     */
    public void setUserChoice(UserChoiceData.StorefrontChoice userChoice) {
        this.userChoice = userChoice;
    }

    public int getQuestionNo() {
        return questionNo;
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getBookletId() {
        return bookletId;
    }

    public String getQuestionLevel() {
        return questionLevel;
    }

    public boolean isResponse() {
        return isResponse;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public boolean isCalculator() {
        return isCalculator;
    }

    /** No argument hides the marks, so each question shows its +/- marks. */
    public boolean isMarksHidden() {
        return isMarksHidden;
    }
}
