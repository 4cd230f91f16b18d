/*
 * Drives paged fetching of a quiz question list during scrolling. Each page becomes a tagged sync
 * request filtered by exam, type or subject, status and extra parameters. The constructor reads,
 * once, a stored flag saying the oldest end was reached, and that flag stops further paging. The
 * setters change the filters used by later requests.
 */
package app.quiz.list;

import android.text.TextUtils;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import app.base.EndlessScrollListener;
import app.exam.ExamDataHelper;

import java.util.HashMap;
import java.util.Map;

public class QuestionListLoader extends EndlessScrollListener {

    public String subjectId;
    public final String type;
    public String status;
    public final String examId;
    public final int sourceId;
    public HashMap<String, String> extraParams;
    public LoadListener loadListener;

    public interface LoadListener {
        void onBeforeLoad();
    }

    public QuestionListLoader(int sourceid, String examId, String subjectId, String quizType,
                              String scrollTag, boolean isStrictTimeChecking,LoadListener loadListener) {
        super(scrollTag,  isStrictTimeChecking);
        this.sourceId = sourceid;
        this.type = quizType;
        this.examId = examId;
        this.subjectId = subjectId;
        this.loadListener = loadListener;

        // Starting from null, the tag takes the quiz type and then the subject id, skipping either
        // when it is empty. The oldest-end flag for this source, language and exam is stored under
        // this tag.
        String tag = null;

        if (!TextUtils.isEmpty(quizType)) {
            tag = Utils.concatNonEmpty(tag, quizType);
        }
        if (!TextUtils.isEmpty(this.subjectId)) {
            tag = Utils.concatNonEmpty(tag, this.subjectId);
        }
        boolean isOldestEndAchived = MainApp.getInstance().getBooleanPref(SyncDataHelper.buildStoreKey(this.sourceId, SyncDataHelper.buildOldestCloseKey(ExamDataHelper.getInstance().getSelectedLanguageId(), this.examId), tag), false);
        setOldestEndClosed(isOldestEndAchived);

    }

    /**
     * Returns true when a sync was requested, and false when a flushing load was skipped.
     */
    public boolean loadMore(boolean flushCache, boolean timesensitive) {
        if(AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("ScrollListener", " load more : mExamId : " + this.examId + " mSubjectId : " + this.subjectId);
        }
        if (loadListener != null) {
            loadListener.onBeforeLoad();
        }

        // The tag uses the current subject id, so a subject set through setSubjectId syncs under
        // its new tag.
        String tag = Utils.concatNonEmpty(Utils.concatNonEmpty(null, this.type), this.subjectId);

        boolean canSync = false;
        // A time-sensitive call records the sync time with a 2 * 60 * 1000 = 120000 ms window, and
        // canSync holds setSyncTime's result.
        if (timesensitive) {
            canSync = SyncDataHelper.setSyncTime(sourceId, tag, 2 * 60 * 1000);
        }
        // A non-flushing load always proceeds. A flushing load proceeds only when the time check
        // allowed it or a sync time is already stored for the tag.
        if (canSync || !flushCache || SyncDataHelper.hasSyncTime(sourceId, tag)) {
            HashMap<String, String> params = new HashMap<>();
            // The type filter takes precedence, so when both type and subject are set only type is
            // sent.
            if (!TextUtils.isEmpty(type)) {
                params.put("type", type);
            } else if (!TextUtils.isEmpty(subjectId)) {
                params.put("subject", subjectId);
            }

            if (!TextUtils.isEmpty(status)) {
                params.put("status", status);
            }
            // The exam id is always put, even when null. Extra parameters are merged last and
            // replace any key above that has the same name.
            params.put("examId", examId);

            if (extraParams != null) {
                params.putAll(extraParams);
            } else {
                Map<String, String> map = new HashMap<String, String>();
                params.putAll(map);
            }

            SyncDataHelper.requestTaggedSync(MainApp.getInstance().getApplicationContext(), this.sourceId, flushCache, params, tag, false);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void loadNextPage(long totalCount) {
        // Scroll paging never flushes and is never time-sensitive, so these values make loadMore
        // always request a sync.
        boolean cache = false;
        boolean asap = false;
        loadMore(cache, asap);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExtraParams(HashMap<String, String> params) {
        this.extraParams = params;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * A last sync time of -1 means no page has been fetched for the current filters: the item
     * count seen so far is dropped and a pending fetch is cleared, so scrolling the new list
     * loads again.
     */
    public void setLastSyncTime(long lastSyncTime) {
        if (lastSyncTime < 0) {
            previousCount = 0;
            setFetching(false);
        }
    }
}
