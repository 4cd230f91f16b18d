/*
 * Builds the info shown for one storefront test variant. Question metadata and its language keys
 * are loaded, a language is chosen and saved for the user, and score and status come from the
 * stored quiz data. The question list id then follows from the chosen language. The constructor
 * runs this whole sequence, but setSelectedTopic only changes the field, so loadQuestionList must
 * be called again for questionListId to follow a new language.
 */
package app.download.model;

import com.torvador.db.ContentDatabase;
import com.torvador.modules.storefront.model.StorefrontQuestionList;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.utils.Utils;

import java.util.List;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;

public class StorefrontQuizInfoModel {
    /**
     * Holds the cut-off marks from the quiz data, not a computed average, and stays 0 when no quiz
     * data is stored.
     */
    float averageScore;
    String questionListId;
    private final StorefrontTestData testData;
    List<String> topics;
    String selectedTopic;
    float totalScore;
    /**
     * Stays null when getQuizData finds nothing for this package, variant and user.
     */
    Utils.TestStatus testStatus;

    public StorefrontQuizInfoModel(String packageId, String testVariantId, String userId) {
        this.testData = StorefrontHelper.loadQuestionMetadata(testVariantId);
        this.topics = StorefrontHelper.getQuestionKeys(this.testData);
        long startTime = System.currentTimeMillis();
        // A language saved earlier for this user and variant wins. Only when none is saved does
        // the fallback below apply.
        this.selectedTopic = ContentDatabase.getInstance().getLanguageIdBu(testVariantId, userId);
        if (this.selectedTopic == null) {
            this.selectedTopic = ExamDataHelper.getInstance().getSelectedLanguageId();
            // The global language is kept only if some key contains it; otherwise the first key is
            // used. With no keys at all, the global value stays even though it is unlisted.
            if (!containsTopic(this.topics, this.selectedTopic)) {
                List<String> list = this.topics;
                if (list != null && list.size() > 0) {
                    this.selectedTopic = this.topics.get(0);
                }
            }
        }
        // The chosen language is written back on every construction, so the next construction
        // finds it at the lookup above.
        ContentDatabase.getInstance().updateTestLanguage(userId, testVariantId, this.selectedTopic);
        StorefrontQuizData quizData = ContentDatabase.getInstance().getQuizData(packageId, testVariantId, userId);
        // The measured time spans the language lookup, the write-back and the quiz data read.
        AnalyticsTracker.trackResponseTime("StoreQuizInfoModelDBTime > StoreQuizInfoModel", System.currentTimeMillis() - startTime);
        if (quizData != null) {
            this.testStatus = StorefrontHelper.getTestStatus(quizData);
            this.averageScore = quizData.getCutOffMarks();
            this.totalScore = quizData.getMarks();
        }
        loadQuestionList();
    }

    public List<String> getTopics() {
        return this.topics;
    }

    public float getAverageScore() {
        return this.averageScore;
    }

    public String getQuestionListId() {
        return this.questionListId;
    }

    public String getSelectedTopic() {
        return this.selectedTopic;
    }

    public Utils.TestStatus getTestStatus() {
        return this.testStatus;
    }

    public float getTotalScore() {
        return this.totalScore;
    }

    public void loadQuestionList() {
        StorefrontQuestionList questionList = StorefrontHelper.getQuestionListByLanguage(this.testData, this.selectedTopic, this.topics);
        // When no list exists for the language, the previous id is kept rather than cleared.
        if (questionList != null) {
            this.questionListId = questionList.getTestDesc();
        }
    }

    public void setQuestionListId(String questionListId) {
        this.questionListId = questionListId;
    }

    public void setSelectedTopic(String languageId) {
        this.selectedTopic = languageId;
    }

    /**
     * Substring match, not equality: a listed "en-IN" accepts a topic "en". No topic (no language
     * chosen yet) is not listed.
     */
    private boolean containsTopic(List<String> topics, String topic) {
        if (topics != null && topic != null) {
            for (String selectedTopic : topics) {
                if (selectedTopic.contains(topic)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
