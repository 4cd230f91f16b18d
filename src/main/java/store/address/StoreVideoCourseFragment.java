/*
 * Shows a paid video package as chapter lists grouped by subject, with a slide-in panel for
 * switching subject. bindView reads the package ids from the arguments, observes the view model's
 * catalog LiveData and calls loadPackageFromDb. That method reads the package from the local
 * database on an IO thread and falls back to fetchPackageFromServer when the database has no copy.
 * Both paths end in viewModel.fetchPackage, whose results reach createSubjectObserver, which
 * stores the subjects, picks the selected subject and fills the adapter. Chapter clicks build a
 * deep link, log an analytics event and open the video screen, while event-bus updates patch
 * chapter progress in place.
 */
package store.address;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import viewmodel.PackageViewModel;

import app.binding.StoreCourseDetailFragmentBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.ui.CourseSubjectFragment;
import com.torvador.modules.videos.ui.VideoFragment;
import com.torvador.utils.EventBus;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.base.Gated;
import app.callbacks.ChapterSelectListener;
import app.content.CatalogEntry;
import app.content.ChapterInfo;
import app.content.SubjectItem;
import app.course.ui.CourseDetailAdapter;
import app.di.factory.MultiApiInterface;
import app.exam.ExamDataHelper;
import app.navigation.DeepLinkHandler;
import coupon.PaymentPopupFragment;
import app.resource.ResultHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for Store Video (Paid Videos)
 * <p>
 * The package is read from the DB; if it is not there, it is fetched from the server,
 * and a purchased package is then kept in the DB so that later loads read it from the DB
 * instead of making the server call for package details.
 * <p/>
 */
public class StoreVideoCourseFragment extends BaseFragment implements EventBus.Listener {

    /**
     * Created in bindView only when arguments are present; its package LiveData drives
     * createSubjectObserver, and fetchPackage is called on it after each successful DB or server
     * load.
     */
    public PackageViewModel viewModel;

    /**
     * Package on screen, set by the DB read or the server response and read again from the DB on
     * every LiveData update once purchased is true; the chapter click handler takes its id, title,
     * image and expiry from here.
     */
    public MyPackages packageData;
    /**
     * Starts from the arguments (0 when absent) and is overwritten by applyPackage with the id of
     * whichever package was loaded.
     */
    public int packageId;
    /**
     * A value above 0 selects the deep link form with a parent segment; applyPackage overwrites it
     * when the package names a parent.
     */
    public int parentPackageId;
    public String parentPackageCat;
    /**
     * Name of the subject whose chapters are listed; null until selectSubject replaces it with a
     * real name, and saved across recreation under selectedSubjectKey.
     */
    public String selectedSubject = null;
    /**
     * Assigned only from a LiveData result whose subject list is non-empty, so an older list is
     * kept when a later result carries none.
     */
    public List<SubjectItem> subjects;
    /**
     * Set to true in applyPackage when the package has a non-zero expiry date and never reset to
     * false here; it decides whether the package is saved to and read again from the DB.
     */
    public boolean purchased;
    /**
     * Taken only from the arguments; used for the analytics label and passed to the video screen,
     * separately from purchased.
     */
    public boolean alreadyPurchased;

    /**
     * Registered with the app helper in bindView and unregistered with the same array in
     * onDestroy.
     */
    public String[] eventKeys = {"app_bar_elevation"};
    public String selectedSubjectKey = "selectedSubject";

    // Views
    public StoreCourseDetailFragmentBinding binding;
    /**
     * Subject picker panel; after recreation it is looked up again by the "CoursedetailFragment"
     * tag that openCourseDetail gives it.
     */
    public CourseSubjectFragment courseDetailFragment;
    public CourseDetailAdapter adapter;

    /**
     * Filled by the inject call at the start of bindView, or by CourseDetailBinder;
     * fetchPackageFromServer needs it set.
     */
    @Inject
    public MultiApiInterface repository;

    @Override
    public int getLayoutRes() {
        return R.layout.store_course_detail_fragment;
    }

    /**
     * bindView reads the INTENT_PACKAGE_ID, INTENT_PARENT_PACKAGE_ID, INTENT_PARENT_PACKAGE_CAT
     * and already_purchased keys from this bundle, and the chapter click handler later reads
     * courseName from it.
     */
    public static StoreVideoCourseFragment newInstance(Bundle args) {
        StoreVideoCourseFragment fragment = new StoreVideoCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Injection runs first so repository is set before any server fetch can start.
        MainApp.getInstance().getAppComponent().inject(this);
        binding = StoreCourseDetailFragmentBinding.bind(view);
        final Bundle args = getArguments();
        setHasOptionsMenu(true);
        if (args != null) {
            viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.getInstance()).create(PackageViewModel.class);
            packageId = args.getInt("INTENT_PACKAGE_ID", 0);
            parentPackageId = args.getInt("INTENT_PARENT_PACKAGE_ID", 0);
            parentPackageCat = args.getString("INTENT_PARENT_PACKAGE_CAT", null);
            alreadyPurchased = args.getBoolean("already_purchased", false);
        }
        MainApp.getInstance().getAppHelper().register(this, eventKeys);

        // The adapter and recycler are set up before the observer is attached, because the
        // observer calls selectSubject, which hands chapters to the adapter.
        adapter = new CourseDetailAdapter(getActivity(), chapterClickListener);

        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // After recreation the panel fragment may still be in the manager, so it gets
        // courseSelectListener again and picks made in it still switch the subject.
        if (savedInstanceState != null) {
            // Check for any saved state
            selectedSubject = savedInstanceState.getString(selectedSubjectKey);

            // Restore the fragment object
            courseDetailFragment = (CourseSubjectFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CoursedetailFragment");
            if (courseDetailFragment != null) {
                courseDetailFragment.setListener(courseSelectListener);
            }
        }
        updateTitleView();

        // The observer is attached before the load starts so the result of viewModel.fetchPackage,
        // called at the end of either load path, is delivered; the large progress bar stays until
        // the observer hides it.
        viewModel.getPackageLiveData().observe(this, createSubjectObserver());
        binding.largeProgressBar.setVisibility(View.VISIBLE);

        loadPackageFromDb(packageId);

        binding.subjectSelector.setOnClickListener(v -> onCourseDetailClicked(v));
        binding.notConnected.retryButton.setOnClickListener(v -> onRetryClicked(v));
        // Tapping the dimmed overlay behaves like back: it runs canProceed, which closes the panel
        // when it is present.
        binding.courseDetailLayout.setOnClickListener(v -> onBackClicked(v));
    }


    private void onBackClicked(View v){
        navigateBack();
    }

    private void onRetryClicked(View v){
        checkAndRefresh();
    }

    private void onCourseDetailClicked(View v){
        showCourseDetail();
    }

    public void showCourseDetail() {
        openCourseDetail();
    }

    public void navigateBack() {
        // The return value is ignored; only the side effects of canProceed matter here.
        canProceed();
    }

    /**
     * A DB miss passes nothing to emitter.onNext, so the subscriber below never runs.
     * fetchPackageFromServer then starts the catalog fetch itself.
     */
    public final void loadPackageFromDb(int packageId) {
        // The DB read runs on the IO scheduler and the subscriber on the main thread, so
        // applyPackage and the view model call run on the UI thread.
        Observable.create(new ObservableOnSubscribe<MyPackages>() {
            @Override    //WorkerThread
            public void subscribe(ObservableEmitter<MyPackages> emitter) {
                long startTime = System.currentTimeMillis();
                packageData = ContentDatabase.getInstance().getMyPackage(packageId, false);
                if (packageData == null) {
                    // Called on the IO thread; the server fetch subscribes on its own schedulers.
                    fetchPackageFromServer(packageId);
                } else {
                    AnalyticsTracker.trackResponseTime("StoreVideoCourseFragmentDBTime > fetchVideoPackageById > getMyPackagesUsingId", System.currentTimeMillis() - startTime);
                    emitter.onNext(packageData);
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<MyPackages>() {
                    @Override
                    public void onNext(MyPackages myPackage) {
                        if (!isInvalid() && isAdded()) {
                            if (myPackage != null) {
                                applyPackage(myPackage);
                                // Uses the packageId field, which applyPackage has just set from
                                // the stored package.
                                viewModel.fetchPackage(packageId, purchased);
                            }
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

    public Observer<ResultHolder<CatalogEntry>> createSubjectObserver() {
        return new Observer<ResultHolder<CatalogEntry>>() {
            @Override
            public void onChanged(ResultHolder<CatalogEntry> result) {
                // All state views are hidden first, then the code below shows again at most one of
                // the empty, progress and offline views.
                binding.smallProgressBar.setVisibility(View.GONE);
                binding.largeProgressBar.setVisibility(View.GONE);
                binding.notConnected.container.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);
                // Each level is null-checked because any part of the result may be missing; a
                // missing or empty list leaves the previous subjects in place.
                if (result.getValue() != null &&
                        result.getValue().getInfo() != null &&
                        result.getValue().getInfo().getCatalog() != null &&
                        !Utils.isEmpty(result.getValue().getInfo().getCatalog().getSubjects())) {
                    subjects = result.getValue().getInfo().getCatalog().getSubjects();
                }
                // With no subjects yet, the result code picks the state: 0 or 3 shows the empty
                // layout, 1 or 2 the large progress bar, 4 the offline view, and any other code
                // leaves them all hidden.
                if (Utils.isEmpty(subjects)) { // data is not loaded yet. So change the progress bar state.
                    int code = result.getCode();
                    switch (code) {
                        case 0:
                            binding.loadingMessage.setVisibility(View.INVISIBLE);
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            binding.largeProgressBar.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            binding.largeProgressBar.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            binding.loadingMessage.setVisibility(View.INVISIBLE);
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            binding.notConnected.container.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // With subjects already on screen, codes 3 and 4 only show a toast, so the
                    // list stays visible.
                    binding.loadingMessage.setVisibility(View.GONE);
                    int code = result.getCode();
                    switch (code) {
                        case 3:
                        case 4:
                            ToastHelper.show(getActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                            break;
                    }
                }
                long startTime = System.currentTimeMillis();
                // Once purchased, packageData is read again from the DB on every update, and the
                // time taken is logged in both cases.
                if (purchased) {
                    packageData = ContentDatabase.getInstance().getMyPackage(packageId, false);
                }
                AnalyticsTracker.trackResponseTime("StoreVideoCourseFragmentDBTime > getMyPackagesUsingId", System.currentTimeMillis() - startTime);
                // applyPackage ignores null, so an empty DB read here changes no field.
                applyPackage(packageData);
                // The current choice is applied again to the possibly new subject list, falling
                // back to the first subject when the old name is gone; then the title and menu are
                // refreshed to match.
                selectSubject(selectedSubject);
                updateTitleView();
                getActivity().invalidateOptionsMenu();
            }
        };
    }

    /**
     * Copies id, purchase state and parent info from the package into the fields, and ignores
     * null. Example: expiry 0 leaves purchased as it was, while any other value sets it true. A
     * parent id must be a decimal integer string such as "12", or Integer.parseInt throws
     * NumberFormatException.
     */
    public final void applyPackage(MyPackages myPackage) {
        if (myPackage != null) {
            myPackage.isPublished();
            packageId = myPackage.getId();
            if (myPackage.getExpiryDate() != 0) {
                purchased = true;
            }
            if (myPackage.getParentPackageId() != null) {
                parentPackageId = Integer.parseInt(myPackage.getParentPackageId());
                parentPackageCat = myPackage.getParentPackageCat();
            }
        }
    }

    /**
     * With no connection it only shows an offline toast; otherwise it asks the view model again
     * with the current id and purchase state.
     */
    public void checkAndRefresh() {
        if (!Utils.isConnected()) {
            ToastHelper.show(getActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
            return;
        }
        viewModel.fetchPackage(packageId, purchased);
    }

    /**
     * Posted 5000 ms after a load starts; if the large progress bar is still showing by then, the
     * loading message is revealed. The binding check covers a run after onDestroyView.
     */
    public final Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null && binding.largeProgressBar.getVisibility() == View.VISIBLE) {
                binding.loadingMessage.setVisibility(View.VISIBLE);
            }
        }
    };

    public final void updateTitleView() {
        // The toolbar subject text and the selector show only when there is more than one subject:
        // two subjects show it, one hides it.
        if (!Utils.isEmpty(subjects) && subjects.size() > 1) {
            binding.toolbarSubText.setText(selectedSubject);
            binding.toolbarSubText.setOnClickListener(subjectTitleClickListener);
            binding.toolbarSubText.invalidate();
            binding.subjectSelector.setVisibility(View.VISIBLE);
        } else {
            binding.subjectSelector.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent(String key, Object value) {
        if (key == "app_bar_elevation") {
            // View changes are posted to the UI thread, as this event may be delivered on another
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (binding != null) {
                        binding.subjectSelector.setElevation(0);
                    }
                }
            });
        }
        // The cast throws for values that are not ChapterInfo, and the empty catch turns that,
        // like any other exception in this block, into a silent return.
        try {
            ChapterInfo listItem = (ChapterInfo) value;
            if (listItem == null || TextUtils.isEmpty(listItem.getName())) {
                return;
            }
            // Only the selected subject is searched; a chapter matches by name ignoring case, e.g.
            // "Algebra" matches "ALGEBRA", and its position and video list are copied onto the
            // stored chapter.
            int subIndex = findSubjectIndex(selectedSubject);
            SubjectItem subject = subjects.get(subIndex);
            if (subject == null || subject.getChapters() == null || subject.getChapters().size() == 0) {
                return;
            }
            List<ChapterInfo> chapters = subject.getChapters();
            for (int i = 0; i < chapters.size(); i++) {
                if (listItem.getName().equalsIgnoreCase(chapters.get(i).getName())) {
                    chapters.get(i).setPosition(listItem.getPosition());
                    chapters.get(i).setVideos(listItem.getVideos());
                    // Only the first matching chapter is updated, then the adapter is refreshed on
                    // the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean canProceed() {
        // Fragments are checked in manager order: a CourseSubjectFragment reached before a handled
        // sheet wins and closes the panel, even when it is not visible.
        List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();;
        if(!fragments.isEmpty()) {
            for (Fragment fm : fragments) {
                if (fm instanceof CourseSubjectFragment){
                    hideCourseDetail();
                    return true;
                }
                if (fm != null && fm.isVisible()) {
                    // A visible address, payment or contact sheet decides through its own
                    // canProceed; when that returns true the selector is lifted to elevation 16
                    // and the event is consumed.
                    if( (fm instanceof AddressFormFragment || fm instanceof PaymentPopupFragment || fm instanceof ContactDetailsSheet) && ((Gated) fm).canProceed()){
                        binding.subjectSelector.setElevation(16f);
                        return true;
                    }

                }
            }
        }
        // With nothing handled here, the base class decides.
        return super.canProceed();
    }

    /**
     * Fades the overlay out and slides the panel away; the back stack pop, overlay hide and reset
     * of the selector elevation to 5 dp (5 × density, e.g. 10 px at density 2.0) run only when the
     * slide animation ends, so they depend on the panel's view existing.
     */
    public final void hideCourseDetail() {
        Animation slideDownAnim = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_out_up_new);
        Animation fadeout = AnimationUtils.loadAnimation(getAppContext(), R.anim.fadeout);
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getActivity().getSupportFragmentManager().popBackStack();
                binding.courseDetailLayout.setVisibility(View.GONE);
                binding.subjectSelector.setElevation(5 * getResources().getDisplayMetrics().density);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        slideDownAnim.setAnimationListener(listener);
        binding.courseDetailLayout.startAnimation(fadeout);
        if(courseDetailFragment.getView() != null)
            courseDetailFragment.getView().startAnimation(slideDownAnim);
    }

    /**
     * open course detail fragment
     */
    public final void openCourseDetail() {
        // The selector elevation drops to 0 while the panel covers it; hideCourseDetail restores
        // it.
        binding.subjectSelector.setElevation(0);
        // A new panel is built from the current subjects each time, so it reflects the latest list
        // and selection.
        courseDetailFragment = CourseSubjectFragment.newInstance(subjects, selectedSubject);
        courseDetailFragment.setListener(courseSelectListener);

        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_up_new, R.anim.slide_out_up_new);
            // The tag must match the one bindView looks up after recreation, and this back stack
            // entry is what hideCourseDetail pops.
            transaction.replace(R.id.course_detail_lll, courseDetailFragment, "CoursedetailFragment");
            transaction.addToBackStack("CoursedetailFragment");
            transaction.commit();

            binding.courseDetailLayout.setVisibility(View.VISIBLE);
            Animation fadein = AnimationUtils.loadAnimation(getAppContext(), R.anim.fadein);
            binding.courseDetailLayout.startAnimation(fadein);
        }
    }

    // falls back to the first subject when the name is empty or not found
    public final int findSubjectIndex(String name) {
        int index = 0;
        if (TextUtils.isEmpty(name)) {
            return index;
        }
        // Matching is exact and case-sensitive: for subjects [Math, Physics], "Physics" gives 1
        // while "physics" gives 0.
        for (SubjectItem item : subjects) {
            if (item.getName().equals(name)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Does nothing until subjects arrive; otherwise selectedSubject becomes the stored name, e.g.
     * null turns into the first subject's name, and the adapter gets that subject's chapters.
     */
    public final void selectSubject(String name) {
        if (subjects == null) {
            return;
        }
        int index = findSubjectIndex(name);
        selectedSubject = subjects.get(index).getName();
        adapter.setItems(subjects.get(index).getChapters());
    }

    /**
     * handle item click of chapter
     */
    public ChapterSelectListener chapterClickListener = new ChapterSelectListener() {
        @Override
        public void onItemSelected(String chapterName) {
            ChapterInfo chap = null;
            // The chapter is found by exact name, within the currently selected subject only.
            List<ChapterInfo> lstChapInfo = subjects.get(findSubjectIndex(selectedSubject)).getChapters();
            if (lstChapInfo != null) {
                for (int i = 0; i < lstChapInfo.size(); i++) {
                    if (lstChapInfo.get(i).getName().equals(chapterName)) {
                        chap = lstChapInfo.get(i);
                        break;
                    }
                }
            }
            if (chap != null) {
                // Spaces in subject and chapter names become %20. For example, parent 12, package
                // 34, subject "Basic Math" and chapter "Part 1" give
                // "PPkg_12/CPkg_34/SUB_Basic%20Math/CHPT_Part%201", and with no parent the PPkg
                // segment is dropped.
                String deepLink = DeepLinkHandler.buildWebUrl("STORE_VIDEOS", parentPackageId > 0 ? ("PPkg_" + parentPackageId + "/CPkg_" + packageId + "/SUB_" + selectedSubject.replace(" ", "%20") + "/CHPT_" + chap.getName().replace(" ", "%20")) : ("CPkg_" + packageId + "/SUB_" + selectedSubject.replace(" ", "%20") + "/CHPT_" + chap.getName().replace(" ", "%20")));
                Log.d("deeplink", deepLink);

                // The package id logged is the one from the arguments, not the field that
                // applyPackage may have changed.
                AnalyticsTracker.trackVideoEvent("inapp", "paid",
                        String.valueOf(getArguments().getInt("INTENT_PACKAGE_ID", 0)), String.valueOf(parentPackageId), parentPackageCat,
                        chap.getName(), ExamDataHelper.getInstance().getSelectedExamId(), "chapter_clicked",
                        getArguments().getString("courseName"),
                        "", ExamDataHelper.getInstance().getSelectedLanguageId(), "",
                        selectedSubject, "", "my_videos", true,
                        alreadyPurchased ? "purchased" : "unpurchased",
                        0L, 0L, deepLink, "", "null", null);
                // All package details come from packageData, so a package must be loaded before a
                // chapter can be opened.
                Utils.launchActivity(getBaseActivity(),
                        IntentFactory.createVideoIntent(getActivity(),
                                packageData.getId(),
                                parentPackageId,
                                packageData.getTitle(),
                                chap,
                                selectedSubject,
                                packageData.getTitle(),
                                packageData.getTitle(),
                                packageData.getImageUrl(),
                                VideoFragment.SOURCE_STORE,
                                false,
                                packageData.isExpired(),
                                packageData.getExpiryDate(),
                                true,
                                alreadyPurchased,
                                purchased
                        ), R.string.AE_Course_Detail_OnItemClick);
            } else {
                // A name with no matching chapter gets a generic error toast.
                ToastHelper.show(getActivity(), getString(R.string.something_went_wrong), ToastType.ERROR);
            }
        }
    };

    // when user clicks on different course,
    public ChapterSelectListener courseSelectListener = new ChapterSelectListener() {
        @Override
        public void onItemSelected(String name) {
            // A pick in the panel switches the chapter list and then closes the panel.
            selectSubject(name);
            hideCourseDetail();
        }
    };

    // On clicking subject title(toolbar)
    public View.OnClickListener subjectTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openCourseDetail();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindView, using the same keys.
        MainApp.getInstance().getAppHelper().unregister(this, eventKeys);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Callbacks that may outlive the view check binding for null before touching it.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // bindView reads this back so the same subject is chosen after recreation.
        outState.putString(selectedSubjectKey, selectedSubject);
        super.onSaveInstanceState(outState);
    }

    public final void showEmptyState() {
        // Any pending progress timeout is cancelled so the loading message does not appear over
        // the empty state.
        MainApp.getInstance().getHandler().removeCallbacks(hideProgressRunnable);
        binding.emptyContainer.setVisibility(View.VISIBLE);
        binding.emptyContainer.removeAllViews();
        binding.smallProgressBar.setVisibility(View.GONE);
        binding.largeProgressBar.setVisibility(View.GONE);
        binding.notConnected.container.setVisibility(View.GONE);
        binding.loadingMessage.setVisibility(View.INVISIBLE);
        binding.emptyContainer.bringToFront();
        // Without a network the no-internet layout is shown instead of the empty layout.
        if (!Utils.isNetworkAvailable((getBaseActivity()))) {
            showNoInternetState(binding.emptyContainer);
            return;
        }
        Utils.getLayoutInflater(getBaseActivity())
                .inflate(R.layout.empty_ebook_package_list, binding.emptyContainer, true);
        ((ImageView) binding.emptyContainer.findViewById(R.id.emptyImageView)).setImageResource(R.drawable.ic_update_failed);
        ((TextView) binding.emptyContainer.findViewById(R.id.emptyViewMessageTitle)).setText(R.string.content_will_be_added_soon);
        ((TextView) binding.emptyContainer.findViewById(R.id.emptyViewMessageTitle)).setTextColor(getResources().getColor(R.color.adda_black));
        ((TextView) binding.emptyContainer.findViewById(R.id.emptyViewMessage)).setText(R.string.content_is_not_available_right_now);
        ((TextView) binding.emptyContainer.findViewById(R.id.emptyViewBuy)).setText(R.string.retry);
        // Retry shows progress, re-arms the 5000 ms timeout (removing any pending one first so
        // only one is queued) and restarts from the DB load.
        binding.emptyContainer.findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.largeProgressBar.setVisibility(View.VISIBLE);
                binding.emptyContainer.removeAllViews();
                MainApp.getInstance().getHandler().removeCallbacks(hideProgressRunnable);
                MainApp.getInstance().getHandler().postDelayed(hideProgressRunnable, 5000L);
                loadPackageFromDb(packageId);
            }
        });
    }

    /**
     * Inflates into the given container; its retry reloads only once the network is back, and
     * otherwise just shows a toast.
     */
    public final void showNoInternetState(FrameLayout container) {
        Utils.getLayoutInflater(getBaseActivity())
                .inflate(R.layout.internet_not_connected_store, container, true);
        container.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable((getBaseActivity()))) {
                    binding.largeProgressBar.setVisibility(View.VISIBLE);
                    binding.emptyContainer.removeAllViews();
                    MainApp.getInstance().getHandler().removeCallbacks(hideProgressRunnable);
                    MainApp.getInstance().getHandler().postDelayed(hideProgressRunnable, 5000L);
                    loadPackageFromDb(packageId);
                } else {
                    ToastHelper.show(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                }
            }
        });
    }

    public final void fetchPackageFromServer(int packageId) {
        // The progress timeout is armed before the request; showEmptyState cancels it on failure
        // or an empty response.
        MainApp.getInstance().getHandler().postDelayed(hideProgressRunnable, 5000L);
        repository.fetchPackage(packageId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<VideoClassUtil.ResponsePackageList>() {
                    @Override
                    public void onNext(VideoClassUtil.ResponsePackageList responsePackageList) {
                        // Results can arrive after the fragment leaves the screen or loses its
                        // view, so they are dropped then.
                        if (isInvalid() || !isAdded() || binding == null) {
                            return;
                        }
                        packageData = responsePackageList.getData();
                        Log.d("syncCall", "syncCall: " + (packageData != null ? packageData.getImageUrl() : null));
                        if (packageData == null) {
                            showEmptyState();
                        } else {
                            // The package is marked as not a live class before it is applied and
                            // saved.
                            packageData.setLiveClass(false);
                            applyPackage(packageData);
                            // The save is timed and logged, and runs only when applyPackage found
                            // an expiry date.
                            if (purchased) {
                                long startTime = System.currentTimeMillis();
                                ContentDatabase.getInstance().savePackage(packageData, false, true);
                                AnalyticsTracker.trackResponseTime("StoreVideoCourseFragmentDBTime > insertMyPackageData", System.currentTimeMillis() - startTime);
                            }
                            // The field is used rather than the parameter because applyPackage has
                            // just set it from the response.
                            viewModel.fetchPackage(StoreVideoCourseFragment.this.packageId, purchased);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isInvalid() || !isAdded() || binding == null) {
                            return;
                        }
                        // Any request error shows the empty state with its retry button.
                        showEmptyState();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
