/*
 * Callback receiving either the quiz ids as a JSON array or loaded quiz analysis data.
 */
package storefront;

import app.download.model.QuizDataResponse;
import com.google.gson.JsonArray;

public interface StorefrontCallback {
    void onQuizLoaded(JsonArray idsRequest);

    void onAnalysisLoaded(QuizDataResponse quizDataResponse);
}
