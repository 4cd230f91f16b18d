/*
 * Keeps one shared in-memory copy of the exam catalogue, along with the doubt exam list, and
 * answers lookups about the selected exam and language. The catalogue holds exams, nested exams,
 * languages, subjects, playlists, materials and nav strip data. Data comes from the JSON cached in
 * ContentDatabase, which is read on an io thread when the singleton is built. It also comes from
 * the network sync, which fetches a basic config and then the full list, while the doubt list is
 * fetched alongside. Each arrival replaces examsComponentLists, rebuilds the id-then-language maps
 * in indexExamData, and rebuilds examData for the selected ids in updateExamData. Lookups fall
 * back from the asked language to ENGLISH and then to any variant, and the selected exam and
 * language ids live in MainApp string prefs.
 */
package app.exam;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.torvador.app.AppConfig;
import com.torvador.app.Constants;
import com.torvador.app.MainApp;
import com.torvador.app.model.StripCardData;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.doubt.model.DoubtExamResponse;
import com.torvador.modules.exam.model.Exam;
import com.torvador.modules.exam.model.ExamData;
import com.torvador.modules.exam.model.ExamDataListResponse;
import com.torvador.modules.exam.model.ExamsComponentLists;
import com.torvador.modules.exam.model.Language;
import com.torvador.modules.exam.model.Material;
import com.torvador.modules.exam.model.Navl;
import com.torvador.modules.exam.model.Subject;
import com.torvador.modules.exam.model.YoutubeVideosPlaylist;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.AnalyticsTracker;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import app.prefs.PrefsHelper;




/**
 * Helper class for managing exam-related data.
 * Handles loading exams, languages, subjects, playlists, materials, and navigation data.
 */
public final class ExamDataHelper {

    /** Minimum time between two syncs of the exams list; much shorter in debug builds. */
    public static final long syncIntervalMillis = AppConfig.getInstance().isDebug() ? 5L : 3600000L;

    // ---- Indexed data structures for fast lookups ----
    public final LinkedHashMap<String, ConcurrentHashMap<String, YoutubeVideosPlaylist>> playlistMap = new LinkedHashMap<>();
    /**
     * Maps a subject id to a map from language id to that subject variant, and is rebuilt by
     * indexExamData; playlistMap above has the same shape, keyed by playlist id.
     */
    public final LinkedHashMap<String, ConcurrentHashMap<String, Subject>> subjectMap = new LinkedHashMap<>();
    /**
     * Maps a top-level exam id to language id to exam. The inner maps are ConcurrentHashMaps,
     * which reject null keys and values, so indexing needs a non-null language id on each entry,
     * and inner lookups with a null language id throw.
     */
    public final LinkedHashMap<String, ConcurrentHashMap<String, Exam>> examMap = new LinkedHashMap<>();
    /**
     * Maps a language id to its language in catalogue order; getLanguagesForExam and
     * getLanguagesForNestedExam return languages in this order.
     */
    public final LinkedHashMap<String, Language> languageMap = new LinkedHashMap<>();
    /**
     * Holds the exams listed inside a top-level exam's exam list, keyed by their own id and then
     * language id; it is read instead of examMap when pref_selected_state_exam_id is set.
     */
    public final LinkedHashMap<String, ConcurrentHashMap<String, Exam>> nestedExamMap = new LinkedHashMap<>();

    /**
     * Strip card data for one exam, gathered from the nav list entries whose exam id matches;
     * selectExam and getStripCards clear and refill it.
     */
    public List<StripCardData> stripCards = new ArrayList<>();
    /**
     * Used for the blocking fetchBasicExamInfo and fetchExamsList calls; it is not assigned
     * anywhere in this class, so it has to be set before a sync runs.
     */
    public APIInterface examApi;
    /**
     * The doubt exam list last parsed from cache by loadCachedDoubtExamData; it is written on an
     * io thread and stays null until then.
     */
    public DoubtExamResponse doubtExamResponse;
    public APIInterface doubtApi;
    /**
     * The view of the selected exam: its id, language and texts, plus only the playlists, subjects
     * and materials matching both ids. updateExamData rebuilds it, and several getters build it
     * lazily when it is null.
     */
    public ExamData examData;
    /**
     * The whole catalogue as last parsed from cache or network; indexExamData derives every index
     * map from it.
     */
    public ExamsComponentLists examsComponentLists;
    /**
     * Materials of the selected exam that passed the supportedTags filter; addFilteredMaterials
     * appends, so callers clear this list first or fill it only when it is empty.
     */
    public List<Material> materials = new ArrayList<>();
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ExamDataHelper instance;

    /** Observable that emits true when the exam config is ready. */
    public MutableLiveData<Boolean> configReady = new MutableLiveData<>();
    /** Observable that emits true when full exam data has been synced. */
    public MutableLiveData<Boolean> fullSyncDone = new MutableLiveData<>();
    /**
     * Set by a successful basic config sync; when it is set, the full sync skips setting
     * exam_data_download_competed because the basic sync already did.
     */
    public boolean examConfigSynced = false;

    /**
     * Injection runs before loadCachedExamData, which starts an io-thread load and returns at
     * once, so the maps and examData stay empty until that load finishes.
     */
    public ExamDataHelper() {
        MainApp.getInstance().getAppComponent().inject(this);
        loadCachedExamData();
    }

    /**
     * Resolves a subject ID to its display name.
     *
     * @param subId Subject ID
     * @param languageId Language ID of the wanted entry
     * @return Subject display name, or null if not found
     */
    public static String getSubjectDisplayName(String subId, String languageId) {
        if (TextUtils.isEmpty(subId)) {
            return null;
        }
        // Goes through getInstance, so the first call builds the singleton and starts its cache
        // load; a lookup made right then can find empty maps and return null.
        Subject subject = getInstance().getSubject(subId, languageId);
        if (subject != null) {
            return subject.getDisplayName();
        } else {
            return null;
        }
    }

    /**
     * Resolves a playlist ID to its display name.
     *
     * @param playId Playlist ID
     * @param languageId Language ID of the wanted entry
     * @return Playlist display name, or null if not found
     */
    public static String getPlaylistDisplayName(String playId, String languageId) {
        if (TextUtils.isEmpty(playId)) {
            return null;
        }
        // Uses the same fallback as getSubject: the asked language, then ENGLISH, then any variant
        // of that playlist.
        YoutubeVideosPlaylist youtubeVideosPlaylist = getInstance().getPlaylist(playId, languageId);
        if (youtubeVideosPlaylist != null) {
            return youtubeVideosPlaylist.getDisplayName();
        } else {
            return null;
        }
    }

    // ---- Lifecycle ----

    public static ExamDataHelper getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ExamDataHelper.class) {
                if (instance == null) {
                    instance = new ExamDataHelper();
                }
            }
        }
        return instance;
    }

    // ---- Lookup helpers ----

    public synchronized Collection<Language> getAllLanguages() {
        // Returns a new list, so callers can iterate it while indexExamData adds to languageMap.
        return new ArrayList<>(languageMap.values());
    }

    /** The name ContentDatabase reads the known languages by. */
    public Collection<Language> getLanguages() {
        return getAllLanguages();
    }

    /** The exams of one language, as ContentDatabase reads them. */
    public List<Exam> getExams(String languageId) {
        return getExamsForLanguage(languageId);
    }

    /** The chosen exam's id, as analytics and logs read it. */
    public String getExam() {
        // Same as getSelectedExam; both can build examData from prefs on their first call.
        return getSelectedExamId();
    }

    public String getSelectedExam() {
        return getSelectedExamId();
    }

    /** The chosen language's id, as analytics reads it. */
    public String getLanguage() {
        return getSelectedLanguageId();
    }

    /** A language's display name by its id (null when unknown), as the quiz info reads it. */
    public String getDisplayName(String languageId) {
        return getLanguageDisplayName(languageId);
    }

    /** After an app update the exam data is fetched anew. */
    public void onAppUpdated() {
        // Clearing the flag makes isExamDataDownloaded report false even while cached JSON is
        // still present.
        setExamDataDownloaded(false);
    }

    /** The chosen language's id, sent to the server as the "lgi" header (null when none is chosen). */
    public String getLgi() {
        // Null when neither examData nor the pref holds a language id.
        return getSelectedLanguageId();
    }

    /**
     * Finds a {@link Language} object by its ID.
     *
     * @param languageId The language ID to look up
     * @return The matching Language, or null
     */
    public synchronized Language findLanguage(String languageId) {
        // An empty or null id returns null before any map is read.
        if (TextUtils.isEmpty(languageId)) {
            return null;
        }
        if (languageMap != null) {
            return languageMap.get(languageId);
        } else if (examsComponentLists != null) {
            List<Language> languages = examsComponentLists.getLanguages();
            if (ListUtils.isNotEmpty(languages)) {
                for (Language language : languages) {
                    if (language != null && language.getId().equals(languageId)) {
                        return language;
                    }
                }
            }
        }
        return null;
    }

    public synchronized ArrayList<Language> getLanguagesForExam(String examId) {
        ArrayList<Language> languages = new ArrayList<>();
        // An exam's languages are the language ids keyed under it in examMap, returned in
        // languageMap order; ids that are missing from languageMap are dropped.
        ConcurrentHashMap<String, Exam> examsList = examMap.get(examId);
        if (examsList != null && examsList.size() > 0) {
            Set<String> languageIds = examsList.keySet();
            Set<Map.Entry<String, Language>> languageEntries = languageMap.entrySet();
            if (ListUtils.isNotEmpty(languageEntries)) {
                for (Map.Entry<String, Language> entry : languageEntries) {
                    if (languageIds.contains(entry.getKey())) {
                        languages.add(entry.getValue());
                    }
                }
            }
        }
        // The list is never empty: when nothing matches, as for an unknown exam id, it holds only
        // Constants.defaultLanguage.
        if (languages.isEmpty()) languages.add(getDefaultLanguage());
        return languages;
    }

    public List<Material> getMaterials(String examId, String languageId) {
        // The cached examData answers when it is for this exam id and has materials. This branch
        // matches on exam id only, so with examData built for ("e1","HINDI"),
        // getMaterials("e1","ENGLISH") returns the HINDI-filtered list.
        if (!(examData == null || examData.getId() == null || !examData.getId().equals(examId) || examData.getMaterials() == null)) {
            return examData.getMaterials();
        }
        List<Material> materialList = new ArrayList<>();
        // Otherwise the whole catalogue is scanned, matching both ids ignoring case; a null
        // catalogue, an empty material list or a null id gives a fresh empty list.
        if (!(examsComponentLists == null || examsComponentLists.getMaterials() == null || examsComponentLists.getMaterials().size() <= 0 || examId == null || languageId == null)) {
            for (Material material : examsComponentLists.getMaterials()) {
                // Materials lacking either id are skipped.
                if (!(material.getExamId() == null || material.getLanguageId() == null)) {
                    if (examId.equalsIgnoreCase(material.getExamId()) && languageId.equalsIgnoreCase(material.getLanguageId())) {
                        materialList.add(material);
                    }
                }
            }
        }
        return materialList;
    }

    public List<StripCardData> getStripCards(String selectedExamId) {
        // Rebuilds when the saved exam id differs from the argument or nothing is cached;
        // otherwise it returns the previous list unchanged.
        if (!MainApp.getInstance().getStringPref("pref_selected_exam_id", "").equals(selectedExamId) || stripCards == null || stripCards.size() == 0) {
            stripCards.clear();
            // The rebuild filters by the saved pref exam id, not by the argument, and leaves the
            // list empty when no exam is saved. Example: with saved id e1 and argument e2, the
            // list is cleared and refilled with e1's strip cards.
            if (!(examsComponentLists == null || MainApp.getInstance().getStringPref("pref_selected_exam_id", "").isEmpty())) {
                if (!(examsComponentLists.getNavList() == null)) {
                    for (Navl navl : examsComponentLists.getNavList()) {
                        if (navl.getExamId().equals(MainApp.getInstance().getStringPref("pref_selected_exam_id", "")) && navl.getData() != null) {
                            stripCards.addAll(navl.getData());
                        }
                    }
                }
            }
        }
        return stripCards;
    }

    /**
     * Returns the quiz thumbnail of the given subject in the given language among the selected exam's subjects.
     */
    public String getQuizThumbnail(String examId, String subjectId, String languageId) {
        // getSubjects yields only the selected exam's subjects, so the examId argument plays no
        // part. The first subject matching both ids wins, and null is returned when none match or
        // no exam is selected.
        List<Subject> subjectList = getSubjects();
        if (subjectList != null) {
            for (Subject subject : subjectList) {
                if (subject != null && subject.getId().equals(subjectId) && subject.getLanguageId().equals(languageId)) {
                    return subject.getQuizThumbnail();
                }
            }
        }
        return null;
    }

    public synchronized Exam findExam(String examId, String languageId) {
        if (examMap != null) {
            // Fallback example for exam e1 and TAMIL, with entries {HINDI: A, ENGLISH: B}: TAMIL
            // misses, so B is returned; with only {HINDI: A}, A is returned. ConcurrentHashMap has
            // no fixed iteration order, so which variant the last step picks among several is not
            // fixed. An unknown exam id returns null.
            ConcurrentHashMap<String, Exam> langMap = examMap.get(examId);
            if (langMap != null) {
                Exam exam = langMap.get(languageId);
                if (exam == null && !"ENGLISH".equals(languageId)) {
                    exam = langMap.get("ENGLISH");
                }
                if (exam == null) {
                    for (Exam examx : langMap.values()) {
                        if (examx != null) {
                            exam = examx;
                            break;
                        }
                    }
                }
                return exam;
            }
        }
        return null;
    }

    /**
     * Finds a nested {@link Exam} by exam ID and language ID.
     *
     * @param examId The exam ID to search for
     * @param languageId The language ID
     * @return The matching Exam, or null
     */
    public synchronized Exam findNestedExam(String examId, String languageId) {
        // Uses the same three-step fallback as findExam, over nestedExamMap.
        if (nestedExamMap != null) {
            ConcurrentHashMap<String, Exam> nestedExams = nestedExamMap.get(examId);
            if (nestedExams != null) {
                Exam exam = nestedExams.get(languageId);
                if (exam == null && !"ENGLISH".equals(languageId)) {
                    exam = nestedExams.get("ENGLISH");
                }
                if (exam == null) {
                    for (Exam examx : nestedExams.values()) {
                        if (examx != null) {
                            exam = examx;
                            break;
                        }
                    }
                }
                return exam;
            }
        }
        return null;
    }

    /**
     * Returns a list of nested exams for the given language and exam ID.
     */
    public synchronized List<Exam> getNestedExams(String languageId, String examId) {
        List<Exam> exams = new ArrayList<>();
        // Walks every top-level exam and picks one language variant of each with findExam's
        // fallback. It adds that variant's exam list when the variant's id equals examId ignoring
        // case. Only the chosen variant's list is read, so nested exams listed under other
        // variants of the same exam are left out.
        for (ConcurrentHashMap<String, Exam> langMap : examMap.values()) {
            Exam exam = langMap.get(languageId);
            boolean isEnglish = "ENGLISH".equals(languageId);
            if (!isEnglish && exam == null) {
                exam = langMap.get("ENGLISH");
            }
            if (exam == null) {
                for (Exam examx : langMap.values()) {
                    if (examx != null) {
                        exam = examx;
                        break;
                    }
                }
            }
            if (exam == null || exam.getExamList() == null) {
                continue;
            }
            if (examId.equalsIgnoreCase(exam.getId())) {
                exams.addAll(exam.getExamList());
            }
        }
        return exams;
    }

    /**
     * Returns available languages for a nested exam.
     */
    public synchronized ArrayList<Language> getLanguagesForNestedExam(String examId) {
        // Same as getLanguagesForExam but keyed by nested exam id; the result is also never empty.
        ArrayList<Language> languages = new ArrayList<>();
        ConcurrentHashMap<String, Exam> examsList = nestedExamMap.get(examId);
        if (examsList != null && examsList.size() > 0) {
            Set<String> languageIds = examsList.keySet();
            Set<Map.Entry<String, Language>> languageEntries = languageMap.entrySet();
            if (ListUtils.isNotEmpty(languageEntries)) {
                for (Map.Entry<String, Language> entry : languageEntries) {
                    if (languageIds.contains(entry.getKey())) {
                        languages.add(entry.getValue());
                    }
                }
            }
        }
        if (languages.isEmpty()) languages.add(getDefaultLanguage());
        return languages;
    }

    /**
     * Returns the field as it stands, possibly null; unlike getSubjects, it does not build
     * examData from prefs.
     */
    public Exam getExamData() {
        return examData;
    }

    public String getExamDisplayName(String examId, String languageId) {
        if (TextUtils.isEmpty(examId)) return null;
        // Returns the name of the variant findExam picks, which can be in a different language
        // than the one asked for.
        Exam exam = findExam(examId, languageId);
        if (exam != null) {
            return exam.getDisplayName();
        }
        return null;
    }

    public synchronized Subject getSubject(String subId, String languageId) {
        // Uses a three-step fallback: the asked language, then ENGLISH, then any variant of the
        // subject; an unknown subject id gives null.
        if (subjectMap != null) {
            ConcurrentHashMap<String, Subject> locMap = subjectMap.get(subId);
            if (locMap != null) {
                Subject subject = locMap.get(languageId);
                if (subject == null && !"ENGLISH".equals(languageId)) {
                    subject = locMap.get("ENGLISH");
                }
                if (subject == null) {
                    for (Subject subjectx : locMap.values()) {
                        if (subjectx != null) {
                            subject = subjectx;
                            break;
                        }
                    }
                }
                return subject;
            }
        }
        return null;
    }

    public synchronized YoutubeVideosPlaylist getPlaylist(String playId, String languageId) {
        if (subjectMap != null) {
            // Reads playlistMap with the same fallback as getSubject.
            ConcurrentHashMap<String, YoutubeVideosPlaylist> locMap = playlistMap.get(playId);
            if (locMap != null) {
                YoutubeVideosPlaylist playlist = locMap.get(languageId);
                if (playlist == null && !"ENGLISH".equals(languageId)) {
                    playlist = locMap.get("ENGLISH");
                }
                if (playlist == null) {
                    for (YoutubeVideosPlaylist playlistx : locMap.values()) {
                        if (playlistx != null) {
                            playlist = playlistx;
                            break;
                        }
                    }
                }
                return playlist;
            }
        }
        return null;
    }

    // ---- Language / exam selection ----

    public Language getLanguageOrDefault(String examId) {
        // Prefers the default language when the exam offers it, otherwise the first of the exam's
        // languages in languageMap order. Example: if the exam offers [L1, L2] and neither is the
        // default, L1 is returned.
        Language selectedLang = getDefaultLanguage();
        ArrayList<Language> languages = getLanguagesForExam(examId);
        if (ListUtils.isEmpty(languages)) {
            return selectedLang;
        }
        for (Language language : languages) {
            if (language.getId().equals(selectedLang.getId())) return language;
        }
        return languages.get(0);
    }

    public String getSelectedExamId() {
        // On first use, examData is built from the saved exam id and the selected language;
        // getSelectedLanguageId can itself build it from both saved ids first.
        if (examData == null)
            updateExamData(MainApp.getInstance().getStringPref("pref_selected_exam_id", null), getSelectedLanguageId());
        // Falls back to the saved pref in two cases. The first is when examData is still null,
        // because a saved id is empty. The second is when examData has no id, because
        // updateExamData ran before any catalogue was loaded.
        if (examData == null) {
            return MainApp.getInstance().getStringPref("pref_selected_exam_id", null);
        } else if (examData.getId() == null) {
            return MainApp.getInstance().getStringPref("pref_selected_exam_id", null);
        } else {
            return examData.getId();
        }
    }

    public String getSelectedLanguageId() {
        // examData's language is the language of the exam variant actually found, so after a
        // fallback it can differ from the pref. Example: a saved TAMIL with only an ENGLISH
        // variant gives ENGLISH here.
        if (examData == null)
            updateExamData(MainApp.getInstance().getStringPref("pref_selected_exam_id", null), MainApp.getInstance().getStringPref("pref_selected_language_id", null));
        if (examData == null) {
            return MainApp.getInstance().getStringPref("pref_selected_language_id", null);
        } else if (examData.getLanguageId() == null) {
            return MainApp.getInstance().getStringPref("pref_selected_language_id", null);
        } else {
            return examData.getLanguageId();
        }
    }

    public String getSelectedLanguageDisplayName() {
        return getLanguageDisplayName(getSelectedLanguageId());
    }

    public List<Subject> getSubjects() {
        // Returns null when no exam and language are saved; otherwise it returns the subjects
        // filtered for both ids, which can be an empty list.
        if (examData == null)
            updateExamData(MainApp.getInstance().getStringPref("pref_selected_exam_id", null), getSelectedLanguageId());
        if (examData == null) {
            return null;
        }
        return examData.getSubjects();
    }

    public List<YoutubeVideosPlaylist> getYoutubeVideosPlaylists() {
        if (examData == null)
            updateExamData(MainApp.getInstance().getStringPref("pref_selected_exam_id", null), getSelectedLanguageId());
        if (examData == null) {
            return null;
        }
        return examData.getYoutubeVideosPlaylists();
    }

    public List<Material> getMaterialsForExam(String selectedExamId) {
        // Not filtered by supportedTags, unlike getAllMaterials.
        return getMaterials(selectedExamId, getSelectedLanguageId());
    }

    public void selectLanguage(String selectedLanId) {
        // Keeps the current exam and switches only the language, going through selectExam so that
        // prefs, materials and strip cards follow.
        selectExam(getSelectedExamId(), selectedLanId);
    }

    public Language getDefaultLanguage() {
        return Constants.defaultLanguage;
    }

    public DoubtExamResponse getDoubtExamResponse() {
        return doubtExamResponse;
    }

    // ---- Data loading ----

    /**
     * Loads cached exam data from local database asynchronously.
     * Also triggers loading of cached doubt exam data.
     */
    public final void loadCachedExamData() {
        loadCachedDoubtExamData();
        // The cached catalogue is parsed, indexed and applied on an io thread; the subscription is
        // not kept, so nothing cancels the load.
        Observable.create(new ObservableOnSubscribe<Object>() {

            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                try {
                    long t1 = System.currentTimeMillis();
                    // Nothing is applied when no JSON has been cached yet, as on a first launch
                    // before any sync.
                    String prefGlocFunc = ContentDatabase.getInstance().getUserPref("pref_exam_data_list_json");
                    if (!TextUtils.isEmpty(prefGlocFunc)) {
                        examsComponentLists = (ExamsComponentLists) Utils.fromJson(prefGlocFunc, ExamsComponentLists.class);
                        indexExamData();
                        // Indexing has to come before updateExamData, which looks the exam up in
                        // examMap.
                        updateExamData(MainApp.getInstance().getStringPref("pref_selected_exam_id", null), getSelectedLanguageId());
                        AnalyticsTracker.trackResponseTime("ExamDataHelperDBTime > getUserPrefData", System.currentTimeMillis() - t1);
                        // Reads the subjects for the selected language and hands them to
                        // MainApp.saveSubjectList; a null language id makes the map lookup throw,
                        // and the catch below absorbs that.
                        List<Subject> subjectList = ExamDataHelper.getInstance().getSubjectsForLanguage(ExamDataHelper.getInstance().getSelectedLanguageId());
                        MainApp.getInstance().saveSubjectList(subjectList);
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    // Every failure, parsing included, ends as a normal completion, so the
                    // handler-less subscribe() never receives an error; whatever was applied
                    // before the failure stays.
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Stores the selected exam's category in preferences if none is stored yet.
     *
     * @return Completable that completes afterwards
     */
    public final Completable restoreCategoryObservable() {
        // Has no error handling of its own; within syncAllExamData, anything thrown here reaches
        // logPullError.
        return Completable.create(emitter -> restoreSelectedExamCategory(emitter));
    }

    /**
     * If no exam category is stored yet, stores the category of the selected exam and language.
     */
    private void restoreSelectedExamCategory(CompletableEmitter emitter) throws Throwable {
        // Runs only while no category is stored (the 0 default), so an existing category is never
        // overwritten.
        if (PrefsHelper.getLong("SELECTED_EXAM_CATEGORY", 0L) == 0) {
            String examId = MainApp.getInstance().getStringPref("pref_selected_exam_id", null);
            String languageId = MainApp.getInstance().getStringPref("pref_selected_language_id", null);
            // Needs both saved ids and a found exam, else nothing is stored; findExam's fallback
            // means the category can come from the ENGLISH or another variant.
            if (examId != null && languageId != null) {
                Exam exam = findExam(examId, languageId);
                if (exam != null) {
                    PrefsHelper.putLong("SELECTED_EXAM_CATEGORY", exam.getMappingId());
                    PrefsHelper.putString("SELECTED_EXAM_CATEGORY_NAME", exam.getDisplayName());
                }
            }
        }
        emitter.onComplete();
    }

    /**
     * Updates the current exam data for the given exam and language.
     * Filters all sub-components (playlists, subjects, materials) to match the exam/language combination.
     */
    public final void updateExamData(String examId, String languageId) {
        // Does nothing when either id is empty, leaving the previous examData in place.
        if (!TextUtils.isEmpty(examId) && !TextUtils.isEmpty(languageId)) {
            ExamData examData = new ExamData();
            // With no catalogue loaded, an ExamData with no id and no lists is still stored, and
            // getSelectedExamId treats it like no data.
            if (examsComponentLists != null) {
                examData.setId(examId);
                // A non-empty pref_selected_state_exam_id switches the lookup to nested exams.
                Exam exam = !TextUtils.isEmpty(MainApp.getInstance().getStringPref("pref_selected_state_exam_id", "")) ? findNestedExam(examId, languageId) : findExam(examId, languageId);
                if (exam != null) {
                    examData.setLanguageId(exam.getLanguageId());
                    examData.setDisplayName(exam.getDisplayName());
                    examData.setDescription(exam.getDescription());
                    examData.setType(exam.getType());
                } else {
                    // An unknown exam still yields an ExamData with the asked language, empty
                    // texts and type 2, and a NullPointerException carrying both ids is logged to
                    // record the miss.
                    examData.setLanguageId(languageId);
                    examData.setDisplayName("");
                    examData.setDescription("");
                    examData.setType(2);
                    CrashLogger.getInstance().logError("examId : " + examId + " ,languageId : " + languageId, new NullPointerException());
                }
                List<YoutubeVideosPlaylist> youtubeVideosPlaylists = examsComponentLists.getYoutubeVideosPlaylists();
                // Playlists are set only when the catalogue has some; matching on both ids ignores
                // case.
                if (!ListUtils.isEmpty(youtubeVideosPlaylists)) {
                    List<YoutubeVideosPlaylist> playlistList = new ArrayList<>();
                    for (YoutubeVideosPlaylist youtubeVideosPlaylist : youtubeVideosPlaylists) {
                        // Filtering uses the asked languageId rather than the found variant's
                        // language, so after a language fallback these lists can come out empty.
                        if (examId.equalsIgnoreCase(youtubeVideosPlaylist.getExamId()) && languageId.equalsIgnoreCase(youtubeVideosPlaylist.getLanguageId())) {
                            playlistList.add(youtubeVideosPlaylist);
                        }
                    }
                    examData.setYoutubeVideosPlaylists(playlistList);
                }
                // Subjects and materials are iterated without a null check, so the catalogue has
                // to carry both lists, even if they are empty; syncNewGlobalConfig sets both to
                // empty lists.
                List<Subject> subjectList = examsComponentLists.getSubjects();
                List<Subject> subjectList1 = new ArrayList<>();
                for (Subject subject : subjectList) {
                    if (examId.equalsIgnoreCase(subject.getExamId()) && languageId.equalsIgnoreCase(subject.getLanguageId())) {
                        subjectList1.add(subject);
                    }
                }
                examData.setSubjects(subjectList1);
                List<Material> materialList = examsComponentLists.getMaterials();
                List<Material> materialList1 = new ArrayList<>();
                for (Material material : materialList) {
                    if (examId.equalsIgnoreCase(material.getExamId()) && languageId.equalsIgnoreCase(material.getLanguageId())) {
                        materialList1.add(material);
                    }
                }
                examData.setMaterials(materialList1);
            }
            // Replaced with one assignment after it is filled, rather than edited in place.
            this.examData = examData;
        }
    }

    /**
     * Rebuilds all internal lookup maps from the loaded exam components.
     */
    public final synchronized void indexExamData() {
        // Synchronized like the lookup methods, so those lookups never run while the maps are
        // being rebuilt.
        if (examsComponentLists != null) {
            List<Exam> exams = examsComponentLists.getExams();
            examMap.clear();
            nestedExamMap.clear();
            for (Exam exam : exams) {
                // Each top-level exam's nested exams also go into nestedExamMap; a nested exam
                // listed under two parents keeps the last one seen for each language.
                if (exam.getExamList() != null && exam.getExamList().size() > 0) {
                    for (Exam nestedExam : exam.getExamList()) {
                        ConcurrentHashMap<String, Exam> nm = nestedExamMap.get(nestedExam.getId());
                        if (nm == null) {
                            nm = new ConcurrentHashMap<>();
                        }
                        nm.put(nestedExam.getLanguageId(), nestedExam);
                        nestedExamMap.put(nestedExam.getId(), nm);
                    }
                }
                // The get-or-create-then-put step groups variants by id, and a later exam with the
                // same id and language replaces the earlier one.
                ConcurrentHashMap<String, Exam> em = examMap.get(exam.getId());
                if (em == null) {
                    em = new ConcurrentHashMap<>();
                }
                em.put(exam.getLanguageId(), exam);
                examMap.put(exam.getId(), em);
            }
            // The subject list is iterated without a null check, whereas a null playlist list
            // below is skipped.
            Iterator<Subject> subjectIterator = examsComponentLists.getSubjects().iterator();
            subjectMap.clear();
            while (subjectIterator.hasNext()) {
                Subject subject = subjectIterator.next();
                ConcurrentHashMap<String, Subject> sm = subjectMap.get(subject.getId());
                if (sm == null) {
                    sm = new ConcurrentHashMap<>();
                }
                sm.put(subject.getLanguageId(), subject);
                subjectMap.put(subject.getId(), sm);
            }
            playlistMap.clear();
            List<YoutubeVideosPlaylist> youtubeVideosPlaylists = examsComponentLists.getYoutubeVideosPlaylists();
            if (youtubeVideosPlaylists != null) {
                for (YoutubeVideosPlaylist youtubeVideosPlaylist : youtubeVideosPlaylists) {
                    ConcurrentHashMap<String, YoutubeVideosPlaylist> pm = playlistMap.get(youtubeVideosPlaylist.getId());
                    if (pm == null) {
                        pm = new ConcurrentHashMap<>();
                    }
                    pm.put(youtubeVideosPlaylist.getLanguageId(), youtubeVideosPlaylist);
                    playlistMap.put(youtubeVideosPlaylist.getId(), pm);
                }
            }
            // languageMap is not cleared first, so languages from an earlier catalogue stay
            // listed, and a repeated id is replaced by the new entry.
            List<Language> languages = examsComponentLists.getLanguages();
            for (Language language : languages) {
                languageMap.put(language.getId(), language);
            }
        }
    }

    public Observable<List<Exam>> getExamsForLanguageAsync(String languageId) {
        // Runs getExamsForLanguage on the subscribing thread at subscription time, since no
        // scheduler is set.
        return Observable.just(languageId).map(this::getExamsForLanguage);
    }

    /**
     * Returns one exam per top-level exam id, in the order ids first appear in the catalogue, each
     * picked by the asked language, then ENGLISH, then any variant; a null locId gives an empty
     * list.
     */
    public synchronized List<Exam> getExamsForLanguage(String locId) {
        List<Exam> exams = new ArrayList<>();
        Iterator<ConcurrentHashMap<String, Exam>> it = this.examMap.values().iterator();
        boolean isEnglish = "ENGLISH".equals(locId);
        while (it.hasNext()) {
            ConcurrentHashMap<String, Exam> locMap = it.next();
            if (locId != null) {
                Exam exam = locMap.get(locId);
                if (!isEnglish && exam == null) {
                    exam = locMap.get("ENGLISH");
                }
                if (exam == null) {
                    for (Exam examx : locMap.values()) {
                        if (examx != null) {
                            exam = examx;
                            break;
                        }
                    }
                }
                exams.add(exam);
            }
        }
        return exams;
    }

    /**
     * Returns one subject per subject id, with the same fallback; language must be non-null,
     * because ConcurrentHashMap.get throws on null.
     */
    public synchronized List<Subject> getSubjectsForLanguage(String language) {
        List<Subject> subjects = new ArrayList<>();
        Iterator<ConcurrentHashMap<String, Subject>> it = Collections.synchronizedMap(this.subjectMap).values().iterator();
        boolean isDefLanguage = "ENGLISH".equals(language);
        while (it.hasNext()) {
            ConcurrentHashMap<String, Subject> subjectMap1 = it.next();
            Subject subject = subjectMap1.get(language);
            if (!isDefLanguage && subject == null) {
                subject = subjectMap1.get("ENGLISH");
            }
            if (subject == null) {
                for (Subject subjectx : subjectMap1.values()) {
                    if (subjectx != null) {
                        subject = subjectx;
                        break;
                    }
                }
            }
            subjects.add(subject);
        }
        return subjects;
    }

    public boolean isExamDataDownloaded() {
        // Needs both the flag and a non-empty cached JSON, so a flag left true while the cached
        // JSON is empty or absent still reports false.
        if (MainApp.getInstance().getBooleanPref("pref_exam_data_downloaded", false)) {
            long t1 = System.currentTimeMillis();
            String prefGlocFunc = ContentDatabase.getInstance().getUserPref("pref_exam_data_list_json");
            AnalyticsTracker.trackResponseTime("ExamDataHelperDBTime > isExamDataDownloaded > getUserPrefData", System.currentTimeMillis() - t1);
            return !TextUtils.isEmpty(prefGlocFunc);
        }
        return false;
    }

    public final void setExamDataDownloaded(boolean required) {
        MainApp.getInstance().saveBoolean("pref_exam_data_downloaded", required);
    }

    public boolean isLanguageAvailable(String selectedExamId, String languageId) {
        // Any empty id, or no catalogue, gives false. Because getLanguagesForExam falls back to
        // the default language, the default language's id reports true even for an exam with no
        // indexed languages.
        if (!(TextUtils.isEmpty(selectedExamId) || TextUtils.isEmpty(languageId) || examsComponentLists == null)) {
            for (Language language : getLanguagesForExam(selectedExamId)) {
                if (languageId.equalsIgnoreCase(language.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Selects the given exam and language, updating all related state.
     */
    public void selectExam(String examId, String languageId) {
        // Order matters: updateExamData runs first so getMaterials answers from the new examData,
        // and the ids are saved before the analytics and crash user info are refreshed.
        stripCards.clear();
        updateExamData(examId, languageId);
        List<Material> allMaterials = getMaterials(examId, languageId);
        materials.clear();
        addFilteredMaterials(allMaterials);
        MainApp.getInstance().saveString("pref_selected_exam_id", examId);
        MainApp.getInstance().saveString("pref_selected_language_id", languageId);
        // Strip cards here are filtered by the examId argument, which is also the id just saved,
        // so they match what getStripCards rebuilds later.
        if (examsComponentLists != null && examsComponentLists.getNavList() != null) {
            for (Navl navl : examsComponentLists.getNavList()) {
                if (navl.getExamId().equals(examId) && navl.getData() != null) {
                    stripCards.addAll(navl.getData());
                }
            }
        }
        AnalyticsLogger.setLanguageProperty();
        AnalyticsLogger.setExamProperty();
        CrashLogger.getInstance().setUserInfo();
        MainApp.getInstance().saveBoolean("setokse", false);
    }

    // ---- Sync ----

    /**
     * Syncs the basic exam configuration and then the full exams list, alongside the doubt exam list.
     * Afterwards stores the selected exam's category.
     */
    public void syncAllExamData() {
        // andThen starts the full list fetch only after the basic config step ends. Each step
        // completes even on failure because of its onErrorComplete, so the full fetch also runs
        // after a failed basic fetch.
        Completable syncFullConfig = syncConfigObservable().andThen(syncFullConfigObservable());
        Completable pullDoubtExam = pullDoubtExamObservable();
        // mergeArray runs the config chain and the doubt pull together and completes when both do;
        // only then is the category stored. A failure there goes to logPullError, and the empty
        // onSyncComplete handles success.
        Completable.mergeArray(syncFullConfig, pullDoubtExam).andThen(restoreCategoryObservable()).subscribe(() -> onSyncComplete(), error -> logPullError(error));
    }

    /**
     * Creates a Completable that pulls the doubt exam list from the doubt API.
     *
     * @return Completable for the doubt exam pull
     */
    public final Completable pullDoubtExamObservable() {
        // onErrorComplete logs a failure through onPullDoubtExamListError, which returns true, so
        // this pull never fails the merged sync.
        return Completable.create(emitter -> pullDoubtExamList(emitter)).onErrorComplete(error -> onPullDoubtExamListError(error)).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches the doubt exam list from the remote API and caches the result.
     */
    private void pullDoubtExamList(CompletableEmitter emitter) throws Throwable {
        // This is a blocking call. It runs off the main thread only because of the
        // subscribeOn(Schedulers.io()) in pullDoubtExamObservable.
        Response<DoubtExamResponse> response = doubtApi.fetchDoubtExamResponse().execute();
        // An unsuccessful or empty response is ignored and the pull still completes; only an
        // exception from execute reaches the error path.
        if (response.isSuccessful() && response.body() != null) {
            long t = System.currentTimeMillis();
            ContentDatabase.getInstance().savePreference("pref_doubt_exam_data_list_json", Utils.toJson(response.body()));
            // The stored JSON is re-read by loadCachedDoubtExamData as a separate io task, so
            // doubtExamResponse may change after this step has already completed.
            loadCachedDoubtExamData();
            AnalyticsTracker.trackResponseTime("ExamDataHelperDBTime > pullDoubtExamList > insertUserPrefData", System.currentTimeMillis() - t);
        }
        emitter.onComplete();
    }

    /**
     * Returning true tells onErrorComplete to swallow the error once it has been tracked and
     * logged.
     */
    public static boolean onPullDoubtExamListError(Throwable error) throws Throwable {
        AnalyticsTracker.trackExamCategoryError("ExamDataHelper", error.getMessage(), "Failed in pullDoubtExamList");
        CrashLogger.getInstance().logException(error);
        return true;
    }

    public static void logPullError(Throwable error) throws Throwable {
        AnalyticsTracker.trackExamCategoryError("ExamDataHelper", error.getMessage(), "Failed in pull");
        CrashLogger.getInstance().logException(error);
    }

    public static void onSyncComplete() throws Throwable {
    }

    /**
     * Loads cached doubt exam data from the local database asynchronously.
     */
    public final void loadCachedDoubtExamData() {
        // Skipped when no MainApp instance exists.
        if (MainApp.getInstance() != null) {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    try {
                        long t1 = System.currentTimeMillis();
                        String prefGlocFunc = ContentDatabase.getInstance().getUserPref("pref_doubt_exam_data_list_json");
                        if (!TextUtils.isEmpty(prefGlocFunc)) {
                            AnalyticsTracker.trackResponseTime("ExamDataHelperDBTime > getUserPrefData", System.currentTimeMillis() - t1);
                            // Only a non-empty cached string replaces doubtExamResponse; a parse
                            // failure is caught below and leaves the old value.
                            doubtExamResponse = (DoubtExamResponse) Utils.fromJson(prefGlocFunc, DoubtExamResponse.class);
                        }
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    } catch (Exception e) {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Creates a Completable that syncs the full exam configuration.
     *
     * @return Completable for the full config sync
     */
    public final Completable syncFullConfigObservable() {
        long started = System.currentTimeMillis();
        // The start time is taken when this Completable is built, not when it runs, so inside
        // syncAllExamData the tracked load time includes the wait for the basic config step.
        return Completable.create(emitter -> syncFullExamConfig(started, emitter)).onErrorComplete(error -> onSyncFullExamConfigError(error)).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches the full exams list from the remote API and applies it if it differs
     * from the locally cached version.
     */
    private void syncFullExamConfig(long startTime, CompletableEmitter emitter) throws Throwable {
        AnalyticsTracker.trackGlobalConfigLoad(System.currentTimeMillis() - startTime);
        // Blocking call; it runs off the main thread only through subscribeOn(Schedulers.io()).
        Response<ExamDataListResponse> response = examApi.fetchExamsList().execute();
        boolean emptyMaterials = false;
        if (response.isSuccessful() && response.body() != null) {
            ExamsComponentLists examsComponentListsObj = response.body().getData();
            if (examsComponentListsObj != null) {
                String json = Utils.toJson(examsComponentListsObj);
                if (!TextUtils.isEmpty(json)) {
                    // The last-sync time is saved whenever a usable body arrives, even when it
                    // matches the cache, so an unchanged catalogue still restarts the interval
                    // checked by isSyncStale.
                    MainApp.getInstance().saveLong("pref_last_sync_time_exams_list", System.currentTimeMillis());
                    long t5 = System.currentTimeMillis();
                    String prefGlocFunc = ContentDatabase.getInstance().getUserPref("pref_exam_data_list_json");
                    if (AppConfig.getInstance().getRequestLogs() == 1) {
                        AnalyticsTracker.trackResponseTime("GlobalConfigDBTime", System.currentTimeMillis() - t5);
                    }
                    // Applied only when the JSON differs from the cached string, ignoring case;
                    // after a basic sync the cache holds empty subjects, materials and playlists,
                    // so a full list that has any of these differs.
                    if (json != null && !json.equalsIgnoreCase(prefGlocFunc)) {
                        // Evaluated before examsComponentLists is replaced: it is true when the
                        // old catalogue had no materials, as after a basic sync or on a first run,
                        // and it later sets exam_data_download_competed_m.
                        if (examsComponentLists == null || examsComponentLists.getMaterials() == null || examsComponentLists.getMaterials().size() == 0) {
                            emptyMaterials = true;
                        }
                        examsComponentLists = examsComponentListsObj;
                        // Indexing comes before updateExamData so the exam lookup sees the new
                        // maps; fullSyncDone uses postValue because this runs on an io thread.
                        indexExamData();
                        long t6 = System.currentTimeMillis();
                        ContentDatabase.getInstance().savePreference("pref_exam_data_list_json", json);
                        AnalyticsTracker.trackResponseTime("ExamDataHelperDBTime > insertUserPrefData", System.currentTimeMillis() - t6);
                        setExamDataDownloaded(true);
                        updateExamData(MainApp.getInstance().getStringPref("pref_selected_exam_id", null), MainApp.getInstance().getStringPref("pref_selected_language_id", null));
                        fullSyncDone.postValue(true);
                        if (emptyMaterials) {
                            MainApp.getInstance().getAppHelper().putBoolean("exam_data_download_competed_m", true);
                        }
                    }
                    // Set here only when the basic config has not succeeded, since a successful
                    // basic sync already set it.
                    if (!examConfigSynced) MainApp.getInstance().getAppHelper().putBoolean("exam_data_download_competed", true);
                    emitter.onComplete();
                    return;
                }
                throw new Exception("syncFullExamConfigApi: ExamsComponentLists Json is Empty");
            }
            throw new Exception("syncFullExamConfigApi: ExamsComponentLists is Empty");
        }
        // Every thrown case reaches onSyncFullExamConfigError through onErrorComplete, so the
        // chain goes on.
        throw new Exception("syncFullExamConfigApi: Unsuccessful Response");
    }

    public static boolean onSyncFullExamConfigError(Throwable error) throws Throwable {
        AnalyticsTracker.trackExamCategoryError("ExamDataHelper", error.getMessage(), "Failed in syncFullExamConfigApi");
        CrashLogger.getInstance().logException(error);
        // Besides logging, marks exam_data_download_failed before returning true to complete the
        // step.
        MainApp.getInstance().getAppHelper().putBoolean("exam_data_download_failed", true);
        return true;
    }

    public final Completable syncConfigObservable() {
        long started = System.currentTimeMillis();
        // Follows the same pattern as syncFullConfigObservable: errors are logged and the step
        // completes.
        return Completable.create(emitter -> syncNewGlobalConfig(started, emitter)).onErrorComplete(error -> onSyncExamConfigError(error)).subscribeOn(Schedulers.io());
    }

    private void syncNewGlobalConfig(long t1, CompletableEmitter emitter) throws Throwable {
        AnalyticsTracker.trackGlobalConfigLoad(System.currentTimeMillis() - t1);
        Response<ExamDataListResponse> response = examApi.fetchBasicExamInfo().execute();
        if (response.isSuccessful() && response.body() != null) {
            ExamsComponentLists examsComponentListsObj = response.body().getData();
            if (examsComponentListsObj != null) {
                // The basic payload's materials, subjects and playlists are replaced with empty
                // lists before use and storage, so lookups for them return nothing until the full
                // sync applies.
                examsComponentListsObj.setMaterials(new ArrayList<>());
                examsComponentListsObj.setSubjects(new ArrayList<>());
                examsComponentListsObj.setYoutubeVideosPlaylists(new ArrayList<>());
                String json = Utils.toJson(examsComponentListsObj);
                long t3 = System.currentTimeMillis();
                if (!TextUtils.isEmpty(json)) {
                    // Unlike the full sync, this replaces the catalogue and the cache without
                    // comparing against the stored JSON.
                    examsComponentLists = examsComponentListsObj;
                    indexExamData();
                    ContentDatabase.getInstance().savePreference("pref_exam_data_list_json", json);
                    setExamDataDownloaded(true);
                    updateExamData(MainApp.getInstance().getStringPref("pref_selected_exam_id", null), MainApp.getInstance().getStringPref("pref_selected_language_id", null));
                    AnalyticsTracker.trackResponseTime("ExamDataHelperDBTime > syncNewGlobalConfigApi", System.currentTimeMillis() - t3);
                    AnalyticsTracker.trackGlobalConfigLoad(System.currentTimeMillis() - t1);
                    examConfigSynced = true;
                    // examConfigSynced and configReady mark the basic config as usable; postValue
                    // is used because this runs on an io thread.
                    configReady.postValue(true);
                    MainApp.getInstance().getAppHelper().putBoolean("exam_data_download_competed", true);
                    emitter.onComplete();
                    return;
                }
                throw new Exception("syncExamConfigApi: ExamsComponentLists Json is Empty");
            }
            throw new Exception("syncExamConfigApi: ExamsComponentLists is Empty");
        }
        throw new Exception("syncExamConfigApi: Unsuccessful Response");
    }

    public static boolean onSyncExamConfigError(Throwable error) throws Throwable {
        AnalyticsTracker.trackExamCategoryError("ExamDataHelper", error.getMessage(), "Failed in syncExamConfigApi");
        CrashLogger.getInstance().logException(error);
        return true;
    }

    /**
     * Returns true if the exam sync interval has expired since last sync.
     */
    public boolean isSyncStale() {
        // Passes MainApp.isTimeExpired the last-sync key, which only syncFullExamConfig writes,
        // and syncIntervalMillis; a basic sync alone does not move that time.
        return MainApp.getInstance().isTimeExpired("pref_last_sync_time_exams_list", syncIntervalMillis);
    }

    public void syncIfStale() {
        if (!isSyncStale()) {
            return;
        }
        // Starts the whole chain, including the basic config and doubt pull, only when stale.
        syncAllExamData();
    }

    public List<Material> getAllMaterials() {
        // Fills the list lazily from the saved ids when it is empty; a selection with no supported
        // materials leaves it empty, so the fill reruns on every call.
        if (materials == null || materials.isEmpty()) {
            addFilteredMaterials(getMaterials(MainApp.getInstance().getStringPref("pref_selected_exam_id", null), MainApp.getInstance().getStringPref("pref_selected_language_id", null)));
        }
        return materials;
    }

    public List<Subject> getAllSubjects() {
        // Returns subjects for every exam and language in the catalogue, not just the selected
        // one, or an empty list before any catalogue is loaded.
        if (examsComponentLists == null) {
            return new ArrayList<>();
        }
        return examsComponentLists.getSubjects();
    }

    /**
     * Adds the materials whose IDs are contained in {@link Constants#supportedTags}.
     */
    public void addFilteredMaterials(List<Material> materialList) {
        // Appends without clearing: selectExam clears first, and getAllMaterials calls this only
        // when the list is empty; a null or empty input adds nothing.
        if (ListUtils.isNotEmpty(materialList)) {
            for (Material material : materialList) {
                if (material != null) {
                    // Only materials whose ID appears in Constants.supportedTags are kept.
                    // Entries that are null or have a null ID are skipped.
                    if (material.getId() != null && Constants.supportedTags.contains(material.getId())) {
                        materials.add(material);
                    }
                }
            }
        }
    }

    public boolean hasMaterial(String id, String examId, String languageId) {
        // An empty id gives false. Otherwise it checks the unfiltered list from getMaterials, so a
        // material outside supportedTags still counts.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        List<Material> materialList = getMaterials(examId, languageId);
        for (Material material : materialList) {
            if (id.equals(material.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves a language ID to its display name.
     *
     * @param languageId The language ID to look up
     * @return The display name, or null if not found
     */
    public String getLanguageDisplayName(String languageId) {
        // Returns null for an empty id or an unknown language; the lookup reads languageMap
        // through findLanguage.
        if (TextUtils.isEmpty(languageId)) return null;
        Language language = findLanguage(languageId);
        if (language != null) {
            return language.getDisplayName();
        }
        return null;
    }
}
