/*
 * Shows one topic's thread of comments or answers in a dialog. It loads pages of posts from the
 * server, merges them into the shared `comments` list that the TimelineAdapter renders, and lets
 * the user post, edit, delete, like, report and mark best answers. Blocking Retrofit calls run
 * inside RxJava observables on io threads, and their results are applied on the main thread; most
 * requests use userApi in answer mode and guestApi otherwise. The `autoRefreshTask` runnable polls
 * for newer posts from view inflation until onStop, while the `isLoading` and `canSend` flags keep
 * fetches and sends from overlapping. Attached images are picked or captured, downsampled, written
 * as PNG and uploaded by a background worker, and the comment that is finally sent carries their
 * remote URL.
 */
package app.comment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import app.api.PostActionsUrls;
import app.api.PostsUrls;

import app.base.BaseDialogFragment;
import app.base.ErrorResponse;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import doubt.util.DoubtUtils;

import app.solvarex.MediaChooseFragment;
import app.solvarex.RequestCounter;

import timeline.adapter.TimelineAdapter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import json.RequestParams;


import app.model.PostClickListener;
import app.model.ResultCallback;
import app.model.StringPair;
import app.model.ToggleState;
import app.model.UserResponse;

import app.navigation.DeepLinkHandler;

import retrofit2.Response;

import observer.ResponseObserver;

import androidx.core.content.ContextCompat;


import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

import app.timeline.expand.TimelineUtils;

import util.BytesUtils;

import app.binding.ListPageBinding;

import com.google.gson.JsonIOException;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.doubt.model.DoubtReportResponse;
import com.torvador.modules.doubt.ui.DoubtDetailsActivity;
import com.torvador.modules.doubt.workmanager.UploadImagesWorker;
import com.torvador.modules.sync.SyncListWebPagesDetailActivity;
import com.torvador.modules.timeline.customeTextUtils.UrlClickListener;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.PostPaginationResponse;
import com.torvador.modules.timeline.model.PostResponse;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.CPClientError;
import com.torvador.utils.EventBus;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CommentFragment extends BaseDialogFragment implements PostClickListener, ResultCallback, EventBus.Listener, UrlClickListener {

    /**
     * View binding set in onViewInflated and nulled in onDestroyView; updateComposeText and the
     * compose_ask_data handler check it for null before touching views.
     */
    public ListPageBinding binding;
    public Dialog progressDialog;
    /**
     * The list the adapter shows, which topicData's posts usually point to as well. It mixes
     * server posts, local offline posts waiting for upload and placeholder rows with negative
     * string ids that this class adds and removes. Several methods reassign or rebuild it, so it
     * is handed back to the adapter with setData after each change.
     */
    public List<PostData> comments = new ArrayList<>();
    public TimelineAdapter adapter;
    /**
     * mostLikedId is the post to highlight and scroll to, and it is also the anchor id sent with
     * the initial fetch and with reloadComments.
     */
    public String topicId, mostLikedId, deeplink;
    /**
     * Screen code taken from the arguments; it switches answer mode on for certain values and
     * selects the analytics screen name and the container id that child fragments are added to.
     */
    public int source;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Pre-incremented for each new text comment, so local ids run "1", "2" and so on until the
     * server's id replaces them.
     */
    public int tempIdCounter = 0;
    public boolean showAnimation;
    public TopicData topicData;
    public APIInterface userApi, guestApi;
    public boolean openKeyboard;
    /**
     * Set when the slide-down animation starts, so a second back press during the animation
     * returns false instead of starting it again.
     */
    public boolean isClosing = false;
    /**
     * lastCommentId is the id of the newest known post. The auto-refresh asks for posts after it,
     * and replaceComments, mergePage and deleteComment keep it current.
     */
    public String lastCommentId = null, contentId, contentTitle, contentType;
    /**
     * Becomes true after the first successful fetch response; onPause uses it to decide between
     * restoring cachedComments and saving the live list.
     */
    public boolean hasFetched = false;
    /**
     * Copy of the posts that arrived through the arguments, taken when the list is cleared for a
     * fresh network load, so onPause can put them back if no fetch ever succeeds.
     */
    public List<PostData> cachedComments = new ArrayList<>();
    /**
     * False while a comment, an edit or an image attachment is in progress. While it is false,
     * canProceed opens the discard dialog instead of closing.
     */
    public boolean canSend = true;
    public boolean hasImageAttachment = false, hasLoadedTopic;

    /**
     * Request code accepted by onActivityResult next to 203.
     */
    private static final int PICK_IMAGE = 535;
    /**
     * imagePath is the source image path, imageFile the same path as a File, and compressedFile
     * the PNG target that decodeSampledBitmap writes; prepareImageFile or onActivityResult sets
     * all three.
     */
    public String imagePath;
    public File imageFile;
    public File compressedFile;
    /**
     * Set when the keyboard is opened or the compose box is tapped, and cleared when a comment is
     * sent or a report is scheduled. While it is set, opening a report goes through the delayed
     * path.
     */
    public boolean scrollPending = false;
    /**
     * draftPost is the attached image waiting to upload, keyed by a local token that upload events
     * are matched against; the next submit consumes it. pendingReply holds the last scorecard or
     * image reply after the server accepts it.
     */
    public PostData pendingReply = null, draftPost;
    public Handler handler = new Handler();
    /**
     * Guard for the auto-refresh. loadComments, postComment, submitEdit and uploadScoreCard clear
     * it, and the background request sets it back once its response or error arrives, so polling
     * skips while a request is running.
     */
    public boolean isLoading = true;
    public int scrollCount = 0;
    public boolean isAnswerMode = false;
    /**
     * Timestamp pattern for image file names: an eight-digit date, an underscore and a six-digit
     * time, fixed to the US locale so the digits don't depend on the device language.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    /**
     * Poll interval in milliseconds, read once from AppConfig when the fragment is created.
     */
    public int refreshDelay = AppConfig.getInstance().getCommentSyncIntervalMs();
    /**
     * Subscribed in onViewInflated and unsubscribed in onDestroy with this same array; onEvent
     * compares the names exactly, including the capital C in the first one.
     */
    public final String[] eventNames = {
            "comment_Count_update",
            "comment_reply_update",
            "compose_ask_data",
            "compose_update",
            "doubt_upload_changed"
    };
    /**
     * Running total of the reply counts of every post returned by successful fetches. loadComments
     * subtracts it from the topic's post count to decide whether more posts exist beyond the page.
     */
    public int commentOffset = 0;

    /**
     * Packs every argument into the Bundle under the keys that onViewInflated reads back.
     * topicData travels as a Parcelable, so its posts can fill the list before any fetch.
     */
    public static CommentFragment newInstance(String contentId, String contentTitle, String contentType, String topicId, TopicData topicData, String mostLikedId, boolean showAnim, int source, boolean openKeyboard,String deeplink) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("content_id", contentId);
        args.putString("content_title", contentTitle);
        args.putString("content_type", contentType);
        args.putString("d_id", topicId);
        args.putString("most_liked_pid", mostLikedId);
        args.putBoolean("open_kb", openKeyboard);
        args.putBoolean("show_anim", showAnim);
        args.putInt("source", source);
        args.putParcelable("comment_data", topicData);
        args.putString("deeplink",deeplink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.comment_fragment;
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    // Polls for new comments unless the newest item is still a local, unsent post.
    public Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (Utils.hasActiveNetwork()) {

                // Polls only when no request is running and the last item is not an offline post.
                // The "after" merge in loadComments removes a trailing offline item, so polling
                // while a local post is pending would drop it.
                if (isLoading && comments != null && (!(comments.size() > 0 && comments.get(comments.size() - 1).isOffline()))) {
                    // With no known newest id or an empty list, it fetches around nothing with
                    // "both"; buildCommentParams then sends a limit of 14 instead of the 7 given
                    // here.
                    if (TextUtils.isEmpty(lastCommentId) || comments.size() == 0) {
                        loadComments(lastCommentId, "both", 7);
                    } else {
                        loadComments(lastCommentId, "after", 13);
                    }
                }
            }
            // Reschedules itself even when offline or busy, so polling continues until onStop
            // removes the callback.
            handler.postDelayed(this, refreshDelay);
        }
    };


    @Override
    public void onViewInflated(View parent, Bundle savedInstanceState) {
        binding = ListPageBinding.bind(parent);
        Bundle bundle = getArguments();
        // Injection fills userApi and guestApi, which every request below needs, and the subscribe
        // call routes the names in eventNames to onEvent.
        MainApp.getInstance().getAppComponent().inject(this);
        MainApp.getInstance().getAppHelper().subscribe(this, eventNames);
        if (bundle != null) {
            topicId = bundle.getString("d_id");
            contentId = bundle.getString("content_id", null);
            contentTitle = bundle.getString("content_title", null);
            contentType = bundle.getString("content_type", null);
            mostLikedId = bundle.getString("most_liked_pid");
            source = bundle.getInt("source", 0);
            showAnimation = bundle.getBoolean("show_anim", false);
            topicData = bundle.getParcelable("comment_data");
            deeplink = bundle.getString("deeplink");
            openKeyboard = bundle.getBoolean("open_kb", false);
        }

        // These source codes put the screen in answer mode, which switches the compose hint, the
        // API used, menu labels, analytics paths and count arithmetic throughout the class.
        if (source == 5 || source == 6 || source == 13 || source == 16 || source == 15 || source == 17 || source == 14) {
            binding.commentView.composeView.setHint(getBaseActivity().getResources().getString(R.string.add_your_answer));
            isAnswerMode = true;
        }



        // Without passed data, a new TopicData shares the empty comments list. With passed data,
        // its posts become the list so the saved thread shows before the fetch returns.
        if (topicData == null) {
            topicData = new TopicData(topicId);
            topicData.setPosts(comments);
        } else {
            if(topicData.getPosts() != null) {
                comments = topicData.getPosts();
            }
        }

        // A bitmap on the first passed post means a scorecard arrived with the arguments; it is
        // uploaded straight away and initScrollListener then skips the initial fetch.
        hasImageAttachment = hasImageAttachment();

        if (hasImageAttachment) {
            uploadScoreCard(comments.get(0));
            adapter = new TimelineAdapter(getBaseActivity(), comments, -1, this, source, topicData.getTopicId(), topicData.getBestAnswer(), topicData.getOwnerId(), isAnswerMode,this);
        } else if (Utils.hasActiveNetwork()) {
            // Online, the passed posts move to cachedComments and the shared list is emptied, so
            // the first fetch fills a clean list and the adapter starts with no highlight (-1).
            cachedComments.addAll(comments);
            comments.clear();
            adapter = new TimelineAdapter(getBaseActivity(), comments, -1, this, source, topicData.getTopicId(), topicData.getBestAnswer(), topicData.getOwnerId(), isAnswerMode,this);
        } else {
            // Offline, the passed posts stay visible and the adapter is given the index of
            // mostLikedId to highlight, or -1 when it isn't among them.
            adapter = new TimelineAdapter(getBaseActivity(), comments, findHighlightedIndex(), this, source, topicData.getTopicId(), topicData.getBestAnswer(), topicData.getOwnerId(), isAnswerMode,this);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Starts the initial load, or the offline empty state, before any polling runs.
        initScrollListener();


        if (binding != null && !TextUtils.isEmpty(topicData.getDraftText())) {
            binding.commentView.composeView.setText(topicData.getDraftText());
        }

        // Blocked users get a tappable notice in place of the compose bar; the app mode picks the
        // day or night text.
        if (MainApp.getInstance().getBooleanPref("is_user_blocked", false)) {

            binding.commentView.getRoot().setVisibility(View.GONE);
            binding.blockedView.setVisibility(View.VISIBLE);

            if(MainApp.getInstance().getAppMode()== 1){
                binding.blockedView.setText(Html.fromHtml(getBaseActivity().getResources().getString(R.string.blocked_txt_day, getBaseActivity().getResources().getString(R.string.blocked_txt4), getBaseActivity().getResources().getString(R.string.blocked_txt5))));
            }
            else {
                binding.blockedView.setText(Html.fromHtml(getBaseActivity().getResources().getString(R.string.blocked_txt_night, getBaseActivity().getResources().getString(R.string.blocked_txt4), getBaseActivity().getResources().getString(R.string.blocked_txt5))));
            }
        } else {
            binding.commentView.getRoot().setVisibility(View.VISIBLE);
            binding.blockedView.setVisibility(View.GONE);
            // Opening the keyboard also sets scrollPending, which later makes a report request go
            // through the delayed path.
            if (openKeyboard) {
                Utils.toggleKeyboard(getBaseActivity());
                scrollPending = true;
            }
            binding.commentView.composeView.requestFocus();
        }

        // The first poll runs one interval after inflation, not immediately, because
        // initScrollListener has already started a load.
        handler.postDelayed(autoRefreshTask, refreshDelay);

        // Returns false so the touch still reaches the edit text after the cursor is shown again.
        binding.commentView.composeView.setOnTouchListener((view, event) -> {
            if (!binding.commentView.composeView.isCursorVisible()) {
                binding.commentView.composeView.setCursorVisible(true);
            }
            return false;
        });

        // A key handled before the IME (such as back) drops focus and hides the cursor; the touch
        // listener above shows it again.
        binding.commentView.composeView.setOnKeyPreImeListener(() -> {
            binding.commentView.composeView.clearFocus();
            binding.commentView.composeView.setCursorVisible(false);
        });

        binding.blockedView.setOnClickListener(view -> {
            shareComment();
        });

        binding.closeView.setOnClickListener(view -> {
            handleBackPress();
        });


        binding.rootLayout.setOnClickListener(view -> {
            onEmptyAreaAction();
        });

        binding.commentView.composeView.setOnClickListener(view -> {
            scrollToLatestDelayed();
        });

        binding.commentView.send.setOnClickListener(view -> {
            onSendClicked();
        });

        binding.commentView.addImage.setOnClickListener(view -> {
            onAttachClicked();
        });

        binding.commentView.uploadCancel.setOnClickListener(view -> {
            confirmDiscard();
        });

        binding.reloadView.setOnClickListener(view -> {
            reloadComments();
        });


        binding.commentView.uploadImageView.setOnClickListener(view -> {
            openImageViewer();
        });

        binding.commentView.composeView.setText("");
        // Clears any edit state so the first send creates a new comment rather than editing one.
        editingPost = null;
    }

    /**
     * Runs on back and close. While a send or attachment is in progress it asks to discard first;
     * otherwise it slides the panel out once, restores the header elevation on the two known host
     * activities, and dismisses when the animation ends.
     */
    @Override
    public boolean canProceed() {

        if (!canSend) {
            showDiscardDialog(1);
            return true;
        }
        // A second call during the animation returns false and leaves the running animation alone.
        if (isClosing) return false;
        isClosing = true;
        binding.rootLayout.setBackground(getBaseActivity().getResources().getDrawable(R.color.transparent));
        Utils.hideKeyboardSafe(getBaseActivity());

        Animation slideDown = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down_200);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getBaseActivity() instanceof SyncListWebPagesDetailActivity) {
                    ((SyncListWebPagesDetailActivity) getBaseActivity()).getHeaderView().setElevation(5f);
                }
                if(getBaseActivity() instanceof DoubtDetailsActivity){
                    ((DoubtDetailsActivity) getBaseActivity()).getRootView().setElevation(5f);
                }

                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.bottomView.startAnimation(slideDown);
        return true;
    }


    /**
     * Shows the large spinner and fetches again around mostLikedId; setEmptyState in the load
     * callback hides the spinner once the result arrives.
     */
    public void reloadComments() {
        binding.progressBarLarge.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        loadComments(mostLikedId, "both", 7);
    }

    /**
     * Asks for camera and storage together. Both checks run independently, so a full grant opens
     * the camera, and a permanent denial of either shows the dialog that leads to app settings.
     */
    public final void requestCameraPermissions() {
        Dexter.withContext(getBaseActivity())
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            launchCamera();
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog(getString(R.string.permission_dialog_camera_storage));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing a custom
                        // rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void onSendClicked() {
        // An edit in progress takes the send, and submitEdit clears isEditing before the request.
        if (isEditing) {
            submitEdit(editingPost);
        } else {
            submitComment();
        }
    }

    @Override
    public void onPostClicked(View view, PostData item, int element) {
        // Element codes come from the adapter: 1 like, 2 menu, 6 and 7 best-answer changes, 4 load
        // newer after lastCommentId, 3 load older. Analytics for paging use the raw deeplink in
        // answer mode, and a slug path otherwise only when contentId is set.
        switch (element) {
            case 1:
                toggleLike(item);
                break;

            case 2:
                showCommentMenu(view, item);
                break;

            case 6:
                markBestAnswer(item, element, false);
                break;

            case 7:
                markBestAnswer(item, element, false);
                break;

            case 4:
                loadComments(lastCommentId, "after", 15);
                if(isAnswerMode) {
                    AnalyticsTracker.trackContentEvent("load_more_comment", contentId, contentType, TimelineUtils.getAnalyticsScreen(source), contentTitle,deeplink);
                }
                else if(!TextUtils.isEmpty(contentId)){
                    AnalyticsTracker.trackContentEvent("load_more_comment", contentId, contentType, TimelineUtils.getAnalyticsScreen(source), contentTitle,TimelineUtils.buildSlugPath(deeplink, contentTitle, topicId, null));
                }
                break;

            case 3:
                // Uses the item at index 1 as the "before" anchor, skipping index 0, which holds a
                // placeholder row whenever older posts can be loaded.
                loadComments(comments.get(1).getId(), "before", 15);
                if(isAnswerMode) {
                    AnalyticsTracker.trackContentEvent("load_previous_comment", contentId, contentType, TimelineUtils.getAnalyticsScreen(source), contentTitle,deeplink);
                }
                else if(!TextUtils.isEmpty(contentId)){
                    AnalyticsTracker.trackContentEvent("load_previous_comment", contentId, contentType, TimelineUtils.getAnalyticsScreen(source), contentTitle,TimelineUtils.buildSlugPath(deeplink, contentTitle, topicId, null));
                }

                break;
        }
    }

    /**
     * Applies the change locally first (accepted flag, adapter filter tag, topic best answer) and
     * refreshes, then sends the request; tuple 6 clears the best answer and any other value sets
     * it. The request callbacks undo the local change on error.
     */
    public final void markBestAnswer(PostData item, int tuple, boolean isDelete) {
        if (tuple == 6) {
            item.setAcceptedAnswer(false);
            adapter.setFilterTag(null);
            topicData.setBestAnswer(null);
            item.setAcceptedAnswer(false);

            AnalyticsTracker.trackBestAnswerEvent(
                    "undo_marked_best_answer",
                    contentId,
                    item.getId(),
                    TextUtils.isEmpty(item.getUrl()) ? "text" : "scorecard",
                    TimelineUtils.getAnalyticsScreen(source),
                    deeplink + "/" + item.getId()
            );

        } else {
            item.setAcceptedAnswer(true);
            adapter.setFilterTag(item.getId());
            topicData.setBestAnswer(item.getId());
            item.setAcceptedAnswer(true);

            AnalyticsTracker.trackBestAnswerEvent(
                    "marked_best_answer",
                    contentId,
                    item.getId(),
                    TextUtils.isEmpty(item.getUrl()) ? "text" : "scorecard",
                    TimelineUtils.getAnalyticsScreen(source),
                    deeplink + "/" + item.getId()
            );
        }

        adapter.notifyDataSetChanged();
        RequestParams params = new RequestParams();
        params.putString("id", item.getId());

        // Tuple 7 goes to the mark endpoint; everything else, including 6, goes to unmark, which
        // also carries isDelete so a delete can follow.
        if (tuple == 7) {
            if (isAnswerMode) {
                markBestAnswerRequest(tuple, userApi, params, item);
            } else {
                markBestAnswerRequest(tuple, guestApi, params, item);
            }

        } else {
            if (isAnswerMode) {
                unmarkBestAnswerRequest(tuple, userApi, params, item, isDelete);
            } else {
                unmarkBestAnswerRequest(tuple, guestApi, params, item, isDelete);
            }

        }


    }

    /**
     * The header stays hidden until the topic has loaded or at least one regular post is present;
     * the count text comes from topicData and source.
     */
    public final void updateHeader() {
        String text = TimelineUtils.getTopicCountText(getBaseActivity(), topicData,source);

        if (!hasLoadedTopic && TimelineUtils.countRegularPosts(topicData.getPosts()) == 0) {
            binding.headerText.setVisibility(View.GONE);
        } else {
            binding.headerText.setVisibility(View.VISIBLE);
        }

        binding.headerText.setText(text);
    }

    /**
     * Guards against a detached fragment or destroyed view, because it runs 200 ms after
     * scrollToLatestDelayed posts it.
     */
    private void scrollToLatest() {
        if (isAdded() && binding != null && comments != null && !comments.isEmpty()) {
            binding.recyclerView.scrollToPosition(comments.size() - 1);
        }
    }

    @Override
    public void onUrlClick(View view, String url) {
        // Links the app's deep-link handler accepts close this dialog; any other URL opens in the
        // in-app web view.
        if(!DeepLinkHandler.getInstance().handleDeepLink(Uri.parse(url), getBaseActivity())) {
            WebViewActivity.start(getBaseActivity(), getBaseActivity().getResources().getString(com.razorpay.R.string.app_name), url, R.string.A_NONE);
        }
        else{
            dismiss();
        }
    }

    /**
     * Sends the like request without an observer, so the UI doesn't wait for it and its result is
     * ignored.
     */
    public final void likeComment(String url, APIInterface api, RequestParams params) {
        api.likeCommentReply(url, params.toJsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Also stores the text as topicData's draft, so onPause keeps it.
     */
    private void updateComposeText(String text) {
        if (binding != null) {
            binding.commentView.composeView.setText(text);
            topicData.setDraftText(text);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Runs on the event bus's thread; UI work is posted to the app's main handler, some of it
     * after 100 ms.
     */
    @Override
    public void onEvent(String eventName, Object data) {
        if (eventName.equals("comment_reply_update")) {
            MainApp.getInstance().getHandler().post(this::refreshAdapter);
        } else if (eventName.equals("compose_ask_data")) {
            if (binding != null) {
                // Answers a request for the compose text by publishing it under compose_update,
                // but only when the box isn't empty.
                if (!TextUtils.isEmpty(binding.commentView.composeView.getText().toString())) {
                    MainApp.getInstance().getAppHelper().publish("compose_update", binding.commentView.composeView.getText().toString());
                }
            }
        } else if (eventName.equals("compose_update")) {
            String text = (String) data;
            MainApp.getInstance().getHandler().postDelayed(() -> updateComposeText(text), 100);

        } else if (eventName.equals("comment_Count_update")) {
            ToggleState toggle = (ToggleState) data;
            MainApp.getInstance().getHandler().postDelayed(() -> onCommentCountUpdate(toggle), 100);
        } else if (eventName.equals("doubt_upload_changed")) {
            // The upload event carries a Pair of the draft's token and a nested Pair whose first
            // value is an int state; only the state 1010 for the current draftPost hides the
            // preview spinner.
            Pair uploadState = (Pair) data;
            String token = (String) uploadState.first;
            Pair stateInfo = (Pair) uploadState.second;
            int currentState = (int) stateInfo.first;

            if (draftPost != null && TimelineUtils.equalsNullSafe(draftPost.getId(), token)) {
                if (currentState == 1010) {
                    MainApp.getInstance().getHandler().post(this::hidePreview);
                }

            }

        }
    }

    /**
     * Adds or subtracts the count by the toggle's selected flag; for example, a count of 3 that is
     * deselected takes 3 off the topic total before the header is refreshed.
     */
    private void onCommentCountUpdate(ToggleState toggle) {
        if (toggle.getSelected()) {
            topicData.setPostsCount(topicData.getPostsCount() + toggle.getCount());
        } else {
            topicData.setPostsCount(topicData.getPostsCount() - toggle.getCount());
        }
        updateHeader();
    }

    /**
     * Clearing draftPost's offline flag lets hasPendingUpload stop blocking sends for this
     * attachment.
     */
    private void hidePreview() {
        binding.commentView.progressBar.setVisibility(View.GONE);
        draftPost.setOffline(false);
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the dialog lazily and reuses it, so dismissProgress can always dismiss the same
     * instance.
     */
    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new Dialog(getBaseActivity());
            progressDialog.setContentView(R.layout.progress_laoder);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        progressDialog.show();
    }

    /**
     * Frees every post's bitmap before onPause saves the topic; any exception is swallowed so
     * saving still goes ahead.
     */
    public final void recycleImages() {
        try {
            for (int i = 0; i < comments.size(); i++) {
                PostData item = comments.get(i);
                if (item.getBitmap() != null) {
                    item.getBitmap().recycle();
                    item.setBitmap(null);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the per-post popup. The owner gets delete (plus edit in answer mode); others get
     * report, or "already reported" in answer mode when their id is among the flaggers. The owner
     * test compares the user id with the item's username, ignoring case.
     */
    public final void showCommentMenu(View view, PostData item) {
        String mCurrentFlag = null;
        LayoutInflater inflater = (LayoutInflater) getBaseActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuTuple = inflater.inflate(R.layout.comment_menu_tuple, null);
        PopupWindow popup = new PopupWindow(getBaseActivity());
        TextView deleteTxt = (TextView) menuTuple.findViewById(R.id.menu_item_delete);
        TextView editText = menuTuple.findViewById(R.id.menu_item_edit);
        if (MainApp.getInstance().getUserId().equalsIgnoreCase(item.getUsername())) {
            if (isAnswerMode) {
                mCurrentFlag = getBaseActivity().getResources().getString(R.string.delete_answer);
            } else {
                mCurrentFlag = getBaseActivity().getResources().getString(R.string.delete_comment);
            }

        } else {
            if (isAnswerMode) {
                if (item.getFlaggedByUsers() != null && item.getFlaggedByUsers().contains(MainApp.getInstance().getUserId())) {
                    mCurrentFlag = getString(R.string.already_reported);
                    deleteTxt.setTextColor(getResources().getColor(R.color.report_text));
                } else {
                    mCurrentFlag = getBaseActivity().getResources().getString(R.string.report_answer);
                }

            } else {
                mCurrentFlag = getBaseActivity().getResources().getString(R.string.report_comment);
            }
        }
        if (MainApp.getInstance().getUserId().equalsIgnoreCase(item.getUsername()) && isAnswerMode) {
            editText.setVisibility(View.VISIBLE);
        } else {
            editText.setVisibility(View.GONE);
        }


        deleteTxt.setText(mCurrentFlag);
        menuTuple.findViewById(R.id.menu_item_edit).setOnClickListener(v -> {
            onEditSelected(item, popup, v);
        });
        menuTuple.findViewById(R.id.menu_item_delete).setOnClickListener(v -> {
            onDeleteOrReportClicked(item, popup, v);
        });
        popup.setContentView(menuTuple);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(view);

    }

    /**
     * Uses the iterator's remove so offline items can be dropped while walking the list without a
     * concurrent modification error.
     */
    public final void removeLoadingItems(List<PostData> topicDataList) {
        Iterator<PostData> commentItr = topicDataList.iterator();
        while (commentItr.hasNext()) {
            PostData comment = commentItr.next();
            if (comment.isOffline()) {
                commentItr.remove();
            }
        }
    }

    /**
     * With a connection it shows the spinner and fetches around mostLikedId, unless a scorecard
     * upload is already under way. Offline it shows cached posts scrolled to the highlight or the
     * bottom, and a toast 200 ms later.
     */
    public final void initScrollListener() {
        if (Utils.hasActiveNetwork()) {
            setEmptyState(false);
            if (!hasImageAttachment) {
                loadComments(mostLikedId, "both", 7);
            }
        } else {
            setEmptyState(true);
            int index = findHighlightedIndex();
            if (showAnimation && index >= 0) {
                binding.recyclerView.scrollToPosition(index);
            } else {
                binding.recyclerView.scrollToPosition(comments.size() - 1);
            }
            MainApp.getInstance().getHandler().postDelayed(this::showNetworkError, 200);
        }

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Returns the first index whose id equals mostLikedId, or -1 when the list is null or has no
     * match.
     */
    public final int findHighlightedIndex() {
        if (comments == null) return -1;
        for (int i = 0; i < comments.size(); i++) {
            if (TimelineUtils.equalsNullSafe(comments.get(i).getId(), mostLikedId)) {
                return i;
            }
        }
        return -1;
    }

    private void showNetworkError() {
        if (getBaseActivity() != null && isAdded()) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
        }
    }

    /**
     * With stopProgress true it ends loading and shows either the list or an empty view whose text
     * depends on network, topic load and mode. With false it shows the spinner only while there
     * are no regular posts. Both paths refresh the header.
     */
    public final void setEmptyState(boolean stopProgress) {
        if (stopProgress) {
            if (TimelineUtils.countRegularPosts(topicData.getPosts()) == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
                if (Utils.hasActiveNetwork()) {
                    if (hasLoadedTopic) {
                        if(isAnswerMode){
                            binding.emptyText.setText(getBaseActivity().getResources().getString(R.string.be_the_first_one_to_answer));
                        }
                        else {
                            binding.emptyText.setText(getBaseActivity().getResources().getString(R.string.be_the_first_one_to_comment));
                        }
                        binding.reloadView.setVisibility(View.GONE);
                    } else {
                        binding.reloadView.setVisibility(View.VISIBLE);
                        binding.emptyText.setText(getBaseActivity().getResources().getString(R.string.something_went_wrong));
                    }
                } else {
                    binding.reloadView.setVisibility(View.VISIBLE);
                    binding.emptyText.setText(getBaseActivity().getResources().getString(R.string.no_internate_connection));
                }
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            binding.progressBarLarge.setVisibility(View.GONE);
        } else {
            if (TimelineUtils.countRegularPosts(topicData.getPosts()) == 0) {
                binding.progressBarLarge.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.progressBarLarge.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            binding.emptyView.setVisibility(View.GONE);
        }
        updateHeader();
    }

    /**
     * Validates, adds an optimistic offline post and sends it. The post takes the draft's token,
     * remote URL and bitmap when an image is attached, otherwise a counter id, and the draft
     * preview is then hidden.
     */
    public final void submitComment() {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            return;
        }
        String commentText = binding.commentView.composeView.getText().toString();

        if (!TextUtils.isEmpty(commentText)) {
            commentText = commentText.trim();
        }

        // With an attached image the text may be empty; without one at least one non-space
        // character is required.
        if (draftPost == null && (binding.commentView.composeView == null || TextUtils.isEmpty(commentText) || commentText.length() < 1)) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.please_enter_min_1_char), ToastType.ERROR);
            return;
        }

        // Only one unsent post or unfinished attachment may exist at a time.
        if (hasPendingUpload()) {
            if(isAnswerMode) {
                ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.please_wait_until_the_current_answer_is_uploaded), ToastType.ERROR);
            }
            else {
                ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.please_wait_until_the_current_comment_is_uploaded), ToastType.ERROR);
            }
            return;
        }
        PostData item;

        if (draftPost == null) {
            item = new PostData(
                    Integer.toString((++tempIdCounter)),
                    topicId,
                    MainApp.getInstance().getUserName(),
                    MainApp.getInstance().getUserId(),
                    commentText,
                    System.currentTimeMillis() / 1000,
                    true
            );
        } else {
            item = new PostData(
                    draftPost.getId(),
                    topicId,
                    MainApp.getInstance().getUserName(),
                    MainApp.getInstance().getUserId(),
                    commentText,
                    System.currentTimeMillis() / 1000,
                    true
            );

            item.setUrl(draftPost.getRemoteUrl());
            item.setBitmap(draftPost.getBitmap());
            draftPost = null;
            binding.commentView.uploadImageView.setVisibility(View.GONE);
            binding.commentView.uploadCancel.setVisibility(View.GONE);

        }


        // When the last row has one of the two trailing placeholder ids, the new post goes just
        // before it so the placeholder stays last; for example, [A, B, P] becomes [A, B, new, P].
        if (comments.size() > 0) {
            if (TimelineUtils.equalsNullSafe(comments.get(comments.size() - 1).getId(), "-10003") || TimelineUtils.equalsNullSafe(comments.get(comments.size() - 1).getId(), "-10004")) {
                comments.add(comments.size() - 1, item);
            } else {
                comments.add(item);
            }
        } else {
            comments.add(item);
        }

        adapter.setData(comments);
        setEmptyState(true);
        binding.commentView.composeView.setText("");

        postComment(item);
    }

    /**
     * Hides the keyboard, scrolls to the new post and clears isLoading and canSend before running
     * uploadReply on an io thread; both flags are set back inside uploadReply, on success and on
     * failure.
     */
    public final void postComment(PostData comment) {
        Utils.hideKeyboardSafe(getBaseActivity());
        binding.recyclerView.scrollToPosition(comments.size() - 1);
        scrollPending = false;
        isLoading = false;
        canSend = false;
        Observable<StringPair> observable = Observable.create(e -> uploadReply(comment, e));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<StringPair>() {
                    @Override
                    public void onNext(StringPair message) {
                        if (getBaseActivity() == null) return;
                        if (isDestroyed || !isAdded()) return;

                        // Success leaves the post online because uploadReply's main-thread update
                        // is posted before this callback, so a post that is still offline here
                        // failed and is removed with the server's message.
                        if (comment.isOffline()) {
                            removeTarget(comment);
                            ToastHelper.show(getBaseActivity(), message.getSecond(), ToastType.ERROR);
                            if (comments.size() == 0) {
                                setEmptyState(true);
                            }
                        } else {
                            if (topicData != null) {
                                topicData.setPostsCount(topicData.getPostsCount() + 1);
                                updateHeader();
                            }

                        }
                        adapter.setData(comments);
                        if (comments != null && comments.size() > 0) {
                            binding.recyclerView.scrollToPosition(comments.size() - 1);
                        }
                    }

                    // Drops the first post with the failed post's id; for the scorecard id it also
                    // re-allows sending and reloads the whole thread.
                    private void removeTarget(PostData toRemove) {
                        Iterator<PostData> iterator = comments.iterator();
                        while (iterator.hasNext()) {
                            PostData item = iterator.next();
                            if (TimelineUtils.equalsNullSafe(item.getId(), toRemove.getId())) {
                                iterator.remove();

                                if (TimelineUtils.equalsNullSafe(toRemove.getId(), "-10005")) {
                                    canSend = true;
                                    loadComments(null, "both", 7);
                                }
                                break;
                            }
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
     * Builds the create request, runs it synchronously and reports through the emitter. The
     * emitter always gets one StringPair: the server id with an empty message on success, or the
     * local id with an error text on failure.
     */
    private void uploadReply(PostData item, ObservableEmitter e) throws Throwable {
        RequestParams params = new RequestParams();
        params.putString("topic_id", topicId);
        params.putNumber("size", 10);
        String uploadText = item.getRaw();

        // The URL is appended after three spaces: text "nice" with URL U sends "nice   U", and an
        // empty text sends U alone.
        if (TextUtils.isEmpty(uploadText)) {
            uploadText = item.getUrl();
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            uploadText = uploadText + "   " + item.getUrl();
        }
        params.putString("raw", uploadText);
        try {
            Response<PostResponse> response;
            if (isAnswerMode) {
                response = userApi.createReplyComment(params.toJsonObject()).execute();
            } else {
                response = guestApi.createReplyComment(params.toJsonObject()).execute();
            }

            if (response.isSuccessful()) {
                // Both flags are restored before the body check, so an empty body still unblocks
                // polling and sending.
                isLoading = true;
                canSend = true;
                if (response.body() == null) return;

                String tempId = item.getId();

                // The response's posts are merged into the list on the main thread, before the item
                // takes its server id.
                PostResponse body = response.body();
                // List changes and the id swap run on the main thread because the adapter reads
                // this list there; replaceComments first merges the server's recent posts around
                // the local one.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (comments != null && body.getRecentPosts() != null) {
                        replaceComments(body.getRecentPosts());
                    }
                    item.setId(body.getId());
                    item.setCreatedAt(body.getCreatedAt());
                    item.setPostNumber(body.getPostNumber());
                    item.setOffline(false);
                });
                StringPair pair = new StringPair(body.getId(), "");

                // The scorecard reply and image replies are kept in pendingReply; an image reply's
                // bitmap is recycled first, since the post now refers to the uploaded URL.
                if (TimelineUtils.equalsNullSafe(tempId, "-10005")) {
                    pendingReply = item;
                    logCommentPosted("scorecard",response.body().getId());
                } else if (item.getBitmap() != null) {
                    item.getBitmap().recycle();
                    item.setBitmap(null);
                    pendingReply = item;
                    logCommentPosted("image", response.body().getId());
                } else {
                    logCommentPosted("text", response.body().getId());
                }

                e.onNext(pair);
                if (!e.isDisposed()) {
                    e.onComplete();
                }
                return;

            } else {
                // A failed response with an error body is parsed into CPClientError so its first
                // message can reach the user; without a body the HTTP message is thrown.
                if (response.errorBody() == null) {
                    throw new Exception(response.message());
                } else {
                    CPClientError newError = new CPClientError(MainApp.getInstance().getGson().fromJson(response.errorBody().string(), ErrorResponse.class));
                    throw newError;
                }
            }

        } catch (Exception ex) {
            // Every failure restores the flags, so the user can retry and polling resumes.
            canSend = true;
            isLoading = true;

            // Without an activity, resources can't be read for the message, so the stream just
            // completes.
            if (getBaseActivity() == null) {
                if (!e.isDisposed()) {
                    e.onComplete();
                }
                return;
            }


            if (ex instanceof CPClientError) {
                CPClientError error = (CPClientError) ex;
                if (error.getResponseErrorObject() != null && error.getResponseErrorObject().getErrors() != null && error.getResponseErrorObject().getErrors().size() > 0) {
                    List<String> errorList = error.getResponseErrorObject().getErrors();
                    e.onNext(new StringPair(item.getId(), errorList.get(0)));
                } else {
                    e.onNext(Utils.hasActiveNetwork() ? new StringPair(item.getId(), getBaseActivity().getResources().getString(R.string.something_went_wrong)) : new StringPair(item.getId(), getBaseActivity().getResources().getString(R.string.no_internate_connection)));
                }
            } else {
                e.onNext(Utils.hasActiveNetwork() ? new StringPair(item.getId(), getBaseActivity().getResources().getString(R.string.something_went_wrong)) : new StringPair(item.getId(), getBaseActivity().getResources().getString(R.string.no_internate_connection)));
            }

            if (!e.isDisposed()) {
                e.onComplete();
            }
        }
    }

    /**
     * Answer mode logs the raw deeplink with the post id appended; otherwise it logs only when
     * contentId is set, using a slug path built from the content title, topic and post id.
     */
    public final void logCommentPosted(String commentType,String id) {

        if(isAnswerMode) {
            AnalyticsTracker.trackCommunityEvent(
                    "comment",
                    contentId,
                    commentType,
                    TimelineUtils.getAnalyticsScreen(source),
                    contentTitle,
                    "comment_posted",
                    id,
                    contentType,
                    deeplink + "/" + id,
                    topicId, null, "", ""
            );
        }
        else if(!TextUtils.isEmpty(contentId)){
            AnalyticsTracker.trackCommunityEvent(
                    "comment",
                    contentId,
                    commentType,
                    TimelineUtils.getAnalyticsScreen(source),
                    contentTitle,
                    "comment_posted",
                    id,
                    contentType,
                    TimelineUtils.buildSlugPath(deeplink, contentTitle, topicId, id),
                    topicId, null, "", ""
            );
        }
    }

    /**
     * Merges a server page that ends with the newest posts into the list. An empty list, or one
     * holding only a pending post, is replaced, and a placeholder row is added first when the page
     * has 11 posts. Otherwise the overlap is found by the last online post.
     */
    public final void replaceComments(List<PostData> topicDataList) {
        if (comments.size() == 0 || (comments.size() == 1 && comments.get(0).isOffline())) {
            comments.clear();
            comments.addAll(topicDataList);
            if (topicDataList.size() == 11) {
                comments.add(0, new PostData("-10001"));
            }
        } else {
            // Example: list [A, B, C, T] with T offline gives i = 2 (C); page [B, C, D, E] gives j
            // = 1. The list keeps [A, B], the page keeps [C, D, E], and the result is [A, B, C, D,
            // E], with the server copy of C.
            int i = comments.size() - 1;
            for (int k = comments.size() - 1; k >= 0; k--) {
                if (!comments.get(k).isOffline()) {
                    i = k;
                    break;
                }
            }
            int j = 0;
            for (j = 0; j < topicDataList.size(); j++) {
                if (TimelineUtils.equalsNullSafe(comments.get(i).getId(), topicDataList.get(j).getId())) {
                    break;
                }
            }

            // When the last online post isn't in the page the two can't be joined, so the page
            // replaces the list and a placeholder row leads it.
            if (j == topicDataList.size()) {
                comments.clear();
                comments.addAll(topicDataList);
                comments.add(0, new PostData("-10001"));
            } else {
                comments.subList(i, comments.size()).clear();
                topicDataList.subList(0, j).clear();
                comments.addAll(topicDataList);
            }

        }

        // The newest id drives the next "after" poll.
        if (comments.size() > 0) {
            lastCommentId = comments.get(comments.size() - 1).getId();
        }
        topicData.setPosts(comments);
    }

    /**
     * Sends post action type 2. When item.isLiked() is true the request goes to the base actions
     * URL with the id in the body; when false it goes to that URL plus the id. The analytics event
     * records "like" for true and "unlike" for false.
     */
    public final void toggleLike(PostData item) {
        RequestParams params = new RequestParams();
        try {
            params.putNumber("post_action_type_id", 2);
            if (item.isLiked()) {
                params.putString("id", item.getId());
                params.putBoolean("flag_topic", false);
            }
        } catch (JsonIOException e) {
        }

        if (item.isLiked()) {
            if (isAnswerMode) {
                likeComment(PostActionsUrls.url, userApi, params);
            } else {
                likeComment(PostActionsUrls.backupUrl, guestApi, params);
            }
        } else {
            if (isAnswerMode) {
                likeComment(PostActionsUrls.url + item.getId(), userApi, params);
            } else {
                likeComment(PostActionsUrls.backupUrl + item.getId(), guestApi, params);
            }
        }

        if(isAnswerMode) {
            AnalyticsTracker.trackLikeEvent(contentId, contentType, TimelineUtils.getAnalyticsScreen(source), contentTitle, item.isLiked() ? "like" : "unlike", deeplink + "/" + item.getId());
        }
        else if(!TextUtils.isEmpty(contentId)){
            AnalyticsTracker.trackLikeEvent(contentId, contentType, TimelineUtils.getAnalyticsScreen(source), contentTitle, item.isLiked() ? "like" : "unlike", TimelineUtils.buildSlugPath(deeplink, contentTitle, topicId, item.getId()));
        }
    }

    /**
     * Sets scrollPending and scrolls 200 ms later, after the keyboard has had time to change the
     * list's height.
     */
    public void scrollToLatestDelayed() {
        scrollPending = true;
        MainApp.getInstance().getHandler().postDelayed(this::scrollToLatest, 200);
    }

    /**
     * Without an anchor id the request has no id and a fixed limit of 14, whatever limit was
     * passed; with one, the passed limit is used. For example, (null, "both", 7) sends topic_id,
     * from=both and limit=14.
     */
    public final HashMap<String, String> buildCommentParams(String commentId, String fetchType, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_id", "" + topicId);

        if (!TextUtils.isEmpty(commentId)) {
            params.put("id", "" + commentId);
        }
        params.put("from", fetchType);
        if (TextUtils.isEmpty(commentId)) {
            params.put("limit", "14");
        } else {
            params.put("limit", "" + limit);
        }
        return params;
    }

    /**
     * Runs fetchComments on an io thread and merges the page on the main thread by fetch type:
     * "both" replaces the list, "before" prepends older posts, and any other type appends newer
     * ones. A failed fetch arrives as a TopicData without an id and skips the merge.
     */
    public final void loadComments(final String commentId, String fetchType, int limit) {
        isLoading = false;
        Observable<TopicData> observable = Observable.create(e -> fetchComments(commentId, fetchType, limit, e));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<TopicData>() {

                    @Override
                    public void onNext(TopicData result) {
                        if (isDestroyed || !isAdded()) return;

                        // The emitted result is the same topicData object that fetchComments
                        // filled, now carrying only the new page as its posts.
                        if (!TextUtils.isEmpty(result.getTopicId()) && result.getPosts() != null) {
                            topicData = result;

                            for (PostData item : result.getPosts()) {
                                commentOffset += item.getReplyCount();
                            }
                            // An anchored "both" fetch whose page lacks the anchor means that post
                            // is gone, so the user is told.
                            if (getBaseActivity() != null && "both".equalsIgnoreCase(fetchType) && !TextUtils.isEmpty(commentId) && isNotInTopic(commentId)) {
                                if(isAnswerMode) {
                                    ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.the_answer_is_no_longer_available), ToastType.ERROR);
                                }
                                else{
                                    ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.the_comment_is_no_longer_available), ToastType.ERROR);
                                }

                            }

                            adapter.setFilterTag(topicData.getBestAnswer());

                            if ("both".equalsIgnoreCase(fetchType)) {
                                comments = topicData.getPosts();

                                // More posts exist on the server than were returned. Example: 30
                                // posts minus a reply total of 5 leaves 25, more than a page of
                                // 14. With an anchor and limit 7, a placeholder goes first when at
                                // least 7 posts precede the anchor and last when at least 7 follow
                                // it.
                                if (topicData.getPostsCount() - commentOffset > topicData.getPosts().size()) {
                                    if (!TextUtils.isEmpty(commentId)) {
                                        int i = 0;
                                        int actualIndex = 0;
                                        for (i = 0; i < comments.size(); i++) {
                                            if (TimelineUtils.equalsNullSafe(commentId, comments.get(i).getId())) {
                                                break;
                                            }
                                            actualIndex++;
                                        }

                                        int afterItems = 0;
                                        for (int j = i + 1; j < comments.size(); j++) {
                                            afterItems++;
                                        }

                                        if (actualIndex >= limit) {
                                            comments.add(0, new PostData("-10001"));
                                        }

                                        if (afterItems >= limit) {
                                            comments.add(new PostData("-10003"));
                                        }
                                    } else {
                                        comments.add(0, new PostData("-10001"));
                                    }
                                }
                            } else if ("before".equalsIgnoreCase(fetchType)) {
                                // A full "before" page means older posts may remain, so a leading
                                // placeholder is kept or added and the page goes after it; a
                                // shorter page means the start was reached, so the placeholder is
                                // removed and the page goes first.
                                if (topicData.getPosts().size() == limit) {
                                    List<PostData> mergedComments = topicData.getPosts();
                                    if (!TimelineUtils.equalsNullSafe(comments.get(0).getId(), "-10001") && !TimelineUtils.equalsNullSafe(comments.get(0).getId(), "-10002")) {
                                        comments.addAll(0, mergedComments);
                                        comments.add(0, new PostData("-10001"));
                                    } else {
                                        comments.addAll(1, mergedComments);
                                    }
                                    topicData.setPosts(comments);
                                    adapter.setDataAndRefreshRange(comments, 0, limit);
                                } else {
                                    if (TimelineUtils.equalsNullSafe(comments.get(0).getId(), "-10001") || TimelineUtils.equalsNullSafe(comments.get(0).getId(), "-10002")) {
                                        comments.remove(0);
                                    }
                                    List<PostData> mergedComments = topicData.getPosts();
                                    if (mergedComments != null && mergedComments.size() > 0) {
                                        comments.addAll(0, mergedComments);
                                        topicData.setPosts(comments);
                                        adapter.setData(comments);
                                    } else {
                                        topicData.setPosts(comments);
                                        adapter.setData(comments);
                                    }
                                }
                            } else {
                                // A full "after" page drops a trailing offline item, then appends
                                // the page and a trailing placeholder; a shorter page just
                                // appends, after the same removal.
                                if (topicData.getPosts().size() == limit) {
                                    List<PostData> mergedComments = topicData.getPosts();

                                    if (comments != null && comments.size() > 0 && comments.get(comments.size() - 1).isOffline()) {
                                        comments.remove(comments.size() - 1);
                                    }
                                    comments.addAll(mergedComments);
                                    comments.add(new PostData("-10003"));
                                } else {
                                    List<PostData> mergedComments = topicData.getPosts();
                                    if (comments != null && comments.size() > 0 && comments.get(comments.size() - 1).isOffline()) {
                                        comments.remove(comments.size() - 1);
                                    }
                                    if (mergedComments != null && mergedComments.size() != 0) {
                                        comments.addAll(mergedComments);
                                    }
                                }
                            }
                        }

                        // The "before" branch already gave the adapter the list and a refresh
                        // range, so only the other fetch types reset the data here.
                        if (!"before".equalsIgnoreCase(fetchType)) {
                            topicData.setPosts(comments);
                            adapter.setData(comments);
                        }

                        // After a "both" load the view jumps to mostLikedId and selects it when
                        // animation was requested and the post is present, otherwise to the
                        // bottom.
                        if (comments != null && "both".equalsIgnoreCase(fetchType)) {
                            int index = findTopicIndex();
                            if (showAnimation && index != -1) {
                                binding.recyclerView.scrollToPosition(index);
                                adapter.setSelectedPosition(index);
                            } else {
                                binding.recyclerView.scrollToPosition(comments.size() - 1);

                            }
                        } else if (comments != null && limit == 13) {
                            if (scrollCount >= comments.size() - 2) {
                                binding.recyclerView.scrollToPosition(comments.size() - 1);
                            }
                        }

                        if (getBaseActivity() != null) {
                            setEmptyState(true);
                        }
                    }

                    private int findTopicIndex() {
                        for (int k = 0; k < comments.size(); k++) {
                            if (TimelineUtils.equalsNullSafe(mostLikedId, comments.get(k).getId())) {
                                return k;
                            }
                        }
                        return -1;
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
     * Removes from the new page every post already in the list, matching by id and dropping at
     * most one page post per list post. Unless the fetch went backwards, lastCommentId then
     * becomes the last remaining page post; an empty page changes nothing.
     */
    public final void mergePage(List<PostData> newComments, String fetchType) {
        if (newComments == null || newComments.size() == 0) {
            return;
        }

        if (comments != null && comments.size() > 0) {
            for (PostData item : comments) {
                Iterator<PostData> iterator = newComments.iterator();
                while (iterator.hasNext()) {
                    PostData comment = iterator.next();
                    if (TimelineUtils.equalsNullSafe(comment.getId(), item.getId())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }

        if (!"before".equalsIgnoreCase(fetchType) && newComments.size() > 0) {
            lastCommentId = newComments.get(newComments.size() - 1).getId();
        }
    }


    /**
     * Runs on an io thread, so it updates topicData and the shared flags there before emitting. It
     * always emits exactly one TopicData and then completes, if the emitter isn't disposed.
     */
    private void fetchComments(String commentId, String fetchType, int limit, ObservableEmitter e) throws Throwable {
        HashMap<String, String> body = buildCommentParams(commentId, fetchType, limit);

        try {

            Response<PostPaginationResponse> response;
            if (isAnswerMode) {
                response = userApi.fetchComments(body).execute();
            } else {
                response = guestApi.fetchComments(body).execute();
            }
            if (!response.isSuccessful()) {
                throw new Exception();
            }
            hasFetched = true;
            isLoading = true;

            // A response without the topic part counts as not loaded, which makes setEmptyState
            // show the error text and the reload button.
            if (response.body() == null || response.body().getPostTopicData() == null || topicData == null) {
                hasLoadedTopic = false;
                e.onNext(new TopicData((String) null));
            } else {
                hasLoadedTopic = true;
                mergePage(response.body().getPostDataList(), fetchType);

                // The topic's posts are set to the deduplicated page only; loadComments rebuilds
                // the full list from it.
                topicData.setPosts(response.body().getPostDataList());
                topicData.setOwnerId(response.body().getPostTopicData().getOwnerId());
                topicData.setPostsCount(response.body().getPostTopicData().getPostsCount());
                topicData.setBestAnswer(response.body().getPostTopicData().getBestAnswer());
                topicData.setLastUpdated(System.currentTimeMillis());
                e.onNext(topicData);
            }
            if (!e.isDisposed()) {
                e.onComplete();
            }

        } catch (Exception ex) {
            isLoading = true;
            hasLoadedTopic = false;
            e.onNext(new TopicData((String) null));
            if (!e.isDisposed()) {
                e.onComplete();
            }
        }
    }


    /**
     * True when any offline post other than the four placeholder ids is in the list, or when an
     * attachment is still uploading.
     */
    public final boolean hasPendingUpload() {

        if (comments != null) {
            for (PostData item : comments) {
                if (item.isOffline()) {
                    if (!TimelineUtils.equalsNullSafe(item.getId(), "-10001") && !TimelineUtils.equalsNullSafe(item.getId(), "-10002") && !TimelineUtils.equalsNullSafe(item.getId(), "-10003") && !TimelineUtils.equalsNullSafe(item.getId(), "-10004"))
                        return true;
                }
            }
        }

        if (draftPost != null) {
            if (draftPost.isOffline()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the id is absent from topicData's posts, and also when there are no posts
     * at all.
     */
    public final boolean isNotInTopic(String id){
        if(topicData != null && topicData.getPosts() != null && topicData.getPosts().size() != 0){
            for(PostData item : topicData.getPosts()){
                if(TimelineUtils.equalsNullSafe(item.getId(),id)) return false;
            }
        }
        return true;
    }


    /**
     * The code sets what happens after discarding: 1 closes the dialog through canProceed, 2
     * starts a new attachment, and 0 only clears the draft.
     */
    public final void showDiscardDialog(int code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
        builder.setCancelable(false);
        builder.setTitle(getBaseActivity().getResources().getString(R.string.discard_post));
        builder.setMessage(getBaseActivity().getResources().getString(R.string.discard_post_des));
        builder.setNegativeButton(getBaseActivity().getResources().getString(R.string.cancel_dialog_button), (dialogInterface, which) -> {
            dismissDialog(dialogInterface, which);
        })
                .setPositiveButton(getBaseActivity().getResources().getString(R.string.discard).toUpperCase(), (dialogInterface, which) -> onDiscardConfirmed(code, dialogInterface, which));
        // This later call overrides setCancelable(false) above, so the dialog can be dismissed by
        // back or an outside tap.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getBaseActivity().getResources().getColor(R.color.grey_medium4));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getBaseActivity().getResources().getColor(R.color.videoProgressBar));
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Unblocks sending, drops the attachment and its preview, and clears the URL of a post being
     * edited, then continues with the action chosen by the code.
     */
    private void onDiscardConfirmed(int code,DialogInterface dialogInterface, int which) {
        canSend = true;
        if (isEditing && editingPost != null) {
            editingPost.setUrl(null);
        }
        draftPost = null;
        binding.commentView.uploadCancel.setVisibility(View.GONE);
        binding.commentView.uploadImageView.setVisibility(View.GONE);
        binding.commentView.progressBar.setVisibility(View.GONE);
        if(code == 1){
            canProceed();
        }else if(code == 2){
            onAttachClicked();
        }

        dialogInterface.dismiss();
    }

    /**
     * Uploads the first post's bitmap as a PNG form part through userApi, whatever the mode. On
     * success it puts the returned URL on the first row, frees the bitmap and sends the post with
     * postComment; on failure the post is removed.
     */
    public final void uploadScoreCard(PostData item) {
        isLoading = false;
        MultipartBody.Part body;
        body = MultipartBody.Part.createFormData("files[]", "test", RequestBody.create(BytesUtils.toBytes(item.getBitmap()), MediaType.parse("image/png")));
        userApi.uploadScoreCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserResponse>() {
                    @Override
                    public void onNext(UserResponse userResponse) {

                        if (userResponse == null) return;


                        if (comments != null && comments.size() > 0) {
                            for (int i = 0; i < comments.size(); i++) {
                                PostData aPost = comments.get(i);
                                // The scorecard post is recognised by its fixed id.
                                if (TimelineUtils.equalsNullSafe(aPost.getId(), "-10005")) {
                                    aPost = comments.get(0);
                                    aPost.setUrl(userResponse.getUrl());
                                    Bitmap bm = aPost.getBitmap();
                                    if (bm != null) {
                                        bm.recycle();
                                        aPost.setBitmap(null);
                                    }
                                    if (isDestroyed || !isAdded()) return;
                                    postComment(item);
                                    adapter.notifyItemChanged(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Restores polling and drops the optimistic scorecard post so the user doesn't
                    // see one that will never send.
                    @Override
                    public void onError(Throwable e) {
                        isLoading = true;
                        if (isDestroyed || !isAdded() || getBaseActivity() == null) return;
                        comments.remove(item);
                        adapter.setData(comments);
                        setEmptyState(true);
                        ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.something_went_wrong), ToastType.ERROR);
                    }
                });

    }


    /**
     * Opens the keyboard and copies the post into the compose bar: the image preview when it has a
     * URL, and the trimmed text with the cursor placed at its end.
     */
    public final void fillEditor(PostData item) {
        Utils.toggleKeyboard(getActivity());
        if (!TextUtils.isEmpty(item.getUrl())) {
            binding.commentView.uploadImageView.setImageURI(Uri.parse(item.getUrl()));
            binding.commentView.uploadCancel.setVisibility(View.VISIBLE);
            binding.commentView.uploadImageView.setVisibility(View.VISIBLE);

        } else {
            binding.commentView.uploadCancel.setVisibility(View.GONE);
            binding.commentView.uploadImageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getText())) {
            binding.commentView.composeView.getText().clearSpans();
            binding.commentView.composeView.setText(item.getText().trim());
            binding.commentView.composeView.setSelection(item.getText().trim().length());
        }
    }

    /**
     * Opens this app's system details screen so a permanently denied permission can be granted
     * there.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.parse("package:" + getBaseActivity().getPackageName());
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseActivity().startActivity(intent);
    }

    public final void showPermissionDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
        builder.setTitle(getBaseActivity().getResources().getString(R.string.permission));
        builder.setMessage(message).setPositiveButton(getBaseActivity().getResources().getString(R.string.settings).toUpperCase(), (di, which) -> openAppSettings(di, which))
                .setNegativeButton(getBaseActivity().getResources().getString(R.string.cancel).toUpperCase(), (dialog, which) -> {
                    dialog.dismiss();
                });
        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Hides the keyboard and opens the report sheet 500 ms later, after the keyboard has had time
     * to close.
     */
    private void showReportDelayed(PostData item) {
        Utils.hideKeyboardSafe(getBaseActivity());
        scrollPending = false;
        MainApp.getInstance().getHandler().postDelayed(() -> showReport(item), 500);
    }

    private void showReport(PostData item) {

       showReportSheet(item);
    }

    /**
     * Adds the report sheet with this fragment as its listener, so onResult receives the chosen
     * flag.
     */
    public final void showReportSheet(PostData item) {
        ReportFragment frag = ReportFragment.newInstance(item.getId(), false);
        frag.setListener(this);
        if (getBaseActivity() == null) return;
        getBaseActivity().getSupportFragmentManager().beginTransaction().add(TimelineUtils.getContainerId(source), frag).commit();
    }


    /**
     * The report request goes through userApi in answer mode and guestApi otherwise, as the other
     * requests do.
     */
    @Override
    public void onResult(String flagId, com.google.gson.JsonObject params) {
        if (isAnswerMode) {
            reportComment(userApi, params, flagId);
        } else {
            reportComment(guestApi, params, flagId);
        }
    }

    /**
     * Shows the blocking progress dialog and sends the report. In answer mode the post is updated
     * only when the response reports success, and a third report hides it; otherwise the post is
     * always marked reported.
     */
    public final void reportComment(APIInterface api, com.google.gson.JsonObject params, String flagId) {
        showProgress();
        api.reportAction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<DoubtReportResponse>() {
                    @Override
                    public void onNext(DoubtReportResponse response) {
                        dismissProgress();
                        if (isAnswerMode) {
                            if (response != null && response.getData() != null && response.getData().getSuccess() != null && response.getData().getSuccess()) {
                                if (comments != null) {
                                    for (int i = 0; i < comments.size(); i++) {
                                        if (TimelineUtils.equalsNullSafe(flagId, comments.get(i).getId())) {
                                            PostData reported = comments.get(i);
                                            reported.addReporter();
                                            reported.setReported(true);
                                            if (isDestroyed || !isAdded()) return;
                                            String itemType = !TextUtils.isEmpty(reported.getUrl()) ? "scorecard" : "text";
                                            // Example: a post with two earlier reporters gets its
                                            // third, so it is removed and the topic count drops by
                                            // the post plus its replies, 1 + 4 = 5 for a post with
                                            // four replies.
                                            if (reported.getReportedBy().size() >= 3) {
                                                if (topicData != null) {
                                                    if (isAnswerMode) {
                                                        topicData.setPostsCount(topicData.getPostsCount() - (reported.getReplyCount() + 1));
                                                    } else {
                                                        topicData.setPostsCount(topicData.getPostsCount() - 1);
                                                    }
                                                }
                                                comments.remove(i);
                                                setEmptyState(true);
                                                ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.hiding_content_due_to_multiple_reports), ToastType.SUCCESS);
                                            } else {
                                                ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.successfully_reported), ToastType.SUCCESS);
                                            }
                                            topicData.setPosts(comments);
                                            adapter.setDataAndRefreshItem(i, comments);
                                            AnalyticsTracker.trackReportComment(contentId, flagId, itemType, TimelineUtils.getAnalyticsScreen(source), deeplink + "/" + flagId);
                                            return;
                                        }
                                    }
                                }
                            } else {
                                ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.something_went_wrong), ToastType.ERROR);
                            }
                        } else {
                            if (comments != null) {
                                for (int i = 0; i < comments.size(); i++) {
                                    if (TimelineUtils.equalsNullSafe(flagId, comments.get(i).getId())) {
                                        PostData reported = comments.get(i);
                                        reported.addReporter();
                                        reported.setReported(true);
                                        if (isDestroyed || !isAdded()) return;
                                        topicData.setPosts(comments);
                                        adapter.setDataAndRefreshItem(i, comments);
                                        if (!TextUtils.isEmpty(contentId)) {
                                            AnalyticsTracker.trackReportComment(contentId, flagId, !TextUtils.isEmpty(reported.getUrl()) ? "scorecard" : "text", TimelineUtils.getAnalyticsScreen(source), TimelineUtils.buildSlugPath(deeplink, contentTitle, topicId, flagId));
                                        }
                                        break;
                                    }
                                }
                            }
                            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.successfully_reported), ToastType.SUCCESS);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.something_went_wrong), ToastType.ERROR);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Editing needs a connection; the popup closes either way.
     */
    private void onEditSelected(PostData item, PopupWindow popup, View view) {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
        } else {
            editingPost = item;
            isEditing = true;
            fillEditor(item);
        }
        popup.dismiss();
    }

    /**
     * The post being edited; onSendClicked sends it to submitEdit while isEditing is true.
     */
    public PostData editingPost = null;
    public boolean isEditing = false;

    /**
     * Uses the same checks as submitComment, but text may be empty when the post already has an
     * image. It then applies the new text and any new attachment to the matching post, marks it
     * offline and edited, and sends it through editComment.
     */
    public final void submitEdit(PostData item) {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            return;
        }

        if (draftPost == null && TextUtils.isEmpty(item.getUrl()) &&
                (binding.commentView.composeView == null || TextUtils.isEmpty(binding.commentView.composeView.getText().toString().trim()))) {
            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.please_enter_min_1_char), ToastType.ERROR);
            return;
        }

        if (hasPendingUpload()) {
            if(isAnswerMode) {
                ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.please_wait_until_the_current_answer_is_uploaded), ToastType.ERROR);
            }
            return;
        }

        // Ends edit mode before the request, so the next send creates a new comment even while
        // this edit is still in flight.
        isEditing = false;
        editingPost.setRaw(binding.commentView.composeView.getText().toString().trim());
        binding.commentView.composeView.setText("");
        if(draftPost!=null){
            item.setUrl(draftPost.getRemoteUrl());
            item.setBitmap(draftPost.getBitmap());
            draftPost = null;
        }
        binding.commentView.uploadImageView.setVisibility(View.GONE);
        binding.commentView.uploadCancel.setVisibility(View.GONE);
        Utils.hideKeyboardSafe(getBaseActivity());

        scrollPending = false;
        isLoading = false;
        canSend = false;

        // The matching post is marked offline, which makes hasPendingUpload block further sends
        // until the edit answers.
        for (int i = 0; i < comments.size(); i++) {
            PostData aPost = comments.get(i);
            if (TimelineUtils.equalsNullSafe(aPost.getId(), item.getId())) {
                aPost = comments.get(i);
                aPost.setRaw(item.getRaw());
                if(item.getUrl()!= null) {
                    aPost.setUrl(item.getUrl());
                }
                aPost.setOffline(true);
                aPost.setEdited(true);
                break;
            }
        }


        adapter.setData(comments);
        editComment(item);
    }

    /**
     * Deletes on an io thread and emits true or false. The list removal and count change are
     * posted to the main thread, ahead of the observer's onNext, which then redraws from the
     * updated list.
     */
    private void deleteComment(PostData item, ObservableEmitter e) throws Throwable {
        try {
            Response<?> response;
            if (isAnswerMode) {
                response = userApi.deleteTopic(PostsUrls.url + item.getId() + ".json").execute();
            } else {
                response = guestApi.deleteTopic(PostsUrls.backupUrl + item.getId() + ".json").execute();
            }

            if (response.isSuccessful()) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    Iterator<PostData> iterator = comments.iterator();
                    while (iterator.hasNext()) {
                        PostData comment = iterator.next();
                        if (TimelineUtils.equalsNullSafe(comment.getId(), item.getId())) {
                            // When the newest post is deleted, lastCommentId moves to its
                            // predecessor: deleting C from [A, B, C] makes it B. At index 0 it
                            // becomes the second-to-last id, or null when the list held only that
                            // post.
                            if (TimelineUtils.equalsNullSafe(item.getId(), lastCommentId)) {
                                for (int i = 0; i < comments.size(); i++) {
                                    if (TimelineUtils.equalsNullSafe(comments.get(i).getId(), lastCommentId)) {
                                        if (i != 0) {
                                            lastCommentId = comments.get(i - 1).getId();
                                        } else {
                                            if (comments.size() > 1) {
                                                lastCommentId = comments.get(comments.size() - 2).getId();
                                            } else {
                                                lastCommentId = null;
                                            }
                                        }
                                    }
                                }
                            }
                            iterator.remove();
                            // In answer mode the post's replies leave with it: a post with 2
                            // replies lowers the count by 3.
                            if (topicData != null) {
                                if (isAnswerMode) {
                                    topicData.setPostsCount(topicData.getPostsCount() - (item.getReplyCount() + 1));
                                } else {
                                    topicData.setPostsCount(topicData.getPostsCount() - 1);
                                }
                            }
                            break;
                        }
                    }
                });

                e.onNext(true);
                if(isAnswerMode) {
                    AnalyticsTracker.trackDeleteComment(contentId, item.getId(), TextUtils.isEmpty(item.getUrl()) ? "text" : "scorecard", TimelineUtils.getAnalyticsScreen(source),deeplink + "/" + item.getId());
                }
                else if(!TextUtils.isEmpty(contentId)) {
                    AnalyticsTracker.trackDeleteComment(contentId, item.getId(), TextUtils.isEmpty(item.getUrl()) ? "text" : "scorecard", TimelineUtils.getAnalyticsScreen(source),TimelineUtils.buildSlugPath(deeplink, contentTitle, topicId, item.getId()));
                }

                if (!e.isDisposed()) {
                    e.onComplete();
                }

            } else {
                throw new Exception();
            }

        } catch (Exception ex) {
            e.onNext(false);
            if (!e.isDisposed()) {
                e.onComplete();
            }

        }
    }


    /**
     * Runs editReply on an io thread; a failed result clears the post's offline flag so it no
     * longer blocks sending, and a successful one marks the topic as loaded.
     */
    public final void editComment(PostData item) {

        binding.recyclerView.scrollToPosition(comments.size() - 1);

        Observable<Boolean> observable = Observable.create(e -> editReply(item, e));

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        if (!result) {
                            for (PostData aPost : comments) {
                                if (TimelineUtils.equalsNullSafe(aPost.getId(), item.getId())) {
                                    aPost.setOffline(false);
                                    break;
                                }
                            }
                        }
                        if (getBaseActivity() == null) return;
                        if (!isDestroyed && isAdded()) {
                            adapter.setData(comments);
                            if (result) {
                                hasLoadedTopic = true;
                            }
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
     * Sends the edited text and URL, joined as in uploadReply, with the post's id and status. The
     * request is only sent in answer mode; on success the matching post gets the new text and URL
     * and goes back online.
     */
    private void editReply(PostData item, ObservableEmitter e) throws Throwable {
        try {
            RequestParams params = new RequestParams();
            params.putString("content_id", item.getId());
            params.putBoolean("isUserEditing", true);
            params.putNumber("status", item.getStatus());
            params.putNumber("size", 10);
            String uploadText = item.getRaw();

            if (TextUtils.isEmpty(uploadText)) {
                uploadText = item.getUrl();
            } else if (!TextUtils.isEmpty(item.getUrl())) {
                uploadText = uploadText + "   " + item.getUrl();
            }
            params.putString("raw", uploadText);

            if (isAnswerMode) {
                Response<?> response = userApi.editReplyComment(params.toJsonObject()).execute();
                if (response.isSuccessful()) {
                    isLoading = true;
                    canSend = true;

                    for (int i = 0; i < comments.size(); i++) {
                        PostData aPost = comments.get(i);
                        if (TimelineUtils.equalsNullSafe(aPost.getId(), item.getId())) {
                            aPost = comments.get(i);
                            aPost.setRaw(item.getRaw());
                            if(item.getUrl()!= null) {
                                aPost.setUrl(item.getUrl());
                            }
                            aPost.setOffline(false);
                            break;
                        }
                    }

                    e.onNext(true);
                    if (!e.isDisposed()) {
                        e.onComplete();
                    }
                    return;
                } else {
                    throw new Exception();
                }
            }
        } catch (Exception ex) {
            // A failure restores both flags and emits false so editComment can clear the post's
            // offline flag.
            isLoading = true;
            canSend = true;
            e.onNext(false);
            if (!e.isDisposed()) {
                e.onComplete();
            }
        }
    }

    /**
     * Sends the mark request. Success only refreshes the adapter, since the change was already
     * applied; an error switches the best answer to the opposite of what the tuple set.
     */
    public final void markBestAnswerRequest(final int tuple, APIInterface api, RequestParams params, PostData item) {
        api.markBestAnswer(params.toJsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseMetadata>() {
                    @Override
                    public void onNext(ResponseMetadata response) {
                        if (isDestroyed || !isAdded() || getBaseActivity() == null)
                            return;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        if (tuple == 6) {
                            adapter.setFilterTag(item.getId());
                            topicData.setBestAnswer(item.getId());
                            item.setAcceptedAnswer(true);
                        } else {
                            adapter.setFilterTag(null);
                            topicData.setBestAnswer(null);
                            item.setAcceptedAnswer(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the unmark request, with the progress dialog shown first when a delete follows. On
     * error it reverts the local change and hides the dialog; on completion a pending delete
     * continues through deletePost.
     */
    public final void unmarkBestAnswerRequest(final int tuple, APIInterface api, RequestParams params, PostData item, boolean isDelete) {
        if (isDelete) {
            showProgress();
        }
        api.unmarkBestAnswer(params.toJsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseMetadata>() {
                    @Override
                    public void onNext(ResponseMetadata response) {
                        if (isDestroyed || !isAdded() || getBaseActivity() == null)
                            return;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        if (isDelete) {
                            dismissProgress();
                        }
                        if (tuple == 6) {
                            adapter.setFilterTag(item.getId());
                            topicData.setBestAnswer(item.getId());
                            item.setAcceptedAnswer(true);
                        } else {
                            adapter.setFilterTag(null);
                            topicData.setBestAnswer(null);
                            item.setAcceptedAnswer(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isDelete) {
                            // deletePost is passed true here, so it doesn't open a second progress
                            // dialog; the one shown above stays until the delete answers.
                            deletePost(item, isDelete);
                        }
                    }
                });
    }


    /**
     * Opens the full-screen viewer on imagePath only while an attachment is in the compose bar.
     */
    public void openImageViewer() {
        if (draftPost == null) {
            return;
        }
        FullImageFragment frag = FullImageFragment.newInstance(imagePath, 1);
        getBaseActivity().getSupportFragmentManager().beginTransaction().add(TimelineUtils.getContainerId(source), frag).commit();
    }

    private void onDeleteOrReportClicked(PostData item, PopupWindow popup, View view) {

        // The owner's tap deletes, after unmarking the post first when it is the best answer;
        // other users report once, and an already flagged post only gets a toast.
        if (MainApp.getInstance().getUserId().equalsIgnoreCase(item.getUsername())) {
            if (!Utils.hasActiveNetwork()) {
                ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            } else {
                handleBestAnswerChoice(item);
            }


        } else {
            if (!Utils.hasActiveNetwork()) {
                ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            } else {
                if (item.isFlagged()) {
                    ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.you_already_reported), ToastType.SUCCESS);
                    popup.dismiss();
                    return;
                } else {
                    // With scrollPending set, the report goes through showReportDelayed, which
                    // hides the keyboard and waits, so the sheet opens 550 ms after the tap in
                    // total.
                    if (scrollPending) {
                        MainApp.getInstance().getHandler().postDelayed(() -> showReportDelayed(item), 50);

                    } else {
                        showReportSheet(item);
                    }
                }
            }

        }
        popup.dismiss();
    }

    /**
     * A best answer is unmarked before deletion; unmarkBestAnswerRequest calls deletePost when it
     * completes.
     */
    public final void handleBestAnswerChoice(PostData item) {
        if (item.isAcceptedAnswer()) {
            markBestAnswer(item, 6, true);
        } else {
            deletePost(item, false);
        }
    }

    /**
     * Shows progress unless an unmark already did, then runs deleteComment on an io thread. Either
     * outcome ends edit mode and clears the compose box, and a success also publishes the updated
     * topic in answer mode.
     */
    public final void deletePost(PostData item, boolean hadBestAnswer) {

        if (!hadBestAnswer) {
            showProgress();
        }

        Observable<Boolean> observable = Observable.create(e -> deleteComment(item, e));

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        if (getBaseActivity() == null) return;
                        if (isDestroyed || !isAdded()) return;

                        if (result) {
                            adapter.setData(comments);
                            hasLoadedTopic = true;
                            setEmptyState(true);
                            if(isAnswerMode){
                                publishTopicUpdate("doubt_item_updated", topicData);

                            }

                            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.successfully_post_deleted), ToastType.SUCCESS);
                        } else {
                            ToastHelper.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.failed_to_delete_post), ToastType.ERROR);
                        }

                        editingPost = null;
                        isEditing = false;
                        binding.commentView.composeView.setText("");
                        dismissProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Handles the crop result (203) and gallery picks (PICK_IMAGE). A cancel (result code 0,
     * Activity.RESULT_CANCELED) or any other request is ignored. Paths are resolved, the image is
     * copied and decoded, and it is then either attached or sent to the cropper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 0) {
            return;
        }

        if (requestCode != 203 && requestCode != PICK_IMAGE)
            return;

        Uri resultUri;
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                resultUri = result.getUri();
                imagePath = resultUri.getPath();
            }
        }


        // Without a path from the crop, a gallery URI is resolved to a file path and a timestamped
        // target is chosen: external storage up to Android 9, app-private storage after.
        if (TextUtils.isEmpty(imagePath) && data != null) {

            imagePath = getImagePathFromUri(data.getData());
            imageFile = new File(imagePath);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                compressedFile = new File(Environment.getExternalStorageDirectory(), "/exampleapp/Sent/IMAGE_COM_" + dateFormat.format(new Date()) + ".png");
            } else {
                compressedFile = new File(getBaseActivity().getApplicationContext().getFilesDir(), "/exampleapp/Sent/IMAGE_COM_" + dateFormat.format(new Date()) + ".png");
            }
            if (!compressedFile.exists()) {
                compressedFile.mkdirs();
            }
            compressedFile = new File(compressedFile.getAbsolutePath());
        }

        // Stops when no usable path was found, for example when getImagePathFromUri returned an
        // empty string.
        if (TextUtils.isEmpty(imagePath)) return;

        imageFile = new File(imagePath);
        try {
            copyFile(imageFile, compressedFile);
        } catch (Exception ex) {
        }

        // Decodes the copy first and falls back to the source file, recording which one succeeded
        // so attachImage uploads the matching path.
        boolean hasCompressed = true;
        Bitmap bitmapToCrop = decodeSampledBitmap(compressedFile);
        if(bitmapToCrop == null){
            hasCompressed = false;
            bitmapToCrop = decodeSampledBitmap(imageFile);
        }

        // Crop results and picks without a URI are attached directly; a gallery pick with a URI
        // goes to the cropper first and returns here with code 203.
        if (requestCode == 203 || data == null || data.getData() == null) {
            attachImage(bitmapToCrop, hasCompressed);

            return;
        }

        CropImage.activity(data.getData())
                .start(getBaseActivity());

    }

    /**
     * Copies the whole source file over the destination through file channels; a missing source is
     * skipped silently, and callers ignore IOExceptions.
     */
    public final void copyFile(File src, File dst) throws IOException {
        if (!src.exists()) {
            return;
        }
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = new FileOutputStream(dst).getChannel();
        if (outChannel != null && inChannel != null) {
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        }

        if (inChannel != null) {
            inChannel.close();
        }
        if (outChannel != null) {
            outChannel.close();
        }

    }

    /**
     * Installs a VM policy built with no options, replacing any set before, then picks the storage
     * folder by Android version, creates it, and derives timestamped names for the source and the
     * compressed image, which the following methods use as imagePath, imageFile and
     * compressedFile.
     */
    public final void prepareImageFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        File file;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            file = new File(Environment.getExternalStorageDirectory(), "/exampleapp/Sent/");
        } else {
            file = new File(getBaseActivity().getApplicationContext().getFilesDir(), "/exampleapp/Sent/");
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        String originalPath = file.getAbsolutePath() + "IMAGE_" + dateFormat.format(new Date()) + ".png";
        File imageFilecompressed = new File(file.getAbsolutePath() + "IMAGE_COM_" + dateFormat.format(new Date()) + ".png");
        compressedFile = imageFilecompressed;
        File imageFile1 = new File(originalPath);
        imageFile = imageFile1;
        try {
            imageFile1.createNewFile();
        } catch (IOException e) {

        }
        imagePath = imageFile1.getAbsolutePath();
    }

    /**
     * Prepares the target files first, because the media chooser is given imagePath to write to.
     */
    public final void launchCamera() {
        prepareImageFile();
        Utils.hideKeyboard(getBaseActivity());
        MediaChooseFragment frag = MediaChooseFragment.newInstance(4, imagePath, null);
        getBaseActivity().getSupportFragmentManager().beginTransaction().add(TimelineUtils.getContainerId(source), frag).commit();
    }

    /**
     * An attachment already in progress must be discarded first; the dialog's code 2 comes back
     * here afterwards.
     */
    public void onAttachClicked() {

        if (draftPost != null) {
            showDiscardDialog(2);
            return;
        }

        if (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            requestCameraPermissions();
        }

    }

    /**
     * Blocks sending and shows the preview with a spinner, then makes an offline draft post with a
     * new local token. The draft's local path is the compressed file when available, otherwise the
     * source, and the upload runs in a background worker; hidePreview clears the draft's offline
     * flag when onEvent sees the worker's state 1010.
     */
    public final void attachImage(Bitmap bmp, boolean hasCompressed) {
        canSend = false;
        binding.commentView.uploadCancel.setVisibility(View.VISIBLE);
        binding.commentView.uploadImageView.setVisibility(View.VISIBLE);
        binding.commentView.progressBar.setVisibility(View.VISIBLE);

        String token = DoubtUtils.nextLocalId();
        draftPost = new PostData(
                token,
                topicData.getTopicId(),
                MainApp.getInstance().getUserName(),
                MainApp.getInstance().getUserId(),
                null,
                System.currentTimeMillis() / 1000,
                true
        );
        draftPost.setBitmap(bmp);
        String extension;
        if (compressedFile != null && hasCompressed) {
            draftPost.setUrl(compressedFile.getAbsolutePath());
            extension = "png";
        } else {
            // Without a compressed copy the extension comes from the source path:
            // "/pics/photo.jpg" gives "jpg".
            extension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
            draftPost.setUrl(imagePath);
        }
        // The remote name combines a date folder, "image_", the current milliseconds and the
        // extension, and the CDN prefix depends on the mode; the post later sends this remote URL,
        // not the local path.
        String remoteName = DoubtUtils.getDateFolderPath() + "image_" + System.currentTimeMillis() + "." + extension;
        if (isAnswerMode) {
            draftPost.setRemoteUrl(AppConfig.getInstance().getDoubtS3Cdn() + remoteName);
        } else {
            draftPost.setRemoteUrl(AppConfig.getInstance().getLcsS3AssetsCdn() + remoteName);
        }
        binding.commentView.uploadImageView.setImageBitmap(bmp);

        binding.recyclerView.smoothScrollToPosition(comments.size());

        UploadImagesWorker.companion.enqueueUpload(draftPost.getUrl(), token, remoteName, isAnswerMode, false);
        RequestCounter.getInstance().increment();

    }

    /**
     * Reads only the bounds first, picks a power-of-two sample size that keeps the larger side
     * near 1024 pixels, decodes, fixes the orientation and writes a PNG to compressedFile. Returns
     * null when the file can't be decoded.
     */
    public final Bitmap decodeSampledBitmap(File imageFile) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        try {
            FileInputStream fis = new FileInputStream(imageFile);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();
        } catch (Exception ex) {
        }


        int reqWidth = 1024;


        final int width = options.outHeight;
        final int height = options.outWidth;
        int inSampleSize = 1;

        if (width > reqWidth || height > reqWidth) {

            // Example: a largest side of 4000 gives 1024/4000 = 0.256, whose log in base 0.5 is
            // about 1.97, rounded up to 2, so the sample size is 4 and the side becomes 1000. A
            // side of 2048 gives exactly 1, so the sample size is 2.
            inSampleSize = (int) Math.pow(2, (int) Math.ceil(Math.log(reqWidth / (double) Math.max(width, height)) / Math.log(0.5)));
        }

        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;

        Bitmap bmp = DoubtUtils.fixImageOrientation(null, imagePath);

        try {
            FileInputStream fis = new FileInputStream(imageFile);
            bmp = BitmapFactory.decodeStream(fis, null, options);
            fis.close();
        } catch (Exception ex) {
        }

        // A null bitmap fails here, so nothing is written and null is returned; onActivityResult
        // then tries the other file.
        try {
            bmp = DoubtUtils.fixImageOrientation(bmp, imagePath);
            FileOutputStream out = new FileOutputStream(compressedFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        }catch (Exception io){
            io.printStackTrace();
        }

        return bmp;
    }

    /**
     * Takes the part of the document id after the colon (for example "image:42" gives "42") and
     * reads that image's file path from MediaStore; any failure returns an empty string.
     */
    public String getImagePathFromUri(Uri uri) {
        String filePath = "";
        try {
            String wholeID = DocumentsContract.getDocumentId(uri);
            String id = wholeID.split(":")[1];
            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";
            Cursor cursor = getBaseActivity().getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();

        } catch (Exception e) {
        }
        return filePath;
    }

    /**
     * Disposing the composite stops delivery to every pending observer added to it, so those
     * callbacks don't touch the fragment after destruction.
     */
    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) disposables.dispose();
        MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
        super.onDestroy();
    }

    /**
     * Hands the thread back to the rest of the app. If no fetch ever succeeded, the original
     * posts, minus offline ones, are restored; otherwise bitmaps are freed and the draft and topic
     * are saved to the database with the save time tracked. Either way an update event is
     * published for the mode.
     */
    @Override
    public void onPause() {
        if (topicData != null) {
            if (!hasFetched && cachedComments != null && cachedComments.size() > 0) {
                removeLoadingItems(cachedComments);
                topicData.setPosts(cachedComments);
            } else if (comments != null && binding.commentView.composeView != null) {
                recycleImages();
                topicData.setDraftText(binding.commentView.composeView.getText().toString());
                long start = System.currentTimeMillis();

                ContentDatabase.getInstance().saveSocialWithFavourite(topicId, topicData);

                long end = System.currentTimeMillis();
                AnalyticsTracker.trackResponseTime("CommentFragmentDBTime > setTopicData", end - start);
            }

            topicData.setLastUpdated(System.currentTimeMillis());

            if(isAnswerMode){
                MainApp.getInstance().getAppHelper().publish("doubt_updated", topicData);
            }
            else{
                MainApp.getInstance().getAppHelper().publish("lcs_updated", topicData);
            }
        }
        super.onPause();
    }

    /**
     * Removing every callback ends polling; nothing in this class posts the refresh again after
     * this.
     */
    @Override
    public void onStop() {
        if (handler != null) {
            handler.removeCallbacks(autoRefreshTask);
            handler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }
    /**
     * Publishes the topic under the given event name on the app-wide event bus.
     */
    public final void publishTopicUpdate(String eventName, TopicData topicData) {
        MainApp.getInstance().getAppHelper().publish(eventName, topicData);
    }

    /**
     * Code 0 only clears the attachment, without closing or starting a new pick.
     */
    public void confirmDiscard(){
        showDiscardDialog(0);
    }

    public void onEmptyAreaAction() {
    }
    /**
     * The close button goes through the same path as back, so in-progress sends still ask to
     * discard.
     */
    public void handleBackPress() {
        canProceed();
    }

    /**
     * Opens the topic's detail screen for this source from the blocked-user notice.
     */
    public void shareComment() {
        TimelineUtils.openDoubtDetail(getBaseActivity(),source);
    }

    /**
     * True when the first post carries a bitmap, which the passed arguments provide for a
     * scorecard post.
     */
    public final boolean hasImageAttachment() {
        return comments != null && comments.size() != 0 && comments.get(0).getBitmap() != null;
    }

}
