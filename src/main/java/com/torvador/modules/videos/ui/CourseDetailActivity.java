/*
 * Shows one video package as a list of chapters for a chosen subject, and lets the user switch
 * subjects, open a chapter's videos, share the package and follow deep links. onCreate reads the
 * intent extras and calls loadPackage, which reads the package from the local database on an io
 * thread, or from the server when none is found. bindPackageData copies the package into the
 * activity's fields, and then viewModel.fetchPackage publishes a ResultHolder. The observer from
 * createStateObserver stores the subjects and flags, then calls refreshPackageData. Its onComplete
 * redraws the title, header and chapter list, and resolves any pending deep link or content id.
 * Most state lives in public fields that background callbacks and the main thread both write, so
 * subjects must be set before any subject lookup runs.
 */
package com.torvador.modules.videos.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.course.ui.CourseDetailAdapter;
import app.analytics.AnalyticsTracker;
import app.base.Gated;
import app.callbacks.ChapterSelectListener;
import coupon.CouponFragment;
import coupon.PaymentPopupFragment;
import app.content.CatalogEntry;
import app.content.ChapterInfo;
import app.content.SubjectItem;
import app.content.VideoItem;
import app.binding.ActivityCourseDetailBinding;
import app.navigation.DeepLinkHandler;
import app.domain.RecentlyViewedModel;
import app.exam.ExamDataHelper;
import app.di.factory.MultiApiInterface;
import store.address.AddressFormFragment;
import store.address.ContactDetailsSheet;
import app.purchase.PurchaseController;
import app.resource.ResultHolder;
import app.feed.ShareBottomSheet;
import app.api.PackagesUrls;
import usecase.MyContentUseCase;
import viewmodel.PackageViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.ListUtils;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Activity for showing the subjects in a package
 */
public class CourseDetailActivity extends BaseActivity {

    /**
     * Registered with the app helper in onCreate and unregistered in onDestroy. onEvent has a case
     * only for "app_bar_elevation", but every event's payload still reaches its ChapterInfo
     * handling.
     */
    public String[] eventKeys = {"app_bar_elevation", "check_coins"};

    /**
     * Injected in onCreate by the app component before any load starts. It is used only by
     * fetchPackageFromServer.
     */
    @Inject
    public MultiApiInterface courseDetailService;

    public CourseDetailAdapter adapter;

    /**
     * Bundle key under which onSaveInstanceState stores selectedSubjectName and onCreate reads it
     * back.
     */
    public String selectedSubjectKey = "selectedSubject";
    /**
     * Stays null until it is restored or a subject is selected. findSubjectIndex maps null to
     * index 0, so selectSubject(null) picks the first subject and stores that subject's real name
     * here.
     */
    public String selectedSubjectName = null;
    public String videoId;
    public String courseName;
    /**
     * Written on the io thread inside loadPackage and on the main thread by bindPackageData and
     * fetchPackageFromServer. Chapter clicks and deep links read it without a null check.
     */
    public MyPackages myPackage;
    public int packageId;
    public int contentId;
    public int parentPackageId;
    public String packageCategory;
    public boolean alreadyPurchased;
    public boolean isPublished;
    public boolean loadFromServer;
    public boolean childAlreadyPurchased;
    /**
     * Defaults to true and is replaced by the catalog's isPurchased value in the state observer.
     * bindPackageData copies it into childAlreadyPurchased.
     */
    public boolean purchaseAllowed = true;
    public boolean expired;
    /**
     * Set in the state observer from the catalog's isExpired value. bindPackageData reads it to
     * decide between adding to and syncing the recently viewed list.
     */
    public boolean offlineAvailable = true;
    public boolean contentType;
    public String chapterName;
    public PackageViewModel viewModel;
    /**
     * Marks that a deep link or content id has been handled. handlePendingDeepLink and
     * openVideoByContentId set it. openFromDeepLink clears it when there is nothing to open, so
     * that refreshPackageData can still try the content id path.
     */
    public boolean subjectsLoaded;
    public boolean fromNative;
    /**
     * Holds the refreshPackageData subscription. It is disposed before each new refresh, when that
     * refresh completes, and in onDestroy.
     */
    public Disposable disposable;
    public boolean cameFromRecentlyViewed;
    /**
     * Starts true, which blocks the recently viewed calls in bindPackageData. The state observer
     * sets it to false on code 0 (or code 2 while offline), and bindPackageData sets it back to
     * true after one add or sync. Each reset therefore allows at most one such call.
     */
    public boolean paymentPending = true;
    public String selectedSubject;
    public MenuItem shareMenuItem;

    @Inject
    public MyContentUseCase myContentRepository;

    public ActivityCourseDetailBinding binding;

    /**
     * Stays null until the state observer receives a catalog with a non-empty subject list. A
     * later result with no subjects does not clear it.
     */
    public List<SubjectItem> subjects;
    /**
     * Holds the subject picker fragment. It is created in showSubjectsFragment or recovered by tag
     * in onCreate. hideSubjectsPanel animates its view.
     */
    public CourseSubjectFragment courseDetailFragment;

    /*
     * When loading package, wait for sometime to see if data comes
     * If data does not come in some time, show loading message to user
     */
    public final Runnable loaderRunnable = new Runnable() {
        // fetchPackageFromServer posts this runnable with a 5000 ms delay. It shows the message
        // only if the large progress bar is still visible by then, meaning no data has arrived.
        // showEmptyState and the retry handlers remove it.
        @Override public void run() {
            if (binding.progressBarLarge.getVisibility() == View.VISIBLE) {
                binding.loadingMessage.setVisibility(View.VISIBLE);
            }
        }
    };

    /*
     * Opens the videos of the chapter selected in the list
     */
    public ChapterSelectListener chapterSelectListener = new ChapterSelectListener() {
        @Override public void onItemSelected(String chapterName) {
            // Requires subjects to be non-null. Because findSubjectIndex falls back to 0, a stale
            // or unknown selectedSubjectName looks up the first subject's chapters.
            List<ChapterInfo> chapters = subjects.get(findSubjectIndex(selectedSubjectName)).getChapters();
            int position = -1;
            ChapterInfo chapter = null;

            // Exact, case-sensitive name match, and the first match wins. If nothing matches,
            // position stays -1 and chapter stays null, which leads to the error toast.
            if (chapters != null) {
                for (int i = 0; i < chapters.size(); i++) {
                    if (chapters.get(i).getName().equals(chapterName)) {
                        position = i;
                        chapter = chapters.get(i);
                        break;
                    }
                }
            }

            if (chapter != null) {
                // Only spaces are escaped, as %20. Example: parentPackageId 12, packageId 34,
                // subject "Quant Aptitude", chapter "Ratio" gives
                // "PPkg_12/CPkg_34/SUB_Quant%20Aptitude/CHPT_Ratio". With no parent the PPkg_ part
                // is left out.
                final String deepLink = DeepLinkHandler.buildLink(
                        "STORE_VIDEOS",
                        parentPackageId > 0 ?
                                ("PPkg_" + parentPackageId + "/CPkg_" + packageId
                                        + "/SUB_" + selectedSubjectName.replaceAll(" ", "%20") + "/CHPT_" +
                                        chapter.getName().replaceAll(" ", "%20")) :
                                ("CPkg_" + packageId + "/SUB_" + selectedSubjectName.replaceAll(" ", "%20") + "/CHPT_" + chapter.getName().replaceAll(" ", "%20"))
                );
                Log.d("deeplink", deepLink);
                // Runs on an io thread and is not awaited, so the intent below is built while the
                // watched times may still be merging into the chapter's videos.
                applyVideoProgress(chapter, packageId);
                // The package id sent here is the raw INTENT_PACKAGE_ID extra, not the packageId
                // field. It is 0 when onCreate had to take the id from the "packageId" string
                // extra.
                AnalyticsTracker.trackVideoEvent(
                        "inapp",
                        "paid",
                        String.valueOf(getIntent().getIntExtra("INTENT_PACKAGE_ID", 0)),
                        String.valueOf(parentPackageId),
                        packageCategory,
                        chapter.getName(),
                        ExamDataHelper.getInstance().getSelectedExamId(),
                        "chapter_clicked",
                        courseName,
                        "",
                        ExamDataHelper.getInstance().getSelectedLanguageId(),
                        "", selectedSubjectName, "",
                        "my_videos", true, alreadyPurchased ? "purchased" : "unpurchased",
                        0L, 0L, deepLink, "courseDetail", "null", null
                );

                // Stays empty when no contentId extra was given (contentId 0). Otherwise it holds
                // the number as text.
                String contentIdString = "";

                if (contentId != 0) {
                    contentIdString = "" + contentId;
                }
                // Requires myPackage to be non-null. The package title is passed for three
                // separate title arguments.
                final Intent intent = IntentFactory.createVideoByIdIntent(getSelf(), myPackage.getId(), parentPackageId,
                        myPackage.getTitle(), chapter,
                        selectedSubjectName, myPackage.getTitle(),
                        myPackage.getTitle(), myPackage.getImageUrl(),
                        VideoFragment.SOURCE_STORE, contentType,
                        myPackage.isExpired(), myPackage.getExpiryDate(), fromNative, alreadyPurchased, childAlreadyPurchased, contentIdString);
                // These extras come from the intent or from bindPackageData and are added on top
                // of what IntentFactory sets.
                intent.putExtra("expired", expired);
                intent.putExtra("is_published", isPublished);
                if (!TextUtils.isEmpty(videoId)) {
                    intent.putExtra("videoId", videoId);
                }
                Utils.startActivitySafely(getSelf(), intent, R.string.AE_Course_Detail_OnItemClick);

                // Persists the chapter's video rows on an io thread after the video screen has
                // been started. Here position is at least 0, because a chapter was found.
                saveChapterVideos(position, chapter, String.valueOf(packageId));
            } else {
                // Reached when the chapter list is null or no chapter has the clicked name.
                ToastHelper.show(getSelf(), getString(R.string.something_went_wrong), ToastType.ERROR);
            }
        }
    };

    /* This is called when a subject is selected in the fragment */
    public ChapterSelectListener fragmentListener = new ChapterSelectListener() {
        @Override public void onItemSelected(String chapterName) {
            // The string this listener receives is used as a subject name: the chapters for that
            // subject are shown, then the picker is slid away.
            selectSubject(chapterName);
            hideSubjectsPanel();
        }
    };

    /**
     * Emits at most one package and then completes. When the database has no row, only completion
     * is signalled. refreshPackageData uses it as its source.
     */
    private void loadPackageFromDb(ObservableEmitter<MyPackages> emitter) throws Throwable {
        MyPackages packages = ContentDatabase.getInstance().getMyPackage(packageId, contentType);
        if (packages != null) {
            emitter.onNext(packages);
        }
        emitter.onComplete();
    }

    public final void showShareDialog() {
        String screen = "feed";
        // Same path format as the chapter deep link, without the subject and chapter parts. For
        // example, packageId 34 with no parent gives "CPkg_34".
        String deepLink = parentPackageId != 0 ? "PPkg_" + parentPackageId + "/CPkg_" + packageId : "CPkg_" + packageId;
        DeepLinkHandler.shareLink(getSelf(), "STORE_VIDEOS", deepLink, courseName, "ws", screen, null, false, "");
        // The share link is requested first, then the bottom sheet is shown with an empty tag.
        new ShareBottomSheet().show(getSupportFragmentManager(), "");
    }

    public final void loadPackage(int id) {
        // The database read and any server fallback run on an io thread. Only onNext is observed
        // on the main thread, where the package is bound.
        Observable.create(new ObservableOnSubscribe<MyPackages>() {
            @Override public void subscribe(ObservableEmitter<MyPackages> emitter) {
                // The database is skipped when the intent asked for load_from_server. The time
                // taken by the read is sent to analytics.
                if (!loadFromServer) {
                    long l = System.currentTimeMillis();
                    myPackage = ContentDatabase.getInstance().getMyPackage(id, contentType);
                    AnalyticsTracker.trackResponseTime("CourseDetailActivityDBTime > getMyPackagesUsingId", System.currentTimeMillis() - l);

                    if (myPackage != null) {
                        emitter.onNext(myPackage);
                    }
                }

                // The check is on the field, not on what this call read. With load_from_server set
                // and a package already held from an earlier load, no server fetch happens and
                // nothing is emitted.
                if (myPackage == null) {
                    // Called from the io thread. It subscribes its own request and posts the
                    // loader message to the main handler, so nothing from the server passes
                    // through this emitter.
                    fetchPackageFromServer(id);
                }

                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<MyPackages>() {
            @Override public void onNext(MyPackages packages) {
                // The read can finish after the activity is gone, so binding is skipped then.
                if (isDestroyed()) {
                    return;
                }
                if (packages != null) {
                    bindPackageData(packages, false);
                    updateTitle();
                    // The view model call is what produces the catalog result for the state
                    // observer. Without it the subject list would stay empty.
                    viewModel.fetchPackage(id, childAlreadyPurchased);
                }
            }

            @Override public void onError(final Throwable e) {
            }

            @Override public void onComplete() {
            }
        });
    }

    /**
     * Call when a package/video is open from the deep link
     *
     * @param subjectName name of the subject
     * @param chapterName name of the chapter
     */
    public final void openVideoFromDeepLink(String subjectName, String chapterName) {

        try {
            // Reverses the %20 escaping used when the deep link was built. UTF-8 is a charset
            // every Java platform must support, so the catch is not reached in practice.
            subjectName = URLDecoder.decode(subjectName, "UTF-8");
            chapterName = URLDecoder.decode(chapterName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (subjects != null) {
            // An unknown subject name falls back to the first subject. The chapter list is
            // iterated without a null check.
            List<ChapterInfo> chapters = subjects.get(findSubjectIndex(subjectName)).getChapters();

            for (ChapterInfo info : chapters) {
                if (info.getName().equals(chapterName)) {

                    // The intent carries the current selectedSubjectName field and an empty third
                    // title, not the decoded subjectName argument.
                    final Intent intent = IntentFactory.createVideoIntent(getBaseContext(),
                            myPackage.getId(), parentPackageId,
                            myPackage.getTitle(), info,
                            selectedSubjectName, myPackage.getTitle(),
                            "", myPackage.getImageUrl(),
                            VideoFragment.SOURCE_STORE, contentType, myPackage.isExpired(),
                            myPackage.getExpiryDate(), fromNative, alreadyPurchased, childAlreadyPurchased);
                    intent.putExtra("is_published", isPublished);
                    if (!TextUtils.isEmpty(videoId)) {
                        intent.putExtra("videoId", videoId);
                    }
                    Utils.startActivitySafely(getSelf(), intent, R.string.AE_Course_Detail_OnItemClick);

                    // Only the first chapter with a matching name is opened.
                    break;
                }
            }
        }

    }

    /**
     * Returns the index of the subject with the given name
     *
     * @param name Name of the subject
     * @return Index of the subject
     */
    public final int findSubjectIndex(String name) {
        // Returns the index of the first subject whose name matches exactly. For example, with
        // subjects [Maths, English], "English" gives 1, while "Hindi", "" and null all give 0.
        // Callers therefore cannot tell "first subject" from "not found". A non-empty name
        // requires subjects to be non-null.
        if (!TextUtils.isEmpty(name)) {
            int subjectIndex = 0;

            for (SubjectItem subject : subjects) {
                if (subject.getName().equals(name)) {
                    return subjectIndex;
                }

                subjectIndex++;
            }
        }

        return 0;
    }

    public final void updateHeaderLayout() {

        // With two or more subjects the app bar is 88 dp, the list gets 34 dp top padding and the
        // subject selector is shown. Otherwise the sizes are 56 dp and 8 dp and the selector is
        // hidden. At density 2.0 that is 176 px and 68 px, against 112 px and 16 px.
        if (!Utils.isEmptyCollection(subjects) && subjects.size() > 1) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
            params.height = (int) (88 * getResources().getDisplayMetrics().density);
            binding.appBarLayout.setLayoutParams(params);

            binding.recyclerView.setPadding(0, (int) (34 * getResources().getDisplayMetrics().density), 0, 0);
            binding.toolbarSubText.setText(selectedSubjectName);
            binding.toolbarSubText.setOnClickListener(subjectsClickListener);
            binding.toolbarSubText.invalidate();
            binding.recyclerView.invalidate();

            binding.subjectSelector.setVisibility(View.VISIBLE);
        } else {

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
            params.height = (int) (56 * getResources().getDisplayMetrics().density);
            binding.appBarLayout.setLayoutParams(params);

            binding.recyclerView.setPadding(0, (int) (8 * getResources().getDisplayMetrics().density), 0, 0);
            binding.recyclerView.invalidate();

            binding.subjectSelector.setVisibility(View.GONE);
        }

        // A new height in the layout params only takes effect on the next layout pass.
        binding.appBarLayout.requestLayout();
    }

    public final void bindPackageData(MyPackages myPackages, boolean isLive) {
        myPackage = myPackages;

        courseName = myPackages.getTitle();
        expired = myPackages.isExpired();
        // Purchase state is taken from the catalog value held in purchaseAllowed, which is true
        // until the first catalog result arrives. It overwrites the child_already_purchased extra.
        childAlreadyPurchased = purchaseAllowed;

        // Adds the package to the recently viewed list when this is a live refresh or the device
        // is offline, offlineAvailable is false and paymentPending is false. Setting
        // paymentPending first stops repeated binds from adding again until the observer clears
        // it.
        if ((isLive || !Utils.hasActiveNetwork()) && !offlineAvailable && !paymentPending) {
            paymentPending = true;
            myContentRepository.addRecentlyViewed(new RecentlyViewedModel(myPackages.getId(), parentPackageId, myPackages.getExpiryDate(), myPackages.getTitle(),
                    myPackages.getImageUrl(), new Date(), PackageCategories.VIDEO_COURSES.getTag(), false)).observe(this, CourseDetailActivity::onBookmarkAdded);

        }
        if (isLive) {
            // Syncs instead of adding, only on a live refresh with network, when offlineAvailable
            // is true or purchaseAllowed is false, the screen was opened from recently viewed, and
            // paymentPending is false.
            if (Utils.hasActiveNetwork() && ((offlineAvailable || !purchaseAllowed) && cameFromRecentlyViewed && !paymentPending)) {

                paymentPending = true;
                myContentRepository.syncRecentlyViewed(new RecentlyViewedModel(myPackages.getId(), parentPackageId, myPackages.getExpiryDate(), myPackages.getTitle(),
                        myPackages.getImageUrl(), new Date(), PackageCategories.VIDEO_COURSES.getTag(), false)).observe(this, CourseDetailActivity::onBookmarkRemoved);
            }
        }
        if (myPackages.getParentPackageId() != null) {
            // Replaces the intent's parent id only when the package has one. A value that is not
            // numeric throws NumberFormatException.
            parentPackageId = Integer.parseInt(myPackages.getParentPackageId());
            packageCategory = myPackages.getParentPackageCat();
        }
    }

    public void saveChapterVideos(int cIndex, ChapterInfo chapter, String packId) {
        // Builds and writes every row on an io thread. Nothing observes completion.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override public void subscribe(ObservableEmitter<Object> emitter) {

                ArrayList<ContentValues> iContentValues = new ArrayList<>(chapter.getVideos().size());
                int cIndex1 = findSubjectIndex(selectedSubjectName);
                List<VideoItem> videoItems = chapter.getVideos();

                int videoDownloadValue = 0;

                for (int i = 0; i < videoItems.size(); i++) {
                    if (videoItems.get(i).getUrl() != null) {
                        // The index is the three numbers joined as text. For example, subject 1,
                        // chapter 2 and video 3 give "123".
                        String vIndex = "" + cIndex1 + cIndex + i;

                        // This variable is declared outside the loop. A DRM video's row therefore
                        // carries the value last read for an earlier non-DRM video in this
                        // chapter, or 0 if there was none.
                        if (!videoItems.get(i).isDrmEnabled()) {
                            videoDownloadValue = ContentDatabase.getInstance().getOldVideoDownload(packId, videoItems.get(i).getUrl());
                        }

                        // Clears any earlier row for this video before the new row is inserted.
                        // DRM videos are keyed by thumbnail image and the others by URL.
                        if (videoItems.get(i).isDrmEnabled()) {
                            ContentDatabase.getInstance().deleteVideoDetails(packId, videoItems.get(i).getThumbnailImage());
                        } else {
                            ContentDatabase.getInstance().deleteVideoDetails(packId, videoItems.get(i).getUrl());
                        }

                        ContentValues contentValue = videoItems.get(i).toContentValues();
                        contentValue.put("v_index", vIndex);
                        contentValue.put("p_id", packId);
                        contentValue.put("subject_name", selectedSubjectName);
                        contentValue.put("chapter_name", chapter.getName());
                        contentValue.put("old_video_download", Integer.valueOf(videoDownloadValue));
                        // packId always comes from String.valueOf of an int here, so parsing it
                        // back succeeds.
                        contentValue.put("uri", buildVideoUri(Integer.parseInt(packId), videoItems.get(i)));
                        // Drops these two keys that toContentValues may add, so they are not
                        // written to t_video_details.
                        contentValue.remove("olc_type");
                        contentValue.remove("external_schedule_id");

                        iContentValues.add(contentValue);
                    }
                }


                // One batch write after the loop. Videos with no URL add no row, so the list can
                // be empty.
                ContentDatabase.getInstance().populateTable("t_video_details", iContentValues);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Copies watched times from stored videos of the package onto this chapter's videos, on an io
     * thread. Matching compares a stored video's id with a chapter video's URL, ignoring case.
     */
    public final void applyVideoProgress(ChapterInfo chapterInfo, int packId) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override public void subscribe(ObservableEmitter<Object> emitter) {

                List<VideoItem> videoItems = chapterInfo.getVideos();
                List<VideoItem> downloadedVideoList = ContentDatabase.getInstance().getVideosByPackage(String.valueOf(packId));

                if (downloadedVideoList != null && downloadedVideoList.size() > 0) {
                    for (int i = 0; i < downloadedVideoList.size(); i++) {
                        for (int j = 0; j < videoItems.size(); j++) {
                            if (videoItems.get(j).getUrl() != null) {
                                if (downloadedVideoList.get(i).getVideoId().equalsIgnoreCase(videoItems.get(j).getUrl())) {
                                    // Only a non-zero stored time that differs is copied, and then
                                    // the inner loop stops. For example, stored 120 with chapter
                                    // 30 becomes 120, while stored 0 leaves 30 unchanged.
                                    if (downloadedVideoList.get(i).getWatchedTime() != 0 && downloadedVideoList.get(i).getWatchedTime() != videoItems.get(j).getWatchedTime()) {
                                        videoItems.get(j).setWatchedTime(downloadedVideoList.get(i).getWatchedTime());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                chapterInfo.setVideos(videoItems);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Opens what the deep link asked for: a chapter, a subject or a video
     */
    public final void openFromDeepLink() {
        // Order of precedence: subject plus chapter opens that chapter's video, a subject alone
        // selects it, and a video id searches all loaded subjects.
        if (!TextUtils.isEmpty(chapterName) && !TextUtils.isEmpty(selectedSubject)) {
            openVideoFromDeepLink(selectedSubject, chapterName);
        } else if (!TextUtils.isEmpty(selectedSubject)) {
            selectSubject(selectedSubject);
        } else if (!TextUtils.isEmpty(videoId) && subjects != null) {
            openVideoById();
        } else {
            // Nothing to open, so the flag set by handlePendingDeepLink is cleared. That lets
            // refreshPackageData fall through to openVideoByContentId when a contentId was given.
            subjectsLoaded = false;
        }
    }

    /**
     * Opens the chapter holding the video given by the content id and closes this screen
     */
    public final void openVideoByContentId() {
        for (SubjectItem subject : subjects) {
            // Set on every pass, even when no video matches, so refreshPackageData's content id
            // path runs only once.
            subjectsLoaded = true;
            if (subject.getChapters() != null && subject.getChapters().size() > 0) {
                for (ChapterInfo chapter : subject.getChapters()) {
                    if (chapter != null && chapter.getVideos() != null && chapter.getVideos().size() > 0) {
                        for (VideoItem video : chapter.getVideos()) {
                            // Video URLs are compared with the content id as text. For example,
                            // contentId 5821 matches a URL equal to "5821".
                            if (Objects.equals(video.getUrl(), "" + contentId)) {
                                selectedSubjectName = subject.getName();
                                chapterSelectListener.onChapterSelected(chapter.getName());
                                finish();
                                // The break leaves only the innermost loop. The remaining chapters
                                // and subjects are still scanned after finish has been requested.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the chapters holding the video given by the video id
     */
    public final void openVideoById() {
        // Requires subjects and videoId to be non-null. Every video that matches, by URL or by
        // video id (ignoring case), triggers a chapter open, so several matches open several
        // times.
        for (SubjectItem subject : subjects) {
            if (subject.getChapters() != null && subject.getChapters().size() > 0) {
                for (ChapterInfo chapter : subject.getChapters()) {
                    if (chapter != null && chapter.getVideos() != null && chapter.getVideos().size() > 0) {
                        for (VideoItem video : chapter.getVideos()) {
                            if (videoId.equalsIgnoreCase(video.getUrl())) {
                                selectedSubjectName = subject.getName();
                                chapterSelectListener.onChapterSelected(chapter.getName());
                                // Skips the id check for a video already matched by URL, so one
                                // video does not open its chapter twice.
                                continue;
                            }
                            if (videoId.equalsIgnoreCase(video.getVideoId())) {
                                selectedSubjectName = subject.getName();
                                chapterSelectListener.onChapterSelected(chapter.getName());
                            }
                        }
                    }
                }
            }
        }
    }

    public void refreshPackage() {
        // Without a network the refetch is not attempted and only a toast is shown.
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(getSelf(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
        } else {
            viewModel.fetchPackage(packageId, childAlreadyPurchased);
        }
    }

    /**
     * Slides the subjects fragment out and removes it
     */
    public void hideSubjectsPanel() {
        // The dark container fades out while the fragment's view slides up. The cleanup waits for
        // the slide to end.
        Animation slideOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_up_new);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationEnd(Animation animation) {
                // The animation can end after the activity is destroyed, when the fragment manager
                // can no longer be used.
                if (isDestroyed()) {
                    return;
                }
                // Popping the back stack removes the fragment that showSubjectsFragment added,
                // then the selector's 5 dp elevation is restored.
                getSupportFragmentManager().popBackStack();
                binding.courseDetailContainer.setVisibility(View.GONE);
                binding.subjectSelector.setElevation(getResources().getDisplayMetrics().density * 5.0F);
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }

            @Override public void onAnimationStart(Animation animation) {
            }
        });
        Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout);
        binding.courseDetailContainer.startAnimation(fadeOut);
        // Requires courseDetailFragment to hold a fragment whose view exists.
        courseDetailFragment.getView().startAnimation(slideOut);
    }

    public final void sendPackageAnalytics(boolean isPurchased) {
        // Same deep link path as the share dialog, used only for this event.
        String deepLink = DeepLinkHandler.buildLink("STORE_VIDEOS", parentPackageId > 0 ? "PPkg_" + parentPackageId + "/CPkg_" + packageId : "CPkg_" + packageId);
        MyPackages packages = myPackage;
        if (packages != null) {
            AnalyticsTracker.trackVideoEvent("inapp", "paid", String.valueOf(packages.getId()), String.valueOf(parentPackageId), packageCategory, "",
                    ExamDataHelper.getInstance().getSelectedExamId(), "videoPackage_clicked", myPackage.getTitle(), "",
                    ExamDataHelper.getInstance().getSelectedLanguageId(), "", "", "", "my_videos", true,
                    isPurchased ? "purchased" : "unpurchased", 0L, 0L, deepLink, "courseDetail", "null", null);
        }
    }

    public final void updateTitle() {
        if (TextUtils.isEmpty(courseName)) {
            // With no course name the whole app bar is hidden.
            binding.appBarLayout.setVisibility(View.GONE);
        } else {
            binding.appBarLayout.setVisibility(View.VISIBLE);
            binding.toolbar.setTitle(courseName);
            // The sub text is set to the course name and then immediately replaced by the selected
            // subject name.
            binding.toolbarSubText.setText(courseName);
            binding.toolbarSubText.setText(selectedSubjectName);
        }
    }

    /**
     * Called when a subject is chosen to be viewed
     *
     * @param name Name of the subject
     */
    public final void selectSubject(String name) {
        // Nothing happens before the catalog has delivered subjects.
        if (subjects == null) {
            return;
        }

        final int subjectIndex = findSubjectIndex(name);
        // Stores the real name of the chosen subject, so an unknown or null name becomes the first
        // subject's name.
        selectedSubjectName = subjects.get(subjectIndex).getName();
        updateTitle();
        adapter.setItems(subjects.get(subjectIndex).getChapters());
    }

    /**
     * Returns true if the package has subjects
     *
     * @return true when the subject list is not empty
     */
    public final boolean hasSubjects() {
        List<SubjectItem> items = subjects;
        // Used by updateShareMenuVisibility, so the share item shows only once subjects exist.
        return items != null && !ListUtils.isEmpty(items);
    }

    /**
     * Shows the empty state when there is no package info from server
     */
    public final void showEmptyState() {
        // Cancels the delayed loading message, hides every loader and clears the container before
        // one of two layouts is inflated into it.
        MainApp.getInstance().getHandler().removeCallbacks(loaderRunnable);
        binding.emptyContainer.setVisibility(View.VISIBLE);
        binding.emptyContainer.removeAllViews();
        binding.progressBarSmall.setVisibility(View.GONE);
        binding.progressBarLarge.setVisibility(View.GONE);
        binding.includeInternetNotConnected.container.setVisibility(View.GONE);
        binding.loadingMessage.setVisibility(View.INVISIBLE);
        binding.emptyContainer.bringToFront();

        // Without a network, the no-internet layout is shown instead of the empty layout.
        if (!Utils.isNetworkConnected(getSelf())) {
            showNoInternetView(binding.emptyContainer);
            return;
        }

        Utils.getLayoutInflater(getSelf()).inflate(R.layout.empty_ebook_package_list, binding.emptyContainer, true);
        ((ImageView) binding.emptyContainer.findViewById(R.id.emptyImageView)).setImageResource(R.drawable.ic_update_failed);
        ((TextView) binding.emptyContainer.findViewById(R.id.emptyViewMessageTitle)).setText(R.string.content_will_be_added_soon);
        ((TextView) binding.emptyContainer.findViewById(R.id.emptyViewMessageTitle)).setTextColor(getResources().getColor(R.color.adda_black));
        ((TextView) binding.emptyContainer.findViewById(R.id.emptyViewMessage)).setText(R.string.content_is_not_available_right_now);
        ((TextView) binding.emptyContainer.findViewById(R.id.emptyViewBuy)).setText(R.string.retry);
        // Retry shows the large loader and runs the whole load again from the database or server.
        binding.emptyContainer.findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                binding.progressBarLarge.setVisibility(View.VISIBLE);
                binding.emptyContainer.removeAllViews();
                MainApp.getInstance().getHandler().removeCallbacks(loaderRunnable);
                loadPackage(packageId);
            }
        });
    }

    public final void showNoInternetView(FrameLayout emptyContainer) {
        Utils.getLayoutInflater(getSelf()).inflate(R.layout.internet_not_connected, emptyContainer, true);
        // Retry checks connectivity first. While offline it only shows a toast and keeps this
        // view.
        emptyContainer.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (Utils.isNetworkConnected(getSelf())) {
                    binding.progressBarLarge.setVisibility(View.VISIBLE);
                    binding.emptyContainer.removeAllViews();
                    MainApp.getInstance().getHandler().removeCallbacks(loaderRunnable);
                    loadPackage(packageId);
                } else {
                    ToastHelper.show(getSelf(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                }
            }
        });
    }

    /**
     * Unlike showEmptyState, this does not cancel the loader runnable or hide the progress bars.
     */
    public final void showErrorView() {
        binding.emptyContainer.setVisibility(View.VISIBLE);
        binding.emptyContainer.removeAllViews();
        binding.emptyContainer.bringToFront();

        if (!Utils.isNetworkConnected(getSelf())) {
            showNoInternetView(binding.emptyContainer);
            return;
        }

        Utils.getLayoutInflater(getSelf()).inflate(R.layout.error_view, binding.emptyContainer, true);
        ((TextView) binding.emptyContainer.findViewById(R.id.emptyViewMessageTitle)).setText(getResources().getString(R.string.something_went_wrong));
        ((TextView) binding.emptyContainer.findViewById(R.id.emptyViewMessage)).setText(getResources().getString(R.string.error_loading_content));
        // Same retry flow as the no-internet view, but bound to the error layout's reload view.
        binding.emptyContainer.findViewById(R.id.reload_view).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (Utils.isNetworkConnected(getSelf())) {
                    binding.progressBarLarge.setVisibility(View.VISIBLE);
                    binding.emptyContainer.removeAllViews();
                    MainApp.getInstance().getHandler().removeCallbacks(loaderRunnable);
                    loadPackage(packageId);
                } else {
                    ToastHelper.show(getSelf(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                }
            }
        });
    }

    /**
     * Handles a pending deep link once the package is known to be purchased
     */
    public final void handlePendingDeepLink() {
        // Runs the deep link at most once per reset of subjectsLoaded, and only when the package
        // is known to be purchased.
        if (!subjectsLoaded && childAlreadyPurchased) {
            subjectsLoaded = true;
            openFromDeepLink();
        }
    }

    public final void fetchPackageFromServer(int id) {
        // The loading message appears if no data has come 5 seconds after the request starts.
        MainApp.getInstance().getHandler().postDelayed(loaderRunnable, 5000L);
        String url = PackagesUrls.url + id;
        courseDetailService.courseDetailSyncCall(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<VideoClassUtil.ResponsePackageList>() {
            @Override public void onNext(VideoClassUtil.ResponsePackageList response) {
                // The response replaces the field. An empty body shows the empty state and no
                // catalog fetch is made.
                myPackage = response.getData();
                if (myPackage == null) {
                    showEmptyState();
                    return;
                }
                myPackage.setFromDatabase(false);
                bindPackageData(myPackage, false);
                // Resume data and the local database copy are kept only for purchased packages.
                // The save runs on its own io subscription.
                if (childAlreadyPurchased) {
                    myContentRepository.getResumeData(String.valueOf(myPackage.getId()), 0, "")
                            .observe(CourseDetailActivity.this, result -> applyResumeData(result));
                    Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                            long l = System.currentTimeMillis();
                            ContentDatabase.getInstance().savePackage(myPackage, contentType, true);
                            AnalyticsTracker.trackResponseTime("CourseDetailActivity DBTime > insertMyPackageData", System.currentTimeMillis() - l);
                        }
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
                // Uses the packageId field rather than the id argument. The two are equal for the
                // calls made in this class.
                viewModel.fetchPackage(packageId, childAlreadyPurchased);
            }

            private void applyResumeData(String data) {
                // A null result leaves any existing resume data in place.
                if (data != null) {
                    myPackage.setResumeData(data);
                }
            }

            @Override public void onComplete() {
            }

            @Override public void onError(Throwable e) {
            }
        });
    }

    private void onSubjectsButtonClick(View view) {
        openSubjects();
    }

    /**
     * Empty callbacks passed as LiveData observers for the recently viewed add and sync results.
     */
    public static void onBookmarkAdded(Boolean isBookmarkAdded) {
    }

    public static void onBookmarkRemoved(Boolean isBookmarkRemoved) {
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_COURSE_DETAIL;
    }

    /**
     * Each result first hides all loaders and empty views, then redraws the screen for the result
     * code. It finally re-reads the package from the database as a live refresh.
     */
    public Observer<ResultHolder<CatalogEntry>> createStateObserver() {
        return new Observer<ResultHolder<CatalogEntry>>() {

            @Override public void onChanged(ResultHolder<CatalogEntry> result) {

                binding.progressBarSmall.setVisibility(View.GONE);
                binding.progressBarLarge.setVisibility(View.GONE);
                binding.includeInternetNotConnected.container.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.GONE);

                // Subjects and flags are updated only when the catalog carries a non-empty subject
                // list.
                if (result.getValue() != null && result.getValue().getInfo() != null && result.getValue().getInfo().getCatalog() != null && !Utils.isEmptyCollection(result.getValue().getInfo().getCatalog().getSubjects())) {
                    subjects = result.getValue().getInfo().getCatalog().getSubjects();
                    purchaseAllowed = result.getValue().getInfo().isPurchased();
                    offlineAvailable = result.getValue().getInfo().isExpired();


                    // Code 0, or code 2 while offline, clears paymentPending. That lets the
                    // following bindPackageData add or sync the recently viewed entry.
                    if (result.getCode() == 0) {
                        paymentPending = false;

                    } else if (!Utils.hasActiveNetwork() && result.getCode() == 2) {
                        paymentPending = false;
                    }

                }

                // With no subjects, the code picks the view: 0 sends analytics and shows the empty
                // view, 1 and 2 show the large loader, 3 shows the empty view, 4 shows the
                // no-internet view and 5 shows the error view. Any other code leaves everything
                // hidden.
                if (Utils.isEmptyCollection(subjects)) {
                    switch (result.getCode()) {
                        case 0:
                            sendPackageAnalytics(childAlreadyPurchased);
                            binding.loadingMessage.setVisibility(View.INVISIBLE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                        case 2:
                            binding.progressBarLarge.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            binding.loadingMessage.setVisibility(View.INVISIBLE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            binding.includeInternetNotConnected.container.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            binding.loadingMessage.setVisibility(View.INVISIBLE);
                            showErrorView();
                            break;
                    }
                } else {
                    binding.loadingMessage.setVisibility(View.GONE);

                    // With subjects already on screen, only code 0 sends analytics and codes 3 and
                    // 4 show a toast. The list itself is kept.
                    switch (result.getCode()) {
                        case 0:
                            sendPackageAnalytics(childAlreadyPurchased);
                            break;
                        case 3:
                        case 4:
                            ToastHelper.show(getSelf(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                            break;
                    }
                }

                // Re-reads the package from the database with isLive true. This also rebinds the
                // chapter list and resolves deep links after every result.
                refreshPackageData(true);
            }
        };
    }

    private void onRefreshButtonClick(View view) {
        refreshPackage();
    }

    private void onBackButtonClick(View view) {
        navigateBack();
    }

    /**
     * Shows the list of subjects to pick from
     */
    public void openSubjects() {
        showSubjectsFragment();
    }

    public View.OnClickListener subjectsClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            showSubjectsFragment();
        }
    };

    /**
     * Goes back to previous screen
     */
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Any CourseSubjectFragment in the manager hides the dark container. The back press itself
        // then pops that fragment.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (!fragmentList.isEmpty()) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof CourseSubjectFragment) {
                    hideSubjectsContainer();
                }
                if (fragment != null && fragment.isVisible()) {
                    if (fragment instanceof AddressFormFragment || fragment instanceof PaymentPopupFragment
                            || fragment instanceof ContactDetailsSheet || fragment instanceof CouponFragment) {
                        // These four fragment types are cast to Gated. When one is visible and
                        // canProceed returns true, the back press is consumed and the elevations
                        // are reset.
                        if (((Gated) fragment).canProceed()) {
                            binding.appBarLayout.setElevation(0);
                            binding.subjectSelector.setElevation(5);
                            return;
                        }
                    }
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView and before any view is touched below.
        binding = ActivityCourseDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Injection must come before loadPackage, which uses the injected service and use case.
        MainApp.getInstance().getAppComponent().inject(this);
        // Created straight from the factory, so each onCreate gets its own view model instance.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.getInstance()).create(PackageViewModel.class);

        contentType = getIntent().getBooleanExtra("contentType", false);
        contentId = getIntent().getIntExtra("contentId", 0);
        packageId = getIntent().getIntExtra("INTENT_PACKAGE_ID", 0);
        // Falls back to the "packageId" string extra, which must be present and numeric when
        // INTENT_PACKAGE_ID is missing.
        if (packageId == 0) {
            packageId = Integer.parseInt(getIntent().getExtras().getString("packageId"));
        }
        parentPackageId = getIntent().getIntExtra("INTENT_PARENT_PACKAGE_ID", 0);
        courseName = getIntent().getStringExtra("courseName");
        alreadyPurchased = getIntent().getBooleanExtra("already_purchased", false);
        isPublished = getIntent().getBooleanExtra("is_published", false);
        cameFromRecentlyViewed = getIntent().getBooleanExtra("is_came_from_recently_viewed", false);
        childAlreadyPurchased = getIntent().getBooleanExtra("child_already_purchased", false);
        loadFromServer = getIntent().getBooleanExtra("load_from_server", false);
        chapterName = getIntent().getStringExtra("chapterName");
        videoId = getIntent().getStringExtra("videoId");
        selectedSubject = getIntent().getStringExtra("selectedSubject");
        fromNative = getIntent().getBooleanExtra("from_native", false);
        expired = getIntent().getBooleanExtra("expired", false);
        MainApp.getInstance().getAppHelper().registerListener(this, eventKeys);
        adapter = new CourseDetailAdapter(CourseDetailActivity.this, chapterSelectListener);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }

        // Restores the selected subject and reattaches fragmentListener to a picker fragment the
        // manager restored under its tag.
        if (savedInstanceState != null) {
            selectedSubjectName = savedInstanceState.getString(selectedSubjectKey);
            courseDetailFragment = (CourseSubjectFragment) getSupportFragmentManager().findFragmentByTag(
                    "CoursedetailFragment");
            if (courseDetailFragment != null) {
                courseDetailFragment.setListener(fragmentListener);
            }
        }
        // First drawn with subjects still null, so the header uses the single-subject layout until
        // data arrives.
        updateTitle();
        updateHeaderLayout();

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Moves the selector by the app bar's offset so it follows the bar as it
                // collapses.
                binding.subjectSelector.setTranslationY(verticalOffset);

            }
        });

        // Tied to this activity's lifecycle. It receives the results produced by
        // viewModel.fetchPackage.
        viewModel.getPackageLiveData().observe(this, createStateObserver());

        binding.progressBarLarge.setVisibility(View.VISIBLE);

        // Two independent database reads start here: loadPackage binds and fetches the catalog,
        // and refreshPackageData binds and redraws the screen.
        loadPackage(packageId);
        refreshPackageData(false);

        binding.subjectSelector.setOnClickListener(this::onSubjectsButtonClick);
        binding.includeInternetNotConnected.retryButton.setOnClickListener(this::onRefreshButtonClick);
        binding.courseDetailContainer.setOnClickListener(this::onBackButtonClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_storefront_ebook_list, menu);

        shareMenuItem = menu.findItem(R.id.action_share);
        // The share icon is tinted white before it is set on the menu item.
        Drawable icon = getResources().getDrawable(R.drawable.ic_adda_share);

        icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        shareMenuItem.setIcon(icon);

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again whenever invalidateOptionsMenu is called, for example at the end of
        // refreshPackageData, so the share item follows the loaded subjects.
        updateShareMenuVisibility();
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops a pending database refresh from binding after destruction.
        if (disposable != null) disposable.dispose();
        MainApp.getInstance().getAppHelper().unregisterListener(this, eventKeys);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The toolbar's home arrow takes the same path as the back button, including the subject
        // picker and payment checks.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_share) {
            showShareDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(selectedSubjectKey, selectedSubjectName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBaseHook() {
        PurchaseController purchaseController = PurchaseController.getInstance();
        if (purchaseController.hasFullDiscount()) {
            // With a full discount the order confirmation opens directly. Otherwise the payment
            // fragment is shown over the content root.
            openOrderConfirm(2, purchaseController.getProduct(), purchaseController.getCouponCode(), -1);
        } else
            purchaseController.showPaymentFragment(binding.contentRoot);
    }

    @Override public void onEvent(String event, Object o) {
        switch (event) {
            case "app_bar_elevation":
                // Listeners may call from another thread, so view changes are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        boolean isElevated = (Boolean) o;
                        binding.appBarLayout.setElevation(isElevated ? 10 : 0);
                        binding.subjectSelector.setElevation(isElevated ? 10 : 0);
                    }
                });
                break;
        }
        // Each event's payload is also tried as a ChapterInfo. For a Boolean payload the cast
        // throws and the exception is caught, so nothing more happens.
        try {
            ChapterInfo chapterInfo = (ChapterInfo) o;
            if (chapterInfo == null || TextUtils.isEmpty(chapterInfo.getName())) {
                return;
            }

            // Updates the chapter with the same name (ignoring case) in the selected subject,
            // copying its position and videos, and then redraws the list on the UI thread.
            int index = findSubjectIndex(selectedSubjectName);
            SubjectItem subject = subjects.get(index);
            if (subject == null || subject.getChapters() == null || subject.getChapters().size() == 0) {
                return;
            }

            List<ChapterInfo> chapterItems = subject.getChapters();

            for (int i = 0; i < chapterItems.size(); i++) {
                if (chapterInfo.getName().equalsIgnoreCase(chapterItems.get(i).getName())) {
                    chapterItems.get(i).setPosition(chapterInfo.getPosition());
                    chapterItems.get(i).setVideos(chapterInfo.getVideos());
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    public final void updateShareMenuVisibility() {
        MenuItem item = shareMenuItem;
        if (item != null) {
            // The share item is visible only when subjects exist and the screen was not opened
            // from native.
            item.setVisible(hasSubjects() && !fromNative);
        }
    }

    public final void refreshPackageData(boolean isLive) {
        // Disposes an earlier refresh so its late results cannot bind over this one.
        if (disposable != null) disposable.dispose();
        disposable = Observable.create(CourseDetailActivity.this::loadPackageFromDb).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<MyPackages>() {
            @Override public void onNext(MyPackages packages) {
                if (isDestroyed()) {
                    return;
                }
                if (packages != null) {
                    bindPackageData(packages, isLive);
                }
            }

            @Override public void onError(final Throwable e) {
            }

            // The order matters: the title and share item come first, then the chosen subject
            // fills the adapter and the header is resized. Deep links are tried next, and the
            // content id is tried only if no deep link was handled.
            @Override public void onComplete() {
                if (isDestroyed()) {
                    return;
                }
                updateTitle();
                updateShareMenuVisibility();
                selectSubject(selectedSubjectName);
                updateHeaderLayout();
                invalidateOptionsMenu();
                handlePendingDeepLink();
                if (contentId != 0) {
                    if (!subjectsLoaded) {
                        openVideoByContentId();
                    }
                }
                // The subscription disposes itself once it has done its work.
                if (disposable != null)
                    disposable.dispose();
            }
        });
    }

    /**
     * Called when user wants to select a subject. Shows the fragment
     */
    public final void showSubjectsFragment() {
        binding.subjectSelector.setElevation(0);
        binding.appBarLayout.setElevation(0);
        // A new picker is built from the current subjects on every open.
        courseDetailFragment = CourseSubjectFragment.newInstance(subjects, selectedSubjectName);
        courseDetailFragment.setListener(fragmentListener);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up_new, R.anim.slide_out_up_new);
        transaction.replace(R.id.course_detail_lll, courseDetailFragment, "CoursedetailFragment");
        // Added to the back stack under the same tag onCreate looks up, so both back and
        // popBackStack remove it.
        transaction.addToBackStack("CoursedetailFragment");
        transaction.commit();

        binding.courseDetailContainer.setVisibility(View.VISIBLE);
        Animation fadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        binding.courseDetailContainer.startAnimation(fadein);
    }

    public void hideSubjectsContainer() {
        // Only hides the dark overlay. Removing the fragment is left to the back stack.
        binding.courseDetailContainer.setVisibility(View.GONE);
    }

    public final String buildVideoUri(int packageId, VideoItem video) {
        // The video's live class flag is passed along with the package id.
        return VideoClassUtil.buildPackageUrl(packageId, video, video.isLiveClass());
    }

}
