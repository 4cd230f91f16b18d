package storefront;

import app.download.model.QuizDataResponse;
import request.IdsRequest;

/**
 * Receives either loaded quiz ids or loaded analysis data.
 */
public interface StorefrontCallback {
    void onQuizLoaded(IdsRequest idsRequest);

    void onAnalysisLoaded(QuizDataResponse quizDataResponse);
}
