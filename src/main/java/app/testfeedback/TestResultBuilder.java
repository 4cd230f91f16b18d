/*
 * Rebuilds a UserChoiceData from a saved test attempt so the test can be resumed or reviewed. It
 * sorts the questions by qMapId and builds a TreeMap keyed by numeric question id, with null for
 * unanswered questions and the saved choice for answered ones. Sections are treated as consecutive
 * runs of question positions, each secTotalq questions long. From these, the builder finds the
 * most recently visited question, its section and its index within that section. It then computes
 * the time left, either for that section or for the whole test, picks the section to open, and
 * finally increments each stored choice's option.
 */
package app.testfeedback;

import android.text.TextUtils;

import app.download.model.StorefrontTestData;

import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.StorefrontQuestionList;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class TestResultBuilder {

    /**
     * Returns null when no question metadata exists for quizId; otherwise the quiz record, its
     * metadata and the default question list are handed to buildUserChoiceData.
     */
    public static UserChoiceData loadUserChoiceData(String storeId, String quizId, String testTitle, List<UserChoiceData.StorefrontChoice> questionVerifiedResult) {
        StorefrontQuizData storefrontQuizData = ContentDatabase.getInstance().getQuizData(storeId, quizId, testTitle);
        StorefrontTestData testData = StorefrontHelper.loadQuestionMetadata(quizId);
        if (testData != null) {
            StorefrontQuestionList questionList = StorefrontHelper.getDefaultQuestionList(testData);
            return buildUserChoiceData(storefrontQuizData, testData.getMetadata(), questionList, questionVerifiedResult);
        }
        return null;
    }

    public static UserChoiceData buildUserChoiceData(StorefrontQuizData storefrontQuizData, UserData.StorefrontTestMetadata testCacheData, StorefrontQuestionList questionList, List<UserChoiceData.StorefrontChoice> questionAttemptData) {
        // Any missing input gives null; callers must handle that separately from an empty result.
        if (testCacheData == null || questionList == null || storefrontQuizData == null) {
            return null;
        }

        UserChoiceData userChoiceData = new UserChoiceData();
        List<QuestionList.QuestionData> questions = questionList.getQuestionList().getList();
        // Sorts the list obtained from questionList in place by comparing qMapId strings, and this
        // sorted order is what indexOfQuestion later searches.
        Collections.sort(questions, new Comparator<QuestionList.QuestionData>() {
            @Override
            public int compare(QuestionList.QuestionData q1, QuestionList.QuestionData q2) {
                return q1.getQMapId().compareTo(q2.getQMapId());
            }
        });
        TreeMap<Long, UserChoiceData.StorefrontChoice> map = new TreeMap<>();
        // Every question id is entered first with a null value, so unanswered questions still
        // occupy a position in the map.
        putQuestionKeys(map, questions);
        if (ListUtils.isEmpty(questionAttemptData)) {
            // With no attempts, a bare new UserChoiceData is returned, with no questions, map,
            // time or section set.
            return userChoiceData;
        }
        int totalTimeTaken = 0;
        // Works on a new list of the same choice objects, so the sort in findLastQuestionIndex
        // reorders this copy and not the caller's list.
        questionAttemptData = nonNullChoices(questionAttemptData);
        for (int i = 0; i < questionAttemptData.size(); i++) {
            UserChoiceData.StorefrontChoice data = questionAttemptData.get(i);
            if (data != null && !TextUtils.isEmpty(data.qMapId)) {
                // An attempt whose id is not among the questions adds an extra key; a duplicate id
                // replaces the earlier choice, but both timeTaken values are still added to the
                // total.
                map.put(Long.valueOf(data.qMapId), data);
                // timeTaken is summed in milliseconds and converted to seconds only when the time
                // left is computed.
                totalTimeTaken += data.timeTaken;
            }
        }

        // Position, in the sorted question list, of the attempt with the largest visited value.
        final int lastQuestionIndex = findLastQuestionIndex(testCacheData, questionAttemptData, questions);
        // Example with sections of 10 and 15 questions and a last position of 12: 12 is not below
        // 10, so 10 is subtracted, giving index 2 in section 1.
        int questionIndexInSection = questionIndexInSection(testCacheData, lastQuestionIndex);
        userChoiceData.setLastQPos(questionIndexInSection);
        userChoiceData.setFinished("COMPLETED".equals(storefrontQuizData.getStatus()));
        final int sectionIndex = sectionIndexOf(testCacheData, lastQuestionIndex);
        userChoiceData.setLastSection(sectionIndex);

        // Multi-section paid tests are timed per section: for example, secTime 600 with 90000 ms
        // already spent in that section leaves 600 - 90 = 510 seconds.
        if (testCacheData.getSections().length > 1 && !StorefrontHelper.isFreeTest(testCacheData)) {
            int sectionDuration = sectionDuration(testCacheData, userChoiceData.getLastSection());
            int sectionTimeTaken = sectionTimeSeconds(userChoiceData.getLastSection(), testCacheData, map);
            userChoiceData.setTimeleft(sectionDuration - sectionTimeTaken);
        } else {
            // Single-section or free tests use the whole test time; integer division truncates, so
            // 125500 ms counts as 125 seconds.
            int timeLeftSeconds = testCacheData.getTime() - (totalTimeTaken / 1000);
            userChoiceData.setTimeleft(timeLeftSeconds);
        }

        // This result replaces the section set just above, which was used only to choose the
        // section timer.
        int selectedSection = resolveSelectedSection(userChoiceData.getLastQPos(), userChoiceData.isFinished(), testCacheData, map);
        userChoiceData.setLastSection(selectedSection);
        userChoiceData.setQuestions(questions);
        userChoiceData.setStorefrontIdChoiceMap(map);
        // The choice objects are changed in place, so building twice from the same choices
        // increments option twice.
        incrementChoiceOptions(userChoiceData.getStorefrontIdChoiceMap());
        return userChoiceData;
    }

    /**
     * Picks the section to open from the sections of the answered questions: the last one for a
     * completed test, -1 for a free test, the last one (or 0) when the question index is not positive,
     * and otherwise the latest section before the last answered one, or -1 if there is none.
     */
    public static int resolveSelectedSection(final int questionIndex, boolean isLastQuestionSubmitted, final UserData.StorefrontTestMetadata metadata, final TreeMap<Long, UserChoiceData.StorefrontChoice> map) {
        // Collects the section of every answered entry, where an entry's section comes from its
        // position in ascending numeric key order.
        List<Integer> list = new ArrayList<>();
        {
            int counter = 0;
            for (Map.Entry<Long, UserChoiceData.StorefrontChoice> entry : map.entrySet()) {
                UserChoiceData.StorefrontChoice data = entry.getValue();
                if (data != null) {
                    list.add(sectionIndexOf(metadata, counter));
                }
                counter++;
            }
        }
        // Sorting puts the section numbers in ascending order, so the last element is always the
        // highest section that has an answer.
        Collections.sort(list); // to make sure sections are in order same as question
        if (isLastQuestionSubmitted) {
            return list.get(list.size() - 1);
        } else if (StorefrontHelper.isFreeTest(metadata)) {
            return -1;
        } else {
            if (questionIndex > 0) {
                if (list.isEmpty() || (list.size() == 1)) {
                    return -1;
                }
                HashSet<Integer> uniqueSet = new HashSet<>(list);
                // All answers in one section means there is no earlier section to return.
                if (uniqueSet.size() == 1) {
                    return -1;
                }
                int lastSectionIndex = list.get(list.size() - 1);
                int i = list.size() - 2;
                // Walks back past entries equal to the highest section. Since the set above holds
                // at least two values and the list is sorted, the loop always stops at a lower
                // value before i reaches -1. For example, [0,0,1,1,2] returns 1.
                while (i >= 0) {
                    if (list.get(i) != lastSectionIndex) {
                        break;
                    }
                    i--;
                }
                return list.get(i);
            } else {
                if (list.isEmpty()) {
                    return 0;
                }
                // A question index of 0 or less opens the highest answered section, for example
                // [0,1,1] gives 1.
                return list.get(list.size() - 1);
            }
        }
    }

    /**
     * Adds the timeTaken of every answered entry whose map position falls in sectionIndex, then
     * truncates the milliseconds to whole seconds.
     */
    public static int sectionTimeSeconds(int sectionIndex, UserData.StorefrontTestMetadata metadata, TreeMap<Long, UserChoiceData.StorefrontChoice> map) {
        int timeRemainingMilis = 0;
        int counter = 0;
        for (Map.Entry<Long, UserChoiceData.StorefrontChoice> entry : map.entrySet()) {
            UserChoiceData.StorefrontChoice data = entry.getValue();
            if (sectionIndexOf(metadata, counter) == sectionIndex) {
                if (data != null) {
                    timeRemainingMilis += data.timeTaken;
                }
            }
            counter++;
        }
        return timeRemainingMilis / 1000;
    }

    /**
     * Adds one to option on every non-null choice; unanswered null entries and a null map are
     * skipped.
     */
    public static void incrementChoiceOptions(TreeMap<Long, UserChoiceData.StorefrontChoice> map) {
        if (map != null) {
            for (Map.Entry<Long, UserChoiceData.StorefrontChoice> entry : map.entrySet()) {
                UserChoiceData.StorefrontChoice data = entry.getValue();
                if (data != null) {
                    data.option++;
                }
            }
        }
    }

    public static int questionIndexInSection(UserData.StorefrontTestMetadata metadata, int questionIndex) {
        // Subtracts section sizes until the index fits. For sizes [10,15], index 30 becomes 20 and
        // then 5, and that remainder is returned after all sections are passed.
        for (int i = 0; i < metadata.getSections().length; i++) {
            UserData.StorefrontTestMetadata.Section section = metadata.getSections()[i];
            if (questionIndex < section.getSecTotalq()) {
                return questionIndex;
            } else {
                questionIndex -= section.getSecTotalq();
            }
        }
        return questionIndex;
    }

    /**
     * For indexes past the last section, this returns the last section's index, for example 1 for
     * index 30 with sizes [10,15]; with no sections it returns 0.
     */
    public static int sectionIndexOf(UserData.StorefrontTestMetadata metadata, int questionIndex) {
        int sectionIndex = 0;
        for (int i = 0; i < metadata.getSections().length; i++) {
            UserData.StorefrontTestMetadata.Section section = metadata.getSections()[i];
            if (questionIndex < section.getSecTotalq()) {
                return i;
            } else {
                questionIndex -= section.getSecTotalq();
                sectionIndex = i;
            }
        }
        return sectionIndex;
    }

    public static int sectionDuration(UserData.StorefrontTestMetadata metadata, int sectionIndex) {
        // Called here only with a section index from sectionIndexOf, which stays within the array
        // when the test has more than one section.
        return metadata.getSections()[sectionIndex].getSecTime();
    }

    public static void putQuestionKeys(TreeMap<Long, UserChoiceData.StorefrontChoice> map, List<QuestionList.QuestionData> questions) {
        if (ListUtils.isEmpty(questions)) {
            return;
        }
        for (QuestionList.QuestionData item : questions) {
            // The null value marks the question as unanswered; Long.valueOf throws
            // NumberFormatException for a non-numeric id.
            map.put(Long.valueOf(item.getQMapId()), null);
        }
    }

    public static void putKeyStrings(TreeMap<Long, UserChoiceData.StorefrontChoice> map, List<String> keyStrings) {
        if (ListUtils.isEmpty(keyStrings)) {
            return;
        }
        for (String s : keyStrings) {
            // Same as putQuestionKeys, but takes the ids as strings.
            map.put(Long.valueOf(s), null);
        }
    }

    public static int findLastQuestionIndex(UserData.StorefrontTestMetadata metadata, List<UserChoiceData.StorefrontChoice> questionAttemptData, List<QuestionList.QuestionData> questions) {
        if (ListUtils.isEmpty(questionAttemptData)) {
            return 0;
        }
        // Sorting by visited in ascending order puts the most recently visited attempt last; the
        // passed list is reordered in place.
        Collections.sort(questionAttemptData, new Comparator<UserChoiceData.StorefrontChoice>() {
            @Override
            public int compare(UserChoiceData.StorefrontChoice lhs, UserChoiceData.StorefrontChoice rhs) {
                return Long.compare(lhs.visited, rhs.visited);
            }
        });
        try {
            // Any exception while looking up the question, such as a null qMapId from getQMapId,
            // falls back to position 0.
            return indexOfQuestion(questions, questionAttemptData.get(questionAttemptData.size() - 1).qMapId);
        } catch (Exception e) {
            return 0;
        }
    }

    public static List<UserChoiceData.StorefrontChoice> nonNullChoices(List<UserChoiceData.StorefrontChoice> choices) {
        List<UserChoiceData.StorefrontChoice> out = new ArrayList<>();
        for (UserChoiceData.StorefrontChoice c : choices) {
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * Linear search over the question list by qMapId.
     */
    public static Integer indexOfQuestion(List<QuestionList.QuestionData> questions, String qMapId) {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getQMapId().equals(qMapId)) {
                return i;
            }
        }
        // An id that is not found yields 0, the same result as a match on the first question.
        return 0;
    }
}
