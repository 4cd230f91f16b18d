/*
 * Holds the state of one storefront quiz, either an attempt in progress or its result view. It
 * loads the question lists for each language, the test's section metadata, the saved user choices
 * and the submitted answer statistics. The constructor reads the saved test state to pick a
 * language, then initializeQuiz builds everything in a fixed order. Section navigation works by
 * calling setSectionCurrent and then loadCurrentSection, which points currentSectionQuestionIdList
 * at that section's ids; every index-based method resolves through that list. Choices live in
 * userChoiceData's TreeMap, keyed by the Long form of each question id, and the per-question
 * language map is shared with userChoiceData once it is created.
 */
package com.torvador.modules.storefront.model;

import android.database.Cursor;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;
import app.download.model.StorefrontTestData;
import app.exam.ExamDataHelper;
import app.logging.CrashLogger;
import app.testfeedback.TestResultBuilder;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.UserData.StorefrontTestMetadata;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Model for one quiz screen; its fields are split into values fixed at construction and state that
 * navigation and answering change.
 */
public class StoreQuizModel implements Serializable {
    // immutable
    private final StorefrontQuizData quizData;
    /**
     * Question payload for the mapping id; initializeQuiz takes the metadata, language keys and
     * question lists from it.
     */
    private final StorefrontTestData storeQuizQuestionsData;

    /**
     * When true, the methods that record visits, time, remaining time and choice ids return at
     * once, and getQuestionLevel may compute levels.
     */
    private final boolean isResultMode;
    // mutable
    private QuizSubmittedData questionDataSubmittedState;
    private String quizId;
    private String mappingId;
    private String packageId;
    private String type;
    private StorefrontTestMetadata testMetadata;
    /**
     * Ids that every index-based lookup resolves through; it starts as the full id list and is
     * replaced by a section's list in updateCurrentSectionQuestionIds.
     */
    private List<String> currentSectionQuestionIdList;
    private List<String> availableLanguages;
    /**
     * Ids gathered during initialization; refreshChoices passes them again when reloading choices.
     */
    private List<String> mAllQuestionIds;
    /**
     * Language key to that language's question list, as given by the payload.
     */
    private Map<String, StorefrontQuestionList> allQuestionMetadata;
    /**
     * Language to (question map id to question data), built by the load methods; languages that
     * are null or empty get no entry.
     */
    private Map<String, Map<String, QuestionList.QuestionData>> allQuestionDataMap;
    /**
     * Per-question language overrides; when created here the same map object is also set on
     * userChoiceData, so overrides are stored with the choices.
     */
    private Map<String, String> mLanguageByQuestionMap;
    /**
     * Section title to question ids, ordered and matched case-insensitively; stays null when the
     * test has no sections.
     */
    private TreeMap<String, List<String>> mSectionQuestionMap;
    private String selectedLanguage;
    private UserChoiceData userChoiceData;
    /**
     * Gates time accrual in recordTimeOnPage, which can override it with isForce.
     */
    private boolean shouldUpdateTimeTaken = true;
    /**
     * Index into the metadata's sections array.
     */
    private int mSectionCurrent = 0;

    private int totalQuestionCount;
    private int totalSectionCount;
    private int mPreviousSectionsQuestionCount;

    public StoreQuizModel(String quizId, String mappingId, String packageId, boolean isResultMode, String type) {
        this.quizId = quizId;
        this.mappingId = mappingId;
        this.packageId = packageId;
        this.isResultMode = isResultMode;
        this.type = type;
        this.quizData = ContentDatabase.getInstance().getQuizData(quizId, mappingId, packageId);

        // One timing covers both the metadata load and the state query, reported together below.
        long dbTime = System.currentTimeMillis();
        this.storeQuizQuestionsData = StorefrontHelper.loadQuestionMetadata(mappingId);

        AtomicReference<String> languageId = new AtomicReference<>("");
        Cursor cursor = ContentDatabase.getInstance().queryPTestState(mappingId, packageId);
        AnalyticsTracker.trackResponseTime("StoreQuizModelDBTime > StoreQuizModel", System.currentTimeMillis() - dbTime);
        // A resumed attempt reopens in the language saved in the "languageid_bu" column of the
        // first state row.
        if(cursor.getCount() > 0 && cursor.moveToFirst()) {
            languageId.set(cursor.getString(cursor.getColumnIndex("languageid_bu")));
            // An empty saved language makes initializeQuiz load every language and take the ids
            // from the first one.
            initializeQuiz(languageId.get());
        }
        else {
            // A first attempt opens in the app's language (the question lists are keyed by language).
            initializeQuiz(ExamDataHelper.getInstance().getSelectedLanguageId());
        }
        cursor.close();
    }

    /**
     * Returns the question's override when one exists, otherwise the quiz-wide selectedLanguage.
     */
    public String getLanguageForQuestion(String id) {
        String lang = mLanguageByQuestionMap != null ? mLanguageByQuestionMap.get(id) : null;
        if (lang == null) {
            lang = selectedLanguage;
        }
        return lang;
    }

    // Difficulty level of an answered question in result mode, or null when it can't be determined
    public String getQuestionLevel(String questionId, QuestionList.QuestionData questionData) {
        String level = null;
        if(questionData == null || questionDataSubmittedState == null)
            return null;
        // get question id
        try {
            // Submitted statistics are keyed by int, so the id must parse; a non-numeric id throws
            // here, the exception is caught below, and the result is null.
            int questionIdInSub = Integer.parseInt(questionId);
            boolean withText = false;
            QuestionList.QuestionData.DisplayData displayData = questionData.getQ();
            // Only questions whose display data has a non-empty image or text field get a level.
            if(displayData != null && (!Utils.isNullOrEmpty(displayData.i) || !Utils.isNullOrEmpty(displayData.t))) {
                withText = true;
            }
            QuizSubmittedData submittedData = questionDataSubmittedState;
            if (submittedData != null) {
                HashMap<Integer, StoreQuestionData> questionDataMap = submittedData.questionData;
                if (questionDataMap != null) {
                    StoreQuestionData storeQuestionData = questionDataMap.get(questionIdInSub);

                    if (storeQuestionData != null) {
                        // Outside result mode, or with no display content, the loop is skipped and
                        // null is returned.
                        if (isResultMode() && withText) {
                            float unAttempted = storeQuestionData.getUnAttempted();
                            StoreAnswerData[] answerDataArray = storeQuestionData.getAnswerData();
                            // Walks the answer statistics in order; the first entry that matches
                            // the correct answer sets the level from that entry's percent.
                            for (int k = 0; k < answerDataArray.length; k++) {
                                // Types 2 and 4 match when the answer equals any accepted answer
                                // once spaces are removed and case ignored, e.g. " 12 a" matches
                                // "12A".
                                if(questionData.getQuestionType() == 2 || questionData.getQuestionType() == 4) {
                                    String selectedAnswer = null;
                                    for(int i = 0; i < questionData.getFitbAnswer().size(); i++) {
                                        if (answerDataArray[k].getFitbAns().replaceAll(" " , "")
                                                .equalsIgnoreCase((questionData.getFitbAnswer().get(i)).replaceAll(" " , ""))) {
                                            selectedAnswer = answerDataArray[k].getFitbAns();
                                            break;
                                        }
                                    }
                                    if (selectedAnswer != null) {
                                        level = classifyDifficulty(unAttempted, answerDataArray[k].getPercent());
                                        break;
                                    }
                                }
                                else if(questionData.getQuestionType() == 3) {
                                    // Type 3 stores chosen option indices; after commas are
                                    // removed, each correct option's index must be present and is
                                    // stripped, and nothing may remain. Example: correct options 0
                                    // and 2, answer "0,2" becomes "02", then "2", then "", which
                                    // matches; "0,1,2" leaves "1" and does not match.
                                    String selectedAnswer = answerDataArray[k].getFitbAns();
                                    if(selectedAnswer != null)
                                    {
                                        selectedAnswer = selectedAnswer.replace(",", "");
                                        boolean isMultiCorrect = false;
                                        for (int j = 0; j < questionData.getOpt().size(); j++) {
                                            QuestionList.QuestionData.DisplayData d = questionData.getOpt().get(j);

                                            if (d != null && d.co == 1) {
                                                if (!selectedAnswer.contains(String.valueOf(j))) {
                                                    // A correct option missing from the answer rejects
                                                    // this entry at once.
                                                    isMultiCorrect = false;
                                                    break;
                                                }
                                                selectedAnswer = selectedAnswer.replace(String.valueOf(j), "");
                                                isMultiCorrect = true;
                                            }
                                        }
                                        // With no correct options the flag stays false, so such a
                                        // question never gets a level on this path.
                                        if(isMultiCorrect && selectedAnswer.isEmpty()) {
                                            level = classifyDifficulty(unAttempted, answerDataArray[k].getPercent());
                                            break;
                                        }
                                    }
                                }
                                else if(questionData.getQuestionType() == 5) {
                                    boolean isCorrect = false;
                                    // Type 5 holds an inclusive range written as "low<>high"; e.g.
                                    // "2.5<>3.5" accepts 3. A value that fails to parse throws and
                                    // leads to a null result.
                                    String[] splitted = questionData.getFitbAnswer().get(0).split("<>");
                                    float firstValue = Float.parseFloat(splitted[0]);
                                    float secondValue = Float.parseFloat(splitted[1]);
                                    if(Float.parseFloat(answerDataArray[k].getFitbAns()) >= firstValue && Float.parseFloat(answerDataArray[k].getFitbAns()) <= secondValue) {
                                        isCorrect = true;
                                    }
                                    if (isCorrect) {
                                        level = classifyDifficulty(unAttempted, answerDataArray[k].getPercent());
                                        break;
                                    }
                                }
                                else {
                                    // Any other type takes the level from the first statistics
                                    // entry without matching.
                                    level = classifyDifficulty(unAttempted, answerDataArray[k].getPercent());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // crash logger
            CrashLogger.getInstance().logError("QuizLevel", ex);
        }

        // Null unless a matching entry was found before the loop ended.
        return level;
    }

    public UserChoiceData.StorefrontChoice getChoice(String qID) {
        UserChoiceData ucd = getUserChoiceData();
        // Null when there is no choice data or no entry for the id; the id must parse as a long.
        UserChoiceData.StorefrontChoice saved = ucd != null ? ucd.getStorefrontIdChoiceMap().get(Long.parseLong(qID)) : null;
        return saved;
    }

    /**
     * Reads stored choices for this quiz from the database; with none stored it starts empty, and
     * with no choice map it creates one whose keys are filled from the question ids by
     * TestResultBuilder.putKeyStrings. The result is returned and not assigned to the field.
     */
    public final UserChoiceData loadUserChoiceData(List<String> questionIDs, StorefrontTestMetadata testMetadata, StorefrontQuestionList storeQuestionList) {
        UserChoiceData userChoiceData = null;
        long dbTime = System.currentTimeMillis();
        userChoiceData = ContentDatabase.getInstance().getUserChoiceData(quizId, mappingId, packageId, testMetadata, storeQuestionList);
        AnalyticsTracker.trackResponseTime("StoreQuizModelDBTime > getStoreQuizUserChoiceData", System.currentTimeMillis() - dbTime);

        if (userChoiceData == null) {
            userChoiceData = new UserChoiceData();
        }

        TreeMap<Long, UserChoiceData.StorefrontChoice> choiceMap = userChoiceData.getStorefrontIdChoiceMap();

        if (choiceMap == null) {
            choiceMap = new TreeMap<>();
            TestResultBuilder.putKeyStrings(choiceMap, questionIDs);
            userChoiceData.setStorefrontIdChoiceMap(choiceMap);
        }
        return userChoiceData;
    }

    /**
     * Merges an incoming choice into the stored entry, copying only the answer fields of its type,
     * so visit time, time taken and ids already on the entry are kept.
     */
    public void saveChoice(String qID, UserChoiceData.StorefrontChoice choiceData) {
        // Relies on the choice map being present, which loadUserChoiceData ensures.
        UserChoiceData.StorefrontChoice savedValue = getUserChoiceData().getStorefrontIdChoiceMap().get(Long.valueOf(qID));
        if (savedValue == null) {
            savedValue = new UserChoiceData.StorefrontChoice();
        }
        // Type 0 is stored as type 1 and keeps only the selected option.
        if(choiceData.questionType == 0 || choiceData.questionType == 1)
        {
            savedValue.option = choiceData.option;
            savedValue.questionType = 1;
        }
        else if(choiceData.questionType == 6) {
            savedValue.questionType = choiceData.questionType;
            savedValue.dtbAns = choiceData.dtbAns;
            savedValue.s3Link = choiceData.s3Link;
            savedValue.dtbTemp = choiceData.dtbTemp;
        }
        else if(choiceData.questionType == 2) {
            savedValue.questionType = choiceData.questionType;
            savedValue.fitbAns = choiceData.fitbAns;
        }
        else if(choiceData.questionType == 3 ||
                choiceData.questionType == 4 ||
                choiceData.questionType == 5) {
            // Types 3, 4 and 5 copy the same fields as type 2.
            savedValue.questionType = choiceData.questionType;
            savedValue.fitbAns = choiceData.fitbAns;
        }
        // An entry is stored even for a type not listed above; a new one then carries no answer.
        getUserChoiceData().getStorefrontIdChoiceMap().put(Long.valueOf(qID), savedValue);
    }

    /**
     * Sums the question counts of all sections before the current one. Example: sections of 10 and
     * 15 questions with current index 2 give 25. Each earlier section's title must have an entry
     * in mSectionQuestionMap.
     */
    public void computePreviousSectionsQuestionCount() {
        mPreviousSectionsQuestionCount = 0;
        final StorefrontTestMetadata.Section[] sections = testMetadata.getSections();
        if (sections == null) return;
        for (int i = 0; i < sections.length; i++) {
            // Stops at the current section, so section 0 always gives 0.
            if (i == mSectionCurrent) break;
            final String sectionTitle = StorefrontHelper.getSectionTitle(sections[i]);
            final List<String> questionIds = mSectionQuestionMap.get(sectionTitle);
            mPreviousSectionsQuestionCount += questionIds.size();
        }
    }

    /**
     * Switches the question at the index to the first available language that differs from its
     * current one. With languages [en, hi, ta], en switches to hi and hi switches back to en. With
     * a single language it does nothing.
     */
    public void toggleQuestionLanguage(int questionIndex) {
        final String questionId = currentSectionQuestionIdList.get(questionIndex);
        final String toggledLang = getLanguageForQuestion(questionId);
        final List<String> languages = getAvailableLanguages();
        if (languages.size() > 1) {
            for (String lang : languages) {
                if (!toggledLang.equals(lang)) {
                    // The map is created lazily and attached to the choice data at the same
                    // moment, so later overrides are saved too.
                    if (mLanguageByQuestionMap == null) {
                        mLanguageByQuestionMap = new HashMap<>();
                        getUserChoiceData().setLanguagePerQuestion(mLanguageByQuestionMap);
                    }
                    mLanguageByQuestionMap.put(questionId, lang);
                    break;
                }
            }
        }
    }

    /**
     * Does nothing without sections; the list becomes null when no question carries the section's
     * title.
     */
    public void updateCurrentSectionQuestionIds() {
        if (hasSections()) {
            final StorefrontTestMetadata.Section section = getTestMetadata().getSections()[mSectionCurrent];
            final String sectionTitle = StorefrontHelper.getSectionTitle(section);
            currentSectionQuestionIdList = mSectionQuestionMap.get(sectionTitle);
        }
    }

    /**
     * Sets an override only when the given language matches an available one, ignoring case, and
     * stores the list's own spelling. It does nothing with fewer than two languages.
     */
    public void setQuestionLanguage(int questionIndex, String language) {
        final String questionId = currentSectionQuestionIdList.get(questionIndex);
        final List<String> languages = getAvailableLanguages();
        if (languages.size() > 1) {
            for (String l : languages) {
                if (l.equalsIgnoreCase(language)) {
                    if (mLanguageByQuestionMap == null) {
                        mLanguageByQuestionMap = new HashMap<>();
                        getUserChoiceData().setLanguagePerQuestion(mLanguageByQuestionMap);
                    }
                    mLanguageByQuestionMap.put(questionId, l);
                    break;
                }
            }
        }
    }

    // Note - please be note of the order of methods
    public final void initSelectedLanguage() {
        // Order of fallback: the saved language, then the app's language, then whichever key the
        // HashMap yields first, which is unspecified; the last step throws if no language was
        // loaded.
        selectedLanguage = getUserChoiceData().getLanguage();
        if (selectedLanguage == null) {
            selectedLanguage = ExamDataHelper.getInstance().getSelectedLanguageId();
        }
        if (!allQuestionDataMap.containsKey(selectedLanguage)) {
            selectedLanguage = allQuestionDataMap.keySet().iterator().next();
        }
        // Reads the field directly, so userChoiceData must already be assigned.
        mLanguageByQuestionMap = userChoiceData.getLanguagePerQuestion();
    }

    /**
     * Builds the question maps for every language but collects ids only from the language equal to
     * lang, ignoring case; when lang matches none, the id list stays empty.
     */
    public final void loadQuestionMapsForLanguage(String lang, List<String> questionIds) {

        Iterator<Map.Entry<String, StorefrontQuestionList>> iterator = allQuestionMetadata.entrySet().iterator();

        while (iterator.hasNext()) {

            Map.Entry<String, StorefrontQuestionList> entry = iterator.next();

            String language = entry.getKey();

            if (Utils.isNullOrEmpty(language)) {
                continue;
            }

            List<QuestionList.QuestionData> dataList = entry.getValue().getQuestionList().getList();

            Map<String, QuestionList.QuestionData> dataMap = new HashMap<>(dataList.size());

            for (QuestionList.QuestionData data : dataList) {
                // Questions are keyed by their map id, which is also the id used in section lists
                // and choice keys.
                dataMap.put(data.getQMapId(), data);
                if (language.equalsIgnoreCase(lang)) {
                    questionIds.add(data.getQMapId());
                }
            }

            allQuestionDataMap.put(language, dataMap);
        }
    }

    public void loadQuestionDataSubmittedState() {
        // May leave the field null, which turns getQuestionLevel into a no-op.
        this.questionDataSubmittedState = ContentDatabase.getInstance().getQuizSubmittedData(quizId, mappingId, packageId);
    }

    public final void loadAllQuestionMaps(List<String> questionIds) {
        // Without question lists, allQuestionDataMap stays empty and no ids are added.
        if (allQuestionMetadata == null) {
            return;
        }

        boolean collectIds = true;

        Iterator<Map.Entry<String, StorefrontQuestionList>> iterator = allQuestionMetadata.entrySet().iterator();
        while (iterator.hasNext()) {

            Map.Entry<String, StorefrontQuestionList> entry = iterator.next();

            String language = entry.getKey();

            if (Utils.isNullOrEmpty(language)) {
                continue;
            }

            List<QuestionList.QuestionData> dataList = entry.getValue().getQuestionList().getList();

            Map<String, QuestionList.QuestionData> dataMap = new HashMap<>(dataList.size());

            // Ids come in the question list's order.
            for (QuestionList.QuestionData data : dataList) {
                dataMap.put(data.getQMapId(), data);
                if (collectIds) {
                    questionIds.add(data.getQMapId());
                }
            }

            collectIds = false; // only the first language contributes question ids

            allQuestionDataMap.put(language, dataMap);
        }
    }

    public final void buildSectionQuestionMap() {
        if (!hasSections()) return;

        // Case-insensitive keys, so subjects "Maths" and "maths" share one list.
        mSectionQuestionMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        // Sections are built from the selected language's list only; selectedLanguage is taken
        // from allQuestionDataMap keys, which come from this map, so the lookup finds a list.
        final List<QuestionList.QuestionData> questions = allQuestionMetadata.get(selectedLanguage).getQuestionList().getList();

        for (QuestionList.QuestionData questionData : questions) {
            final String sectionTitle = questionData.getSubject();
            // Questions without a subject belong to no section.
            if (sectionTitle == null) {
                continue;
            }
            List<String> ids = mSectionQuestionMap.get(sectionTitle);
            if (ids == null) {
                ids = new ArrayList<>();
                mSectionQuestionMap.put(sectionTitle, ids);
            }
            ids.add(questionData.getQMapId());
        }
    }

    /**
     * Call only if storeMetadata is ready
     * Flatten sections. Returned list only contains section names
     *
     * @return ArrayList, or null when there is no metadata.
     */
    public ArrayList<String> getSectionNames() {

        ArrayList<String> data = new ArrayList<>();

        if (testMetadata != null) {
            final StorefrontTestMetadata.Section[] sections = testMetadata.getSections();
            // No sections gives an empty list rather than null.
            if (sections == null) return data;

            for (StorefrontTestMetadata.Section section : sections) {
                // Names use the section subtitle, while lookups in mSectionQuestionMap use the
                // title.
                data.add(StorefrontHelper.getSectionSubtitle(section));
            }

            return data;
        }

        return null;
    }

    /**
     * Sets qMapId on the choice entry of the question at the index in the current list, creating
     * the entry when absent; a question with an empty id is left alone.
     */
    public final void ensureChoiceQMapId(int questionIndex) {
        if (isResultMode()) return;

        final QuestionList.QuestionData question = getQuestionData(questionIndex);

        if (TextUtils.isEmpty(question.getId())) {
            return;
        }

        UserChoiceData.StorefrontChoice choice = getUserChoiceData().getStorefrontIdChoiceMap().get(Long.valueOf(question.getQMapId()));
        if (choice == null) {
            choice = new UserChoiceData.StorefrontChoice();
        }

        choice.qMapId = question.getQMapId();

        getUserChoiceData().getStorefrontIdChoiceMap().put(Long.valueOf(question.getQMapId()), choice);
    }

    public StorefrontQuestionList getDefaultQuestionList() {
        // Used while loading choices, before selectedLanguage is set: the app's language if
        // loaded, otherwise an arbitrary loaded language.
        String language = ExamDataHelper.getInstance().getSelectedLanguageId();
        if (!allQuestionDataMap.containsKey(language)) {
            language = allQuestionDataMap.keySet().iterator().next();
        }
        return allQuestionMetadata.get(language);
    }

    /**
     * Sets quizId on the question's choice entry from the question's id, creating the entry when
     * absent.
     */
    public final void ensureChoiceQuizId(int questionIndex) {
        if (isResultMode()) return;

        // Looks the question up in the selected language, ignoring any per-question override.
        QuestionList.QuestionData question = allQuestionDataMap.get(selectedLanguage).get(
                getCurrentSectionQuestionIdList().get(questionIndex));

        if (question == null || TextUtils.isEmpty(question.getId())) {
            return;
        }

        UserChoiceData.StorefrontChoice choice = getUserChoiceData().getStorefrontIdChoiceMap().get(Long.valueOf(question.getQMapId()));
        if (choice == null) {
            choice = new UserChoiceData.StorefrontChoice();
        }

        choice.quizId = question.getId();

        getUserChoiceData().getStorefrontIdChoiceMap().put(Long.valueOf(question.getQMapId()), choice);
    }

    public void recordTimeOnPage(int qIndex, boolean isForce) {
        if (isResultMode()) return;

        // Index must be within the current section list.
        final String qId = getCurrentSectionQuestionIdList().get(qIndex);

        if (TextUtils.isEmpty(qId)) return;

        UserChoiceData.StorefrontChoice choice = getUserChoiceData().getStorefrontIdChoiceMap().get(Long.valueOf(qId));

        if (choice == null)
            choice = new UserChoiceData.StorefrontChoice();

        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("test_sf_s", " visited time for page " + qIndex + " was " + new Date(choice.visited));
        }

        // A page with no visit time shows an error toast and accrues no time.
        if (choice.visited == 0) {
            ToastHelper.showToast(MainApp.getInstance().getApplicationContext(), "ERROR see logs", ToastType.ERROR);
        }

        // Skipped while shouldUpdateTimeTaken is false, unless isForce is set, and skipped when the
        // page has no visit time.
        if ((shouldUpdateTimeTaken || isForce) && choice.visited != 0) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("log_time", "initial time taken on page " + choice.timeTaken + " , in sec " + choice.timeTaken / 1000);
            }
            choice.timeTaken += (System.currentTimeMillis() - choice.visited);
        }

        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("log_time", "final time taken on page " + choice.timeTaken + " , in sec " + choice.timeTaken / 1000);
            Logger2.debugLog("test_sf_s", " so after sub, final time taken for page " + qIndex + " is " + choice.timeTaken + " , in sec " + choice.timeTaken / 1000);
        }

        // Put back so that a newly created entry is stored.
        getUserChoiceData().getStorefrontIdChoiceMap().put(Long.valueOf(qId), choice);

        // Ids are filled after the put because the ensure methods read the entry from the map.
        if (choice.quizId == null) {
            ensureChoiceQuizId(qIndex);
        }

        if (choice.qMapId == null) {
            ensureChoiceQMapId(qIndex);
        }
    }

    /**
     * Stamps the page's visit time and records its question type, creating the choice entry if
     * needed.
     */
    public void markPageVisited(int qIndex) {
        if (isResultMode()) return;

        if (getCurrentSectionQuestionIdList() == null) return;

        final String qId = getCurrentSectionQuestionIdList().get(qIndex);

        if (TextUtils.isEmpty(qId)) return;

        UserChoiceData.StorefrontChoice choice = getUserChoiceData().getStorefrontIdChoiceMap().get(Long.valueOf(qId));

        if (choice == null)
            choice = new UserChoiceData.StorefrontChoice();

        choice.visited = System.currentTimeMillis();

        // Uses the selected language; the question must exist there.
        QuestionList.QuestionData questionData = getQuestionDataById(qId);

        int questionType = questionData.getQuestionType();
        // Types 1 to 6 are kept; any other value, including 0, is stored as 1 by the branch below.
        choice.questionType = questionType;
        if(questionType == 1 || questionType == 2 ||
                questionType == 3 || questionType == 4 ||
                questionType == 5 || questionType == 6) {
            choice.questionType = questionType;
        }
        else {
            choice.questionType = 1;
        }

        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("test_sf_s", " set visited time for page " + qIndex + " is " + new Date(choice.visited));
        }

        getUserChoiceData().getStorefrontIdChoiceMap().put(Long.valueOf(qId), choice);

        if (choice.quizId == null) {
            ensureChoiceQuizId(qIndex);
        }

        if (choice.qMapId == null) {
            ensureChoiceQMapId(qIndex);
        }
    }

    /**
     * Stores the remaining time and the server pause time on the page's choice entry.
     */
    public void updateRemainingTime(int qIndex, long remainingMilliSec, long quizPausingServerTime) {
        if (isResultMode()) return;

        if (getCurrentSectionQuestionIdList() == null) return;

        final String qId = getCurrentSectionQuestionIdList().get(qIndex);

        if (TextUtils.isEmpty(qId)) return;

        UserChoiceData.StorefrontChoice choice = getUserChoiceData().getStorefrontIdChoiceMap().get(Long.valueOf(qId));

        if (choice == null)
            choice = new UserChoiceData.StorefrontChoice();

        choice.userRemainTime = remainingMilliSec;
        choice.quizPausingServerTime = quizPausingServerTime;

        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("test_sf_s", " set visited time for page " + qIndex + " is " + new Date(choice.visited));
        }

        getUserChoiceData().getStorefrontIdChoiceMap().put(Long.valueOf(qId), choice);

        if (choice.quizId == null) {
            ensureChoiceQuizId(qIndex);
        }

        if (choice.qMapId == null) {
            ensureChoiceQMapId(qIndex);
        }
    }

    /**
     * Order matters: question maps and ids must exist before choices are loaded, choices before
     * the language is chosen, and the language before sections are built.
     */
    public final void initializeQuiz(String languageId) {

        StorefrontHelper.validateQuestionJson(storeQuizQuestionsData);

        testMetadata = storeQuizQuestionsData.getMetadata();

        availableLanguages = StorefrontHelper.getQuestionKeys(storeQuizQuestionsData);

        allQuestionMetadata = storeQuizQuestionsData.getQuestionLists();

        // A new map on each call, so calling again discards earlier question data.
        allQuestionDataMap = new HashMap<>();

        List<String> questionIDs = new ArrayList<>();

        // With no language, ids come from the first loaded language; otherwise only from the given
        // one.
        if (TextUtils.isEmpty(languageId)) {
            loadAllQuestionMaps(questionIDs);
        } else {
            loadQuestionMapsForLanguage(languageId, questionIDs);
        }

        mAllQuestionIds = questionIDs;
        // Both fields share one list object, so until a section is loaded the current list is the
        // full list.
        currentSectionQuestionIdList = questionIDs;
        totalQuestionCount = questionIDs.size();

        if (testMetadata != null) {
            StorefrontTestMetadata.Section[] sections = testMetadata.getSections();

            if (sections != null) {
                // Stays 0 when there is no metadata or no sections.
                totalSectionCount = sections.length;
            }
        }

        // selectedLanguage is not set yet, so the default list is used.
        userChoiceData = loadUserChoiceData(questionIDs, testMetadata, getDefaultQuestionList());

        initSelectedLanguage();

        buildSectionQuestionMap();

        loadQuestionDataSubmittedState();
    }

    /**
     * Returns null when the index is past the end or the question's language has no loaded map; a
     * negative index throws.
     */
    public QuestionList.QuestionData getQuestionData(int questionIndex) {

        if (questionIndex >= currentSectionQuestionIdList.size())
            return null;

        String id = currentSectionQuestionIdList.get(questionIndex);
        final String language = getLanguageForQuestion(id);
        final Map<String, QuestionList.QuestionData> questionMap = allQuestionDataMap.get(language);
        if (questionMap == null) {
            return null;
        }
        return questionMap.get(id);
    }

    public String getCurrentSectionName() {
        // Past the last section a fixed title is returned; sections must not be null.
        if (mSectionCurrent < getTestMetadata().getSections().length) {
            StorefrontTestMetadata.Section section = getTestMetadata().getSections()[mSectionCurrent];
            String sectionTitleNew = StorefrontHelper.getSectionSubtitle(section);
            return sectionTitleNew;
        }
        return "Exam Prep Hub";
    }

    /**
     * Same lookup as getQuestionData but with no bounds or null checks.
     */
    public QuestionList.QuestionData getQuestionDataAt(int questionIndex) {
        final String id = currentSectionQuestionIdList.get(questionIndex);
        final String language = getLanguageAt(questionIndex);
        final Map<String, QuestionList.QuestionData> questionMap = allQuestionDataMap.get(language);
        return questionMap.get(id);
    }

    /**
     * Null when no question carries the section's title, or when there are no sections.
     */
    public List<String> getSectionQuestionIds(StorefrontTestMetadata.Section section) {
        final String sectionTitle = StorefrontHelper.getSectionTitle(section);
        return mSectionQuestionMap.get(sectionTitle);
    }

    public String getLanguageAt(int index) {
        final String id = currentSectionQuestionIdList.get(index);
        return getLanguageForQuestion(id);
    }

    /**
     * Scales the answer's percent by the share of takers who attempted: (100 - unAttempted) *
     * correctPercent / 100. Over 50 is EASY; otherwise a percent of 30 or less is DIFFICULT, else
     * MODERATE. Example: unAttempted 20 and percent 70 give 56, EASY; unAttempted 40 and percent
     * 70 give 42, MODERATE; percent 25 gives DIFFICULT.
     */
    public final String classifyDifficulty(float unAttempted, float correctPercent) {
        float incorrectPercent = 100 - unAttempted;
        float incorrectInCorrectPercent = (incorrectPercent * correctPercent)/100;
        if(incorrectInCorrectPercent > 50) {
            return "EASY";
        }
        if(correctPercent <= 30) {
            return "DIFFICULT";
        }
        return "MODERATE";
    }

    /*
     *public getters and setters
     */

    public StorefrontQuizData getQuizData() {
        return quizData;
    }

    public String getQuizId() {
        return quizId;
    }

    /**
     * Points the current list at the current section's ids and counts the questions of the
     * sections before it, which the question numbers start after.
     */
    public void loadCurrentSection() {
        updateCurrentSectionQuestionIds();
        computePreviousSectionsQuestionCount();
    }

    /** A test with an overall time limit. */
    public boolean isTimedTest() {
        return testMetadata != null && testMetadata.getTime() > 0;
    }

    /** Reads the saved choices again, as initializeQuiz does, after they were replaced in storage. */
    public void refreshChoices() {
        userChoiceData = loadUserChoiceData(mAllQuestionIds, testMetadata, getDefaultQuestionList());
    }

    public StorefrontTestMetadata getTestMetadata() {
        return testMetadata;
    }

    public int getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public int getTotalSectionCount() {
        return totalSectionCount;
    }

    public UserChoiceData getUserChoiceData() {
        return userChoiceData;
    }

    public boolean isResultMode() {
        return isResultMode;
    }

    public boolean hasSections() {
        // Requires testMetadata to be non-null.
        return testMetadata.getSections() != null;
    }

    public boolean isSectionTimed() {
        // Section timing is decided by StorefrontHelper.isFreeTest on the metadata.
        return StorefrontHelper.isFreeTest(testMetadata);
    }

    public boolean getShouldUpdateTimeTaken() {
        return shouldUpdateTimeTaken;
    }

    public List<String> getAllQuestionIds() {
        return mAllQuestionIds;
    }

    public void setSectionCurrent(int sectionCurrent) {
        // Only stores the index; loadCurrentSection must follow to switch the question list and
        // offset.
        this.mSectionCurrent = sectionCurrent;
    }

    public void setShouldUpdateTimeTaken(boolean shouldUpdateTimeTaken) {
        this.shouldUpdateTimeTaken = shouldUpdateTimeTaken;
    }

    public List<String> getAvailableLanguages() {
        return availableLanguages;
    }

    /**
     * @return index of the current section.
     */
    public int getSectionCurrent() {
        return mSectionCurrent;
    }

    public List<String> getCurrentSectionQuestionIdList() {
        return currentSectionQuestionIdList;
    }

    public String getMappingId() {
        return mappingId;
    }

    public int getPreviousSectionsQuestionCount() {
        return mPreviousSectionsQuestionCount;
    }

    public QuestionList.QuestionData getQuestionDataById(String id) {
        // Uses the selected language regardless of per-question overrides; returns null when the
        // id is not in that language.
        return allQuestionDataMap.get(selectedLanguage).get(id);
    }

    public List<String> getSectionQuestionIdsAt(int position){
        // Any failure, such as an out-of-range position, null metadata or null sections, gives
        // null.
        try{
            final StorefrontTestMetadata.Section section = testMetadata.getSections()[position];
            return getSectionQuestionIds(section);
        }catch(Exception e){
            return null;
        }
    }
}
