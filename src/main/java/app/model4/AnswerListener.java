/*
 * Callback for answers: toggles a loading state, submits an insertion-ordered answer map with its
 * ids, or shows answers for a path.
 */
package app.model4;

import java.util.LinkedHashMap;

public interface AnswerListener {
    void setLoading(boolean loading);

    void submitAnswers(String answersId, LinkedHashMap<String, Boolean> answers, String relationId, boolean isSubscribed);

    void showAnswers(LinkedHashMap<String, Boolean> answers, String path);
}
