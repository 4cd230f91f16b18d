/*
 * Shows a swipeable pager of synced content pages and handles reading, bookmarking, liking,
 * sharing, commenting and text-to-speech for the visible page, with the subclass supplying the
 * content type, table and event names. onCreate reads the intent extras, builds an empty pager and
 * starts ContentLoadingTask. That task picks the items from the intent or the local database; its
 * result is shown through showItems, or fetchAndUpdateData asks the server when the requested id
 * is not stored. Topic data for a page comes through loadTopicData and redraws that page by item
 * id. Speech starts only once ttsReady, dataLoaded and the menu's audio icon are all in place.
 */
package com.torvador.modules.sync;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.api.ContentJsonUrls;
import app.api.RootUrls;
import app.api.TimelineUrls;
import app.api.UnvoteUrls;
import app.api.VoteUrls;

import app.feed.ShareBottomSheet;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.settings.FontSizeDialog;
import com.torvador.modules.timeline.model.LCSResponse;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import app.base.CoachMarkDialogFragment;
import app.base.Gated;
import app.base.RateAppBottomSheet;

import app.analytics.AnalyticsTracker;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;
import app.exam.ExamDataHelper;
import download.ContentDownloadManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class SyncListWebPagesDetailActivity extends BaseActivity implements View.OnClickListener, FontSizeDialog.FontSizeChangeListener, CoachMarkDialogFragment.CoachMarkListener {



    //region Vars
    public List<BaseSyncData> items;
    /**
     * Created with an empty list in setupPager and refilled by showItems; most other methods reach
     * it through pager.getAdapter() instead of this field.
     */
    public DetailViewPagerAdapter adapter;
    public AppBarLayout appBarLayout;
    /**
     * Index of the item to show. It starts from the in_pos extra, and ContentLoadingTask sets it
     * to -1 to mean "find contentId in the loaded list". It then becomes the index found, or 0
     * when the item is put first or shown alone. Swipes do not update it, so trackView,
     * markItemRead callers and onBackPressed read the position given at load time.
     */
    public int position;
    public ViewPager pager;
    public View progressBar;
    /**
     * Created in onCreate with onTtsInit as its init callback, stopped in onPause and shut down in
     * onDestroy.
     */
    public TextToSpeech tts;
    /**
     * Action views taken from the options menu in onCreateOptionsMenu, so they are null until the
     * menu is built; most users check for null first.
     */
    public ImageView audioIcon, bookmarkIcon;
    public String listId;
    public String category;
    public String contentId;
    public String statusFilter;
    /**
     * Replaced by the date_filter extra in onCreate whenever extras exist, which makes it null if
     * that key is absent; passed with statusFilter to getItemsByFilter.
     */
    public HashMap<String, String> dateFilter = new HashMap<>();
    /**
     * When true, and no single item is loaded, the list comes from getFavouriteList instead of the
     * filtered query.
     */
    public boolean showOnlyBookmarked;
    /**
     * From the audio_playing extra: speech should start on its own once the engine, data and icon
     * are ready. speakContent clears it after the first playback, and its value at that moment
     * picks the analytics label.
     */
    public boolean audioPlaying;
    /**
     * Set only in onTtsInit after a successful init; automatic speech waits for it.
     */
    public boolean ttsReady;
    /**
     * Set when items are shown or a sync event refreshes them; together with ttsReady and
     * audioIcon it gates automatic speech.
     */
    public boolean dataLoaded;
    /**
     * Collects the topic-data and like subscriptions so that onDestroy can dispose them in one
     * call.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Changes how onEvent treats sync events: when set, only update events are handled, by
     * rereading contentId from the database.
     */
    public boolean fromDeeplink;
    /**
     * Filled in onCreate and used for both subscribe and unsubscribe, so both calls cover the same
     * names.
     */
    public String[] eventNames;
    /**
     * Kept so that onDestroy can cancel a load that is still running.
     */
    public ContentLoadingTask contentLoadingTask;
    /**
     * From intent_source_screen; the value "feed" sends ContentLoadingTask into its timeline
     * branch, and the value is passed to the read and bookmark analytics.
     */
    public String sourceScreen;
    /**
     * Runs the TTS status checker and the delayed view tracking; onPause and onDestroy remove
     * every pending callback on it.
     */
    public Handler handler = new Handler();
    public long createdTime = System.currentTimeMillis();
    //endregion

    //region Callbacks
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Runs on each page change. It starts a topic-data load when the page has a source id,
        // marks the item read (which also syncs the bookmark icon) and logs the read. The position
        // used here is the listener argument, not the field.
        @Override
        public void onPageSelected(int position) {
            // Pages without a source id have no topic, so no like or comment data is requested for
            // them.
            if (!TextUtils.isEmpty(items.get(position).getSourceId())) {
                loadTopicData(items.get(position));
            }
            markItemRead(position);
            AnalyticsLogger.logListItemEvent(getSelf(), R.string.AE_article_read, getDefaultPageId(), getItemId(position), position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Shared by every page through the adapter; like and share act on the item at
     * pager.getCurrentItem().
     */
    public View.OnClickListener pagerItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.like_comment_count:
                case R.id.comment:
                    // The count and the comment button both open comments; the transition flag is
                    // true only for the comment button.
                    openComments(v.getId() == R.id.comment);
                    break;

                case R.id.like:
                    toggleLike(items.get(pager.getCurrentItem()));
                    break;

                case R.id.share_link:
                    shareContent(items.get(pager.getCurrentItem()));
                    break;


            }

        }
    };
    //endregion

    //region TTS

    private void onTtsInit(final int status) {

        // Sets a speech rate of 0.85 and Indian English, and falls back to Locale.ENGLISH when
        // that voice data is missing or unsupported. When the status is not SUCCESS nothing is
        // set, so ttsReady stays false and speech never starts on its own.
        if (status == TextToSpeech.SUCCESS) {
            tts.setSpeechRate((float) 0.85);
            Locale locale = new Locale("en", "IN");
            tts.setLanguage(locale);


            int res = tts.isLanguageAvailable(locale);
            if (res == TextToSpeech.LANG_MISSING_DATA || res == TextToSpeech.LANG_NOT_SUPPORTED)
                tts.setLanguage(Locale.ENGLISH);

            ttsReady = true;

            // Covers the case where the engine is ready last. If autoplay was requested, the data
            // is loaded and the menu icon exists, the icon is selected first, because speakContent
            // does nothing while it is unselected.
            if (audioPlaying && dataLoaded && audioIcon != null) {
                audioIcon.setSelected(true);
                speakContent();
            }
        }
    }

    /**
     * For current affairs it checks every 2000 ms whether the engine has stopped speaking and
     * deselects the audio icon if so. It posts itself again, so it keeps running until the handler
     * is cleared in onPause, onDestroy or when audio is switched off in onClick; for other types
     * one run ends the loop.
     */
    public Runnable ttsStatusChecker = new Runnable() {
        @Override
        public void run() {

            if (getContentType().getValue() == ContentType.CURRENT_AFFAIRS.getValue()) {
                // if not speaking
                if (audioIcon != null && tts != null && !tts.isSpeaking()) {
                    audioIcon.setSelected(false);
                }
                handler.postDelayed(ttsStatusChecker, 2000);
            }

        }
    };
    //endregion

    //region Action Handlers
    private void refreshItem(String id) {

        // Called through runOnUiThread from onEvent after an item's topic data is replaced; it
        // does nothing if the pager or adapter is not set up yet.
        if (pager != null) {
            DetailViewPagerAdapter adapter = (DetailViewPagerAdapter) pager.getAdapter();
            if (adapter != null) {
                adapter.updateItemById(id);
            }
        }
    }

    /**
     * Handles an update event on a deep-linked screen; the event data is an item id string. If
     * that id is contentId and position is still -1, meaning nothing is shown yet, the row just
     * read is shown alone. Otherwise the matching page is only refreshed. A null row is ignored.
     */
    private void handleSyncDataEvent(BaseSyncData data, Object object) {
        if (data != null) {
            String eventData = (String) object;
            if (eventData.equalsIgnoreCase(contentId) && position <= -1) {
                List<BaseSyncData> data1 = new ArrayList<>();
                data1.add(data);
                dataLoaded = true;
                // speakContent returns at once unless the audio icon is already selected, so this
                // only continues speech that is already switched on.
                if (audioPlaying && ttsReady) {
                    speakContent();
                }
                showItems(data1, 0);
            } else if (pager.getAdapter() != null) {
                ((DetailViewPagerAdapter) pager.getAdapter()).refreshItemById(eventData);
            }
        }
    }

    /**
     * With no doubt post id it opens the comment screen for contentId; otherwise it opens the
     * reply composer for that post. Both receive topicId and parentPostId, and the app bar is
     * flattened first, as in openComments.
     */
    private void openPostComments(final String doubtPostId, String topicId, String parentPostId) {
        appBarLayout.setElevation(0);

        if (TextUtils.isEmpty(doubtPostId)) {
            //open comment page
            TimelineUtils.openCommentScreen(contentId, null, getContentTypeCode(getContentType()), getSelf(), new TopicData(topicId), parentPostId, true, false, 2, null);
        } else {
            //open reply page
            TimelineUtils.openDoubtCompose(this, 2, new PostData(doubtPostId), topicId, false, parentPostId);
        }

    }

    /**
     * Opens an email draft about the current page, with the content type label, title, id, link,
     * app version, and the selected exam and language. Any exception while building or sending it
     * is logged and shown as an error toast instead of being thrown.
     */
    public final void reportContent() {
        if (pager != null) {
            try {
                if ((DetailViewPagerAdapter) pager.getAdapter() != null) {
                    int position = pager.getCurrentItem();
                    // The type label is the subclass title resource, the same text shown in the
                    // toolbar.
                    String type = Utils.getStringRes(getTitleRes());
                    BaseSyncData syncData = items.get(position);

                    String subject = "Report Content for exampleapp :" + type;
                    //body
                    AnalyticsLogger.logReportContent(syncData.getId(), position);
                    String body = "Type : " + type + "\nTitle : " + syncData.getTitle() + "\nId : " + syncData.getId() +
                            "\nContentLink : " + syncData.getContentLink()
                            + "\nAppVersion : 1.0.9"
                            + "\nExam  : " + ExamDataHelper.getInstance().getSelectedExamId()
                            + "\nLanguage : " + ExamDataHelper.getInstance().getSelectedLanguageId();

                    Utils.sendEmailWithAttachment(this, Utils.getStringRes(R.string.report_content), "support@exampleapp.example", subject, body, null);
                }
            } catch (Exception e) {
                CrashLogger.getInstance().logMessage("Error in Report Content");
                ToastUtils.showToast(this, "Error in Report Content", ToastType.ERROR);
            }
        }
    }


    /**
     * Needs a network connection; without one only a toast is shown. The share sheet is shown
     * first, and then a link made of the install address, the type name, a slash and the item id
     * is passed to DeepLinkHandler.generateShareLink.
     */
    public final void shareContent(BaseSyncData syncData) {
        if (Utils.hasActiveNetwork()) {
            DialogFragment shareBottomSheet = new ShareBottomSheet();
            shareBottomSheet.show(getSupportFragmentManager(), "");

            StringBuilder stringBuilder = new StringBuilder();
            String contentType = "";
            String contentTypeId = "";

            // Only the three known content types build a link; for any other type contentTypeId
            // stays empty and the check below skips link generation.
            switch (getContentType()) {
                case CURRENT_AFFAIRS:
                    contentType = "current_affairs";
                    stringBuilder.append("http://app.exampleapp.example/install?link=").append(contentType);
                    contentTypeId = "CA";
                    break;
                case JOB_ALERTS:
                    contentType = "job_alerts";
                    stringBuilder.append("http://app.exampleapp.example/install?link=").append(contentType);
                    contentTypeId = "JA";
                    break;
                case ARTICLES:
                    contentType = "notes_articles";
                    stringBuilder.append("http://app.exampleapp.example/install?link=").append(contentType);
                    contentTypeId = "AR";
                    break;
            }


            String id = syncData.id;
            String title = syncData.title;
            String deepLink =
                    "doubt";

            // An item with no id, or of an unknown type, gets no share link, although the sheet is
            // already showing by this point.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(contentTypeId)) {
                DeepLinkHandler.generateShareLink(this, stringBuilder.append("/").append(id).toString(), title, null, "", contentTypeId, id, deepLink, null, "", "");
            }

        } else {
            ToastUtils.showToast(this, R.string.no_internate_connection, ToastType.ERROR);
        }
    }

    public final void openFontSizeDialog() {

        showDialogFragment(FontSizeDialog.newInstance(), "changeFontSize");
    }

    /**
     * Called after the font size dialog applies a change; it calls the adapter's pauseWebViews and
     * does nothing if the pager does not exist yet.
     */
    @Override
    public void onFontSizeApplied() {

        if (pager == null)
            return;

        DetailViewPagerAdapter adapter = (DetailViewPagerAdapter) pager.getAdapter();

        if (adapter != null)
            adapter.pauseWebViews();
    }

    /**
     * Needs the current page's source id; without it an error toast is shown and nothing opens. It
     * passes the item's id, title, content code and topic data, and flattens the app bar after
     * opening the screen.
     */
    public final void openComments(final boolean transition) {

        //check topic id in current visible post
        if (TextUtils.isEmpty(items.get(pager.getCurrentItem()).getSourceId())) {
            ToastUtils.showToast(getSelf(), R.string.something_went_wrong, ToastType.ERROR);
            return;
        }
        TimelineUtils.openCommentScreen(items.get(pager.getCurrentItem()).getId(), items.get(pager.getCurrentItem()).getTitle(), getContentTypeCode(getContentType()), this, items.get(pager.getCurrentItem()).getTopicData(), null, false, transition, 2, items.get(pager.getCurrentItem()).getId());
        appBarLayout.setElevation(0);

    }

    //endregion

    //region Common utility methods

    public final void speakContent() {
        // Reads the stored page file of the current item, turns its HTML into plain text and
        // queues it on the engine. It runs only while the audio icon is selected, and it also
        // starts the 2000 ms checker that deselects the icon when speech ends. Any failure, such
        // as a missing file, ends the method silently, before or partway through queuing.
        if (audioIcon != null) {
            if (audioIcon.isSelected()) {
                handler.postDelayed(ttsStatusChecker, 2000);
                FileReader file = null;
                try {
                    // Always speaks the item at pager.getCurrentItem(), not the position field.
                    BaseSyncData syncData = items.get(pager.getCurrentItem());
                    File contentFile = ContentFileUtils.getContentFile(getContentType(), syncData.id);
                    file = new FileReader(contentFile);
                    BufferedReader reader = new BufferedReader(file);
                    String line;
                    StringBuffer buffer = new StringBuffer();
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line).append("\n");
                    }

                    String text = buffer.toString();
                    // Html.fromHtml removes the markup and hyphens are removed next; an empty
                    // result skips the loop below, so nothing is queued.
                    text = Html.fromHtml(text).toString();
                    text = TextUtils.isEmpty(text) ? "" : text.replaceAll("-", "");

                    // Text is queued in slices of at most 3900 characters with QUEUE_ADD, so the
                    // slices play one after another. For example, 8000 characters become slices of
                    // 3900, 3900 and 200.
                    final int chunkSize = 3900;


                    int startIndex = 0;

                    // speak the text in chunks of at most chunkSize characters
                    while (startIndex < text.length()) {
                        int endIndex = Math.min(startIndex + chunkSize, text.length());
                        final String textChunk = text.substring(startIndex, endIndex);

                        tts.speak((String) textChunk,
                                TextToSpeech.QUEUE_ADD, null);
                        startIndex = endIndex;
                    }
                    // audioPlaying is still true only for the automatic first playback requested
                    // by the launching screen, so that playback is tracked as a listing play and
                    // later ones as detail plays. It is cleared right after.
                    if (audioPlaying)
                        AnalyticsTracker.trackCurrentAffairsEvent("TTS_played_listing", syncData.getId(), syncData.getTitle(), text.length(), syncData.getContentLink(), "list");
                    else
                        AnalyticsTracker.trackCurrentAffairsEvent("TTS_played_Detail", syncData.getId(), syncData.getTitle(), text.length(), syncData.getContentLink(), "details");

                    audioPlaying = false;

                } catch (Exception e) {

                }

            }
        }
    }


    /**
     * Sends a read event for the item at the position field, with the content label, type code and
     * a web URL built from the code and id. manual is true when called from showItems and false
     * from the 30-second scheduled call. It returns early when items is null or position is past
     * the end.
     */
    public final void trackView(boolean manual) {

        if (items == null || position >= items.size())
            return;
        BaseSyncData syndicData = items.get(position);
        String contentType = "";
        String subtype = "";
        switch (getContentType()) {
            case CURRENT_AFFAIRS:
                contentType = Utils.getStringRes(R.string.current_affairs);
                subtype = "CA";
                break;
            case JOB_ALERTS:
                contentType = Utils.getStringRes(R.string.job_alerts);
                subtype = "JA";
                break;
            case ARTICLES:
                contentType = Utils.getStringRes(R.string.notesNarticles);
                subtype = "AR";
                break;
        }
        if (syndicData != null) {
            String deeplink = DeepLinkHandler.buildWebUrl(subtype,
                    syndicData.getId());
            AnalyticsTracker.trackArticleRead(
                    sourceScreen,
                    "free",// user type
                    contentType, syndicData.getId(),
                    syndicData.getContentLink(), syndicData.getTitle(), syndicData.getCreatedAt(), syndicData.getUpdatedAt(),
                    syndicData.getLanguageId(),
                    manual,
                    deeplink);
        }


    }

    /**
     * Marks the item at position as read in the table, sets the bookmark icon to that item's
     * state, and posts getReadEventName with the item id. Nothing happens when items is null or
     * position is not below its size.
     */
    public final void markItemRead(int position) {
        if (items == null) {
            return;
        }

        if (items.size() > position) {
            BaseSyncData syndicData = items.get(position);

            String id = syndicData.getId();
            if (bookmarkIcon != null)
                bookmarkIcon.setSelected(syndicData.isBookMarked());

            long startTime = System.currentTimeMillis();
            ContentDatabase.getInstance().markRead(getTableName(), id);
            AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > markRead", System.currentTimeMillis() - startTime);

            // notify listeners that the item was read
            MainApp.getInstance().getAppHelper().post(getReadEventName(), id);


        }
    }

    /**
     * Makes the list the pager's content and moves to position. The adapter is detached and
     * attached again after the data change so the pager rebuilds its pages instead of keeping
     * pages made for the old list. setCurrentItem must come after the attach, because changing the
     * adapter resets the pager's current item.
     */
    public final void showItems(List<BaseSyncData> items, int position) {
        progressBar.setVisibility(View.GONE);
        this.items = items;
        this.position = position;
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // Runs before the pager rebuild, so the read mark and bookmark icon use the new list.
        markItemRead(position);
        pager.setAdapter(null);
        pager.setAdapter(adapter);
        pager.setCurrentItem(this.position);

        trackView(true);


    }

    /**
     * Used when contentId is not stored locally. It asks the server for the item, saves the
     * response into the content table, and then either queues the page download or, when the file
     * already exists, reads the row back and shows it alone. The request is wrapped in an outer
     * Observable so that the row read back reaches a main-thread observer, which shows it at index
     * 0 and loads its topic data.
     */
    public final void fetchAndUpdateData() {

        String subType = "";
        String syncListType = "";

        switch (getContentType()) {

            case CURRENT_AFFAIRS:
                syncListType = "ca";
                subType = "CA";
                break;
            case JOB_ALERTS:
                syncListType = "ja";
                subType = "JA";
                break;
            case ARTICLES:
                syncListType = "ar";
                subType = "AR";
                break;

        }


        // subType only acts as a guard: it is empty for any type other than the three known ones,
        // and then no request is made.
        if (!TextUtils.isEmpty(subType)) {
            final HashMap params = new HashMap();
            params.put("contentId", contentId);
            params.put("type", syncListType);

            Observable.create(new ObservableOnSubscribe<BaseSyncData>() {
                @Override
                public void subscribe(final ObservableEmitter<BaseSyncData> emitter) {
                    MainApp.getInstance().getAppComponent().apiService().fetchDataById(TimelineUrls.url, params)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseSyncData>() {
                                @Override
                                public void onNext(final ResponseSyncData data) {

                                    if (data == null)
                                        return;
                                    long startTime = System.currentTimeMillis();
                                    String webLink = data.getSyncData().getContentLink();

                                    // The response is stored before anything is shown, so the row
                                    // emitted below comes from the database and not directly from
                                    // the response.
                                    ContentDatabase.getInstance().saveSyncResponse(getContentType().getDatabaseTableName(), data);

                                    // When the page file is missing, a download is queued and
                                    // nothing is emitted, so the progress bar stays visible. With
                                    // fromDeeplink set, a later update event for contentId is
                                    // shown by handleSyncDataEvent.
                                    if (!ContentDownloadManager.isContentDownloaded(getContentType(), contentId)) {
                                        ContentDownloadManager.getInstance().queueDownloadWithTitle(getContentType(), webLink, contentId, "", 1, false);
                                    } else {


                                        BaseSyncData syncData = ContentDatabase.getInstance().getSyncData(getContentType().getDatabaseTableName(), contentId);
                                        if (syncData != null)
                                            emitter.onNext(syncData);
                                        if (!emitter.isDisposed())
                                            emitter.onComplete();


                                    }
                                    AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > getAndUpdateData", System.currentTimeMillis() - startTime);


                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request completes the outer stream with no item, so
                                    // nothing is shown and the progress bar stays.
                                    if (!emitter.isDisposed())
                                        emitter.onComplete();
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
            }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

                    .subscribe(new Observer<BaseSyncData>() {
                        @Override
                        public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                        }

                        @Override
                        public void onNext(BaseSyncData data) {
                            // The result can arrive after the activity is gone; this check keeps
                            // it from touching the views.
                            if (isDestroyed())
                                return;

                            List<BaseSyncData> data1 = new ArrayList<>();
                            data1.add(data);
                            showItems(data1, 0);
                            if(!TextUtils.isEmpty(data.getSourceId())) {
                                loadTopicData(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Fills in the like and comment data for one item. Nothing is loaded while the feature flag is
     * off. One flag sends the request straight to fetchTopicData; otherwise TopicDataLoader tries
     * the per-item JSON first and falls back to fetchTopicData on its own. Each emitted id redraws
     * that page on the main thread, and the subscription joins disposables.
     */
    public final void loadTopicData(BaseSyncData syncData) {

        if (AppConfig.getInstance().isLcsFeatureOff()) {
            return;
        }

        if (AppConfig.getInstance().isDisableLcsS3())
            fetchTopicData(syncData);
        else
            disposables.add(Observable.create(new TopicDataLoader(this, syncData)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<String>() {
                @Override
                public void onNext(String id) {

                    if (isDestroyed()) return;

                    // The id may belong to any loaded page, not only the visible one; the adapter
                    // looks it up.
                    DetailViewPagerAdapter adapter = (DetailViewPagerAdapter) pager.getAdapter();
                    if (adapter != null) {
                        adapter.updateItemById(id);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            }));

    }

    /**
     * Loads topic data by the item's source id. A database row younger than getDoubtSyncMs is used
     * as it is. Otherwise the stored row, or an empty TopicData, is attached and emitted at once
     * so the page can draw, then the server is asked, and its result, or the same fallback on an
     * empty or failed reply, is emitted again. Every path sets the reply count to 0.
     */
    public final void fetchTopicData(final BaseSyncData syncData) {
        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) {

                //Local DB data
                long startTime = System.currentTimeMillis();
                TopicData topicData = ContentDatabase.getInstance().getSocialData(syncData.getSourceId()).getTopic(false);
                AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > getTopicData", System.currentTimeMillis() - startTime);
                // If the db time is in range send directly from db

                if (topicData != null && System.currentTimeMillis() - topicData.getLastUpdated() < AppConfig.getInstance().getDoubtSyncMs()) {
                    // Example of the freshness check: with a sync window of 60000 ms, a row
                    // updated 30000 ms ago is reused and ends the stream here, while one updated
                    // 90000 ms ago goes on to the server request. Reuse also needs the item to
                    // still be in items.
                    if (items != null) {
                        for (int index = 0; index < items.size(); index++) {
                            if (items.get(index).getId().equalsIgnoreCase(syncData.getId())) {
                                topicData.setReplyCount(0);
                                items.get(index).setTopicData(topicData);

                                e.onNext(items.get(index).getId());
                                if (!e.isDisposed())
                                    e.onComplete();
                                return;
                            }
                        }
                    }
                }

                if (topicData == null) {
                    topicData = new TopicData(syncData.getSourceId());
                }

                // The item gets the placeholder before the request so that the first onNext can
                // redraw it; the server result replaces it later.
                syncData.setTopicData(topicData);
                e.onNext(syncData.getId());

                String url = ContentJsonUrls.backupUrl + "topic_ids=" + syncData.getSourceId();
                // The request goes to the root URL, with the backup topic URL for this source id
                // passed as a parameter.
                MainApp.getInstance().getAppComponent().apiService().fetchTopicDataInFailCase(RootUrls.url, "application/json", MainApp.getInstance().getUserId(), url).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).
                        observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<LCSResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(LCSResponse result) {
                        // An empty reply, a missing first entry or a first entry without a topic
                        // id is handled like a failure: the item keeps its current TopicData, or
                        // gets a new one, with reply count 0, and the stream completes.
                        if (result == null || result.getList() == null || result.getList().size() <= 0 || result.getList().get(0) == null
                                || TextUtils.isEmpty(result.getList().get(0).getTopicId())) {

                            if (items == null) return;
                            for (int index = 0; index < items.size(); index++) {
                                if (items.get(index).getId().equalsIgnoreCase(syncData.getId())) {
                                    TopicData topicData = items.get(index).getTopicData();
                                    if (topicData == null) {
                                        topicData = new TopicData(syncData.getId());
                                    }
                                    topicData.setReplyCount(0);
                                    items.get(index).setTopicData(topicData);
                                    e.onNext(items.get(index).getId());
                                    if (!e.isDisposed())
                                        e.onComplete();
                                    return;
                                }
                            }
                            return;
                        }
                        // Only the first topic in the reply is used; its user-blocked flag is
                        // stored app-wide before any item is updated.
                        MainApp.getInstance().saveBoolean("is_user_blocked", result.getList().get(0).isUserBlocked());
                        if (items != null) {
                            long startTime = System.currentTimeMillis();
                            for (int index = 0; index < items.size(); index++) {
                                // Items are matched by source id against the returned topic id.
                                // The first match gets the data, a new lastUpdated for later
                                // freshness checks, and a database save.
                                if (TimelineUtils.equalsNullSafe(items.get(index).getSourceId(), result.getList().get(0).getTopicId())) {
                                    items.get(index).setTopicData(result.getList().get(0));
                                    items.get(index).getTopicData().setLastUpdated(System.currentTimeMillis());
                                    items.get(index).getTopicData().setReplyCount(0);
                                    /*Update in database*/
                                    ContentDatabase.getInstance().saveSocialWithFavourite(items.get(index).getTopicData().getTopicId(), items.get(index).getTopicData());
                                    e.onNext(items.get(index).getId());
                                    if (!e.isDisposed())
                                        e.onComplete();
                                    break;
                                }
                            }
                            AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > getTopicData 2", System.currentTimeMillis() - startTime);
                        }
                    }

                    @Override
                    public void onError(Throwable err) {


                        // On a network error the item is updated as for an empty reply; when items
                        // is null nothing is emitted or completed.
                        if (items != null) {
                            for (int index = 0; index < items.size(); index++) {
                                if (items.get(index).getId().equalsIgnoreCase(syncData.getId())) {
                                    TopicData topicData = items.get(index).getTopicData();
                                    if (topicData == null) {
                                        topicData = new TopicData(syncData.getId());
                                    }
                                    topicData.setReplyCount(0);
                                    items.get(index).setTopicData(topicData);
                                    e.onNext(items.get(index).getId());
                                    if (!e.isDisposed())
                                        e.onComplete();
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<String>() {
            @Override
            public void onNext(String id) {

                // Emissions arrive on the main thread and may come after destruction, so
                // isDestroyed is checked before the pager is used.
                if (isDestroyed()) return;

                DetailViewPagerAdapter adapter = (DetailViewPagerAdapter) pager.getAdapter();
                if (adapter != null) {
                    adapter.updateItemById(id);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }


        }));
    }

    /**
     * Page id passed with the read and bookmark analytics events this screen logs.
     */
    @Override
    public abstract int getDefaultPageId();

    //endregion

    //region LifeCycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Updates reading counters in preferences before any view setup, and the total count grows
        // by one on every call. If the saved session time is today, the daily count grows; if it
        // was yesterday, the continuous-read count grows; both cases save the current time. After
        // a longer gap the daily count restarts at 1 and no time is saved. With no saved time the
        // default is now, so the first launch counts as the same day.
        MainApp.getInstance().saveInt("articleTotalSessionCount", MainApp.getInstance().getIntPref("articleTotalSessionCount", 0) + 1);
        if (Utils.isSameDate(new Date(MainApp.getInstance().getLongPref("pref_last_session_save_time_article", System.currentTimeMillis())), new Date(System.currentTimeMillis()))) {
            MainApp.getInstance().saveInt("articleDailySessionCount", MainApp.getInstance().getIntPref("articleDailySessionCount", 0) + 1);
            MainApp.getInstance().saveLong("pref_last_session_save_time_article", System.currentTimeMillis()); // updating last saved time
        } else if (Utils.isNextDay(new Date(MainApp.getInstance().getLongPref("pref_last_session_save_time_article", System.currentTimeMillis())), new Date(System.currentTimeMillis()))) {
            MainApp.getInstance().saveInt("ARTICLE_CONTINUOUS_READ_COUNT", MainApp.getInstance().getIntPref("ARTICLE_CONTINUOUS_READ_COUNT", 1) + 1);
            MainApp.getInstance().saveLong("pref_last_session_save_time_article", System.currentTimeMillis()); // updating last saved time
        } else {
            // A streak of 7 or more is not reset by a gap, so the rating prompt in onBackPressed
            // can still appear.
            if ((MainApp.getInstance().getIntPref("ARTICLE_CONTINUOUS_READ_COUNT", 1)) < 7) {
                MainApp.getInstance().saveInt("ARTICLE_CONTINUOUS_READ_COUNT", 1);
            }
            MainApp.getInstance().saveInt("articleDailySessionCount", 1);
        }
        setContentView(R.layout.activity_synclist_item_detail);
        progressBar = findViewById(R.id.progressBar);

        createdTime = System.currentTimeMillis();

        // The extras decide what is loaded: list and content ids, bookmark-only mode, category,
        // deep-link origin, source screen and the filters. A missing list id falls back to the
        // selected exam.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            listId = extras.getString("in_ex_id");
            contentId = extras.getString("id");
            showOnlyBookmarked = extras.getBoolean("show_only_bookmarked", false);
            category = extras.getString("category");
            fromDeeplink = extras.getBoolean("from_deeplink", false);
            sourceScreen = extras.getString("intent_source_screen");
            statusFilter = extras.getString("status_filter");
            dateFilter = (HashMap<String, String>) extras.getSerializable("date_filter");
        }
        if (TextUtils.isEmpty(listId)) {
            listId = ExamDataHelper.getInstance().getSelectedExamId();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);


        // Sets the overflow icon before setSupportActionBar, so the toolbar's menu uses it.
        toolbar.setOverflowIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_overflow));

        // The title and the night popup theme are applied only when the subclass gives a nonzero
        // title resource.
        if (getTitleRes() != 0) {
            toolbar.setTitle(getString(getTitleRes()));
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay_Night);
            }
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.adda_black));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        // in_pos defaults to 0 and audio_playing to false when the keys are absent.
        position = getIntent().getExtras().getInt("in_pos");
        audioPlaying = getIntent().getExtras().getBoolean("audio_playing");
        // The engine starts asynchronously, and onTtsInit may run after the content and the menu
        // are ready.
        tts = new TextToSpeech(this, (status) -> onTtsInit(status));


        // The pager must exist before the loading task runs, because its onPostExecute calls
        // showItems on it.
        setupPager();

        contentLoadingTask = new ContentLoadingTask();
        contentLoadingTask.execute();

        // Schedules one view-tracking call 30 seconds later; it is dropped if the handler is
        // cleared before then.
        scheduleRefresh();
        // lcs_updated is added to the subclass's events so that like and comment changes made
        // elsewhere reach onEvent.
        eventNames = new String[]{getUpdateEventName(), getLikeEventName(), getBookmarkEventName(), "lcs_updated"};
        MainApp.getInstance().getAppHelper().subscribe(this, eventNames);

        // A launch carrying a topic id opens the comment or reply screen on top after a short
        // delay, and marks the related notifications read.
        String topicId = extras != null ? extras.getString("in_topic_id", null) : null;
        if (!TextUtils.isEmpty(topicId) && extras != null) {
            String messageId = extras.getString("in_post_id");

            String parentId = extras.getString("in_parent_post_id");
            String notifId = extras.getString("in_notif_id");
            String[] newIds = extras.getStringArray("new_id");
            openDeepLink(topicId, messageId, parentId);
            TimelineUtils.markNotificationsRead(newIds, notifId, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Both horizontal paddings use the same right-margin dimension.
        final int topic_padding_vertical = (int) getResources().getDimension(R.dimen.toolbar_icon_vertical_margin);
        final int topic_padding_right = (int) getResources().getDimension(R.dimen.toolbar_icon_right_margin);
        final int topic_padding_left = (int) getResources().getDimension(R.dimen.toolbar_icon_right_margin);



        getMenuInflater().inflate(R.menu.menu_synclist_detail_page, menu);

        // Toolbar actions are image views, so their clicks go to this activity's onClick and not
        // to onOptionsItemSelected.
        bookmarkIcon = (ImageView) menu.findItem(R.id.action_bookmark).getActionView();


        bookmarkIcon.setImageResource(R.drawable.button_selector_toolbar_bookmarks);
        bookmarkIcon.setOnClickListener(this);
        bookmarkIcon.setPadding(topic_padding_left, topic_padding_vertical, topic_padding_right, topic_padding_vertical);




        audioIcon = (ImageView) menu.findItem(R.id.action_audio).getActionView();




        // The audio action appears only for current affairs with English selected as the language.
        // When it shows, both icons get tighter padding.
        if (ContentType.CURRENT_AFFAIRS.getValue() == getContentType().getValue()) {
            if ("ENGLISH".equalsIgnoreCase(ExamDataHelper.getInstance().getSelectedLanguageId())) {
                audioIcon.setImageResource(R.drawable.button_selector_toolbar_tts);
                final int padding_vertical = (int) getResources().getDimension(R.dimen.toolbar_icon_vertical_margin);
                final int padding_left = (int) getResources().getDimension(R.dimen.package_tuple_bottom_item_padding);
                audioIcon.setPadding(topic_padding_left, topic_padding_vertical, padding_left, topic_padding_vertical);
                bookmarkIcon.setPadding(padding_vertical, topic_padding_vertical, padding_vertical, topic_padding_vertical);
                audioIcon.setOnClickListener(this);
                audioIcon.setVisibility(View.VISIBLE);
            } else {
                audioIcon.setVisibility(View.GONE);
            }
        } else {
            audioIcon.setVisibility(View.GONE);
        }

        if (pager != null) {

            // The bookmark icon exists only from this point on, so the current page is marked
            // again to give the icon that item's state.
            markItemRead(pager.getCurrentItem());
        }


        // Autoplay path for when the menu is built last; the icon is selected before speakContent
        // because that method needs it.
        if (audioPlaying && ttsReady && dataLoaded) {
            audioIcon.setSelected(true);
            speakContent();
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate started: the event subscription, the Rx subscriptions, the speech
        // engine, pending handler callbacks and a running load task, all before the superclass
        // call.
        MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
        if (disposables != null)
            disposables.dispose();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        if (contentLoadingTask != null)
            contentLoadingTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home first pops a fragment from the back stack if there is one, and otherwise lets the
        // superclass handle it. Bookmark and share are consumed here; the bookmark click itself
        // reaches onClick through its action view.
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fm = getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                    return true;
                } else {
                    return super.onOptionsItemSelected(item);
                }
            case R.id.action_bookmark:
            case R.id.action_share:
                return true;

            case R.id.action_font_size:
                openFontSizeDialog();
                break;
            case R.id.action_report_content:
                    reportContent();
                    return true;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen stops speech, deselects the audio icon and clears every handler
        // callback, which also cancels the pending 30-second view tracking.
        if (tts != null) {
            handler.removeCallbacksAndMessages(null);
            if (audioIcon != null)
                audioIcon.setSelected(false);
            tts.stop();
        }
    }

    /**
     * Creates the adapter with an empty list and the shared click listener, so the pager exists
     * before any data arrives; showItems later puts in the real list.
     */
    public final void setupPager() {
        adapter = new DetailViewPagerAdapter(SyncListWebPagesDetailActivity.this, getContentType(), new ArrayList<BaseSyncData>(), pagerItemClickListener);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(pageChangeListener);
    }

    //endregion

    //region Inner Classes

    public class ContentLoadingTask extends AsyncTask<Void, Void, List<BaseSyncData>> {

        /**
         * Loads the item list off the main thread and passes it to onPostExecute; the progress bar
         * shown here is hidden by showItems.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public List<BaseSyncData> doInBackground(Void... params) {

            List<BaseSyncData> items = null;
            // Mode 2 means the launching screen put the whole list into the intent. That list is
            // returned as it is, with position taken from in_pos and no lookup of contentId.
            int mode = getLaunchMode();

            if (mode == 2) {
                return (List<BaseSyncData>) getIntent().getExtras().getSerializable("com.torvador.app.base_sync_data_list_serializable");
            } else {
                long startTime = System.currentTimeMillis();

                // Choosing the source: from the feed, one flag with a non-empty contentId loads
                // the single item, and anything else loads the filtered list. From anywhere else,
                // devices above the memory threshold check another flag, then bookmarks, then the
                // filtered list, while smaller devices load the single item whenever contentId is
                // set. Every single-item load sets position to -1 so the search below finds its
                // index.
                if ("feed".equalsIgnoreCase(sourceScreen)) {

                    //From Timeline
                    if (AppConfig.getInstance().isTlao() && !TextUtils.isEmpty(contentId)) {
                        //currentPost Load from db
                        position = -1;
                        items = ContentDatabase.getInstance().findSyncData(getTableName(), contentId, true);
                    } else {
                        items = ContentDatabase.getInstance().getItemsByFilter(getTableName(), listId, ExamDataHelper.getInstance().getSelectedLanguageId(), category, true, statusFilter, dateFilter);
                    }

                } else {
                    // getTotalMemoryMb returns 0 when it fails, which leads to the low-memory
                    // branch for any positive threshold.
                    long memoryInMb = getTotalMemoryMb();
                    if (memoryInMb > AppConfig.getInstance().getMemoryThresholdMb()) {
                        if (AppConfig.getInstance().isDlao() && !TextUtils.isEmpty(contentId)) {
                            //currentPost Load from db
                            position = -1;
                            items = ContentDatabase.getInstance().findSyncData(getTableName(), contentId, true);
                        } else if (showOnlyBookmarked) {
                            items = ContentDatabase.getInstance().getFavouriteList(getTableName(), true);
                        } else {
                            items = ContentDatabase.getInstance().getItemsByFilter(getTableName(), listId, ExamDataHelper.getInstance().getSelectedLanguageId(), category, true, statusFilter, dateFilter);
                        }


                    } else {
                        //From App
                        if (!TextUtils.isEmpty(contentId)) {
                            //currentPost Load from db
                            position = -1;
                            items = ContentDatabase.getInstance().findSyncData(getTableName(), contentId, true);
                        } else if (showOnlyBookmarked) {
                            items = ContentDatabase.getInstance().getFavouriteList(getTableName(), true);
                        } else {
                            items = ContentDatabase.getInstance().getItemsByFilter(getTableName(), listId, ExamDataHelper.getInstance().getSelectedLanguageId(), category, true, statusFilter, dateFilter);
                        }
                    }
                }

                AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > ContentLoadingTask", System.currentTimeMillis() - startTime);


            }
            // Finds contentId, ignoring case; for example, if it is the third item, position
            // becomes 2.
            if (position == -1 && items != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getId().equalsIgnoreCase(contentId)) {
                        //currentPost Load from db
                        position = i;
                        break;
                    }
                }
            }
            // item not found in the list: load it on its own and put it first
            if (position == -1 && !TextUtils.isEmpty(contentId)) {

                try {
                    if (items == null)
                        items = new ArrayList<>();
                    long startTime = System.currentTimeMillis();
                    List<BaseSyncData> findData = ContentDatabase.getInstance().findSyncData(getTableName(), contentId, true);

                    AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > getSyncList", System.currentTimeMillis() - startTime);
                    if (findData != null && !findData.isEmpty()) {
                        // The found item goes in front of whatever list was loaded, so index 0
                        // shows it and the rest follow. If the database does not have it either,
                        // or the lookup throws, position stays -1 and onPostExecute asks the
                        // server.
                        items.addAll(0, findData);
                        position = 0;
                    }
                } catch (Exception e) {
                }
            }

            return items;
        }

        @Override
        public void onPostExecute(List<BaseSyncData> items) {

            // Nothing is shown if the activity was destroyed, or the task was cancelled in
            // onDestroy, while loading.
            if (isDestroyed()) return;
            if (isCancelled()) return;

            // A position of -1 means the item is neither in the list nor stored, so the progress
            // bar stays and fetchAndUpdateData takes over.
            if (position == -1) {

                progressBar.setVisibility(View.VISIBLE);

                fetchAndUpdateData();


            } else {
                dataLoaded = true;
                showItems(items, position);

                // Topic data is loaded only for an in-range, non-null item with a source id; the
                // bounds check covers an empty or shorter list. Other pages load theirs when they
                // are selected.
                if (SyncListWebPagesDetailActivity.this.items != null && !SyncListWebPagesDetailActivity.this.items.isEmpty() &&
                        position >= 0 && position < SyncListWebPagesDetailActivity.this.items.size() &&
                        SyncListWebPagesDetailActivity.this.items.get(position) != null &&
                        !TextUtils.isEmpty(SyncListWebPagesDetailActivity.this.items.get(position).getSourceId())
                ) {
                    loadTopicData(SyncListWebPagesDetailActivity.this.items.get(position));
                }


            }
        }
    }

    /**
     * Returns the id of the item at position for analytics, or null when no list is set; position
     * must be in range.
     */
    public final String getItemId(int position) {
        if (items != null)
            return items.get(position).getId();
        return null;
    }

    /**
     * Returns 2 when the intent carries a serialized item list under the base_sync_data_list key,
     * and 1 otherwise, including when there is no intent or there are no extras.
     */
    public final int getLaunchMode() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle parameters = intent.getExtras();
            if (parameters != null) {
                if (parameters.containsKey("com.torvador.app.base_sync_data_list_serializable"))
                    return 2;
            }
        }
        return 1;
    }


    /**
     * Back is handled in steps, and the first step that handles it ends the method. An
     * aborted-read event is sent first. Then a visible Gated fragment may take the press, then the
     * page's web view may go back in its own history, and finally the session time is updated and,
     * on a long enough streak, a rating prompt is shown instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {

        // Track last article read aborted
        if (items != null && position < items.size()) {
            BaseSyncData syndicData = items.get(position);
            AnalyticsTracker.trackArticleReadAborted(getContentTypeCode(getContentType()),/*contentType*/
                    "back_press", syndicData.getContentLink(), syndicData.getId(), syndicData.getTitle(), syndicData.getCreatedAt(), syndicData.getUpdatedAt());
        }

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && !fragmentList.isEmpty()) {
            // Fragments are checked from the last one added downward; a visible Gated fragment
            // whose canProceed returns true takes the back press.
            for (int i = fragmentList.size() - 1; i >= 0; i--) {
                Fragment f = fragmentList.get(i);
                if (f != null && f.isVisible() && f instanceof Gated) {
                    if (((Gated) f).canProceed()) return;
                }
            }
        }

        if (pager != null) {
            DetailViewPagerAdapter pagerAdapter = (DetailViewPagerAdapter) pager.getAdapter();
            if (pagerAdapter != null) {
                // The web view of the current page gets the back press before the activity does
                // when it has history.
                WebView webView = pagerAdapter.getWebView(pager.getCurrentItem());
                if (webView != null && webView.canGoBack()) {
                    //navigate in webview history
                    // The local page gets back the bridge that it lost on leaving for another page.
                    android.webkit.WebBackForwardList history = webView.copyBackForwardList();
                    if (history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl().startsWith("file:")) {
                        webView.addJavascriptInterface(new webview.WebViewBridge(this, webView), "cpandroidjsbridge");
                    }
                    webView.goBack();
                    return;
                }
            }
        }
        Date previousDate = new Date(MainApp.getInstance().getLongPref("pref_last_session_save_time_article", System.currentTimeMillis()));
        Date curDate = new Date(System.currentTimeMillis());
        // On the same day only the saved session time moves forward. On another day the time is
        // updated only when the previous date is within range and the dialog flag was set, and
        // that flag is cleared here.
        if (Utils.isSameDate(previousDate, curDate)) {
            MainApp.getInstance().saveLong("pref_last_session_save_time_article", System.currentTimeMillis()); // updating last saved time
        } else {
            Date PREVIOUS_DATE = new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis()));
            Date CURRENT_DATE = new Date(System.currentTimeMillis());
            if (Utils.isWithinDaysRange(PREVIOUS_DATE, CURRENT_DATE)) {
                if (MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                    MainApp.getInstance().saveBoolean("IS_DIALOG_OPEN", false);
                    MainApp.getInstance().saveLong("pref_last_session_save_time_article", System.currentTimeMillis());
                }
            }
        }
        Date PREVIOUS_DATE = new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis()));
        Date CURRENT_DATE = new Date(System.currentTimeMillis());
        // prompt for a rating after continuous reading
        if (Utils.isWithinDaysRange(PREVIOUS_DATE, CURRENT_DATE)) {
            // A prompt needs PREVIOUS_DATE within range, no dialog flagged open and a streak of at
            // least 7. The first qualifying press shows the in-app update prompt and turns
            // google_app_rating off; later ones show the rate sheet for articles. In both cases
            // the screen stays open, and every other case leaves through the superclass.
            if (!MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                int savedSessionCount = MainApp.getInstance().getIntPref("ARTICLE_CONTINUOUS_READ_COUNT", 1);
                if (savedSessionCount >= 7) {
                    if (MainApp.getInstance().getBooleanPref("google_app_rating", true)) {
                        MainApp.getInstance().saveBoolean("google_app_rating", false);
                        Utils.showInAppUpdate(getSelf());
                    } else {
                        Bundle args = new Bundle();
                        args.putString("material", "ARTICLES");
                        RateAppBottomSheet dialog = new RateAppBottomSheet();
                        dialog.setArguments(args);
                        dialog.show(getSupportFragmentManager(), dialog.getTag());
                    }
                } else
                    super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the toolbar action views. Bookmark flips the icon, writes the new state to the
     * current item and the table, shows a toast, posts co_bookmark_update with the id and the new
     * state, and logs analytics. It does nothing before items are loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bookmark:

                if (items == null)
                    return;

                // The icon's new state leads and the item and database follow it, so the icon must
                // match the current page, which markItemRead keeps true on each page change.
                bookmarkIcon.setSelected(!bookmarkIcon.isSelected());
                BaseSyncData currentData = items.get(pager.getCurrentItem());
                currentData.setBookMarked(bookmarkIcon.isSelected());

                long startTime = System.currentTimeMillis();
                ContentDatabase.getInstance().setBookmarkByType(getTableName(), currentData.getId(), getContentType(), currentData.isBookMarked());
                AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > setBookmark", System.currentTimeMillis() - startTime);
                Utils.showBookmarkToast(this, findViewById(R.id.rootCoordinatorLayout), currentData.isBookMarked());

                // Other screens subscribed to this event get the id paired with the new bookmark
                // state.
                MainApp.getInstance().getAppHelper().post("co_bookmark_update", Pair.create(currentData.getId(), bookmarkIcon.isSelected()));


                Bundle bundle = new Bundle();
                if (currentData.isBookMarked()) {
                    bundle.putBoolean(Utils.getStringRes(R.string.AK_Bookmark), true);
                }
                bundle.putString(Utils.getStringRes(R.string.AK_ID), currentData.getId());
                AnalyticsLogger.logGenericEvent(getSelf(), R.string.AE_SyncListWebPage_Bookmark, getDefaultPageId(), bundle);

                String contentType = "";
                String subType = "";
                switch (getContentType()) {
                    case CURRENT_AFFAIRS:
                        contentType = Utils.getStringRes(R.string.current_affairs);
                        subType = "CA";
                        break;
                    case JOB_ALERTS:
                        contentType = Utils.getStringRes(R.string.job_alerts);
                        subType = "JA";
                        break;
                    case ARTICLES:
                        contentType = Utils.getStringRes(R.string.notesNarticles);
                        subType = "AR";
                        break;
                }


                String deeplink = DeepLinkHandler.buildWebUrl(subType,
                        currentData.getId());


                AnalyticsTracker.trackBookmark(
                        sourceScreen,
                        "free",
                        contentType,
                        currentData.getId(),
                        currentData.getContentLink(),
                        currentData.getTitle(),
                        currentData.getCreatedAt(),
                        currentData.getUpdatedAt(),
                        currentData.getLanguageId(),
                        currentData.isBookMarked(),
                        deeplink
                );

                break;
            case R.id.action_audio:
                // Audio toggles only for current affairs. Selecting starts speakContent;
                // deselecting clears the handler, which drops the status checker and also any
                // pending view tracking, and stops the engine.
                if (getContentType().getValue() == ContentType.CURRENT_AFFAIRS.getValue()) {
                    if (audioIcon != null) {
                        audioIcon.setSelected(!audioIcon.isSelected());


                        if (audioIcon.isSelected()) {

                            speakContent();
                        } else {
                            //stop tts
                            handler.removeCallbacksAndMessages(null);
                            tts.stop();
                        }
                    }
                }
        }
    }

    @Override
    public void onCoachMarkDismissed() {
    }

    //endregion

    //region Template Methods
    public abstract int getTitleRes();

    /**
     * Looks up the toolbar on every call instead of keeping a field.
     */
    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * Update, like and bookmark events must carry an item id string, because onEvent casts their
     * data to String.
     */
    public abstract String getLikeEventName();

    public abstract String getUpdateEventName();

    /**
     * Posted with the item id each time markItemRead marks an item.
     */
    public abstract String getReadEventName();

    public abstract String getBookmarkEventName();

    /**
     * Content type used by every switch in this class: share links, analytics codes, audio support
     * and file lookup.
     */
    public abstract ContentType getContentType();

    /**
     * Table for list queries, read marks and bookmarks; fetchAndUpdateData and onEvent use
     * getContentType().getDatabaseTableName() instead.
     */
    public abstract String getTableName();

    //endregion

    //region Utility Methods

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The bar above the pages, whose elevation the comment sheet lowers and restores.
     */
    public AppBarLayout getHeaderView() {
        return appBarLayout;
    }

    /**
     * Posts openPostComments 50 ms later on the app handler. The link's parentId is passed as the
     * doubt post id and messageId as the parent post id, so a non-empty parentId opens the reply
     * composer.
     */
    public final void openDeepLink(String topicId, String messageId, String parentId) {
        MainApp.getInstance().getHandler().postDelayed(() -> openPostComments(parentId, topicId, messageId), 50L);
    }

    /**
     * Calls trackView(false) once, 30000 ms after onCreate; it does not repeat.
     */
    public final void scheduleRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                trackView(false);


            }
        }, 30000);
    }


    //returns memory in mb
    public final long getTotalMemoryMb() {
        // Total device memory divided by 1000000, so 4000000000 bytes give 4000; returns 0 when
        // the lookup throws.
        long memoryInMb = 0;
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);

            memoryInMb = memoryInfo.totalMem / 1000000;
        } catch (Exception e) {


        }
        return memoryInMb;
    }

    /**
     * Applies the like locally first: it flips liked and moves the count by one (10 becomes 11 on
     * a like, and goes back to 10 on unlike), redraws the page, logs analytics and posts
     * lcs_updated. Then, on an io thread, it saves the topic data and calls the like or unlike
     * endpoint. Items without a source id only get an error toast.
     */
    public final void toggleLike(BaseSyncData data) {


        if (TextUtils.isEmpty(data.getSourceId())) {
            ToastUtils.showToast(getSelf(), R.string.something_went_wrong, ToastType.ERROR);
            return;
        }

        DetailViewPagerAdapter adapter = (DetailViewPagerAdapter) pager.getAdapter();
        if (adapter != null) {
            data.getTopicData().setLiked(!data.getTopicData().isLiked());
            data.getTopicData().setLikeCount(data.getTopicData().isLiked() ? data.getTopicData().getLikeCount() + 1 : data.getTopicData().getLikeCount() - 1);
            adapter.updateItemById(data.getId());
        }


        String contentType = getContentTypeCode(getContentType());

        String deeplink = DeepLinkHandler.buildWebUrl(contentType,
                data.getId());
        String slug_path = TimelineUtils.buildSlugPath(deeplink,
                data.getTitle(), data.getSourceId(), null);

        String likeStatus = data.getTopicData().isLiked() ? "like" : "unlike";
        AnalyticsTracker.trackLikeEvent(data.getId(), contentType, "detail", data.getTitle(), likeStatus, slug_path);

        // Subscribers, including this activity's own onEvent, receive the updated TopicData
        // through this event.
        MainApp.getInstance().getAppHelper().post("lcs_updated", data.getTopicData());

        disposables.add(
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Object> emitter) {
                        long startTime = System.currentTimeMillis();
                        ContentDatabase.getInstance().saveSocialWithFavourite(data.getSourceId(),
                                data.getTopicData());
                        AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > setTopicData 3", System.currentTimeMillis() - startTime);
                        String url = !data.getTopicData().isLiked() ? UnvoteUrls.backupUrl : VoteUrls.backupUrl;
                        com.google.gson.JsonObject requestParams = new com.google.gson.JsonObject();

                        requestParams.addProperty("topic_id", data.getSourceId());
                        if (data.getTopicData().isLiked()) {
                            MainApp.getInstance().getAppComponent().apiService().likeAction(RootUrls.url, "application/json", MainApp.getInstance().getUserId(), requestParams).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).
                                    observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseMetadata>() {
                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onNext(ResponseMetadata n) {
                                    // Success and error both complete the emitter, so the outer
                                    // stream never fails and the local change stays as it was
                                    // made.
                                    if (!emitter.isDisposed())
                                        emitter.onComplete();
                                }

                                @Override
                                public void onError(Throwable err) {
                                    if (!emitter.isDisposed())
                                        emitter.onComplete();
                                }
                            });
                        } else {
                            MainApp.getInstance().getAppComponent().apiService().unLikeAction(RootUrls.url, "application/json", MainApp.getInstance().getUserId(), requestParams).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).
                                    observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseMetadata>() {
                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onNext(ResponseMetadata n) {
                                    if (AppConfig.getInstance().isDebug())
                                        Logger2.debugLog("logging event success", n.responseMessage);
                                    if (!emitter.isDisposed())
                                        emitter.onComplete();
                                }

                                @Override
                                public void onError(Throwable err) {
                                    if (AppConfig.getInstance().isDebug())
                                        Logger2.debugLog("logging event failed", err.getMessage().toString());
                                    if (!emitter.isDisposed())
                                        emitter.onComplete();
                                }
                            });

                        }
                    }
                }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe()
        );
    }


    /**
     * Keeps pages in step with app-wide events. lcs_updated carries TopicData; the first item with
     * that source id gets it and its page is redrawn on the main thread. Update, like and bookmark
     * events carry an item id. Deep-linked screens reread contentId for update events only and
     * ignore the other two, while other screens refresh that page, set dataLoaded and may continue
     * speech.
     */
    @Override
    public void onEvent(final String eventName, final Object eventData) {
        if ("lcs_updated".equalsIgnoreCase(eventName) && items != null) {
            TopicData data = (TopicData) eventData;
            for (int i = 0; i < items.size(); i++) {
                if (TimelineUtils.equalsNullSafe(items.get(i).getSourceId(), data.getTopicId())) {
                    items.get(i).setTopicData(data);
                    final String id = items.get(i).getId();
                    if (pager != null) {
                        runOnUiThread(() -> refreshItem(id));

                    }
                    break;
                }
            }

        } else if (getUpdateEventName().equals(eventName) || getLikeEventName().equals(eventName) || getBookmarkEventName().equals(eventName)) {
            //sync data event
            if (fromDeeplink && getUpdateEventName().equals(eventName)) {
                long startTime = System.currentTimeMillis();
                // The database is read on the thread that delivers the event; only the view work
                // moves to the main thread.
                BaseSyncData data = ContentDatabase.getInstance().getSyncData(getContentType().getDatabaseTableName(), contentId);
                AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > getBaseSyncData", System.currentTimeMillis() - startTime);
                runOnUiThread(() -> handleSyncDataEvent(data, eventData));

            } else if (!fromDeeplink) {
                runOnUiThread(new Runnable() {

                    // finds the SyncData using the ID
                    public final BaseSyncData findItemById(final String id) {
                        if (items != null && !TextUtils.isEmpty(id)) {
                            for (final BaseSyncData data : items) {
                                if (data != null && id.equalsIgnoreCase(data.getId())) {
                                    return data;
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void run() {
                        if (pager != null) {
                            DetailViewPagerAdapter adapter = (DetailViewPagerAdapter) pager.getAdapter();
                            if (adapter != null) {
                                adapter.refreshItemById((String) eventData);

                                BaseSyncData syncData = findItemById((String) eventData);

                                // Marks data as loaded even when the id matched no page, which
                                // lets later autoplay checks pass.
                                dataLoaded = true;
                                if (audioPlaying && ttsReady) {
                                    speakContent();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps the type to CA, JA or AR; any other type gives null.
     */
    public final String getContentTypeCode(ContentType contentType) {
        String contentTypeCode = null;

        switch (contentType) {
            case CURRENT_AFFAIRS:
                contentTypeCode = "CA";
                break;
            case JOB_ALERTS:
                contentTypeCode = "JA";
                break;
            case ARTICLES:
                contentTypeCode = "AR";
                break;
            default:
        }
        return contentTypeCode;
    }
    //endregion
}
